// Stand-in for the ad SDK's response module given to ad components.
package app.ads.network;

public class AdResponseModule {
  public final AdLoadContext request;
  public final AdResponse response;
  public final String adapterId;

  public AdResponseModule(AdLoadContext request, AdResponse response, String adapterId) {
    this.request = request;
    this.response = response;
    this.adapterId = adapterId;
  }
}
