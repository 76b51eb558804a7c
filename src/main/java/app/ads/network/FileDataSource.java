/*
 * Reads a byte range of a local file through a RandomAccessFile. open seeks to the start and works
 * out how many bytes remain; read hands out at most that many and counts them down; close releases
 * the file. I/O failures surface as SourceException wrapping the IOException.
 */
package app.ads.network;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A {@link StreamSource} for local files.
 */
public final class FileDataSource implements StreamSource {

  public RandomAccessFile file;

  public long bytesRemaining;
  public boolean opened;

  @Override
  public long open(SourceSpec dataSpec)
      throws SourceException {

    try {
      file = new RandomAccessFile(dataSpec.uri.getPath(), "r");
      file.seek(dataSpec.position);
      // A length of -1 means read to the end of the file. For a 100-byte file, position 30 gives
      // 70; position 120 gives -20, which becomes an EOFException.
      bytesRemaining = dataSpec.length == -1 ? file.length() - dataSpec.position : dataSpec.length;
      if (bytesRemaining < 0) {
        throw new EOFException();
      }
    } catch (IOException e) {
      throw new SourceException(e);
    }

    opened = true;

    return bytesRemaining;
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws SourceException {
    // Once the count reaches zero, -1 is returned without touching the file.
    if (bytesRemaining == 0) {
      return -1;
    } else {
      int bytesRead;
      try {
        bytesRead = file.read(buffer, offset, (int) Math.min(bytesRemaining, readLength));
      } catch (IOException e) {
        throw new SourceException(e);
      }
      // file.read returns -1 at end of file, and only positive counts are subtracted.
      if (bytesRead > 0) {
        bytesRemaining -= bytesRead;

      }
      return bytesRead;
    }
  }

  @Override
  public void close() throws SourceException {
    if (file != null) {
      try {
        file.close();
      } catch (IOException e) {
        throw new SourceException(e);
      } finally {
        // The finally block clears the file and the opened flag even if close throws, so a second
        // close does nothing.
        file = null;
        if (opened) {
          opened = false;

        }
      }
    }
  }

}
