package app.ads;

import android.content.Context;

import c.d.b.a.a.b_2;
import c.d.b.a.a.d_2;
import c.d.b.a.a.g_2;

public class InterstitialManager {
    public Context context;
    public g_2 interstitial;
    public boolean loadFailed = false;
    public AdCloseListener closeListener;
    public static InterstitialManager instance;
    public interface AdCloseListener{
        void onAdClosed();
    }
    /**
     * Creates the single shared instance on first call. There is no locking, so calls are expected
     * from one thread.
     */
    public static InterstitialManager getInstance(){
        if (instance == null) {
            instance = new InterstitialManager();
        }
        return instance;
    }
    public void init(Context context) {
        this.context = context;
        interstitial = new g_2(context);
        interstitial.a("YOUR_AD_UNIT_ID");
        // After closeListener is notified, another request starts so a later finish can find an ad
        // loaded.
        interstitial.a(new b_2() {
        	@Override
        	public void a() {
                if(closeListener!=null){
                    closeListener.onAdClosed();
                }
                showAd();
            }
            @Override
            public void a(int err) {
                // Only the first error triggers another request. Later errors do nothing until
                // loadFailed is cleared by the caller that shows the ad.
                if (!loadFailed){
                    loadFailed = true;
                    showAd();
                }
            }
        });
        // The first request starts right after setup.
        showAd();
    }

    // Requests a new interstitial when none is loaded or loading and the network is available
    public final void showAd() {
        if (interstitial != null && !interstitial.a_5.c()&&!interstitial.a_5.b()) {
            if(NetUtils.isNetworkAvailable(context)) {
                d_2.a_2 builderInit = new d_2.a_2();
                builderInit.a.d.add("");
                d_2 interstitialRequest =builderInit.a();
                interstitial.a_5.a(interstitialRequest.a);
            }
        }
    }

}
