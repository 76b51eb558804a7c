// Stand-in for the ad SDK's data source exception.
package app.ads.network;

import java.io.IOException;

public class SourceException extends IOException {
  public SourceException(IOException cause) {
    super(cause);
  }
}
