// Stand-in for the ad SDK's component provider: hands out new component builders.
package app.ads.network;

public class AdComponentProvider {
  public AdComponentBuilder newBuilder() {
    return new AdComponentBuilder();
  }
}
