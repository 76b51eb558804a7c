// Stand-in for the ad SDK's ad component: its loader yields an ad made from its request module.
package app.ads.network;

import java.util.function.Supplier;

public class AdComponent {
  public final Supplier<ObservableFuture<LoadedAd>> adLoaderProvider;

  AdComponent(RequestModule module, AdEventListener listener) {
    adLoaderProvider = () -> {
      LoadedAd ad = new LoadedAd(module.params, module.extras);
      listener.onAdLoaded(ad);
      return new CompletedFuture<>(ad);
    };
  }
}
