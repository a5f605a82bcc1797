/*
 * Shows each map in the list as a grid cell whose checkbox is labelled with the map's "name"
 * value. Tapping a cell ticks its checkbox and opens a dialog asking for a weight and a quantity.
 * Submitting only logs both entries and closes the dialog. Each tap replaces the shared dialog,
 * button and edit-text fields with a new set.
 */
package com.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almelix.easynotes.R;

import java.util.ArrayList;
import java.util.HashMap;

public class GridAdapterChecked  extends BaseAdapter{
	
	private LayoutInflater mLayoutInflater = null;
	Button btn_submit ;
	Dialog dialog;
	EditText edttxt_selectkg ;
	EditText edttxt_selectquantity ;
	private ViewHolder holder;
	private String cat_id;
	private Activity activity;

	private String name;
	boolean get=true;
	/**
	 * The constructor replaces this empty list with the caller's list object, so getCount and
	 * getView read the caller's current contents.
	 */
	ArrayList<HashMap<String, String>> items=new ArrayList<HashMap<String,String>>();
	int i=0;
	
	public GridAdapterChecked(Activity activity,ArrayList<HashMap<String, String>> data_goodsAdapter){
		this.activity 			= activity;
		this.items=data_goodsAdapter;
		mLayoutInflater			= (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
	}
	@Override
	public int getCount() {
		return items.size();
	}
	@Override
	public Object getItem(int position) {
		// Always null, so callers read rows from items directly.
		return null;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		  // Only a new cell is inflated and given a holder; a recycled cell reads its holder back
		  // from the tag.
		  if (convertView == null) {
			    convertView = mLayoutInflater.inflate(R.layout.grid_item_checked, null);
			    holder 							= 	new ViewHolder();
			    holder.mastergridmain 			= 	(RelativeLayout)convertView.findViewById(R.id.cover_griditemchecked);
			    holder.imgg 							= 	(ImageView)convertView.findViewById(R.id.img_griditemcheckbox);
			    holder.check_item 				= 	(CheckBox)convertView.findViewById(R.id.check_griditemcheckbox);
			    convertView.setTag(holder);
		  }else {
			  holder 	= (ViewHolder) convertView.getTag();
		  }
		  // The cover is tagged with its own holder, so the click handler reaches this cell's
		  // checkbox rather than the shared holder field, which points at whichever cell was bound
		  // last.
		  holder.mastergridmain.setTag(holder);
		  // Prefixing an empty string turns a missing "name" key into the text "null" instead of
		  // throwing.
		  holder.check_item.setText(""+items.get(position).get("name"));
		  
		  holder.mastergridmain.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ViewHolder holder = (ViewHolder) v.getTag(); 
				holder.check_item.setChecked(true);
				showAlert();
			}
		});
		  
		return convertView;
	}

	private class ViewHolder {
		public RelativeLayout mastergridmain;
		public ImageView imgg;
		public TextView tvName;
		public CheckBox check_item;
	}
	protected void showAlert() {
		dialog = new Dialog(activity);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.fetch_dialog1_layout);
		dialog.setCancelable(true);
		dialog.show();
		// The views are looked up in the dialog's content, which setContentView filled above.
		btn_submit = (Button) dialog.findViewById(R.id.btn_submit_dialog1layout);
		edttxt_selectkg = (EditText) dialog.findViewById(R.id.edttxt_selectkg_dialog1layout);
		edttxt_selectquantity = (EditText) dialog.findViewById(R.id.edttxt_selectquantity_dialog1layout);
		btn_submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both inputs are read only when Submit is pressed, and they are only written to
				// the log.
				Log.d("Select", "Kg>>" + edttxt_selectkg.getText().toString());
				Log.d("Select", "Quantity>>" + edttxt_selectquantity.getText().toString());
				dialog.dismiss();
			}
		});
	}
	protected void ShowAddItemDialog() {
	}

}
