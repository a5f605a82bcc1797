/*
 * Displays the personelinfo layout; the activity adds no behaviour of its own.
 */
package com.almelix.easynotes;

import android.app.Activity;
import android.os.Bundle;

public class PersonelInfoActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		
		setContentView(R.layout.personelinfo);
	}

}
