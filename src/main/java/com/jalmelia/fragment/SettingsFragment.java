/*
 * Shows the settings screen: a banner ad, links to the password screens, other apps, rating,
 * sharing and a report e-mail, plus an app-lock checkbox and a reminder-type chooser. Persistent
 * values go through SavedSharedPrefrence: the lock flag (1 on, 0 off), the password with its
 * secret number, and the reminder type stored as both a label and an int. onActivityCreated hides
 * the shared header buttons, binds views in InitUi, then reads stored values and attaches
 * listeners in InitAction. Both dialogs reuse the same dialog and button fields, so each opening
 * rebinds them.
 */
package com.jalmelia.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.almelix.easynotes.ChangePasswordActivity;
import com.almelix.easynotes.ForgetPassword;
import com.almelix.easynotes.MainActivity;
import com.almelix.easynotes.R;
import com.utils.SavedSharedPrefrence;

public class SettingsFragment extends Fragment implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {
	RelativeLayout rl_setting_changepass,rl_setting_forgetpassword,rl_setting_moreapps,rl_setting_report,rl_setting_share,rl_setting_rateus,listitremindertype;
	CheckBox check_lockapp;
	CheckBox check_add_notes_reminder,check_box_favourite_add,check_box_lock_add;
	LinearLayout linearLayout1fgd,linearLayout1fgd1,linearhghhjhj,linearhghhjhj1;

	SavedSharedPrefrence pref;

	/**
	 * Filled from the password dialog's fields on submit and compared for equality before anything
	 * is saved.
	 */
	String password,confirmpassword;
	EditText edit_pass,edit_confirm_pass,dr_secretnumb;
	private TextView txtFragmentDownload;
	TextView txt_add_select_datetime;

	private boolean searchCheck;
	Dialog dialog;
	Button dr_btn_submit,dr_btn_cancel;
	Animation zoomin,zoomout;
	TextView date,time;
	TextView textViewremtype;
	/**
	 * Working copy of the reminder choice, updated by the radio listener and saved by the reminder
	 * dialog's OK button. Label and int are kept in step: Notification 0, Alert 1, Both 2.
	 */
	String remindervalue="Alert";
	int remindtypeint = 1;
	RadioButton radioremind1,radioremind2,radioremind3;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


		View rootView = inflater.inflate(R.layout.settings, container, false);
		// Makes the root fill its parent, whatever size the layout file gives its own root.
		rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		return rootView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		MainActivity.setTitle("Settings");
		
		// Loads the banner ad each time this callback runs, using a default request with no extra
		// targeting.
		AdView adView_ny = (AdView) getActivity().findViewById(R.id.n_adViewnn);
        AdRequest adRequestn = new AdRequest.Builder().build();
        adView_ny.loadAd(adRequestn);

