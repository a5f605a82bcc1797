/*
 * Binds note records to list rows and drives the dialogs for each note. getView fills a row with
 * the note's text, date, background and four status icons, and sets a tap handler. A locked note
 * first asks for the stored password, then every note reaches the same view/delete/share dialog.
 * Viewing opens an edit fragment for plain notes or checklists, and sharing sends the text through
 * a chooser. Deleting asks for confirmation, then removes the row from the shared list, cancels
 * the note's alarm and deletes the note from the database.
 */
package com.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.database.DatabaseHandler;
import com.entity.ShowDataEntity;
import com.jalmelia.fragment.EditCheckListFragment;
import com.jalmelia.fragment.EditNotesFragment;
import com.almelix.easynotes.MainActivity;
import com.almelix.easynotes.R;
import com.almelix.easynotes.SampleAlarmReceiver;
import com.utils.SavedSharedPrefrence;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists notes from a ShowDataEntity list. "from" names the owning fragment ("notes", otherwise
 * favourites).
 */
public class NotesAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater = null;
	private Activity activity;
	private SwipeRowViewHolder holder;
	String notestatus,notestype,lockstatus,reminderstatus ;
	private String cat_id;
	Dialog dialog;
	private String name;
	boolean get = true;
	/**
	 * getView looks up a row background here by k, so k must stay below thirteen, the array's
	 * length.
	 */
	Integer [] backgrounds ={R.drawable.listitemng,
			R.drawable.blue_card_normal,
			R.drawable.blue_green_card_normal,
			R.drawable.yellow_card_normal,
			R.drawable.red_card_normal,
			R.drawable.green_card_normal,
			R.drawable.pink_card_normal,
			R.drawable.green_card_normal,
			R.drawable.list_blue_single,
			R.drawable.list_green_single,
			R.drawable.list_red_single,
			R.drawable.list_white_single,
			R.drawable.list_yellow_down
			
};
	int i = 0;
	public NotesAdapter(Activity activity,
			ArrayList<ShowDataEntity> listdata2, String from) {
		this.activity = activity;
		this.fromwhere=from;
		// The caller's list object itself is kept: deleteNote removes entries from it, and the
		// same object is handed to the edit fragments.
		this.listdata = listdata2;
		 new SavedSharedPrefrence();
		mLayoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	DatabaseHandler databaseHandler;
	int start, total;

	@Override
	public int getCount() {
		// The row count follows the list, so a removal followed by notifyDataSetChanged shortens
		// the shown list by one.
		return listdata.size();
	}

	@Override
	public Object getItem(int position) {
		return listdata.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * k never changes, so every row gets backgrounds[0].
	 */
	int k = 0;
	String fromwhere ;
	ArrayList<ShowDataEntity> listdata;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.notes_item, null);
			holder = new ViewHolder();
			holder.txt_desc = (TextView) convertView.findViewById(R.id.txt_desc);
			holder.txt_date_item_time = (TextView) convertView
					.findViewById(R.id.txt_timenrr);
			holder.txt_delete = (TextView) convertView
					.findViewById(R.id.txt_delete_item_time);
			holder.lnCover = (RelativeLayout) convertView
					.findViewById(R.id.rl_main_note);
			holder.txt_lockst = (ImageView)convertView.findViewById(R.id.txt_lockst);
			holder.txt_timerst = (ImageView)convertView.findViewById(R.id.txt_timerst);
			holder.txt_lcheckstattus = (ImageView)convertView.findViewById(R.id.txt_lcheckstattus);
			holder.txt_lfav_stattus = (ImageView)convertView.findViewById(R.id.txt_lfav_stattus);
			// The slide-in runs only when a row is first inflated, so recycled rows appear without
			// it. Its length in milliseconds grows with position: row 0 takes 1010, and row 5
			// takes 10 + 150 + 1000 = 1160, so lower rows finish later.
			Animation RightSwipe = AnimationUtils.loadAnimation(activity, R.anim.right_slide);
			RightSwipe.setDuration(10+(position*30)+1000);
			holder.lnCover.startAnimation(RightSwipe);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.lnCover.setBackgroundResource(backgrounds[k]);
		holder.txt_desc.setText(" "+ listdata.get(position).getContent());
		holder.txt_date_item_time.setText(""
				+ listdata.get(position).getDateid());
		// These shared fields are overwritten on every getView call; the tap handler reads the
		// lock status from the list again instead.
		lockstatus = listdata.get(position).getLockstatus();
		notestype = listdata.get(position).getNotestype();
		reminderstatus = listdata.get(position).getReminderstatus();
		// Each icon is set visible or invisible on every bind, because a recycled row still shows
		// the icons of the note it held before. A status counts only when it equals "1"
		// ("checklist" for the type); any other value hides the icon, and a null status throws.
		if(listdata.get(position).getFavourite().equals("1")){
			holder.txt_lfav_stattus.setVisibility(View.VISIBLE);
		}
		else {
		holder.txt_lfav_stattus.setVisibility(View.INVISIBLE);
		}
		if(lockstatus.equals("1")){
			holder.txt_lockst.setVisibility(View.VISIBLE);
		}else{
		holder.txt_lockst.setVisibility(View.INVISIBLE);
		}
		if(notestype.equals("checklist")){
			holder.txt_lcheckstattus.setVisibility(View.VISIBLE);
		}
		else {
			holder.txt_lcheckstattus.setVisibility(View.INVISIBLE);
		}
		if(reminderstatus.equals("1")){
			holder.txt_timerst.setVisibility(View.VISIBLE);
		}else {
			holder.txt_timerst.setVisibility(View.INVISIBLE);
		}
		
		holder.lnCover.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			// The lock status is read at tap time, for the position this row had when it was
			// bound.
			if(listdata.get(position).getLockstatus().equals("1")){
				ShowLockPasswordDialog(position);
			}else{
				ShowEditDeleteDialog(position);
			}
			}
	
		});

		return convertView;
	}
	public static final class SwipeRowViewHolder {

		public View rootView = null;
		public RelativeLayout lnCover;
		public TextView txt_desc;
		public TextView txt_delete;
		public ImageView imgg;
		TextView txt_date_item_time;
		HorizontalScrollView scroll;
		public void swipeButtons() {
		}
	}

	private class ViewHolder {
		public TextView txt_desc;
		public ImageView txt_timerst;
		public ImageView txt_lockst;
		public ImageView txt_lcheckstattus;
		public ImageView txt_lfav_stattus;
		TextView txt_date_item_time;
		public TextView txt_delete;
		public RelativeLayout lnCover;
	}

	/**
	 * The dialog is not cancelable, so back or an outside touch cannot skip it; only OK with the
	 * matching password or Cancel closes it.
	 */
	protected void ShowLockPasswordDialog(final int position) {
		dialog = new Dialog(activity);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.password_dialog);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.setCancelable(false);
		dialog.show();
		Button check_dialog_ok = (Button) dialog
		.findViewById(R.id.edit_lockenterpassok);
		final EditText edit_lockenterpass = (EditText) dialog.findViewById(R.id.edit_lockenterpass);
		Button check_dialog_cancel = (Button) dialog
		.findViewById(R.id.edit_lockenterpasscancel);

