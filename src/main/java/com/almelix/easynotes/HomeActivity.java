/*
 * Start screen: the login button opens LoginActivity and the create-account button opens
 * CreateAccount. Both are started from the application context, and this screen stays underneath
 * them.
 */
package com.almelix.easynotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class HomeActivity extends Activity {

	Button fbloginbtn, createaccount,loginbtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homelayout);
		InitUi();
		InitAction();
	}

	private void InitAction() {

		loginbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),LoginActivity.class));
			}
		});
		createaccount.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),CreateAccount.class));
			}
		});
	}

	/**
	 * The fbloginbtn button is looked up, but no click listener is attached to it.
	 */
	private void InitUi() {
		fbloginbtn=(Button)findViewById(R.id.fbloginbtn);
		createaccount=(Button)findViewById(R.id.createaccount);
		loginbtn=(Button)findViewById(R.id.loginbtn);
	}
}
