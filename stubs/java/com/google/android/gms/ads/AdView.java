// Stand-in for the ads SDK's banner view; shows a plain "Ad" placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import c.d.b.a.a.b_2;
import c.d.b.a.a.d_2;

public class AdView extends TextView {
    private b_2 listener;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    /** Load: shows the placeholder and reports it loaded. */
    public void a(d_2 request) {
        setText("Ad");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.GRAY);
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}
