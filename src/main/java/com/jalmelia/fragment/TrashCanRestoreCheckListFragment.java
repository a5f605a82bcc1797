/*
 * Shows a trashed checklist note, picked from a list by position, and offers to restore it or
 * delete it for good. The items and their check states are rebuilt from two joined strings into
 * CheckListEntity rows and shown through CheckListTrashCanAdapter. onActivityCreated recovers the
 * list and index, binds the views, fills the list and opens the database. Only then does
 * InitAction wire the two buttons, whose handlers use that handle. Restore calls restoreNotes and,
 * when the reminder status is "1", schedules the alarm again. Both actions then leave through back
 * navigation.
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
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.adapter.CheckListTrashCanAdapter;
import com.database.DatabaseHandler;
import com.entity.CheckListEntity;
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
 * The annotation silences the lint rule against non-default fragment constructors. The list and
 * position constructor also stores both in the fragment arguments, which the no-argument
 * constructor used on re-creation reads back.
 */
@SuppressLint("ValidFragment")
public class TrashCanRestoreCheckListFragment extends Fragment{
	DatabaseHandler databaseHandler;
	EditText dr_secretnumb;
	Button dr_btn_cancel, dr_btn_submit;
	Dialog dialog;
	LinedEditText edit_notes;
	Animation animShow, animHide;
	String checkstatus, checknotes;
	TextView txt_add_select_datetime;
	String category;
	String type;
	String mydateid;
	EditText edit_checklisttitle;
	Button btn_trashcancheckrestore, btn_trashcancheckdelete;
	ListView listview_trashcanchecklist;
	TextView txt_header_trashcancheck;
	EditText edit_text_checklist;
	ListView listView_add_check_list;
	ImageView image_add_checkliost;
	ImageView image_save_checkliost;
	/**
	 * Holds the rows rebuilt from the chosen note; created in onActivityCreated.
	 */
	public CheckListTrashCanAdapter adp;
	ImageView img_entfav, img_enttrashcan;
	EditText edit_pass, edit_confirm_pass;
	String password, confirmpassword;
	SavedSharedPrefrence pref = new SavedSharedPrefrence();
	TransparentPanel popup;
	TextView date, time;
	Spinner spinnercat_search, spinnertype_search;
	String[] strarycat, strarytype;
	int categorypos = 0, typepos = 0;
	int trashcan = 0, favourite = 0, lockstatus = 0, reminderstatus = 0;
	

