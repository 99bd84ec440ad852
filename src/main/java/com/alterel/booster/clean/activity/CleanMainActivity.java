/*
 * Hosts the junk-clean screen. It builds its presenter from launch extras, records the entry time
 * and entry statistics, registers with the event bus and image loader, and prepares a bottom
 * confirmation dialog. Back presses show that dialog while a scan is running or while found junk
 * is still uncleaned; otherwise they leave through exitToMain. Scan-finished events close the
 * dialog, and onDestroy undoes both registrations.
 */
package com.alterel.booster.clean.activity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.androidx.BaseMvpActivity;
import app.androidx.CleanDefaults;
import app.androidx.CleanMainDelegate;
import app.androidx.CustomDialog;
import app.androidx.DisplayUtils;
import app.androidx.ActivityPresenter;
import app.androidx.EnterStatistics;
import app.androidx.ImageLoader2;
import app.androidx.Prefs;
import app.androidx.AnalyticsReporter;
import app.androidx.KeepAnnotation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alterel.booster.MainActivity;
import com.alterel.phone.memory.booster.cleaner.R;

import org.greenrobot.eventbus.ThreadMode;

@KeepAnnotation
public class CleanMainActivity extends BaseMvpActivity {

	private CustomDialog dialog;
	private TextView titleView;
	private TextView contentView;

	@Override
	protected ActivityPresenter onCreatePresenter() {
		return createCleanPresenter();
	}

	/**
	 * Copies two launch extras into the presenter's bundle; the entry-source extra is stored under
	 * "auto_clean" and is -1 when the intent lacks it.
	 */
	protected CleanMainDelegate createCleanPresenter() {
		Bundle extras = new Bundle();
		extras.putBoolean("isDeepMode", getIntent().getBooleanExtra("isDeepMode", false));
		extras.putInt("auto_clean", getIntent().getIntExtra("extra_for_enter_statistics", -1));
		return new CleanMainDelegate(this, extras);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(null);
        // 记录进入清理页的时间
        Prefs.getInstance().putLong("is_auto_clean_tip", System.currentTimeMillis());
		ImageLoader2.init(getApplicationContext());
		ImageLoader2.getInstance().register((Object) this);

		Intent intent = getIntent();
		// 从统计入口进入时记录
		if (intent != null && intent.getIntExtra("extra_for_enter_statistics", -1) != -1) {
            EnterStatistics.recordEnter();
 		}

		// Registration is what lets onEventMainThread receive events; onDestroy unregisters to
		// match.
		EventBus.getDefault().register(this);
		showDialog();
	}

	private void showDialog() {

		// The dialog is built once and reused. "agree" only dismisses it. "no_agree" reports a
		// quit event when the scan has not finished, then exits.
		dialog = new CustomDialog.Builder(this)
				.setGravity(Gravity.BOTTOM)
				.setLayout(R.layout.dialog_clean)
				.setWidth(DisplayUtils.getScreenWidth(getApplicationContext()))
				.setCancelable(true)
				.setOnClick(R.id.agree, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (dialog != null && dialog.isShowing()){
							dialog.dismiss();
						}
					}
				})
				.setOnClick(R.id.no_agree, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!CleanDefaults.isScanFinished()) {
							if (!getIntent().getBooleanExtra("isDeepMode", false)) {
								AnalyticsReporter.reportEvent("laji_quit_normal");
							} else {
								AnalyticsReporter.reportEvent("laji_quit_isDeep");
							}
						}
						exitToMain();
					}
				})
				.create();
		titleView = (TextView) dialog.findViewById(R.id.src);
		contentView = (TextView) dialog.findViewById(R.id.content);
		// Only normal mode replaces the title and content text; deep mode keeps the layout's own
		// text.
		if (!getIntent().getBooleanExtra("isDeepMode", false)) {
			titleView.setText("垃圾清理");
			contentView.setText("是否停止扫描");
		}
		AnalyticsReporter.reportEvent("laji_enter");
	}

	@Override
	public void onBackPressed() {
		// Any exception, such as a failed presenter or fragment lookup, falls back to exiting.
		try {
			if (!CleanDefaults.isScanFinished()) {
				if (dialog != null && !dialog.isShowing()){
					dialog.show();
				}
			} else {
				// The cast relies on onCreatePresenter having returned a CleanMainDelegate.
				if (((CleanMainDelegate)getPresenter()).getFragment().getCleanModel().isCleaned()) {
					exitToMain();
				} else {
					// This text stays set, so later showings of the dialog keep this wording.
					contentView.setText("扫描到大量垃圾，是否立即清理");
					if (dialog != null && !dialog.isShowing()){
						dialog.show();
					}
				}
			}
		} catch (Exception e) {
			exitToMain();
		}
	}

	private void exitToMain() {
		try {
			// MainActivity is started only when it is not already in the foreground, so leaving
			// never ends on an empty task.
			if (!MainActivity.isForeground) {
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
			}
			super.onBackPressed();
		}
		catch (IllegalStateException e){
			finish();
			return;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CleanDefaults event) {
		// The event's own fields are ignored; only the static scan-finished flag decides.
		if (CleanDefaults.isScanFinished()) {
			if (dialog != null && dialog.isShowing()){
				dialog.dismiss();
			}
		}
	}

	@Override
	protected void onDestroy() {
		ImageLoader2.getInstance().unregister(this);
		EventBus.getDefault().unregister(this);
		if (dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}
		super.onDestroy();
	}

	public static Intent newIntent(Context context, int from) {
		Intent intent = new Intent(context, CleanMainActivity.class);
		intent.putExtra("extra_for_enter_statistics", from);
		// A non-Activity context, such as a service, needs FLAG_ACTIVITY_NEW_TASK to start an
		// activity.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}
}
