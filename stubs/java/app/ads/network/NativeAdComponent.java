// Stand-in for the ad SDK's native ad component interface.
package app.ads.network;

public interface NativeAdComponent {
  Object getListener();

  Object getAd();
}
