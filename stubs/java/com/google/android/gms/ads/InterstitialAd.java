// Stand-in for the ads SDK's interstitial ad; loads at once and closes as soon as shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public final Loader loader = new Loader();
    /** The SDK reports load results here; a run can report a failed load through it. */
    public AdListener listener;

    public InterstitialAd(Context context) {
    }

    /** Not used here. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public class Loader {
        private boolean loaded;

        /** The ad is ready at once. */
        public void loadAd(AdRequest.Data request) {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        }

        public boolean isLoaded() {
            return loaded;
        }

        /** Loading never lasts, so this is always false. */
        public boolean isLoading() {
            // The SDK reports true while a request is in flight.
            return false;
        }

        /** The ad closes at once. */
        public void show() {
            loaded = false;
            if (listener != null) {
                // The SDK calls onAdClosed only once the user dismisses the ad.
                listener.onAdClosed();
            }
        }
    }
}
