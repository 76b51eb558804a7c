// Stand-in for the ad SDK's overlay load step: makes the response's component and returns its ad.
package app.ads.network;

public class OverlayAdTransform implements ValueFunction {
  private final OverlayAdLoader loader;
  private final AdResponse response;
  private final AdLoadContext request;

  public OverlayAdTransform(OverlayAdLoader loader, AdResponse response,
      RenderCompletion completion, AdLoadContext request) {
    this.loader = loader;
    this.response = response;
    this.request = request;
  }

  @Override
  public Object apply(Object ignored) {
    return loader.overlayFactory.create(new AdResponseModule(request, response, null)).getAd();
  }
}
