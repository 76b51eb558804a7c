// Stand-in for the ad SDK's response loader interface.
package app.ads.network;

public interface AdResponseLoader<T> {
  boolean canLoad(AdLoadContext request, AdResponse response);

  ObservableFuture<T> loadAd(AdLoadContext request, AdResponse response);
}
