/*
 * Re-registers reminder alarms after the device finishes booting, since alarms set with
 * AlarmManager do not survive a restart. It makes sure the database exists, opens it, reads every
 * stored reminder row and turns each row's date and time strings into a Calendar. For each row
 * whose time is still ahead of the clock, it sets an RTC_WAKEUP alarm whose broadcast goes to
 * SampleAlarmReceiver, carrying the reminder's content, id, date id and a fixed category. The
 * database is closed once the whole list has been processed.
 */
package com.almelix.easynotes;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.util.Log;

import com.database.DatabaseHandler;
import com.entity.ShowDataEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

public class AutoStartReceiver extends BroadcastReceiver {

	DatabaseHandler databaseHandler;
	ArrayList<ShowDataEntity> listentity;
	SampleAlarmReceiver alarm = new SampleAlarmReceiver();

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("Switch11", "OFF");
		// Only the boot-completed broadcast does any work, and it is the only case that touches
		// the database.
		if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			Log.d("Switch", "OFF");
			try {
				databaseHandler = new DatabaseHandler(context);
				databaseHandler.createdatabase();

			} catch (IOException e) {

				// A failure to create the database becomes an Error, so nothing after this point
				// runs for this broadcast.
				throw new Error("Unable to create database");
			}

			try {

				databaseHandler.opendatabase();

			} catch (SQLException sqle) {
				throw sqle;

			}
			// Each row has its own catch, so a row that fails to parse is skipped and the rows
			// after it are still scheduled.
			try {
				// If reading the list throws, the outer catch prints the trace and skips the loop,
				// but the database is still closed below.
				listentity = databaseHandler.ShowAllReminderData();
				for (int i = 0; i < listentity.size(); i++) {
				try {

					Log.d("Jordan", "AA " + listentity.get(i).getCategory());

					Log.d("Jordan1", "AA " + listentity.get(i).getContent());

					Log.d("Jordan2", "AA " + listentity.get(i).getDescription());

					String reminderdate = listentity.get(i).getReminderdate();
					String remindertime = listentity.get(i).getRemindertime();
					String[] splits = remindertime.split(":");
					// The date string is split as year-month-day and the time string as
					// hour:minute, with spaces removed from each part, so " 09 : 30" gives hour 9
					// and minute 30; a string with too few parts throws here, and only that row is
					// skipped.
					String[] splitsdate = reminderdate.split("-");

					String years = splitsdate[0].replace(" ", "");
					String months = splitsdate[1].replace(" ", "");
					String dates = splitsdate[2].replace(" ", "");

					String hours = splits[0].replace(" ", "");
					String minutes = splits[1].replace(" ", "");

					int year = Integer.parseInt(years);
					// Calendar months start at zero, so a stored month of 3 becomes 2, which
					// Calendar reads as March.
					int month = Integer.parseInt(months) - 1;
					int date = Integer.parseInt(dates);

					int hour = Integer.parseInt(hours);
					int minute = Integer.parseInt(minutes);
					
					
					Log.d("year", "AA " + year);
					Log.d("month", "AA " + month);
					Log.d("date", "AA " + date);
					Log.d("hour", "AA " + hour);
					Log.d("minute", "AA " + minute);

					AlarmManager objAlarmManager = (AlarmManager) context
							.getSystemService(Context.ALARM_SERVICE);
					// The calendar starts at the current instant, so every field not set below
					// keeps today's value.
					Calendar objCalendar = Calendar.getInstance();

					// Set ring time
					
						objCalendar.set(Calendar.YEAR, year);
						objCalendar.set(Calendar.MONTH, month);
						objCalendar.set(Calendar.DAY_OF_MONTH, date);
						objCalendar.set(Calendar.HOUR_OF_DAY, hour);
						objCalendar.set(Calendar.MINUTE, minute);
						objCalendar.set(Calendar.SECOND, 0);
						// Seconds and milliseconds are cleared so the alarm fires at the start of
						// the stored minute rather than at whatever second the device booted.
						objCalendar.set(Calendar.MILLISECOND, 0);
					
					// The reminder id is used as the PendingIntent request code. PendingIntent
					// matching ignores extras, so this code is what keeps each reminder's alarm
					// separate.
					int id = Integer.parseInt(listentity.get(i).getReminderid());

					Log.d("idd", "AA " + id);
					// Set AlarmReceiver class
					Intent alamShowIntent = new Intent(context,
							SampleAlarmReceiver.class);
					// Set alarm msg string
					
					alamShowIntent.putExtra("content", ""
							+ listentity.get(i).getContent());
					
					alamShowIntent.putExtra("id", "" + id);
					alamShowIntent.putExtra("datetime",
							""+listentity.get(i).getDateid());
					alamShowIntent.putExtra("category", "time_remind");
					PendingIntent alarmPendingIntent = PendingIntent
							.getBroadcast(context, id, alamShowIntent, 0);
					Calendar systemcalender = Calendar.getInstance();
					long systemtimesinmillisecond = systemcalender
							.getTimeInMillis();
					long calendertimeinmsec = objCalendar.getTimeInMillis();
					// Only schedule reminders that are still in the future
					if (calendertimeinmsec > systemtimesinmillisecond) {
						objAlarmManager.set(AlarmManager.RTC_WAKEUP,
								objCalendar.getTimeInMillis(), alarmPendingIntent);
					}

				} catch (Exception ex) {
					ex.printStackTrace();
				}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			databaseHandler.close();

		}
	}

}
