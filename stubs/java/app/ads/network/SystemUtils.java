// Stand-in for the ad SDK's system utilities: only the check the ad-network code calls.
package app.ads.network;

import android.app.Activity;
import android.content.Context;

public class SystemUtils {
  /** True when the context is an Activity. */
  public static boolean checkContextFlag(Context context) {
    return context instanceof Activity;
  }
}
