// Stand-in for the ad SDK's load context: the server response's request parameters.
package app.ads.network;

public class AdLoadContext {
  public final Response response;

  public AdLoadContext(AdRequestParams params) {
    response = new Response(params);
  }

  public static class Response {
    public final AdRequestParams params;

    Response(AdRequestParams params) {
      this.params = params;
    }
  }
}
