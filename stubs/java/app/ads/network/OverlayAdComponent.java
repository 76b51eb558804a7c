// Stand-in for the ad SDK's overlay ad component interface.
package app.ads.network;

public interface OverlayAdComponent {
  interface WebViewBinder {
    void attach(AdWebView webView, boolean visible);
  }

  RewardListener getRewardListener();

  WebViewBinder getWebViewBinder();

  OverlayAd getAd();
}
