/*
 * Helpers for checking an email text, parsing a date-time text and picking a time or a day on
 * wheel widgets. Timepick builds a dialog with hour and minute wheels. When Set is pressed, it
 * joins the given date text with a zero-padded HH:mm made by setPadding, passes the result to
 * convertDate and keeps it in the static pickedDateTime. updateDays resizes a day wheel to the
 * length of the month chosen on the year and month wheels.
 */
package com.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.adapter.DateNumericAdapter;
import com.almelix.easynotes.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

@SuppressLint("NewApi")
public class FunctionsValue {

	/**
	 * Shared by every Timepick dialog; holds the last date,time text confirmed with Set and stays
	 * null until the first confirmation.
	 */
	static String pickedDateTime;

	public static boolean checkEmail(String email) {
		Pattern pattern;
		Matcher matcher;
		// matches() needs the whole string to fit: some text, an at sign, some text, a dot and a
		// run of lowercase letters at the end, so an uppercase ending fails.
		pattern = Pattern.compile(".+@.+\\.[a-z]+");
		matcher = pattern.matcher(email);
		return matcher.matches();
	}

	public static Date convertDate(String dateText) {
		Date newDate = null;
		SimpleDateFormat format;
		// Turns the "date,time" text that Timepick builds into "date time" so it fits the pattern
		// below; a null dateText throws here, before the try.
		String getNewStartDate = dateText.replace(",", " ");
		Log.d("date ", "old>>" + dateText);
		Log.d("date ", "new>>" + getNewStartDate);
		try {
			// Month names are parsed in the device's default locale; on a parse failure the
			// exception is printed and null is returned.
			format = new SimpleDateFormat("MMM dd yyyy HH:mm");
			newDate = format.parse(getNewStartDate);

		} catch (Exception e) {
			e.printStackTrace();
		}

		Log.d("date ", "newDATE>>" + newDate);
		return newDate;
	}

	public static void Timepick(final Context context, int curHours,
			int curMinutes, final String date, final String finaltime) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.time_picker_layout, null);

		final WheelView hours = (WheelView) view.findViewById(R.id.hours);
		// Items start at 0, so an item index equals the hour it shows and curHours can be passed
		// straight to setCurrentItem; the same holds for minutes.
		hours.setViewAdapter(new NumericWheelAdapter(context, 0, 23));
		hours.setCyclic(true);
		hours.setCurrentItem(curHours, false);

		final WheelView mins = (WheelView) view.findViewById(R.id.minutes);
		mins.setViewAdapter(new NumericWheelAdapter(context, 0, 59));
		mins.setCyclic(true);
		mins.setCurrentItem(curMinutes, false);

		final AlertDialog.Builder alert;
		// The constructor taking the dark Holo theme exists only from API 11, so older devices get
		// the default theme.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			alert = new AlertDialog.Builder(context,
					AlertDialog.THEME_HOLO_DARK);
		} else {
			alert = new AlertDialog.Builder(context);
		}
		alert.setMessage("Select Time");
		alert.setView(view);
		alert.setPositiveButton("Set", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				String hour = setPadding((hours.getCurrentItem()));
				String min = setPadding(mins.getCurrentItem());
				String time = hour + ":" + min;

				Log.d("time", "pic>>" + time);
				// Joins with a comma to give the form convertDate expects, e.g. the date text
				// followed by ",09:05" for hour 9 and minute 5.
				String final_dateandtime = date + "," + time;
				Log.d("Final", "11DateTime>>" + final_dateandtime);

				FunctionsValue.convertDate(final_dateandtime);
				pickedDateTime = final_dateandtime;

			}
		});
		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
		alert.create().show();
		// Logs the previously picked value; the dialog has not been answered yet
		Log.d("time", "pic333>>" + pickedDateTime);
	}

	/**
	 * Pads one-digit values with a leading zero: 7 gives "07" and 12 gives "12"; the wheel values
	 * passed here are never negative.
	 */
	protected static String setPadding(int currentItem) {
		String i;
		if (currentItem < 10) {
			i = "0" + currentItem;
		} else {
			i = currentItem + "";
		}
		return i;
	}

	public static void updateDays(Activity activity,
			WheelView year_wheelview, WheelView month_wheelview,
			WheelView day_wheelview) {
		Calendar calendar = Calendar.getInstance();
		// The day is set to 1 before the month changes, so a current day such as 31 cannot roll
		// the calendar into the following month.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// The year wheel index is an offset from the current year, so index 2 means two years
		// ahead; the month index is 0-based, as Calendar.MONTH is.
		calendar.set(Calendar.YEAR,
				calendar.get(Calendar.YEAR) + year_wheelview.getCurrentItem());
		calendar.set(Calendar.MONTH, month_wheelview.getCurrentItem());

		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Because the day was set to 1 above, the last argument here is always 0.
		day_wheelview.setViewAdapter(new DateNumericAdapter(activity, 1,
				maxDays, calendar.get(Calendar.DAY_OF_MONTH) - 1));
		// Keeps the selection inside the new month: going from day 31 to a 28-day February gives
		// min(28, 31) = 28, so index 27 is selected.
		int curDay = Math.min(maxDays, day_wheelview.getCurrentItem() + 1);
		day_wheelview.setCurrentItem(curDay - 1, true);
	}
}
