// Stand-in for the ad SDK's web view factory.
package app.ads.network;

public interface WebViewFactory {
  AdWebView create(String slotConfig);
}
