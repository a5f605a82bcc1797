/*
 * Shows a trashed plain-text note, picked from a list by position, with its date id and content,
 * and offers to restore it or delete it for good. The list and index come from the constructor or,
 * after re-creation, from the arguments bundle. onActivityCreated binds and fills the views and
 * opens the database. Only then does InitAction attach the click handlers that use that handle.
 * Restore also schedules the reminder alarm again when the note's reminder status is "1". Both
 * buttons leave through back navigation.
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
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.database.DatabaseHandler;
import com.entity.ShowDataEntity;
import com.almelix.easynotes.MainActivity;
import com.almelix.easynotes.R;
import com.almelix.easynotes.SampleAlarmReceiver;
import com.zalsalio.view.TransparentPanel;
import com.utils.LinedEditText;
import com.utils.SavedSharedPrefrence;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Same constructor pattern as the checklist screen: the list and position constructor also stores
 * both in the fragment arguments, read back after re-creation, and lint's rule against non-default
 * fragment constructors is silenced.
 */
@SuppressLint("ValidFragment")
public class TrashCanRestoreNotesFragment extends Fragment{
	DatabaseHandler databaseHandler;
	EditText dr_secretnumb;
	Button dr_btn_cancel, dr_btn_submit;
	Dialog dialog;
	LinedEditText edit_notes;
	Animation animShow, animHide;
	TextView txt_add_select_datetime;
	String category;
	String type;
	String mydateid;
	Button trash_can_restore_notes, trash_can_delete_notes;
	TextView txt_done_searchlayout;
	Spinner spinnercat_search, spinnertype_search;
	String[] strarycat, strarytype;
	ImageView img_entfav, img_enttrashcan, img_entpass;
	EditText edit_pass, edit_confirm_pass;
	
	String password, confirmpassword;
	SavedSharedPrefrence pref = new SavedSharedPrefrence();
	TransparentPanel popup;
	TextView date, time;
	int categorypos = 0, typepos = 0;
	
