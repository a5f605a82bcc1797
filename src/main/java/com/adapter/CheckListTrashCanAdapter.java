/*
 * Read-only view of checklist items: rows appear in list order and show the bare title with no
 * number. The strike line shows only for items whose checkornot is "1". It inflates the same row
 * layout as the editable checklist but sets no click handlers on the edit icon or the row.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.entity.CheckListEntity;
import com.almelix.easynotes.R;

import java.util.ArrayList;

public class CheckListTrashCanAdapter extends BaseAdapter {
	private LayoutInflater mLayoutInflater = null;
	private Activity activity;
	private String name;
	boolean get = true;

	int start, total;
	private String cat_id;

	int i = 0;

	Dialog dialog;

	/**
	 * Overwritten by each getView; only the binding in progress uses it.
	 */
	private ViewHolder holder;

	ArrayList<CheckListEntity> listentity;

	public CheckListTrashCanAdapter(Activity activity,
			ArrayList<CheckListEntity> arraylist) {
		this.activity = activity;
		listentity = arraylist;

		mLayoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return listentity.size();
	}

	@Override
	public Object getItem(int position) {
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

		Log.d("Adpp", "text" + position + "    " + listentity.size());

		// Position maps straight to the list index, with no reversal; checkornot must be non-null,
		// since equals is called on it.
		if (listentity.get(position).getCheckornot().equals("1")) {
			holder.viewline.setVisibility(View.VISIBLE);
		} else {
			holder.viewline.setVisibility(View.GONE);

		}
		// Title only, with no index prefix; the empty-string concatenation turns a null title into
		// the text "null".
		holder.txt_list_item_check.setText(""
				+ listentity.get(position).getTitle());

		return view;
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
