// Stand-in for the ad SDK's overlay content of a response.
package app.ads.network;

public class OverlayContent {
  public final String baseUrl, content;

  public OverlayContent(String baseUrl, String content) {
    this.baseUrl = baseUrl;
    this.content = content;
  }
}