check_dialog_ok.setOnClickListener(new OnClickListener() {
	@Override
	public void onClick(View arg0) {
		SavedSharedPrefrence pref = new SavedSharedPrefrence();
		String password=pref.getPassword(activity);
		// The typed text must equal the stored password exactly. On a match, this dialog is
		// dismissed before ShowEditDeleteDialog puts a new dialog in the shared field; in the
		// other order, the new dialog would be the one closed. A mismatch leaves the dialog open
		// for another try.
		if(edit_lockenterpass.getText().toString().equals(password)){
			dialog.dismiss();
			ShowEditDeleteDialog(position);
		}else{
			Toast.makeText(activity,"Wrong Password", Toast.LENGTH_LONG).show();
		}
	}
});

check_dialog_cancel.setOnClickListener(new OnClickListener() {
	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
	}
});
	}
	
	@SuppressLint("NewApi")
	protected void deleteNote(final int position) {
		AlertDialog.Builder alert;
		// The builder that takes a theme exists only from Honeycomb on, so older systems get the
		// default builder.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			alert = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);
		} else {
			alert = new AlertDialog.Builder(activity);

		}
		alert.setTitle("Delete Notes");
		alert.setMessage("Are you sure to delete this notes?");
		alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				// Both ids are read before remove(position), because afterwards that index refers
				// to the next note. The reminder id must parse as an integer, or parseInt throws
				// before anything is removed.
				String dateid = listdata.get(position).getDateid();
				int reminderid=Integer.parseInt(listdata.get(position).getReminderid());
				listdata.remove(position);
				DatabaseHandler databaseHandler;
				try {
					databaseHandler = new DatabaseHandler(activity);
					databaseHandler.createdatabase();
				} catch (IOException e) {
					throw new Error("Unable to create database");
				}

				try {
					databaseHandler.opendatabase();
				} catch (SQLException sqle) {
					throw sqle;
				}
				CancelNotification(activity, reminderid);
				// Refreshes this adapter, so the list that shows it drops the row.
				notifyDataSetChanged();
				// The database row is deleted by its date id, after the on-screen list has already
				// dropped it.
				databaseHandler.deleteNotes(dateid);
				databaseHandler.close();
			}
		});
		alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		AlertDialog alertDialog = alert.create();
		alertDialog.show();

	}

	/**
	 * The share option dismisses this dialog before calling ShowDialogShare, which replaces the
	 * shared dialog field with a new one.
	 */
	protected void ShowEditDeleteDialog(final int index) {
		dialog = new Dialog(activity);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_edit_delete);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.setCancelable(true);
		dialog.show();
		TextView txt_notes_view = (TextView)dialog.findViewById(R.id.txt_notes_view);
		TextView txt_notes_delete = (TextView)dialog.findViewById(R.id.txt_notes_delete);
		TextView txt_notes_share = (TextView)dialog.findViewById(R.id.txt_notes_share);
		txt_notes_view.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// Exactly "notes" opens the notes editor, and any other type opens the
						// checklist editor; both receive the whole list and the index.
						notestatus = listdata.get(index).getNotestype();
						if (notestatus.equals("notes")) {
							MainActivity.goToFragmentWithBackStack(EditNotesFragment
									.newInstance(listdata, index));
						}else{
							MainActivity.goToFragmentWithBackStack(EditCheckListFragment
									.newInstance(listdata, index));
						}
					}
				});
				txt_notes_delete.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// deleteNote only shows the Yes/No prompt and returns, so this handler is
						// closed as soon as the prompt appears. The actual delete uses the handler
						// that deleteNote opens when the user answers Yes.
						dialog.dismiss();
						try {
							databaseHandler = new DatabaseHandler(activity);
							databaseHandler.createdatabase();
						} catch (IOException e) {
							throw new Error("Unable to create database");
						}
						try {
							databaseHandler.opendatabase();
						} catch (SQLException sqle) {
							throw sqle;
						}
						deleteNote(index);
						databaseHandler.close();
					}
				});
				txt_notes_share.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						ShowDialogShare(index,notestatus);
					}
				});
	}
	
	protected void ShowDialogShare(final int index, String noteStatus) {
		dialog = new Dialog(activity);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.share_notes_dialog);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.setCancelable(true);
		dialog.show();
		TextView textVinotesshare = (TextView)dialog.findViewById(R.id.textVinotesshare);
		String content;
		// Plain notes show their content as is. Any other type appends the checklist after a blank
		// line, turning each stored separator into a new line starting with an asterisk. For
		// content "Shop" and checklist milk, separator, eggs, the text is Shop, a blank line,
		// *milk, then *eggs.
		if (listdata.get(index).getNotestype().equals("notes")) {
			content = listdata.get(index).getContent();
		}else {
			content= listdata.get(index).getContent()+"\n\n*"+listdata.get(index).getChecklist().replace("rits3025spls", "\n*");
		}
		textVinotesshare.setText(""+ content);
		TextView btn_d_cancel_nt = (TextView) dialog.findViewById(R.id.btn_d_cancel_nt);
		TextView txt_notes_share = (TextView) dialog.findViewById(R.id.btn_dialog_share);
		btn_d_cancel_nt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		txt_notes_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				// This flag clears the sharing app from this task when the task is next reset, for
				// example when it is relaunched from the home screen.
				shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Notes");
				// The text is rebuilt at tap time with the same rule as the preview, so the
				// preview and the sent text match.
				String content;
				if(listdata.get(index).getNotestype().equals("notes")){
					 content = listdata.get(index).getContent();
				}else{
					 content = listdata.get(index).getContent()+"\n\n*"+listdata.get(index).getChecklist().replace("rits3025spls", "\n*");
				}
				shareIntent.putExtra(Intent.EXTRA_TEXT, ""+ content);
				activity.startActivity(Intent.createChooser(shareIntent,"Share via"));
			}
		});
	}
	
	public void CancelNotification(Context ctx, int notifyId) {
		try{
		// AlarmManager.cancel matches on an equal intent and the same request code, so only an
		// alarm set for SampleAlarmReceiver with notifyId as its request code is cancelled. Any
		// exception is printed and swallowed, so the delete that calls this goes on even if
		// cancelling fails.
		Intent intent = new Intent(ctx, SampleAlarmReceiver.class); 
		PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, notifyId, intent, 0); 
		AlarmManager alarmMgr = (AlarmManager)ctx.getSystemService(Context.ALARM_SERVICE);
		alarmMgr.cancel(pendingIntent);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}		
}
