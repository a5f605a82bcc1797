/*
 * Edits one stored note taken from a shared list. onActivityCreated copies the note's fields into
 * widgets that it looks up through the activity, and turns the shared header's add button into a
 * done action. It then opens the database and attaches the widget listeners. The note's flags live
 * in int fields that the listeners and the picker dialog change, and the done click writes them
 * back through updateNotes. Alarms are broadcasts to SampleAlarmReceiver whose request code is the
 * note's reminder id, so SetReminder, RestoreReminder and CancelNotification all address one alarm
 * per note. Archiving writes to the database at once and cancels or restores that alarm.
 */
package com.jalmelia.fragment;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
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
import com.entity.ShowDataEntity;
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
import java.util.ArrayList;
import java.util.Calendar;

import jp.dip.sys1.android.drumpicker.lib.DateDrumPicker;
import jp.dip.sys1.android.drumpicker.lib.TimeDrumPicker;

/**
 * listdata and position are set through the argument constructor, which also keeps them in the
 * arguments, so a fragment re-created by the system reads them back there.
 */
@SuppressLint("ValidFragment")
public class EditNotesFragment extends Fragment {

	/**
	 * Only inflates the layout; every widget is found later through getActivity(), so this view
	 * must be attached to the activity before onActivityCreated looks them up.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.addnotes, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast is unchecked: the Bundle holds whatever list was stored under that key, and
		// position is read back along with it.
		if (listdata == null) {
			listdata = (ArrayList<ShowDataEntity>) getArguments().getSerializable("listdata");
			position = getArguments().getInt("position");
		}

		// The ad view lives in the activity's hierarchy, and a default request is loaded each time
		// the fragment is set up.
		AdView adView = (AdView) getActivity().findViewById(R.id.adViewnn);
		AdRequest adRequestn = new AdRequest.Builder().build();
		adView.loadAd(adRequestn);

		// Must run before the lines below, which read edit_notes, the check boxes and
		// txt_add_select_datetime from the fields it fills.
		InitUi();
		TextView txt_notes_date = (TextView) getActivity().findViewById(
				R.id.txt_notes_date);
		txt_notes_date.setText(""+listdata.get(position).getDateid());

		edit_notes.setText(""+listdata.get(position).getContent());
		// The stored flags are strings, so parseInt throws on anything that is not an integer; "1"
		// checks the matching box and any other number leaves it clear.
		favourite = Integer.parseInt(listdata.get(position).getFavourite());
		lockstatus = Integer.parseInt(listdata.get(position).getLockstatus());
		reminderstatus = Integer.parseInt(listdata.get(position)
				.getReminderstatus());

		if (favourite == 1) {
			check_box_favourite_add.setChecked(true);
		}

		if (lockstatus == 1) {
			check_box_lock_add.setChecked(true);
		}
		if (reminderstatus == 1) {
			// These setChecked calls run before InitAction attaches listeners, so loading a note
			// with a reminder opens no picker dialog and loading an archived note writes nothing
			// to the database.
			check_add_notes_reminder.setChecked(true);

			txt_add_select_datetime.setVisibility(View.VISIBLE);
			// Stored date and time are joined with a comma, and the done click splits the text at
			// that comma again.
			txt_add_select_datetime.setText(listdata.get(position)
					.getReminderdate()
					+ ","
					+ listdata.get(position).getRemindertime());

			txt_add_select_datetime.setText(listdata.get(position)
					.getReminderdate()
					+ ","
					+ listdata.get(position).getRemindertime());
		} else {
			txt_add_select_datetime.setVisibility(View.GONE);
		}

		int archive = Integer.parseInt(listdata.get(position).getArchive());
		// An archived note hides both reminder widgets, so its reminder can't be edited until it
		// is unarchived.
		if (archive == 1) {
			txt_add_select_datetime.setVisibility(View.GONE);
			check_add_notes_reminder.setVisibility(View.GONE);
			check_box_archive_add.setChecked(true);
		}

		// No widget edits this flag; it is carried through unchanged to updateNotes.
		trashcan = Integer.parseInt(listdata.get(position).getTrashcan());
		// The header is shared through MainActivity, so changes made here stay in place after this
		// fragment is gone unless other code resets them.
		MainActivity.getHeader().getAddbutton().setVisibility(View.VISIBLE);
		MainActivity.getHeader().getAddbutton()
				.setBackgroundResource(R.drawable.ic_action_done);
		MainActivity.getHeader().getHeader_Second_Button()
				.setVisibility(View.GONE);
		MainActivity.getHeader().getAddbutton()
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Both branches below keep the note's stored reminder id, so an unchecked
						// reminder can still be set again under its own id.
						int reminderidint = 0;
						mydateid = DateFormat.getDateTimeInstance().format(
								Calendar.getInstance().getTime());
						// Save Details Here
						if (edit_notes.getText().toString().equals("")) {
							Toast.makeText(getActivity(), "Please Enter Notes",
									Toast.LENGTH_LONG).show();
							return;
						} else {
							if (check_box_lock_add.isChecked()) {
								lockstatus = 1;
							} else {
								lockstatus = 0;
							}

							if (check_add_notes_reminder.isChecked()) {

								reminderstatus = 1;
								String fullsetdate = txt_add_select_datetime
										.getText().toString();

								// Splits at commas: text "A,B" gives dates "A" and times "B"; text
								// with no comma makes the [1] index throw.
								dates = fullsetdate.split(",")[0];
								times = fullsetdate.split(",")[1];

								// The note's stored reminder id is reused, so the new alarm
								// replaces the one with the same request code.
								reminderidint = Integer.parseInt(listdata.get(
										position).getReminderid());

								Log.d("reminderid", "AAA " + reminderid);
								// An archived note keeps its reminder without an alarm until it
								// leaves the archive.
								if (!check_box_archive_add.isChecked()) {
									SetReminder(dates, times, listdata.get(
											position).getReminderid());
								}
							} else {
								// With the reminder unchecked, dates and times keep whatever they
								// held before, which is "" unless an earlier click in this view
								// set them.
								reminderstatus = 0;
								reminderidint = Integer.parseInt(listdata.get(
										position).getReminderid());
								// Cancels only when the stored status is "1", that is, when an
								// alarm could have been set for this note.
								if (listdata.get(position).getReminderstatus()
										.equals("1")) {
									CancelNotification(getActivity(), reminderidint);
								}
							}
						}

						// Rewrites the note row found by its date id with every field, using fixed
						// values for the color and the type.
						databaseHandler.updateNotes("1",
								listdata.get(position).getDateid(),
								edit_notes.getText().toString(), ""
								+ reminderstatus, dates, times,
								"" + favourite, reminderidint,
								"blue", "" + trashcan, ""
										+ lockstatus, "notes", "", "");

						// Leaves the editor once the row is written.
						getActivity().onBackPressed();
					}
				});

		try {
			// Assigned after the done listener above is attached, but before any click can reach
			// it, since clicks are delivered later on the main thread.
			databaseHandler = new DatabaseHandler(getActivity());
			databaseHandler.createdatabase();
		} catch (IOException e) {
			// A failed copy becomes an Error, which stops the app instead of continuing without a
			// database.
			throw new Error("Unable to create database");
		}
		try {
			databaseHandler.opendatabase();
		} catch (SQLException sqle) {
			throw sqle;
		}

		// Listeners are attached last so that the setChecked calls made while loading don't fire
		// them.
		InitAction();
	}

	@Override
	public void onDestroyView() {
		// Pairs with opendatabase in onActivityCreated; the handler is created again when the view
		// is rebuilt.
		databaseHandler.close();
		super.onDestroyView();
	}

	private void InitAction() {

		// Hides the sliding panel and lets the user edit the note text again.
		txt_done_searchlayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				popup.startAnimation(animHide);
				popup.setVisibility(View.GONE);
				edit_notes.setEnabled(true);
			}
		});
		img_entpassnkk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// While the panel is shown, the note text can't be edited.
				popup.setVisibility(View.VISIBLE);
				popup.startAnimation(animShow);
				edit_notes.setEnabled(false);
			}
		});

		txt_add_select_datetime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The lock box stays disabled until one of the picker dialog's buttons enables it
				// again.
				check_box_lock_add.setEnabled(false);

				ShowDrumDialog(txt_add_select_datetime.getText().toString());
			}
		});

		check_add_notes_reminder
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Both boxes are disabled while the picker is open, and the dialog can't
						// be cancelled, so only its two buttons close it and enable them again.
						if (isChecked) {
							check_box_lock_add.setEnabled(false);

							check_add_notes_reminder.setEnabled(false);
							ShowDrumDialog(txt_add_select_datetime.getText()
									.toString());
							txt_add_select_datetime.setVisibility(View.VISIBLE);

						} else {
							txt_add_select_datetime.setVisibility(View.GONE);
						}
					}
				});

		// Archive changes go to the database at once, not on the done click, and they follow the
		// stored reminder status rather than the current check box.
		check_box_archive_add
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							Toast.makeText(getActivity(),
									"Reminder will be disable",
									Toast.LENGTH_SHORT).show();

							// Archiving cancels the stored alarm; unarchiving below schedules it
							// again from the stored date and time.
							databaseHandler.updateArchivevalue(listdata.get(
									position).getDateid(), 1);

							if (listdata.get(position).getReminderstatus()
									.equals("1")) {
								CancelNotification(
										getActivity(),
										Integer.parseInt(listdata.get(position)
												.getReminderid()));

							}

						} else {

							databaseHandler.updateArchivevalue(
									listdata.get(position).getDateid(), 0);

							if (listdata.get(position).getReminderstatus()
									.equals("1")) {
								RestoreReminder();

							}

						}
					}
				});

		check_box_lock_add
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							// A lock with no saved password opens the password dialog, and the
							// reminder box is disabled until that dialog closes.
							if (pref.getPassword(getActivity()).equals("")) {

								check_add_notes_reminder.setEnabled(false);
								ShowEnterPasswordDialog();
							}
						}
					}
				});

		check_box_favourite_add
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						if (isChecked) {
							// Kept only in memory; the done click writes it out.
							favourite = 1;
						} else {
							favourite = 0;
						}
					}
				});
	}

	/**
	 * Every lookup goes through the activity's hierarchy; the archive box is shown because this
	 * layout serves editing here.
	 */
	private void InitUi() {
		img_entpassnkk = (ImageView) getActivity().findViewById(
				R.id.img_entpassnkk);
		txt_done_searchlayout = (TextView) getActivity().findViewById(
				R.id.txt_done_searchlayout);

		popup = (TransparentPanel) getActivity().findViewById(
				R.id.panel_searchlayout);
		animShow = AnimationUtils.loadAnimation(getActivity(),
				R.anim.popup_show);
		animHide = AnimationUtils.loadAnimation(getActivity(),
				R.anim.popup_hide);

		edit_notes = (LinedEditText) getActivity().findViewById(R.id.edit_notes);

		check_add_notes_reminder = (CheckBox) getActivity().findViewById(
				R.id.check_add_notes_reminder);
		check_box_lock_add = (CheckBox) getActivity().findViewById(
				R.id.check_box_lock_add);
		check_box_favourite_add = (CheckBox) getActivity().findViewById(
				R.id.check_box_favourite_add);

		txt_add_select_datetime = (TextView) getActivity().findViewById(
				R.id.txt_add_select_datetime);
		check_box_archive_add = (CheckBox) getActivity().findViewById(
				R.id.check_box_archive_add);
		check_box_archive_add.setVisibility(View.VISIBLE);

	}

