package com.almelix.easynotes;

import android.app.Activity;
import android.os.Bundle;

/**
 * Screen that only shows the createaccount layout.
 */
public class CreateAccount extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.createaccount);
	}
}
