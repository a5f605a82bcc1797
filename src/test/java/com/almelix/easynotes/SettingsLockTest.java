/*
 * Drives the Settings screen's app lock, password dialog, login, forgotten-password and
 * change-password screens, and the reminder type, rate, share, report and more-apps rows, all
 * through simulated clicks. Every test first reaches the Notes screen through Screens.main, then
 * reads back what the screens stored through a SavedSharedPrefrence instance. The private helpers
 * stand for user steps, and lock must run before login, because login asserts that the launcher
 * now leads to LoginActivity. Dialogs, alerts and toasts are found through Robolectric's records
 * of the latest one shown, so each check reads what the last click produced.
 */
package com.almelix.easynotes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalmelia.fragment.MoreAppsFragment;
import com.utils.SavedSharedPrefrence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsLockTest {

	/**
	 * Each getter is handed the activity as its context, so the tests read the same stored values
	 * the screens write.
	 */
	private final SavedSharedPrefrence pref = new SavedSharedPrefrence();

	@Test
	public void lockAppSavesAPasswordAndKeepsTheLock() {
		MainActivity main = Screens.main();
		CheckBox lock = settings(main);
		assertFalse(lock.isChecked());
		lock.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The arguments are the password, its confirmation and the secret number, in that order.
		fill(dialog, "abc1", "abc1", "42");
		dialog.findViewById(R.id.dr_btn_submit).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("abc1", pref.getPassword(main));
		assertEquals("42", pref.getSecretNumber(main));
		assertEquals(1, pref.getAppLock(main));
		// Once a password is stored, untick and tick only flip the lock flag between 0 and 1.
		lock.performClick();
		assertEquals(0, pref.getAppLock(main));
		lock.performClick();
		assertEquals(1, pref.getAppLock(main));
		// The second tick opened no new dialog, because the latest dialog is still the first one.
		assertEquals(dialog, ShadowDialog.getLatestDialog());
		// The box found after leaving Settings and coming back still shows the lock as on.
		Screens.menu(main, R.id.menu_left_easynotes);
		assertTrue(settings(main).isChecked());
	}

	@Test
	public void passwordDialogRefusesEmptyOrMismatchedEntriesAndCancelUnticks() {
		MainActivity main = Screens.main();
		CheckBox lock = settings(main);
		lock.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// An empty secret number is enough to be refused, even with matching passwords.
		fill(dialog, "abc1", "abc1", "");
		dialog.findViewById(R.id.dr_btn_submit).performClick();
		assertEquals("Please Enter All fields", ShadowToast.getTextOfLatestToast());
		fill(dialog, "abc1", "abc2", "42");
		dialog.findViewById(R.id.dr_btn_submit).performClick();
		assertEquals("Password does not match", ShadowToast.getTextOfLatestToast());
		// Neither refusal closes the dialog, so the same dialog can be refilled and submitted
		// again.
		assertTrue(dialog.isShowing());
		// Nothing was saved by either refusal: the stored password still reads back empty.
		assertEquals("", pref.getPassword(main));
		// Cancel closes the dialog and also unticks the box, so the lock flag stays 0.
		dialog.findViewById(R.id.dr_btn_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(lock.isChecked());
		assertEquals(0, pref.getAppLock(main));
	}

	@Test
	public void lockedLauncherOpensLoginAndTheRightPasswordOpensNotes() {
		lock(Screens.main(), "abc1", "42");
		LoginActivity login = login();
		((EditText) login.findViewById(R.id.edit_enter_pass)).setText("abc1");
		login.findViewById(R.id.btnloginsubmit).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		// After the right password the login screen starts Notes and finishes itself.
		assertTrue(login.isFinishing());
	}

	@Test
	public void loginIgnoresEmptyRefusesWrongClearsAndLeadsToForgetPassword() {
		lock(Screens.main(), "abc1", "42");
		LoginActivity login = login();
		EditText field = (EditText) login.findViewById(R.id.edit_enter_pass);
		// Submitting the empty field shows no toast at all, as the toast count of 0 proves.
		login.findViewById(R.id.btnloginsubmit).performClick();
		assertEquals(0, ShadowToast.shownToastCount());
		field.setText("abc");
		login.findViewById(R.id.btnloginsubmit).performClick();
		assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
		// A wrong password starts nothing and leaves the login screen open.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
		login.findViewById(R.id.img_clear_pass).performClick();
		assertEquals("", field.getText().toString());
		login.findViewById(R.id.txtforgetpass).performClick();
		assertEquals(ForgetPassword.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void forgetPasswordShowsThePasswordOnlyForTheSavedSecretNumber() {
		MainActivity main = Screens.main();
		lock(main, "abc1", "42");
		// The forget-password row is reached while Settings is still shown, since lock opened it.
		main.findViewById(R.id.rl_setting_forgetpassword).performClick();
		ForgetPassword forget = Robolectric.buildActivity(ForgetPassword.class, shadowOf(main).getNextStartedActivity()).setup().get();
		EditText field = (EditText) forget.findViewById(R.id.forgt_edit_enter_pass);
		// A wrong secret number is refused with the same toast text as a wrong login password.
		field.setText("43");
		forget.findViewById(R.id.forgt_btnloginsubmit).performClick();
		assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
		assertFalse(forget.isFinishing());
		field.setText("42");
		forget.findViewById(R.id.forgt_btnloginsubmit).performClick();
		// The right secret number shows the saved password in a toast and closes the screen.
		assertEquals("Your Password is abc1", ShadowToast.getTextOfLatestToast());
		assertTrue(forget.isFinishing());
	}

	@Test
	public void changePasswordStoresTheNewPasswordWhichLoginTakes() {
		MainActivity main = Screens.main();
		lock(main, "abc1", "42");
		ChangePasswordActivity change = changePassword(main);
		submit(change, "abc1", "xyz9", "xyz9");
		// Results of the change screen come as alert dialog messages, read by message.
		assertEquals("Password Change Successfully.Your Password is: xyz9", message());
		assertEquals("xyz9", pref.getPassword(main));
		// The launcher still leads to login, and only the new password now opens Notes.
		LoginActivity login = login();
		((EditText) login.findViewById(R.id.edit_enter_pass)).setText("xyz9");
		login.findViewById(R.id.btnloginsubmit).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void changePasswordNamesTheFirstWrongField() {
		MainActivity main = Screens.main();
		lock(main, "abc1", "42");
		ChangePasswordActivity change = changePassword(main);
		// Rows pair with messages by index, and each row breaks one check. For example,
		// {"abc1","n","m"} passes the three empty-field checks and fails the match, so it gets
		// "Your Password Does not Match". The last row matches new and confirm but gives a wrong
		// current password.
		String[][] entries = { { "", "n", "n" }, { "abc1", "", "n" }, { "abc1", "n", "" }, { "abc1", "n", "m" }, { "abc2", "n", "n" } };
		String[] messages = { "Enter Your Current Password", "Enter Your New Password", "Re Enter Your New Password",
				"Your Password Does not Match", "Your Current Password is wrong" };
		for (int i = 0; i < entries.length; i++) {
			submit(change, entries[i][0], entries[i][1], entries[i][2]);
			assertEquals(messages[i], message());
			// Each alert is dismissed with its positive button so that the next submit's alert
			// becomes the latest one.
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			Screens.idle();
			assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		}
		// No refused change altered the stored password.
		assertEquals("abc1", pref.getPassword(main));
	}

	@Test
	public void reminderTypeDialogSavesTheChosenTypeAndCancelKeepsIt() {
		MainActivity main = Screens.main();
		settings(main);
		TextView row = (TextView) main.findViewById(R.id.textViewremtype);
		// Before any choice the row reads Alert, and the dialog opens with its second radio button
		// checked.
		assertEquals("Alert", row.getText().toString());
		main.findViewById(R.id.listitremindertype).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(((RadioButton) dialog.findViewById(R.id.radioremind2)).isChecked());
		dialog.findViewById(R.id.radioremind1).performClick();
		dialog.findViewById(R.id.btn_dialog_remind_ok).performClick();
		// Choosing the first radio button and OK stores type 0 with the label Notification, which
		// the row then shows.
		assertEquals(0, pref.getRemindertypeint(main));
		assertEquals("Notification", row.getText().toString());
		main.findViewById(R.id.listitremindertype).performClick();
		dialog = ShadowDialog.getLatestDialog();
		assertTrue(((RadioButton) dialog.findViewById(R.id.radioremind1)).isChecked());
		dialog.findViewById(R.id.radioremind3).performClick();
		// Picking the third radio button and then cancelling stores nothing, so both the stored
		// type and its label stay as chosen before.
		dialog.findViewById(R.id.btn_d_cancel_remind).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(0, pref.getRemindertypeint(main));
		assertEquals("Notification", pref.getRemindertypevalue(main));
		assertEquals("Notification", row.getText().toString());
	}

	@Test
	public void rateShareReportAndMoreAppsRowsSendTheirIntents() {
		MainActivity main = Screens.main();
		settings(main);
		main.findViewById(R.id.rl_setting_rateus).performClick();
		// Rate opens the app's own store page with a plain view intent.
		Intent rate = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.almelix.easynotes", rate.getDataString());
		main.findViewById(R.id.rl_setting_share).performClick();
		// Share and report both go through a chooser, and chosen unwraps the intent it offers.
		Intent share = chosen(main);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hi I have downloaded"));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.almelix.easynotes"));
		assertEquals("About Easy Notes", share.getStringExtra(Intent.EXTRA_SUBJECT));
		main.findViewById(R.id.rl_setting_report).performClick();
		Intent report = chosen(main);
		// Report is an email intent, with the rfc822 type and one recipient address.
		assertEquals("message/rfc822", report.getType());
		assertEquals("support@notes.example", report.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		// The tiles' two animations restart each other, and each frame moves the clock on: frames
		// wait for the test's clock from here on, or idling the main looper would never end.
		ShadowChoreographer.setPaused(true);
		main.findViewById(R.id.rl_setting_moreapps).performClick();
		Screens.idle();
		// The more-apps row swaps the main fragment and sets the header title.
		assertTrue(MainActivity.fm.findFragmentById(R.id.main_fragment) instanceof MoreAppsFragment);
		assertEquals("More Apps", Screens.title(main));
		// The tiles and apps arrays pair by index. Tile i must open the store page whose package
		// ends in apps[i], so the first tile maps to the first name.
		int[] tiles = { R.id.linearhghhjhj, R.id.linearLayout1fgd, R.id.linearhghhjhj1, R.id.linearLayout1fgd1,
				R.id.linear3and1, R.id.linear3and2, R.id.linear4and1, R.id.linear4and2, R.id.linear5and1 };
		String[] apps = { "mydiary", "yoga", "electionresult", "numerology", "billsreminder", "cprogram", "javaprogram",
				"lifestyle", "diwalispecial" };
		for (int i = 0; i < tiles.length; i++) {
			// Each tile must be on screen before its click, so hidden tiles fail here.
			assertTrue(main.findViewById(tiles[i]).isShown());
			main.findViewById(tiles[i]).performClick();
			Intent app = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, app.getAction());
			assertEquals("https://play.google.com/store/apps/details?id=com.almelix." + apps[i], app.getDataString());
		}
	}

	/** Opens Settings from the side menu and returns its Lock app box. */
	private static CheckBox settings(MainActivity main) {
		// Screens.menu idles the main looper after its clicks, so the fragment switch has run
		// before the box is looked up.
		Screens.menu(main, R.id.menu_left_settings);
		return (CheckBox) main.findViewById(R.id.check_lockapp);
	}

	/**
	 * setText replaces earlier text, which lets passwordDialogRefuses refill the same dialog.
	 */
	private static void fill(Dialog dialog, String password, String confirm, String secret) {
		((EditText) dialog.findViewById(R.id.dr_start_location)).setText(password);
		((EditText) dialog.findViewById(R.id.dr_enteramount)).setText(confirm);
		((EditText) dialog.findViewById(R.id.dr_secretnumb)).setText(secret);
	}

	/** Sets the app lock through Settings with this password and secret number. */
	private static void lock(MainActivity main, String password, String secret) {
		// The click opens the password dialog only while the box starts unticked, as it does in a
		// fresh test. The password is given twice so the match check passes.
		settings(main).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		fill(dialog, password, password, secret);
		dialog.findViewById(R.id.dr_btn_submit).performClick();
	}

	/** Starts the launcher and the login screen it leads to. */
	private static LoginActivity login() {
		// Calling this without a lock set fails here, since the launcher would lead elsewhere.
		Intent next = Screens.launch();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
	}

	private static ChangePasswordActivity changePassword(MainActivity main) {
		// The change-password row must already be on screen, which callers ensure by running lock
		// first, since lock opens Settings.
		main.findViewById(R.id.rl_setting_changepass).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
	}

	private static void submit(ChangePasswordActivity change, String current, String fresh, String confirm) {
		((EditText) change.findViewById(R.id.old_passchange)).setText(current);
		((EditText) change.findViewById(R.id.change_new_passchange)).setText(fresh);
		((EditText) change.findViewById(R.id.confirm_enter_passchange)).setText(confirm);
		// Whatever the screen decides shows up as an alert dialog, not a toast.
		change.findViewById(R.id.btnloginsubmitchange).performClick();
	}

	private static String message() {
		// The message is read through the shadow of the latest alert dialog.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** The intent offered by the chooser the activity started last. */
	private static Intent chosen(MainActivity main) {
		// The assertion fails unless the last started intent is a chooser. The wrapped intent is
		// in EXTRA_INTENT.
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}
}
