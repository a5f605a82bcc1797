/*
 * Handles alarm broadcasts and reacts according to the reminder type stored in
 * SavedSharedPrefrence: it posts a status-bar notification, launches the NotificationClick popup,
 * or does both. onReceive copies the broadcast's extras into fields, and sendNotification then
 * reads them, so it must run after they are set. setAlarm schedules a one-shot broadcast back to
 * this receiver after a delay. cancelAlarm cancels a pending broadcast chosen by its request code.
 */
package com.almelix.easynotes;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.utils.SavedSharedPrefrence;

import java.util.Calendar;

public class SampleAlarmReceiver  extends BroadcastReceiver
{
	String name;
	NotificationCompat.Builder mBuilder;
	PendingIntent contentIntent;
	int emoji;
	int count = 0;
	public static final int NOTIFICATION_ID = 1;
	SharedPreferences prefs;
	SharedPreferences.Editor editorflag;
	public static final String PREFS_FLAG = "MyPrefsFlag";
	String category;
	String content;
	String id;
	int idn;
	String datetime;
	String audio;
	
	private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;
    
	    @Override
	    public void onReceive(Context context, Intent intent) {
	       
	    	
	    	SavedSharedPrefrence pref = new SavedSharedPrefrence();
	    	 
	    	
	    	Toast.makeText(context, "revcv", Toast.LENGTH_LONG).show();
	    	
	    	int remindervalue = pref.getRemindertypeint(context);
	    	
	    	 // category is fixed here, so the "daily_remind" branch is never taken and every
	    	 // broadcast follows the extras path below.
	    	 category = "time_remind";
	    	 
	    	   if (category.equals("daily_remind")) 
	    	   {
	    		   name = "Add New Secret";
	    		  
	    		   sendNotification("" + name,context);
	    	   }
	    	   else 
	    	   {
	    		     content = intent.getStringExtra("content");
	    		     id = intent.getStringExtra("id");
	    			 datetime = intent.getStringExtra("datetime");
	    		 
		    		// Reminder type 0 only notifies, 1 only opens the popup, and 2 does both; any
		    		// other value does nothing.
		    		if(remindervalue == 0)
		    	 	{
		    	 		sendNotification("Today is: " + content,context);
			    	 }
			    	 
		    		if(remindervalue == 1)
			    	 {
		    			Intent in = new Intent(context,NotificationClick.class);
			    		
		    			in.putExtra("content", content);
		    			in.putExtra("id", id);
		    			in.putExtra("datetime", datetime);
		    			// A receiver's context is not an Activity, so starting an activity from it
		    			// needs FLAG_ACTIVITY_NEW_TASK.
		    			in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    		context.startActivity(in);
			    	 }
		    		
		    		if(remindervalue == 2)
			    	 {
		    			Intent in = new Intent(context,NotificationClick.class);
			    		
		    			in.putExtra("content", content);
		    			in.putExtra("id", id);
		    			in.putExtra("datetime", datetime);
		    			in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    		context.startActivity(in);
			    		
			    		sendNotification("Today is: " + content,context);
			    	 }
	    	   }
	    		 
	    }
	    
	
	    private void sendNotification(String msg,Context context) 
	    {
	    	
	    NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	         
	        	// Tapping the notification opens SplashActivity with content and datetime; the id
	        	// is used only as the request and notification code.
	        	Intent intent = new Intent(context, SplashActivity.class);
		    	intent.putExtra("content", content);
		    	intent.putExtra("datetime", datetime);
		    	
		    	// id must be a decimal integer string; a broadcast without one, as setAlarm sends,
		    	// takes NOTIFICATION_ID.
		    	idn = id == null ? NOTIFICATION_ID : Integer.parseInt(id);
		    	
	            // With flags 0, a PendingIntent already existing for the same request code and
	            // target is reused with its old extras. For example, two alarms carrying id "5"
	            // both open with the first alarm's content.
	            contentIntent = PendingIntent.getActivity(context, idn, intent, 0);

	    	    mBuilder = new NotificationCompat.Builder(context)
	    	        .setSmallIcon(R.drawable.notes_logo_75)
	    	        .setContentTitle("Simple Notes")
	    	        .setContentText(msg)
	    	        .setAutoCancel(true);

	    	    mBuilder.setContentIntent(contentIntent);
	    	    // Notifying with the same idn replaces the earlier notification, so two broadcasts
	    	    // without an id both use 1 and only the latest stays visible.
	    	    mNotificationManager.notify(idn, mBuilder.build());
	    }
	    
	    public void setAlarm(Context context,long starttime)
	    {
	    	Log.d("time","AA  "+starttime);
	    	alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
	    	Intent intent = new Intent(context, SampleAlarmReceiver.class);
	    	// The broadcast carries no extras and always uses request code 0, so a new setAlarm
	    	// replaces any earlier one and cancelAlarm(context, 0) matches it.
	    	alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
	    	  
	    	Calendar calendar = Calendar.getInstance();
	    	calendar.setTimeInMillis(System.currentTimeMillis());
	    	
	    	// The delay is measured on the clock since boot, and the alarm wakes the device;
	    	// starttime is in milliseconds, so 60000 fires about one minute later.
	    	alarmMgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, (SystemClock.elapsedRealtime())+starttime,alarmIntent); 
	    	Log.d("set","set");
	   }
	    
	    public void cancelAlarm(Context context,int notifyId) 
	    {
	    	Log.e("DevUser", "Cancel Alarm");
			try
	    	{
				Intent intent = new Intent(context, SampleAlarmReceiver.class);
			    // Matching uses the request code and the intent's target; extras play no part, so
			    // only the code picks which alarm is cancelled.
			    PendingIntent sender = PendingIntent.getBroadcast(context, notifyId, intent, 0);
			    AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			    alarmManager.cancel(sender);   
	    	}
		    catch(Exception e)
			{
				e.printStackTrace();
			}
	    }

}
