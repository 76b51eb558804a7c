// Stand-in for the ad SDK's component builder: the fields the ad-network code sets.
package app.ads.network;

public class AdComponentBuilder {
  public RequestModule requestModule;
  public AdEventListener eventListener;
  public ConfigProvider configProvider;

  public AdComponent build() {
    return new AdComponent(requestModule, eventListener);
  }
}
