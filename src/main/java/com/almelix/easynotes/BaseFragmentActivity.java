/*
 * Base activity for screens with a left sliding menu. It sets up the menu's mode, shadow, offset,
 * fade and touch area, and places a MenuFragment in the view behind the content.
 */
package com.almelix.easynotes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.prirolin.slidingmenu.lib.SlidingMenu;
import com.prirolin.slidingmenu.lib.app.SlidingFragmentActivity;
import com.jalmelia.fragment.MenuFragment;

public class BaseFragmentActivity extends SlidingFragmentActivity {

	protected SlidingMenu sm;
	protected Fragment leftFragment;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Log.d("Morgan", "BaseFragmentActivity create");
		setTitle(R.string.app_name);

		sm = getSlidingMenu();

		sm.setMode(SlidingMenu.LEFT);
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeDegree(0.35f);
		// Full-screen touch mode lets a swipe anywhere on the content open the menu.
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		
		// left config
		setBehindContentView(R.layout.left_main);
		// On a fresh start the menu fragment is added. After re-creation the fragment manager has
		// already restored it, so it is looked up by tag instead of being added a second time.
		if (savedInstanceState == null) {
			FragmentTransaction t = this.getSupportFragmentManager()
					.beginTransaction();
			leftFragment = new MenuFragment();
			t.replace(R.id.left_container, leftFragment, MenuFragment.TAG);
			t.commit();
		} else {
			leftFragment = this.getSupportFragmentManager()
					.findFragmentByTag(MenuFragment.TAG);
		}
	}

}
