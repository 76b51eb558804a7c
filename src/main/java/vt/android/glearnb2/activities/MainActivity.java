/*
 * Main menu screen built on the fullscreen base. It fills a list from the shared question
 * controller's data for the page named in the intent, and handles back navigation through the
 * adapter's history. It also prepares an exit dialog with its own ad and a privacy-policy dialog.
 * It installs the process crash handler and opens TestContentActivity with a question path and
 * display name. Stored counters decide which dialog appears when back is pressed at the top level.
 */
package vt.android.glearnb2.activities;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.ads.CrashReportHandler;
import app.ads.NetUtils;
import app.listeners.AdStatusListener;
import app.listeners.CancelClickListener;
import app.listeners.ExitClickListener;
import app.listeners.PolicyAcceptListener;
import app.listeners.RateClickListener;
import app.quiz.view.ItemListAdapter;
import app.ixvivia.ItemSelectListener;

import app.ads.network.PrefUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import vt.android.gb2.R;
import vt.android.glearnb2.controller.LocalQuestionController;
import vt.android.glearnb2.model.DataItem;

public class MainActivity extends FullscreenBaseActivity implements ItemSelectListener{

	/**
	 * Gates the exit dialog on back press; onResume sets it to false whenever a network is
	 * present.
	 */
	public boolean exitDialogPending = false;
	public ItemListAdapter questionAdapter;
	public String currentPage;
	public Dialog moreAppDialog;
	public Dialog exitDialog;
	public AdView exitAdView;
	public ListView menuList;
	public Handler handler = new Handler();
	/**
	 * Posted 100 ms after onCreate; any pending copy is removed first, so only one post is ever
	 * queued.
	 */
	public Runnable setAdapterTask = new Runnable() {
		@Override
		public void run() {
			menuList.setAdapter(questionAdapter);
		}
	};
	/**
	 * Refreshes the list rows 100 ms after each resume, again cancelling a pending post first.
	 */
	public Runnable notifyTask = new Runnable() {
		@Override
		public void run() {
			questionAdapter.notifyDataSetChanged();
		}
	};

