/*
 * Password gate that opens the app. The entered text is compared with the password stored through
 * SavedSharedPrefrence. A match starts MainActivity and closes this screen, and a wrong entry
 * shows a toast. The forget link opens ForgetPassword, and cancel acts like the back key.
 */
package com.almelix.easynotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.utils.SavedSharedPrefrence;

public class LoginActivity extends Activity {

	EditText edit_enter_pass;
	ImageView img_clear_pass;
	Button btnloginsubmitfe, btnlogincancel;

	Button fbloginbtn, createaccount;
	TextView txtforgetpass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		InitUi();
		InitAction();
	}

	private void InitAction() {
		SavedSharedPrefrence pref = new SavedSharedPrefrence();
		pref.getAppLock(LoginActivity.this);
		// The stored password is read once, when this screen sets up its listeners. A password
		// changed after that is not seen until the screen is created again.
		final String password = pref.getPassword(LoginActivity.this);

		btnlogincancel.setOnClickListener(new View.OnClickListener() {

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
					if (!pass.equals(password)) {
						Toast.makeText(getApplicationContext(),
								"Wrong Password", Toast.LENGTH_LONG).show();
					} else {

						startActivity(new Intent(getApplicationContext(),
								MainActivity.class));
						// Finishing here removes the login screen, so back from MainActivity does
						// not return to it.
						finish();
					}

				}
			}

		});
		txtforgetpass.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This screen is kept under ForgetPassword and shows again when that screen
				// closes.
				startActivity(new Intent(getApplicationContext(),
						ForgetPassword.class));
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
		edit_enter_pass = (EditText) findViewById(R.id.edit_enter_pass);
		img_clear_pass = (ImageView) findViewById(R.id.img_clear_pass);

		btnloginsubmitfe = (Button) findViewById(R.id.btnloginsubmit);
		btnlogincancel = (Button) findViewById(R.id.btnlogincancel);
		txtforgetpass = (TextView) findViewById(R.id.txtforgetpass);
	}
}
