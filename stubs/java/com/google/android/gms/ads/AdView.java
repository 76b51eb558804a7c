// Stand-in for the ads SDK's banner view; shows a plain "Ad" placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener listener;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Shows the placeholder and reports it loaded. */
    public void loadAd(AdRequest request) {
        setText("Ad");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.GRAY);
        // The SDK's AdView calls onAdLoaded later, after a network load; this stub calls it
        // synchronously.
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}
