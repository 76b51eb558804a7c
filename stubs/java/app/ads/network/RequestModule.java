// Stand-in for the ad SDK's request module and its builder: build() snapshots params and extras.
package app.ads.network;

import android.os.Bundle;

public class RequestModule {
  public final AdRequestParams params;
  public final Bundle extras;

  RequestModule(AdRequestParams params, Bundle extras) {
    this.params = params;
    this.extras = extras;
  }

  public static class Builder {
    public AdRequestParams params;
    public Bundle extras;

    public RequestModule build() {
      return new RequestModule(params, extras);
    }
  }
}
