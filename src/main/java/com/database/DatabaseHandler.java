/*
 * Gives the rest of the app one SQLite gateway for its notes, reminders, categories and diary
 * events. When constructed, it looks for a database file in the app's database directory, copies a
 * prebuilt one from the assets if none is there, and then opens its own read-write handle, db,
 * which most methods share. Reads run raw SELECTs and copy cursor columns by position into
 * ShowDataEntity objects. Writes build ContentValues keyed by column name. Since onCreate and
 * onUpgrade do nothing, the schema comes from the asset file, and the column positions used here
 * must match it.
 */
package com.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.entity.EventsDto;
import com.entity.ShowDataEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
	public static final String TAG = "DatabaseHandler";
	SharedPreferences sh_Pref;
	private String prefName = "MyPref";
	String iname = "no";
	/**
	 * The directory that SQLiteOpenHelper uses for this package, taken from the context, because
	 * checkdatabase and copydatabase work on this path while getReadableDatabase and
	 * deleteAllDatabase go through the platform.
	 */
	private String DB_PATH;
	/**
	 * File name used both for the asset that gets copied and for the database file under DB_PATH,
	 * so the asset must carry this exact name.
	 */
	private static String DB_NAME = "easynotes.sqlite";
	/**
	 * Handle opened by opendatabase and used by most queries. It is a separate object from any
	 * connection SQLiteOpenHelper keeps, which is why close() shuts both.
	 */
	private SQLiteDatabase db;
	String mydate;
	/**
	 * Context kept for asset access in copydatabase and for deleteDatabase in deleteAllDatabase.
	 */
	private Context activity;
	// Constructor
	public DatabaseHandler(Context context) throws IOException {
		// Version 1 and no cursor factory. With onCreate and onUpgrade empty, the helper only
		// creates an empty file in createdatabase and supplies the connection used by
		// getAllEvents.
		super(context, DB_NAME, null, 1);
		activity = context;
		// getDatabasePath gives the full file path. Taking its parent and adding a slash gives the
		// directory, so DB_PATH + DB_NAME rebuilds the full path used by checkdatabase,
		// copydatabase and opendatabase.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
		// Both branches end in opendatabase, so db is open once construction finishes. The copy
		// happens only when no file exists, so an existing database with user data is not
		// overwritten.
		boolean dbexist = checkdatabase();
		if (dbexist) {
			Log.d("Trong", "Database exists");
			opendatabase();
		} else {
			System.out.println("Database doesn't exist");
			createdatabase();
			opendatabase();
		} }
	// Create the database and prepare for usage
	public void createdatabase() throws IOException {
		// Checked again so that calling this method directly when the file exists leaves that file
		// untouched.
		boolean dbexist = checkdatabase();
		if (!dbexist) {
			// Opening through the helper makes the platform create the database directory and an
			// empty file, giving the FileOutputStream in copydatabase a place to write.
			this.getReadableDatabase();
			// Closed again so that the helper's connection to the empty file does not outlive the
			// copy made over it.
			close();
			// An IOException from the copy is printed and swallowed, so the constructor goes on to
			// opendatabase with whatever the file then holds.
			try {
				copydatabase();
			} catch (IOException e) {
				e.printStackTrace();
			} }
	}
	// Check if the database exists @return true if yes
	private boolean checkdatabase() {
		// Only tests that the file exists, so a file with any content counts as present and is not
		// copied over.
		boolean checkdb = false;
		try {
			String myPath = DB_PATH + DB_NAME;
			Log.d("Trong", "DB_PATH + DB_NAME " + DB_PATH + DB_NAME);
			File dbfile = new File(myPath);
			checkdb = dbfile.exists();
		} catch (SQLiteException e) {
			Log.d("Trong", "Database doesn't exist");
		}
		return checkdb;
	}
	// Copy the database from assets @throws IOException
	private void copydatabase() throws IOException {
		// Streams the asset named DB_NAME byte for byte into the file at DB_PATH + DB_NAME,
		// replacing what is there.
		AssetManager assetManager = activity.getAssets();
		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(DB_PATH + DB_NAME);
		// read returns how many bytes it filled, so only that many are written on each pass. A
		// return of -1 marks the end of the asset and stops the copy.
		byte[] buffer = new byte[1024];
		String[] assets = assetManager.list("");
		Arrays.sort(assets);
		String fileName = DB_NAME;
		// The loop body runs once, with i equal to 1, so the single asset DB_NAME is copied.
		int i = 1; while (i <= 1) {
			InputStream myInput = assetManager.open(fileName);
			// transfer bytes from the inputfile to the outputfile
			int length;
			while ((length = myInput.read(buffer)) != -1) {
				myOutput.write(buffer, 0, length);
			}
			Log.i("BABY_DATABASE_HELPER", "Copying the database (part " + i + " of 9)");
			myInput.close();
			i++;
		}
		// Close the stream
		myOutput.close();
	}
	// Open the database
	public void opendatabase() throws SQLException {
		// An earlier handle is closed before the new one replaces it, so calling this twice does
		// not leave a second connection open.
		String mypath = DB_PATH + DB_NAME;
		if (db != null)
			db.close();
		// OPEN_READWRITE without a create flag fails when the file is absent, so this relies on
		// the constructor having found or copied the file first.
		db = SQLiteDatabase.openDatabase(mypath, null,
				SQLiteDatabase.OPEN_READWRITE);
	}
	// Close the database
	@Override
	public synchronized void close() {
		// Closes this class's handle and then the helper's. db keeps its reference to the closed
		// handle, so opendatabase has to run again before the query methods can use it.
		if (db != null)
			db.close();
		super.close();
	}
	/**
	 * Getting all labels returns list of labels 
	 * */
	public ArrayList<String> getAllCategories() {
		ArrayList<String> list = new ArrayList<String>();
		// DISTINCT returns a name inserted twice by AddCategories only once. There is no ORDER BY,
		// so the order is whatever SQLite returns.
		String selectQuery = "SELECT  DISTINCT catname  FROM  categorylist";
		Cursor cursor = db.rawQuery(selectQuery, null);
		// moveToFirst is false for an empty result, so an empty list is returned without reading a
		// row.
		if (cursor.moveToFirst()) {
			do {
				list.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return list;
	}
	/**
	 * Empty because the tables come from the copied asset file, not from SQL run here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	
	}
	/**
	 * Empty, and the version is fixed at 1, so no migration runs. The two backup readers handle
	 * older column counts themselves instead.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	
	}
	/**
	 * Getting all records 
	 * */
	public ArrayList<ShowDataEntity> ShowAllData() {
		ShowDataEntity entity;
	
		ArrayList<ShowDataEntity> entities = new ArrayList<ShowDataEntity>();
		// Positions assume the 11-column secret layout: 0 emoji, 1 audio, 2 date, 4 content, 5
		// category, 6 description, 7 small image, 8 id, 9 large image, 10 favourite. Column 3 is
		// not read.
		String selectQuery = "SELECT  *  FROM  secret";
		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.d("cursorfav", "c" + cursor.getCount() + " " + selectQuery);
		if (cursor.moveToFirst()) {
			do {
				Log.d("cursorfav", "cinside");
				entity = new ShowDataEntity();
				entity.setEmoji(cursor.getInt(0));
				entity.setAudio(cursor.getString(1));
				entity.setDate(cursor.getString(2));
				entity.setContent(cursor.getString(4));
				entity.setCategory(cursor.getString(5));
				entity.setDescription(cursor.getString(6));
				entity.setImgAry(cursor.getBlob(7));
				entity.setDateid(cursor.getString(8));
				entity.setImgArylarge(cursor.getBlob(9));
				entity.setFavourite(cursor.getString(10));
				entities.add(entity);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return entities;
	}
	/**
	 * Getting all favourite records 
	 * */
	public ArrayList<ShowDataEntity> GetAllFavourite() {
		ShowDataEntity entity;
		ArrayList<ShowDataEntity> entities = new ArrayList<ShowDataEntity>();
		// LIKE '1%' keeps rows whose extra2 begins with the character 1. For example, '1' and
		// '1abc' match, but '0abc' does not.
		String selectQuery = "SELECT  *  FROM  secret where  extra2 LIKE '1%'";
		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.d("cursorfav", "c" + cursor.getCount() + " " + selectQuery);
		if (cursor.moveToFirst()) {
			do {
				Log.d("cursorfav", "cinside");
				entity = new ShowDataEntity();
				entity.setEmoji(cursor.getInt(0));
				entity.setAudio(cursor.getString(1));
				entity.setDate(cursor.getString(2));
				entity.setContent(cursor.getString(4));
				entity.setCategory(cursor.getString(5));
				entity.setDescription(cursor.getString(6));
				entity.setImgAry(cursor.getBlob(7));
				entity.setDateid(cursor.getString(8));
				entity.setImgArylarge(cursor.getBlob(9));
				entity.setFavourite(cursor.getString(10));
				entities.add(entity);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return entities;
	}
	/**
	 * Adding new Item to record 
	 * */
	public void AddNewItem(String cat, String content, String desc,
	                       byte[] imgarray, String date, byte[] imgarraybig, String setdate, int emojipos, String audiopath, String favourite) {
		// Column names differ from the parameter names. The date parameter becomes idn, the key
		// that DeleteItem and UpdateItem match on; imgarraybig goes to extra1 and favourite to
		// extra2.
		ContentValues cvalue = new ContentValues();
		cvalue.put("categoryname", cat);
		cvalue.put("content", content);
		cvalue.put("description", desc);
		cvalue.put("image", imgarray);
		cvalue.put("idn", date);
		cvalue.put("extra1", imgarraybig);
		cvalue.put("setdate", setdate);
		cvalue.put("extra2", favourite);
		cvalue.put("emoji", emojipos);
		cvalue.put("audio", audiopath);
		Log.d("extra1", "k" + cat);
		// The row id returned by insert is not passed back, so the caller gets no result from this
		// call.
		db.insert("secret", null, cvalue);
	}
	/**
	 * Adding new reminder to record 
	 * */
	public void AddNewReminder(String catname, String content, String desc,
	                           byte[] imgarray, String mydate, byte[] imgarraybig, String setdate, String remindertime, String idstring, String savepath, int emojipos) {
		// Same mapping as AddNewItem but into the reminder table, plus remindertime in ymdhms and
		// idstring in remid. savepath is written to both extra2 and audio.
		ContentValues cvalue = new ContentValues();
		cvalue.put("categoryname", catname);
		cvalue.put("content", content);
		cvalue.put("description", desc);
		cvalue.put("image", imgarray);
		cvalue.put("idn", mydate);
		cvalue.put("extra1", imgarraybig);
		cvalue.put("setdate", setdate);
		cvalue.put("ymdhms", remindertime);
		cvalue.put("remid", idstring);
		cvalue.put("extra2", savepath);
		cvalue.put("emoji", emojipos);
		cvalue.put("audio", savepath);
		Log.d("extra1", "k" + catname);
		db.insert("reminder", null, cvalue);
	}
	/**
	 * Adding categories 
	 * */
	public void AddCategories(String name) {
		// No uniqueness check here. Duplicates are collapsed on read by the DISTINCT in
		// getAllCategories.
		ContentValues cvalue = new ContentValues();
		cvalue.put("catname", name);
		Log.d("dbidadd", "k" + name);
		db.insert("categorylist", null, cvalue);
	}
	/**
	 * Searching records by content and/or category 
	 * */
	public ArrayList<ShowDataEntity> getSearchUsingText(String catname, String content) {
		ArrayList<ShowDataEntity> entities = new ArrayList<ShowDataEntity>();
		String selectQuery;
		String[] selectionArgs;
		// Both arguments must be non-null because equals is called on them. There are three cases:
		// text only searches content, category only filters by category, and anything else uses
		// both. With both empty, that means content LIKE '%%' AND categoryname='', which matches
		// only rows whose category is the empty string.
		if (catname.equals("") && !content.equals("")) {
			selectQuery = "SELECT  *  FROM  secret WHERE content LIKE ?";
			// Wrapping the text in % gives a substring match. Binding it as an argument keeps
			// quotes in the text out of the SQL, but a % or _ inside the text still acts as a
			// wildcard.
			selectionArgs = new String[]{"%" + content + "%"};
		} else if (!catname.equals("") && content.equals("")) {
			selectQuery = "SELECT  *  FROM  secret WHERE categoryname=?";
			selectionArgs = new String[]{catname};
		} else {
			selectQuery = "SELECT  *  FROM  secret WHERE content LIKE ? AND categoryname=?";
			selectionArgs = new String[]{"%" + content + "%", catname};
		}
		Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
		Log.d("cursorfav", "c" + cursor.getCount() + " " + selectQuery);
		if (cursor.moveToFirst()) {
			do {
				Log.d("cursorfav", "cinside");
				ShowDataEntity entity = new ShowDataEntity();
				entity.setEmoji(cursor.getInt(0));
				entity.setAudio(cursor.getString(1));
				entity.setDate(cursor.getString(2));
				entity.setContent(cursor.getString(4));
				entity.setCategory(cursor.getString(5));
				entity.setDescription(cursor.getString(6));
				entity.setImgAry(cursor.getBlob(7));
				entity.setDateid(cursor.getString(8));
				entity.setImgArylarge(cursor.getBlob(9));
				entity.setFavourite(cursor.getString(10));
				entities.add(entity);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return entities;
	}
	/**
	 * Searching records by category 
	 * */
	public ArrayList<ShowDataEntity> getSearchUsingCategories(String catname) {
		ArrayList<ShowDataEntity> entities = new ArrayList<ShowDataEntity>();
		String selectQuery = "SELECT  *  FROM  secret WHERE categoryname = ?";
		// String.valueOf turns a null catname into the text 'null', so a null argument searches
		// for that word instead of throwing.
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(catname)});
		Log.d("cursorfav", "c" + cursor.getCount() + " " + selectQuery);
		if (cursor.moveToFirst()) {
			do {
				Log.d("cursorfav", "cinside");
				ShowDataEntity entity = new ShowDataEntity();
				entity.setEmoji(cursor.getInt(0));
				entity.setAudio(cursor.getString(1));
				entity.setDate(cursor.getString(2));
				entity.setContent(cursor.getString(4));
				entity.setCategory(cursor.getString(5));
				entity.setDescription(cursor.getString(6));
				entity.setImgAry(cursor.getBlob(7));
				entity.setDateid(cursor.getString(8));
				entity.setImgArylarge(cursor.getBlob(9));
				entity.setFavourite(cursor.getString(10));
				entities.add(entity);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return entities;
	}
	/**
	 * Deleting a record
	 */
	public void DeleteItem(String idn) {
		// Removes every secret row whose idn equals the argument; if several rows share that idn,
		// all of them go.
		db.delete("secret", "idn=?", new String[]{String.valueOf(idn)});
	}
	/**
	 * Updating a record 
	 * */
	public void UpdateItem(String cat, String content, String desc, byte[] imgarray, String date, String mylastdate, byte[] imgarraybig, int emojipos, String favourite_with_img) {
		// date is both the new idn value and the key in the WHERE clause, so this call cannot
		// change a row's idn. mylastdate goes to setdate.
		ContentValues cvalue = new ContentValues();
		cvalue.put("emoji", emojipos);
		cvalue.put("extra1", imgarraybig);
		cvalue.put("categoryname", cat);
		cvalue.put("content", content);
		cvalue.put("description", desc);
		cvalue.put("extra2", favourite_with_img);
		cvalue.put("image", imgarray);
		cvalue.put("idn", date);
		cvalue.put("setdate", mylastdate);
		Log.d("dbidadd", "k" + cat);
		db.update("secret", cvalue, "idn=?", new String[]{String.valueOf(date)});
	}
	/**
	 * Updating a favourite 
	 * */
	public void RemoveFavourite(String dateid, StringBuilder fav_with_img) {
		// Same body as AddFavourite. The caller supplies the new extra2 text, and GetAllFavourite
		// treats the row as a favourite only if that text starts with 1.
		ContentValues cvalue = new ContentValues();
		cvalue.put("extra2", fav_with_img.toString());
		db.update("secret", cvalue, "idn=?", new String[]{String.valueOf(dateid)});
	}
	/**
	 * Updating a favourite 
	 * */
	public void AddFavourite(String dateid, StringBuilder fav_with_img) {
		// Writes the builder's current text into extra2 of the secret row matching dateid; no
		// other column changes.
		ContentValues cvalue = new ContentValues();
		cvalue.put("extra2", fav_with_img.toString());
		db.update("secret", cvalue, "idn=?", new String[]{String.valueOf(dateid)});
	}
	/**
	 * This overload reads notestable rows whose reminderstatus is the text '1'. The overload
	 * taking a date reads the reminder table instead.
	 */
	public ArrayList<ShowDataEntity> ShowAllReminderData() {
		ShowDataEntity entity;
	
		ArrayList<ShowDataEntity> entities = new ArrayList<ShowDataEntity>();
		// Column positions read below follow the notestable layout used by the notes methods.
		String selectQuery = "SELECT  *  FROM  notestable WHERE reminderstatus='1'";
		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.d("cursorfav", "c" + cursor.getCount() + " " + selectQuery);
		if (cursor.moveToFirst()) {
			do {
				Log.d("cursorfav", "cinside");
				entity = new ShowDataEntity();
				// Columns 0, 8 and 15 are not read here; position 15 is read only by
				// ShowAllDataForCalender.
				entity.setDateid(cursor.getString(1));
				entity.setContent(cursor.getString(2));
				entity.setReminderstatus(cursor.getString(3));
				entity.setReminderdate(cursor.getString(4));
				entity.setRemindertime(cursor.getString(5));
				entity.setFavourite(cursor.getString(6));
				entity.setReminderid(cursor.getString(7));
				entity.setTrashcan(cursor.getString(9));
				entity.setLockstatus(cursor.getString(10));
				entity.setNotestype(cursor.getString(11));
				entity.setDatesforcompare(cursor.getString(12));
				entity.setChecklist(cursor.getString(13));
				entity.setCheckliststatus(cursor.getString(14));
				entity.setArchive(cursor.getString(16));
			
			
				entities.add(entity);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return entities;
	}
	/**
	 * Deleting a record
	 */
	public void DeleteReminderItem(String idn) {
		// Matches on idn, the value AddNewReminder stores from its mydate parameter.
		db.delete("reminder", "idn=?", new String[]{String.valueOf(idn)});
	}
	/**
	 * Getting all records for backup 
	 * */
	public ArrayList<ShowDataEntity> ShowAllDataForBackup() {
		ShowDataEntity entity;
		ArrayList<ShowDataEntity> entities = new ArrayList<ShowDataEntity>();
		String selectQuery = "SELECT  *  FROM  secret";
		Cursor cursor = db.rawQuery(selectQuery, null);
		// The column count tells the secret layouts apart. With 11 columns, emoji and audio are at
		// 0 and 1. With 9, they are absent and every other position drops by two; for example,
		// content moves from 4 to 2.
		int count = cursor.getColumnCount();
		Log.d("cursorfav", "c" + cursor.getCount() + " " + selectQuery);
		if (cursor.moveToFirst()) {
			do {
				Log.d("cursorfav", "cinside");
				entity = new ShowDataEntity();
				// Any column count other than 11 or 9 adds nothing, so a table with another layout
				// gives an empty backup list.
				if (count == 11) {
					entity.setEmoji(cursor.getInt(0));
					entity.setAudio(cursor.getString(1));
					entity.setDate(cursor.getString(2));
					entity.setContent(cursor.getString(4));
					entity.setCategory(cursor.getString(5));
					entity.setDescription(cursor.getString(6));
					entity.setImgAry(cursor.getBlob(7));
					entity.setDateid(cursor.getString(8));
					entity.setImgArylarge(cursor.getBlob(9));
					entity.setFavourite(cursor.getString(10));
					entities.add(entity);
				} else if (count == 9) {
					// Rows in the 9-column layout get emoji 0 and audio "0", because those columns
					// do not exist there.
					entity.setEmoji(0);
					entity.setAudio("0");
					entity.setDate(cursor.getString(0));
					entity.setContent(cursor.getString(2));
					entity.setCategory(cursor.getString(3));
					entity.setDescription(cursor.getString(4));
					entity.setImgAry(cursor.getBlob(5));
					entity.setDateid(cursor.getString(6));
					entity.setImgArylarge(cursor.getBlob(7));
					entity.setFavourite(cursor.getString(8));
					entities.add(entity);
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		return entities;
	}
	public void deletesecrettable() {
		// A null where clause deletes every row of secret but keeps the table.
		db.delete("secret", null, null);
	}
	/**
	 * Getting all reminders for backup 
	 * */
	public ArrayList<ShowDataEntity> ShowReminderDataForBackup() {
		ShowDataEntity entity;
		ArrayList<ShowDataEntity> entities = new ArrayList<ShowDataEntity>();
		String selectQuery = "SELECT  *  FROM  reminder";
		Cursor cursor = db.rawQuery(selectQuery, null);
		// 13 columns is the reminder layout with emoji and audio at 0 and 1. With 11, both are
		// missing and each later position is two lower; for example, content moves from 6 to 4.
		// Any other count yields no entries.
		int size = cursor.getColumnCount();
		Log.d("cursorfav", "c" + cursor.getCount() + " " + selectQuery);
		if (cursor.moveToFirst()) {
			do {
				entity = new ShowDataEntity();
				if (size == 13) {
					entity.setEmoji(cursor.getInt(0));
					entity.setAudio(cursor.getString(1));
					entity.setDatetimeminute(cursor.getString(2));
					entity.setReminderid(cursor.getString(3));
					entity.setDate(cursor.getString(4));
					entity.setContent(cursor.getString(6));
					entity.setCategory(cursor.getString(7));
					entity.setDescription(cursor.getString(8));
					entity.setImgAry(cursor.getBlob(9));
					entity.setDateid(cursor.getString(10));
					entity.setImgArylarge(cursor.getBlob(11));
					entity.setFavourite(cursor.getString(12));
					entities.add(entity);
				} else if (size == 11) {
					entity.setEmoji(0);
					entity.setAudio("0");
					entity.setDatetimeminute(cursor.getString(0));
					entity.setReminderid(cursor.getString(1));
					entity.setDate(cursor.getString(2));
					entity.setContent(cursor.getString(4));
					entity.setCategory(cursor.getString(5));
					entity.setDescription(cursor.getString(6));
					entity.setImgAry(cursor.getBlob(7));
					entity.setDateid(cursor.getString(8));
					entity.setImgArylarge(cursor.getBlob(9));
					entity.setFavourite(cursor.getString(10));
					entities.add(entity);
				} } while (cursor.moveToNext());
		}
		cursor.close();
		return entities;
	}
	public void deletereminder() {
		// Empties the reminder table but keeps its definition.
		db.delete("reminder", null, null);
	}
	public void deleteAllDatabase() {
		// Removes the file at the platform database path. A DatabaseHandler constructed afterwards
		// finds no file in checkdatabase and copies the asset again.
		activity.deleteDatabase(DB_NAME);
	}
	// Date range search is not implemented
	public ArrayList<ShowDataEntity> getSearchbetweendate(String date_starting,
	                                                      String date_last) {
		return null;
	}
	public ArrayList<ShowDataEntity> ShowAllDatabydate(String date) {
		// The date text is wrapped in %, so it matches anywhere inside setdate, not only at the
		// start.
		ShowDataEntity entity;
		ArrayList<ShowDataEntity> entities = new ArrayList<ShowDataEntity>();
		String selectQuery = "SELECT  *  FROM  secret WHERE setdate LIKE ?";
		Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + date + "%"});
		Log.d("cursorfav", "c" + cursor.getCount() + " " + selectQuery);
		if (cursor.moveToFirst()) {
			do {
				Log.d("cursorfav", "cinside");
				entity = new ShowDataEntity();
				entity.setEmoji(cursor.getInt(0));
				entity.setAudio(cursor.getString(1));
				entity.setDate(cursor.getString(2));
				entity.setContent(cursor.getString(4));
				entity.setCategory(cursor.getString(5));
				entity.setDescription(cursor.getString(6));
				entity.setImgAry(cursor.getBlob(7));
				entity.setDateid(cursor.getString(8));
				entity.setImgArylarge(cursor.getBlob(9));
				entity.setFavourite(cursor.getString(10));
				entities.add(entity);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return entities;
	}
	/**
	 * Uses the same positions as the 13-column branch of ShowReminderDataForBackup, filtered by a
	 * substring match on setdate.
	 */
	public ArrayList<ShowDataEntity> ShowAllReminderData(String date) {
		ShowDataEntity entity;
		ArrayList<ShowDataEntity> entities = new ArrayList<ShowDataEntity>();
		String selectQuery = "SELECT  *  FROM  reminder WHERE setdate LIKE ?";
		Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + date + "%"});
		Log.d("cursorfav", "c" + cursor.getCount() + " " + selectQuery);
		if (cursor.moveToFirst()) {
			do {
				Log.d("cursorfav", "cinside");
				entity = new ShowDataEntity();
				entity.setEmoji(cursor.getInt(0));
				entity.setAudio(cursor.getString(1));
				entity.setDatetimeminute(cursor.getString(2));
				entity.setReminderid(cursor.getString(3));
				entity.setDate(cursor.getString(4));
				entity.setContent(cursor.getString(6));
				entity.setCategory(cursor.getString(7));
				entity.setDescription(cursor.getString(8));
				entity.setImgAry(cursor.getBlob(9));
				entity.setDateid(cursor.getString(10));
				entity.setImgArylarge(cursor.getBlob(11));
				entity.setFavourite(cursor.getString(12));
			
			
				entities.add(entity);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return entities;
	}
	public ArrayList<ShowDataEntity> ShowAllDataAudio() {
		ShowDataEntity entity;
	
		ArrayList<ShowDataEntity> entities = new ArrayList<ShowDataEntity>();
		// Keeps secret rows whose audio value is not 0, then maps them with the same 11-column
		// positions as ShowAllData.
		String selectQuery = "SELECT  *  FROM  secret  WHERE audio !=0";
		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.d("cursorfav", "c" + cursor.getCount() + " " + selectQuery);
		if (cursor.moveToFirst()) {
			do {
				Log.d("cursorfav", "cinside");
				entity = new ShowDataEntity();
				entity.setEmoji(cursor.getInt(0));
				entity.setAudio(cursor.getString(1));
				entity.setDate(cursor.getString(2));
				entity.setContent(cursor.getString(4));
				entity.setCategory(cursor.getString(5));
				entity.setDescription(cursor.getString(6));
				entity.setImgAry(cursor.getBlob(7));
				entity.setDateid(cursor.getString(8));
				entity.setImgArylarge(cursor.getBlob(9));
				entity.setFavourite(cursor.getString(10));
				entities.add(entity);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return entities;
	}
	public void UpdateItem_Backup(String category, String content, String description,
	                              byte[] small, String dateid, byte[] large, String date, int emoji, String audio, String fav) {
		ContentValues cvalue = new ContentValues();
		cvalue.put("categoryname", category);
		cvalue.put("content", content);
		cvalue.put("description", description);
		cvalue.put("image", small);
		cvalue.put("idn", date);
		cvalue.put("extra1", large);
		cvalue.put("setdate", date);
		cvalue.put("extra2", fav);
		cvalue.put("emoji", emoji);
		cvalue.put("audio", audio);
		Log.d("extra1", "k" + audio);
		db.update("secret", cvalue, "idn=?", new String[]{String.valueOf(dateid)});
	}
	// Getting all events
	public List<EventsDto> getAllEvents() {
		List<EventsDto> eventList = new ArrayList<EventsDto>();
		// Select All Query
		String selectQuery = "SELECT * FROM diary";
		// Uses the helper's connection rather than db and closes it at the end; db is a separate
		// object and stays open for the other methods.
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				// Columns 1 to 3 are read as text and parsed as ints, so a null or non-numeric
				// value there throws NumberFormatException and no list comes back.
				EventsDto eventsDto = new EventsDto(cursor.getString(0), Integer.parseInt(cursor.getString(1)),
						Integer.parseInt(cursor.getString(2)),
						Integer.parseInt(cursor.getString(3)),
						cursor.getString(4),
						cursor.getString(5),
						cursor.getString(6)
				);
				// Adding event to list
				eventList.add(eventsDto);
			} while (cursor.moveToNext());
		}
		cursor.close();
		// close the database
		db.close();
		// return events list
		return eventList;
	}
	public ArrayList<ShowDataEntity> ShowAllDataForCalender() {
		ShowDataEntity entity;
		ArrayList<ShowDataEntity> entities = new ArrayList<ShowDataEntity>();
		String selectQuery = "SELECT  *  FROM  notestable";
		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.d("cursorfav", "c" + cursor.getCount() + " " + selectQuery);
		if (cursor.moveToFirst()) {
			do {
				entity = new ShowDataEntity();
				entity.setDateid(cursor.getString(1));
				entity.setContent(cursor.getString(2));
				entity.setReminderstatus(cursor.getString(3));
				entity.setReminderdate(cursor.getString(4));
				entity.setRemindertime(cursor.getString(5));
				entity.setFavourite(cursor.getString(6));
				entity.setReminderid(cursor.getString(7));
				entity.setTrashcan(cursor.getString(9));
				entity.setLockstatus(cursor.getString(10));
				entity.setNotestype(cursor.getString(11));
				entity.setDatesforcompare(cursor.getString(12));
				entity.setChecklist(cursor.getString(13));
				entity.setCheckliststatus(cursor.getString(14));
				entity.setDate(cursor.getString(15));
			
				// date column is stored as yyyy-MM-dd
				String date = cursor.getString(15);
				// Splits the stored value on '-' into year, month and day; for example, '12-3-4'
				// gives year 12, month 3 and day 4. A null value, or one with fewer than three
				// parts, throws.
				int year = Integer.parseInt(date.split("-")[0]);
				int month = Integer.parseInt(date.split("-")[1]);
				int daten = Integer.parseInt(date.split("-")[2]);
				entity.setEventyear(year);
				entity.setEventday(daten);
				entity.setEventmonth(month);
				entity.setArchive(cursor.getString(16));
				entities.add(entity);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return entities;
	}
	//show all notes
	public ArrayList<ShowDataEntity> ShowAllNotes() {
		ShowDataEntity entity;
	
		ArrayList<ShowDataEntity> entities = new ArrayList<ShowDataEntity>();
		// Trashed and archived notes are left out by comparing the text flags with '1'. A NULL
		// flag makes the comparison NULL in SQL, so such a row is left out too.
		String selectQuery = "SELECT  *  FROM  notestable WHERE trashcan!='1'AND archive!='1'";
		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.d("cursorfav", "c" + cursor.getCount() + " " + selectQuery);
		if (cursor.moveToFirst()) {
			do {
				Log.d("cursorfav", "cinside");
				entity = new ShowDataEntity();
				entity.setDateid(cursor.getString(1));
				entity.setContent(cursor.getString(2));
				entity.setReminderstatus(cursor.getString(3));
				entity.setReminderdate(cursor.getString(4));
				entity.setRemindertime(cursor.getString(5));
				entity.setFavourite(cursor.getString(6));
				entity.setReminderid(cursor.getString(7));
				entity.setTrashcan(cursor.getString(9));
				entity.setLockstatus(cursor.getString(10));
				entity.setNotestype(cursor.getString(11));
				entity.setDatesforcompare(cursor.getString(12));
				entity.setChecklist(cursor.getString(13));
				entity.setCheckliststatus(cursor.getString(14));
				entity.setArchive(cursor.getString(16));
				entities.add(entity);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return entities;
	}
	// move notes to trash
	public void deleteNotes(String idn) {
		// Soft delete that only sets trashcan to '1'. The note moves from ShowAllNotes to
		// ShowTrashCanNotes, and restoreNotes can bring it back.
		ContentValues cv = new ContentValues();
		cv.put("trashcan", "1");
		db.update("notestable", cv, "dateid=?", new String[]{String.valueOf(idn)});
	}
	// for add notes
	public void Add_Notes(String id, String mydateid, String notes, String reminderstatus, String reminddate, String remindtime, String fav, int remindid, String color, String trashcan, String lockstatus, String notestype, String checknotes, String checknotesstatus) {
		// trashcan and archive are set to "0" whatever is passed, so the trashcan argument has no
		// effect on a new note.
		ContentValues cvalue = new ContentValues();
		cvalue.put("id", id);
		cvalue.put("dateid", mydateid);
		cvalue.put("notes", notes);
		cvalue.put("reminderstatus", reminderstatus);
		Log.d("datee", "date" + reminddate);
		cvalue.put("reminddate", reminddate);
		cvalue.put("remindtime", remindtime);
		cvalue.put("favourite", fav);
		cvalue.put("reminderid", remindid);
		cvalue.put("color", color);
		cvalue.put("trashcan", "0");
		cvalue.put("lockstatus", lockstatus);
		cvalue.put("notestype", notestype);
		// extra1 holds reminddate without dashes; for example, '12-3-4' becomes '1234'. reminddate
		// must not be null, or replace throws.
		cvalue.put("extra1", reminddate.replace("-", ""));
		cvalue.put("extra2", checknotes);
		cvalue.put("extra3", checknotesstatus);
		cvalue.put("archive", "0");
		// Today's date in yyyy-MM-dd, the shape ShowAllDataForCalender splits on '-'.
		cvalue.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
	
	
		db.insert("notestable", null, cvalue);
	}
	// show Archive notes
	public ArrayList<ShowDataEntity> ShowArchiveNotes() {
		ShowDataEntity entity;
	
		ArrayList<ShowDataEntity> entities = new ArrayList<ShowDataEntity>();
		// Archived notes that were also trashed are left out here and appear only in the trash
		// list.
		String selectQuery = "SELECT  *  FROM  notestable WHERE archive='1' AND trashcan!='1'";
		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.d("cursorfav", "c" + cursor.getCount() + " " + selectQuery);
		if (cursor.moveToFirst()) {
			do {
				Log.d("cursorfav", "cinside");
				entity = new ShowDataEntity();
				entity.setDateid(cursor.getString(1));
				entity.setContent(cursor.getString(2));
				entity.setReminderstatus(cursor.getString(3));
				entity.setReminderdate(cursor.getString(4));
				entity.setRemindertime(cursor.getString(5));
				entity.setFavourite(cursor.getString(6));
				entity.setReminderid(cursor.getString(7));
				entity.setTrashcan(cursor.getString(9));
				entity.setLockstatus(cursor.getString(10));
				entity.setNotestype(cursor.getString(11));
				entity.setDatesforcompare(cursor.getString(12));
				entity.setChecklist(cursor.getString(13));
				entity.setCheckliststatus(cursor.getString(14));
				entity.setArchive(cursor.getString(16));
				entities.add(entity);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return entities;
	}
	//show Trashcan notes
	public ArrayList<ShowDataEntity> ShowTrashCanNotes() {
		ShowDataEntity entity;
		ArrayList<ShowDataEntity> entities = new ArrayList<ShowDataEntity>();
		// Trashed notes are listed whatever their archive flag.
		String selectQuery = "SELECT  *  FROM  notestable WHERE trashcan='1'";
		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.d("cursorfav", "c" + cursor.getCount() + " " + selectQuery);
		if (cursor.moveToFirst()) {
			do {
				Log.d("cursorfav", "cinside");
				entity = new ShowDataEntity();
				entity.setDateid(cursor.getString(1));
				entity.setContent(cursor.getString(2));
				entity.setReminderstatus(cursor.getString(3));
				entity.setReminderdate(cursor.getString(4));
				entity.setRemindertime(cursor.getString(5));
				entity.setFavourite(cursor.getString(6));
				entity.setReminderid(cursor.getString(7));
				entity.setTrashcan(cursor.getString(9));
				entity.setLockstatus(cursor.getString(10));
				entity.setNotestype(cursor.getString(11));
				entity.setDatesforcompare(cursor.getString(12));
				entity.setChecklist(cursor.getString(13));
				entity.setCheckliststatus(cursor.getString(14));
				entity.setArchive(cursor.getString(16));
				entities.add(entity);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return entities;
	}
	// show favourite notes
	public ArrayList<ShowDataEntity> ShowFavouriteNotes() {
		ShowDataEntity entity;
	
		ArrayList<ShowDataEntity> entities = new ArrayList<ShowDataEntity>();
		// Favourite here means exactly the text '1', unlike the prefix match GetAllFavourite uses
		// on the secret table.
		String selectQuery = "SELECT  *  FROM  notestable WHERE favourite='1' AND archive!='1' AND trashcan!='1'";
		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.d("cursorfav", "c" + cursor.getCount() + " " + selectQuery);
		if (cursor.moveToFirst()) {
			do {
				Log.d("cursorfav", "cinside");
				entity = new ShowDataEntity();
				entity.setDateid(cursor.getString(1));
				entity.setContent(cursor.getString(2));
				entity.setReminderstatus(cursor.getString(3));
				entity.setReminderdate(cursor.getString(4));
				entity.setRemindertime(cursor.getString(5));
				entity.setFavourite(cursor.getString(6));
				entity.setReminderid(cursor.getString(7));
				entity.setTrashcan(cursor.getString(9));
				entity.setLockstatus(cursor.getString(10));
				entity.setNotestype(cursor.getString(11));
				entity.setDatesforcompare(cursor.getString(12));
				entity.setChecklist(cursor.getString(13));
				entity.setCheckliststatus(cursor.getString(14));
				entity.setArchive(cursor.getString(16));
				entities.add(entity);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return entities;
	}
	//restore notes
	public void restoreNotes(String dateid) {
		// Clears only trashcan, so a note archived before being trashed returns to the archive
		// list, not to ShowAllNotes.
		ContentValues cvalue = new ContentValues();
		cvalue.put("trashcan", "0");
		db.update("notestable", cvalue, "dateid=?", new String[]{String.valueOf(dateid)});
	}
	//delete Trash Notes
	public void deleteTrashNotes(String dateid) {
		ContentValues cvalue = new ContentValues();
		// Deletes the row outright, whatever its trashcan flag.
		db.delete("notestable", "dateid=?", new String[]{String.valueOf(dateid)});
	}
	//update notes table
	public void updateNotes(String id, String mydateid, String notes, String reminderstatus, String reminddate, String remindtime, String fav, int remindid, String color, String trashcan, String lockstatus, String notestype, String checknotes, String checknotesstatus) {
		// Unlike Add_Notes, this writes the given trashcan value and leaves archive and date as
		// they were. The row is found by mydateid, which is also written back, so dateid does not
		// change.
		ContentValues cvalue = new ContentValues();
		cvalue.put("id", id);
		cvalue.put("dateid", mydateid);
		cvalue.put("notes", notes);
		cvalue.put("reminderstatus", reminderstatus);
		Log.d("datee", "date" + reminddate);
		cvalue.put("reminddate", reminddate);
		cvalue.put("remindtime", remindtime);
		cvalue.put("favourite", fav);
		cvalue.put("reminderid", remindid);
		cvalue.put("color", color);
		cvalue.put("trashcan", trashcan);
		cvalue.put("lockstatus", lockstatus);
		cvalue.put("notestype", notestype);
		cvalue.put("extra1", reminddate.replace("-", ""));
		cvalue.put("extra2", checknotes);
		cvalue.put("extra3", checknotesstatus);
		db.update("notestable", cvalue, "dateid=?", new String[]{String.valueOf(mydateid)});
	}
	//delete all trash
	public void deleteAllTrashCan() {
		// Permanently deletes every note whose trashcan is the text '1'.
		db.delete("notestable", "trashcan='1'", null);
	}
	//Edit CheckList Notes
	public void EditCheckListNotes(String id, String mydateid, String notes, String reminderstatus, String reminddate, String remindtime, String fav, int remindid, String color, String trashcan, String lockstatus, String notestype, String checknotes, String checknotesstatus) {
		// Writes exactly the same columns as updateNotes, matched by the same dateid.
		ContentValues cvalue = new ContentValues();
		cvalue.put("id", id);
		cvalue.put("dateid", mydateid);
		cvalue.put("notes", notes);
		cvalue.put("reminderstatus", reminderstatus);
		Log.d("datee", "date" + reminddate);
		cvalue.put("reminddate", reminddate);
		cvalue.put("remindtime", remindtime);
		cvalue.put("favourite", fav);
		cvalue.put("reminderid", remindid);
		cvalue.put("color", color);
		cvalue.put("trashcan", trashcan);
		cvalue.put("lockstatus", lockstatus);
		cvalue.put("notestype", notestype);
		cvalue.put("extra1", reminddate.replace("-", ""));
		cvalue.put("extra2", checknotes);
		cvalue.put("extra3", checknotesstatus);
		db.update("notestable", cvalue, "dateid=?", new String[]{String.valueOf(mydateid)});
	}
	// search notes
	public ArrayList<ShowDataEntity> SearchNotesTrash(String text) {
		ShowDataEntity entity;
	
		ArrayList<ShowDataEntity> entities = new ArrayList<ShowDataEntity>();
		// Substring match on the note text with no trashcan or archive filter, so trashed and
		// archived notes are returned along with the rest.
		String selectQuery = "SELECT  *  FROM  notestable WHERE notes LIKE ?";
		Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + text + "%"});
		Log.d("cursorfav", "c" + cursor.getCount() + " " + selectQuery);
		if (cursor.moveToFirst()) {
			do {
				Log.d("cursorfav", "cinside");
				entity = new ShowDataEntity();
				entity.setDateid(cursor.getString(1));
				entity.setContent(cursor.getString(2));
				entity.setReminderstatus(cursor.getString(3));
				entity.setReminderdate(cursor.getString(4));
				entity.setRemindertime(cursor.getString(5));
				entity.setFavourite(cursor.getString(6));
				entity.setReminderid(cursor.getString(7));
				entity.setTrashcan(cursor.getString(9));
				entity.setLockstatus(cursor.getString(10));
				entity.setNotestype(cursor.getString(11));
				entity.setDatesforcompare(cursor.getString(12));
				entity.setChecklist(cursor.getString(13));
				entity.setCheckliststatus(cursor.getString(14));
				entity.setArchive(cursor.getString(16));
				entities.add(entity);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return entities;
	}
	//update archive
	public void updateArchivevalue(String dateid, int i) {
		// Stores i as text; for example, 1 becomes '1', which ShowArchiveNotes matches. Any other
		// value, such as 0, passes the archive!='1' filter in ShowAllNotes.
		ContentValues cvalue = new ContentValues();
		cvalue.put("archive", "" + i);
		db.update("notestable", cvalue, "dateid=?", new String[]{String.valueOf(dateid)});
	}
	//shownotes on id
	public ArrayList<ShowDataEntity> ShowNotes_OnId(String id) {
		ShowDataEntity entity;
		ArrayList<ShowDataEntity> entities = new ArrayList<ShowDataEntity>();
		// Matches dateid, not the id column, returning every row with that dateid or an empty list
		// when none match.
		String selectQuery = "SELECT  *  FROM  notestable WHERE dateid=?";
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
		Log.d("cursorfav", "c" + cursor.getCount() + " " + selectQuery);
		if (cursor.moveToFirst()) {
			do {
				Log.d("cursorfav", "cinside");
				entity = new ShowDataEntity();
				entity.setDateid(cursor.getString(1));
				entity.setContent(cursor.getString(2));
				entity.setReminderstatus(cursor.getString(3));
				entity.setReminderdate(cursor.getString(4));
				entity.setRemindertime(cursor.getString(5));
				entity.setFavourite(cursor.getString(6));
				entity.setReminderid(cursor.getString(7));
				entity.setTrashcan(cursor.getString(9));
				entity.setLockstatus(cursor.getString(10));
				entity.setNotestype(cursor.getString(11));
				entity.setDatesforcompare(cursor.getString(12));
				entity.setChecklist(cursor.getString(13));
				entity.setCheckliststatus(cursor.getString(14));
				entity.setArchive(cursor.getString(16));
				entities.add(entity);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return entities;
	}
}
