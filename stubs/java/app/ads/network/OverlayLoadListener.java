// Stand-in for the ad SDK's overlay page listener: marks rendering done when the page loads.
package app.ads.network;

public class OverlayLoadListener implements AdWebView.PageListener {
  private final RenderCompletion completion;

  public OverlayLoadListener(RenderCompletion completion, AdWebView webView) {
    this.completion = completion;
  }

  @Override
  public void onPageLoaded() {
    completion.markDone();
  }
}
