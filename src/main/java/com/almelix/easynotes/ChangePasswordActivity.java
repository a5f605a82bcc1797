/*
 * Screen for changing the app password. It has three input fields, a clear icon for each field, a
 * submit button and a cancel button. Submit reads the three fields, checks them against each other
 * and against the password stored through SavedSharedPrefrence, and then either shows an error
 * dialog or saves the new password and shows a success dialog. Cancel closes the screen.
 */
package com.almelix.easynotes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalmelia.fragment.FirstFragment;
import com.utils.SavedSharedPrefrence;

public class ChangePasswordActivity extends Activity implements
		View.OnClickListener {

	/**
	 * The tag holds FirstFragment's class name, not this activity's.
	 */
	public static String TAG = FirstFragment.class.getName();
	EditText old_passchange, change_new_passchange, confirm_enter_passchange;
	ImageView img_clear_pass_change, img_clearre_passchange,
			img_clearnew_passchange;
	
	Button btnloginsubmitchange, btnloginsucancelll;

	String oldpass, newpass, confirmpass;
	SavedSharedPrefrence pref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepassword);
		pref = new SavedSharedPrefrence();
		InitUI();
		InitAction();
	}

	private void InitAction() {
	}

	private void InitUI() {
		old_passchange = (EditText) findViewById(R.id.old_passchange);
		change_new_passchange = (EditText) findViewById(R.id.change_new_passchange);
		confirm_enter_passchange = (EditText) findViewById(R.id.confirm_enter_passchange);
		img_clear_pass_change = (ImageView) findViewById(R.id.img_clear_pass_change);
		img_clearre_passchange = (ImageView) findViewById(R.id.img_clearre_passchange);
		img_clearnew_passchange = (ImageView) findViewById(R.id.img_clearnew_passchange);
		btnloginsubmitchange = (Button) findViewById(R.id.btnloginsubmitchange);
		btnloginsucancelll = (Button) findViewById(R.id.btnloginsucancelll);

		img_clear_pass_change.setOnClickListener(this);
		img_clearre_passchange.setOnClickListener(this);
		img_clearnew_passchange.setOnClickListener(this);
		btnloginsubmitchange.setOnClickListener(this);
		btnloginsucancelll.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Every click on this screen arrives here, and the clicked view's id decides the action.
		switch (v.getId()) {	
		case R.id.btnloginsubmitchange:
			ChangePasswod();
			break;
		case R.id.btnloginsucancelll:
			finish();
			break;
		case R.id.img_clear_pass_change:
			old_passchange.setText("");
			break;
		// The icon with this id clears the new-password field.
		case R.id.img_clearre_passchange:
			change_new_passchange.setText("");
			break;
		// The icon with this id clears the confirm field.
		case R.id.img_clearnew_passchange:
			confirm_enter_passchange.setText("");
			break;
		
		default:
			break;
		}
	}

	/**
	 * The checks run in a fixed order, and the first one that fails shows its message and stops:
	 * empty current password, empty new password, empty confirm field, new and confirm not
	 * matching, and current password wrong. For example, new "abc" with confirm "abd" reports a
	 * mismatch even when the current password is also wrong, because the stored password is
	 * compared last.
	 */
	private void ChangePasswod() {
		oldpass = old_passchange.getText().toString();
		newpass = change_new_passchange.getText().toString();
		confirmpass = confirm_enter_passchange.getText().toString();
		SavedSharedPrefrence saved = new SavedSharedPrefrence();
		String password = saved.getPassword(ChangePasswordActivity.this);
		if (oldpass.equals("")) {
			ShowIfAlert("Enter Your Current Password");
		} else if (newpass.equals("")) {
			ShowIfAlert("Enter Your New Password");
		} else if (confirmpass.equals("")) {
			ShowIfAlert("Re Enter Your New Password");
		} else if (!confirmpass.equals(newpass)) {
			ShowIfAlert("Your Password Does not Match");
		} else if (!oldpass.equals(password)) {
			ShowIfAlert("Your Current Password is wrong");
		}

		else {

			// The new password is written only after every check has passed.
			saved.insertpassword(ChangePasswordActivity.this, newpass);

			// The success dialog repeats the new password in its message.
			ShowChangPassword(newpass);
		}

	}

	/**
	 * On Honeycomb and later the dialog uses the Holo light theme, and older versions use the
	 * builder without a theme. The dialog cannot be cancelled, so only Ok closes it.
	 */
	@SuppressLint("NewApi")
	protected void ShowIfAlert(String msg) {
		AlertDialog.Builder alertDialogBuilder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			alertDialogBuilder = new AlertDialog.Builder(
				this, AlertDialog.THEME_HOLO_LIGHT);
		}else{
			alertDialogBuilder = new AlertDialog.Builder(
					this);
		}
		alertDialogBuilder.setTitle("Error!!");
		alertDialogBuilder
				.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {

							
							public void onClick(DialogInterface dialog, int id) {
								
								dialog.dismiss();
							}
						});

		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();
	}
	/**
	 * The dialog is built the same way as the error dialog. Pressing Ok only closes the dialog,
	 * and the activity stays open.
	 */
	@SuppressLint("NewApi")
	protected void ShowChangPassword(String password) {
		AlertDialog.Builder alertDialogBuilder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			alertDialogBuilder = new AlertDialog.Builder(
				this, AlertDialog.THEME_HOLO_LIGHT);
		}else{
			alertDialogBuilder = new AlertDialog.Builder(
					this);
		}
		alertDialogBuilder.setTitle("Success!!");
		alertDialogBuilder
				.setMessage("Password Change Successfully.Your Password is: "
						+ password)
				.setCancelable(false)
				.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {

						

							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								
							
							}
						});

		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();
	}

}
