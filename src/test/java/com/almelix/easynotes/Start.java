/*
 * Walks the app's chain of screens from the launch intent. Each loop builds and sets up the named
 * activity, runs pending main-looper work, prints the class name and the visible texts, then
 * follows the next activity it started. The loop stops once an activity starts none.
 */
package com.almelix.easynotes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start under Robolectric (mvn -q test -Dtest=Start): launches the package's
 * launcher activity, follows each activity it starts in turn, and prints each one's class name and
 * the texts on its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		while (intent != null) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			// Idling runs work posted during setup, so anything it starts is recorded before the
			// next intent is read.
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println(type.getName());
			printTexts(activity.getWindow().getDecorView(), "  ");
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}

	private static void printTexts(View view, String indent) {
		// A GONE view is skipped together with all its children, while INVISIBLE views are still
		// printed.
		if (view.getVisibility() == View.GONE) {
			return;
		}
		// Text views with empty text are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				// Children are visited depth first in index order with the same indent, so the
				// output is one flat list per screen.
				printTexts(group.getChildAt(i), indent);
			}
		}
	}
}
