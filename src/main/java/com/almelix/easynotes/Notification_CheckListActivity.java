/*
 * Shows a checklist note opened from a reminder notification and lets the user edit and save it.
 * onCreate loads the note by the "id" intent extra, copies its stored flags into checkboxes, and
 * splits the stored item and status strings on a separator into CheckListEntity rows for a
 * CheckListAdapter. Only after that does InitAction attach listeners. The save button joins the
 * rows back into two strings and writes them with EditCheckListNotes, rescheduling or cancelling
 * an alarm keyed by the stored reminder id, while the archive checkbox writes to the database and
 * cancels or restores that alarm at once. Fields such as reminderstatus, favourite and dialog are
 * shared: listeners and dialogs write them and the save handler reads them.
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
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.adapter.CheckListAdapter;
import com.database.DatabaseHandler;
import com.entity.CheckListEntity;
import com.entity.ShowDataEntity;
import com.jalmelia.fragment.EditCheckListFragment;
import com.zalsalio.view.TransparentPanel;
import com.utils.LinedEditText;
import com.utils.SavedSharedPrefrence;

import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import jp.dip.sys1.android.drumpicker.lib.DateDrumPicker;
import jp.dip.sys1.android.drumpicker.lib.TimeDrumPicker;

@SuppressWarnings("deprecation")
public class Notification_CheckListActivity extends Activity {
	
	//ios like popup
	Animation animShow, animHide;
	/**
	 * Panel that the save image slides in and the done text hides; the list is disabled while it
	 * is shown.
	 */
	TransparentPanel popup;
	ImageView notifcheck_header_imv_menu;
	
	//ui
	ListView listView_add_check_list;
	/**
	 * image_add_checkliost appends the typed item, image_save_checkliost opens the popup panel,
	 * and notifcheck_imageaddnewitem runs the database save.
	 */
	ImageView image_add_checkliost,image_save_checkliost,notifcheck_imageaddnewitem;
	EditText edit_text_checklist,edit_checklisttitle;
	TextView txt_done_searchlayout;
	/**
	 * These start from the stored flags in onCreate; their listeners are attached afterwards in
	 * InitAction.
	 */
	CheckBox check_add_notes_reminder,check_box_lock_add,check_box_favourite_add,checklist_check_box_archive_add;
	TextView  txt_add_select_datetime;
	LinedEditText edit_notes;// for underline
	/**
	 * Joined item titles and joined check states as read from the database, before splitting.
	 */
	String checknotes,checkstatus;
	
	Spinner spinnercat_search,spinnertype_search;
	String type;
	String category ;
	String[] strarytype;
	String[] strarycat;
	int categorypos = 0;
	int typepos = 0;
	DatabaseHandler databaseHandler;
	/**
	 * Rows returned for the notification id; every read uses index position.
	 */
	ArrayList<ShowDataEntity> listdata ;
	/**
	 * Working rows shown by the adapter; the add button appends to it and the save handler joins
	 * it back into strings.
	 */
	ArrayList<CheckListEntity> listentity = new ArrayList<CheckListEntity>(); 
	/**
	 * 0/1 flags parsed from the stored row; favourite then follows the favourite checkbox.
	 */
	int trashcan=0,favourite=0;
 
	//other
	int lockstatus = 0,reminderstatus=0;

	  //time date
	  TextView   date,time ;
	  Button dr_btn_submit,dr_btn_cancel;
	  /**
	   * Shared by the password and date dialogs; each show replaces the reference.
	   */
	  Dialog dialog;
	  EditText edit_pass ,edit_confirm_pass,dr_secretnumb;
	  String password,confirmpassword;
	  SavedSharedPrefrence pref;
      String mydateid;
      /**
       * Static, so the reference belongs to the class rather than to one activity instance;
       * replaced in onCreate and when the first item is added to an empty list.
       */
      public static CheckListAdapter adpchecklist ;
      String reminderid ;
      /**
       * Not reassigned in this class, so every listdata read uses the first row.
       */
      int position = 0;
      
  	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_checklist);
 		pref = new SavedSharedPrefrence();

	    // Must run before the restore code below, which writes to the views found here.
	    InitUi();
	    
	    // A failure to create the database becomes an Error, which ends activity creation.
	    try {
	        databaseHandler = new DatabaseHandler(Notification_CheckListActivity.this);
	        databaseHandler.createdatabase();
	      } catch (IOException e) {
	        throw new Error("Unable to create database");
	      }
	      try {
	        databaseHandler.opendatabase();
	      } catch ( SQLException sqle ){
	        throw sqle;
	      }
	      
	      //data from notification
	      String id = getIntent().getStringExtra("id");

		  // get data
		  listdata = databaseHandler.ShowNotes_OnId(id);
		  // Assumes the query returned at least one row. Flags are stored as numeric strings, so a
		  // non-numeric value throws NumberFormatException here.
		  favourite = Integer.parseInt(listdata.get(position).getFavourite());
		  lockstatus = Integer.parseInt(listdata.get(position).getLockstatus());
		  trashcan = Integer.parseInt(listdata.get(position).getTrashcan());
		  reminderstatus = Integer.parseInt(listdata.get(position).getReminderstatus());
		  
		  
		  // These setChecked calls run before InitAction, so they do not fire the favourite, lock,
		  // reminder or archive listeners.
		  if(favourite==1){
			  check_box_favourite_add.setChecked(true);
		  }
		  if(lockstatus==1){
			  check_box_lock_add.setChecked(true);
		  }
		  if(reminderstatus ==1){
			  check_add_notes_reminder.setChecked(true);
			  txt_add_select_datetime.setVisibility(View.VISIBLE);
		      // Joined with a plain comma; the save handler splits this text on the comma.
		      txt_add_select_datetime.setText(listdata.get(position).getReminderdate()+","+listdata.get(position).getRemindertime());
		  }else{
			  txt_add_select_datetime.setVisibility(View.GONE);
		  }
		  checknotes  = listdata.get(position).getChecklist();
		  checkstatus = listdata.get(position).getCheckliststatus();
		  // An archived note hides its reminder controls; checking the archive box here writes
		  // nothing, since its listener is not yet attached.
		  if(Integer.parseInt(listdata.get(position).getArchive())==1){
			  check_add_notes_reminder.setVisibility(View.GONE);
			  txt_add_select_datetime.setVisibility(View.GONE);
			  checklist_check_box_archive_add.setChecked(true);
		  }
		 
		  // Items and states pair by index. Example: titles "Milk", separator, "Eggs" and states
		  // "1", separator, "0" give rows (id "0", "Milk", "1") and (id "1", "Eggs", "0").
		  // String.split drops trailing empty parts.
		  String[] checknotessplit =  checknotes.split("rits3025spls");
		  String[] checkstatussplit =  checkstatus.split("rits3025spls");

		  
		  for(int i=0;i<checknotessplit.length;i++){
			  CheckListEntity ent = new CheckListEntity();
			  // Ids are the row index as text, the same scheme the add button uses with the
			  // current list size.
			  ent.setId(i+"");
			  ent.setTitle(checknotessplit[i]);
			  ent.setCheckornot(checkstatussplit[i]);
			  listentity.add(ent);
		  }

		  adpchecklist  = new CheckListAdapter(Notification_CheckListActivity.this,listentity,"notification");
		  listView_add_check_list.setAdapter(adpchecklist);
		  // The note's content field is shown as the checklist title.
		  edit_checklisttitle.setText(""+listdata.get(position).getContent());
		  
		  
			notifcheck_header_imv_menu.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
						// The menu icon leaves this screen for SplashActivity and finishes this
						// activity.
						startActivity(new Intent(Notification_CheckListActivity.this, SplashActivity.class));
						Notification_CheckListActivity.this.finish();														
				}
			});	
			
			
			/*
			 * send user data from notification to database and update 1 time
			 */
			notifcheck_imageaddnewitem.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String dates="";
					String times="";
					int reminderidint = 0;
					Calendar c = Calendar.getInstance();
					DateFormat df2 = DateFormat.getDateTimeInstance();
					String formattedDate2 = df2.format(c.getTime());
					mydateid= formattedDate2;
					String checknotes = null;
					String checknotesstatus =  null;
					// Nothing is saved while the list is empty; an empty title only shows a toast.
					if(listentity.size()!=0){
						
					if(!edit_checklisttitle.getText().toString().equals("")){
						
						  if(check_box_lock_add.isChecked()){ lockstatus=1; }else{ lockstatus=0; }
						  if(check_add_notes_reminder.isChecked()){ 
							  reminderstatus=1;
							  // The text is split on its first comma. Date-dialog text has the
							  // form "date , time", so the parts carry spaces, which SetReminder
							  // removes before parsing.
							  String fullsetdate = txt_add_select_datetime.getText().toString();
							  dates = fullsetdate.split(",")[0];
							  times = fullsetdate.split(",")[1];
							  // The stored reminder id is reused, so saving reschedules the
							  // existing alarm rather than adding a second one. An archived note
							  // keeps its reminder stored but gets no alarm until un-archived.
							  reminderid = listdata.get(position).getReminderid();
							  if(!checklist_check_box_archive_add.isChecked()) SetReminder(dates,times,reminderid) ;
							  
							  // Both branches keep the stored reminder id, so the alarm for this
							  // note stays under the same request code.
							  reminderidint = Integer.parseInt(listdata.get(position).getReminderid());
						    Log.d("reminderid","AAA "+reminderid);
							  
						  }else{
							  reminderstatus=0;
							  // The stored id is kept, and unticking the reminder cancels the
							  // alarm that was set for it.
							  reminderidint = Integer.parseInt(listdata.get(position).getReminderid());
							  if(listdata.get(position).getReminderstatus().equals("1")) CancelNotification(Notification_CheckListActivity.this, reminderidint);
						  }
						  

						  
						  //different boolean values in different rows
							for (int i = 0; i < listentity.size(); i++) {
								  // The first row starts both strings and each later row adds the
								  // separator, so there is no leading separator and onCreate's
								  // split gives back the same rows. Three rows A, B, C become A,
								  // separator, B, separator, C.
								  if(i==0){
									    checknotes = listentity.get(i).getTitle();
									  checknotesstatus = listentity.get(i).getCheckornot();
									  
								  }else{
									    checknotes = checknotes + "rits3025spls" + listentity.get(i).getTitle();
										checknotesstatus = checknotesstatus + "rits3025spls" + listentity.get(i).getCheckornot();
								
								  }
							  
							}

						  
						  // The toast is shown before the write below.
						  Toast.makeText(Notification_CheckListActivity.this, "Edit Successfully", Toast.LENGTH_LONG).show();  
						  // The stored dateid picks the row to update; favourite and trashcan come
						  // from the fields, lock and reminder from the steps above.
						  databaseHandler.EditCheckListNotes("1",listdata.get(position).getDateid(), edit_checklisttitle.getText().toString(),""+reminderstatus, dates,times,""+favourite,reminderidint,"blue",""+trashcan,""+lockstatus,"checklist",checknotes,checknotesstatus);
						  
					  }else{
						  Toast.makeText(Notification_CheckListActivity.this, "Please enter title", Toast.LENGTH_SHORT).show();
					  }
					}

				    
				}
			});
			
			
		  // Attached last so that restoring the stored state above does not trigger any listener.
		  InitAction();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the database opened in onCreate; listeners that use databaseHandler depend on it
		// still being open.
		databaseHandler.close();
	}
	
	/**
	 * Only looks up views and loads the popup animations; no listeners are set here.
	 */
	private void InitUi() {

		listView_add_check_list = (ListView) findViewById(R.id.notifcheck_listView_add_check_list);
		image_add_checkliost = (ImageView) findViewById(R.id.notifcheck_image_add_checkliost);
		image_save_checkliost = (ImageView) findViewById(R.id.notifcheck_image_save_checkliost);
		notifcheck_imageaddnewitem = (ImageView) findViewById(R.id.notifcheck_imageaddnewitem);
		notifcheck_header_imv_menu = (ImageView) findViewById(R.id.notifcheck_header_imv_menu);
		
		edit_text_checklist    = (EditText) findViewById(R.id.notifcheck_edit_text_checklist);
		txt_done_searchlayout  = (TextView) findViewById(R.id.notifcheck_checklist_txt_done_searchlayout);// done button
		popup = (TransparentPanel) findViewById(R.id.notifcheck_checklist_panel_searchlayout);

		// ios like anim
	    animShow 			= AnimationUtils.loadAnimation( this, R.anim.popup_show);	    
	    animHide 			= AnimationUtils.loadAnimation( this, R.anim.popup_hide);
	    
	    
	    //for add notes
	    edit_checklisttitle	= (EditText) findViewById(R.id.notifcheck_edit_checklisttitle);
	    check_add_notes_reminder = (CheckBox) findViewById(R.id.notifcheck_checklist_check_add_notes_reminder);
	    check_box_lock_add = (CheckBox) findViewById(R.id.notifcheck_checklist_check_box_lock_add);
	    check_box_favourite_add = (CheckBox) findViewById(R.id.notifcheck_checklist_check_box_favourite_add);
	    checklist_check_box_archive_add = (CheckBox) findViewById(R.id.notifcheck_checklist_check_box_archive_add);
	    // Forced visible here; onCreate may later hide the reminder controls but leaves this
	    // checkbox shown.
	    checklist_check_box_archive_add.setVisibility(View.VISIBLE);
	    txt_add_select_datetime	= (TextView) findViewById(R.id.notifcheck_checklist_txt_add_select_datetime);
	}

	/**
	 * Wires the popup, add, date, archive, reminder, lock and favourite controls; the save and
	 * menu handlers are set in onCreate.
	 */
	private void InitAction() {
		
		
		Log.d("clcik","AA");
		
		// set visible ios like;
		txt_done_searchlayout.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// The hide animation starts before the panel is set GONE, and the list is
				// re-enabled.
				popup.startAnimation(animHide);

				popup.setVisibility(View.GONE);	
				listView_add_check_list.setEnabled(true);
			}
		});	
		
		
		// Showing the panel disables the list so rows can't be touched behind it.
		image_save_checkliost.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// show panel_searchlayout
				popup.setVisibility(View.VISIBLE);
				popup.startAnimation(animShow);
				listView_add_check_list.setEnabled(false);
			}
		});	
		
		
		
		image_add_checkliost.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = edit_text_checklist.getText().toString();
				Log.d("clcik","AA111");
				// Blank input adds nothing.
				if(!text.equals("")){
				int size = listentity.size();
				Log.d("clcik222","AA"+text+"    "+size);
				CheckListEntity ent = new CheckListEntity();
				// The new id equals the old size, the next index, matching the ids onCreate
				// assigned.
				ent.setId(""+size);
				ent.setTitle(text);
				ent.setCheckornot("0");
				listentity.add(ent);
				edit_text_checklist.setText("");
				
				// When the list was empty the adapter is replaced, in "notification" mode, for the
				// first item. Otherwise the shared adapter is only told that its list changed.
				if(size==0){
					Log.d("clcik333","AA");
					adpchecklist = new CheckListAdapter(Notification_CheckListActivity.this,listentity,"notification");
					listView_add_check_list.setAdapter(adpchecklist);
					
				}else{
					Log.d("clcik444","AA");
					adpchecklist.notifyDataSetChanged();
				}
				}
			}
		});
		
		
		
	    // set date for notes
	    txt_add_select_datetime.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShowDrumDialog();
			}
		});
	    
	    
	    // Archiving writes to the database at once, without waiting for save. Whether an alarm is
	    // cancelled or restored depends on the stored reminder status, not on the reminder
	    // checkbox.
	    checklist_check_box_archive_add.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					Toast.makeText(Notification_CheckListActivity.this, "Reminder will be disable", Toast.LENGTH_SHORT).show();
					databaseHandler.updateArchivevalue(listdata.get(position).getDateid(), 1);
					if(listdata.get(position).getReminderstatus().equals("1")){
						CancelNotification(Notification_CheckListActivity.this, Integer.parseInt(listdata.get(position).getReminderid()));//id cancel
					}
					
				} else {
					// Un-archiving rebuilds the alarm from the values loaded in onCreate.
					databaseHandler.updateArchivevalue(listdata.get(position).getDateid(), 0);
					if(listdata.get(position).getReminderstatus().equals("1")){
						RestoreReminder();
					}
				}
			}
		});
	    
	    
	    check_add_notes_reminder.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				// Checking opens the date dialog; its cancel button may uncheck this box again,
				// which fires this listener and hides the text.
				if(isChecked){
					ShowDrumDialog();
					
					txt_add_select_datetime.setVisibility(View.VISIBLE);
				}else{
					txt_add_select_datetime.setVisibility(View.GONE);
				}
			}
	    });
	    check_box_lock_add.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				// The password dialog opens only when the stored password is empty; unchecking
				// does nothing until save.
				if(isChecked){
					
					if(pref.getPassword(Notification_CheckListActivity.this).equals("")){
						ShowEnterPasswordDialog();
					}
					
				}

			}
	    });
	    
	    check_box_favourite_add.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				// favourite is read at save time, so toggling here changes nothing stored until
				// then.
				if(isChecked){
					favourite = 1;
				}else{
					favourite = 0;
				}
		
			}
	    });
	    
	}
	
	
	/**
	 * Not cancelable, so it closes only through its two buttons.
	 */
	protected void ShowEnterPasswordDialog() {
		dialog = new Dialog(this);
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.setContentView(R.layout.password_enter_dialog);
	    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
	    dialog.setCancelable(false);
	    dialog.show();
	    edit_pass =(EditText) dialog.findViewById(R.id.dr_start_location); 
	    edit_confirm_pass =(EditText) dialog.findViewById(R.id.dr_enteramount); 
	    dr_secretnumb =(EditText) dialog.findViewById(R.id.dr_secretnumb); 
	    
	    dr_btn_submit =(Button) dialog.findViewById(R.id.dr_btn_submit); 
	    dr_btn_cancel =(Button) dialog.findViewById(R.id.dr_btn_cancel); 
	    dr_btn_submit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
		    	password=edit_pass.getText().toString();
 		    	 confirmpassword=edit_confirm_pass.getText().toString();
				 String secretnumber =dr_secretnumb.getText().toString();
		    	 
		    	 // All three fields are required, then the password and the confirmation must
		    	 // match; the dialog stays open on either error.
		    	 if(!password.equals("") && !confirmpassword.equals("")&& !secretnumber.equals("")){
		    	
		    	 if(!password.equals(confirmpassword)){
		    		 Toast.makeText(Notification_CheckListActivity.this, "Password does not match", Toast.LENGTH_LONG).show();
		    	 }else{
		    		 // SAVE PASSWORD AND SECRET NUMBER
		    		 
		    		 pref.insertpasswordmail(Notification_CheckListActivity.this, secretnumber, password);
		    		 // Dismissed only after the password and secret number have been stored.
		    		 dialog.dismiss();
		    	 }
		    	 }
		    	 else{
		    		 Toast.makeText(Notification_CheckListActivity.this, "Please Enter All fields", Toast.LENGTH_LONG).show();
		    		 
		    	 }
			}
		});
	    dr_btn_cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Cancel unchecks the lock only if no password has been stored, so a lock needing
				// one can't stay checked without it.
				if(pref.getPassword(Notification_CheckListActivity.this).equals("")){
					check_box_lock_add.setChecked(false);
				}
			
				dialog.dismiss();
			}
		});
		
	    
	}
	/**
	 * Date and time dialog whose buttons write the reminder text and reminderstatus read at save.
	 */
	private void ShowDrumDialog(){
		dialog = new Dialog(this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.drumpicker_dialog);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.setCancelable(false);
		dialog.show();
		
		  // Hour and minute are zero-padded to two digits with unit strings from resources after
		  // each; hour 9 and minute 5 format as "09" and "05".
		  final  String TIME_FORMAT = "%02d" + getString(R.string.hour) + "%02d" + getString(R.string.minitue);        //時間フォーマット
		    // The year is padded to four digits, the month and day to two.
		    final  String DATE_FORMAT = "%04d" + getString(R.string.year) + "%02d" + getString(R.string.month) + "%02d" + getString(R.string.day);            //日付フォーマット
		    final Calendar calendar = Calendar.getInstance();
		    final int year = calendar.get(Calendar.YEAR);
		    final int month = calendar.get(Calendar.MONTH);
		    final int day = calendar.get(Calendar.DAY_OF_MONTH);
		    final int hour = calendar.get(Calendar.HOUR_OF_DAY);
		    final int minitue = calendar.get(Calendar.MINUTE);
		
		        time = (TextView) dialog.findViewById(R.id.time);
		        // The labels start at the current time; the pickers' listeners then update them.
		        time.setText(String.format(TIME_FORMAT, hour, minitue));

		       final TimeDrumPicker tPicker= (TimeDrumPicker) dialog.findViewById(R.id.timepicker);
		        // Only the time picker is set to the current values here.
		        tPicker.setHour(hour);
		        tPicker.setMinitue(minitue);
		        tPicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
		            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		                time.setText(String.format(TIME_FORMAT, hourOfDay, minute));
		            }
		        });

		        date = (TextView) dialog.findViewById(R.id.date);
		        // Both the initial text and the listener show the zero-based month 1-based.
		        date.setText(String.format(DATE_FORMAT, year, month + 1, day));

		        DateDrumPicker dPicker = (DateDrumPicker) dialog.findViewById(R.id.datepicker);
		        dPicker.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
		            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		                date.setText(String.format(DATE_FORMAT, year, monthOfYear + 1, dayOfMonth));
		            }
		        });

		       Button button_ok_add= (Button) dialog.findViewById(R.id.button_ok_add);
		       Button button_ok_cancel= (Button) dialog.findViewById(R.id.button_ok_cancel);
		       button_ok_cancel.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					// Cancel before any date was confirmed fills in the picker values but turns the
					// reminder off. If a date was already chosen, the reminder stays on.
					if (reminderstatus == 0) {
						
						txt_add_select_datetime.setText(date.getText().toString()+" , "+time.getText().toString());
						reminderstatus=0;
						// Unchecking fires the reminder listener, which hides the text just filled
						// in.
						check_add_notes_reminder.setChecked(false);

					}else reminderstatus=1;
					dialog.dismiss();
				}
			});
			
			
		       button_ok_add.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					// OK always turns the reminder on and writes the "date , time" text that the
					// save handler splits.
					txt_add_select_datetime.setText(date.getText().toString()+" , "+time.getText().toString());
					reminderstatus=1;
					dialog.dismiss();
				}
			});

		    
	}
	/**
	 * Static factory that builds an EditCheckListFragment from the given rows and position; it
	 * does not touch this activity's fields.
	 */
	public static Fragment newInstance(ArrayList<ShowDataEntity> listdata,int position2) {
		
		return new EditCheckListFragment(listdata,position2);
	}
	
	
	// SET REMINDER
	 private void SetReminder(String reminderdate, String remindertime,String reminderid) {
			// Expects the date as year-month-day and the time as hour:minute; spaces are removed
			// after splitting. Missing parts or non-digits throw here, and nothing in this method
			// catches them.
			String[] splits = remindertime.split(":");
			String[] splitsdate = reminderdate.split("-");
			String years = splitsdate[0].replace(" ", "");
			String months = splitsdate[1].replace(" ", "");
			String dates = splitsdate[2].replace(" ", "");
			String hours = splits[0].replace(" ", "");
			String minutes = splits[1].replace(" ", "");
        
        int year = Integer.parseInt(years);
        int month = Integer.parseInt(months) - 1;  // Januaray is '0', not '1'
        int date = Integer.parseInt(dates);
        int hour = Integer.parseInt(hours);
        int minute = Integer.parseInt( minutes);
        Log.d("year", "AA "+year);
        Log.d("month", "AA "+month);
        Log.d("date", "AA "+date);
        Log.d("hour", "AA "+hour);
        Log.d("minute", "AA "+minute);
        AlarmManager objAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Starts from now and overwrites every field down to the millisecond, so the alarm fires
        // at the start of the chosen minute.
        Calendar objCalendar = Calendar.getInstance();
        objCalendar.set(Calendar.YEAR, year);
        objCalendar.set(Calendar.MONTH, month);
        objCalendar.set(Calendar.DATE, date);
        objCalendar.set(Calendar.HOUR_OF_DAY, hour);
        objCalendar.set(Calendar.MINUTE, minute);
        objCalendar.set(Calendar.SECOND, 0);
        objCalendar.set(Calendar.MILLISECOND, 0);
        int id = Integer.parseInt(reminderid);
        Log.d("idd", "AA "+id);
        Intent alamShowIntent = new Intent(Notification_CheckListActivity.this, SampleAlarmReceiver.class);
        // The title is taken from the screen, so a renamed note shows its new title in the alarm.
        alamShowIntent.putExtra("content", ""+edit_checklisttitle.getText().toString());
	   alamShowIntent.putExtra("id", ""+id);
	   alamShowIntent.putExtra("category", "time_remind");
	   alamShowIntent.putExtra("datetime", ""+listdata.get(position).getDateid());
	   // The request code is the reminder id. PendingIntent matching ignores extras, so the same
	   // id and receiver match an earlier alarm, and set replaces it. CancelNotification depends
	   // on this same match. FLAG_UPDATE_CURRENT puts these extras into an existing match.
	   PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(Notification_CheckListActivity.this, id, alamShowIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	   // A chosen time that is not in the future schedules nothing.
	   Calendar systemcalender = Calendar.getInstance();
	   long systemtimesinmillisecond = systemcalender.getTimeInMillis();	   
	   //set time and date
	   long calendertimeinmsec = objCalendar.getTimeInMillis();
	   //only set timme at furture
	   if(calendertimeinmsec>systemtimesinmillisecond)  objAlarmManager.set(AlarmManager.RTC_WAKEUP, objCalendar.getTimeInMillis(), alarmPendingIntent);
	}
		
		
		/**
		 * Builds an Intent for the same receiver with the same request code, which is enough for
		 * AlarmManager to match the alarm, since extras are ignored. Any exception is printed and
		 * swallowed.
		 */
		public void CancelNotification(Context ctx, int notifyId) {
			try{
			    Intent intent = new Intent(ctx, SampleAlarmReceiver.class);
			    PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, notifyId, intent, 0);
			    AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
			    alarmManager.cancel(pendingIntent);
			}catch (Exception e) {
			    e.printStackTrace();

			}
		}
		
		
		
	 //if user turing on archeive and disable archive restore reminder
		protected void RestoreReminder() {
			// Rebuilds the alarm from the stored row loaded in onCreate instead of the screen.
			// listdata is not reloaded after a save, so it holds the values from when this screen
			// opened. Any parse or lookup failure is caught and printed, and no alarm is set.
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
		        int month = Integer.parseInt(months) - 1;  // Januaray is '0', not '1'
		        int date = Integer.parseInt(dates);
		        int hour = Integer.parseInt(hours);
		        int minute = Integer.parseInt( minutes);
		        Log.d("year", "AA "+year);
		        Log.d("month", "AA "+month);
		        Log.d("date", "AA "+date);
		        Log.d("hour", "AA "+hour);
		        Log.d("minute", "AA "+minute);
		        AlarmManager objAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		        Calendar objCalendar = Calendar.getInstance();
		        objCalendar.set(Calendar.YEAR, year);
		        objCalendar.set(Calendar.MONTH, month);
		        objCalendar.set(Calendar.DATE, date);
		        objCalendar.set(Calendar.HOUR_OF_DAY, hour);
		        objCalendar.set(Calendar.MINUTE, minute);
		        objCalendar.set(Calendar.SECOND, 0);
		        objCalendar.set(Calendar.MILLISECOND, 0);
		        
				String idstring = listdata.get(position).getReminderid();
				int id = Integer.parseInt(idstring);
				Log.d("idd", "AA "+id);
				Intent alamShowIntent = new Intent(Notification_CheckListActivity.this, SampleAlarmReceiver.class);
				alamShowIntent.putExtra("content", ""+listdata.get(position).getContent());
				alamShowIntent.putExtra("id", ""+id);
				alamShowIntent.putExtra("datetime", ""+listdata.get(position).getDateid());
				// With flags 0, a matching PendingIntent that already exists is returned
				// unchanged, keeping its earlier extras.
				PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(Notification_CheckListActivity.this, id, alamShowIntent, 0);

				Calendar systemcalender = Calendar.getInstance();
				long systemtimesinmillisecond = systemcalender.getTimeInMillis();	   
				//set time and date
				long calendertimeinmsec = objCalendar.getTimeInMillis();
				//only set timme at furture
				if(calendertimeinmsec>systemtimesinmillisecond){
					objAlarmManager.set(AlarmManager.RTC_WAKEUP, objCalendar.getTimeInMillis(), alarmPendingIntent);
				}
				
				
			}catch (Exception e) {
				e.printStackTrace();
			}
		
			
		}	
		
	
}
