/*
 * Fills the mastergrid layout's GridView with a MasterListAdapter built with this activity as its
 * context.
 */
package com.almelix.easynotes;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import com.adapter.MasterListAdapter;

public class MasterListActivity extends Activity {

	GridView gridmaster;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mastergrid);
		gridmaster=(GridView)findViewById(R.id.gridmaster);
		MasterListAdapter adp=new MasterListAdapter(this);
		gridmaster.setAdapter(adp);
	}

	

}