	/**
	 * The dialog can't be cancelled, so it closes only through submit or cancel.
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

				// All three fields must be filled and both passwords must be equal; "ab", "ab",
				// "7" saves, while "ab", "ac", "7" shows the mismatch toast.
				if (password.equals("") || confirmpassword.equals("")
						|| secretnumber.equals("")) {
					Toast.makeText(getActivity(), "Please Enter All fields",
							Toast.LENGTH_LONG).show();

				} else if (!password.equals(confirmpassword)) {
					Toast.makeText(getActivity(), "Password does not match",
							Toast.LENGTH_LONG).show();
				} else {
					// Only a valid entry stores the values, closes the dialog and enables the
					// reminder box again.
					pref.insertpasswordmail(getActivity(), secretnumber,
							password);
					dialog.dismiss();
					check_add_notes_reminder.setEnabled(true);
				}
			}
		});
		dr_btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel clears the lock only when no password has been saved, so the lock can't
				// stay checked without one.
				if (pref.getPassword(getActivity()).equals("")) {
					check_box_lock_add.setChecked(false);
				}
				dialog.dismiss();
				check_add_notes_reminder.setEnabled(true);
			}
		});
	}

	private void ShowDrumDialog(String dateText) {
		dialog = new Dialog(getActivity());
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.drumpicker_dialog);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.setCancelable(false);

		dialog.show();

		// Hour 9 and minute 5 format as "09" and "05", each followed by its unit string from
		// resources.
		final String TIME_FORMAT = "%02d" + getString(R.string.hour) + "%02d"
				+ getString(R.string.minitue);
		final String DATE_FORMAT = "%04d" + getString(R.string.year) + "%02d"
				+ getString(R.string.month) + "%02d" + getString(R.string.day);

		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar months start at 0, hence the +1 when the date is shown: March is 2 here and
		// prints as 03.
		int month = calendar.get(Calendar.MONTH);
		int daynew = calendar.get(Calendar.DATE);

		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minitue = calendar.get(Calendar.MINUTE);

		time = (TextView) dialog.findViewById(R.id.time);
		time.setText(String.format(TIME_FORMAT, hour, minitue));
		TimeDrumPicker tPicker = (TimeDrumPicker) dialog.findViewById(R.id.timepicker);
		// The time drum starts at the current hour and minute, matching the text set above.
		tPicker.setHour(hour);
		tPicker.setMinitue(minitue);
		tPicker.setOnTimeChangedListener(new OnTimeChangedListener() {

			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay,
					int minute) {
				time.setText(String.format(TIME_FORMAT, hourOfDay, minute));
			}
		});
		date = (TextView) dialog.findViewById(R.id.date);
		date.setText(String.format(DATE_FORMAT, year, month + 1, daynew));
		DateDrumPicker dPicker = (DateDrumPicker) dialog.findViewById(R.id.datepicker);
		dPicker.setOnDateChangedListener(new OnDateChangedListener() {

			@Override
			public void onDateChanged(DatePicker view, int year,
					int monthOfYear, int dayOfMonth) {
				// The listener also gets a zero-based month, so the same +1 is applied.
				date.setText(String.format(DATE_FORMAT, year, monthOfYear + 1,
						dayOfMonth));
			}
		});

		Button button_ok_add = (Button) dialog.findViewById(R.id.button_ok_add);
		Button button_ok_cancel = (Button) dialog.findViewById(R.id.button_ok_cancel);

		button_ok_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// While reminderstatus is 0, no date was ever confirmed, so cancelling turns the
				// reminder off; otherwise the earlier choice stands.
				if (reminderstatus == 0) {
					txt_add_select_datetime.setText(date.getText().toString()
							+ " , " + time.getText().toString());
					reminderstatus = 0;
					check_add_notes_reminder.setChecked(false);
				} else {
					reminderstatus = 1;
				}

				// Both buttons enable the lock and reminder boxes again, which were disabled when
				// the dialog opened.
				dialog.dismiss();
				check_box_lock_add.setEnabled(true);
				check_add_notes_reminder.setEnabled(true);
			}
		});
		button_ok_add.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Writes "date , time"; split at the comma on save, this gives dates ending in a
				// space and times starting with one.
				txt_add_select_datetime.setText(date.getText().toString()
						+ " , " + time.getText().toString());
				// Marks a confirmed choice, so a later cancel in this dialog keeps the reminder
				// on.
				reminderstatus = 1;
				dialog.dismiss();
				check_box_lock_add.setEnabled(true);
				check_add_notes_reminder.setEnabled(true);
			}
		});

	}

	/**
	 * Panel shown by the lock image and hidden by the done text, each with its own animation.
	 */
	TransparentPanel popup;
	Animation animShow, animHide;
	Spinner spinnercat_search, spinnertype_search;

