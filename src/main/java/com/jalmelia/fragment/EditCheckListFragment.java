/*
 * Loads one checklist note from a list of ShowDataEntity records into an edit screen, lets the
 * user add items and change the favourite, lock, archive and reminder flags, and writes the note
 * back through DatabaseHandler when the header's add button is pressed. onActivityCreated reads
 * the record at position and splits its joined item texts and statuses into CheckListEntity rows
 * for a shared static CheckListAdapter. It then opens the database and installs the save handler,
 * and InitAction wires the other controls after that. Reminder alarms go through AlarmManager as
 * PendingIntents for SampleAlarmReceiver, keyed by the note's reminder id. The archive checkbox
 * writes to the database as soon as it changes, while the other flags live in fields shared by the
 * listeners, the date-time dialog and the save handler.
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
 * The argument constructor carries listdata and position and keeps them in the arguments, where a
 * fragment re-created by the system through the empty constructor reads them back. The annotation
 * silences the lint rule against it, and newInstance creates the fragment through it.
 */
@SuppressLint("ValidFragment")
public class EditCheckListFragment extends Fragment {
	ListView listView_add_check_list;
	ImageView image_add_checkliost, image_save_checkliost;
	EditText edit_text_checklist;
	TextView txt_done_searchlayout;
	TransparentPanel popup;
	Animation animShow, animHide;
	String category, type;
	Spinner spinnercat_search, spinnertype_search;
	String strarycat[], strarytype[];
	int categorypos = 0, typepos = 0;
	EditText edit_checklisttitle;
	LinedEditText edit_notes;
	CheckBox check_add_notes_reminder, check_box_lock_add,
			check_box_favourite_add;
	DatabaseHandler databaseHandler;
	/**
	 * Flags copied from the record as 0 or 1 and sent back as strings on save; favourite is also
	 * kept current by its checkbox listener.
	 */
	int trashcan = 0, favourite = 0;
	/**
	 * The one list of items; the adapter and the save handler both read it, so an appended item
	 * reaches the screen after notifyDataSetChanged and reaches the database on save.
	 */
	ArrayList<CheckListEntity> listentity = new ArrayList<CheckListEntity>();
	/**
	 * Both 0 or 1. The cancel button of the date-time dialog also reads reminderstatus to decide
	 * whether to uncheck the reminder box.
	 */
	int lockstatus = 0, reminderstatus = 0;
	/**
	 * Being static, one adapter reference is shared by every instance of this fragment;
	 * onActivityCreated and the first add into an empty list replace it.
	 */
	public static CheckListAdapter adpchecklist;
	CheckBox  checklist_check_box_archive_add;
	TextView txt_add_select_datetime;
	/**
	 * Shared by ShowEnterPasswordDialog and ShowDrumDialog; each button handler dismisses whatever
	 * dialog this field holds when it is clicked.
	 */
	Dialog dialog;
	/**
	 * Labels inside the date-time dialog whose texts are joined into the reminder label.
	 */
	TextView time;
	TextView date;
	EditText edit_pass, edit_confirm_pass, dr_secretnumb;
	String password, confirmpassword;
	Button dr_btn_submit, dr_btn_cancel;
	SavedSharedPrefrence pref = new SavedSharedPrefrence();
	/**
	 * The item texts and item statuses of the record, each as one string joined by the separator.
	 */
	String checknotes, checkstatus;
	/**
	 * The record list and the index of the note being edited; every read of the note goes through
	 * listdata.get(position).
	 */
	ArrayList<ShowDataEntity> listdata;
	int position;
	/**
	 * mydateid is set to the formatted current date-time on each save click; reminderid holds the
	 * stored reminder id as text.
	 */
	String mydateid,reminderid;
	
	/**
	 * Used when the system re-creates the fragment; listdata then stays null until
	 * onActivityCreated restores it from the arguments.
	 */
	public EditCheckListFragment() {
	}

