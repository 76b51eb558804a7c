package app.ads.network;

import com.google.android.gms.internal.ads.zzbcq;

/**
 * Sends the "surfaceDestroyed" event to the given view.
 */
public final class SurfaceDestroyedNotifier implements Runnable {
  public final zzbcq adWebView;

  public SurfaceDestroyedNotifier(zzbcq adWebView) {
    this.adWebView = adWebView;
  }

  @Override
  public void run() {
    // Sends the event with an empty argument array on every run.
    zzbcq.a(adWebView, "surfaceDestroyed", new String[0]);
  }
}
