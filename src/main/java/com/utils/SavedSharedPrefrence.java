/*
 * Stores and reads the app's lock settings and reminder choice in the private "Info" preferences
 * file. insertpasswordmail writes the password and recovery text together, and insertpassword
 * writes the password alone. SetAppLock writes the lock flag, and saveRemindertype writes the
 * reminder label and number. Each getter reads its key back with a fixed fallback, and writes use
 * commit, so they reach disk before the method returns.
 */
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

public class SavedSharedPrefrence {

	/**
	 * Stores secretnumber under "recovery", the key that both getSecretNumber and getEmail read.
	 */
	public void insertpasswordmail(Activity homeActivity, String secretnumber,
			String password) {
		SharedPreferences pref = homeActivity.getSharedPreferences("Info",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("recovery", secretnumber);
		editor.putString("password", password);
		editor.commit();

	}

	public void insertpassword(Activity homeActivity, String password) {
		SharedPreferences pref = homeActivity.getSharedPreferences("Info",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("password", password);
		editor.commit();

	}

	/**
	 * Returns an empty string when nothing has been stored yet.
	 */
	public String getSecretNumber(Activity splashActivity) {
		String secretnumber = "";
		SharedPreferences pref = splashActivity.getSharedPreferences("Info",
				Activity.MODE_PRIVATE);
		secretnumber = pref.getString("recovery", "");
		return secretnumber;
	}

	public String getPassword(Activity secondActivity) {
		String password = "";
		SharedPreferences pref = secondActivity.getSharedPreferences("Info",
				Activity.MODE_PRIVATE);
		password = pref.getString("password", "");
		return password;
	}

	public int getAppLock(Activity secondActivity) {
		int lockvalue;
		SharedPreferences pref = secondActivity.getSharedPreferences("Info",
				Activity.MODE_PRIVATE);
		// Returns 0 until SetAppLock has stored a value.
		lockvalue = pref.getInt("lockappvalue", 0);
		return lockvalue;
	}

	public void SetAppLock(FragmentActivity fragmentActivity, int intValue) {
		SharedPreferences pref = fragmentActivity.getSharedPreferences("Info",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("lockappvalue", intValue);
		editor.commit();
	}

	public String getEmail(Activity secondActivity) {
		String email = "";
		SharedPreferences pref = secondActivity.getSharedPreferences("Info",
				Activity.MODE_PRIVATE);
		// Reads the "recovery" key, so it returns exactly what getSecretNumber returns.
		email = pref.getString("recovery", "");
		return email;
	}

	public void saveRemindertype(FragmentActivity fragmentActivity,
			String value, int remindtypeint) {
		SharedPreferences pref = fragmentActivity.getSharedPreferences("Info",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("remindertypeint", remindtypeint);
		editor.putString("remindervalue", value);
		editor.commit();

	}
	public String getRemindertypevalue(Context context) {
		String remindervalue = "";
		SharedPreferences pref = context.getSharedPreferences("Info",
				Activity.MODE_PRIVATE);
		// Falls back to "Alert" until saveRemindertype has run; the label and the number are
		// written together but read by separate getters.
		remindervalue = pref.getString("remindervalue", "Alert");
		return remindervalue;
	}
	
	public int getRemindertypeint(Context context) {
		int remindertypeint;
		SharedPreferences pref = context.getSharedPreferences("Info",
				Activity.MODE_PRIVATE);
		// Falls back to 1 when no reminder type has been saved.
		remindertypeint = pref.getInt("remindertypeint", 1);
		return remindertypeint;
	}

}