	ArrayList<CheckListEntity> listentity = new ArrayList<CheckListEntity>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.trash_canrestore_checklist, container, false);
	}

	ArrayList<ShowDataEntity> listdata;
	int position;
	public TrashCanRestoreCheckListFragment(){
	}

	public TrashCanRestoreCheckListFragment(ArrayList<ShowDataEntity> listdata, int position){
			this.listdata = listdata;
			this.position = position;
			Bundle args = new Bundle();
			args.putSerializable("listdata", listdata);
			args.putInt("position", position);
			setArguments(args);
	}
	
	
	
	CheckBox  check_add_notes_reminder, check_box_lock_add, check_box_favourite_add;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// A null list means the fragment was re-created through the no-argument constructor, so
		// the list and index are read from the arguments bundle.
		if (listdata == null) {
			listdata = (ArrayList<ShowDataEntity>) getArguments().getSerializable("listdata");
			position = getArguments().getInt("position");
		}
		
		// init UI / widget component
		InitUi();
	
		// The header's add button and second button are hidden because this screen has its own
		// restore and delete buttons.
		MainActivity.getHeader().getAddbutton().setVisibility(View.GONE);
		Log.d("title", "AAA " + "trash edit");
		
		MainActivity.getHeader().getHeader_Second_Button().setVisibility(View.GONE);
		
		// position must be a valid index into listdata, and neither string may be null, or this
		// setup throws.
		checknotes=listdata.get(position).getChecklist();
		checkstatus=listdata.get(position).getCheckliststatus();

		// items and their check states are stored joined by a separator
		String[] checknotessplit = checknotes.split("rits3025spls");
		String[] checkstatussplit = checkstatus.split("rits3025spls");

		// Each item gets its index as id and the check state at the same index, so the status
		// string must split into at least as many parts as the notes string. For example, three
		// note parts need three status parts. String.split also drops trailing empty parts, so
		// empty items at the end do not appear.
		for (int i = 0; i < checknotessplit.length; i++) {

			
			CheckListEntity ent=new CheckListEntity();
			ent.setId(i + "");
			ent.setTitle(checknotessplit[i]);
			ent.setCheckornot(checkstatussplit[i]);
			listentity.add(ent);
			Log.d("title", "AAA " + checknotessplit[i]);

		}
		Log.d("size", "AAA " + listentity.size());
		
		adp = new CheckListTrashCanAdapter(getActivity(), listentity);
		listview_trashcanchecklist.setAdapter(adp);
		
		// Concatenating with an empty string turns null content into the text null rather than
		// failing.
		txt_header_trashcancheck.setText(""+listdata.get(position).getContent());
		
		// // create database
		try {
			// The database is opened after the list is filled but before InitAction, whose click
			// handlers use this handle.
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
		
		MainActivity.getHeader().getAddbutton().setVisibility(View.GONE);
		MainActivity.getHeader().getAddbutton().setBackgroundResource(R.drawable.ic_action_done);
		
		

		InitAction();



	}

	@Override
	public void onDestroyView() {
		// Closes the handle opened in onActivityCreated.
		databaseHandler.close();
		super.onDestroyView();
	}

	private void InitUi() {
		// Views are looked up through the activity, which holds this fragment's inflated layout by
		// the time onActivityCreated calls this.
		listview_trashcanchecklist = (ListView) getActivity().findViewById(
				R.id.listview_trashcanchecklist);
		txt_header_trashcancheck = (TextView) getActivity().findViewById(
				R.id.txt_header_trashcancheck);

		btn_trashcancheckrestore= (Button) getActivity().findViewById(R.id.btn_trashcancheckrestore);
		btn_trashcancheckdelete = (Button) getActivity().findViewById(R.id.btn_trashcancheckdelete);

	}

	/**
	 * Passes the list and index to the constructor that also stores them in the arguments.
	 */
	public static Fragment newInstance(ArrayList<ShowDataEntity> restorelist, int position) {
		return new TrashCanRestoreCheckListFragment(restorelist,position);
	}

	private void InitAction() {
		
		 btn_trashcancheckrestore.setOnClickListener(new View.OnClickListener() {
		
		@SuppressWarnings("deprecation")
		public void onClick(View arg0) {

			// The note is identified by its date id, not by its position in the list.
			databaseHandler.restoreNotes(listdata.get(position).getDateid());
			// The reminder status is a string flag; only "1" triggers rescheduling, and a null
			// status would throw here.
			if(listdata.get(position).getReminderstatus().equals("1")){
				
				RestoreReminder();
				
			}
				// Back navigation closes this screen once the database change is made.
				getActivity().onBackPressed();
			
			
		}

	});
		 
		 btn_trashcancheckdelete.setOnClickListener(new View.OnClickListener() {
			 
				
				@SuppressWarnings("deprecation")
				public void onClick(View arg0) {

					// Permanent removal, again keyed by the note's date id.
					databaseHandler.deleteTrashNotes(listdata.get(position).getDateid());
		 		   		getActivity().onBackPressed();
							
					
				}

			});
	}

	/**
	 * Rebuilds the alarm for a restored note from its stored reminder date and time. The date must
	 * read year-month-day and the time hour:minute; spaces around the parts are ignored. Any
	 * parse or index failure is caught below, so no alarm is set.
	 */
	protected void RestoreReminder() {
		
		try {
			String reminderdate=listdata.get(position).getReminderdate();
			String remindertime=listdata.get(position).getRemindertime();
			
			String[] splits= remindertime.split(":");

			String[] splitsdate = reminderdate.split("-");
			// Spaces are stripped before parsing; for example, a month part of " 3" becomes "3".
			String years = splitsdate[0].replace(" ", "");
			String months = splitsdate[1].replace(" ", "");
			String dates = splitsdate[2].replace(" ", "");
			String hours = splits[0].replace(" ", "");
			String minutes = splits[1].replace(" ", "");
			
			
			
			
			int year = Integer.parseInt(years);
			// Calendar months are zero-based, so a stored month of 3 becomes index 2.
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

			// getInstance starts from the current time; every date and time field is then
			// overwritten and seconds and milliseconds set to zero, so the alarm falls exactly on
			// the stored minute.
			Calendar objCalendar = Calendar.getInstance();

			objCalendar.set(Calendar.YEAR, year);
			objCalendar.set(Calendar.MONTH, month);
			objCalendar.set(Calendar.DATE, date);
			objCalendar.set(Calendar.HOUR_OF_DAY, hour);
			objCalendar.set(Calendar.MINUTE, minute);
			objCalendar.set(Calendar.SECOND, 0);
			objCalendar.set(Calendar.MILLISECOND, 0);
			
			// The reminder id must parse as an int; it also serves as the broadcast request code,
			// so reminders with different ids get separate PendingIntents.
			String idstring=listdata.get(position).getReminderid();
			int id=Integer.parseInt(idstring);
			
			Log.d("idd", "AA "+id);
			
	Intent alamShowIntent = new Intent(getActivity(),
					SampleAlarmReceiver.class);
			// The extras carry the note text, the reminder id, a fixed category and the note's
			// date id to SampleAlarmReceiver.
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
				// RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
				objAlarmManager.set(AlarmManager.RTC_WAKEUP,
						objCalendar.getTimeInMillis(), alarmPendingIntent);
				
				
			}}catch(Exception e){
				
				
				// A null reminder field also ends up here, through a NullPointerException; the
				// restore itself has already been done.
				e.printStackTrace();
			}
			
	}
	

}
