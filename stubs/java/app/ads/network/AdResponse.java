// Stand-in for the ad SDK's ad response: the fields the ad-network code reads.
package app.ads.network;

import java.util.List;
import org.json.JSONObject;

public class AdResponse {
  public List<String> adSizes;
  public String adapterData;
  public JSONObject serverParams;
  public OverlayContent overlayContent;
  public boolean shouldUseHardwareAcceleration, useHardwareAcceleration;
  public int orientation;
  public String overlayId;
}
