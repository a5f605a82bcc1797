/*
 * Lists note search results from a shared list of ShowDataEntity objects and handles taps on them
 * through a chain of dialogs. getView binds each row's content, date and lock, checklist and
 * reminder icons. It also wires a tap that leads either to the password prompt, for locked notes,
 * or straight to the view, delete and share dialog. Choosing delete leads to a confirmation in
 * deleteNote, which removes the entry from the list, refreshes the notes or favourites adapter
 * chosen by fromwhere, and deletes the matching database row by its dateid. The dialog field is
 * shared: each dialog method replaces it, so a listener dismisses whatever dialog the field holds
 * at the moment of the click.
 */
package com.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import com.jalmelia.fragment.FavouriteFragment;
import com.jalmelia.fragment.NotesFragment;
import com.almelix.easynotes.MainActivity;
import com.almelix.easynotes.R;
import com.utils.SavedSharedPrefrence;

import java.io.IOException;
import java.util.ArrayList;

public class SearchAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater mLayoutInflater = null;
	private String name;
	boolean get = true;
	/**
	 * The dialog most recently built by ShowLockPasswordDialog, ShowEditDeleteDialog or
	 * ShowDialogShare; each of them overwrites it, and their button listeners dismiss through it.
	 */
	Dialog dialog;
	/**
	 * Assigned by the delete option of ShowEditDeleteDialog, which opens it before calling
	 * deleteNote and closes it right after; deleteNote's Yes button uses its own local handler
	 * instead.
	 */
	DatabaseHandler databaseHandler;
	/**
	 * Row backgrounds are indexed by k. Nothing in this class changes k, so each row gets backgrounds[0].
	 */
	Integer[] backgrounds = { R.drawable.listitemng, R.drawable.blue_card_normal,
			R.drawable.blue_green_card_normal, R.drawable.yellow_card_normal,
			R.drawable.red_card_normal, R.drawable.green_card_normal,
			R.drawable.pink_card_normal, R.drawable.green_card_normal,
			R.drawable.list_blue_single, R.drawable.list_green_single,
			R.drawable.list_red_single, R.drawable.list_white_single,
			R.drawable.list_yellow_down };

	int i = 0;
	int k = 0;
	int start;
	int total;
	/**
	 * Chooses which fragment's adapter deleteNote refreshes: "notes" means NotesFragment, and any
	 * other value means FavouriteFragment.
	 */
	String fromwhere;
	/**
	 * Scratch copies of the flags for the row being bound in getView, so they hold only the last
	 * bound row's values; click handlers reread the entity from the list instead of using these.
	 */
	String lockstatus;
	String notestype;
	String reminderstatus;
	private String cat_id;
	/**
	 * Backing list kept by reference: deleteNote removes entries from it, and the edit fragments
	 * receive it together with an index.
	 */
	ArrayList<ShowDataEntity> listdata;
	private SwipeRowViewHolder holder;

	/**
	 * Gets the layout inflater from the activity; the list is stored as given, so removals made
	 * here are visible to every other holder of the same list.
	 */
	@SuppressWarnings("static-access")
	public SearchAdapter(Activity activity, ArrayList<ShowDataEntity> listdata,
			String fromwhere) {
		this.activity = activity;
		this.fromwhere = fromwhere;
		this.listdata = listdata;
		new SavedSharedPrefrence();
		mLayoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {

		return listdata.size();
	}

	public Object getItem(int position) {
		return listdata.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses a recycled row when the list passes one. Its child views are looked up only once and
	 * cached in a ViewHolder stored as the view's tag, and then every field is rebound for the
	 * current position.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;

		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.notes_item, null);
			mHolder = new ViewHolder();
			mHolder.txt_desc = (TextView) convertView
					.findViewById(R.id.txt_desc);

			mHolder.txt_date_item_time = (TextView) convertView
					.findViewById(R.id.txt_timenrr);
			mHolder.txt_delete = (TextView) convertView
					.findViewById(R.id.txt_delete_item_time);
			mHolder.lnCover = (RelativeLayout) convertView
					.findViewById(R.id.rl_main_note);
			mHolder.txt_lockst = (ImageView) convertView
					.findViewById(R.id.txt_lockst);
			mHolder.txt_timerst = (ImageView) convertView
					.findViewById(R.id.txt_timerst);
			mHolder.txt_lcheckstattus = (ImageView) convertView
					.findViewById(R.id.txt_lcheckstattus);

			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		mHolder.lnCover.setBackgroundResource(backgrounds[k]);

		// Content is shown with a leading space; the date line shows the dateid exactly as stored.
		mHolder.txt_desc.setText(" "
				+ listdata.get(position).getContent());

		mHolder.txt_date_item_time.setText(""
				+ listdata.get(position).getDateid());

		lockstatus = listdata.get(position).getLockstatus();
		notestype = listdata.get(position).getNotestype();
		reminderstatus = listdata.get(position).getReminderstatus();

		// Each flag sets both the visible and the invisible state, because a recycled row may
		// still show an icon left over from the note it held before. INVISIBLE keeps the icon's
		// space, so the text does not shift. Only the exact string "1" shows the lock icon.
		if (lockstatus.equals("1")) {
			mHolder.txt_lockst.setVisibility(mHolder.txt_lockst.VISIBLE);
		} else {
			mHolder.txt_lockst.setVisibility(mHolder.txt_lockst.INVISIBLE);
		}

		if (notestype.equals("checklist")) {
			mHolder.txt_lcheckstattus
					.setVisibility(mHolder.txt_lcheckstattus.VISIBLE);
		} else {
			mHolder.txt_lcheckstattus
					.setVisibility(mHolder.txt_lcheckstattus.INVISIBLE);
		}

		if (reminderstatus.equals("1")) {
			mHolder.txt_timerst.setVisibility(mHolder.txt_timerst.VISIBLE);
		} else {
			mHolder.txt_timerst.setVisibility(mHolder.txt_timerst.INVISIBLE);
		}

		// The listener is replaced on every bind so that it captures this call's position; the
		// lock status is read from the list again at click time.
		mHolder.lnCover.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {

				// Locked notes ask for the password first
				if (listdata.get(position).getLockstatus().equals("1")) {
					ShowLockPasswordDialog(position);
				}
				else {
					ShowEditDeleteDialog(position);

				}
			}
		});
		return convertView;
	}

	private class ViewHolder {
		public RelativeLayout lnCover;
		public TextView txt_delete;
		TextView txt_date_item_time;
		public TextView txt_desc;
		public ImageView txt_lockst;
		public ImageView txt_timerst;
		public ImageView txt_lcheckstattus;
	}

	/**
	 * Shows a non-cancelable password prompt for the note at positionk, so back or an outside tap
	 * cannot close it; only OK and Cancel act on it. A match opens the edit, delete and share
	 * dialog for the same position. A mismatch shows a toast and leaves the prompt open for
	 * another try.
	 */
	protected void ShowLockPasswordDialog(final int positionk) {

		dialog = new Dialog(activity);
		dialog.getWindow();

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.password_dialog);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.setCancelable(false);

		dialog.show();

		Button check_dialog_ok = (Button) dialog
				.findViewById(R.id.edit_lockenterpassok);
		final EditText edit_lockenterpass = (EditText) dialog
				.findViewById(R.id.edit_lockenterpass);
		Button check_dialog_cancel = (Button) dialog
				.findViewById(R.id.edit_lockenterpasscancel);

		check_dialog_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {

				SavedSharedPrefrence pref = new SavedSharedPrefrence();
				// The saved password is read on each OK press rather than once when the dialog
				// opens.
				String password = pref.getPassword(activity);

				// Exact, case-sensitive comparison of the typed text with the saved value.
				if (edit_lockenterpass.getText().toString().equals(password)) {

					// Dismiss first: ShowEditDeleteDialog overwrites the shared dialog field, after
					// which this dialog can no longer be reached through it.
					dialog.dismiss();
					ShowEditDeleteDialog(positionk);

				}

				else {
					Toast.makeText(activity, "Wrong Password",
							Toast.LENGTH_LONG).show();
				}

			}
		});

		check_dialog_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				dialog.dismiss();
			}
		});

	}

	/**
	 * Asks for confirmation, and only Yes changes anything. On Yes, the dateid is read before the
	 * entry is removed, because removal shifts later entries down by one index. For example,
	 * removing position 2 of five makes the old position 3 the new position 2. The list is then
	 * refreshed, and the database row matching dateid is deleted.
	 */
	@SuppressLint("NewApi")
	protected void deleteNote(final int position) {
		AlertDialog.Builder alert = null;

		// HONEYCOMB (API 11) added the Builder constructor that takes a theme; older devices get
		// the default dialog theme.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			alert = new AlertDialog.Builder(activity,
					AlertDialog.THEME_HOLO_LIGHT);
		} else {
			alert = new AlertDialog.Builder(activity);
		}
		alert.setTitle("Delete Notes");
		alert.setMessage("Are you sure to delete this notes?");

		alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int id) {
				dialog.dismiss();

				String dateid = listdata.get(position).getDateid();
				listdata.remove(position);

				DatabaseHandler databaseHandler;
				// Database setup failures end the click with an exception: an IOException from
				// createdatabase becomes an Error, and an SQLException from opendatabase is
				// rethrown unchanged.
				try {
					databaseHandler = new DatabaseHandler(activity);
					databaseHandler.createdatabase();
				} catch (IOException ioe) {
					throw new Error("Unable to create database");
				}
				try {
					databaseHandler.opendatabase();

				} catch (SQLException sqle) {
					throw sqle;
				}

				// The refresh goes through the static adp field of the chosen fragment, which must
				// be set when Yes is pressed. It runs before the database delete, so the list
				// already lacks the entry even while the row is still being deleted.
				if (fromwhere.equals("notes")) {
					NotesFragment.adp.notifyDataSetChanged();
				} else {
					FavouriteFragment.adp.notifyDataSetChanged();

				}
				databaseHandler.deleteNotes(dateid);
				databaseHandler.close();

			}
		});

		alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int id) {
				dialog.dismiss();

			}
		});

		AlertDialog alertDialog = alert.create();
		alertDialog.show();

	}

	/**
	 * Offers view, delete and share for the note at index i in a cancelable dialog. Each option
	 * first dismisses this dialog and then hands over to the next step.
	 */
	protected void ShowEditDeleteDialog(final int i) {
		dialog = new Dialog(activity);
		dialog.getWindow();

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_edit_delete);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.setCancelable(true);
		dialog.show();

		TextView txt_notes_view = (TextView) dialog
				.findViewById(R.id.txt_notes_view);
		TextView txt_notes_delete = (TextView) dialog
				.findViewById(R.id.txt_notes_delete);
		TextView txt_notes_share = (TextView) dialog
				.findViewById(R.id.txt_notes_share);

		txt_notes_view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				dialog.dismiss();
				// Check Notes Condition For open screen

				String notestatus = listdata.get(i).getNotestype();
				// Type "notes" opens the note editor, and any other type opens the checklist
				// editor; both receive the whole list and the index i.
				if (notestatus.equals("notes")) {
					MainActivity
							.goToFragmentWithBackStack(EditNotesFragment
									.newInstance(listdata, i));
				} else {

					MainActivity
							.goToFragmentWithBackStack(EditCheckListFragment
									.newInstance(listdata, i));

				}

			}
		});

		txt_notes_delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {

				dialog.dismiss();

				// The handler opened here is closed as soon as deleteNote returns, which happens
				// once the confirmation is shown rather than after the user answers.
				try {
					databaseHandler = new DatabaseHandler(activity);
					databaseHandler.createdatabase();
				} catch (IOException ioe) {
					throw new Error("Unable to create database");
				}
				try {
					databaseHandler.opendatabase();

				} catch (SQLException sqle) {
					throw sqle;
				}
				// Nothing is deleted until the user confirms in deleteNote.
				deleteNote(i);
				databaseHandler.close();

			}
		});

		txt_notes_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				dialog.dismiss();

				ShowDialogShare(i);
			}
		});
	}

	/**
	 * Previews the note's description, not its content, and on Share sends that same description
	 * as plain text through the system chooser titled "Share via".
	 */
	protected void ShowDialogShare(final int i) {

		dialog = new Dialog(activity);
		dialog.getWindow();

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.share_notes_dialog);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.setCancelable(true);
		dialog.show();

		TextView textVinotesshare = (TextView) dialog
				.findViewById(R.id.textVinotesshare);

		textVinotesshare.setText("" + listdata.get(i).getDescription());

		TextView btn_d_cancel_nt = (TextView) dialog
				.findViewById(R.id.btn_d_cancel_nt);
		TextView txt_notes_share = (TextView) dialog
				.findViewById(R.id.btn_dialog_share);

		btn_d_cancel_nt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				dialog.dismiss();
			}
		});

		txt_notes_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				dialog.dismiss();
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				// This flag marks the chosen sharing activity to be cleared from this task when
				// the task is next reset from the launcher.
				sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Notes");
				sendIntent.putExtra(Intent.EXTRA_TEXT,
						"" + listdata.get(i).getDescription());
				activity.startActivity(Intent.createChooser(sendIntent,
						"Share via"));
			}
		});
	}

	public static final class SwipeRowViewHolder {
		public ImageView imgg;
		public TextView txt_desc, txt_delete;
		public RelativeLayout lnCover;
		public View rootView = null;
		TextView txt_date_item_time;
		HorizontalScrollView scroll;

		public void swipeButtons() {

		}

	}
}
