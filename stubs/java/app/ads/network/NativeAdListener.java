// Stand-in for the ad SDK's native ad listener.
package app.ads.network;

public interface NativeAdListener {
  void onEvent(String event);
}
