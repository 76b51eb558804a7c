// Stand-in for the ad SDK's native component factory.
package app.ads.network;

public class NativeAdComponentFactory {
  public NativeAdComponent create(AdResponseModule response, NativeViewModule views) {
    return new NativeAdComponentImpl(response, views);
  }
}
