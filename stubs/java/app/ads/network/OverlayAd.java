// Stand-in for the ad SDK's overlay ad: its component and the response it was made from.
package app.ads.network;

public class OverlayAd {
  public final OverlayAdComponent component;
  public final AdResponse response;

  public OverlayAd(OverlayAdComponent component, AdResponse response) {
    this.component = component;
    this.response = response;
  }
}
