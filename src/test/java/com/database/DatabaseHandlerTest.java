/*
 * Runs DatabaseHandler under Robolectric, with a new handler built on the application context
 * before each test. Each test writes rows through the handler, reads them back through its listing
 * or search methods, and compares every field, byte arrays included. One test inserts a diary row
 * with raw SQL into the easynotes.sqlite file and checks that getAllEvents turns it into an
 * EventsDto. The helpers add and dateids keep fixtures short and reduce results to ordered id
 * lists.
 */
package com.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.entity.EventsDto;
import com.entity.ShowDataEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

	/**
	 * Kept beyond setup so diaryEventsAreRead can resolve the database file's path.
	 */
	private Context context;
	private DatabaseHandler db;

	@Before
	public void open() throws IOException {
		context = RuntimeEnvironment.getApplication();
		db = new DatabaseHandler(context);
	}

	@Test
	public void secretRecordIsStoredUpdatedAndDeleted() {
		db.AddNewItem("Work", "Call Bob", "About the plan", new byte[] { 1, 2 }, "d1", new byte[] { 3 }, "2026-12-17", 4, "voice.3gp", "0");
		// get(0) is unambiguous because this is the only row added.
		ShowDataEntity item = db.ShowAllData().get(0);
		assertEquals(Arrays.asList("Work", "Call Bob", "About the plan", "d1", "2026-12-17", "voice.3gp", "0"), Arrays.asList(item.getCategory(),
				item.getContent(), item.getDescription(), item.getDateid(), item.getDate(), item.getAudio(), item.getFavourite()));
		assertEquals(4, item.getEmoji());
		assertArrayEquals(new byte[] { 1, 2 }, item.getImgAry());
		assertArrayEquals(new byte[] { 3 }, item.getImgArylarge());
		db.UpdateItem("Home", "Call Ann", "Later", new byte[] { 5 }, "d1", "2026-12-18", new byte[] { 6 }, 1, "1");
		// Reads through the backup listing, so the update must show there too; audio is not passed
		// to UpdateItem and is not compared.
		item = db.ShowAllDataForBackup().get(0);
		assertEquals(Arrays.asList("Home", "Call Ann", "Later", "d1", "2026-12-18", "1"), Arrays.asList(item.getCategory(),
				item.getContent(), item.getDescription(), item.getDateid(), item.getDate(), item.getFavourite()));
		assertEquals(1, item.getEmoji());
		assertArrayEquals(new byte[] { 5 }, item.getImgAry());
		assertArrayEquals(new byte[] { 6 }, item.getImgArylarge());
		// Rows are addressed by their dateid string, not by position.
		db.DeleteItem("d1");
		assertTrue(db.ShowAllData().isEmpty());
	}

	@Test
	public void favouriteIsAddedAndRemoved() {
		add("d1", "Work", "Call Bob");
		add("d2", "Work", "Buy milk");
		// The StringBuilder carries the new favourite value that is written to the row.
		db.AddFavourite("d2", new StringBuilder("1img"));
		assertEquals(Arrays.asList("d2"), dateids(db.GetAllFavourite()));
		db.RemoveFavourite("d2", new StringBuilder("0img"));
		assertTrue(db.GetAllFavourite().isEmpty());
		// Index 1 is d2, because ShowAllData is expected in insertion order; removal rewrites the
		// value rather than leaving "1img".
		assertEquals("0img", db.ShowAllData().get(1).getFavourite());
	}

	@Test
	public void searchFindsByTextByCategoryAndByBoth() {
		add("d1", "Work", "Call Bob");
		add("d2", "Home", "Call Ann");
		add("d3", "Work", "Buy milk");
		// An empty category with text "Call" matches d1 and d2 across categories, empty text with
		// "Work" matches d1 and d3, and both together narrow to d1.
		assertEquals(Arrays.asList("d1", "d2"), dateids(db.getSearchUsingText("", "Call")));
		assertEquals(Arrays.asList("d1", "d3"), dateids(db.getSearchUsingText("Work", "")));
		assertEquals(Arrays.asList("d1"), dateids(db.getSearchUsingText("Work", "Call")));
		assertEquals(Arrays.asList("d2"), dateids(db.getSearchUsingCategories("Home")));
	}

	@Test
	public void categoriesAreListedOnce() {
		db.AddCategories("Work");
		db.AddCategories("Home");
		db.AddCategories("Work");
		// The repeated "Work" must appear once, and in first-insertion order.
		assertEquals(Arrays.asList("Work", "Home"), db.getAllCategories());
	}

	@Test
	public void reminderIsStoredFoundByDateAndDeleted() {
		db.AddNewReminder("Work", "Dentist", "Tooth", new byte[] { 1 }, "r1", new byte[] { 2 }, "2026-12-20",
				"2026-12-20 09:30:00", "7", "alarm.3gp", 2);
		// A date with no reminder gives an empty list, not an error.
		assertTrue(db.ShowAllReminderData("2026-12-21").isEmpty());
		ShowDataEntity reminder = db.ShowAllReminderData("2026-12-20").get(0);
		assertEquals(Arrays.asList("Work", "Dentist", "Tooth", "r1", "2026-12-20", "2026-12-20 09:30:00", "7", "alarm.3gp"),
				Arrays.asList(reminder.getCategory(), reminder.getContent(), reminder.getDescription(), reminder.getDateid(),
						reminder.getDate(), reminder.getDatetimeminute(), reminder.getReminderid(), reminder.getAudio()));
		assertEquals(2, reminder.getEmoji());
		assertArrayEquals(new byte[] { 1 }, reminder.getImgAry());
		assertArrayEquals(new byte[] { 2 }, reminder.getImgArylarge());
		assertEquals(Arrays.asList("r1"), dateids(db.ShowReminderDataForBackup()));
		db.DeleteReminderItem("r1");
		assertTrue(db.ShowReminderDataForBackup().isEmpty());
	}

	@Test
	public void diaryEventsAreRead() {
		// The diary row is inserted with raw SQL because this test adds events through no handler
		// method.
		SQLiteDatabase sql = SQLiteDatabase.openDatabase(context.getDatabasePath("easynotes.sqlite").getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		// Seven placeholders bind, in order, id, year, month, day, title, description and time.
		sql.execSQL("INSERT INTO diary VALUES (?, ?, ?, ?, ?, ?, ?)",
				new Object[] { "e1", "2026", "12", "17", "Party", "At Ann's", "19:00" });
		// Closed before getAllEvents so the handler reads the written row.
		sql.close();
		List<EventsDto> events = db.getAllEvents();
		assertEquals(1, events.size());
		EventsDto event = events.get(0);
		assertEquals(Arrays.asList("e1", "Party", "At Ann's", "19:00"),
				Arrays.asList(event.getId(), event.getTitle(), event.getDescription(), event.getTime()));
		// Year, month and day go in as strings but must come back as the integers 2026, 12 and 17.
		assertEquals(Arrays.asList(2026, 12, 17), Arrays.asList(event.getYear(), event.getMonth(), event.getDay()));
	}

	private void add(String idn, String category, String content) {
		// Description, images, date, emoji, audio and favourite are fixed, so only id, category
		// and content vary between rows.
		db.AddNewItem(category, content, "", new byte[] { 1 }, idn, new byte[] { 2 }, "2026-12-17", 0, "0", "0");
	}

	/**
	 * Keeps result order, so list comparisons also check the order the handler returns.
	 */
	private static List<String> dateids(ArrayList<ShowDataEntity> items) {
		List<String> ids = new ArrayList<String>();
		for (ShowDataEntity item : items) {
			ids.add(item.getDateid());
		}
		return ids;
	}
}
