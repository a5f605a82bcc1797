/*
 * Presents a screen for writing a new note and saving it to the local database through
 * DatabaseHandler, with an optional lock, favourite flag and timed reminder. onActivityCreated
 * finds the views via InitUi, opens the database, stamps the note with the current date-time,
 * wires listeners via InitAction and installs the header button's save handler. Checking the
 * reminder box opens a drum-picker dialog whose date and time labels stay in fields. On save their
 * text becomes a numeric reminder id, and SetReminder schedules an alarm with it. Checking the
 * lock box with no stored password opens a dialog that stores one, and onDestroyView closes the
 * database.
 */
package com.jalmelia.fragment;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.TimePicker.OnTimeChangedListener;
import android.widget.Toast;

import com.database.DatabaseHandler;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.almelix.easynotes.MainActivity;
import com.almelix.easynotes.R;
import com.almelix.easynotes.SampleAlarmReceiver;
import com.zalsalio.view.TransparentPanel;
import com.utils.LinedEditText;
import com.utils.SavedSharedPrefrence;

import java.io.IOException;
import java.text.DateFormat;
import java.util.Calendar;

import jp.dip.sys1.android.drumpicker.lib.DateDrumPicker;
import jp.dip.sys1.android.drumpicker.lib.TimeDrumPicker;

public class AddNotesFragmentActivity extends Fragment {
	EditText edit_pass, edit_confirm_pass, dr_secretnumb;
	Button dr_btn_submit, dr_btn_cancel;
	String category, type;
	/**
	 * Reads and writes the stored password; an empty string from getPassword means none has been
	 * set yet.
	 */
	SavedSharedPrefrence pref = new SavedSharedPrefrence();
	String password, confirmpassword, mydateid;
	TextView txt_done_searchlayout;
	TransparentPanel popup;
	Animation animShow, animHide;
	CheckBox check_add_notes_reminder, check_box_lock_add, check_box_favourite_add;
	/**
	 * Both ShowDrumDialog and ShowEnterPasswordDialog store their dialog here, and their buttons
	 * dismiss through this field, so each button closes the dialog most recently shown.
	 */
	Dialog dialog;
	DatabaseHandler databaseHandler;
	/**
	 * Set only by ShowDrumDialog to that dialog's labels, so they are null until the reminder
	 * dialog has been opened once; the save handler reads their text after the dialog has closed.
	 */
	TextView date, time;
	LinedEditText edit_notes;
	int categorypos = 0, typepos = 0;
	TextView txt_add_select_datetime;
	ImageView img_entfav, img_enttrashcan, img_entpass;
	Spinner spinnercat_search, spinnertype_search;
	String[] strarycat, strarytype;
	/**
	 * Flags kept as 0 or 1 and passed to the database as strings; trashcan is never changed here,
	 * so it is always saved as 0, favourite follows its checkbox through a listener, and
	 * lockstatus is read from its box at save time.
	 */
	int trashcan = 0, favourite = 0, lockstatus = 0, reminderstatus = 0;
	String reminderid;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates without attaching; the views are looked up later through the activity, once the
		// layout is attached.
		return inflater.inflate(R.layout.addnotes, container, false);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The ad view and every other widget are found through the activity rather than the
		// fragment view, which works because this callback runs after the fragment's layout is
		// attached.
		AdView adView = (AdView) getActivity().findViewById(R.id.adViewnn);
		AdRequest adRequestn  = new AdRequest.Builder().build();
		adView.loadAd(adRequestn);		InitUi();
		// On this screen the shared header's add button doubles as the save button and shows a
		// done icon, while the second header button is hidden.
		MainActivity.getHeader().getAddbutton().setVisibility(View.VISIBLE);
		MainActivity.getHeader().getAddbutton().setBackgroundResource(R.drawable.ic_action_done);
		MainActivity.getHeader().getHeader_Second_Button().setVisibility(View.GONE);
		edit_notes = (LinedEditText) getActivity().findViewById(R.id.edit_notes);
		try {
			// A failure in createdatabase is turned into an Error that ends the app; a failure in
			// opendatabase is rethrown unchanged.
			databaseHandler = new DatabaseHandler(getActivity());
			databaseHandler.createdatabase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
		try {
			databaseHandler.opendatabase();
		} catch (SQLException sqle) {
			throw sqle;
		}
		// Formatted once in the default locale's date-time style; this string becomes the note's
		// stored date id and the datetime extra of any alarm.
		mydateid = DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime());
		TextView txt_notes_date = (TextView) getActivity().findViewById(R.id.txt_notes_date);
		txt_notes_date.setText("" + mydateid);

