// Stand-in for the ad SDK's overlay ad component: its ad comes from its response; binding tags views.
package app.ads.network;

import java.util.function.Supplier;

public class OverlayAdComponentImpl implements OverlayAdComponent, RewardListener {
  private final OverlayAd ad;
  public final Supplier<Object> overlayListenerProvider = () -> this;

  public OverlayAdComponentImpl(AdResponseModule response) {
    ad = new OverlayAd(this, response.response);
  }

  @Override
  public RewardListener getRewardListener() {
    return this;
  }

  @Override
  public WebViewBinder getWebViewBinder() {
    return (webView, visible) -> webView.getView().setTag(ad);
  }

  @Override
  public OverlayAd getAd() {
    return ad;
  }
}
