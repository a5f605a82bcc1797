/*
 * Password recovery screen. The user types the stored secret number, and if it matches, a toast
 * shows the saved password and the screen closes. A wrong entry shows a "Wrong Password" toast,
 * and cancel acts like the back key.
 */
package com.almelix.easynotes;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.utils.SavedSharedPrefrence;

public class ForgetPassword extends Activity {

	EditText edit_enter_pass;
	ImageView img_clear_pass;
	Button btnloginsubmitfe, forgt_cancelbtn;

	Button fbloginbtn, createaccount;
	TextView txtforgetpass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgetpassword);
		InitUi();
		InitAction();
	}

	private void InitAction() {
		SavedSharedPrefrence pref = new SavedSharedPrefrence();
		pref.getAppLock(ForgetPassword.this);
		// Both stored values are read once, when the listeners are set up, so a change saved while
		// this screen is open is not seen until it is created again.
		final String secretnumber = pref.getSecretNumber(ForgetPassword.this);
		final String password = pref.getPassword(ForgetPassword.this);

		forgt_cancelbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		btnloginsubmitfe.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String pass = edit_enter_pass.getText().toString();
				// Empty input is ignored and no message is shown.
				if (!pass.equals("")) {
					if (!pass.equals(secretnumber)) {
						Toast.makeText(getApplicationContext(),
								"Wrong Password", Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(getApplicationContext(),
								"Your Password is " + password,
								Toast.LENGTH_LONG).show();
						// The screen closes only after a correct entry, so after a wrong one the
						// user can try again.
						finish();
					}

				}
			}

		});
		img_clear_pass.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				edit_enter_pass.setText("");
			}
		});
	}

	private void InitUi() {
		edit_enter_pass = (EditText) findViewById(R.id.forgt_edit_enter_pass);
		img_clear_pass = (ImageView) findViewById(R.id.forgt_img_clear_pass);

		btnloginsubmitfe = (Button) findViewById(R.id.forgt_btnloginsubmit);
		forgt_cancelbtn = (Button) findViewById(R.id.forgt_cancelbtn);
	}
}
