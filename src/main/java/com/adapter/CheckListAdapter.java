/*
 * Shows checklist items newest first: row position 0 maps to the last list entry, and each row is
 * numbered with that list index. Tapping a row toggles its checkornot flag between "1" and "0",
 * which shows or hides a strike line. The edit icon opens a dialog to rename or remove the item.
 * Every change edits the shared list in place and then refreshes one static adapter chosen by
 * addoredit: "add", "notification", or any other value for the edit screen.
 */
package com.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.entity.CheckListEntity;
import com.jalmelia.fragment.AddCheckListFragmentActivity;
import com.jalmelia.fragment.EditCheckListFragment;
import com.almelix.easynotes.Notification_CheckListActivity;
import com.almelix.easynotes.R;

import java.util.ArrayList;

public class CheckListAdapter extends BaseAdapter {
	private LayoutInflater mLayoutInflater = null;
	private Activity activity;
	private String name;
	boolean get = true;

	int start, total;
	private String cat_id;
	/**
	 * List index of the row bound last; the click handlers work it out again from position instead
	 * of reading this field.
	 */
	int newposition;

	int i = 0;

	Dialog dialog;

	/**
	 * Shared by all rows and overwritten by each getView; only the binding in progress uses it.
	 */
	private ViewHolder holder;

	ArrayList<CheckListEntity> listentity;

	/**
	 * Chooses which screen's static adapter is told to redraw after a change.
	 */
	String addoredit;

	public CheckListAdapter(Activity activity,
			ArrayList<CheckListEntity> arraylist, String addoredit) {
		this.activity = activity;
		listentity = arraylist;
		this.addoredit = addoredit;

		mLayoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return listentity.size();
	}

	@Override
	public Object getItem(int position) {
		// No entry is returned here; rows read listentity directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if (view == null) {
			view = mLayoutInflater.inflate(R.layout.check_list_item, null);
			holder = new ViewHolder();
			holder.txt_list_item_check = (TextView) view
					.findViewById(R.id.txt_list_item_check);

			holder.img_update_check_item = (ImageView) view
					.findViewById(R.id.img_update_check_item);

			holder.viewline = view.findViewById(R.id.viewline);

			holder.lnCover = (LinearLayout) view
					.findViewById(R.id.ln_cover_main_check);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Reverses the order: with 3 items, position 0 reads index 2 and position 2 reads index 0.
		// The label shows this 0-based index, so the top row reads "2. " before its title.
		newposition = listentity.size() - (position + 1);
		Log.d("Adpp", "text" + newposition + "    " + listentity.size());

		if (listentity.get(newposition).getCheckornot().equals("1")) {
			holder.viewline.setVisibility(View.VISIBLE);
		} else {
			// GONE hides the strike line and frees its space.
			holder.viewline.setVisibility(View.GONE);

		}
		holder.txt_list_item_check.setText(newposition + ". "
				+ listentity.get(newposition).getTitle());

		holder.img_update_check_item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The index is worked out at click time from the list's size at that moment, not
				// its size when the row was bound.
				ShowDialogCheckEdit(listentity.size() - (position + 1));

			}
		});

		holder.lnCover.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Toggles the flag: "1" becomes "0", and any other value becomes "1".
				if (listentity.get(listentity.size() - (position + 1))
						.getCheckornot().equals("1")) {

					listentity.get(listentity.size() - (position + 1))
							.setCheckornot("0");

					if (addoredit.equals("add")) {
						AddCheckListFragmentActivity.adp.notifyDataSetChanged();
					} else if (addoredit.equals("notification")) {
						Notification_CheckListActivity.adpchecklist
								.notifyDataSetChanged();
					} else {
						EditCheckListFragment.adpchecklist
								.notifyDataSetChanged();
					}

				} else {

					listentity.get(listentity.size() - (position + 1))
							.setCheckornot("1");
					if (addoredit.equals("add")) {
						AddCheckListFragmentActivity.adp.notifyDataSetChanged();
					} else if (addoredit.equals("notification")) {
						Notification_CheckListActivity.adpchecklist
								.notifyDataSetChanged();
					} else {
						EditCheckListFragment.adpchecklist
								.notifyDataSetChanged();
					}
				}
			}
		});

		return view;
	}

	/**
	 * Edit dialog for the item at list index i: Delete removes it, Edit renames it, and Cancel
	 * closes the dialog.
	 */
	protected void ShowDialogCheckEdit(final int i) {
		dialog = new Dialog(activity);
		dialog.getWindow();
		dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.checklistedit_dialog);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.setCancelable(true);

		dialog.show();

		Button check_dialog_edit = (Button) dialog
				.findViewById(R.id.check_dialog_edit);
		final EditText edit_checkitemh = (EditText) dialog
				.findViewById(R.id.edit_checkitemh);

		edit_checkitemh.setText("" + listentity.get(i).getTitle());

		Button check_dialog_delete = (Button) dialog
				.findViewById(R.id.check_dialog_delete);

		Button check_dialog_cancel = (Button) dialog
				.findViewById(R.id.check_dialog_cancel);

		check_dialog_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

				// Removing an item moves every later index down by one, so the redraw that follows
				// renumbers the rows.
				listentity.remove(i);

				if (addoredit.equals("add")) {
					AddCheckListFragmentActivity.adp.notifyDataSetChanged();
				} else if (addoredit.equals("notification")) {
					Notification_CheckListActivity.adpchecklist.notifyDataSetChanged();
				}else {
					EditCheckListFragment.adpchecklist.notifyDataSetChanged();
				}
			}
		});

		check_dialog_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		check_dialog_edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// An empty field is ignored and the dialog stays open; text made only of spaces is
				// still accepted.
				if (!edit_checkitemh.getText().toString().equals("")) {

					listentity.get(i).setTitle(edit_checkitemh.getText().toString());

					if (addoredit.equals("add")) {
						AddCheckListFragmentActivity.adp
								.notifyDataSetChanged();
					} else if (addoredit.equals("notification")) {
						Notification_CheckListActivity.adpchecklist.notifyDataSetChanged();
					} else {
						EditCheckListFragment.adpchecklist
								.notifyDataSetChanged();
					}

					dialog.dismiss();
				}

			}
		});

	}


	// //////////////////////////////////viewholder //////////////////////
	private class ViewHolder {
		public ImageView imgg;

		ImageView img_update_check_item;
		public TextView txt_list_item_check;
		View viewline;

		public LinearLayout lnCover;
	}

}