	@Override
	public void onBackPressed() {
		boolean goBack;
		// While more than one history entry remains, back pops an entry and navigates to it. With
		// one entry left, back falls through to the dialogs or to closing the screen.
		if (questionAdapter.history.size() > 1) {
			questionAdapter.navigateTo(questionAdapter.history.pop());
			goBack = true;
		} else {
			goBack = false;
		}
		if (!goBack) {
			// For example, time_run 6 with dont_show 0 shows the more-apps dialog, time_run 10
			// shows it even when dont_show is 1, and time_run 7 takes the exit path. After the
			// dialog shows, time_run is stored as 1.
			if ((PrefUtils.getInt(getApplicationContext(), "time_run")
					% 3 == 0 && PrefUtils.getInt(getApplicationContext(), "dont_show") != 1)
					|| PrefUtils
					.getInt(getApplicationContext(), "time_run") % 10 == 0) {
				moreAppDialog = new Dialog(this, android.R.style.Theme_Holo_Dialog);
				moreAppDialog.setContentView(R.layout.more_app);
				moreAppDialog.setTitle("May Be You Like");
				moreAppDialog.show();
				PrefUtils.putInt(getApplicationContext(), "time_run", 1);
			} else {
				boolean showDialog = false;
				// The exit dialog is shown only while exitDialogPending is true; otherwise the
				// activity closes.
				if (exitDialogPending) {
					exitDialog.show();
					showDialog = true;
				}
				if(!showDialog){
					super.onBackPressed();
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces the process-wide default handler, so an uncaught exception on a thread without
		// its own handler opens CrashReportActivity.
		Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(this, CrashReportActivity.class));
		Intent intent = getIntent();
		currentPage = intent.getStringExtra("current_page");
		questionAdapter = new ItemListAdapter(this,
				LocalQuestionController.getInstance().dataItem, this, currentPage);
		// The adapter is attached 100 ms later by setAdapterTask, not here.
		menuList = (ListView) findViewById(R.id.fullscreen_content);
		handler.removeCallbacks(setAdapterTask);
		handler.postDelayed(setAdapterTask, 100);
		exitDialog = new Dialog(this);
		exitDialog.setContentView(R.layout.dialog_ads);
		exitAdView = (AdView) exitDialog.findViewById(R.id.adView);
		exitAdView.setAdListener(new AdStatusListener(this));
		TextView exitButton = (TextView) exitDialog.findViewById(R.id.exit);
		exitButton.setOnClickListener(new ExitClickListener(this));
		TextView cancelButton = (TextView) exitDialog
				.findViewById(R.id.cancel_action);
		cancelButton.setOnClickListener(new CancelClickListener(this));
		TextView rateButton = (TextView) exitDialog.findViewById(R.id.rateapp);
		rateButton.setOnClickListener(new RateClickListener(this));
		// With setCancelable(false), back presses and outside touches do not close the dialog.
		exitDialog.setCancelable(false);
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.dialog_privacy_policy);
		TextView policyContent = (TextView) dialog.findViewById(R.id.privacy_policy);
		policyContent.setMovementMethod(LinkMovementMethod.getInstance());

		Button button = (Button) dialog.findViewById(R.id.btContinue);
		button.setOnClickListener(new PolicyAcceptListener(this, dialog));
		dialog.setCancelable(false);
		// The policy dialog appears on each create unless show_policy is stored as 2.
		int showPolicy = PrefUtils.getInt(getApplicationContext(), "show_policy");
		if(showPolicy!=2)
			dialog.show();
	}

	@Override
	public void onResume() {
		super.onResume();
		handler.removeCallbacks(notifyTask);
		handler.postDelayed(notifyTask, 100);
		ConnectivityManager cm =
				(ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		boolean isConnected = cm.getActiveNetworkInfo() != null &&
				cm.getActiveNetworkInfo().isConnectedOrConnecting();
		if (isConnected) {
			// Each resume with a network requests a fresh exit ad and turns exitDialogPending back
			// to false.
			exitDialogPending = false;
			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
			adRequestBuilder.data.addTestDevice("");
			AdRequest exitAdRequest = adRequestBuilder.build();
			exitAdView.loadAd(exitAdRequest);
		}
	}

	@Override
	public void openTest(String questionPath, String pageDisplayName) {
		Intent intent = new Intent(this, TestContentActivity.class);
		intent.putExtra("question_path", questionPath);
		intent.putExtra("display_name", pageDisplayName);
		startActivity(intent);
	}

	@Override
	public void onItemClicked(DataItem item) {

	}

	@Override
	public void onItemFocused(DataItem item) {

	}

	/**
	 * Storing dont_show as 1 stops the every-third-run rule from showing the more-apps dialog,
	 * while the every-tenth-run rule still can.
	 */
	public void onDismissDialog(View v) {
		PrefUtils.putInt(getApplicationContext(), "dont_show", 1);
		dismissMoreDialog();
	}

	/**
	 * Opens a fixed app page through NetUtils.openUrl and closes the more-apps dialog; openVerbs
	 * does the same for another page.
	 */
	public void openGerman(View v) {
		NetUtils.openUrl(this, "https://play.google.com/store/apps/details?id=com.example.appone");
		dismissMoreDialog();
	}

	public void openVerbs(View v) {
		NetUtils.openUrl(this, "https://play.google.com/store/apps/details?id=com.example.apptwo");
		dismissMoreDialog();
	}

	/**
	 * Does nothing when the dialog is null or not showing. Clearing the field means a later back
	 * press builds a new dialog.
	 */
	public final void dismissMoreDialog() {
		if (moreAppDialog != null && moreAppDialog.isShowing()) {
			moreAppDialog.dismiss();
			moreAppDialog = null;
		}
	}
}
