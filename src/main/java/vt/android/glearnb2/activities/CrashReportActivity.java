/*
 * Crash screen built in code with no layout. It puts the intent's stack trace in a TextView inside
 * a ScrollView so long traces can be scrolled.
 */
package vt.android.glearnb2.activities;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the stack trace that CrashReportHandler hands over in the "stacktrace" extra.
 */
public class CrashReportActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView traceView = new TextView(this);
        // If the extra is missing, the TextView simply shows nothing.
        traceView.setText(getIntent().getStringExtra("stacktrace"));
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(traceView);
        setContentView(scrollView);
    }
}
