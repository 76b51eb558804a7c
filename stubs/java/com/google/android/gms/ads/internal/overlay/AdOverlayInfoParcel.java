// Stand-in for the ad SDK's overlay parcel: holds what the overlay launcher is given.
package com.google.android.gms.ads.internal.overlay;

import app.ads.network.AdWebView;
import com.google.android.gms.ads.internal.zzh;
import com.google.android.gms.internal.ads.zzbai;

public class AdOverlayInfoParcel {
  public final Object listener;
  public final AdWebView webView;
  public final int orientation;
  public final zzbai config;
  public final String overlayId;
  public final zzh info;

  public AdOverlayInfoParcel(Object listener, AdWebView webView, int orientation, zzbai config,
      String overlayId, zzh info) {
    this.listener = listener;
    this.webView = webView;
    this.orientation = orientation;
    this.config = config;
    this.overlayId = overlayId;
    this.info = info;
  }
}