	public EditCheckListFragment(ArrayList<ShowDataEntity> listdata,int position) {
		this.listdata = listdata;
		this.position = position;
		Bundle args = new Bundle();
		args.putSerializable("listdata", listdata);
		args.putInt("position", position);
		setArguments(args);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the container adds the view itself. Once the view is
		// attached, InitUi can find its children through getActivity().findViewById.
		View v = inflater.inflate(R.layout.addchecklist, container, false);
		return v;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A null listdata means the fragment came through the empty constructor, so the list and
		// index are read back from the arguments.
		if (listdata == null) {
			listdata = (ArrayList<ShowDataEntity>) getArguments().getSerializable("listdata");
			position = getArguments().getInt("position");
		}
		InitUi();
		// The header's add button turns into the save button of this screen with an edit icon, and
		// the second header button is hidden.
		MainActivity.getHeader().getAddbutton().setVisibility(View.VISIBLE);
		MainActivity.getHeader().getAddbutton()
				.setBackgroundResource(R.drawable.ic_action_edit);
		MainActivity.getHeader().getHeader_Second_Button()
				.setVisibility(View.GONE);
		
		
		
		
		// Integer.parseInt throws NumberFormatException if a stored flag is not a number; only the
		// value 1 checks a box below.
		favourite = Integer.parseInt(listdata.get(position).getFavourite());
		lockstatus = Integer.parseInt(listdata.get(position).getLockstatus());
		trashcan=Integer.parseInt(listdata.get(position).getTrashcan());
		reminderstatus=Integer.parseInt(listdata.get(position).getReminderstatus());
		
		
		// These setChecked calls run before InitAction attaches the listeners, so loading a locked
		// note does not open the password dialog and loading an archived note does not touch the
		// database.
		if(favourite==1)
		{
			check_box_favourite_add.setChecked(true);
		}
		
		if(lockstatus==1){
			check_box_lock_add.setChecked(true);
		}
		
		if(reminderstatus==1){
			check_add_notes_reminder.setChecked(true);
			txt_add_select_datetime.setVisibility(View.VISIBLE);
			// The comma joined here without spaces is the one split again on save.
			txt_add_select_datetime.setText(listdata.get(position).getReminderdate()+","+listdata.get(position).getRemindertime());
		}else{
			
			txt_add_select_datetime.setVisibility(View.GONE);
		}
		
		
		checknotes=listdata.get(position).getChecklist();
		checkstatus=listdata.get(position).getCheckliststatus();
		// An archived note hides the reminder box and label; the stored reminder fields stay
		// untouched.
		int archive=Integer.parseInt(listdata.get(position).getArchive());
		if(archive==1){
			check_add_notes_reminder.setVisibility(View.GONE);
			txt_add_select_datetime.setVisibility(View.GONE);
			checklist_check_box_archive_add.setChecked(true);
			
		}
		// Texts and statuses pair by index. For example, texts Milk and Eggs with statuses 1 and 0
		// give two rows, Milk checked and Eggs not. String.split drops trailing empty parts, and
		// if the status string has fewer parts than the text string, the status index throws.
		String checknotessplit[]=checknotes.split("rits3025spls");
		String checkstatussplit[]=checkstatus.split("rits3025spls");
		for (int i = 0; i < checknotessplit.length; i++) {

			CheckListEntity ent = new CheckListEntity();
			// The id is the item's index, so ids run 0..n-1. The add button continues the
			// sequence from the current list size.
			ent.setId(i + "");
			ent.setTitle(checknotessplit[i]);
			ent.setCheckornot(checkstatussplit[i]);
			listentity.add(ent);
		}
		adpchecklist=new CheckListAdapter(getActivity(), listentity,"edit");
		listView_add_check_list.setAdapter(adpchecklist);
		
		
		edit_checklisttitle.setText(""+listdata.get(position).getContent());
		
		
		
		
		
		
		
		
		/**
		 * Data base Handler
		 */

		try {
			// The database opened here is closed in onDestroyView. An IOException from
			// createdatabase becomes an Error, and an SQLException from opendatabase is rethrown
			// unchanged.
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

		
		
		
		

		// Save handler. With no items it does nothing at all, and with an empty title it only
		// shows a toast; otherwise it reads the flags, updates the alarm and writes the row.
		MainActivity.getHeader().getAddbutton()
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						String dates = "";
						String times = "";
						int reminderidint = 0;
						String checknotes = null, checknotesstatus = null;
						
						mydateid = DateFormat.getDateTimeInstance().format(
								Calendar.getInstance().getTime());

						if (listentity.size() != 0) {
							if (!edit_checklisttitle.getText().toString()
									.equals("")) {
								if (check_box_lock_add.isChecked()) {
									lockstatus = 1;
								} else {
									lockstatus = 0;
								}
								
								if (check_add_notes_reminder.isChecked()) {
									reminderstatus = 1;
									String fullsetdate=txt_add_select_datetime
											.getText().toString();
									// The label holds date and time separated by a comma. The
									// stored form set above has no spaces, while the dialog form
									// of ShowDrumDialog writes " , ". SetReminder strips spaces from each part.
									// A label without a comma throws on the [1] index.
									dates = fullsetdate.split(",")[0];
									times = fullsetdate.split(",")[1];
									reminderid=listdata.get(position).getReminderid();
									// An archived note keeps its reminder without an alarm until
									// it leaves the archive.
									if (!checklist_check_box_archive_add.isChecked()) {
										SetReminder(dates,times,reminderid);
									}
									// Integer.parseInt throws here if the stored reminder id is
									// not numeric, and the save then stops before the database
									// write.
									reminderidint=Integer.parseInt(listdata.get(position).getReminderid());
									Log.d("reminderid", "AAA "+reminderid);
								} else {
									reminderstatus = 0;
									// The stored id is kept, and the alarm of a reminder that was
									// on is cancelled.
									reminderidint=Integer.parseInt(listdata.get(position).getReminderid());
									// Compares against the status stored before this edit, so an
									// alarm is cancelled only when the note had a reminder on.
									if(listdata.get(position).getReminderstatus().equals("1")){
										CancelNotification(getActivity(),reminderidint);
									}
								}
								
								/**
								 * notes for the check list
								 */
								
								for(int i=0;i<listentity.size();i++)
								{
									// This rebuilds the two joined strings in list order, with the
									// same separator that onActivityCreated splits on. The first item starts
									// each string, so neither ever begins with a separator. The
									// size check above ensures at least one item exists, so
									// neither string is null when saved.
									if(i==0){
									checknotes=listentity.get(i).getTitle();
									checknotesstatus=listentity.get(i).getCheckornot();
									}else
									{
										checknotes=checknotes+"rits3025spls"+listentity.get(i).getTitle();
										checknotesstatus=checknotesstatus+"rits3025spls"+listentity.get(i).getCheckornot();
									}
								}
								
								
								// The row is found by the record's dateid. dates and times stay
								// empty when the reminder is off, and the archive flag is not part
								// of this call because its checkbox listener writes it.
								databaseHandler.EditCheckListNotes(
										"1",
										listdata.get(position).getDateid(),
										edit_checklisttitle.getText().toString(),
										"" + reminderstatus, 
										dates,
										times,
										"" + favourite,
										reminderidint, 
										"blue",
										"" + trashcan,
										"" + lockstatus, "checklist",
										checknotes,
										checknotesstatus);
								Toast.makeText(getActivity(), "Saved",
										Toast.LENGTH_LONG).show();
								// Leaves the edit screen once the row is written.
								getActivity().onBackPressed();
							} else {
								Toast.makeText(getActivity(),
										"Please enter title", Toast.LENGTH_SHORT)
										.show();
							}
						}

					}
				});

		InitAction();
	}

	@Override
	public void onDestroyView() {
		// Closes the database opened in onActivityCreated before the view goes away.
		databaseHandler.close();
		super.onDestroyView();
	}

	/**
	 * The lookups go through the activity, so every id must exist in the current view hierarchy; a
	 * missing id leaves its field null and the first call on it throws.
	 */
	private void InitUi() {
		listView_add_check_list = (ListView) getActivity().findViewById(
				R.id.listView_add_check_list);

		image_add_checkliost = (ImageView) getActivity().findViewById(
				R.id.image_add_checkliost);

		image_save_checkliost = (ImageView) getActivity().findViewById(
				R.id.image_save_checkliost);

		edit_text_checklist = (EditText) getActivity().findViewById(
				R.id.edit_text_checklist);

		txt_done_searchlayout = (TextView) getActivity().findViewById(
				R.id.checklist_txt_done_searchlayout);

		popup = (TransparentPanel) getActivity().findViewById(
				R.id.checklist_panel_searchlayout);

		animShow = AnimationUtils.loadAnimation(getActivity(),
				R.anim.popup_show);
		animHide = AnimationUtils.loadAnimation(getActivity(),
				R.anim.popup_hide);
		edit_checklisttitle = (EditText) getActivity().findViewById(
				R.id.edit_checklisttitle);

		check_add_notes_reminder = (CheckBox) getActivity().findViewById(
				R.id.checklist_check_add_notes_reminder);
		check_box_lock_add = (CheckBox) getActivity().findViewById(
				R.id.checklist_check_box_lock_add);
		check_box_favourite_add = (CheckBox) getActivity().findViewById(
				R.id.checklist_check_box_favourite_add);
		checklist_check_box_archive_add = (CheckBox) getActivity()
				.findViewById(R.id.checklist_check_box_archive_add);
		checklist_check_box_archive_add.setVisibility(View.VISIBLE);
		txt_add_select_datetime = (TextView) getActivity().findViewById(
				R.id.checklist_txt_add_select_datetime);
	}

	/**
	 * Runs after the initial state has been set in onActivityCreated, so the listeners below react
	 * only to user changes.
	 */
	private void InitAction() {
		Log.d("clcik", "AA");
		txt_done_searchlayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Hides the popup with its animation and gives the list back its touch input.
				popup.startAnimation(animHide);
				popup.setVisibility(View.GONE);
				listView_add_check_list.setEnabled(true);

			}
		});

		image_save_checkliost.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				popup.setVisibility(View.VISIBLE);
				popup.startAnimation(animShow);
				// The list is disabled while the popup shows and re-enabled by the done button
				// (txt_done_searchlayout).
				listView_add_check_list.setEnabled(false);

			}
		});

		// Appends a new unchecked item ("0") with id equal to the current size; empty input is
		// ignored.
		image_add_checkliost.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				String text = edit_text_checklist.getText().toString();
				Log.d("clcik", "AA111");
				if (!text.equals("")) {
					int size = listentity.size();
					Log.d("clcik222", "AA" + text+"    "+size);
					CheckListEntity ent = new CheckListEntity();
					ent.setId(size + "");
					ent.setTitle(text);
					ent.setCheckornot("0");
					listentity.add(ent);

					edit_text_checklist.setText("");
					// When the list was empty before this add, a new adapter replaces the static
					// one; otherwise the existing adapter is told that a row was appended.
					if (size == 0) {
						Log.d("clcik333", "AA");
						adpchecklist=new CheckListAdapter(getActivity(), listentity,"edit");
						listView_add_check_list.setAdapter(adpchecklist);
					} else {
						Log.d("clcik444", "AA");
						adpchecklist.notifyDataSetChanged();
					}

				}
			}
		});

		// Tapping the reminder label reopens the date-time dialog so the time can be changed.
		txt_add_select_datetime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowDrumDialog();

			}
		});
		
		// Writes the archive flag to the database at once by dateid, apart from the save button.
		// The stored reminder status, not the reminder checkbox, decides whether the alarm is
		// cancelled on archive or restored on unarchive.
		checklist_check_box_archive_add
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							Toast.makeText(getActivity(),
									"Reminder will be disable",
									Toast.LENGTH_SHORT).show();
							databaseHandler.updateArchivevalue(listdata.get(position).getDateid(), 1);
							if(listdata.get(position).getReminderstatus().equals("1"))
							{
							CancelNotification(getActivity(),Integer.parseInt(listdata.get(position).getReminderid()));
							}
						} else {
							databaseHandler	.updateArchivevalue(listdata.get(position).getDateid(), 0);
							if(listdata.get(position).getReminderstatus().equals("1"))
								{
								RestoreReminder();
								}

						}

					}
				});


		// Checking opens the date-time dialog; cancelling that dialog may uncheck this box again,
		// which hides the label through this same listener.
		check_add_notes_reminder
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							ShowDrumDialog();
							txt_add_select_datetime.setVisibility(TextView.VISIBLE);

						} else {
							txt_add_select_datetime.setVisibility(TextView.GONE);

						}

					}
				});

		// Asks for a new password only when none is stored; with a stored password the box simply
		// stays checked until save reads it.
		check_box_lock_add
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							String pass = pref.getPassword(getActivity());
							if (pass.equals("")) {
								ShowEnterPasswordDialog();
							}
						}

					}

				});

		// Keeps the favourite field in step with the box, and save sends the field; lock, by
		// contrast, is read from its box at save time.
		check_box_favourite_add
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {

							favourite = 1;
						} else {
							favourite = 0;
						}
					}
				});

	}

	/**
	 * method to check whether password component and confirm password
	 * components are same or not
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

				// The dialog stays open on a toast until all three fields are filled and the two
				// passwords match; then the secret number and password are stored through pref.
				if (password.equals("") || confirmpassword.equals("")
						|| secretnumber.equals("")) {
					Toast.makeText(getActivity(), "Please Enter All fields",
							Toast.LENGTH_LONG).show();
				} else if (!password.equals(confirmpassword)) {

					Toast.makeText(getActivity(), "Password does not match",
							Toast.LENGTH_LONG).show();

				} else {
					pref.insertpasswordmail(getActivity(), secretnumber,
							password);

					dialog.dismiss();
				}

			}
		});

		dr_btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				/**
				 * if user dont enter the private password then private check box will be unchecked.
				 */
				
				if(pref.getPassword(getActivity()).equals("")){
					check_box_lock_add.setChecked(false);
				}
				dialog.dismiss();
			}
		});

	}

	/**
	 * method to show the dialog to select the date time
	 */
	private void ShowDrumDialog() {
		dialog = new Dialog(getActivity());
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.drumpicker_dialog);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.setCancelable(false);
		dialog.show();

		// Two-digit hour and minute with the resource strings between them; for example 9 and 5
		// become 09, the hour string, 05 and the minute string. SetReminder later splits the time
		// on ':' and the date on '-', so these resources decide whether a label set here can be
		// parsed.
		final String TIME_FORMAT = "%02d" + getString(R.string.hour) + "%02d"
				+ getString(R.string.minitue);

		final String DATE_FORMAT = "%04d" + getString(R.string.year) + "%02d"
				+ getString(R.string.month) + "%02d" + getString(R.string.day);
		// The current moment is read once when the dialog opens, and it fills both labels and the
		// time picker.
		final Calendar calendar = Calendar.getInstance();
		final int year = calendar.get(Calendar.YEAR);
		final int month = calendar.get(Calendar.MONTH);
		final int day = calendar.get(Calendar.DAY_OF_MONTH);
		final int hour = calendar.get(Calendar.HOUR_OF_DAY);
		final int minitue = calendar.get(Calendar.MINUTE);

		time = (TextView) dialog.findViewById(R.id.time);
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

		date = (TextView) dialog.findViewById(R.id.date);
		// Calendar.MONTH counts from 0, so 1 is added to show the calendar month number; the
		// listener below does the same.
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

		// Set up the dialog buttons
		Button button_ok_add = (Button) dialog.findViewById(R.id.button_ok_add);

		Button button_ok_cancel = (Button) dialog
				.findViewById(R.id.button_ok_cancel);

		button_ok_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				/**
				 * if user cancel the reminder before any time was confirmed then it will uncheck the reminder agin 
				 */
				if (reminderstatus == 0) {
					txt_add_select_datetime.setText(date.getText().toString()
							+ " , " + time.getText().toString());
					reminderstatus = 0;
					check_add_notes_reminder.setChecked(false);
				} else {

					reminderstatus = 1;
				}

				dialog.dismiss();

			}
		});

		button_ok_add.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Joins date and time with " , ", the form that the save handler splits on its
				// comma.
				txt_add_select_datetime.setText(date.getText().toString()
						+ " , " + time.getText().toString());

				reminderstatus = 1;
				dialog.dismiss();

			}
		});

	}

	/**
	 * Creates the fragment through the argument constructor, which also stores both values in the
	 * arguments.
	 */
	public static Fragment newInstance(ArrayList<ShowDataEntity> listdata,
			int position) {
		return new EditCheckListFragment(listdata,position);
	}
	
	   /** 
	    * method to set the reminder
	    */
	   private void SetReminder(String reminderdate,String remindertime,String reminderid){
				String[] splits=remindertime.split(":");
				String[] splitsdate=reminderdate.split("-");
				
				String years=splitsdate[0].replace(" ", "");
				String months=splitsdate[1].replace(" ", "");
				String dates=splitsdate[2].replace(" ", "");
				String hours=splits[0].replace(" ", "");
				String minutes=splits[1].replace(" ", "");
				
				int year=Integer.parseInt(years);
				int month=Integer.parseInt(months)-1;
				int date=Integer.parseInt(dates);
				int hour=Integer.parseInt(hours);
				int minute=Integer.parseInt(minutes);
				
				Log.d("year", "AA "+year);
				Log.d("month", "AA "+month);
				Log.d("date", "AA "+date);
				Log.d("hour", "AA "+hour);
				Log.d("minute", "AA "+minute);
				
				  AlarmManager objAlarmManager = (AlarmManager)getActivity().getSystemService(Context.ALARM_SERVICE);
				  // The calendar starts at now and has every field overwritten; zeroing the
				  // seconds and milliseconds makes the alarm fall at the start of the chosen
				  // minute.
				  Calendar objCalendar = Calendar.getInstance();
				 
				    objCalendar.set(Calendar.YEAR, year);
				    objCalendar.set(Calendar.MONTH, month);
				    objCalendar.set(Calendar.DAY_OF_MONTH, date);
				    objCalendar.set(Calendar.HOUR_OF_DAY, hour);
				    objCalendar.set(Calendar.MINUTE, minute);
				    objCalendar.set(Calendar.SECOND, 0);
				    objCalendar.set(Calendar.MILLISECOND, 0);
				  
					int id=Integer.parseInt(reminderid);
					Log.d("idd", "AA "+id);
				    // The receiver gets the current title, the reminder id, the note's dateid and
				    // the category time_remind as string extras.
				    Intent alamShowIntent = new Intent(getActivity(), SampleAlarmReceiver.class);
				    alamShowIntent.putExtra("content",""+edit_checklisttitle.getText().toString());
					alamShowIntent.putExtra("id",""+id);
					alamShowIntent.putExtra("datetime",""+listdata.get(position).getDateid());
					alamShowIntent.putExtra("category","time_remind");
					// The reminder id is the request code. CancelNotification below finds this
					// alarm by the same id and the same receiver class. Extras do not take part in
					// that match. FLAG_UPDATE_CURRENT puts these extras into an existing match.
					PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(getActivity(), id, alamShowIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				     
				    Calendar systemcalender = Calendar.getInstance();
				    long systemtimesinmillisecond = systemcalender.getTimeInMillis();
				    long calendertimeinmsec = objCalendar.getTimeInMillis();

					// An alarm is set only for a future time; a past time sets none, while the
					// note is still saved with its reminder on.
					if (calendertimeinmsec > systemtimesinmillisecond) {
					objAlarmManager.set(AlarmManager.RTC_WAKEUP,objCalendar.getTimeInMillis(),alarmPendingIntent);}
	   }
	   
	   /**
	    * Builds an Intent for the same receiver class with the same request code that SetReminder
	    * and RestoreReminder use, and cancels the alarm that matches it. Any exception is printed
	    * and swallowed.
	    */
	   public void CancelNotification(Context ctx, int notifyId) {
		    try{
		        Intent intent = new Intent(ctx, SampleAlarmReceiver.class);
		        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, notifyId, intent, 0);
		        AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		        alarmManager.cancel(pendingIntent);
		    }catch (Exception e){
		        e.printStackTrace();
		    }

		}
	   
	   /**
	    * restores the reminder when the note is taken out of the archive
	    */
	   
	   protected void RestoreReminder() {
		   try{
			   String reminderdate=listdata.get(position).getReminderdate(); 
				String remindertime=listdata.get(position).getRemindertime();
				String[] splits=remindertime.split(":");
				String[] splitsdate=reminderdate.split("-");
				
				String years=splitsdate[0].replace(" ", "");
				String months=splitsdate[1].replace(" ", "");
				String dates=splitsdate[2].replace(" ", "");
				String hours=splits[0].replace(" ", "");
				String minutes=splits[1].replace(" ", "");
				
				int year=Integer.parseInt(years);
				int month=Integer.parseInt(months)-1;
				int date=Integer.parseInt(dates);
				int hour=Integer.parseInt(hours);
				int minute=Integer.parseInt(minutes);
				
				Log.d("year", "AA "+year);
				Log.d("month", "AA "+month);
				Log.d("date", "AA "+date);
				Log.d("hour", "AA "+hour);
				Log.d("minute", "AA "+minute);
				
				  AlarmManager objAlarmManager = (AlarmManager)getActivity().getSystemService(Context.ALARM_SERVICE);
				  Calendar objCalendar = Calendar.getInstance();
				 
				    objCalendar.set(Calendar.YEAR, year);
				    objCalendar.set(Calendar.MONTH, month);
				    objCalendar.set(Calendar.DAY_OF_MONTH, date);
				    objCalendar.set(Calendar.HOUR_OF_DAY, hour);
				    objCalendar.set(Calendar.MINUTE, minute);
				    objCalendar.set(Calendar.SECOND, 0);
				    objCalendar.set(Calendar.MILLISECOND, 0);
				  
				   	String idstring=listdata.get(position).getReminderid();
					int id=Integer.parseInt(idstring);
					Log.d("idd", "AA "+id);
				    Intent alamShowIntent = new Intent(getActivity(), SampleAlarmReceiver.class);
				    alamShowIntent.putExtra("content",""+listdata.get(position).getContent());
					alamShowIntent.putExtra("id",""+id);
					alamShowIntent.putExtra("datetime",""+listdata.get(position).getDateid());
					PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(getActivity(), id, alamShowIntent, 0);
				     
				    Calendar systemcalender = Calendar.getInstance();
				    long systemtimesinmillisecond = systemcalender.getTimeInMillis();
				    long calendertimeinmsec = objCalendar.getTimeInMillis();

					// As in SetReminder, a stored time that has already passed schedules nothing.
					if (calendertimeinmsec > systemtimesinmillisecond) {
					objAlarmManager.set(AlarmManager.RTC_WAKEUP,objCalendar.getTimeInMillis(),alarmPendingIntent);}
		   }catch(Exception e){e.printStackTrace();}
	}
	

}
