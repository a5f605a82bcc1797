/*
 * Shows the storedetail layout and wires its single button to open ShoppingListActivity each time
 * it is pressed.
 */
package com.almelix.easynotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class StoreDetailActivity extends Activity{
	
	
	Button btnmasterlistcc;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.storedetail);
		btnmasterlistcc = (Button) findViewById(R.id.btnmasterlistcc);
		
		btnmasterlistcc.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),ShoppingListActivity.class));
			}
		});
		
		
	}

}
