// Stand-in for the ad SDK's overlay component factory.
package app.ads.network;

public class OverlayAdComponentFactory {
  public OverlayAdComponent create(AdResponseModule response) {
    return new OverlayAdComponentImpl(response);
  }
}
