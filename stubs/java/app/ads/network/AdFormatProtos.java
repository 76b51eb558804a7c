// Stand-in for the ad SDK's ad-format proto: only the enum the ad-network code uses.
package app.ads.network;

public final class AdFormatProtos {
  public enum AdFormatType {
    AD_FORMAT_TYPE_UNSPECIFIED, BANNER, INTERSTITIAL, NATIVE_APP_INSTALL, REWARD_BASED_VIDEO_AD;

    public int getNumber() {
      return ordinal();
    }
  }
}
