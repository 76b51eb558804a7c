// Stand-in for the ad SDK's clock: wall-clock milliseconds.
package app.common.util;

public class WallClock {
  public long currentTimeMillis() {
    return System.currentTimeMillis();
  }
}
