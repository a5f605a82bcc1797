package com.almelix.easynotes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app's screens as the program does, for the tests.
 */
public class Screens {

	/** Starts the launcher and returns the intent of the screen it opened. */
	public static Intent launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	/** Starts the launcher and the Notes screen it leads to. */
	public static MainActivity main() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch()).setup().get();
		idle();
		return main;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the side menu with the header's menu button and clicks the entry. */
	public static void menu(Activity main, int entry) {
		main.findViewById(R.id.header_imv_menu).performClick();
		main.findViewById(entry).performClick();
		idle();
	}

	/** Presses Delete in the dialog of the note tapped last and confirms it. */
	public static void deleteFromNoteDialog() {
		ShadowDialog.getLatestDialog().findViewById(R.id.txt_notes_delete).performClick();
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	public static String title(Activity main) {
		return ((TextView) main.findViewById(R.id.header_tv_title)).getText().toString();
	}

	/** Clicks entry index of the list in the popup window shown last (e.g. the Notes screen's add menu). */
	public static void clickPopupEntry(int index) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView().findViewById(R.id.lv_popup_list);
		list.performItemClick(list.getChildAt(index), index, index);
		idle();
	}
}
