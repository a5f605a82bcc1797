/*
 * Loads one stored note, found by the launching intent's "id" extra, and lets the user edit it.
 * onCreate opens DatabaseHandler, fills the text, checkboxes and reminder label from the first
 * returned row, and only then registers the listeners. The save button reads the checkboxes and
 * the reminder label, sets or cancels an AlarmManager broadcast to SampleAlarmReceiver keyed by
 * the note's stored reminder id, and writes the row back with updateNotes. The fields favourite,
 * lockstatus, reminderstatus, dates and times are shared by the listeners, the drum dialog and the
 * save handler, and both dialogs reuse one Dialog field. Archiving updates the database at once
 * and cancels the alarm; un-archiving rebuilds the alarm from the stored date and time.
 */
package com.almelix.easynotes;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.database.DatabaseHandler;
import com.entity.ShowDataEntity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jalmelia.fragment.EditNotesFragment;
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
 * Owns a DatabaseHandler for its whole lifetime: it is opened in onCreate and closed in onDestroy.
 */
public class Notification_NotesActivity extends Activity {

	DatabaseHandler databaseHandler;
	/**
	 * Rows returned by ShowNotes_OnId. Every read goes through index position, so only the first
	 * row is ever used.
	 */
	ArrayList<ShowDataEntity> listdata;
	ImageView notf_header_imv_menu, img_entpass, notf_imageaddnewitem, img_entfav,
	img_enttrashcan, img_entpassnkk;
	LinedEditText edit_notes;
	TextView date, time,
	txt_add_select_datetime, txt_done_searchlayout;
	Spinner spinnertype_search, spinnercat_search;
	String[] strarytype, strarycat;
	String reminderid;
	String type;
	String category;
	String mydateid, notes;
	int categorypos = 0;
	int typepos = 0;
	/**
	 * Copied from the stored row and written back unchanged on save.
	 */
	int trashcan = 0;
	/**
	 * 0 or 1. Set from the stored row, then kept in step with the favourite checkbox by its
	 * listener, and written on save.
	 */
	int favourite = 0;
	/**
	 * 0 or 1. Loaded from the row, then recomputed from the lock checkbox when the note is saved.
	 */
	int lockstatus = 0;
	Animation animShow, animHide;
	TransparentPanel popup;
	CheckBox check_add_notes_reminder, check_box_lock_add, check_box_archive_add,
	check_box_favourite_add;
	/**
	 * 0 or 1. Loaded from the row, set to 1 when a date is confirmed in the drum dialog, and
	 * recomputed from the reminder checkbox on save. The drum dialog's cancel button reads it to
	 * tell whether a date was ever confirmed.
	 */
	int reminderstatus = 0;
	SavedSharedPrefrence pref = new SavedSharedPrefrence();
	/**
	 * Always 0 in this class, so every listdata.get(position) reads the first row.
	 */
	int position = 0;
	/**
	 * Shared by the password and drum dialogs. Opening either one replaces this reference.
	 */
	Dialog dialog;
	EditText edit_pass, edit_confirm_pass, dr_secretnumb;
	String password, confirmpassword;
	Button dr_btn_submit, dr_btn_cancel;
	/**
	 * Filled by splitting the reminder label on save. They keep the last parsed values, so a save
	 * with the reminder unticked passes whatever they hold, which is empty only before any save
	 * with a reminder.
	 */
	String dates = "", times = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_notes);
		
		// The banner ad request is built and loaded before the database is touched.
		AdView adView = (AdView) findViewById(R.id.notf_adViewnn);
        AdRequest adRequestn = new AdRequest.Builder()
        .build();
        adView.loadAd(adRequestn);
         
        /* Initialize Create & Open Database */
		try
		{
		// An IOException from createdatabase is turned into an Error, which aborts onCreate.
		databaseHandler = new DatabaseHandler(this);
		//---create database---
		databaseHandler.createdatabase();
		}
		catch (IOException e) 
		{
			throw new Error("Unable to create database");
		}
	 
		try 
		{
		// An SQLException from opendatabase is rethrown unchanged.
		databaseHandler.opendatabase();
		}
		catch(SQLException sqle)
		{
		throw sqle;
		}
		
		String id = getIntent().getStringExtra("id");
		// listdata is an ArrayList, so an empty result makes the first get(position) below throw
		// IndexOutOfBoundsException.
		listdata = databaseHandler.ShowNotes_OnId(id);
		
		// InitUi must run before the view fields below are used, or they would still be null.
		InitUi();
		
		TextView txt_notes_date = (TextView) findViewById(R.id.notf_txt_notes_date);
		// The ""+ prefix turns a null getter result into the text "null" instead of throwing.
		txt_notes_date.setText(""+listdata.get(position).getDateid());
		edit_notes.setText(""+listdata.get(position).getContent());
		// The stored flags are strings. A non-numeric value makes Integer.parseInt throw
		// NumberFormatException here.
		favourite = (Integer.parseInt(listdata.get(position).getFavourite()));
		lockstatus = (Integer.parseInt(listdata.get(position).getLockstatus()));
		reminderstatus = Integer.parseInt(listdata.get(position).getReminderstatus());
		
		// These setChecked calls run before InitAction registers the listeners. A restored lock or
		// reminder therefore opens neither the password dialog nor the drum picker.
		if (favourite == 1) {
			check_box_favourite_add.setChecked(true);
		}
		
		if (lockstatus == 1) {
			check_box_lock_add.setChecked(true);
		}
		
		if (reminderstatus == 1) {
			check_add_notes_reminder.setChecked(true);
			txt_add_select_datetime.setVisibility(View.VISIBLE);
			// The label holds the stored date and time joined by a comma, and the save handler
			// splits it at that comma.
			txt_add_select_datetime.setText(listdata.get(position).getReminderdate()+","+
											listdata.get(position).getRemindertime());
			txt_add_select_datetime.setText(listdata.get(position).getReminderdate()+","+
											listdata.get(position).getRemindertime());
		} else {
			txt_add_select_datetime.setVisibility(View.GONE);
		}
		
		int archive = Integer.parseInt(listdata.get(position).getArchive());
		
		// An archived note hides the reminder checkbox and label, but the checkbox keeps its
		// restored state. A save then still stores reminderstatus 1 and skips SetReminder because
		// the archive box is ticked.
		if (archive == 1) {
			txt_add_select_datetime.setVisibility(View.GONE);
			check_add_notes_reminder.setVisibility(View.GONE);
			// The archive listener is not registered yet, so this does not call
			// updateArchivevalue.
			check_box_archive_add.setChecked(true);
		}
		
		trashcan = Integer.parseInt(listdata.get(position).getTrashcan());
		
		// Save handler: it validates the text, settles the lock and reminder flags, adjusts the
		// alarm, then writes the row.
		notf_imageaddnewitem.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				/* get Current Date Time */
				mydateid = DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime()); 
				 
				int reminderidint = 0;
				// Empty text stops here with a toast, and nothing is written.
				if(!edit_notes.getText().toString().equals(""))
				{
					/* Set Lock Status */
					if (check_box_lock_add.isChecked())
					{
					lockstatus = 1;
					}
					else
					{
					lockstatus = 0;
					}
					/* Set Reminder Status */
					if(check_add_notes_reminder.isChecked())
					{
					reminderstatus = 1;
					/* Set Date put in Database */
					String fullsetdate = txt_add_select_datetime.getText().toString();
					// A label set by the drum dialog reads "date , time", so both halves keep a
					// space that SetReminder strips before parsing. A label without a comma makes
					// index [1] throw ArrayIndexOutOfBoundsException.
					dates = fullsetdate.split(",")[0];
					times = fullsetdate.split(",")[1];
					
					/* Get Notification ID */
					reminderidint = Integer.parseInt(listdata.get(position).getReminderid());
					
					/* Set Notification */
					Log.d("reminderid",""+"AAA "+reminderid);
					// Reuses the note's stored reminder id, so the new alarm replaces any pending
					// one with the same request code. An archived note keeps its reminder stored
					// but gets no alarm until it is un-archived.
					if(!check_box_archive_add.isChecked())
					SetReminder(dates, times, listdata.get(position).getReminderid());
					}
					else
					{
					// Unticking the reminder only stores 0. The alarm is dealt with on the next
					// line.
					reminderstatus = 0;
					// The stored id is kept, and unticking the reminder cancels the alarm that was
					// set for it.
					reminderidint = Integer.parseInt(listdata.get(position).getReminderid());
					// The check uses the reminder status loaded from the row, not the in-memory
					// flag, so only an alarm recorded as set is cancelled.
					if(listdata.get(position).getReminderstatus().equals("1"))
					CancelNotification(Notification_NotesActivity.this, reminderidint);
					}
					
				}
				else
				{
				Toast.makeText(Notification_NotesActivity.this, "Please Enter Notes", Toast.LENGTH_LONG).show();
				return;
				}
				
				// The toast appears before the update runs. reminderidint is the stored id either
				// way.
				Toast.makeText(Notification_NotesActivity.this, "Edit Successfully", Toast.LENGTH_LONG).show();
				// The row is keyed by its stored dateid. listdata is not reloaded after this
				// write, so archive toggling, RestoreReminder and the next save's cancel check
				// still see the values loaded in onCreate.
				databaseHandler.updateNotes("1", listdata.get(position).getDateid(), edit_notes.getText().toString(),
				 ""+reminderstatus, dates, times, ""+favourite, reminderidint, "blue", ""+trashcan, ""+lockstatus, "notes", "", "");
				
			}
		});
		// Listeners are attached only after the restored state is in place; see the note at the
		// first setChecked call.
		InitAction();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the handler opened in onCreate.
		databaseHandler.close();
	}

	private void InitAction() {
		
		/*Add Click On Cross View */
		txt_done_searchlayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Hides the panel and gives editing back to the note text.
				popup.startAnimation(animHide);
				popup.setVisibility(View.GONE);
				
				edit_notes.setEnabled(true);
				}
		});
		                   
		/* Add Click On PopUp Menu Layout */
		img_entpassnkk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				popup.setVisibility(View.VISIBLE);
				popup.startAnimation(animShow);
				// The note text stays disabled while the panel is open. The done text re-enables
				// it.
				edit_notes.setEnabled(false);
			}
		});

		notf_header_imv_menu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The menu icon restarts from SplashActivity and finishes this activity, without
				// saving.
				startActivity(new Intent(Notification_NotesActivity.this, SplashActivity.class));
				finish();
			}
		});
	
		/* Set Date Time on Text Accordingly */
		txt_add_select_datetime.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The lock checkbox is disabled while the drum dialog is open. Both dialog buttons
				// enable it again.
				check_box_lock_add.setEnabled(false);
				ShowDrumDialog(txt_add_select_datetime.getText().toString());
			}
		});
		
		check_add_notes_reminder.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked)
				{
				check_box_lock_add.setEnabled(false);
				// Ticking the reminder opens the picker at once. The label becomes visible even if
				// the dialog is later cancelled, but that cancel unticks the box, which hides it
				// again.
				ShowDrumDialog(txt_add_select_datetime.getText().toString());
				txt_add_select_datetime.setVisibility(View.VISIBLE);
				}
				else
				{
				// Unticking only hides the label. Cancelling the alarm waits for the save.
				txt_add_select_datetime.setVisibility(View.GONE);
				}
			}
		});
		
		
		check_box_archive_add.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked)
				{
					Toast.makeText(Notification_NotesActivity.this, "Reminder will be disable", Toast.LENGTH_SHORT).show();
					// Archiving writes to the database immediately, independent of the save
					// button.
					databaseHandler.updateArchivevalue(listdata.get(position).getDateid(), 1);
					if(listdata.get(position).getReminderstatus().equals("1"))
					{
					// The alarm is cancelled only when the loaded row recorded an active reminder.
					CancelNotification(Notification_NotesActivity.this, Integer.parseInt(listdata.get(position).getReminderid()));
					}
				}else
				{					
					databaseHandler.updateArchivevalue(listdata.get(position).getDateid(), 0);
					if(listdata.get(position).getReminderstatus().equals("1"))
					{
					
					// The rebuilt alarm uses the stored date, time and content, not any unsaved
					// edits on screen.
					RestoreReminder();
					}
				}
			}
		});
		

		check_box_lock_add.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if(isChecked)
				{
					// The password dialog opens only when no password has been saved. With a saved
					// one, ticking simply locks the note.
					if(pref.getPassword(Notification_NotesActivity.this).equals(""))
					{
					// Show Password Screen
					check_add_notes_reminder.setEnabled(false);
					ShowEnterPasswordDialog();
					}
				}
			}
		});
		

		check_box_favourite_add.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if(isChecked)
				{
					// Only the field changes here. The database sees it on the next save.
					favourite = 1;
				}else
				{					
					favourite = 0;
				}
			}
		});
		
		
	}

	/* Init UI */
	private void InitUi() {
		notf_header_imv_menu = (ImageView) findViewById(R.id.notf_header_imv_menu);
		
		img_entpassnkk = (ImageView) findViewById(R.id.notf_img_entpassnkk);
		
		notf_imageaddnewitem = (ImageView) findViewById(R.id.notf_imageaddnewitem);
		
		/* Popup Screen*/
		txt_done_searchlayout = (TextView) findViewById(R.id.notf_txt_done_searchlayout);
		popup = (TransparentPanel) findViewById(R.id.notf_panel_searchlayout);
			
		animShow = AnimationUtils.loadAnimation( this, R.anim.popup_show);
		animHide = AnimationUtils.loadAnimation( this, R.anim.popup_hide);
		
		edit_notes= (LinedEditText) findViewById(R.id.notf_edit_notes);
		
		check_add_notes_reminder = (CheckBox) findViewById(R.id.notf_check_add_notes_reminder);
		check_box_lock_add = (CheckBox) findViewById(R.id.notf_check_box_lock_add);
		check_box_favourite_add = (CheckBox) findViewById(R.id.notf_check_box_favourite_add);
		txt_add_select_datetime = (TextView) findViewById(R.id.notf_txt_add_select_datetime);
		
		check_box_archive_add = (CheckBox) findViewById(R.id.notf_check_box_archive_add);
		// Forced visible because this screen lets the user toggle archiving.
		check_box_archive_add.setVisibility(View.VISIBLE);
	}

	protected void ShowEnterPasswordDialog() {
        
        // Replaces the shared dialog reference, so any earlier drum dialog can no longer be
        // dismissed through the field.
        dialog=new Dialog(Notification_NotesActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.password_enter_dialog);
		dialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation;
		// Not cancelable, so only the submit or cancel button closes it.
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
				// All three fields must be filled. A password mismatch keeps the dialog open with
				// a toast.
				if(!password.equals("") && !confirmpassword.equals("") && !secretnumber.equals(""))
				{
				if(!password.equals(confirmpassword))
				{
				Toast.makeText(Notification_NotesActivity.this, "Password does not match", Toast.LENGTH_LONG).show();
				}
				else
				{
				// Stores the secret number and password through the shared preferences helper,
				// then re-enables the reminder checkbox that was disabled when this dialog opened.
				pref.insertpasswordmail(Notification_NotesActivity.this,secretnumber, password);
				dialog.dismiss();
				check_add_notes_reminder.setEnabled(true);
				}
				}
				else
				{
				Toast.makeText(Notification_NotesActivity.this, "Please Enter All fields", Toast.LENGTH_LONG).show();	
				}
			}
		});
		
		
		dr_btn_cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cancelling with no saved password unticks the lock. That fires the lock listener
				// with false, which does nothing.
				if(pref.getPassword(Notification_NotesActivity.this).equals(""))
				{
				check_box_lock_add.setChecked(false);
				}					
					
				dialog.dismiss();
				check_add_notes_reminder.setEnabled(true);
			}
		});
		
	}

	private void ShowDrumDialog(String dates) {
	      dialog=new Dialog(Notification_NotesActivity.this);
	      dialog.getWindow();
	      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	      dialog.setContentView(R.layout.drumpicker_dialog);
	      dialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation;
	      dialog.setCancelable(false);
	      dialog.show();

	      // For 9:05 the time text becomes "09", the hour string, "05", then the minute string.
	      // The date follows the same pattern with a four-digit year.
	      final String TIME_FORMAT = "%02d" + getString(R.string.hour) + "%02d" + getString(R.string.minitue);
	      final String DATE_FORMAT = "%04d" + getString(R.string.year) + "%02d" + getString(R.string.month) + "%02d" + getString(R.string.day);

	      Calendar calendar = Calendar.getInstance();
	      int year = calendar.get(Calendar.YEAR);
	      int month = calendar.get(Calendar.MONTH);
	      int daynew = calendar.get(Calendar.DAY_OF_MONTH);
	      int hour = calendar.get(Calendar.HOUR_OF_DAY);
	      int minitue = calendar.get(Calendar.MINUTE);

	      Log.d("Ritz_ymd", "AA "+year +"   "+ month+"   "+ daynew);

	      time = (TextView) dialog.findViewById(R.id.time);
	      // The time text starts at the current time, matching the time picker set just below.
	      time.setText(String.format(TIME_FORMAT, hour, minitue));

	      final TimeDrumPicker tPicker = (TimeDrumPicker) dialog.findViewById(R.id.timepicker);
	      tPicker.setHour(hour);
	      tPicker.setMinitue(minitue);
	      tPicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {

			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
				
				// The time text is kept in step with the picker, and the confirm button copies it
				// into the label.
				time.setText(String.format(TIME_FORMAT, hourOfDay, minute));
			}
	      });

			date = (TextView) dialog.findViewById(R.id.date);
			// Shows the current date until the picker reports a change. `month` is Calendar's
			// zero-based value, shown 1-based.
			date.setText(String.format(DATE_FORMAT, year, month + 1, daynew));

			DateDrumPicker dPicker = (DateDrumPicker) dialog.findViewById(R.id.datepicker);
			dPicker.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {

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
					
					// If no date was ever confirmed, the text is filled and the reminder is
					// unticked. Otherwise the earlier choice stands and the status stays 1.
					if(reminderstatus == 0)
					{
					txt_add_select_datetime.setText(date.getText().toString()+" , "+ time.getText().toString());
					// Set Reminderstatus invalid
					reminderstatus = 0;
					// Unticking fires the reminder listener, which hides the label again.
					check_add_notes_reminder.setChecked(false);
					}
					else
					{
					// Set Reminderstatus valid
					reminderstatus = 1;
					}
					dialog.dismiss();
					check_box_lock_add.setEnabled(true);
					
				}
			});
			
			button_ok_add.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Confirming writes "date , time" to the label and marks the reminder valid.
					// The save handler parses this text later.
					txt_add_select_datetime.setText(date.getText().toString()+" , "+ time.getText().toString());
					reminderstatus = 1;
					dialog.dismiss();
					check_box_lock_add.setEnabled(true);
				}
			});
			
	}

	/* Create the edit notes fragment for the given list position */
	public static Fragment newInstance(ArrayList<ShowDataEntity> listdata, int index) {
			
			// A static factory that does not use this activity's state.
			return new EditNotesFragment(listdata, index);
			
		}
	
	/* Set Reminder Notification */
	private void SetReminder(String reminderdate, String remindertime,String reminderid) {
	
		
		// The stored strings are expected as year-month-day and hour:minute. Spaces are stripped
		// from each part before parsing.
		String[] splits = remindertime.split(":");
		String[] splitsdate = reminderdate.split("-");
		
				
		String years = splitsdate[0].replace(" ","");
		String months = splitsdate[1].replace(" ","");
		String dates1 = splitsdate[2].replace(" ","");
		
		String hours = splits[0].replace(" ","");
		String minutes = splits[1].replace(" ","");
		
		int year = Integer.parseInt(years);
		// Calendar months start at 0, so month text 05 becomes 4.
		int month = (Integer.parseInt(months))-1;
		int date = Integer.parseInt(dates1);
		
		int hour = Integer.parseInt(hours);
		int minute = Integer.parseInt(minutes);
		
		Log.d("year", "AA "+year);
		Log.d("month", "AA "+month);
		Log.d("date", "AA "+date);
		
		Log.d("hour", "AA "+hour);
		Log.d("minute", "AA "+minute);
		
		
		 AlarmManager objAlarmManager =(AlarmManager) getSystemService(Context.ALARM_SERVICE);
	
		 // The calendar starts from now. All fields down to milliseconds are overwritten, so the
		 // alarm fires on the exact minute.
		 Calendar objCalendar = Calendar.getInstance();
		 objCalendar.set(Calendar.YEAR, year);
		 objCalendar.set(Calendar.MONTH, month);
		 objCalendar.set(Calendar.DAY_OF_MONTH, date);
		 objCalendar.set(Calendar.HOUR_OF_DAY, hour);
		 objCalendar.set(Calendar.MINUTE, minute);
		 objCalendar.set(Calendar.SECOND, 0);
		 objCalendar.set(Calendar.MILLISECOND, 0);
		
		 // A non-numeric stored id throws NumberFormatException, which this method does not catch.
		 int id = Integer.parseInt(reminderid);
		 Log.d("idd", "AA "+id);
		 
		 Intent alamShowIntent=new Intent(Notification_NotesActivity.this,
		  SampleAlarmReceiver.class);
		 // The alarm carries the text currently in the editor, not the stored content.
		 alamShowIntent.putExtra("content", ""+edit_notes.getText().toString());
		 alamShowIntent.putExtra("id", ""+id);
		 alamShowIntent.putExtra("category", "time_remind");
		 alamShowIntent.putExtra("datetime", ""+listdata.get(position).getDateid());
		 
		 // The reminder id is the request code. Intent matching ignores extras, so
		 // CancelNotification can find this alarm with a bare intent and the same id.
		 // FLAG_UPDATE_CURRENT puts this note's extras into an alarm intent that already exists.
		 PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(
		      Notification_NotesActivity.this,
		      id,
		      alamShowIntent,PendingIntent.FLAG_UPDATE_CURRENT);
                
		 Calendar systemcalender = Calendar.getInstance();
		 long systemtimesinmillisecond = systemcalender.getTimeInMillis();
		 long calendertimeinmsec = objCalendar.getTimeInMillis();
		 
		 // Only schedule reminders that lie in the future
		 if(calendertimeinmsec > systemtimesinmillisecond)
		 {
		 // RTC_WAKEUP takes wall-clock millis. A past time sets no alarm, yet the save still
		 // stores reminderstatus 1.
		 objAlarmManager.set(AlarmManager.RTC_WAKEUP,objCalendar.getTimeInMillis(),alarmPendingIntent); 
		 }
	}

	/**
	 * Rebuilds a PendingIntent that matches SetReminder's by receiver and request code, then
	 * cancels the alarm registered under it.
	 */
	public void CancelNotification(Context ctx, int notifyId) {
	    try 
	    {
	        Intent intent = new Intent(ctx, SampleAlarmReceiver.class);
	        // With flags 0, getBroadcast returns the matching PendingIntent if one exists, or
	        // creates one. Cancelling one that was never scheduled has no effect.
	        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, notifyId, intent, 0);
	        AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
	        alarmManager.cancel(pendingIntent);
	    } catch (Exception e)
	    {
	        // Any failure is only printed, so the caller carries on as if the alarm were
	        // cancelled.
	        e.printStackTrace();
	    }
	}

	/**
	 * Rebuilds the alarm from the loaded row. Unlike SetReminder, all parse errors are caught
	 * below.
	 */
	protected void RestoreReminder() {
		/* Set Notification */
		try 
		{
		String reminderdate = listdata.get(position).getReminderdate();
		String remindertime = listdata.get(position).getRemindertime();
		
		String[] splits = remindertime.split(":");
		String[] splitsdate = reminderdate.split("-");
		
		String years = splitsdate[0].replace(" ","");
		String months = splitsdate[1].replace(" ","");
		String dates1 = splitsdate[2].replace(" ","");
		
		String hours = splits[0].replace(" ","");
		String minutes = splits[1].replace(" ","");
		
		int year = Integer.parseInt(years);
		int month = (Integer.parseInt(months))-1;
		int date = Integer.parseInt(dates1);
		
		int hour = Integer.parseInt(hours);
		int minute = Integer.parseInt(minutes);
		
		Log.d("year", "AA "+year);
		Log.d("month", "AA "+month);
		Log.d("date", "AA "+date);
		
		Log.d("hour", "AA "+hour);
		Log.d("minute", "AA "+minute);
		
		
		 AlarmManager objAlarmManager =(AlarmManager) getSystemService(Context.ALARM_SERVICE);
	
		 Calendar objCalendar = Calendar.getInstance();
		 objCalendar.set(Calendar.YEAR, year);
		 objCalendar.set(Calendar.MONTH, month);
		 objCalendar.set(Calendar.DAY_OF_MONTH, date);
		 objCalendar.set(Calendar.HOUR_OF_DAY, hour);
		 objCalendar.set(Calendar.MINUTE, minute);
		 objCalendar.set(Calendar.SECOND, 0);
		 objCalendar.set(Calendar.MILLISECOND, 0);
		
		 String idstring = listdata.get(position).getReminderid();
		 int id = (Integer.parseInt(idstring));
		 Log.d("idd", "AA "+id);
		 
		 Intent alamShowIntent=new Intent(Notification_NotesActivity.this,
		  SampleAlarmReceiver.class);
		 alamShowIntent.putExtra("content", ""+listdata.get(position).getContent());
		 alamShowIntent.putExtra("id", ""+id);
		 alamShowIntent.putExtra("category", "time_remind");
		 alamShowIntent.putExtra("datetime", ""+listdata.get(position).getDateid());
		 
		 // Flags 0 return an existing matching PendingIntent with its old extras unchanged, rather
		 // than replacing them.
		 PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(
				 Notification_NotesActivity.this,
		      id,
		      alamShowIntent,0);
                
		 Calendar systemcalender = Calendar.getInstance();
		 long systemtimesinmillisecond = systemcalender.getTimeInMillis();
		 long calendertimeinmsec = objCalendar.getTimeInMillis();
		 
		 // Only schedule reminders that lie in the future
		 if(calendertimeinmsec > systemtimesinmillisecond)
		 {
		 objAlarmManager.set(AlarmManager.RTC_WAKEUP,objCalendar.getTimeInMillis(),alarmPendingIntent); 
		 }
		 
		 }
		 catch(Exception e)
		 {
		 // A malformed stored date, time or id is printed here, and no alarm is set.
		 e.printStackTrace();
		 }
	}
	
}
