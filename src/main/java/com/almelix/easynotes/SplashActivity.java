package com.almelix.easynotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.utils.SavedSharedPrefrence;

/**
 * Launcher. Opens LoginActivity when the app lock saved by Settings is on, otherwise
 * MainActivity, and finishes.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashlayout);
		if (new SavedSharedPrefrence().getAppLock(this) == 1) {
			startActivity(new Intent(this, LoginActivity.class));
		} else {
			startActivity(new Intent(this, MainActivity.class));
		}
		finish();
	}
}