	CheckBox  check_add_notes_reminder, check_box_lock_add, check_box_favourite_add;
	int trashcan = 0, favourite = 0,lockstatus = 0,reminderstatus = 0;
	TextView txt_notes_date_trashcan;
	String  notes;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.trash_canrestore_notes, container, false);
	}

	ArrayList<ShowDataEntity> listdata;
	int position;
	public TrashCanRestoreNotesFragment(){
	}

	public TrashCanRestoreNotesFragment(ArrayList<ShowDataEntity> listdata, int position){
			this.listdata = listdata;
			this.position = position;
			Bundle args = new Bundle();
			args.putSerializable("listdata", listdata);
			args.putInt("position", position);
			setArguments(args);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A null list means re-creation through the no-argument constructor, so both values are
		// read back from the arguments.
		if (listdata == null) {
			listdata = (ArrayList<ShowDataEntity>) getArguments().getSerializable("listdata");
			position = getArguments().getInt("position");
		}
	
		// init UI / widget component
		InitUi();
		// position must be a valid index into listdata; concatenating with an empty string shows a
		// null date id or null content as the text null.
		txt_notes_date_trashcan.setText(""+listdata.get(position).getDateid());
		edit_notes.setText(""+listdata.get(position).getContent());
		
		// The header's add button and second button are hidden; this screen uses its own two
		// buttons.
		MainActivity.getHeader().getAddbutton().setVisibility(View.GONE);
		MainActivity.getHeader().getAddbutton().setBackgroundResource(R.drawable.ic_action_done);
		
		MainActivity.getHeader().getHeader_Second_Button().setVisibility(View.GONE);

		// These empty listeners are replaced in InitAction, since a view keeps only its last click
		// listener; until then a tap does nothing.
		trash_can_restore_notes.setOnClickListener(new View.OnClickListener() {
			
		public void onClick(View arg0) {
		}

			
		});
		
		trash_can_delete_notes.setOnClickListener(new View.OnClickListener() {
			
		public void onClick(View arg0) {
		}

			
		});
		
		// // create database
		try {
			// Opened before InitAction so the restore and delete handlers find a live handle.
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

		InitAction();

	}

	@Override
	public void onDestroyView() {
		// Closes the handle opened in onActivityCreated.
		databaseHandler.close();
		super.onDestroyView();
	}

	private void InitUi() {
		// Found through the activity, whose view tree holds this fragment's layout by now; the
		// cast requires that view to be a LinedEditText.
		edit_notes = (LinedEditText) getActivity()
				.findViewById(R.id.edit_notes_trashsimple);
		txt_notes_date_trashcan= (TextView) getActivity().findViewById(
				R.id.txt_notes_date_trashcan);
		
		trash_can_restore_notes = (Button) getActivity().findViewById(
				R.id.trash_can_restore_notes);
		
		trash_can_delete_notes = (Button) getActivity().findViewById(
				R.id.trash_can_delete_notes);
		
	}

	/**
	 * Hands the list and index to the constructor that also stores them in the arguments.
	 */
	public static Fragment newInstance(ArrayList<ShowDataEntity> restorenotes, int position) {
		return new TrashCanRestoreNotesFragment(restorenotes,position);
	}

	private void InitAction() {

		trash_can_restore_notes.setOnClickListener(new View.OnClickListener() {
			
			@SuppressWarnings("deprecation")
			public void onClick(View v) {
				// restoreNotes is keyed by the note's date id; the alarm is handled after the
				// database change.
				databaseHandler.restoreNotes(listdata.get(position).getDateid());
				// Only the string "1" triggers rescheduling; a null status would throw here.
				if(listdata.get(position).getReminderstatus().equals("1")){
					
					RestoreReminder();
					
				}
 		   		// Returns to the previous screen after the change.
 		   		getActivity().onBackPressed();
				
			}
		
		
		});
		
		
		trash_can_delete_notes.setOnClickListener(new View.OnClickListener() {
			
			@SuppressWarnings("deprecation")
			public void onClick(View v) {
				// Deletes only this note for good, identified by its date id.
				databaseHandler.deleteTrashNotes(listdata.get(position).getDateid());
 		   		getActivity().onBackPressed();
				
			}
		
		
		});

	}
	
	/**
	 * Expects the date as year-month-day and the time as hour:minute, spaces ignored. Any
	 * failure while parsing or scheduling is caught, so the note stays
	 * restored without an alarm.
	 */
	protected void RestoreReminder() {
		
		try {
			String reminderdate=listdata.get(position).getReminderdate();
			String remindertime=listdata.get(position).getRemindertime();
			
			String[] splits= remindertime.split(":");

			String[] splitsdate = reminderdate.split("-");
			String years = splitsdate[0].replace(" ", "");
			// Spaces are removed before parsing, so a time of "9 : 05" yields hour 9 and minute 5.
			String months = splitsdate[1].replace(" ", "");
			String dates = splitsdate[2].replace(" ", "");
			String hours = splits[0].replace(" ", "");
			String minutes = splits[1].replace(" ", "");
			
			
			
			
			int year = Integer.parseInt(years);
			// Calendar months start at zero, so a stored month of 12 becomes 11.
			int month  =Integer.parseInt(months)-1;
			int date=Integer.parseInt(dates);
			
			
			int hour = Integer.parseInt(hours);
			int minute = Integer.parseInt(minutes);
			Log.d("year", "AA "+year);
			Log.d("month", "AA "+month);
			Log.d("date", "AA "+date);
			Log.d("hour", "AA "+hour);
			Log.d("minute", "AA "+minute);
			
			AlarmManager objAlarmManager;
			objAlarmManager = (AlarmManager) getActivity()
					.getSystemService(Context.ALARM_SERVICE);

			// Starts from the current time; the fields below overwrite the date and time and zero
			// seconds and milliseconds.
			Calendar objCalendar = Calendar.getInstance();

			objCalendar.set(Calendar.YEAR, year);
			objCalendar.set(Calendar.MONTH, month);
			objCalendar.set(Calendar.DATE, date);
			objCalendar.set(Calendar.HOUR_OF_DAY, hour);
			objCalendar.set(Calendar.MINUTE, minute);
			objCalendar.set(Calendar.SECOND, 0);
			objCalendar.set(Calendar.MILLISECOND, 0);
			
			String idstring=listdata.get(position).getReminderid();
			// The reminder id must parse as an int and doubles as the request code, so different
			// reminders get separate PendingIntents.
			int id=Integer.parseInt(idstring);
			
			Log.d("idd", "AA "+id);
			
	Intent alamShowIntent = new Intent(getActivity(),
					SampleAlarmReceiver.class);
			// These extras are what SampleAlarmReceiver gets when the alarm fires.
			alamShowIntent
					.putExtra("content", listdata.get(position).getContent() + "");
			alamShowIntent.putExtra("id", id + "");
			alamShowIntent.putExtra("category", "time_remind");
			alamShowIntent.putExtra("datetime", listdata.get(position).getDateid() + "");
			PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(
					getActivity(), id, alamShowIntent, 0);

			Calendar systemcalender = Calendar.getInstance();
			long systemtimesinmillisecond = systemcalender.getTimeInMillis();
			long calendertimeinmsec = objCalendar.getTimeInMillis();

			// only schedule reminders that are still in the future
			if (calendertimeinmsec > systemtimesinmillisecond) {
				// RTC_WAKEUP measures wall-clock time and wakes the device at the set moment.
				objAlarmManager.set(AlarmManager.RTC_WAKEUP,
						objCalendar.getTimeInMillis(), alarmPendingIntent);
				
				
			}}catch(Exception e){
				
				
				// Failures end here after the note was already restored, so only the alarm is
				// lost.
				e.printStackTrace();
			}
			
	}
	

}
