/*
 * Shows the outcome of a finished test. It reads the score rate, the correct count and the total
 * from the launching intent, draws the rate as an arc percentage and an animated star rating, and
 * saves "correct/total" plus a timestamp in the default shared preferences, keyed by the question
 * path. Each of the three buttons returns RESULT_OK with an int "data" extra and finishes; retest
 * also starts TestContentActivity again for the same path and name. A banner ad is loaded in
 * onResume while NetUtils reports a network, and hidden otherwise.
 */
package vt.android.glearnb2.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import app.ads.NetUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import vt.android.gb2.R;

public class TestResultActivity extends AppCompatActivity {

    public Button btRetest;
    public Button btReview;
    public Button btClose;
    public String questionPath;
    public String displayName;
    public AdView mAdView;
    public AdRequest adRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result);

        Intent intent = getIntent();
        // questionPath doubles as the preferences key for the score below and is forwarded
        // unchanged on retest.
        questionPath = intent.getStringExtra("question_path");
        displayName = intent.getStringExtra("display_name");

        ArcProgress arcProgress = (ArcProgress) findViewById(R.id.arc_progress);
        // ads
        mAdView = (AdView) findViewById(R.id.adViewTop);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.data.testDevices.add("");
        adRequest = adRequestBuilder.build();

        final SimpleRatingBar ratingBar = (SimpleRatingBar) findViewById(R.id.myRatingBar);

        // The rate is treated as a fraction from 0 to 1, since it is scaled by 100 for the arc and
        // by 5 for the stars. For example, 0.75 gives arc progress 75 and a target of 3.75 stars,
        // and the default 0 shows both empty.
        float rate = getIntent().getFloatExtra("rate", 0f);

        arcProgress.setProgress(Math.round(rate * 100));

        // animate the rating bar up to the score on a five-star scale
        SimpleRatingBar.AnimationBuilder animationBuilder = ratingBar.getAnimationBuilder();
        animationBuilder.ratingTarget = rate * 5.0F;
        animationBuilder.duration = 1000L;
        animationBuilder.repeatCount = 0;
        animationBuilder.repeatMode = -1;
        animationBuilder.interpolator = new BounceInterpolator();
        animationBuilder.ratingBar.animateRating(animationBuilder);

        btRetest = (Button) findViewById(R.id.btRetest);
        btReview = (Button) findViewById(R.id.btReview);
        btClose = (Button) findViewById(R.id.btClose);

        btReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // Review returns 1, while retest and close both return 2, so this extra lets the
                // caller tell review apart from the other two buttons only.
                intent.putExtra("data", 1);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        btRetest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.putExtra("data", 2);
                setResult(RESULT_OK, intent);
                // The new test is started before finish, so this result screen closes and the
                // fresh test takes its place.
                startTestContent(questionPath, displayName);
                finish();
            }
        });

        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.putExtra("data", 2);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // When the extras are missing, both counts default to 0 and the stored score becomes
        // "0/0".
        int score = getIntent().getIntExtra("correct", 0);
        int total_question = getIntent().getIntExtra("total_question", 0);

        // For example, 7 correct out of 10 gives "7/10".
        String score_string = score + "/" + total_question;

        SharedPreferences.Editor scoreEditor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        // This overwrites any earlier score under the same question path, so only the latest
        // attempt is kept.
        scoreEditor.putString(questionPath, score_string);
        scoreEditor.commit();

        // The timestamp key is the question path with "time_test" appended, so "a.json" gives
        // "a.jsontime_test". The value is local time in yyyy-MM-dd HH:mm:ss.
        String path = questionPath + "time_test";
        String time_string = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        SharedPreferences.Editor timeEditor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        timeEditor.putString(path, time_string);
        timeEditor.commit();
    }

    /**
     * Relaunches the test screen with the same two extras, under the same names that this activity
     * received them.
     */
    public void startTestContent(String filePath, String display) {
        Intent intent = new Intent(this, TestContentActivity.class);
        intent.putExtra("question_path", filePath);
        intent.putExtra("display_name", display);

        this.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) arrow is handled as a back press, and the item is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a connection regained while away shows and reloads the
        // banner on return.
        if (NetUtils.isNetworkAvailable(this)) {
            mAdView.setVisibility(View.VISIBLE);
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }
    }
}
