// Stand-in for the ad SDK's overlay launcher: starts an activity intent carrying the parcel's data.
package app.sdk.core.overlay;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

public class OverlayLauncher {
  public static final String ACTION = "app.sdk.core.overlay.SHOW";

  public static void launch(Context context, AdOverlayInfoParcel parcel, boolean newTask) {
    Intent intent = new Intent(ACTION)
        .putExtra("orientation", parcel.orientation)
        .putExtra("overlayId", parcel.overlayId)
        .putExtra("animate", parcel.info.shouldAnimate)
        .putExtra("showImmediately", parcel.info.showImmediately);
    if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }
}
