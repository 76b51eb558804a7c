// Stand-in for the ad SDK's client context: flag values, every known flag off by default.
package app.ads.network;

import java.util.HashMap;
import java.util.Map;

public class AdClientContext {
  public static final AdClientContext instance = new AdClientContext();
  public final Map<String, Boolean> flagValues = new HashMap<>(Map.of(Flags.replaceWebViewForOverlay, false));
}
