// Stand-in for the ad SDK's service registry: only the services the ad-network code reads.
package app.sdk.core;

import app.common.util.WallClock;

public class AdServices {
  public static AdServices instance = new AdServices();
  public DeviceSettings deviceSettings = new DeviceSettings();
  public Object clock = new WallClock();
}
