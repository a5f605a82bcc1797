/*
 * Supplies a fixed twenty identical grid cells from one layout, with no backing data, reusing each
 * cell's cached holder when the grid recycles a view.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almelix.easynotes.R;

public class MasterListAdapter extends BaseAdapter{
	
	private LayoutInflater mLayoutInflater = null;
	Dialog dialog;
	private ViewHolder holder;
	private String cat_id;
	private Activity activity;
	int start,total;

	private String name;
	boolean get=true;
	int i=0;
	
	public MasterListAdapter(Activity activity){
		this.activity 			= activity;
		this.start=start;
		this.total=total;
		mLayoutInflater			= (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
	}
	@Override
	public int getCount() {
		// The count is a constant, so the grid shows twenty cells whatever the adapter's other
		// state.
		return 20;
	}
	@Override
	public Object getItem(int position) {
		// No row object exists, so callers cannot fetch data by position.
		return null;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		  // Only a new cell is inflated and given a holder in its tag; a recycled cell reads that
		  // holder back and skips the layout lookup.
		  if (convertView == null) {
			    convertView = mLayoutInflater.inflate(R.layout.mastergriditem, null);
			    holder 		= 	new ViewHolder();
			    holder.mastergridmain = (RelativeLayout)convertView.findViewById(R.id.mastergridmain);
			    convertView.setTag(holder);
		  }else {
			  holder 	= (ViewHolder) convertView.getTag();
		  }
		  
		  int k=start+position;
		  holder.mastergridmain.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		return convertView;
	}

	private class ViewHolder {
		public RelativeLayout mastergridmain;
		public ImageView imgg;
		public TextView tvName;
	}
	
	
	
	protected void ShowAddItemDialog() {

	}

}
