/*
 * Checks that the launcher reaches the Notes screen, or reaches login once the lock flag is set.
 * It also checks that each side-menu entry swaps the main fragment, sets the header title and
 * closes the menu. Fragments are looked up through MainActivity.fm, a static field, in the
 * main_fragment container.
 */
package com.almelix.easynotes;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jalmelia.fragment.ArchiveFragment;
import com.jalmelia.fragment.CalenderFragmentNew;
import com.jalmelia.fragment.FavouriteFragment;
import com.jalmelia.fragment.NotesFragment;
import com.jalmelia.fragment.SearchFragment;
import com.jalmelia.fragment.SettingsFragment;
import com.jalmelia.fragment.TrashCanFragment;
import com.utils.SavedSharedPrefrence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartAndMenuTest {

	@Test
	public void launcherReachesTheNotesScreen() {
		MainActivity main = Screens.main();
		assertEquals("Notes", Screens.title(main));
		assertTrue(MainActivity.fm.findFragmentById(R.id.main_fragment) instanceof NotesFragment);
		// The menu starts closed: its Notes entry is not shown.
		assertFalse(main.findViewById(R.id.menu_left_easynotes).isShown());
	}

	@Test
	public void lockedLauncherReachesLogin() {
		// The flag is written before the launcher starts, with a bare activity serving only as the
		// context.
		new SavedSharedPrefrence().SetAppLock(Robolectric.buildActivity(FragmentActivity.class).get(), 1);
		Intent next = Screens.launch();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void menuButtonOpensMenuAndEachEntryShowsItsScreen() {
		MainActivity main = Screens.main();
		// The entries, screens and titles arrays pair by index. For example, the Calendar entry
		// must show CalenderFragmentNew titled "Calendar", and the last entry returns to Notes.
		int[] entries = { R.id.menu_left_fav, R.id.menu_left_calender, R.id.menu_left_search,
				R.id.menu_left_archive, R.id.menu_left_settings, R.id.menu_left_trashcan, R.id.menu_left_easynotes };
		Class<?>[] screens = { FavouriteFragment.class, CalenderFragmentNew.class, SearchFragment.class,
				ArchiveFragment.class, SettingsFragment.class, TrashCanFragment.class, NotesFragment.class };
		String[] titles = { "Favourite", "Calendar", "Search", "Archive", "Settings", "Trash Can", "Notes" };
		for (int i = 0; i < entries.length; i++) {
			// The menu button is pressed on every pass because each entry click closes the menu,
			// as the last check confirms.
			main.findViewById(R.id.header_imv_menu).performClick();
			View entry = main.findViewById(entries[i]);
			assertTrue(entry.isShown());
			entry.performClick();
			Screens.idle();
			Fragment shown = MainActivity.fm.findFragmentById(R.id.main_fragment);
			// The class name is the failure message, so a failing entry is named in the report.
			assertTrue(screens[i].getName(), screens[i].isInstance(shown));
			assertTrue(shown.getView().isShown());
			assertEquals(titles[i], Screens.title(main));
			assertFalse(entry.isShown());
		}
	}
}
