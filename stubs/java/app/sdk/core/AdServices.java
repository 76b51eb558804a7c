// Stand-in for the ad SDK's service registry: only the services the ad-network code reads.
package app.sdk.core;

import app.ads.network.SystemUtils;
import app.common.util.WallClock;
import app.sdk.core.overlay.OverlayLauncher;

public class AdServices {
  public static AdServices instance = new AdServices();
  public DeviceSettings deviceSettings = new DeviceSettings();
  public SystemUtils systemUtils = new SystemUtils();
  public Object clock = new WallClock();
  public OverlayLauncher overlayLauncher = new OverlayLauncher();
}
