/*
 * Shows an intro screen for half a second, then starts JihachulActivity for a result. When that
 * activity returns RESULT_OK, the app ends; any other result starts it again. A saved flag stops
 * the delayed start from being posted a second time when the activity is recreated. If the
 * launching or new intent's URI host is "dalTest", jihachul.mIsDevServer is set before the start.
 */
package com.ixlalix.jihachul;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.ixlalix.jihachul.base.BaseActivity;

public class IntroActivity extends BaseActivity {
	public static final int REQUEST_CODE_MAIN_ACTIVITY = 1000;
	private static final String KEY_MAIN_STARTED = "mainStarted";

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mStartMainRunnable = () -> {
		// MainActivity 실행
		onStartMainActivity();
	};
	private boolean mMainStarted;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("[!!!!]", "IntroActivity onCreate");
		super.onCreate(savedInstanceState);
		EdgeToEdge.enable(this);
		setContentView(R.layout.activity_intro);
		ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
			Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
			v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
			return insets;
		});

		// On first launch savedInstanceState is null, so the 500 ms start is posted; after
		// recreation the saved flag skips it once the main screen has been started.
		mMainStarted = savedInstanceState != null && savedInstanceState.getBoolean(KEY_MAIN_STARTED, false);
		if (!mMainStarted) {
			mHandler.postDelayed(mStartMainRunnable, 500);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(KEY_MAIN_STARTED, mMainStarted);
	}

	@Override
	protected void onDestroy() {
		// Dropping the pending runnable stops a start from a destroyed activity if it is torn down
		// within the 500 ms delay.
		mHandler.removeCallbacks(mStartMainRunnable);
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.d("[!!!!]", "IntroActivity onNewIntent");
		super.onNewIntent(intent);
		// onStartMainActivity reads getIntent(), so the new intent (e.g. a dalTest link) is set first.
		setIntent(intent);
		// Cancels the still-pending delayed start so the main screen is not launched twice.
		mHandler.removeCallbacks(mStartMainRunnable);
		onStartMainActivity();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQUEST_CODE_MAIN_ACTIVITY:
				if (resultCode == RESULT_OK) {
					// RESULT_OK means exit: finishAffinity closes this task's activities, then the
					// process is killed. Any other result, such as back with RESULT_CANCELED,
					// relaunches the main screen.
					finishAffinity();
					android.os.Process.killProcess(android.os.Process.myPid());
				} else {
					onStartMainActivity();
				}
				break;
		}

	}

	private void onStartMainActivity() {
		// Set before launching so onSaveInstanceState records that the start already happened.
		mMainStarted = true;
		if (getIntent() != null) {
			Uri uri = getIntent().getData();
			if (uri != null) {
				String host = uri.getHost();
				if ("dalTest".equalsIgnoreCase(host)) {
					jihachul.mIsDevServer = true;
				}
			}
		}

		Intent intent = new Intent(this, JihachulActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses an existing JihachulActivity instead of stacking a
		// second instance.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(intent, REQUEST_CODE_MAIN_ACTIVITY);
		// 애니메이션 효과 없애기
		overridePendingTransition(0, 0);
	}
}
