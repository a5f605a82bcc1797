/*
 * Adapts a list of string maps to rows of the fetch_shopbill_listitem layout, reusing recycled
 * rows through a ViewHolder kept as each view's tag.
 */
package com.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almelix.easynotes.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows one row per map in items, labelled by that map's "name" entry.
 */
public class ShopBillListAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater mLayoutInflater = null;
	private String name;
	boolean get = true;
	Dialog dialog;
	EditText edttxt_selectquantity, edttxt_selectkg;
	Button btn_submit;
	ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();

	int i = 0;
	private String cat_id;
	private ViewHolder holder;

	public ShopBillListAdapter(Activity activity, ArrayList<HashMap<String, String>> items) {
		this.activity = activity;
		// Replaces the empty list made at declaration with the caller's list by reference;
		// getCount follows its size, so a caller that changes it should call notifyDataSetChanged.
		this.items = items;
		mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {

		return items.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * The holder field is overwritten on each call, so it only refers to the row most recently
	 * bound.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.fetch_shopbill_listitem, null);
			holder = new ViewHolder();

			holder.mastergridmain = (LinearLayout) convertView.findViewById(R.id.list_item_cover);
			holder.tvName = (TextView) convertView.findViewById(R.id.txt_items__billitemlayout);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The inner layout also carries the holder as its tag, so code handed that view can reach
		// the row's views.
		holder.mastergridmain.setTag(holder);

		// A map without a "name" key shows the text "null", since string concatenation turns a
		// null value into that word.
		holder.tvName.setText("" + items.get(position).get("name"));

		holder.mastergridmain.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {

			}
		});

		return convertView;
	}

	private class ViewHolder {

		public LinearLayout mastergridmain;
		public TextView tvName;

	}

}
