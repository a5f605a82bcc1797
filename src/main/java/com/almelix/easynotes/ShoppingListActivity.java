package com.almelix.easynotes;

import android.app.Activity;
import android.os.Bundle;

/**
 * Screen that only shows the shoppinglist layout.
 */
public class ShoppingListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shoppinglist);
	}
}
