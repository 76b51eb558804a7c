// Stand-in for the ad SDK's media data source interface.
package app.ads.network;

public interface StreamSource {
  long open(SourceSpec spec) throws SourceException;

  int read(byte[] buffer, int offset, int length) throws SourceException;

  void close() throws SourceException;
}
