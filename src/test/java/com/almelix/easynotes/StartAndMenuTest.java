package com.almelix.easynotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartAndMenuTest {

	private static Intent launch() {
		android.content.Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	private static MainActivity startMain() {
		Intent next = launch();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	@Test
	public void launcherReachesTheNotesScreen() {
		MainActivity main = startMain();
		assertEquals("Notes", ((TextView) main.findViewById(R.id.header_tv_title)).getText().toString());
		assertTrue(MainActivity.fm.findFragmentById(R.id.main_fragment) instanceof NotesFragment);
		assertFalse(main.findViewById(R.id.menu_left_easynotes).isShown());
	}

	@Test
	public void lockedLauncherReachesLogin() {
		new SavedSharedPrefrence().SetAppLock(Robolectric.buildActivity(FragmentActivity.class).get(), 1);
		Intent next = launch();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void menuButtonOpensMenuAndEachEntryShowsItsScreen() {
		MainActivity main = startMain();
		int[] entries = { R.id.menu_left_fav, R.id.menu_left_calender, R.id.menu_left_search,
				R.id.menu_left_archive, R.id.menu_left_settings, R.id.menu_left_trashcan, R.id.menu_left_easynotes };
		Class<?>[] screens = { FavouriteFragment.class, CalenderFragmentNew.class, SearchFragment.class,
				ArchiveFragment.class, SettingsFragment.class, TrashCanFragment.class, NotesFragment.class };
		String[] titles = { "Favourite", "Calendar", "Search", "Archive", "Settings", "Trash Can", "Notes" };
		for (int i = 0; i < entries.length; i++) {
			main.findViewById(R.id.header_imv_menu).performClick();
			View entry = main.findViewById(entries[i]);
			assertTrue(entry.isShown());
			entry.performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Fragment shown = MainActivity.fm.findFragmentById(R.id.main_fragment);
			assertTrue(screens[i].getName(), screens[i].isInstance(shown));
			assertTrue(shown.getView().isShown());
			assertEquals(titles[i], ((TextView) main.findViewById(R.id.header_tv_title)).getText().toString());
			assertFalse(entry.isShown());
		}
	}
}
