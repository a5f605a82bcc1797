/*
 * Shows the accountsettings layout as its entire screen; nothing else is wired up.
 */
package com.almelix.easynotes;

import android.app.Activity;
import android.os.Bundle;

public class ReportActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accountsettings);
	}

}
