// Stand-in for the ads SDK's ad listener; every callback is a no-op.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int error) {
    }

    public void onAdLoaded() {
    }
}
