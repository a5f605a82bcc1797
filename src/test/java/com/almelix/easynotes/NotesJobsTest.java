/*
 * Robolectric tests that drive MainActivity by clicking views found by id, then check both the
 * rows a list shows and the rows stored in the database. Most tests first store notes directly
 * with seed or seedFavourite, then build the screen. Each seeded note gets the timestamp
 * dateid(k), a fixed instant plus k minutes, so a higher k is a newer note and date order can be
 * predicted. The field main must point at the current activity before any view helper runs, and it
 * must be set again after a re-creation.
 */
package com.almelix.easynotes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.database.DatabaseHandler;
import com.entity.ShowDataEntity;
import com.jalmelia.fragment.AddCheckListFragmentActivity;
import com.jalmelia.fragment.AddNotesFragmentActivity;
import com.jalmelia.fragment.EditCheckListFragment;
import com.jalmelia.fragment.EditNotesFragment;
import com.jalmelia.fragment.NotesFragment;
import com.jalmelia.fragment.TrashCanRestoreCheckListFragment;
import com.jalmelia.fragment.TrashCanRestoreNotesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Notes, checklists, favourites, archive, search, trash and calendar, driven through
 * MainActivity's screens.
 */
@RunWith(RobolectricTestRunner.class)
public class NotesJobsTest {

	/**
	 * Joins checklist items, and separately their tick states, in the stored checklist columns.
	 * For example, milk+SEP+eggs with states 1+SEP+0 means milk is ticked and eggs is not.
	 */
	private static final String SEP = "rits3025spls";
	/**
	 * All view helpers look views up here. After a re-creation it must be replaced, because the
	 * recreated activity is a new object.
	 */
	private MainActivity main;

	@Test
	public void addNoteFromTheNotesScreen() throws Exception {
		main = Screens.main();
		// Entry 0 of the popup on the second header button opens the note editor. Entry 1 opens
		// the checklist editor, as addAChecklist shows.
		pick(R.id.imageaddnew_second, 0);
		assertTrue(shown() instanceof AddNotesFragmentActivity);
		// Saving with no text must be refused: a toast appears and nothing is stored.
		main.findViewById(R.id.imageaddnewitem).performClick();
		assertEquals("Please Enter Notes", ShadowToast.getTextOfLatestToast());
		assertEquals(0, db().ShowAllNotes().size());

		type(R.id.edit_notes, "Buy milk");
		// The tests click this before any check_box_*_add so that the favourite, lock and archive
		// checkboxes can be reached.
		main.findViewById(R.id.img_entpassnkk).performClick();
		main.findViewById(R.id.check_box_favourite_add).performClick();
		done();
		assertTrue(shown() instanceof NotesFragment);
		assertEquals(Arrays.asList("Buy milk"), rows(R.id.n_list_show_notes));
		// The favourite marker on the row must be visible for a note saved with favourite ticked.
		assertEquals(View.VISIBLE, row(R.id.n_list_show_notes, 0).findViewById(R.id.txt_lfav_stattus).getVisibility());
		ShowDataEntity note = db().ShowAllNotes().get(0);
		assertEquals("Buy milk", note.getContent());
		assertEquals("1", note.getFavourite());
		// Notes and checklists share one table, and notestype tells them apart.
		assertEquals("notes", note.getNotestype());
	}

