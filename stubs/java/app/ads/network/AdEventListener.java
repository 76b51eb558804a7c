// Stand-in for the ad SDK's ad event listener: told of each ad a component loads.
package app.ads.network;

public interface AdEventListener {
  void onAdLoaded(LoadedAd ad);
}
