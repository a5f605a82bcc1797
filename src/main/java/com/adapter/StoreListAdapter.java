/*
 * Supplies a fixed number of rows, each inflated from the storelistitem layout, with its image
 * view found once and cached in a ViewHolder on the view's tag. No per-position data is set on the
 * views, so every row shows only what the layout itself defines.
 */
package com.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almelix.easynotes.R;

public class StoreListAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater mLayoutInflater = null;
	private String name;
	boolean get = true;
	Dialog dialog;

	int start;
	int total;

	int i = 0;
	private String cat_id;
	private ViewHolder holder;

	public StoreListAdapter(Activity activity) {
		this.activity = activity;
		this.start = start;
		this.total = total;
		mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Fixed at 20, independent of any data source.
	 */
	public int getCount() {

		return 20;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A recycled row is returned as it is, because nothing written into a row depends on position.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.storelistitem, null);
			holder = new ViewHolder();

			holder.imgg = (ImageView) convertView.findViewById(R.id.img_storelistitem);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		int data = start + position;

		return convertView;
	}

	private class ViewHolder {
		public ImageView imgg;

		public RelativeLayout lnCover;
		public TextView tvName;

	}

}
