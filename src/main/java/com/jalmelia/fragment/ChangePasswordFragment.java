/*
 * Lets the user replace the stored password. onActivityCreated sets the title and binds the three
 * input fields, their clear icons and the submit button to one click handler. A submit runs a
 * fixed chain of checks. Only when every check passes is the new password written through
 * SavedSharedPrefrence and a success dialog shown. Any failed check shows an error dialog instead.
 */
package com.jalmelia.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.almelix.easynotes.MainActivity;
import com.almelix.easynotes.R;
import com.utils.SavedSharedPrefrence;

public class ChangePasswordFragment extends Fragment implements View.OnClickListener {
	public static String TAG =FirstFragment.class.getName();

	EditText old_passchange, change_new_passchange, confirm_enter_passchange;
	ImageView img_clear_pass_change, img_clearre_passchange,
			img_clearnew_passchange;
	Button btnloginsubmitchange;
	String oldpass, newpass, confirmpass;
	SavedSharedPrefrence pref;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.changepassword, container, false);
	}

	public static Fragment newInstance() {
		return new ChangePasswordFragment();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Created here, but ChangePasswod reads and writes through its own local instance.
		pref = new SavedSharedPrefrence();
		MainActivity.setTitle("Change Password");
		InitUI();
		InitAction();
	}

	private void InitAction() {

	}

	private void InitUI() {
		old_passchange = (EditText) getActivity().findViewById(
				R.id.old_passchange);
		change_new_passchange = (EditText) getActivity().findViewById(
				R.id.change_new_passchange);
		confirm_enter_passchange = (EditText) getActivity().findViewById(
				R.id.confirm_enter_passchange);
		img_clear_pass_change = (ImageView) getActivity().findViewById(
				R.id.img_clear_pass_change);
		img_clearre_passchange = (ImageView) getActivity().findViewById(
				R.id.img_clearre_passchange);
		img_clearnew_passchange = (ImageView) getActivity().findViewById(
				R.id.img_clearnew_passchange);
		btnloginsubmitchange = (Button) getActivity().findViewById(
				R.id.btnloginsubmitchange);
		img_clear_pass_change.setOnClickListener(this);
		img_clearre_passchange.setOnClickListener(this);
		img_clearnew_passchange.setOnClickListener(this);
		// Every clickable view uses this fragment as its listener, and onClick tells them apart by
		// view id.
		btnloginsubmitchange.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnloginsubmitchange:
			ChangePasswod();
			break;
		case R.id.img_clear_pass_change:
			old_passchange.setText("");
			break;

		// img_clearre_passchange clears the new-password field and img_clearnew_passchange clears
		// the confirm field.
		case R.id.img_clearre_passchange:
			change_new_passchange.setText("");
			break;
		case R.id.img_clearnew_passchange:
			confirm_enter_passchange.setText("");
			break;
		default:
			break;
		}
	}

	/**
	 * Only the first failing check is reported, in this order: empty current, empty new, empty
	 * confirm, new and confirm differ, wrong current. So a wrong current password with differing
	 * new entries shows only the mismatch message.
	 */
	private void ChangePasswod() {
		oldpass = old_passchange.getText().toString();
		newpass = change_new_passchange.getText().toString();
		confirmpass = confirm_enter_passchange.getText().toString();
		final SavedSharedPrefrence saved = new SavedSharedPrefrence();
		// The stored password is read before validation, but it is compared only after all the
		// input checks pass.
		String password = saved.getPassword(getActivity());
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
		} else {
			// Writes only after all checks pass; the success dialog then shows the new value.
			saved.insertpassword(getActivity(), newpass);
			ShowChangPassword(newpass);
		}
	}

	@SuppressLint("NewApi")
	protected void ShowIfAlert(String msg) {
		AlertDialog.Builder alertDialogBuilder;
		// On API 11 and up the dialog uses the Holo light theme; older versions get the default
		// builder.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			alertDialogBuilder = new AlertDialog.Builder(getActivity(),
					AlertDialog.THEME_HOLO_LIGHT);

		} else {
			alertDialogBuilder = new AlertDialog.Builder(getActivity());

		}

		// set title
		alertDialogBuilder.setTitle("Error!!");

		// set dialog message
		alertDialogBuilder
				.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}

	@SuppressLint("NewApi")
	protected void ShowChangPassword(String password) {
		AlertDialog.Builder alertDialogBuilder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			alertDialogBuilder = new AlertDialog.Builder(getActivity(),
					AlertDialog.THEME_HOLO_LIGHT);

		} else {
			alertDialogBuilder = new AlertDialog.Builder(getActivity());

		}

		// set title
		alertDialogBuilder.setTitle("Success!!");

		// set dialog message
		alertDialogBuilder
				.setMessage(
						"Password Change Successfully.Your Password is: "
								+ password)
				.setCancelable(false)
				.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}
}
