// Stand-in for the ad SDK's native ad: made from a response, adapter and size.
package app.ads.network;

public class NativeAd {
  public final AdResponseModule source;
  public final String adSize;

  public NativeAd(AdResponseModule source, String adSize) {
    this.source = source;
    this.adSize = adSize;
  }

  @Override
  public String toString() {
    return "NativeAd[" + source.adapterId + ", " + source.response.adapterData + ", " + adSize + "]";
  }
}