		// Must run after InitUi and after edit_notes is assigned, because the listeners use those
		// fields.
		InitAction();
		MainActivity.getHeader().getAddbutton().setVisibility(View.VISIBLE);
		// Save handler: empty note text only shows a toast; otherwise it gathers the flags,
		// schedules a reminder if checked, writes the row and returns to the previous screen.
		MainActivity.getHeader().getAddbutton().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String dates = "";
				String times = "";
				int reminderidint = 0;
				if (edit_notes.getText().toString().equals("")) {
					Toast.makeText(getActivity(), "Please Enter Notes", Toast.LENGTH_LONG).show();
				} else {
					if (check_box_lock_add.isChecked()) {
						lockstatus = 1;
					} else {
						lockstatus = 0;
					}
					if (check_add_notes_reminder.isChecked()) {
						reminderstatus = 1;
						date.getText().toString();
						time.getText().toString();

						dates = date.getText().toString();
						times = time.getText().toString();

						// Builds a numeric id from the second and third '-'-separated parts of the
						// date text followed by the time without ':'. With date text 2024-05-07
						// and time 09:30 the id is 05070930, parsed to 5070930. Month, day, hour
						// and minute give at most eight digits, so the id fits an int. The date
						// and time texts must split this way or parsing throws.
						reminderid = date.getText().toString().split("-")[1] + date.getText().toString().split("-")[2] + time.getText().toString().replace(":", "");
						reminderidint = Integer.parseInt(reminderid);
						Log.d("reminderid", "AAA " + reminderid);
						SetReminder(dates, times, reminderid);

					} else {
						reminderstatus = 0;
					}

					// Without a reminder, dates and times stay empty and the reminder id is 0.
					databaseHandler.Add_Notes("1", mydateid, edit_notes.getText().toString(), reminderstatus + "", dates, times, favourite + "", reminderidint, "blue", trashcan + "", lockstatus + "", "notes", "", "");

					getActivity().onBackPressed();

				}

			}
		});
	}

	@Override
	public void onDestroyView() {
		// Closes the handler opened in onActivityCreated, so each view creation opens it and each
		// view destruction closes it.
		databaseHandler.close();
		super.onDestroyView();
	}

	private void InitAction() {

		// The popup panel is shown by the password icon and hidden by this done label; note
		// editing is disabled while the panel is up.
		txt_done_searchlayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				popup.startAnimation(animHide);
				popup.setVisibility(View.GONE);
				edit_notes.setEnabled(true);
			}
		});

		img_entpass.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				popup.setVisibility(View.VISIBLE);
				popup.startAnimation(animShow);
				edit_notes.setEnabled(false);
			}
		});

		// Reopens the picker to change a chosen time; the lock and reminder boxes stay disabled
		// until a dialog button enables them again.
		txt_add_select_datetime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				check_box_lock_add.setEnabled(false);
				check_add_notes_reminder.setEnabled(false);
				ShowDrumDialog();
			}
		});

		// Checking opens the picker and reveals the chosen date-time label. Unchecking hides it,
		// including the programmatic uncheck from the picker's cancel button.
		check_add_notes_reminder.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked == true) {
					check_box_lock_add.setEnabled(false);
					check_add_notes_reminder.setEnabled(false);
					ShowDrumDialog();
					txt_add_select_datetime.setVisibility(View.VISIBLE);
				} else {
					txt_add_select_datetime.setVisibility(View.GONE);
				}
			}
		});

		// Asks for a password only when none is stored; if one is already saved, checking just
		// marks the note to be locked at save.
		check_box_lock_add.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked == true) {
					if (pref.getPassword(getActivity()).equals("")) {
						check_box_lock_add.setEnabled(false);
						check_add_notes_reminder.setEnabled(false);
						ShowEnterPasswordDialog();
					}
				}
			}
		});

		check_box_favourite_add.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked == true) {
					favourite = 1;
				} else {
					favourite = 0;
				}
			}
		});

	}

	/**
	 * Must run before InitAction, whose listeners use the views found here.
	 */
	private void InitUi() {
		img_entpass = (ImageView) getActivity().findViewById(R.id.img_entpassnkk);
		txt_done_searchlayout = (TextView) getActivity().findViewById(R.id.txt_done_searchlayout);
		popup = (TransparentPanel) getActivity().findViewById(R.id.panel_searchlayout);
		animShow = AnimationUtils.loadAnimation(getActivity(), R.anim.popup_show);
		animHide = AnimationUtils.loadAnimation(getActivity(), R.anim.popup_hide);
		check_add_notes_reminder = (CheckBox) getActivity().findViewById(R.id.check_add_notes_reminder);

		check_box_lock_add = (CheckBox) getActivity().findViewById(R.id.check_box_lock_add);

		check_box_favourite_add = (CheckBox) getActivity().findViewById(R.id.check_box_favourite_add);

		txt_add_select_datetime = (TextView) getActivity().findViewById(R.id.txt_add_select_datetime);
	}

	/**
	 * Builds a non-cancellable dialog for setting a password; its three fields and two buttons
	 * come from the dialog's own layout, not the activity.
	 */
	protected void ShowEnterPasswordDialog() {
		dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.password_enter_dialog);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.setCancelable(false);
		dialog.show();
		edit_pass = (EditText) dialog.findViewById(R.id.dr_start_location);
		edit_confirm_pass = (EditText) dialog.findViewById(R.id.dr_enteramount);

		dr_secretnumb = (EditText) dialog.findViewById(R.id.dr_secretnumb);

		dr_btn_submit = (Button) dialog.findViewById(R.id.dr_btn_submit);
		dr_btn_cancel = (Button) dialog.findViewById(R.id.dr_btn_cancel);

		dr_btn_submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				password = edit_pass.getText().toString();
				confirmpassword = edit_confirm_pass.getText().toString();
				String secretnumber = dr_secretnumb.getText().toString();
				// All three fields are required and the two passwords must match; only then are
				// the secret number and password stored and the boxes enabled again.
				if (password.equals("") || confirmpassword.equals("") || secretnumber.equals("")) {
					Toast.makeText(getActivity(), "Please Enter All fields", Toast.LENGTH_LONG).show();

				} else if (!password.equals(confirmpassword)) {
					Toast.makeText(getActivity(), "Password does not match", Toast.LENGTH_LONG).show();
				} else {
					pref.insertpasswordmail(getActivity(), secretnumber, password);
					dialog.dismiss();
					check_box_lock_add.setEnabled(true);
					check_box_lock_add.setEnabled(true);
					check_add_notes_reminder.setEnabled(true);
				}

			}
		});

		dr_btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// If the user backs out without storing a password, the lock box is unchecked, so
				// the note is saved unlocked.
				if (pref.getPassword(getActivity()).equals("")) {
					check_box_lock_add.setChecked(false);
				}
				dialog.dismiss();
				check_box_lock_add.setEnabled(true);
				check_add_notes_reminder.setEnabled(true);
			}
		});
	}

	/**
	 * Non-cancellable picker dialog that starts at the current date and time; its listeners copy
	 * each picker change into the date and time labels.
	 */
	private void ShowDrumDialog() {

		dialog = new Dialog(getActivity());
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.drumpicker_dialog);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.setCancelable(false);
		dialog.show();

		// The formats put zero-padded numbers between unit strings from resources; the save
		// handler and SetReminder later split these texts on '-' and ':'.
		final String TIME_FORMAT = "%02d" + getString(R.string.hour) + "%02d" + getString(R.string.minitue);

		final String DATE_FORMAT = "%04d" + getString(R.string.year) + "%02d" + getString(R.string.month) + "%02d" + getString(R.string.day);

		final Calendar calendar = Calendar.getInstance();

		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minitue = calendar.get(Calendar.MINUTE);
		Log.d("day   ", "PHKKK " + day);

		time = (TextView) dialog.findViewById(R.id.time);
		time.setText(String.format(TIME_FORMAT, hour, minitue));

		// The time picker is set to the current hour and minute, matching the label just written.
		TimeDrumPicker tPicker = (TimeDrumPicker) dialog.findViewById(R.id.timepicker);
		tPicker.setHour(hour);
		tPicker.setMinitue(minitue);
		tPicker.setOnTimeChangedListener(new OnTimeChangedListener() {

			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {

				time.setText(String.format(TIME_FORMAT, hourOfDay, minute));
			}
		});
		date = (TextView) dialog.findViewById(R.id.date);
		// Calendar months are zero-based; the shown date uses 1-based months
		date.setText(String.format(DATE_FORMAT, year, month + 1, day));

		DateDrumPicker dPicker = (DateDrumPicker) dialog.findViewById(R.id.datepicker);

		dPicker.setOnDateChangedListener(new OnDateChangedListener() {

			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				date.setText(String.format(DATE_FORMAT, year, monthOfYear + 1, dayOfMonth));

			}
		});

		Button button_ok_add = (Button) dialog.findViewById(R.id.button_ok_add);
		Button button_ok_cancel = (Button) dialog.findViewById(R.id.button_ok_cancel);

		button_ok_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// reminderstatus still 0 means no time was ever confirmed, so cancelling turns the
				// reminder off. Otherwise the earlier choice is kept.
				if (reminderstatus == 0) {
					txt_add_select_datetime.setText(date.getText().toString() + " , " + time.getText().toString());
					reminderstatus = 0;
					check_add_notes_reminder.setChecked(false);
				} else {
					reminderstatus = 1;
				}
				// Either way the dialog closes, and the two boxes disabled when it opened are
				// enabled again.
				dialog.dismiss();
				check_box_lock_add.setEnabled(true);
				check_add_notes_reminder.setEnabled(true);
			}
		});
		button_ok_add.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Confirming copies the picked values into the visible label and sets
				// reminderstatus to 1, which the cancel button checks when the dialog is opened
				// again.
				txt_add_select_datetime.setText(date.getText().toString() + " , " + time.getText().toString());
				reminderstatus = 1;
				dialog.dismiss();
				check_box_lock_add.setEnabled(true);
				check_add_notes_reminder.setEnabled(true);
			}
		});

	}

	/**
	 * Parses the same texts the labels show, rebuilds a local-time Calendar and schedules a
	 * broadcast to SampleAlarmReceiver that carries the note text, id and creation stamp.
	 */
	private void SetReminder(String reminderdate, String remindertime, String reminderid) {


		String[] splits = remindertime.split(":");
		String[] splitsdate = reminderdate.split("-");

		// Spaces are stripped before parsing; any other non-digit text left in a part makes
		// Integer.parseInt throw.
		String years = splitsdate[0].replace(" ", "");
		String months = splitsdate[1].replace(" ", "");
		String dates = splitsdate[2].replace(" ", "");

		String hours = splits[0].replace(" ", "");
		String minutes = splits[1].replace(" ", "");

		int year = Integer.parseInt(years);
		// Calendar months are zero-based
		int month = Integer.parseInt(months) - 1;
		int date = Integer.parseInt(dates);
		int hour = Integer.parseInt(hours);
		int minute = Integer.parseInt(minutes);

		Log.d("yearkk", "AA " + year);
		Log.d("month", "AA " + month);
		Log.d("date", "AA " + date);
		Log.d("hour", "AA " + hour);
		Log.d("minute", "AA " + minute);

		AlarmManager objAlarmManager = (AlarmManager) getActivity().getSystemService(getActivity().ALARM_SERVICE);

		Calendar objCalendar = Calendar.getInstance();

		// Seconds and milliseconds are zeroed so the alarm fires at the start of the chosen
		// minute.
		objCalendar.set(Calendar.YEAR, year);
		objCalendar.set(Calendar.MONTH, month);
		objCalendar.set(Calendar.DATE, date);
		objCalendar.set(Calendar.HOUR_OF_DAY, hour);
		objCalendar.set(Calendar.MINUTE, minute);
		objCalendar.set(Calendar.SECOND, 0);
		objCalendar.set(Calendar.MILLISECOND, 0);
		// Parses the same id string the save handler parsed, so the stored reminder id and the
		// request code agree.
		int id = Integer.parseInt(reminderid);
		Log.d("idd", "AA " + id);

		Intent alamShowIntent = new Intent(getActivity(), SampleAlarmReceiver.class);
		alamShowIntent.putExtra("content", edit_notes.getText().toString() + "");
		alamShowIntent.putExtra("id", id + "");
		alamShowIntent.putExtra("datetime", mydateid + "");
		alamShowIntent.putExtra("category", "time_remind");

		// The reminder id is the request code, as for every other scheduler and canceller, so each
		// note keeps its own alarm. FLAG_UPDATE_CURRENT puts this note's extras into an existing
		// alarm intent of the same id.
		PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(getActivity(), id, alamShowIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		Calendar systemcalender = Calendar.getInstance();
		long systemtimesinmillisecond = systemcalender.getTimeInMillis();
		long calendertimeinmsec = objCalendar.getTimeInMillis();

		// Only a time still in the future is scheduled; a past time is skipped silently, although
		// the note is still saved with the reminder flag set.
		if (calendertimeinmsec > systemtimesinmillisecond) {
			Toast.makeText(getActivity(), "iddd" + id, Toast.LENGTH_LONG).show();
			objAlarmManager.set(AlarmManager.RTC_WAKEUP, objCalendar.getTimeInMillis(), alarmPendingIntent);
		}
	}
}
