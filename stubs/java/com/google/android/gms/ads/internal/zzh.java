// Stand-in for the ad SDK's overlay display options (obfuscated name).
package com.google.android.gms.ads.internal;

public class zzh {
  public final boolean shouldAnimate, showImmediately, requestHwAccel, useHwAccel;

  public zzh(boolean animate, boolean showImmediately, boolean requestHwAccel, boolean useHwAccel) {
    this.shouldAnimate = animate;
    this.showImmediately = showImmediately;
    this.requestHwAccel = requestHwAccel;
    this.useHwAccel = useHwAccel;
  }
}
