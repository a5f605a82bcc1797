/*
 * Shows one note's text in a lined editor, taken from the launching intent's detail extra, with a
 * banner ad on the same screen. onCreate opens the database before reading the extras, and
 * onDestroy closes it again.
 */
package com.jalmelia.fragment;

import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.Spinner;

import com.database.DatabaseHandler;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.almelix.easynotes.R;
import com.utils.LinedEditText;

import java.io.IOException;

public class Notes_Detail_FragmentActivity extends FragmentActivity {
	
	 String category,type,mydateid;
	 
	 DatabaseHandler databaseHandler;
	 Button btn_save_notes;
	 LinedEditText edit_notes;
	 int categorypos = 0;
	 int typepos = 0;
	 String[] strarycat;
	 String[] strarytype;
	 Spinner spinnercat_search,spinnertype_search ;
		 
	 @Override
	 protected void onCreate(Bundle arg0) {
			 
		 super.onCreate(arg0);
	     setContentView(R.layout.notes_detail);
	         
	         try {
		            databaseHandler = new DatabaseHandler(this);
		            databaseHandler.createdatabase();
		        } catch (IOException e) {
		            throw new Error("Unable to create database");
		        }
		         
		        try {
		            databaseHandler.opendatabase();
		        } catch (SQLException sqle) {
		            throw sqle;
		        }
	        
		     	AdView adView = (AdView)findViewById(R.id.adViewnn);
		        AdRequest adRequestn = new AdRequest.Builder().build();
		        adView.loadAd(adRequestn);
		     	
	         // date_id identifies the note; getStringExtra returns null when the extra is absent.
	         Intent in = getIntent();
			 mydateid = in.getStringExtra("date_id");
			
			 edit_notes=(LinedEditText)findViewById(R.id.edit_notes_detail);
			  // Concatenating with an empty string turns a missing detail extra into the literal
			  // text null instead of passing null to setText.
			  edit_notes.setText(""+in.getStringExtra("detail"));
			
			 
	 }

	 @Override
	 protected void onDestroy() {
		 // Closed here to match the open in onCreate.
		 databaseHandler.close();
		 super.onDestroy();
	 }

	}
