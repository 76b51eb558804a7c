// Stand-in for the ad SDK's loaded ad: the request it was loaded for.
package app.ads.network;

import android.os.Bundle;

public class LoadedAd {
  public final AdRequestParams params;
  public final Bundle extras;

  public LoadedAd(AdRequestParams params, Bundle extras) {
    this.params = params;
    this.extras = extras;
  }

  @Override
  public String toString() {
    return "LoadedAd[" + params.adRequest + ", " + params.slotConfig + ", " + extras + "]";
  }
}
