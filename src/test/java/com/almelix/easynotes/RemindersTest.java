/*
 * Robolectric tests that take reminders through the screens a user touches and check three things:
 * the alarms the app schedules, the entries stored through DatabaseHandler, and what each alarm's
 * broadcast starts. Items are built with addNote and addChecklist, which tap through the add menu,
 * the options panel and the pick dialog. State is then read back with stored, alarms and next.
 * fire sends an alarm's PendingIntent as the AlarmManager would, and popup builds the
 * NotificationClick activity that the receiver asked for, so display checks follow the device's
 * own path. Expected trigger times come from at(), built to the minute in the default time zone.
 */
package com.almelix.easynotes;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.database.DatabaseHandler;
import com.entity.ShowDataEntity;
import com.utils.SavedSharedPrefrence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reminders through the screens and receivers. A note's dateid is its creation time to
 * the second and is how the reminder screens find it, so each test opens at most one stored item
 * by it, unless it adds the next item a second later. The app reads the real clock, so reminders are set next year (or two years back).
 */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

	/**
	 * Next year keeps every picked moment in the future whatever today is, and YEAR - 2 gives a
	 * moment that is surely past.
	 */
	static final int YEAR = Calendar.getInstance().get(Calendar.YEAR) + 1;

	@Test
	public void addingWithReminderStoresItAndSetsAlarmAtThatMoment() throws Exception {
		MainActivity main = Screens.main();
		addNote(main, "Buy milk", YEAR, Calendar.MARCH, 15, 9, 30);
		addChecklist(main, "Trip", "Tickets", YEAR, Calendar.JULY, 4, 18, 5);
		// The past reminder is still stored with status "1" but gets no alarm, which is why three
		// adds leave two alarms.
		addNote(main, "Too late", YEAR - 2, Calendar.MAY, 1, 8, 0);

		ShowDataEntity note = stored("Buy milk");
		assertEquals("1", note.getReminderstatus());
		// Dates are stored year-month-day with a 1-based, zero-padded month, and times as 24-hour
		// HH:mm. For example, Calendar.MARCH (2) is stored as "03".
		assertEquals(YEAR + "-03-15", note.getReminderdate());
		assertEquals("09:30", note.getRemindertime());
		ShowDataEntity checklist = stored("Trip");
		assertEquals("1", checklist.getReminderstatus());
		assertEquals(YEAR + "-07-04", checklist.getReminderdate());
		assertEquals("18:05", checklist.getRemindertime());
		assertEquals("1", stored("Too late").getReminderstatus());

		// Each alarm must trigger exactly at its picked minute and carry its own item's text. They
		// are read by index in the order alarms() returns them.
		List<ScheduledAlarm> alarms = alarms();
		assertEquals(2, alarms.size());
		assertAlarm(alarms.get(0), at(YEAR, Calendar.MARCH, 15, 9, 30), "Buy milk");
		assertAlarm(alarms.get(1), at(YEAR, Calendar.JULY, 4, 18, 5), "Trip");
	}

	@Test
	public void editingSetsTheAlarmForTheTimeShownInTheDialog() throws Exception {
		MainActivity main = Screens.main();
		addChecklist(main, "Trip", "Tickets", YEAR, Calendar.JULY, 4, 18, 5);
		edit(main, "Trip");
		// Opens the checklist editor's options panel, where the date and time label is tapped to
		// reopen the picker.
		main.findViewById(R.id.image_save_checkliost).performClick();
		main.findViewById(R.id.checklist_txt_add_select_datetime).performClick();
		pick(YEAR, Calendar.MARCH, 20, 7, 45);
		// After OK, the label shows date and time joined by " , ".
		assertEquals(YEAR + "-03-20 , 07:45", text(main, R.id.checklist_txt_add_select_datetime));
		main.findViewById(R.id.imageaddnewitem).performClick();
		Screens.idle();
		// Saving the edited reminder replaces the checklist's alarm instead of adding a second
		// one.
		assertEquals(1, alarms().size());
		assertAlarm(alarms().get(0), at(YEAR, Calendar.MARCH, 20, 7, 45), "Trip");

		// Added with no date, so no alarm exists for this note until the edit below ticks
		// Reminder.
		addNote(main, "Call mum");
		edit(main, "Call mum");
		main.findViewById(R.id.img_entpassnkk).performClick();
		View reminder = main.findViewById(R.id.check_add_notes_reminder);
		reminder.performClick();
		pick(YEAR, Calendar.DECEMBER, 1, 20, 0);
		// The box stays enabled after a pick, so the reminder can still be unticked.
		assertTrue(reminder.isEnabled());
		assertEquals(YEAR + "-12-01 , 20:00", text(main, R.id.txt_add_select_datetime));
		main.findViewById(R.id.imageaddnewitem).performClick();
		Screens.idle();
		// The new alarm is set beside the checklist's one, and each item keeps its own.
		assertEquals(2, alarms().size());
		assertAlarm(alarms().get(1), at(YEAR, Calendar.DECEMBER, 1, 20, 0), "Call mum");
		assertEquals("1", stored("Call mum").getReminderstatus());
	}

	@Test
	public void alarmShowsPopupNotificationOrBoth() throws Exception {
		MainActivity main = Screens.main();
		addNote(main, "Buy milk", YEAR, Calendar.MARCH, 15, 9, 30);
		ScheduledAlarm alarm = alarms().get(0);
		NotificationManager notifications = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);

		// With no reminder type saved, an alarm only starts the popup and posts no notification.
		fire(alarm);
		NotificationClick popup = popup();
		assertEquals("Buy milk", text(popup, R.id.txt_detailtext));
		// The popup shows the item's text and its dateid.
		assertEquals(stored("Buy milk").getDateid(), text(popup, R.id.txtx_notclicktime));
		assertEquals(0, shadowOf(notifications).size());

		// Type "Notification" posts a notification and starts no activity. The int passed
		// alongside is not checked here.
		new SavedSharedPrefrence().saveRemindertype(main, "Notification", 0);
		fire(alarm);
		assertNull(next());
		Notification shown = shadowOf(notifications).getAllNotifications().get(0);
		assertTrue(shadowOf(shown).getContentText().toString().contains("Buy milk"));
		// Tapping the notification sends its content intent, which starts SplashActivity.
		shown.contentIntent.send();
		Screens.idle();
		assertEquals(SplashActivity.class.getName(), next().getComponent().getClassName());

		// Clearing the posted notifications makes the count below show only what the "Both" alarm
		// posts.
		notifications.cancelAll();
		new SavedSharedPrefrence().saveRemindertype(main, "Both", 2);
		fire(alarm);
		assertEquals("Buy milk", text(popup(), R.id.txt_detailtext));
		assertEquals(1, shadowOf(notifications).size());
	}

	@Test
	public void popupDetailOpensTheChecklistAndCloseJustCloses() throws Exception {
		MainActivity main = Screens.main();
		addChecklist(main, "Trip", "Tickets", YEAR, Calendar.JULY, 4, 18, 5);
		ScheduledAlarm alarm = alarms().get(0);

		fire(alarm);
		NotificationClick popup = popup();
		// Close only finishes the popup and starts nothing.
		popup.findViewById(R.id.btn_notifi_close).performClick();
		assertTrue(popup.isFinishing());
		assertNull(next());

		fire(alarm);
		popup = popup();
		popup.findViewById(R.id.btn_notifi_detail).performClick();
		// Detail on a checklist starts Notification_CheckListActivity. The intent is used as
		// built, so its extras reach that screen.
		Intent detail = next();
		assertEquals(Notification_CheckListActivity.class.getName(), detail.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(Notification_CheckListActivity.class, detail).setup().get();
		Screens.idle();
		assertEquals("Trip", text(screen, R.id.notifcheck_edit_checklisttitle));
		// Rows are numbered from 0, so the first item reads "0. Tickets".
		assertEquals("0. Tickets", text(rows(screen, R.id.notifcheck_listView_add_check_list).get(0), R.id.txt_list_item_check));
	}

	@Test
	public void popupDetailOfALockedNoteAsksForThePasswordFirst() throws Exception {
		MainActivity main = Screens.main();
		main.findViewById(R.id.imageaddnew_second).performClick();
		// Entry 0 of the add menu opens the note editor; entry 1 opens the checklist editor.
		Screens.clickPopupEntry(0);
		((TextView) main.findViewById(R.id.edit_notes)).setText("Secret plan");
		main.findViewById(R.id.img_entpassnkk).performClick();
		// Ticking Lock opens a dialog that takes the same password in its first two fields and a
		// third value, after which 1234 unlocks the note.
		main.findViewById(R.id.check_box_lock_add).performClick();
		Dialog password = ShadowDialog.getLatestDialog();
		((TextView) password.findViewById(R.id.dr_start_location)).setText("1234");
		((TextView) password.findViewById(R.id.dr_enteramount)).setText("1234");
		((TextView) password.findViewById(R.id.dr_secretnumb)).setText("42");
		password.findViewById(R.id.dr_btn_submit).performClick();
		main.findViewById(R.id.check_add_notes_reminder).performClick();
		pick(YEAR, Calendar.MARCH, 15, 9, 30);
		main.findViewById(R.id.imageaddnewitem).performClick();
		Screens.idle();

		fire(alarms().get(0));
		// Detail on a locked note asks for the password before starting anything.
		popup().findViewById(R.id.btn_notifi_detail).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		((TextView) ask.findViewById(R.id.edit_lockenterpass)).setText("9999");
		ask.findViewById(R.id.edit_lockenterpassok).performClick();
		// A wrong entry shows a toast, keeps the dialog open and starts nothing. The right one
		// starts Notification_NotesActivity with the note's text.
		assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
		assertTrue(ask.isShowing());
		assertNull(next());
		((TextView) ask.findViewById(R.id.edit_lockenterpass)).setText("1234");
		ask.findViewById(R.id.edit_lockenterpassok).performClick();
		Intent detail = next();
		assertEquals(Notification_NotesActivity.class.getName(), detail.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(Notification_NotesActivity.class, detail).setup().get();
		assertEquals("Secret plan", text(screen, R.id.notf_edit_notes));
	}

	@Test
	public void noteScreenFromReminderSavesEditsAndMenuGoesToSplash() throws Exception {
		MainActivity main = Screens.main();
		addNote(main, "Buy milk", YEAR, Calendar.MARCH, 15, 9, 30);
		// The reminder screens take the item's dateid under the extra "id".
		Intent open = new Intent(context(), Notification_NotesActivity.class).putExtra("id", stored("Buy milk").getDateid());
		Activity screen = Robolectric.buildActivity(Notification_NotesActivity.class, open).setup().get();
		((TextView) screen.findViewById(R.id.notf_edit_notes)).setText("Buy oat milk");
		screen.findViewById(R.id.notf_img_entpassnkk).performClick();
		screen.findViewById(R.id.notf_txt_add_select_datetime).performClick();
		pick(YEAR, Calendar.APRIL, 2, 10, 15);
		// Done closes the picker panel once the new time is shown, and the save then rewrites both
		// the note and its alarm.
		screen.findViewById(R.id.notf_txt_done_searchlayout).performClick();
		screen.findViewById(R.id.notf_imageaddnewitem).performClick();

		ShowDataEntity note = stored("Buy oat milk");
		// Date and time are compared after trim, so only their digits must match.
		assertEquals(YEAR + "-04-02", note.getReminderdate().trim());
		assertEquals("10:15", note.getRemindertime().trim());
		// Still one alarm, because the save replaced the old time rather than adding a new one.
		assertEquals(1, alarms().size());
		assertEquals(at(YEAR, Calendar.APRIL, 2, 10, 15), alarms().get(0).triggerAtTime);

		// The menu control starts SplashActivity and finishes this screen.
		screen.findViewById(R.id.notf_header_imv_menu).performClick();
		assertEquals(SplashActivity.class.getName(), next().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void afterBootEveryFutureReminderIsSetAgainAtItsOwnTime() throws Exception {
		MainActivity main = Screens.main();
		addNote(main, "Buy milk", YEAR, Calendar.MARCH, 15, 9, 30);
		// The edit moves the note's reminder to a later moment, which the boot broadcast must use
		// instead of the first one.
		edit(main, "Buy milk");
		main.findViewById(R.id.img_entpassnkk).performClick();
		main.findViewById(R.id.txt_add_select_datetime).performClick();
		pick(YEAR, Calendar.APRIL, 20, 18, 45);
		main.findViewById(R.id.imageaddnewitem).performClick();
		Screens.idle();
		addChecklist(main, "Trip", "Tickets", YEAR, Calendar.JULY, 4, 18, 5);
		addNote(main, "Too late", YEAR - 2, Calendar.MAY, 1, 8, 0);
		AlarmManager alarmManager = (AlarmManager) context().getSystemService(Context.ALARM_SERVICE);
		// Cancelling every alarm first means any alarm found below was set by the boot broadcast
		// alone.
		for (ScheduledAlarm alarm : alarms()) {
			alarmManager.cancel(alarm.operation);
		}

		// After BOOT_COMPLETED, each stored future reminder gets an alarm at its stored time, and
		// the past one gets none.
		context().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		Screens.idle();
		List<ScheduledAlarm> alarms = alarms();
		assertEquals(2, alarms.size());
		assertAlarm(alarms.get(0), at(YEAR, Calendar.APRIL, 20, 18, 45), "Buy milk");
		assertAlarm(alarms.get(1), at(YEAR, Calendar.JULY, 4, 18, 5), "Trip");
	}

	@Test
	public void restoringFromTrashOrUnarchivingSetsTheReminderAgain() throws Exception {
		MainActivity main = Screens.main();
		addNote(main, "Buy milk", YEAR, Calendar.MARCH, 15, 9, 30);
		tapRow(main, R.id.n_list_show_notes, "Buy milk");
		// Deleting the note to the trash cancels its alarm.
		Screens.deleteFromNoteDialog();
		assertEquals(0, alarms().size());

		Screens.menu(main, R.id.menu_left_trashcan);
		tapRow(main, R.id.n_list_show_notes, "Buy milk");
		// Restoring from the trash sets the alarm again at the stored time.
		main.findViewById(R.id.trash_can_restore_notes).performClick();
		Screens.idle();
		assertEquals(1, alarms().size());
		assertAlarm(alarms().get(0), at(YEAR, Calendar.MARCH, 15, 9, 30), "Buy milk");

		Screens.menu(main, R.id.menu_left_easynotes);
		edit(main, "Buy milk");
		main.findViewById(R.id.img_entpassnkk).performClick();
		// Ticking Archive cancels the alarm at once, with no save needed.
		main.findViewById(R.id.check_box_archive_add).performClick();
		assertEquals(0, alarms().size());
		Screens.menu(main, R.id.menu_left_archive);
		tapRow(main, R.id.archn_list_show_notes, "Buy milk");
		// From the archive list, the row dialog's Edit entry opens the editor, where unticking
		// Archive sets the alarm back at once.
		ShadowDialog.getLatestDialog().findViewById(R.id.txt_notes_view).performClick();
		Screens.idle();
		main.findViewById(R.id.img_entpassnkk).performClick();
		main.findViewById(R.id.check_box_archive_add).performClick();
		assertEquals(1, alarms().size());
		assertAlarm(alarms().get(0), at(YEAR, Calendar.MARCH, 15, 9, 30), "Buy milk");
	}

	@Test
	public void twoNotesKeepTwoAlarmsEachWithItsOwnText() throws Exception {
		MainActivity main = Screens.main();
		addNote(main, "Buy milk", YEAR, Calendar.MARCH, 15, 9, 30);
		addNote(main, "Call mum", YEAR, Calendar.JULY, 4, 18, 5);

		List<ScheduledAlarm> alarms = alarms();
		assertEquals(2, alarms.size());
		assertAlarm(alarms.get(0), at(YEAR, Calendar.MARCH, 15, 9, 30), "Buy milk");
		assertAlarm(alarms.get(1), at(YEAR, Calendar.JULY, 4, 18, 5), "Call mum");
		// Firing the second alarm shows the second note, so each alarm carries its own intent.
		fire(alarms.get(1));
		assertEquals("Call mum", text(popup(), R.id.txt_detailtext));
	}

	@Test
	public void cancellingTheReminderDialogBeforeAnyChoiceTurnsTheReminderOff() throws Exception {
		MainActivity main = Screens.main();
		main.findViewById(R.id.imageaddnew_second).performClick();
		Screens.clickPopupEntry(0);
		((TextView) main.findViewById(R.id.edit_notes)).setText("Buy milk");
		main.findViewById(R.id.img_entpassnkk).performClick();
		CheckBox reminder = (CheckBox) main.findViewById(R.id.check_add_notes_reminder);
		reminder.performClick();
		// Cancelling the picker before any choice unticks Reminder but leaves the box usable, and
		// the note then saves with status "0" and no alarm.
		ShadowDialog.getLatestDialog().findViewById(R.id.button_ok_cancel).performClick();
		assertFalse(reminder.isChecked());
		assertTrue(reminder.isEnabled());
		main.findViewById(R.id.imageaddnewitem).performClick();
		Screens.idle();
		assertEquals("0", stored("Buy milk").getReminderstatus());
		assertEquals(0, alarms().size());
	}

	@Test
	public void checklistScreenFromReminderKeepsItsOwnListWhenRebuiltAndSavesEdits() throws Exception {
		MainActivity main = Screens.main();
		addChecklist(main, "Trip", "Tickets", YEAR, Calendar.JULY, 4, 18, 5);
		Intent open = new Intent(context(), Notification_CheckListActivity.class).putExtra("id", stored("Trip").getDateid());
		Activity screen = Robolectric.buildActivity(Notification_CheckListActivity.class, open).setup().get();
		Screens.idle();
		int list = R.id.notifcheck_listView_add_check_list;
		// The row's update control opens a dialog whose delete removes the only item, so row 0 is
		// "Passport" after the add below.
		rows(screen, list).get(0).findViewById(R.id.img_update_check_item).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.check_dialog_delete).performClick();
		((TextView) screen.findViewById(R.id.notifcheck_edit_text_checklist)).setText("Passport");
		screen.findViewById(R.id.notifcheck_image_add_checkliost).performClick();
		Screens.idle();
		// Tapping a row ticks it and shows its strike line; the save below stores this as
		// checkliststatus "1".
		rows(screen, list).get(0).performClick();
		Screens.idle();
		assertEquals(View.VISIBLE, rows(screen, list).get(0).findViewById(R.id.viewline).getVisibility());

		screen.findViewById(R.id.notifcheck_image_save_checkliost).performClick();
		screen.findViewById(R.id.notifcheck_checklist_txt_add_select_datetime).performClick();
		pick(YEAR, Calendar.MARCH, 20, 7, 45);
		screen.findViewById(R.id.notifcheck_imageaddnewitem).performClick();
		ShowDataEntity checklist = stored("Trip");
		// The stored checklist holds only the one remaining item's text after the delete and the
		// add.
		assertEquals("Passport", checklist.getChecklist());
		assertEquals("1", checklist.getCheckliststatus());
		assertEquals(YEAR + "-03-20", checklist.getReminderdate().trim());
		assertEquals(1, alarms().size());
		assertAlarm(alarms().get(0), at(YEAR, Calendar.MARCH, 20, 7, 45), "Trip");

		screen.findViewById(R.id.notifcheck_header_imv_menu).performClick();
		assertEquals(SplashActivity.class.getName(), next().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void checklistReminderChangedOnTheEditScreenComesBackFromTheTrash() throws Exception {
		MainActivity main = Screens.main();
		addChecklist(main, "Trip", "Tickets", YEAR, Calendar.JULY, 4, 18, 5);
		edit(main, "Trip");
		main.findViewById(R.id.image_save_checkliost).performClick();
		main.findViewById(R.id.checklist_txt_add_select_datetime).performClick();
		pick(YEAR, Calendar.APRIL, 20, 18, 45);
		main.findViewById(R.id.imageaddnewitem).performClick();
		Screens.idle();
		tapRow(main, R.id.n_list_show_notes, "Trip");
		Screens.deleteFromNoteDialog();
		assertEquals(0, alarms().size());

		Screens.menu(main, R.id.menu_left_trashcan);
		tapRow(main, R.id.n_list_show_notes, "Trip");
		main.findViewById(R.id.btn_trashcancheckrestore).performClick();
		Screens.idle();
		assertEquals(1, alarms().size());
		assertAlarm(alarms().get(0), at(YEAR, Calendar.APRIL, 20, 18, 45), "Trip");
	}

	@Test
	public void delayAlarmWithoutANoteStillPostsItsNotification() throws Exception {
		MainActivity main = Screens.main();
		new SavedSharedPrefrence().saveRemindertype(main, "Both", 2);
		// setAlarm with a delay of 60000 ms schedules an alarm tied to no note. Under "Both", it
		// still posts a notification.
		new SampleAlarmReceiver().setAlarm(main, 60000);
		fire(alarms().get(0));
		assertEquals(1, shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).size());
	}

	@Test
	public void noteScreenFromReminderSetsNoAlarmWhileArchivedAndCancelsItWhenUnticked() throws Exception {
		addNote(Screens.main(), "Buy milk", YEAR, Calendar.MARCH, 15, 9, 30);
		archiveSaveThenUntickSave(Notification_NotesActivity.class, "Buy milk", R.id.notf_img_entpassnkk,
				R.id.notf_check_box_archive_add, R.id.notf_check_add_notes_reminder, R.id.notf_imageaddnewitem);
	}

	@Test
	public void checklistScreenFromReminderSetsNoAlarmWhileArchivedAndCancelsItWhenUnticked() throws Exception {
		addChecklist(Screens.main(), "Trip", "Tickets", YEAR, Calendar.JULY, 4, 18, 5);
		archiveSaveThenUntickSave(Notification_CheckListActivity.class, "Trip", R.id.notifcheck_image_save_checkliost,
				R.id.notifcheck_checklist_check_box_archive_add, R.id.notifcheck_checklist_check_add_notes_reminder, R.id.notifcheck_imageaddnewitem);
	}

	/** On the screen a reminder opens: archive and save (no alarm, reminder kept), un-archive (alarm back), untick Reminder and save (no alarm). */
	private static void archiveSaveThenUntickSave(Class<? extends Activity> type, String title, int options, int archive, int reminder, int save) throws Exception {
		// Opens the screen for the item by its dateid, as a reminder's detail would.
		Activity screen = Robolectric.buildActivity(type, new Intent(context(), type).putExtra("id", stored(title).getDateid())).setup().get();
		screen.findViewById(options).performClick();
		screen.findViewById(archive).performClick();
		// Saving while archived sets no alarm but keeps the reminder status at "1".
		screen.findViewById(save).performClick();
		assertEquals(0, alarms().size());
		assertEquals("1", stored(title).getReminderstatus());
		// Unticking Archive sets the alarm again at once, before any save.
		screen.findViewById(archive).performClick();
		assertEquals(1, alarms().size());
		// Unticking Reminder and saving cancels the alarm and stores status "0".
		screen.findViewById(reminder).performClick();
		screen.findViewById(save).performClick();
		assertEquals(0, alarms().size());
		assertEquals("0", stored(title).getReminderstatus());
	}

	@Test
	public void uncheckingTheReminderOnTheEditScreensCancelsItsAlarmAndKeepsItsId() throws Exception {
		MainActivity main = noteAndChecklistWithReminders();
		// The reminder id read here must survive the untick unchanged.
		String id = stored("Buy milk").getReminderid();
		toggleAndSave(main, "Buy milk", R.id.img_entpassnkk, R.id.check_add_notes_reminder);
		// Only the note's alarm goes, and the checklist's alarm is left.
		assertEquals(1, alarms().size());
		assertEquals("0", stored("Buy milk").getReminderstatus());
		assertEquals(id, stored("Buy milk").getReminderid());
		toggleAndSave(main, "Trip", R.id.image_save_checkliost, R.id.checklist_check_add_notes_reminder);
		assertEquals(0, alarms().size());
	}

	@Test
	public void savingANoteOrChecklistJustArchivedSetsNoAlarm() throws Exception {
		MainActivity main = noteAndChecklistWithReminders();
		toggleAndSave(main, "Buy milk", R.id.img_entpassnkk, R.id.check_box_archive_add);
		toggleAndSave(main, "Trip", R.id.image_save_checkliost, R.id.checklist_check_box_archive_add);
		assertEquals(0, alarms().size());
		// Archiving cancels both alarms but leaves the stored reminder status at "1".
		assertEquals("1", stored("Trip").getReminderstatus());
	}

	// ---- helpers: the screens' own steps, as a user takes them

	/** Adds "Buy milk" and the checklist "Trip", both with reminders, a second apart (a dateid is exact to the second). */
	static MainActivity noteAndChecklistWithReminders() throws Exception {
		MainActivity main = Screens.main();
		addNote(main, "Buy milk", YEAR, Calendar.MARCH, 15, 9, 30);
		Thread.sleep(1000);
		addChecklist(main, "Trip", "Tickets", YEAR, Calendar.JULY, 4, 18, 5);
		return main;
	}

	/** Opens the item's editor and its options panel, clicks the box there and saves. */
	static void toggleAndSave(MainActivity main, String text, int panel, int box) {
		// panel is whichever control opens the options on that editor. The idle after save lets
		// callers check alarms and storage straight away.
		edit(main, text);
		main.findViewById(panel).performClick();
		main.findViewById(box).performClick();
		main.findViewById(R.id.imageaddnewitem).performClick();
		Screens.idle();
	}

	/** Adds a note from the Notes screen's add menu; with a date and time, Reminder is ticked and they are chosen. */
	static void addNote(MainActivity main, String text, int... when) {
		main.findViewById(R.id.imageaddnew_second).performClick();
		Screens.clickPopupEntry(0);
		((TextView) main.findViewById(R.id.edit_notes)).setText(text);
		// The values are year, zero-based month, day, hour and minute, in that order. With none
		// given, the note is saved without a reminder.
		if (when.length > 0) {
			main.findViewById(R.id.img_entpassnkk).performClick();
			main.findViewById(R.id.check_add_notes_reminder).performClick();
			pick(when[0], when[1], when[2], when[3], when[4]);
			// Done closes the reminder panel before the save.
			main.findViewById(R.id.txt_done_searchlayout).performClick();
		}
		main.findViewById(R.id.imageaddnewitem).performClick();
		Screens.idle();
	}

	static void addChecklist(MainActivity main, String title, String item, int y, int m0, int d, int h, int min) {
		main.findViewById(R.id.imageaddnew_second).performClick();
		Screens.clickPopupEntry(1);
		((TextView) main.findViewById(R.id.edit_checklisttitle)).setText(title);
		((TextView) main.findViewById(R.id.edit_text_checklist)).setText(item);
		// The item is added to the list first, then the options panel is opened to tick Reminder.
		main.findViewById(R.id.image_add_checkliost).performClick();
		main.findViewById(R.id.image_save_checkliost).performClick();
		main.findViewById(R.id.checklist_check_add_notes_reminder).performClick();
		pick(y, m0, d, h, min);
		main.findViewById(R.id.checklist_txt_done_searchlayout).performClick();
		main.findViewById(R.id.imageaddnewitem).performClick();
		Screens.idle();
	}

	/** Chooses a date and time in the reminder dialog shown last and presses OK. */
	static void pick(int y, int m0, int d, int h, int min) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(y, m0, d);
		TimePicker time = (TimePicker) dialog.findViewById(R.id.timepicker);
		// setHour takes 0 to 23, so 18 means six in the evening.
		time.setHour(h);
		time.setMinute(min);
		dialog.findViewById(R.id.button_ok_add).performClick();
	}

	static ShowDataEntity stored(String content) throws Exception {
		// Each call reads the database afresh, so it sees the latest save. If no entry's content
		// equals the text, the test fails.
		DatabaseHandler db = new DatabaseHandler(context());
		db.opendatabase();
		// Only an exact content match is returned, whatever else the search yields.
		for (ShowDataEntity e : db.SearchNotesTrash(content)) {
			if (e.getContent().equals(content)) {
				return e;
			}
		}
		throw new AssertionError("not stored: " + content);
	}

	/** Taps the row showing text in the Notes list and chooses Edit. */
	static void edit(MainActivity main, String text) {
		tapRow(main, R.id.n_list_show_notes, text);
		ShadowDialog.getLatestDialog().findViewById(R.id.txt_notes_view).performClick();
		Screens.idle();
	}

	static List<View> rows(Activity activity, int listId) {
		ListView list = (ListView) activity.findViewById(listId);
		List<View> rows = new ArrayList<View>();
		// getChildCount counts only rows laid out on screen, not every adapter item, so long lists
		// give just the visible rows.
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(list.getChildAt(i));
		}
		return rows;
	}

	static void tapRow(Activity activity, int listId, String text) {
		for (View row : rows(activity, listId)) {
			// Rows are matched on their trimmed txt_desc label, and the first match is tapped.
			if (text(row, R.id.txt_desc).trim().equals(text)) {
				row.performClick();
				Screens.idle();
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Delivers the alarm's broadcast, as the AlarmManager does when it goes off. */
	static void fire(ScheduledAlarm alarm) throws Exception {
		// Sends the PendingIntent the app gave the AlarmManager, then idles so the checks below
		// see what the receiver did.
		alarm.operation.send();
		Screens.idle();
	}

	/** Starts the NotificationClick popup that the receiver asked for. */
	static NotificationClick popup() {
		Intent intent = next();
		// Fails unless the next started activity is the popup, and each call consumes one started
		// intent.
		assertEquals(NotificationClick.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(NotificationClick.class, intent).setup().get();
	}

	static Intent next() {
		// getNextStartedActivity removes the intent it returns, so each call sees the following
		// start, or null when none is left.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static void assertAlarm(ScheduledAlarm alarm, long time, String text) {
		assertEquals(time, alarm.triggerAtTime);
		// The broadcast intent must carry the item's text under "content".
		assertEquals(text, shadowOf(alarm.operation).getSavedIntent().getStringExtra("content"));
	}

	static List<ScheduledAlarm> alarms() {
		// Copied into a new list so callers can index and keep it while alarms change.
		return new ArrayList<ScheduledAlarm>(shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms());
	}

	static long at(int y, int m0, int d, int h, int min) {
		Calendar c = Calendar.getInstance();
		// clear() zeroes seconds and milliseconds, so the value matches an alarm set to the
		// minute; for example 9:30 gives seconds 0 and millis 0, in the default time zone.
		c.clear();
		c.set(y, m0, d, h, min);
		return c.getTimeInMillis();
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}
}
