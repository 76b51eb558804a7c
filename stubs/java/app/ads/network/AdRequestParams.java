// Stand-in for the ad SDK's request parameters: the two values the ad-network code reads.
package app.ads.network;

public class AdRequestParams {
  public final String adRequest, slotConfig;

  public AdRequestParams(String adRequest, String slotConfig) {
    this.adRequest = adRequest;
    this.slotConfig = slotConfig;
  }
}
