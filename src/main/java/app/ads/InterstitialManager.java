/*
 * Keeps one shared interstitial ad per process. getInstance creates the manager lazily, and init
 * must be called with a Context before loadAd does anything. The ad's listener reloads after every
 * close and retries once after a failed load. Callers set closeListener before showing so they
 * learn when the ad closes, and they reset loadFailed to re-arm the retry.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialManager {
    public Context context;
    public InterstitialAd interstitial;
    /**
     * Set on the first failed load so the listener retries only once; it stays set until a caller
     * clears it.
     */
    public boolean loadFailed = false;
    public AdCloseListener closeListener;
    public static InterstitialManager instance;
    public interface AdCloseListener{
        void onAdClosed();
    }
    public static InterstitialManager getInstance(){
        if (instance == null) {
            instance = new InterstitialManager();
        }
        return instance;
    }
    public void init(Context context) {
        this.context = context;
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
        interstitial.setAdListener(new AdListener() {
        	@Override
        	public void onAdClosed() {
                if(closeListener!=null){
                    closeListener.onAdClosed();
                }
                // Reloads right after a close so a fresh ad can be ready for the next show.
                loadAd();
            }
            @Override
            public void onAdFailedToLoad(int err) {
                if (!loadFailed){
                    loadFailed = true;
                    loadAd();
                }
            }
        });
        loadAd();
    }

    // Requests a new interstitial when none is loaded or loading and the network is available
    public final void loadAd() {
        if (interstitial != null && !interstitial.loader.isLoading()&&!interstitial.loader.isLoaded()) {
            if(NetUtils.isNetworkAvailable(context)) {
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                adRequestBuilder.data.testDevices.add("");
                AdRequest interstitialRequest =adRequestBuilder.build();
                interstitial.loader.loadAd(interstitialRequest.data);
            }
        }
    }

}