	@Test
	public void lockANoteWhileAddingIt() throws Exception {
		main = Screens.main();
		pick(R.id.imageaddnew_second, 0);
		type(R.id.edit_notes, "PIN 1234");
		main.findViewById(R.id.img_entpassnkk).performClick();
		main.findViewById(R.id.check_box_lock_add).performClick();
		// Ticking lock on a new note opens a password dialog. The test walks through three cases:
		// empty fields are rejected, two entries that differ (abc and abd) are rejected, and
		// matching entries close the dialog.
		Dialog password = ShadowDialog.getLatestDialog();
		password.findViewById(R.id.dr_btn_submit).performClick();
		assertEquals("Please Enter All fields", ShadowToast.getTextOfLatestToast());
		type(password, R.id.dr_start_location, "abc");
		type(password, R.id.dr_enteramount, "abd");
		type(password, R.id.dr_secretnumb, "7");
		password.findViewById(R.id.dr_btn_submit).performClick();
		assertEquals("Password does not match", ShadowToast.getTextOfLatestToast());
		type(password, R.id.dr_enteramount, "abc");
		password.findViewById(R.id.dr_btn_submit).performClick();
		assertFalse(password.isShowing());
		done();
		// The lock is stored as lockstatus "1".
		assertEquals("1", db().ShowAllNotes().get(0).getLockstatus());

		// A locked row asks for the password before anything else. A wrong one keeps the dialog
		// open; the right one closes it and shows the note dialog with its view entry.
		row(R.id.n_list_show_notes, 0).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		type(ask, R.id.edit_lockenterpass, "abd");
		ask.findViewById(R.id.edit_lockenterpassok).performClick();
		assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
		assertTrue(ask.isShowing());
		type(ask, R.id.edit_lockenterpass, "abc");
		ask.findViewById(R.id.edit_lockenterpassok).performClick();
		assertFalse(ask.isShowing());
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.txt_notes_view).isShown());
	}

	@Test
	public void addAChecklist() throws Exception {
		main = Screens.main();
		pick(R.id.imageaddnew_second, 1);
		assertTrue(shown() instanceof AddCheckListFragmentActivity);
		type(R.id.edit_checklisttitle, "Shopping");
		addItem("milk");
		addItem("eggs");
		// the list shows the newest item first: row 1 is "milk"
		row(R.id.listView_add_check_list, 1).performClick();
		done();
		assertTrue(shown() instanceof NotesFragment);
		assertEquals(Arrays.asList("Shopping"), rows(R.id.n_list_show_notes));
		ShowDataEntity list = db().ShowAllNotes().get(0);
		assertEquals("checklist", list.getNotestype());
		// Stored order is insertion order, so milk comes first even though the list shows eggs on
		// top. Only milk was ticked, which gives states 1 then 0.
		assertEquals("milk" + SEP + "eggs", list.getChecklist());
		assertEquals("1" + SEP + "0", list.getCheckliststatus());
	}

	@Test
	public void editANoteFromItsDialog() throws Exception {
		seed(0, "Old text", "notes", "", "");
		main = Screens.main();
		row(R.id.n_list_show_notes, 0).performClick();
		// The view entry of the note dialog opens the editor that matches the note type:
		// EditNotesFragment here, EditCheckListFragment in editAChecklist.
		dialogClick(R.id.txt_notes_view);
		assertTrue(shown() instanceof EditNotesFragment);
		assertEquals("Old text", text(R.id.edit_notes));
		type(R.id.edit_notes, "New text");
		done();
		assertTrue(shown() instanceof NotesFragment);
		assertEquals(Arrays.asList("New text"), rows(R.id.n_list_show_notes));
		assertEquals("New text", db().ShowAllNotes().get(0).getContent());
	}

	@Test
	public void editAChecklist() throws Exception {
		// The seeded state is milk unticked and eggs ticked; the clicks below swap both.
		seed(0, "Shop", "checklist", "milk" + SEP + "eggs", "0" + SEP + "1");
		main = Screens.main();
		row(R.id.n_list_show_notes, 0).performClick();
		dialogClick(R.id.txt_notes_view);
		assertTrue(shown() instanceof EditCheckListFragment);
		row(R.id.listView_add_check_list, 1).performClick(); // ticks milk
		row(R.id.listView_add_check_list, 0).performClick(); // unticks eggs
		Screens.idle();
		// Row 0 is eggs, the newest item, so its edit button renames eggs to ten eggs through the
		// item dialog.
		row(R.id.listView_add_check_list, 0).findViewById(R.id.img_update_check_item).performClick();
		Dialog item = ShadowDialog.getLatestDialog();
		type(item, R.id.edit_checkitemh, "ten eggs");
		item.findViewById(R.id.check_dialog_edit).performClick();
		addItem("bread");
		done();
		ShowDataEntity list = db().ShowAllNotes().get(0);
		// Traced: milk is now 1 and ten eggs now 0, the rename keeps its position, and bread is
		// appended with 0.
		assertEquals("milk" + SEP + "ten eggs" + SEP + "bread", list.getChecklist());
		assertEquals("1" + SEP + "0" + SEP + "0", list.getCheckliststatus());
	}

	@Test
	public void deleteANoteFromItsDialog() throws Exception {
		seed(0, "Keep", "notes", "", "");
		seed(1, "Drop", "notes", "", "");
		main = Screens.main();
		// Row 1 holds Drop, as the assertions below confirm.
		row(R.id.n_list_show_notes, 1).performClick();
		Screens.deleteFromNoteDialog();
		assertEquals(Arrays.asList("Keep"), rows(R.id.n_list_show_notes));
		// Deleting moves the note to trash instead of removing it, so it shows there and in
		// ShowTrashCanNotes.
		Screens.menu(main, R.id.menu_left_trashcan);
		assertEquals(Arrays.asList("Drop"), rows(R.id.n_list_show_notes));
		assertEquals("Drop", db().ShowTrashCanNotes().get(0).getContent());
	}

	@Test
	public void shareANoteFromNotesAndFromArchive() throws Exception {
		seed(0, "Share me", "notes", "", "");
		seed(1, "Archived words", "notes", "", "");
		// Archived directly through its dateid, so the Notes list shows only Share me and row 0 is
		// that note.
		db().updateArchivevalue(dateid(1), 1);
		main = Screens.main();
		row(R.id.n_list_show_notes, 0).performClick();
		// shared also checks that the chooser wraps an ACTION_SEND carrying the same text as the
		// dialog preview.
		assertEquals("Share me", shared());
		Screens.menu(main, R.id.menu_left_archive);
		row(R.id.archn_list_show_notes, 0).performClick();
		assertEquals("Archived words", shared());
	}

	@Test
	public void sortTheNotesListByTitleAndByDate() throws Exception {
		seed(0, "banana", "notes", "", "");
		seed(2, "cherry", "notes", "", "");
		seed(1, "apple", "notes", "", "");
		main = Screens.main();
		pick(R.id.imageaddnewitem, 1);
		// Sorting by title gives alphabetical order.
		assertEquals(Arrays.asList("apple", "banana", "cherry"), rows(R.id.n_list_show_notes));
		pick(R.id.imageaddnewitem, 0);
		// Sorting by date puts the newest first: cherry (k=2), apple (k=1), banana (k=0),
		// regardless of the order they were seeded in.
		assertEquals(Arrays.asList("cherry", "apple", "banana"), rows(R.id.n_list_show_notes));
	}

	@Test
	public void favouritesShowOnlyFavouriteNotes() throws Exception {
		seedFavourite(0, "plain", "0");
		seedFavourite(1, "loved", "1");
		seedFavourite(2, "loved archived", "1");
		seedFavourite(3, "loved trashed", "1");
		// One favourite is archived and one trashed, so the favourites screen must leave out
		// plain, archived and trashed notes alike.
		db().updateArchivevalue(dateid(2), 1);
		db().deleteNotes(dateid(3));
		main = Screens.main();
		Screens.menu(main, R.id.menu_left_fav);
		assertEquals(Arrays.asList("loved"), rows(R.id.n_list_show_notes));
	}

	@Test
	public void archiveANoteFromItsEditor() throws Exception {
		seed(0, "Old plan", "notes", "", "");
		main = Screens.main();
		row(R.id.n_list_show_notes, 0).performClick();
		dialogClick(R.id.txt_notes_view);
		main.findViewById(R.id.img_entpassnkk).performClick();
		main.findViewById(R.id.check_box_archive_add).performClick();
		done();
		// Once archived, the note leaves the Notes list and appears only under Archive.
		assertEquals(new ArrayList<String>(), rows(R.id.n_list_show_notes));
		Screens.menu(main, R.id.menu_left_archive);
		assertEquals(Arrays.asList("Old plan"), rows(R.id.archn_list_show_notes));
		assertEquals("Old plan", db().ShowArchiveNotes().get(0).getContent());
	}

	@Test
	public void searchListsMatchesAndDeletesFromThem() throws Exception {
		seed(0, "apple pie", "notes", "", "");
		seed(1, "banana", "notes", "", "");
		seed(2, "apple juice", "notes", "", "");
		main = Screens.main();
		Screens.menu(main, R.id.menu_left_search);
		type(R.id.edit_searchnote, "apple");
		main.findViewById(R.id.img_searchnow).performClick();
		Screens.idle();
		// Both matches appear in seeded order, and banana is left out.
		assertEquals(Arrays.asList("apple pie", "apple juice"), rows(R.id.listview_search));
		row(R.id.listview_search, 0).performClick();
		Screens.deleteFromNoteDialog();
		// Deleting from the search results drops that row from the shown results without a new
		// search.
		assertEquals(Arrays.asList("apple juice"), rows(R.id.listview_search));
		assertEquals("apple pie", db().ShowTrashCanNotes().get(0).getContent());
	}

	@Test
	public void trashRestoresDeletesAndEmpties() throws Exception {
		seed(0, "Back again", "notes", "", "");
		seed(1, "Groceries", "checklist", "milk" + SEP + "eggs", "1" + SEP + "0");
		seed(2, "Junk", "notes", "", "");
		// All three notes are trashed through deleteNotes, the same call the favourites test uses
		// to trash a note.
		for (int i = 0; i < 3; i++) {
			db().deleteNotes(dateid(i));
		}
		main = Screens.main();
		Screens.menu(main, R.id.menu_left_trashcan);
		// Row 0 is the plain note, and tapping a note in trash opens its restore screen.
		row(R.id.n_list_show_notes, 0).performClick();
		Screens.idle();
		assertTrue(shown() instanceof TrashCanRestoreNotesFragment);
		assertEquals("Back again", text(R.id.edit_notes_trashsimple));
		main.findViewById(R.id.trash_can_restore_notes).performClick();
		Screens.idle();
		// After restoring, only the two other trashed notes remain listed.
		assertEquals(Arrays.asList("Groceries", "Junk"), rows(R.id.n_list_show_notes));

		row(R.id.n_list_show_notes, 0).performClick();
		Screens.idle();
		assertTrue(shown() instanceof TrashCanRestoreCheckListFragment);
		ListView items = (ListView) main.findViewById(R.id.listview_trashcanchecklist);
		// The checklist's trash screen lists its items in stored order.
		assertEquals("milk", ((TextView) items.getChildAt(0).findViewById(R.id.txt_list_item_check)).getText().toString());
		assertEquals("eggs", ((TextView) items.getChildAt(1).findViewById(R.id.txt_list_item_check)).getText().toString());
		main.findViewById(R.id.btn_trashcancheckdelete).performClick();
		Screens.idle();
		// Deleting here takes the checklist out of trash, and Junk is left.
		assertEquals(Arrays.asList("Junk"), rows(R.id.n_list_show_notes));

		// On the trash screen this header button asks before emptying; the positive button
		// confirms.
		main.findViewById(R.id.imageaddnewitem).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.idle();
		assertEquals(new ArrayList<String>(), rows(R.id.n_list_show_notes));
		assertEquals(0, db().ShowTrashCanNotes().size());
		// Only the restored note is left anywhere in the table, so emptying trash removes rows for
		// good.
		assertEquals(1, db().ShowAllDataForCalender().size());
		Screens.menu(main, R.id.menu_left_easynotes);
		assertEquals(Arrays.asList("Back again"), rows(R.id.n_list_show_notes));
	}

	@Test
	public void trashScreensOfANoteAndAChecklistSurviveRecreation() throws Exception {
		seed(0, "Back again", "notes", "", "");
		seed(1, "Groceries", "checklist", "milk", "1");
		db().deleteNotes(dateid(0));
		db().deleteNotes(dateid(1));
		// Two passes, each re-creating the activity while the trash screen is open before pressing
		// its button. The first pass restores Back again, so in the second pass row 0 of trash is
		// Groceries, which is then deleted.
		for (int button : new int[] { R.id.trash_can_restore_notes, R.id.btn_trashcancheckdelete }) {
			// A fresh activity is built for each pass from the launch intent that Screens
			// supplies.
			ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, Screens.launch()).setup();
			Screens.menu(screen.get(), R.id.menu_left_trashcan);
			main = screen.get();
			row(R.id.n_list_show_notes, 0).performClick();
			Screens.idle();
			main = screen.recreate().get();
			Screens.idle();
			main.findViewById(button).performClick();
			Screens.idle();
		}
		assertEquals(0, db().ShowTrashCanNotes().size());
		assertEquals(1, db().ShowAllNotes().size());
		assertEquals("Back again", db().ShowAllNotes().get(0).getContent());
	}

	@Test
	public void calendarMarksDaysWithNotes() throws Exception {
		seed(0, "Today's note", "notes", "", "");
		main = Screens.main();
		Screens.menu(main, R.id.menu_left_calender);
		Calendar now = Calendar.getInstance();
		assertEquals(month(now), text(R.id.currentMonth));
		int today = now.get(Calendar.DAY_OF_MONTH);
		// A day in the same month other than today: day 1, or day 2 when today is the 1st. Every
		// month has both.
		int other = today == 1 ? 2 : 1;
		// These are the grid's marked and unmarked backgrounds, read back as opaque ARGB values.
		assertEquals(0xFF3366CC, ((ColorDrawable) day(today).getBackground()).getColor());
		assertEquals(0xFFF5F5F5, ((ColorDrawable) day(other).getBackground()).getColor());

		day(today).performClick();
		Screens.idle();
		assertEquals(Arrays.asList("Today's note"), rows(R.id.list_rel_offevents));
		day(other).performClick();
		Screens.idle();
		// A day without notes shows the empty message and hides the list.
		assertTrue(main.findViewById(R.id.no_event_List).isShown());
		assertFalse(main.findViewById(R.id.list_rel_offevents).isShown());

		// One step back and two forward leaves the shown month one ahead of the start. now follows
		// the same moves.
		main.findViewById(R.id.prevMonth).performClick();
		now.add(Calendar.MONTH, -1);
		assertEquals(month(now), text(R.id.currentMonth));
		main.findViewById(R.id.nextMonth).performClick();
		main.findViewById(R.id.nextMonth).performClick();
		now.add(Calendar.MONTH, 2);
		assertEquals(month(now), text(R.id.currentMonth));
	}

	@Test
	public void addMenusOfFavouriteAndArchiveCloseBeforeTheChecklistEditor() {
		main = Screens.main();
		for (int entry : new int[] { R.id.menu_left_fav, R.id.menu_left_archive }) {
			Screens.menu(main, entry);
			pick(R.id.imageaddnew_second, 1);
			assertTrue(shown() instanceof AddCheckListFragmentActivity);
			// The popup must already be closed once the checklist editor shows.
			assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		}
	}

	@Test
	public void favouritesSortByDateNewestFirst() throws Exception {
		seedFavourite(0, "older", "1");
		seedFavourite(1, "newer", "1");
		main = Screens.main();
		Screens.menu(main, R.id.menu_left_fav);
		pick(R.id.imageaddnewitem, 0);
		// Under favourites, the date sort puts newer (k=1) above older (k=0).
		assertEquals(Arrays.asList("newer", "older"), rows(R.id.n_list_show_notes));
	}

	@Test
	public void deletingFromTheCalendarDayListDropsThatRow() throws Exception {
		seed(0, "first", "notes", "", "");
		seed(1, "second", "notes", "", "");
		main = Screens.main();
		Screens.menu(main, R.id.menu_left_calender);
		day(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).performClick();
		Screens.idle();
		row(R.id.list_rel_offevents, 0).performClick();
		Screens.deleteFromNoteDialog();
		// Deleting from a day's list rebuilds that list, so only second remains.
		assertEquals(Arrays.asList("second"), rows(R.id.list_rel_offevents));
		assertEquals("first", db().ShowTrashCanNotes().get(0).getContent());
	}

	@Test
	public void checklistNeedsItemsAndATitle() throws Exception {
		main = Screens.main();
		pick(R.id.imageaddnew_second, 1);
		type(R.id.edit_checklisttitle, "No items");
		// Adding an empty item adds nothing, so saving is refused and the editor stays open.
		addItem("");
		done();
		assertTrue(shown() instanceof AddCheckListFragmentActivity);
		type(R.id.edit_checklisttitle, "");
		addItem("milk");
		done();
		// With an item but no title, saving is refused with a toast. Both refusals leave the table
		// empty.
		assertEquals("Please enter title", ShadowToast.getTextOfLatestToast());
		assertTrue(shown() instanceof AddCheckListFragmentActivity);
		assertEquals(0, db().ShowAllNotes().size());
	}

	@Test
	public void lockAsksForAPasswordOnlyWhileNoneIsSaved() {
		main = Screens.main();
		pick(R.id.imageaddnew_second, 0);
		main.findViewById(R.id.img_entpassnkk).performClick();
		CheckBox lock = (CheckBox) main.findViewById(R.id.check_box_lock_add);
		lock.performClick();
		// Cancelling the password dialog leaves the box unticked.
		ShadowDialog.getLatestDialog().findViewById(R.id.dr_btn_cancel).performClick();
		assertFalse(lock.isChecked());
		lock.performClick();
		Dialog password = ShadowDialog.getLatestDialog();
		type(password, R.id.dr_start_location, "abc");
		type(password, R.id.dr_enteramount, "abc");
		type(password, R.id.dr_secretnumb, "7");
		password.findViewById(R.id.dr_btn_submit).performClick();
		// Once a password is saved, unticking and ticking again opens no new dialog: the latest
		// dialog is still the first one.
		lock.performClick();
		lock.performClick();
		assertTrue(lock.isChecked());
		assertSame(password, ShadowDialog.getLatestDialog());
	}

	@Test
	public void editorsKeepTheirNoteWhenTheScreenIsRecreated() throws Exception {
		seed(0, "Old text", "notes", "", "");
		seed(1, "Shop", "checklist", "milk", "0");
		// The note editor keeps its text through re-creation, and the save that follows still
		// updates that same note.
		recreateWithRowOpen(0);
		assertEquals("Old text", text(R.id.edit_notes));
		type(R.id.edit_notes, "New text");
		done();
		assertEquals("New text", db().ShowAllNotes().get(0).getContent());
		recreateWithRowOpen(1);
		// The checklist editor keeps its title as well.
		assertEquals("Shop", text(R.id.edit_checklisttitle));
	}

	// ---- helpers ----

	/** Opens the popup menu of a header button and picks the entry at position. */
	private void pick(int button, int position) {
		// The entry is clicked only after Screens.idle, once the popup from the header click is in
		// place.
		main.findViewById(button).performClick();
		Screens.idle();
		Screens.clickPopupEntry(position);
	}

	/** Opens the editor of a Notes row, then re-creates the screen as the system does on rotation. */
	private void recreateWithRowOpen(int index) {
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, Screens.launch()).setup();
		main = screen.get();
		Screens.idle();
		row(R.id.n_list_show_notes, index).performClick();
		dialogClick(R.id.txt_notes_view);
		main = screen.recreate().get();
		Screens.idle();
	}

	private void done() {
		// This one header button does several jobs: it saves in the editors, opens the sort popup
		// on lists, and asks to empty trash on the trash screen.
		main.findViewById(R.id.imageaddnewitem).performClick();
		Screens.idle();
	}

	private void addItem(String item) {
		type(R.id.edit_text_checklist, item);
		main.findViewById(R.id.image_add_checkliost).performClick();
		Screens.idle();
	}

	private Fragment shown() {
		// The fragment shown in the main container is read from MainActivity's static fragment
		// manager.
		return MainActivity.fm.findFragmentById(R.id.main_fragment);
	}

	private void type(int id, String text) {
		((EditText) main.findViewById(id)).setText(text);
	}

	private static void type(Dialog dialog, int id, String text) {
		((EditText) dialog.findViewById(id)).setText(text);
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private void dialogClick(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		Screens.idle();
	}

	private View row(int list, int index) {
		// getChildAt counts only row views that are laid out, so the index is relative to the
		// first row shown. The tests keep lists short enough for this to work.
		return ((ListView) main.findViewById(list)).getChildAt(index);
	}

	/** The note texts that a list shows, top to bottom. */
	private List<String> rows(int list) {
		ListView view = (ListView) main.findViewById(list);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < view.getChildCount(); i++) {
			// Texts are trimmed, so spaces around a row's text don't affect comparisons.
			texts.add(((TextView) view.getChildAt(i).findViewById(R.id.txt_desc)).getText().toString().trim());
		}
		return texts;
	}

	/** From a note's dialog, shares it and returns the text that the chooser carries. */
	private String shared() {
		dialogClick(R.id.txt_notes_share);
		Dialog share = ShadowDialog.getLatestDialog();
		String preview = ((TextView) share.findViewById(R.id.textVinotesshare)).getText().toString();
		share.findViewById(R.id.btn_dialog_share).performClick();
		// The share button must have started a chooser; its inner intent carries the text.
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(preview, send.getStringExtra(Intent.EXTRA_TEXT));
		return preview;
	}

	private TextView day(int day) {
		GridView grid = (GridView) main.findViewById(R.id.calendar);
		for (int i = 0; i < grid.getChildCount(); i++) {
			TextView cell = (TextView) grid.getChildAt(i).findViewById(R.id.calendar_day_gridcell);
			// Blank cells hold empty text, so they never match a day number.
			if (cell.getText().toString().equals("" + day)) {
				return cell;
			}
		}
		// Fails the test when no cell shows the day.
		throw new AssertionError("no cell for day " + day);
	}

	private static String month(Calendar calendar) {
		return new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(calendar.getTime());
	}

	private static DatabaseHandler db() throws IOException {
		// A new handler on the app's database, used to seed rows and to read them back
		// independently of the screens.
		DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		db.opendatabase();
		return db;
	}

	/** The dateid of the k-th seeded note: written k minutes after a fixed time. */
	private static String dateid(int k) {
		// Example: dateid(2) formats the fixed instant plus 120000 ms. The same string must be
		// passed to updateArchivevalue or deleteNotes to reach that note.
		return DateFormat.getDateTimeInstance().format(new Date(1700000000000L + k * 60000L));
	}

	/** Stores a note as the editors do, written at dateid(k). */
	private static void seed(int k, String text, String type, String items, String states) throws IOException {
		// type is notes or checklist. items and states are SEP-joined strings, empty for plain
		// notes.
		db().Add_Notes("1", dateid(k), text, "0", "", "", "0", 0, "blue", "0", "0", type, items, states);
	}

	private static void seedFavourite(int k, String text, String favourite) throws IOException {
		// Like seed for a plain note, with the favourite flag passed where seed passes "0".
		db().Add_Notes("1", dateid(k), text, "0", "", "", favourite, 0, "blue", "0", "0", "notes", "", "");
	}
}
