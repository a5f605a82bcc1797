package com.prirolin.slidingmenu.lib.app;

import android.view.View;
import android.view.ViewGroup;

import com.prirolin.slidingmenu.lib.SlidingMenu;

/**
 * SlidingActivityBase is an interface that must be implemented by SlidingActivity classes for use with a SlidingMenu.
 */
public interface SlidingActivityBase {
	/**
	 * Sets the behind view.
	 *
	 * @param id the new behind view
	 */
	void setBehindContentView(int id);
	
	/**
	 * Sets the behind view.
	 *
	 * @param view the new behind view
	 */
	void setBehindContentView(View view);
	
	/**
	 * Sets the behind view.
	 *
	 * @param view the new behind view
	 * @param params the layout parameters for the new view
	 */
	void setBehindContentView(View view, ViewGroup.LayoutParams params);
	
	/**
	 * Gets the sliding menu.
	 *
	 * @return the sliding menu
	 */
	SlidingMenu getSlidingMenu();
	
	/**
	 * Toggle the SlidingMenu. If it is open, it will be closed, and vice versa.
	 */
	void toggle();
	
	/**
	 * Show the SlidingMenu.
	 */
	void showMenu();
	
	/**
	 * Show the secondary (right) SlidingMenu.
	 */
	void showSecondaryMenu();
	
	/**
	 * Show the content view. Will close the SlidingMenu if it is open.
	 */
	void showContent();
	
	/**
	 * Sets whether the action bar slides with the SlidingMenu.
	 *
	 * @param b true to enable sliding of the action bar
	 */
	void setSlidingActionBarEnabled(boolean b);
}
