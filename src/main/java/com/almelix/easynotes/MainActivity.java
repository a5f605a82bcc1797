/*
 * Host activity for the main content. Every content fragment lives in the single container
 * R.id.main_fragment. The static helpers swap that fragment using the shared static fm, ft,
 * currentTag and header, so onCreate must run before any helper or setTitle is called. Fragments
 * are tagged with their class name, and that tag is how the helpers skip reopening a fragment that
 * is already showing. Back pops the back stack, then removes the fragment tagged with currentTag.
 */
package com.almelix.easynotes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.prirolin.slidingmenu.lib.SlidingMenu;
import com.jalmelia.fragment.FirstFragment;
import com.jalmelia.fragment.NotesFragment;
import com.jalmelia.fragment.StoreListFragment;
import com.zalsalio.view.Header;

public class MainActivity extends BaseFragmentActivity {

	public static String currentTag;
	public static FragmentManager fm;
	public static FragmentTransaction ft;
	public static Header header;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		initHeader();
		initFragment();
		
		// When the sliding menu changes layer, an open header popup is closed and its option
		// toggle is unchecked. Any exception, for example a popup that has not been created yet,
		// is printed and ignored.
		getSlidingMenu().setChangeLayerListener(new SlidingMenu.ChangeLayerListener() {
			
			@Override
			public void onDo() {
				try {
					if(header.getPopupWindow().isShowing()){
						header.getPopupWindow().dismiss();
						header.getTgOption().setChecked(false);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		  // This loop only logs the back stack entries and changes nothing.
		  for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
			  Log.d("Morgan", fm.getBackStackEntryCount() + " " + fm.getBackStackEntryAt(i).getName());
		  }
		  // With an empty back stack, the default behaviour finishes the activity.
		  if(fm.getBackStackEntryCount() == 0) {
			 super.onBackPressed();
		  
		  } else {
		   // popBackStack is queued and does not run immediately, so the count checked in
		   // removeCurrentFragment still includes the entry being popped.
		   fm.popBackStack();
		   removeCurrentFragment();
		  }
	 }
	
	 private void initHeader() {
		  header = new Header(this);
	 }
	 
	 /**
	  * The first content fragment is added without a back stack entry, so back from it leaves the
	  * activity. A re-created activity keeps the fragments restored from its saved state.
	  */
	 private void initFragment() {
		  fm = getSupportFragmentManager();
		  if (fm.findFragmentById(R.id.main_fragment) != null) return;
		  ft = fm.beginTransaction();
		  new StoreListFragment();
		  ft.add(R.id.main_fragment, NotesFragment.newInstance(), FirstFragment.TAG).commit(); 
		  currentTag = StoreListFragment.TAG;
		  Log.d("Morgan", "currentTag " + currentTag);
	 }
	 
	 /**
	  * If a fragment of the same class is already visible, nothing happens. Otherwise the whole
	  * back stack is cleared before the replace, so a screen opened this way is top-level and back
	  * then leaves the activity.
	  */
	 public static void goToFragment(Fragment fragment) {
		  Fragment tmp = fm.findFragmentByTag(fragment.getClass().getName());
		  if(tmp == null || !(tmp.isVisible())) {
		   fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		   ft = fm.beginTransaction();
		   ft.replace(R.id.main_fragment, fragment, fragment.getClass().getName());
		   ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		   ft.commit();
		   currentTag = fragment.getClass().getName();
		  }
	 }
	 
	 /**
	  * Works like goToFragment, except the back stack is kept and the replace is added to it, so
	  * back returns to the previous fragment.
	  */
	 public static void goToFragmentWithBackStack(Fragment fragment) {
		  Fragment tmp = fm.findFragmentByTag(fragment.getClass().getName());
		  if(tmp == null || !(tmp.isVisible())) {
		   ft = fm.beginTransaction();
		   ft.replace(R.id.main_fragment, fragment, fragment.getClass().getName());
		   ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		   ft.addToBackStack(null);
		   ft.commit();
		   currentTag = fragment.getClass().getName();
		  }
	 }

	 /**
	  * The body is the same as goToFragmentWithBackStack.
	  */
	 public static void goToFragmentWithBackStackReview(Fragment fragment) {
		  Fragment tmp = fm.findFragmentByTag(fragment.getClass().getName());
		  if(tmp == null || !(tmp.isVisible())) {
		   ft = fm.beginTransaction();
		   ft.replace(R.id.main_fragment, fragment, fragment.getClass().getName());
		   ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		   ft.addToBackStack(null);
		   ft.commit();
		   currentTag = fragment.getClass().getName();
		  }
	 }
	 /**
	  * Does something only while the back stack is not empty. It removes the fragment whose tag
	  * equals currentTag, if that fragment is found.
	  */
	 public void removeCurrentFragment() {
		  if(fm.getBackStackEntryCount() != 0) {
		   Fragment currentFrag = fm.findFragmentByTag(currentTag);
		   if(currentFrag != null){
		    ft = fm.beginTransaction();
		    ft.remove(currentFrag);
		    ft.commit();
		   }
		  }
	 }

	 /**
	  * Swaps the content through goToFragment, which clears the back stack, and then slides the
	  * menu closed so the new content is visible.
	  */
	 public void switchContent(Fragment fragment) {
		  goToFragment(fragment);
		  getSlidingMenu().showContent();
	 }
	 
	 /**
	  * Relies on header having been created in onCreate; the method is static so fragments can set
	  * the title without holding the activity.
	  */
	 public static void setTitle(String title){
		  header.getTvTitle().setText(title);
	 }

	 public static Header getHeader() {
		  return header;
	 }

	 public static void setHeader(Header header) {
		  MainActivity.header = header;
		  
	 }
}
