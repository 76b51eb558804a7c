// Stand-in for the ad SDK's flag names: only the flag the ad-network code reads.
package app.ads.network;

public final class Flags {
  public static final String replaceWebViewForOverlay = "replace_web_view_for_overlay";
}
