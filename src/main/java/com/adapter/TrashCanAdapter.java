/*
 * Lists trashed notes from a shared list of ShowDataEntity objects, binding each row's content,
 * date and status icons and sliding each newly inflated row in with an animation. Tapping a row
 * opens a restore screen for that note: TrashCanRestoreNotesFragment for notes of type "notes",
 * and TrashCanRestoreCheckListFragment for any other type. Each screen receives the whole list and
 * the row's index. Locked notes pass through a password prompt first, which carries the note type
 * along and routes to the same two screens once the typed text matches the saved password.
 */
package com.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.database.DatabaseHandler;
import com.entity.ShowDataEntity;
import com.jalmelia.fragment.TrashCanRestoreCheckListFragment;
import com.jalmelia.fragment.TrashCanRestoreNotesFragment;
import com.almelix.easynotes.MainActivity;
import com.almelix.easynotes.R;
import com.utils.SavedSharedPrefrence;

import java.util.ArrayList;

public class TrashCanAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater mLayoutInflater = null;
	private String name;
	boolean get = true;
	/**
	 * The current password prompt; its OK and Cancel listeners dismiss through this field.
	 */
	Dialog dialog;
	DatabaseHandler databaseHandler;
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
	String lockstatus;
	String notestype;
	String reminderstatus;
	private String cat_id;
	/**
	 * Backing list passed by reference to the restore fragments along with an index, so that index
	 * refers to this same list.
	 */
	ArrayList<ShowDataEntity> listdata;
	private NotesAdapter.SwipeRowViewHolder holder;

	/**
	 * Gets the inflater from the activity and keeps the caller's list as given.
	 */
	@SuppressWarnings("static-access")
	public TrashCanAdapter(Activity activity, ArrayList<ShowDataEntity> listdata) {
		this.activity = activity;
		this.start = start;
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
	 * Reuses recycled rows via a ViewHolder on the view's tag, and then rebinds text, icons and
	 * the click listener for the current position.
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

			// The slide-in runs only when a new row view is inflated, so rows reused while
			// scrolling appear without it.
			Animation RightSwipe = AnimationUtils.loadAnimation(activity,
					R.anim.right_slide);

			// Later rows slide in slightly slower
			RightSwipe.setDuration((position * 30) + 10 + 1000);
			mHolder.lnCover.startAnimation(RightSwipe);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		// Nothing in this class changes k, so every row uses backgrounds[0].
		mHolder.lnCover.setBackgroundResource(backgrounds[k]);

		mHolder.txt_desc.setText(" "
				+ listdata.get(position).getContent());

		mHolder.txt_date_item_time.setText(""
				+ listdata.get(position).getDateid());

		lockstatus = listdata.get(position).getLockstatus();
		notestype = listdata.get(position).getNotestype();
		reminderstatus = listdata.get(position).getReminderstatus();

		// Both states are set for each flag, because a reused row may still show the icons of the
		// note it held before; only the exact string "1" counts as locked or reminded.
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

		// Captures position from this bind, but reads the type and lock status from the list at
		// click time.
		mHolder.lnCover.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String notestatus = listdata.get(position).getNotestype();

				// A lock status of "1" takes precedence over type. The type read above is handed
				// to the prompt so that it can route the same way after unlocking.
				if (listdata.get(position).getLockstatus().equals("1")) {
					ShowLockPasswordDialog(position, notestatus);
				}

				// Check Notes Condition For open screen
				else if (notestatus.equals("notes")) {

					MainActivity
							.goToFragmentWithBackStack(TrashCanRestoreNotesFragment
									.newInstance(listdata, position));

				}

				else {
					MainActivity
							.goToFragmentWithBackStack(TrashCanRestoreCheckListFragment
									.newInstance(listdata, position));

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
	 * Uses the same non-cancelable password_dialog layout as the search list, but a match opens a
	 * restore screen chosen by notestatusn instead of a further dialog. A wrong password shows a
	 * toast and keeps the prompt open, and Cancel only closes it.
	 */
	protected void ShowLockPasswordDialog(final int positionk,
			final String notestatusn) {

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
			public void onClick(View v) {

				SavedSharedPrefrence pref = new SavedSharedPrefrence();
				String password = pref.getPassword(activity);
				// Exact, case-sensitive match against the password, which is read from
				// SavedSharedPrefrence on each OK press.
				if (edit_lockenterpass.getText().toString().equals(password)) {

					dialog.dismiss();
					// As in the row click, only "notes" picks the notes restore screen; any other
					// type opens the checklist restore screen.
					if (notestatusn.equals("notes")) {

						MainActivity
								.goToFragmentWithBackStack(TrashCanRestoreNotesFragment
										.newInstance(listdata, positionk));

					}

					else {
						MainActivity
								.goToFragmentWithBackStack(TrashCanRestoreCheckListFragment
										.newInstance(listdata, positionk));

					}

				}
				else {
					Toast.makeText(activity, "Wrong Password",
							Toast.LENGTH_LONG).show();
				}

			}
		});

		check_dialog_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}
}
