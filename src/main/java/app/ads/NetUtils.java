/*
 * Holds static helpers. One reports whether ads may be requested, which needs an active or
 * connecting network and a stored "ads_remove" value other than 2. The other opens a web address
 * in a viewing activity.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import app.ads.network.PrefUtils;

public class NetUtils {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting()&& PrefUtils.getInt(context, "ads_remove")!=2;
    }

    public static void openUrl(Context context, String url) {
        if(!url.startsWith("http://")&&!url.startsWith("https://")){
            url = "http://"+url;
        }
        Intent i = new Intent(Intent.ACTION_VIEW,
                Uri.parse(url));
        // NEW_TASK lets the call start an activity from a Context that is not an Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
