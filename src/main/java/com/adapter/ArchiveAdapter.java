/*
 * Binds a list of ShowDataEntity notes to note cards and runs the dialogs that a tapped card
 * opens. getView fills each card with the note's content, its dateid and three status icons. It
 * also sets a click handler that asks for the stored password first when lockstatus is "1", then
 * opens a view/delete/share menu. Viewing hands the whole list and the index to an editor chosen
 * by notestype; deleting confirms, removes the entry from the list, refreshes
 * ArchiveFragment.adpar and deletes the database row by dateid; sharing sends the content through
 * a text/plain chooser. All dialogs live in the one dialog field, so each new dialog replaces the
 * last.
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
import android.view.ViewGroup;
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
import com.jalmelia.fragment.ArchiveFragment;
import com.jalmelia.fragment.EditCheckListFragment;
import com.jalmelia.fragment.EditNotesFragment;
import com.almelix.easynotes.MainActivity;
import com.almelix.easynotes.R;
import com.utils.SavedSharedPrefrence;

import java.io.IOException;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class ArchiveAdapter extends BaseAdapter {
	private LayoutInflater mLayoutInflater = null;
	private Activity activity;
	private String name;
	boolean get = true;
	/**
	 * Card backgrounds picked by index; getView reads the entry at k.
	 */
	Integer[] backgrounds = { R.drawable.listitemng, R.drawable.blue_card_normal,
			R.drawable.blue_green_card_normal,
			R.drawable.yellow_card_normal, R.drawable.red_card_normal,
			R.drawable.green_card_normal,
			R.drawable.pink_card_normal, R.drawable.green_card_normal,
			R.drawable.list_blue_single, R.drawable.list_green_single,
			R.drawable.list_red_single, R.drawable.list_white_single,
			R.drawable.list_yellow_down };

	int start, total;
	private String cat_id;

	int i = 0;

	Dialog dialog;
	/**
	 * Index into backgrounds; it starts at 0 and nothing in this class changes it, so every card
	 * gets the first drawable.
	 */
	int k = 0;

	private SwipeRowViewHolder holder;

	/**
	 * The field holds the caller's list itself, since the constructor only assigns the reference,
	 * so the removal in deleteNote also shrinks the caller's data.
	 */
	ArrayList<ShowDataEntity> listdata;
	/**
	 * Scratch fields that each getView call overwrites with the flags of the row being bound.
	 */
	String lockstatus, notestype, reminderstatus;
	String fromwhere;

	DatabaseHandler databaseHandler;

	/**
	 * Keeps the list by reference and caches the inflater so getView does not look it up per row.
	 */
	public ArchiveAdapter(Activity activity, ArrayList<ShowDataEntity> arraylist, String fromwhere) {
		this.activity = activity;
		this.fromwhere = fromwhere;
		listdata = arraylist;

		new SavedSharedPrefrence();
		mLayoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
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

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			view = mLayoutInflater.inflate(R.layout.notes_item, null);
			holder = new ViewHolder();
			holder.txt_desc = (TextView) view.findViewById(R.id.txt_desc);

			holder.txt_date_item_time = (TextView) view
					.findViewById(R.id.txt_timenrr);
			holder.txt_delete = (TextView) view
					.findViewById(R.id.txt_delete_item_time);

			holder.lnCover = (RelativeLayout) view
					.findViewById(R.id.rl_main_note);
			holder.txt_lockst = (ImageView) view.findViewById(R.id.txt_lockst);
			holder.txt_timerst = (ImageView) view
					.findViewById(R.id.txt_timerst);
			holder.txt_lcheckstattus = (ImageView) view
					.findViewById(R.id.txt_lcheckstattus);

			// The slide-in runs only when a row is first inflated, not when a recycled view is
			// rebound. Its length grows with position: position 2 gives 2*30+10+1000 = 1070 ms.
			Animation RightSwipe = AnimationUtils.loadAnimation(activity,
					R.anim.right_slide);

			RightSwipe.setDuration(position * 30 + 10 + 1000);
			holder.lnCover.startAnimation(RightSwipe);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// /////////////////Adding of data/////////////////////////

		holder.lnCover.setBackgroundResource(backgrounds[k]);

		holder.txt_desc.setText(" " + listdata.get(position).getContent());

		holder.txt_date_item_time
				.setText("" + listdata.get(position).getDateid());

		lockstatus = listdata.get(position).getLockstatus();
		notestype = listdata.get(position).getNotestype();
		reminderstatus = listdata.get(position).getReminderstatus();
		// Flags are compared as strings and must be non-null, since equals is called on them; only
		// "1" shows the lock icon. INVISIBLE keeps the icon's space, so the row layout does not
		// shift.
		if (lockstatus.equals("1")) {
			holder.txt_lockst.setVisibility(View.VISIBLE);
		} else {
			holder.txt_lockst.setVisibility(View.INVISIBLE);
		}

		// Only the exact notestype "checklist" shows the checklist icon.
		if (notestype.equals("checklist")) {
			holder.txt_lcheckstattus.setVisibility(View.VISIBLE);
		} else {
			holder.txt_lcheckstattus.setVisibility(View.INVISIBLE);
		}

		if (reminderstatus.equals("1")) {
			holder.txt_timerst.setVisibility(View.VISIBLE);
		} else {
			holder.txt_timerst.setVisibility(View.INVISIBLE);
		}

		// The listener is replaced on every bind, so a recycled card captures its current position
		// rather than the one it was first built for.
		holder.lnCover.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads lockstatus from the list at click time rather than from the scratch field,
				// which holds whichever row was bound last.
				if (listdata.get(position).getLockstatus().equals("1")) {
					ShowLockPasswordDialog(position);
				} else {
					ShowEditDeleteDialog(position);
				}
			}
		});
		return view;
	}

	/**
	 * Password prompt that leads to the edit/delete menu only when the typed text matches the
	 * stored password; Cancel just closes it.
	 */
	protected void ShowLockPasswordDialog(final int positionk) {
		dialog = new Dialog(activity);
		dialog.getWindow();
		dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.password_dialog);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		// Back presses and outside taps do not close this prompt, so one of its two buttons must.
		dialog.setCancelable(false);

		dialog.show();

		Button check_dialog_ok = (Button) dialog
				.findViewById(R.id.edit_lockenterpassok);
		final EditText edit_lockenterpass = (EditText) dialog
				.findViewById(R.id.edit_lockenterpass);

		Button check_dialog_cancel = (Button) dialog
				.findViewById(R.id.edit_lockenterpasscancel);

		check_dialog_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The stored password is read on each OK tap, not once when the dialog opens.
				SavedSharedPrefrence pref = new SavedSharedPrefrence();
				String password = pref.getPassword(activity);

				if (edit_lockenterpass.getText().toString().equals(password)) {

					// The prompt is dismissed before ShowEditDeleteDialog reassigns the shared
					// dialog field; in the other order this call would close the new menu instead.
					dialog.dismiss();
					ShowEditDeleteDialog(positionk);

				} else {
					// A wrong entry leaves the prompt open for another try.
					Toast.makeText(activity, "Wrong Password",
							Toast.LENGTH_LONG).show();
				}
			}
		});

		check_dialog_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Asks for confirmation; Yes removes the note at position from both the list and the database,
	 * and No only closes the alert.
	 */
	protected void deleteNote(final int position) {
		AlertDialog.Builder alert;
		// The Holo light theme constructor needs API 11 or later; older devices get the default
		// builder.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			alert = new AlertDialog.Builder(activity,
					AlertDialog.THEME_HOLO_LIGHT);
		} else {
			alert = new AlertDialog.Builder(activity);
		}
		alert.setTitle("Delete Notes");
		alert.setMessage("Are you sure to delete this notes?");

		alert.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						// dateid must be read before the removal, because afterwards position
						// points at the next note or past the end of the list.
						String dateid = listdata.get(position).getDateid();

						listdata.remove(position);

						DatabaseHandler databaseHandler;
						// The click callback cannot declare IOException, so a failure to create
						// the database is rethrown as an Error.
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
						// The list already lacks the entry, so the fragment's adapter can redraw
						// before the database row is deleted.
						ArchiveFragment.adpar.notifyDataSetChanged();
						databaseHandler.deleteNotes(dateid);
						databaseHandler.close();
					}
				});

		alert.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});

		AlertDialog alertDialog = alert.create();
		alertDialog.show();
	}

	/**
	 * Menu for the note at index i: view opens an editor, delete goes through deleteNote's
	 * confirmation, and share opens ShowDialogShare.
	 */
	protected void ShowEditDeleteDialog(final int i) {
		dialog = new Dialog(activity);
		dialog.getWindow();
		dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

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

		txt_notes_view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// notestype "notes" opens EditNotesFragment; any other value, "checklist"
				// included, opens EditCheckListFragment. Both get the whole list plus index i.
				if (listdata.get(i).getNotestype().equals("notes")) {
					MainActivity.goToFragmentWithBackStack(EditNotesFragment
							.newInstance(listdata, i));
				} else {
					MainActivity
							.goToFragmentWithBackStack(EditCheckListFragment
									.newInstance(listdata, i));
				}

			}
		});

		txt_notes_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// This connection is closed as soon as deleteNote returns, which happens once the
				// alert is shown and before the user answers. The delete itself runs on its own
				// connection in the Yes handler.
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
				deleteNote(i);
				databaseHandler.close();
			}
		});

		txt_notes_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				ShowDialogShare(i);
			}
		});
	}

	/**
	 * Previews the note's content with Cancel and Share buttons.
	 */
	protected void ShowDialogShare(final int i) {
		dialog = new Dialog(activity);
		dialog.getWindow();
		dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.share_notes_dialog);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.setCancelable(true);

		dialog.show();

		TextView textVinotesshare = (TextView) dialog
				.findViewById(R.id.textVinotesshare);
		textVinotesshare.setText("" + listdata.get(i).getContent());

		TextView btn_d_cancel_nt = (TextView) dialog
				.findViewById(R.id.btn_d_cancel_nt);

		TextView txt_notes_share = (TextView) dialog
				.findViewById(R.id.btn_dialog_share);

		btn_d_cancel_nt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		txt_notes_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Builds a plain-text send with subject "Notes" and the content as body. It is
				// wrapped in a chooser, so the user picks the receiving app each time.
				Intent share = new Intent(android.content.Intent.ACTION_SEND);
				share.setType("text/plain");
				share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

				// Add data to the intent, the receiving app will decide
				// what to do with it.
				share.putExtra(Intent.EXTRA_SUBJECT, "Notes");
				share.putExtra(Intent.EXTRA_TEXT, ""
						+ listdata.get(i).getContent());
				activity.startActivity(Intent.createChooser(share,
						"Share via"));

			}
		});
	}

	// //////////////////////////////////viewholder //////////////////////
	private class ViewHolder {

		public TextView txt_desc, txt_delete;

		public ImageView txt_lockst, txt_lcheckstattus, txt_timerst;

		TextView txt_date_item_time;
		public RelativeLayout lnCover;

	}

	public static final class SwipeRowViewHolder {
		public TextView txt_desc, txt_delete;

		public ImageView imgg;
		HorizontalScrollView scroll;

		TextView txt_date_item_time;
		public View rootView = null;

		public RelativeLayout lnCover;

		public void swipeButtons() {

		}
	}
}