		MainActivity.getHeader().getAddbutton().setVisibility(View.GONE);
		MainActivity.getHeader().getHeader_Second_Button().setVisibility(View.GONE);
		InitUi();
		InitAction();
	}

	private void InitAction() {
		// Created here, so InitAction must run before any dialog or listener that uses pref.
		pref=new SavedSharedPrefrence();
		int lockvalue = pref.getAppLock(getActivity());
		textViewremtype.setText(""+pref.getRemindertypevalue(getActivity()));
		// The box is set before its listener is attached below, so restoring the stored state
		// writes nothing back.
		if(lockvalue == 1){
			check_lockapp.setChecked(true);
		}else{
			check_lockapp.setChecked(false);
		}
		listitremindertype.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowReminderTypeDialog();

			}
		});
		
		check_lockapp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {

				if(isChecked){
					// Checking the box with no stored password opens the password dialog instead
					// of locking, and the lock flag is then set only when that dialog's submit
					// succeeds.
					if(pref.getPassword(getActivity()).equals("")){
						ShowEnterPasswordDialog();
					}else{
						pref.SetAppLock(getActivity(), 1);
					}
				}else{
					pref.SetAppLock(getActivity(), 0);
				}
			}
		});

	}
	private void InitUi() {
		rl_setting_changepass = (RelativeLayout) getActivity().findViewById(R.id.rl_setting_changepass);
		rl_setting_forgetpassword = (RelativeLayout) getActivity().findViewById(R.id.rl_setting_forgetpassword);
		rl_setting_moreapps = (RelativeLayout) getActivity().findViewById(R.id.rl_setting_moreapps);
		rl_setting_rateus = (RelativeLayout) getActivity().findViewById(R.id.rl_setting_rateus);
		rl_setting_share = (RelativeLayout) getActivity().findViewById(R.id.rl_setting_share);
		rl_setting_report = (RelativeLayout) getActivity().findViewById(R.id.rl_setting_report);
		check_lockapp = (CheckBox) getActivity().findViewById(R.id.check_lockapp);
		listitremindertype = (RelativeLayout) getActivity().findViewById(R.id.listitremindertype);
		textViewremtype = (TextView) getActivity().findViewById(R.id.textViewremtype);
		
		
		// All six rows go to this fragment's onClick, which dispatches on the view id.
		rl_setting_changepass.setOnClickListener(this);
		rl_setting_forgetpassword.setOnClickListener(this);
		rl_setting_moreapps.setOnClickListener(this);
		rl_setting_rateus.setOnClickListener(this);
		rl_setting_share.setOnClickListener(this);
		rl_setting_report.setOnClickListener(this);
		
	}
	public static Fragment newInstance() {
		return new SettingsFragment();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.rl_setting_changepass:
			getActivity().startActivity(new Intent(getActivity(),ChangePasswordActivity.class));
			break;
		case R.id.rl_setting_forgetpassword:
			getActivity().startActivity(new Intent(getActivity(),ForgetPassword.class));
			break;
		case R.id.rl_setting_moreapps:
			// Pushed onto the back stack, so Back returns to settings.
			MainActivity.goToFragmentWithBackStack(new com.jalmelia.fragment.MoreAppsFragment());
			break;
		case R.id.rl_setting_rateus:
			Intent intentn = new Intent( Intent.ACTION_VIEW );
			intentn.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.almelix.easynotes"));
			startActivity(intentn);
			break;
		case R.id.rl_setting_share:
			// Plain-text share sent through a chooser, so the user picks the target app each time.
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			// Keeps the chosen share target from staying in this app's task when the task is reset
			// from the launcher.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			intent.putExtra(Intent.EXTRA_SUBJECT, "About " + getString(R.string.app_name));
			String shareText = "Hi I have downloaded " + getString(R.string.app_name) + " app \n" +
					"It is very useful app for keeping notes easily.\nYou should also try\n https://play.google.com/store/apps/details?id=com.almelix.easynotes";
			intent.putExtra(Intent.EXTRA_TEXT, shareText);
			startActivity(Intent.createChooser(intent, "Share via"));
			break;
		case R.id.rl_setting_report:
			Intent email = new Intent(Intent.ACTION_SEND);

			email.putExtra(Intent.EXTRA_EMAIL, new String[]{ "support@notes.example" });  
			email.putExtra(Intent.EXTRA_SUBJECT, "Simple Notes");
			email.putExtra(Intent.EXTRA_TEXT, "");
			// The message/rfc822 type narrows the chooser toward e-mail clients.
			email.setType("message/rfc822");  
			startActivity(Intent.createChooser(email, "Choose an Email client :"));
			break;
		default:
			break;
		}
	}

	/**
	 * Collects a password, its confirmation and a secret number to set up the app lock. The dialog
	 * can't be cancelled, so only its two buttons close it.
	 */
	protected void ShowEnterPasswordDialog() {
		dialog=new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.password_enter_dialog);
		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
		wmlp.windowAnimations = R.style.DialogAnimation;
		dialog.setCancelable(false);
		dialog.show();

		edit_pass = (EditText) dialog.findViewById(R.id.dr_start_location);
		edit_confirm_pass = (EditText) dialog.findViewById(R.id.dr_enteramount);
		dr_secretnumb = (EditText) dialog.findViewById(R.id.dr_secretnumb);
		
		dr_btn_submit = (Button) dialog.findViewById(R.id.dr_btn_submit);
		dr_btn_cancel = (Button) dialog.findViewById(R.id.dr_btn_cancel);


		dr_btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				password = edit_pass.getText().toString();
				confirmpassword = edit_confirm_pass.getText().toString();
				String secretnumber = dr_secretnumb.getText().toString();
				// All three fields must be non-empty before the match check. For example, password
				// "abc" with confirmation "abd" only shows a toast and keeps the dialog open.
				if(!password.equals("") && !confirmpassword.equals("") && !secretnumber.equals("")){
					if (!password.equals(confirmpassword)) {
						Toast.makeText(getActivity(), "Password does not match", Toast.LENGTH_LONG).show();
					}else{
						// The password is stored before the lock flag, so a later getPassword
						// check finds it.
						pref.insertpasswordmail(getActivity(), secretnumber, password);
						pref.SetAppLock(getActivity(), 1);
						dialog.dismiss();	
					}	
				}else{
					Toast.makeText(getActivity(), "Please Enter All fields", Toast.LENGTH_LONG).show();
				}
				
				
			}
		});

		dr_btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Unchecking the box fires the lock listener with false, which stores lock 0, so
				// cancelling leaves the app unlocked when no password exists.
				if(pref.getPassword(getActivity()).equals("")){
					check_lockapp.setChecked(false);
				}
				
				dialog.dismiss();
			}
		});


	}
	/**
	 * Lets the user pick one of three reminder types, preselected from the stored int. Changes
	 * reach prefs only through the OK button.
	 */
	protected void ShowReminderTypeDialog() {
		dialog=new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.reminder_type_dialog);
		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
		wmlp.windowAnimations = R.style.DialogAnimation;
		dialog.setCancelable(false);
		dialog.show();

		radioremind1 = (RadioButton) dialog.findViewById(R.id.radioremind1);
		radioremind2 = (RadioButton) dialog.findViewById(R.id.radioremind2);
		radioremind3 = (RadioButton) dialog.findViewById(R.id.radioremind3);
		// Listeners are attached before the stored choice is preselected, so the setChecked call
		// below runs onCheckedChanged and reloads the same label and int.
		radioremind1.setOnCheckedChangeListener(this);
		radioremind2.setOnCheckedChangeListener(this);
		radioremind3.setOnCheckedChangeListener(this);
		
		remindtypeint = pref.getRemindertypeint(getActivity());
		remindervalue = pref.getRemindertypevalue(getActivity());
		
		// A stored int outside 0 to 2 leaves no button checked, and OK then saves the loaded
		// values unchanged.
		if(remindtypeint == 0){
			radioremind1.setChecked(true);
		}
		if(remindtypeint == 1){
			radioremind2.setChecked(true);
		}
		if(remindtypeint == 2){
			radioremind3.setChecked(true);
		}
		
		dr_btn_submit = (Button) dialog.findViewById(R.id.btn_dialog_remind_ok);
		dr_btn_cancel = (Button) dialog.findViewById(R.id.btn_d_cancel_remind);


		dr_btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Saves the label and int last set by onCheckedChanged, then refreshes the row
				// text from prefs.
				pref.saveRemindertype(getActivity(),remindervalue , remindtypeint);
				textViewremtype.setText(""+pref.getRemindertypevalue(getActivity()));
				dialog.dismiss();
			}
		});

		dr_btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// With no stored password the lock box is cleared here as well, which in turn
				// stores lock 0.
				if(pref.getPassword(getActivity()).equals("")){
					check_lockapp.setChecked(false);
				}
				
				dialog.dismiss();
			}
		});


	}
	@Override
	public void onCheckedChanged(CompoundButton v, boolean isChecked) {
		switch (v.getId()) {
        case R.id.radioremind1:
            if (isChecked) {
                remindervalue = "Notification";
                remindtypeint = 0;
            }
            break;
        case R.id.radioremind2:
            if (isChecked) {
                remindervalue = "Alert";
                remindtypeint = 1;
            }
            break;
        case R.id.radioremind3:
            if (isChecked) {
                remindervalue = "Both";
                remindtypeint = 2;
            }
            break;


    }
		
	}


}
