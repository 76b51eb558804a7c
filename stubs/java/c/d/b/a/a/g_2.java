// Stand-in for the ads SDK's interstitial ad; loads at once and closes as soon as shown.
package c.d.b.a.a;

import android.content.Context;

public class g_2 {
    public final Loader a_5 = new Loader();
    /** The SDK reports load results here; a run can report a failed load through it. */
    public b_2 listener;

    public g_2(Context context) {
    }

    /** Ad unit id; not used here. */
    public void a(String adUnitId) {
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public class Loader {
        private boolean loaded;

        /** Load: the ad is ready at once. */
        public void a(d_2.Data request) {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        }

        public boolean b() {
            return loaded;
        }

        /** Loading never lasts, so this is always false. */
        public boolean c() {
            return false;
        }

        /** Show: the ad closes at once. */
        public void d() {
            loaded = false;
            if (listener != null) {
                listener.a();
            }
        }
    }
}
