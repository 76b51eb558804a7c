// Stand-in for the ad SDK's data spec: where to read and how much (-1 for to the end).
package app.ads.network;

import android.net.Uri;

public class SourceSpec {
  public final Uri uri;
  public final long position, length;

  public SourceSpec(Uri uri, long position, long length) {
    this.uri = uri;
    this.position = position;
    this.length = length;
  }
}
