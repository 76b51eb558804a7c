/*
 * Base activity that inflates the fullscreen layout. On every resume it shows and loads the banner
 * ad when a network is active or connecting, and hides the banner otherwise. Subclasses inherit
 * this layout, so any view they look up must exist in activity_fullscreen.
 */
package vt.android.glearnb2.activities;

import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import vt.android.gb2.R;

public class FullscreenBaseActivity extends AppCompatActivity {

    public AdView bannerAd;

    private final Handler mHideHandler = new Handler();

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fullscreen);

    }
    @Override
    public void onResume() {
        super.onResume();
        // The banner is looked up after onCreate has set the content view, so the layout must
        // contain R.id.adView.
        bannerAd = (AdView) findViewById(R.id.adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.data.addTestDevice("");
        AdRequest bannerRequest = adRequestBuilder.build();
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        // Unlike NetUtils.isNetworkAvailable, this check ignores the stored ads_remove value, so
        // the banner loads whenever a network is connected.
        boolean isConnected = cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnectedOrConnecting();
        if(isConnected) {
            bannerAd.setVisibility(View.VISIBLE);
            bannerAd.loadAd(bannerRequest);
        }else{
            bannerAd.setVisibility(View.GONE);
        }
    }
}
