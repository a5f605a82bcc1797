/*
 * Builds a new checklist note. The user types items, which collect in an in-memory list shown
 * through a static adapter, and can set lock, favourite and reminder options. The note is saved
 * through the header's done button. onActivityCreated does the setup in order: it binds views with
 * InitUi, opens the database, installs the save handler, then wires the other listeners in
 * InitAction. The lock checkbox may open a password dialog and the reminder checkbox opens a
 * date-time drum dialog; both dialogs disable those two checkboxes until one of their buttons
 * turns them back on. On save, the items are joined into two strings, one row is added, and a
 * reminder set in the future is scheduled as an alarm broadcast.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.adapter.CheckListAdapter;
import com.database.DatabaseHandler;
import com.entity.CheckListEntity;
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

public class AddCheckListFragmentActivity extends Fragment {
	 TextView txt_done_searchlayout;
	 TransparentPanel popup;
	 Animation animShow, animHide;
	 Spinner spinnercat_search, spinnertype_search;
	 DatabaseHandler databaseHandler;
	 String[] strarycat, strarytype;
	 String category;
	 String type;
	 int categorypos = 0;
	 int typepos = 0;
	 int trashcan = 0;
	 int favourite = 0;
	EditText edit_checklisttitle;
	EditText edit_text_checklist;
	CheckBox check_add_notes_reminder, check_box_lock_add,
			check_box_favourite_add;
	Dialog dialog;
	EditText edit_pass, edit_confirm_pass, dr_secretnumb;
	Button dr_btn_cancel, dr_btn_submit;
	TextView txt_add_select_datetime;
	String password, confirmpassword;
	LinedEditText edit_notes;
	ImageView img_entfav, img_enttrashcan,image_save_checkliost,image_add_checkliost;
	
	/**
	 * Set to the formatted current date-time on each save. It is the second argument to Add_Notes
	 * and also the alarm's datetime extra, so it must be set before SetReminder runs.
	 */
	String mydateid;
	ListView listView_add_check_list;
	/**
	 * Static, so it outlives this fragment. It is created when the first item is added and wraps
	 * listentity itself, which is why later additions only call notifyDataSetChanged.
	 */
	public static CheckListAdapter adp;
	/**
	 * Items in the order they were entered; this order sets the order of the joined strings
	 * written at save.
	 */
	ArrayList<CheckListEntity> listentity = new ArrayList<CheckListEntity>();
	 int lockstatus = 0;
		/**
		 * The drum dialog's OK button sets this to 1 and its cancel button reads it; a save
		 * recomputes it from the reminder checkbox.
		 */
		int reminderstatus = 0;
		String reminderid;
		SavedSharedPrefrence pref = new SavedSharedPrefrence();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.addchecklist, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// InitUi looks views up through the activity, which works here because the view from
		// onCreateView already exists.
		InitUi();
		try {

			databaseHandler = new DatabaseHandler(getActivity());
			databaseHandler.createdatabase();
		} catch (IOException e) {

			// A failed database copy or creation becomes an Error, which ends the app instead of
			// leaving a fragment with no database.
			throw new Error("Unable to create database");

		}

		try {

			databaseHandler.opendatabase();

		} catch (SQLException sqle) {

			throw sqle;

		}
		// The activity-wide header's add button is reused as this screen's done button, and this
		// replaces any listener it had before.
		MainActivity.getHeader().getAddbutton().setVisibility(View.VISIBLE);
		MainActivity.getHeader().getAddbutton()
				.setBackgroundResource(R.drawable.ic_action_done);
		
		MainActivity.getHeader().getAddbutton()
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// With no reminder, dates and times stay empty and reminderidint stays 0,
						// and these values are still written to the row.
						String dates = "";
						String times = "";
						int reminderidint = 0;
						Calendar c = Calendar.getInstance();
						DateFormat df = DateFormat.getDateTimeInstance();
						mydateid = df.format(c.getTime());
						String checknotes=null;
						String checknotesstatus=null;
						
						// If the list is empty, the click does nothing and shows no message; only
						// a missing title gets a toast.
						if(listentity.size()!=0){
							 if(!edit_checklisttitle.getText().toString().equals(""))
							 {
								 if (check_box_lock_add.isChecked()) {
										lockstatus = 1;
									} else {
										lockstatus = 0;
									}
				 
									// reminder
									// stuff
									if (check_add_notes_reminder.isChecked()) {
										reminderstatus = 1;
										dates = date.getText().toString();
										times = time.getText().toString();
										// Takes the second and third "-"-separated fields of the
										// date label and adds the time label with ":" removed. For
										// example, month 03, day 15 and time 09:30 give
										// "03150930", which parses to 3150930. The same string
										// becomes the alarm's request code.
										reminderid = date.getText().toString().split("-")[1]
												+ date.getText().toString().split("-")[2]
												+ time.getText().toString().replace(":", "");
										reminderidint = Integer.parseInt(reminderid);
										// Runs before the row is written and reads mydateid and
										// the title field, both already current at this point.
										SetReminder(dates, times, reminderid);
										Log.d("reminderid", "AAA "+reminderid);

									} else {
										reminderstatus = 0;
										

									}
					  
										// items and their check states are stored joined by a separator
										for (int i = 0; i < listentity.size(); i++) {
											
											
											// With items "a" and "b" whose states are "0" and "1",
											// checknotes becomes a+separator+b and
											// checknotesstatus becomes 0+separator+1. The same
											// position in each string therefore refers to the same
											// item.
											if(i==0)
											{
												checknotes = listentity.get(i).getTitle();
												checknotesstatus = listentity.get(i).getCheckornot();
											}
											else
											{
												checknotes = checknotes+"rits3025spls"+ listentity.get(i).getTitle();
												checknotesstatus = checknotesstatus + "rits3025spls" + listentity.get(i).getCheckornot();
											}

										}
										 
										// Lock, favourite, trashcan and reminder flags are passed
										// as "0"/"1" strings, while the reminder id is passed as
										// an int.
										databaseHandler.Add_Notes("1",mydateid,
												edit_checklisttitle.getText()
														.toString(),
												reminderstatus + "", dates,
												times, favourite + "",
												reminderidint,
												"blue", trashcan + "",
												lockstatus + "", "checklist",checknotes,checknotesstatus
														);
										Toast.makeText(getActivity(), "Saved",
												Toast.LENGTH_LONG).show();
										// Leaves this screen once the row is stored; onDestroyView
										// then closes the database.
										getActivity().onBackPressed();
			 }
			 else
			 {
				 Toast.makeText(getActivity(), "Please enter title", Toast.LENGTH_SHORT).show();
			 }
							
						}

					}
				});
		MainActivity.getHeader().getHeader_Second_Button()
				.setVisibility(View.GONE);
		edit_checklisttitle=(EditText)getActivity().findViewById(R.id.edit_checklisttitle);
		InitAction();
	}

	@Override
	public void onDestroyView() {
		// Closes the handle opened in onActivityCreated before the view is torn down.
		databaseHandler.close();
		super.onDestroyView();
	}

	private void InitAction() {
		Log.d("clcik", "AA");
		// Hides the popup panel and turns the list back on.
		txt_done_searchlayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				popup.startAnimation(animHide);
				popup.setVisibility(View.GONE);
				listView_add_check_list.setEnabled(true);
			}
		});
		// Shows the popup panel and disables the list while the panel is visible.
		image_save_checkliost.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				popup.setVisibility(View.VISIBLE);
				popup.startAnimation(animShow);
				
				
				
				
				listView_add_check_list.setEnabled(false);
			}
		});

		image_add_checkliost.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 String title =  edit_text_checklist.getText().toString();
				 Log.d("clcik", "AA111");
				 if(!title.equals(""))
				 {
					 int size = listentity.size();
					 Log.d("clcik222", "AA"+title+"    "+size);
					 CheckListEntity ent= new CheckListEntity();
					 // The id is the item's 0-based position at the time it is added.
					 ent.setId(""+size);
					 ent.setTitle(title);
					 // "0" marks a new item as unchecked; this state string is what gets joined at
					 // save.
					 ent.setCheckornot("0");
					 listentity.add(ent);
					 edit_text_checklist.setText("");
					 // The first item creates the adapter over listentity. Later items are already
					 // in that same list, so only a refresh is needed.
					 if(size==0)
					 {
						 Log.d("clcik333", "AA");
						 adp = new CheckListAdapter(getActivity(), listentity,"add");
						 listView_add_check_list.setAdapter(adp);
					 }
					 else
					 {
						 Log.d("clcik444", "AA");
						 adp.notifyDataSetChanged();
					 }
				 }
			}
		});
		// Both checkboxes stay disabled until a drum dialog button turns them back on, so a second
		// dialog cannot be opened over this one.
		txt_add_select_datetime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				 check_box_lock_add.setEnabled(false);
				  check_add_notes_reminder.setEnabled(false);	
				ShowDrumDialog();
			}
		});

		check_add_notes_reminder
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Checking the box opens the picker. If the dialog is cancelled with no
						// date ever confirmed, the box is unchecked again, and this listener then
						// hides the label.
						if (isChecked) {
							 check_box_lock_add.setEnabled(false);
							  check_add_notes_reminder.setEnabled(false);	
							ShowDrumDialog();
							txt_add_select_datetime.setVisibility(View.VISIBLE);

						} else {
							txt_add_select_datetime.setVisibility(View.GONE);

						}
					}
				});

		check_box_lock_add
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							// A password dialog appears only when none is stored yet. Otherwise
							// the box just stays checked, and its state is read at save.
							if (pref
									.getPassword(getActivity())
									.equals("")) {
								 check_box_lock_add.setEnabled(false);
								  check_add_notes_reminder.setEnabled(false);	
								 ShowEnterPasswordDialog();
							}
						}
					}

					
				});
		
		check_box_favourite_add.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// Kept in the favourite field rather than read at save, unlike the lock and
					// reminder boxes.
					favourite = 1;
					

				} else {
					favourite = 0;
					

				}
				
			}
		});
		

	}

	private void InitUi() {

		listView_add_check_list = (ListView) getActivity().findViewById(R.id.listView_add_check_list);
		image_add_checkliost = (ImageView) getActivity().findViewById(R.id.image_add_checkliost);
		image_save_checkliost = (ImageView) getActivity().findViewById(R.id.image_save_checkliost);
		edit_text_checklist = (EditText) getActivity().findViewById(R.id.edit_text_checklist);
		txt_done_searchlayout = (TextView) getActivity().findViewById(R.id.checklist_txt_done_searchlayout);
		popup = (TransparentPanel) getActivity().findViewById(
				R.id.checklist_panel_searchlayout);
		animShow = AnimationUtils.loadAnimation(getActivity(), R.anim.popup_show);
		animHide = AnimationUtils.loadAnimation(getActivity(), R.anim.popup_hide);
		check_add_notes_reminder = (CheckBox) getActivity()
				.findViewById(R.id.checklist_check_add_notes_reminder);
		check_box_lock_add = (CheckBox) getActivity().findViewById(
				R.id.checklist_check_box_lock_add);
		check_box_favourite_add = (CheckBox) getActivity().findViewById(
				R.id.checklist_check_box_favourite_add);
		txt_add_select_datetime = (TextView) getActivity().findViewById(
				R.id.checklist_txt_add_select_datetime);

		 
	}
	protected void ShowEnterPasswordDialog() {

		dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.password_enter_dialog);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.show();
		// The dialog cannot be cancelled, so only its two buttons close it; both of them turn the
		// checkboxes back on.
		dialog.setCancelable(false);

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
				// All three fields must be non-empty and the two passwords must match; otherwise a
				// toast is shown and the dialog stays open.
				if (password.equals("") || confirmpassword.equals("")
						|| secretnumber.equals("")) {
					Toast.makeText(getActivity(), "Please Enter All fields",
							Toast.LENGTH_LONG).show();
				} else if (!password.equals(confirmpassword)) {
					Toast.makeText(getActivity(), "Password does not match",
							Toast.LENGTH_LONG).show();
				} else {

				
					// The secret number is stored together with the password, and the dialog
					// closes only after a successful store.
					pref.insertpasswordmail(getActivity(),
							secretnumber, password);

					dialog.dismiss();

				}
				// These run even when validation failed and the dialog is still showing.
				check_box_lock_add.setEnabled(true);
				  check_add_notes_reminder.setEnabled(true);	

			}
		});
		dr_btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// If still no password is stored, the lock box is unchecked so a save cannot mark
				// the note locked.
				if (pref
						.getPassword(getActivity())
						.toString().equals("")) {
					check_box_lock_add.setChecked(false);
				}
				dialog.dismiss();
				check_box_lock_add.setEnabled(true);
				  check_add_notes_reminder.setEnabled(true);	

			}
		});
	}
	TextView time;
	/**
	 * Labels inside the most recent drum dialog, kept as fields so the save handler can read the
	 * chosen date and time after the dialog closes.
	 */
	TextView date;

	/**
	 * Opens a non-cancellable dialog with time and date drum pickers. Each picker keeps its label
	 * in step with the current choice. OK confirms the choice into txt_add_select_datetime, and
	 * cancel keeps or drops the reminder depending on reminderstatus.
	 */
	private void ShowDrumDialog() {

		dialog = new Dialog(getActivity());
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.drumpicker_dialog);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.setCancelable(false);

		dialog.show();

		// Each number is zero-padded and followed by a unit string from resources; for example,
		// hour 9 and minute 5 become "09", the hour text, "05", then the minute text.
		final String TIME_FORMAT = "%02d" + getString(R.string.hour)
				+ "%02d" + getString(R.string.minitue);
		final String DATE_FORMAT = "%04d" + getString(R.string.year)
				+ "%02d" + getString(R.string.month) + "%02d"
				+ getString(R.string.day);

		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minitue = calendar.get(Calendar.MINUTE);

		time = (TextView) dialog.findViewById(R.id.time);
		// The time label starts at the current hour and minute, which also become the drum's
		// initial position.
		time.setText(String.format(TIME_FORMAT, hour, minitue));

		TimeDrumPicker tPicker = (TimeDrumPicker) dialog
				.findViewById(R.id.timepicker);
		tPicker.setHour(hour);
		tPicker.setMinitue(minitue);

		tPicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay,
					int minute) {
				time.setText(String.format(TIME_FORMAT, hourOfDay, minute));
			}
		});

		// months are shown 1-based; SetReminder converts back
		date = (TextView) dialog.findViewById(R.id.date);
		date.setText(String.format(DATE_FORMAT, year, month + 1, day));

		DateDrumPicker dPicker = (DateDrumPicker) dialog
				.findViewById(R.id.datepicker);
		dPicker.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(DatePicker view, int year,
					int monthOfYear, int dayOfMonth) {
				date.setText(String.format(DATE_FORMAT, year, monthOfYear + 1,
						dayOfMonth));
			}
		});
		// Both buttons close the dialog and turn the lock and reminder checkboxes back on.
		Button button_ok_add = (Button) dialog.findViewById(R.id.button_ok_add);
		Button button_ok_cancel = (Button) dialog
				.findViewById(R.id.button_ok_cancel);
		button_ok_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// reminderstatus still 0 means no date was ever confirmed, so cancelling turns the
				// reminder off. Otherwise the earlier choice is kept.
				if(reminderstatus==0)
				{
					txt_add_select_datetime.setText(date.getText()
						.toString()
						+ " , "
						+ time.getText().toString());
				
				reminderstatus=0;
				check_add_notes_reminder.setChecked(false);
				}
				else
				{
					reminderstatus=1;
				}
				dialog.dismiss();
				 check_box_lock_add.setEnabled(true);
				  check_add_notes_reminder.setEnabled(true);	

			}
		});
		button_ok_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Copies the chosen date and time into the visible label and marks a reminder as
				// confirmed.
				txt_add_select_datetime.setText(date.getText()
						.toString()
						+ " , "
						+ time.getText().toString());
				reminderstatus=1;
				dialog.dismiss();
				 check_box_lock_add.setEnabled(true);
				  check_add_notes_reminder.setEnabled(true);	

			}
		});

	}
	
	/**
	 * Parses the stored date and time labels back into numbers and schedules a wake-up broadcast
	 * to SampleAlarmReceiver carrying the note's title and ids. A time that is not in the future
	 * schedules nothing, even though the note is still saved with its reminder flag set.
	 */
	private void SetReminder(String reminderdate, String remindertime,
			String reminderid) {
	String[] splits = remindertime.split(":");
	String[] splitsdate = reminderdate.split("-");
	
	// Spaces are stripped from each field before parsing, because parseInt rejects them.
	String years = splitsdate[0].replace(" ", "");
	String months =(splitsdate[1].replace(" ", ""));
	String dates=(splitsdate[2].replace(" ", ""));
//	hour
	String hours = splits[0].replace(" ", "");
//	minute
	String minutes = splits[1].replace(" ", "");
	
	int year = Integer.parseInt(years);
	int month = Integer.parseInt(months)-1;
	int date = Integer.parseInt(dates);
	int hour =Integer.parseInt(hours);
	int minute =Integer.parseInt(minutes);
	Log.d("year", "AA "+year);
	Log.d("month", "AA "+month);
	Log.d("date", "AA "+date);
	Log.d("hour", "AA "+hour);
	Log.d("minute", "AA "+minute);
	
	
	
		// getSystemService is called through the activity, and the alarm is set with that context.
		AlarmManager objAlarmManager = (AlarmManager) getActivity().getSystemService(
				getActivity().ALARM_SERVICE);

		Calendar objCalendar = Calendar.getInstance();

		objCalendar.set(Calendar.YEAR, year);
		objCalendar.set(Calendar.MONTH, month);
		objCalendar.set(Calendar.DATE, date);
		objCalendar.set(Calendar.HOUR_OF_DAY, hour);
		objCalendar.set(Calendar.MINUTE, minute);
		// Seconds and milliseconds are zeroed so the alarm fires at the start of the chosen
		// minute, not at the seconds left over from getInstance.
		objCalendar.set(Calendar.SECOND, 0);
		objCalendar.set(Calendar.MILLISECOND, 0);

		int id = Integer.parseInt(reminderid);
		Log.d("idd", "AA "+id);
		Intent alamShowIntent = new Intent(getActivity(),
				SampleAlarmReceiver.class);
		// The receiver gets the title as content, the numeric reminder id, the save time from
		// mydateid and a fixed "time_remind" category.
		alamShowIntent.putExtra("content", "" +edit_checklisttitle.getText().toString());
		alamShowIntent.putExtra("id", "" + id);
		alamShowIntent.putExtra("datetime", "" +mydateid);
		alamShowIntent.putExtra("category", "" + "time_remind");

		// Reminders with the same month, day and time share this request code, so a later set()
		// replaces the earlier alarm; FLAG_UPDATE_CURRENT gives it this note's extras.
		PendingIntent objPendingIntent = PendingIntent.getBroadcast(
				getActivity(), id, alamShowIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		Calendar systemcalender = Calendar.getInstance();

		long systemtimesinmillisecond = systemcalender.getTimeInMillis();
		long calendertimeinmsec = objCalendar.getTimeInMillis();
		// The alarm is set only when the target is later than now; otherwise set() is skipped and
		// no alarm is created.
		if (calendertimeinmsec > systemtimesinmillisecond) {
			objAlarmManager.set(AlarmManager.RTC_WAKEUP,
					objCalendar.getTimeInMillis(), objPendingIntent);

		}

	}

	
	
	

}
