/*
 * Lists the notes held in the trash and lets the user empty it in one step. onActivityCreated sets
 * up the header, the ad banner and a popup, then opens the database; onResume, which runs after
 * it, queries the trashed notes and binds them through TrashCanAdapter. The header's add button
 * becomes an empty-trash button. It asks for confirmation, then deletes every trashed note through
 * a second, short-lived database handle. The fragment's own handle stays open until onDestroyView.
 */
package com.jalmelia.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.SQLException;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.TrashCanAdapter;
import com.database.DatabaseHandler;
import com.entity.ShowDataEntity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.almelix.easynotes.MainActivity;
import com.almelix.easynotes.R;

import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrashCanFragment extends Fragment{
	public static String TAG = FirstFragment.class.getName();
	DatabaseHandler databaseHandler;
	String category;
	String type;
	String mydateid;
	int categorypos = 0;
	int typepos = 0;
	private boolean searchCheck;
	private PopupWindow pwMyPopWindow;
	private ListView lvPopupList;
	private int NUM_OF_VISIBLE_LIST_ROWS = 3;
	private ImageButton ibOperationMore;
	// -- popupWindow

	private TextView txtFragmentRoute;
	/**
	 * Three single-entry maps, each under the key share_key, filled by iniData.
	 */
	List<Map<String, String>> moreList;
	ListView list_show_notes;
	/**
	 * Static, so the adapter from the latest loadTask call is shared by every instance; an empty
	 * result leaves the previous adapter here.
	 */
	public static TrashCanAdapter adp;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.notes, container, false);
	}
	public static Fragment newInstance() {
		return new TrashCanFragment();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// init UI / widget component
		InitUi();
		MainActivity.setTitle("Trash Can");
		// --set some data init
		iniData();

		iniPopupWindow();

		
		// The banner is looked up in the activity's view tree, which already contains this
		// fragment's layout by the time onActivityCreated runs.
		AdView adView = (AdView) getActivity().findViewById(R.id.n_adViewnn);
		AdRequest adRequestn = new AdRequest.Builder().build();
		adView.loadAd(adRequestn);
		// init action here
		MainActivity.getHeader().getAddbutton().setVisibility(View.VISIBLE);
		MainActivity.getHeader().getHeader_Second_Button().setVisibility(View.GONE);
		MainActivity.getHeader().getAddbutton().setBackgroundResource(R.drawable.ic_action_delete);
		MainActivity.getHeader().getAddbutton().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				deleteAllTrash(0);
			}
		});
		// The database must be open here, before onResume calls loadTask, which needs both the
		// handle and the list view set up in InitAction.
		InitAction();

	}

	private void InitUi() {
	}

	private void InitAction() {

		list_show_notes = (ListView) getActivity().findViewById(R.id.n_list_show_notes);
		 list_show_notes.setVisibility(View.VISIBLE);
		
		
		
		// // create database
		try {
			// An IOException from createdatabase is rethrown as an unchecked Error, so setup
			// cannot go on without a database.
			databaseHandler = new DatabaseHandler(getActivity());
			databaseHandler.createdatabase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}

		try {
			databaseHandler.opendatabase();
		} catch (SQLException sqle) {
			throw sqle;
		}
		
		category = "Car";
		type = "Payable";
		categorypos = 0;
		typepos = 0;

		// Current date and time, formatted in the default locale's style.
		mydateid = DateFormat.getDateTimeInstance().format(
				Calendar.getInstance().getTime());

		
		
	}
	Spinner spinnercat_search, spinnertype_search;
	String[] strarycat, strarytype;
	Button btn_save_notes;
	/**
	 * An empty query result sets a null adapter, so the list shows no rows instead of the previous
	 * ones.
	 */
	protected void loadTask() {
		listdata = databaseHandler.ShowTrashCanNotes();
		if (listdata.size() == 0) {
			list_show_notes.setAdapter(null);
		} else {
			 adp = new TrashCanAdapter(getActivity(), listdata);
			list_show_notes.setAdapter(adp);
			
			
		}
	}
	
	ArrayList<ShowDataEntity> listdata = new ArrayList<ShowDataEntity>();
	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume makes the list reflect changes made while the fragment was not
		// in front.
		loadTask();
		
		
		
		
	}
	
	@Override
	public void onDestroyView() {
		// Closes the handle opened in onActivityCreated; a new one is opened when the view is
		// created again.
		databaseHandler.close();
		super.onDestroyView();
	}
	
	
	private void iniData() {
		moreList = new ArrayList<Map<String, String>>();
		Map<String, String> map1 = new HashMap<String, String>();
		map1.put("share_key", "Add");
		moreList.add(map1);

		Map<String, String> map2 = new HashMap<String, String>();
		map2.put("share_key", "Delete");
		moreList.add(map2);

		Map<String, String> map3 = new HashMap<String, String>();
		map3.put("share_key", "Share");
		moreList.add(map3);
	}
	
	
	@SuppressWarnings("deprecation")
	private void iniPopupWindow() {
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the popup's size comes from the fixed pixel values set
		// below.
		View layout = inflater.inflate(R.layout.pop_up_trash_can, null);
		pwMyPopWindow = new PopupWindow(layout);
		pwMyPopWindow.setFocusable(true);

		Button popupButton = (Button) layout.findViewById(R.id.btnn_kkpp);
		popupButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Toast.makeText(getActivity(), "clicked",
						Toast.LENGTH_LONG).show();

			}
		});

		pwMyPopWindow.setWidth(150);
		pwMyPopWindow.setHeight(200);

		// The background drawable together with outside touchable lets a tap outside the popup
		// dismiss it; focusable lets it receive key events such as back.
		pwMyPopWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bg_popupwindow));
		pwMyPopWindow.setOutsideTouchable(true);
	}

	@SuppressLint("NewApi")
	protected void deleteAllTrash(final int position) {
		AlertDialog.Builder alert;

		// The themed Builder constructor exists only from Honeycomb on; this check guards it, and
		// the NewApi lint warning is suppressed for that reason.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			alert = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
		} else {
			alert = new AlertDialog.Builder(getActivity());
		}

		alert.setTitle("Delete All Trash Can");
		alert.setMessage("Are you sure to delete All Trash Can?");
		alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				// The field is replaced by an empty list, so the fragment no longer holds the
				// deleted rows.
				listdata = new ArrayList<ShowDataEntity>();
				// // create database
				 DatabaseHandler ad;
				 try {
				 // A separate handle is opened and closed within this click; the fragment's
				 // databaseHandler is neither used nor closed here.
				 ad = new DatabaseHandler(getActivity());
				 ad.createdatabase();
				 } catch (IOException e) {
				 throw new Error("Unable to create database");
				 }
				
				 try {
				 ad.opendatabase();
				 } catch (SQLException sqle) {
				 throw sqle;
				 }
				 // The adapter is detached before the rows are deleted, so the list empties at
				 // once without a reload.
				 list_show_notes.setAdapter(null);
				 ad.deleteAllTrashCan();
				 ad.close();


			}
		});
		alert.setNegativeButton("No", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();

			}
		});
		AlertDialog alertDialog = alert.create();
		alertDialog.show();
	}
	
}
