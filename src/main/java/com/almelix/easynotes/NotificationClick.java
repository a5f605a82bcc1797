/*
 * Shows a reminder popup filled from the "content" and "datetime" intent extras, with one button
 * to close it and one to open the matching note. onCreate opens a DatabaseHandler that stays open
 * until onDestroy closes it. The detail button reloads the notes stored under the datetime value
 * through loadTask. A locked note is routed through ShowLockPasswordDialog first. The note then
 * opens in either the notes or the checklist screen, which gets the datetime value as its "id"
 * extra.
 */
package com.almelix.easynotes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.database.DatabaseHandler;
import com.entity.ShowDataEntity;
import com.utils.SavedSharedPrefrence;

import java.io.IOException;
import java.util.ArrayList;

public class NotificationClick extends Activity{

	TextView txt_detailtext,txtx_notclicktime;
	Button btn_notifi_close,btn_notifi_detail;
	/**
	 * Replaced on every loadTask call; the handlers read only element 0, so they need
	 * ShowNotes_OnId to return at least one row for the datetime.
	 */
	ArrayList<ShowDataEntity> listdata = new ArrayList<ShowDataEntity>();
	DatabaseHandler databaseHandler;
	/**
	 * Lookup key for the database and the value forwarded to the next screen; the "id" extra is
	 * kept separately in id.
	 */
	String datetime;
	String id;
	Dialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Must come before setContentView, because Android rejects window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Taps outside the window do not finish the activity, so only the two buttons (or Back)
		// close the popup.
		setFinishOnTouchOutside(false);
		setContentView(R.layout.notificationclick);
		
		txtx_notclicktime = (TextView) findViewById(R.id.txtx_notclicktime);
		txt_detailtext = (TextView) findViewById(R.id.txt_detailtext);
		btn_notifi_detail  = (Button) findViewById(R.id.btn_notifi_detail);
		btn_notifi_close  = (Button) findViewById(R.id.btn_notifi_close);
		
		Intent in = getIntent();
		String content = in.getStringExtra("content");
		datetime = in.getStringExtra("datetime");
	    id = in.getStringExtra("id");
		
		// Concatenating with an empty string shows a missing extra as the text "null" instead of
		// passing null to setText.
		txt_detailtext.setText(""+content);
		txtx_notclicktime.setText(""+datetime);
		
		try 
		{
			 // createdatabase has to run before opendatabase; an IOException here becomes an Error
			 // that stops the activity from starting.
			 databaseHandler = new DatabaseHandler(this);
			 databaseHandler.createdatabase();
		} 
		catch (IOException e) 
		{
		throw new Error("Unable to create database");
		}
		try 
		{
			databaseHandler.opendatabase();
		} 
		catch (SQLException sqle)
		{
			throw sqle;
		}
		
		btn_notifi_close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});
		
		btn_notifi_detail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				loadTask();
				// A lock status of "1" sends the user through the password dialog; any other value
				// skips it. Notes type "notes" opens the notes screen, and every other type opens
				// the checklist screen.
				if(listdata.get(0).getLockstatus().equals("1"))
				{
					ShowLockPasswordDialog(0);
				}
				else
				{
					if(listdata.get(0).getNotestype().equals("notes"))
					{
						Intent in = new Intent(NotificationClick.this,Notification_NotesActivity.class);
						// The extra is named "id" but carries the datetime string, the same key
						// loadTask searched with.
						in.putExtra("id", datetime);
				   	    startActivity(in);
					    // Finishing removes the popup, so Back from the opened note does not
					    // return to it.
					    finish();
					}
					else
					{
						Intent in = new Intent(NotificationClick.this,Notification_CheckListActivity.class);
						in.putExtra("id", datetime);
				   	    startActivity(in);
					    finish();
						
					}
				}
			}
		});
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// Releases the handler that onCreate opened.
		databaseHandler.close();
	}
	
	@SuppressLint("NewApi")
	protected void ShowChangPassword(String pass) {
		AlertDialog.Builder alertDialogBuilder;
		
		
    		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
    			alertDialogBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
    		}
        	 else{
        		 alertDialogBuilder = new AlertDialog.Builder(this);
        	 }
		
		alertDialogBuilder.setTitle("Success!!");
	 
			// set dialog message
			alertDialogBuilder
				.setMessage("Password Change Successfully.Your Password is: "+pass)
				.setCancelable(false)
				.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) 
					{
						dialog.dismiss();
					}
				  });
	 
				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();
	 
				// show it
				alertDialog.show();
		
	}
	
	protected void loadTask() 
	  {
		  // Queries by datetime rather than by the id extra, and overwrites listdata with the
		  // result.
		  listdata = databaseHandler.ShowNotes_OnId(datetime);
	  }
	
	protected void ShowLockPasswordDialog(int positionk) 
	{
		dialog  = new Dialog(this);
		
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.password_dialog);
		// Sets the enter and exit animation from the DialogAnimation style on the dialog's window
		// attributes.
		dialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation;
        dialog.setCancelable(false);
        dialog.show();
        
        final Button check_dialog_ok = (Button) dialog.findViewById(R.id.edit_lockenterpassok);
        final EditText edit_lockenterpass = (EditText) dialog.findViewById(R.id.edit_lockenterpass);
    	Button check_dialog_cancel = (Button) dialog.findViewById(R.id.edit_lockenterpasscancel);
    	
    	check_dialog_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

					SavedSharedPrefrence pref = new SavedSharedPrefrence();
					String password = pref.getPassword(NotificationClick.this);
					
					if(edit_lockenterpass.getText().toString().equals(password))
					{
						dialog.dismiss();
						finish();
						if(listdata.get(0).getNotestype().equals("notes"))
						{
							Intent in = new Intent(NotificationClick.this,Notification_NotesActivity.class);
							in.putExtra("id", datetime);
					   	    startActivity(in);
						    finish();
						}
						else
						{
							Intent in = new Intent(NotificationClick.this,Notification_CheckListActivity.class);
							in.putExtra("id", datetime);
					   	    startActivity(in);
						    finish();	
						}
					}
					else
					{
						Toast.makeText(NotificationClick.this, "Wrong Password", Toast.LENGTH_LONG).show();
					}
			}
		});
    	
    	check_dialog_cancel.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
			}
		});
		
	}
	
	
	
	
}