	String[] strarycat;

	String[] strarytype;

	int categorypos = 0;
	int typepos = 0;

	String category, type, notes;

	ImageView img_entfav, img_enttrashcan, img_entpassnkk, img_entpass;
	TextView txt_done_searchlayout;
	/**
	 * Flags are 0 or 1 here, parsed from the note's strings and written back as strings on save.
	 */
	int trashcan = 0;
	int favourite = 0;
	EditText edit_pass, edit_confirm_pass, dr_secretnumb;
	CheckBox check_box_archive_add;
	String password, confirmpassword;
	Button dr_btn_submit, dr_btn_cancel;
	TextView time, date;
	TextView txt_add_select_datetime;
	CheckBox check_add_notes_reminder, check_box_lock_add,
			check_box_favourite_add;
	int lockstatus = 0;
	int reminderstatus = 0;

	SavedSharedPrefrence pref = new SavedSharedPrefrence();

	LinedEditText edit_notes;
	/**
	 * Shared by both dialogs; the button listeners read this field when clicked, so they dismiss
	 * whichever dialog it holds at that moment.
	 */
	Dialog dialog;
	DatabaseHandler databaseHandler;

	/**
	 * The edited note is always listdata.get(position), so the list must still hold it at that
	 * index.
	 */
	ArrayList<ShowDataEntity> listdata;
	int position;
	/**
	 * Set by the done click and passed to updateNotes as the reminder date and time.
	 */
	String dates = "", times = "", mydateid, reminderid;
	private void SetReminder(String reminderdate, String remindertime,
			String reminderid) {

		// The time is split at ":" and the date at "-", and spaces are stripped from every part: "
		// 14:05" gives hour 14 and minute 5.
		String[] splits = remindertime.split(":");

		String[] splitsdate = reminderdate.split("-");
		String years = splitsdate[0].replace(" ", "");
		String months = splitsdate[1].replace(" ", "");
		String dates = splitsdate[2].replace(" ", "");

		String hours = splits[0].replace(" ", "");

		String minutes = splits[1].replace(" ", "");

		int year = Integer.parseInt(years);
		// Calendar months are zero-based, so a parsed month of 4 becomes 3.
		int month = Integer.parseInt(months) - 1;
		int date = Integer.parseInt(dates);
		int hour = Integer.parseInt(hours);
		int minute = Integer.parseInt(minutes);

		Log.d("year", "AA " + year);
		Log.d("month", "AA " + month);
		Log.d("date", "AA " + date);
		Log.d("hour", "AA " + hour);
		Log.d("minute", "AA " + minute);

		AlarmManager objAlarmManager = (AlarmManager) getActivity()
				.getSystemService(Context.ALARM_SERVICE);
		// Starts from the current time, and each field is then overwritten; seconds and
		// milliseconds are zeroed so the alarm fires at the start of the minute.
		Calendar objCalendar = Calendar.getInstance();

		objCalendar.set(Calendar.YEAR, year);
		objCalendar.set(Calendar.MONTH, month);
		objCalendar.set(Calendar.DAY_OF_MONTH, date);

		objCalendar.set(Calendar.HOUR_OF_DAY, hour);
		objCalendar.set(Calendar.MINUTE, minute);
		objCalendar.set(Calendar.SECOND, 0);
		objCalendar.set(Calendar.MILLISECOND, 0);
		int id = Integer.parseInt(reminderid);

		Log.d("idd", "AA " + id);

		Intent alamShowIntent = new Intent(getActivity(),
				SampleAlarmReceiver.class);
		// The receiver gets the note text as it is on screen, the reminder id as a string, and the
		// note's date id.
		alamShowIntent.putExtra("content", ""+edit_notes.getText().toString());
		alamShowIntent.putExtra("id", id + "");
		alamShowIntent.putExtra("datetime", listdata.get(position).getDateid()
				+ "");

		// The reminder id is the request code, so CancelNotification can find this alarm with a
		// bare intent: intent matching ignores extras. FLAG_UPDATE_CURRENT puts this note's extras
		// into an alarm intent that already exists.
		PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(
				getActivity(), id, alamShowIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		Calendar systemcalender = Calendar.getInstance();
		long systemtimesinmillisecond = systemcalender.getTimeInMillis();
		long calendertimeinmsec = objCalendar.getTimeInMillis();

		// Only schedule reminders that lie in the future
		if (calendertimeinmsec > systemtimesinmillisecond) {
			objAlarmManager.set(AlarmManager.RTC_WAKEUP,
					objCalendar.getTimeInMillis(), alarmPendingIntent);
		}
	}

	/**
	 * Builds an intent with the same receiver and the same request code as the one the alarm was
	 * set with, so cancel finds the alarm; any exception is printed and ignored.
	 */
	public void CancelNotification(Context ctx, int notifyId) {
		try {
			Intent intent = new Intent(ctx, SampleAlarmReceiver.class);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx,
					notifyId, intent, 0);
			AlarmManager alarmManager = (AlarmManager) ctx
					.getSystemService(Context.ALARM_SERVICE);
			alarmManager.cancel(pendingIntent);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the stored date, time and content of the note rather than the on-screen text, and
	 * parses them the same way SetReminder does.
	 */
	protected void RestoreReminder() {
		try {
			
		
		String reminderdate = listdata.get(position).getReminderdate();
		String remindertime = listdata.get(position).getRemindertime();

		String[] splits = remindertime.split(":");

		String[] splitsdate = reminderdate.split("-");
		String years = splitsdate[0].replace(" ", "");
		String months = splitsdate[1].replace(" ", "");
		String dates = splitsdate[2].replace(" ", "");

		String hours = splits[0].replace(" ", "");

		String minutes = splits[1].replace(" ", "");

		int year = Integer.parseInt(years);
		int month = Integer.parseInt(months) - 1;
		int date = Integer.parseInt(dates);
		int hour = Integer.parseInt(hours);
		int minute = Integer.parseInt(minutes);

		Log.d("year", "AA " + year);
		Log.d("month", "AA " + month);
		Log.d("date", "AA " + date);
		Log.d("hour", "AA " + hour);
		Log.d("minute", "AA " + minute);

		AlarmManager objAlarmManager = (AlarmManager) getActivity()
				.getSystemService(Context.ALARM_SERVICE);
		Calendar objCalendar = Calendar.getInstance();

		objCalendar.set(Calendar.YEAR, year);
		objCalendar.set(Calendar.MONTH, month);
		objCalendar.set(Calendar.DAY_OF_MONTH, date);

		objCalendar.set(Calendar.HOUR_OF_DAY, hour);
		objCalendar.set(Calendar.MINUTE, minute);
		objCalendar.set(Calendar.SECOND, 0);
		objCalendar.set(Calendar.MILLISECOND, 0);
		String idstring = listdata.get(position).getReminderid();
		int id = Integer.parseInt(idstring);

		Log.d("idd", "AA " + id);

		Intent alamShowIntent = new Intent(getActivity(),
				SampleAlarmReceiver.class);
		alamShowIntent.putExtra("content", listdata.get(position).getContent()+ "");
		alamShowIntent.putExtra("id", id + "");
		// Unlike SetReminder, this intent also carries a category extra.
		alamShowIntent.putExtra("category", "time_remind");
		alamShowIntent.putExtra("datetime", listdata.get(position).getDateid()
				+ "");

		// With flags 0, an existing matching PendingIntent is returned with its old extras, so the
		// receiver may see the values it was first created with.
		PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(
				getActivity(), id, alamShowIntent, 0);
		Calendar systemcalender = Calendar.getInstance();
		long systemtimesinmillisecond = systemcalender.getTimeInMillis();
		long calendertimeinmsec = objCalendar.getTimeInMillis();

		// As in SetReminder, a reminder time that has passed is not scheduled again.
		if (calendertimeinmsec > systemtimesinmillisecond) {
			objAlarmManager.set(AlarmManager.RTC_WAKEUP,
					objCalendar.getTimeInMillis(), alarmPendingIntent);
		}
		
		}catch (Exception e) {
			// A missing field or a parse failure only prints the stack trace, and no alarm is set.
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Used by the system when it re-creates the fragment; the fields are then read back from the
	 * arguments in onActivityCreated.
	 */
	public EditNotesFragment() {
	}

	/**
	 * Keeps the shared list and the index of the note being edited, also in the arguments; every
	 * read uses listdata.get(position).
	 */
	public EditNotesFragment(ArrayList<ShowDataEntity> listdata, int position) {
		this.listdata = listdata;
		this.position = position;
		Bundle args = new Bundle();
		// The list is stored as a Serializable, so its elements must be serializable for the
		// arguments to be saved.
		args.putSerializable("listdata", listdata);
		args.putInt("position", position);
		setArguments(args);
	}

	/**
	 * Delegates to the two-argument constructor, which also fills the arguments.
	 */
	public static Fragment newInstance(ArrayList<ShowDataEntity> listdata,
			int position) {
		return new EditNotesFragment(listdata, position);
	}
}
