/*
 * Screen whose one wired button opens MainActivity.
 */
package com.almelix.easynotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class ChooseCategory extends Activity {


	Button fbloginbtn,requestvehicle,createaccount;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choosecategory);
		InitUi();
		InitAction();
	}

	private void InitAction() {

		requestvehicle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This screen is not finished, so it stays beneath MainActivity and back returns
				// to it.
				startActivity(new Intent(getApplicationContext(),MainActivity.class));
			}
		});
	}

	private void InitUi() {
		requestvehicle=(Button)findViewById(R.id.requestvehicle);
	}
}
