/*
 * Lists saved notes from the local database, lets the user re-sort them by date or by text, and
 * offers a menu for adding a note or a checklist. onActivityCreated builds the two menu lists,
 * then the two popup windows that show them, and loads a banner ad. It also binds the header's two
 * shared buttons to toggle those popups and finally opens the database in InitAction. onResume
 * reloads every note through loadTask and Showdata, which rebuilds the adapter; sorting reorders
 * listdata in place and calls Showdata again. onDestroyView closes the database, so the next
 * reload needs a fresh onActivityCreated first.
 */
package com.jalmelia.fragment;

import android.content.Context;
import android.database.SQLException;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.NotesAdapter;
import com.database.DatabaseHandler;
import com.entity.ShowDataEntity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.almelix.easynotes.MainActivity;
import com.almelix.easynotes.R;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotesFragment extends Fragment{
	
	
	 public static String TAG = FirstFragment.class.getName();
	 
	 String category,type,mydateid;
	 /**
	  * Public and static, so the latest adapter is reachable from other classes. Showdata replaces
	  * it on each non-empty load.
	  */
	 public static NotesAdapter adp;
	 ListView list_show_notes;
	 /**
	  * Starts empty and is replaced by the list ShowAllNotes returns; both comparators sort this
	  * same list in place.
	  */
	 ArrayList<ShowDataEntity> listdata = new ArrayList<ShowDataEntity>();
	 /**
	  * Created and opened in InitAction and closed in onDestroyView; loadTask depends on it being
	  * open.
	  */
	 DatabaseHandler databaseHandler;
	 public static Fragment newInstance() {
			return new NotesFragment();
		}
	 Button btn_save_notes;
	 int categorypos = 0;
		int typepos = 0;
		String[] strarycat;
		String[] strarytype;
		Spinner spinnercat_search,spinnertype_search ;
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	        return inflater.inflate(R.layout.notes, container, false);
	    }

	    private boolean searchCheck;
		private TextView txtFragmentRoute;
		private ListView lvPopupList,lvPopupList_second;
		private PopupWindow pwMyPopWindow,pwMyPopWindow_second;
		private ImageButton ibOperationMore,ibOperationMore_second;
		/**
		 * Row count used as a multiplier on each popup list's measured height when the popup is
		 * sized.
		 */
		private int NUM_OF_VISIBLE_LIST_ROWS = 2,NUM_OF_VISIBLE_LIST_ROWS_second = 2;
		/**
		 * Menu rows for the two popups. Each row is a map with one share_key entry, which
		 * SimpleAdapter shows in tv_list_item.
		 */
		List<Map<String, String>> moreList,moreList_second ;

	    @Override
	    public void onActivityCreated(Bundle savedInstanceState) {
	        super.onActivityCreated(savedInstanceState);
	        
	        InitUi();
	        
	        MainActivity.setTitle("Notes");
	      
	        // Must run before the popup setup, because each popup's SimpleAdapter is built from
	        // the lists this creates.
	        iniData();
	        iniPopupWindow();
	        iniPopupWindow_second();
	        
	        // Needs n_adViewnn in the notes layout; a missing view gives null and loadAd throws.
	        AdView adView = (AdView)getActivity().findViewById(R.id.n_adViewnn);
	         AdRequest adRequestn = new AdRequest.Builder().build();
	         adView.loadAd(adRequestn);
	         
	         MainActivity.getHeader().getAddbutton().setVisibility(View.VISIBLE);
	         // The header buttons are shared with other screens, so their visibility, icon and
	         // listener are all set again here.
	         MainActivity.getHeader().getAddbutton().setBackgroundResource(R.drawable.ic_action_overflow);
	         
	         MainActivity.getHeader().getAddbutton().setOnClickListener(new View.OnClickListener() {
	        	 public void onClick(View v) {
	 				// Toggles the sort menu: a tap while it is showing closes it, otherwise it
	 				// drops down under the header button.
	 				if (pwMyPopWindow.isShowing()) {
	 					pwMyPopWindow.dismiss();
	 				} else {
	 					pwMyPopWindow.showAsDropDown(MainActivity.getHeader().getAddbutton());
	 				}
	 			}
	 		});
	         
	         MainActivity.getHeader().getHeader_Second_Button().setVisibility(View.VISIBLE);
	         MainActivity.getHeader().getHeader_Second_Button().setBackgroundResource(R.drawable.ic_action_add);
	         
	         MainActivity.getHeader().getHeader_Second_Button().setOnClickListener(new View.OnClickListener() {
	        	 public void onClick(View v) {
	 				if (pwMyPopWindow_second.isShowing()) {
	 					pwMyPopWindow_second.dismiss();
	 				} else {
	 					pwMyPopWindow_second.showAsDropDown(MainActivity.getHeader().getHeader_Second_Button());
	 				}
	 			}
	 		});
	         // Runs last; onResume, which comes after onActivityCreated, queries the database this
	         // opens.
	         InitAction();
	    }
	    private void InitUi() {
			
		}
		 private void InitAction() {
			 
			 list_show_notes = (ListView)getActivity().findViewById(R.id.n_list_show_notes);
			 
			 list_show_notes.setVisibility(View.VISIBLE);
			 try {
		            // An IOException from createdatabase is rethrown as an unchecked Error, which
		            // stops the fragment from starting.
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
	       
	       category="Car";
	       type = "Payable";
	       
	           categorypos=0;
	           typepos=0;

	           // Current time in the default locale's date-time format, the same format
	           // DateComparator parses.
	           mydateid=DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime());
			 
		}
	
	 protected void loadTask() {

			
			// Replaces listdata wholesale, so any earlier sort order is lost on each resume.
			listdata =databaseHandler.ShowAllNotes();
	
			Showdata();

		}
	    
	    private void Showdata(){
			// An empty list clears the adapter instead of building a NotesAdapter with no rows.
			// Otherwise a new adapter is built each time, after a sort as well.
			if (listdata.size() == 0) {
				list_show_notes.setAdapter(null);
			} else {
				adp = new NotesAdapter(getActivity(), listdata,"notes");
				list_show_notes.setAdapter(adp);
			}
		}
	    
	    @Override
	    public void onResume(){
	    	super.onResume();
	    	 loadTask();
	    }
	    
	    @Override
	    public void onDestroyView(){
	    	// Closed together with the view, because InitAction reopens it each time the view's
	    	// activity-created callback runs.
	    	databaseHandler.close();
	    	super.onDestroyView();
	    }
	    
private void iniData() {
		
		// The click handlers switch on row order: in the first list 0 is Date and 1 is Title, and
		// in the second list 0 is Notes and 1 is Checklist.
		moreList = new ArrayList<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("share_key", "Date");
		moreList.add(map);
		Map<String, String> map1 = new HashMap<String, String>();
		map1.put("share_key", "Title");
		moreList.add(map1);
		
		moreList_second = new ArrayList<Map<String, String>>();
		Map<String, String> map_second = new HashMap<String, String>();
		map_second.put("share_key", "Notes");
		moreList_second.add(map_second);
		Map<String, String> map_second1 = new HashMap<String, String>();
		map_second1.put("share_key", "Checklist");
		moreList_second.add(map_second1);
		
	}
	
	private void iniPopupWindow() {

		LayoutInflater mLayoutInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = mLayoutInflater.inflate(
				R.layout.task_detail_popupwindow, null);

		lvPopupList = (ListView) layout.findViewById(R.id.lv_popup_list);
		// Focusable, so the popup takes touches and back presses while shown. Together with
		// setOutsideTouchable and the background set below, a tap outside dismisses it.
		pwMyPopWindow = new PopupWindow(layout);
		pwMyPopWindow.setFocusable(true);

		SimpleAdapter adapter = new SimpleAdapter(getActivity(),
				moreList, R.layout.list_item_popupwindow, new String[] { "share_key" },
				new int[] { R.id.tv_list_item });

		lvPopupList.setAdapter(adapter);
		
		lvPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Shows the picked label as a toast and closes the menu before sorting.
					Toast.makeText(getActivity(), 
						     moreList.get(position).get("share_key"), 
						     Toast.LENGTH_LONG).show();
					pwMyPopWindow.dismiss();
					// Date sorts with DateComparator and Title sorts by note content. Any
					// exception, such as a date parse failure, is printed and Showdata is skipped.
					if(position==0)
					{
						try{
				  			   
					  			Collections.sort(listdata,new DateComparator());
					  			Showdata();
					  		}
					  		catch (Exception e) {
							   
							   e.printStackTrace();
						   }
					}
					if(position==1)
					{
						try{
				  			   
				  			Collections.sort(listdata,new ContentComparator());
				  			Showdata();
				  		}
				  		catch (Exception e) {
						   
						   e.printStackTrace();
					   }
					}
				}
			});

		// Measuring with UNSPECIFIED lets the list report its natural size. The height is
		// (measured height + 27) times the row count; a 40 px measurement gives (40 + 27) * 2 =
		// 134 px.
		lvPopupList.measure(View.MeasureSpec.UNSPECIFIED,
				View.MeasureSpec.UNSPECIFIED);

		pwMyPopWindow.setWidth(lvPopupList.getMeasuredWidth());
		pwMyPopWindow.setHeight((lvPopupList.getMeasuredHeight() + 27)
				* NUM_OF_VISIBLE_LIST_ROWS);

		pwMyPopWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bg_popupwindow));
		pwMyPopWindow.setOutsideTouchable(true);
	
	}


	private void iniPopupWindow_second() {

		LayoutInflater mLayoutInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = mLayoutInflater.inflate(
				R.layout.task_detail_popupwindow, null);

		lvPopupList_second = (ListView) layout.findViewById(R.id.lv_popup_list);
		pwMyPopWindow_second = new PopupWindow(layout);
		pwMyPopWindow_second.setFocusable(true);

		SimpleAdapter adapter = new SimpleAdapter(getActivity(),
				moreList_second, R.layout.list_item_popupwindow, new String[] { "share_key" },
				new int[] { R.id.tv_list_item });

		lvPopupList_second.setAdapter(adapter);
		
		lvPopupList_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each choice dismisses the popup first and then hands a new editor screen to
				// MainActivity.goToFragmentWithBackStack: Notes opens the note editor and
				// Checklist opens the checklist editor.
				if(position==0)
				{
					pwMyPopWindow_second.dismiss();
					MainActivity.goToFragmentWithBackStack(new AddNotesFragmentActivity());
				}
					
				if(position==1)
				{
					pwMyPopWindow_second.dismiss();
					MainActivity.goToFragmentWithBackStack(new AddCheckListFragmentActivity());
				}
				}
			});

		lvPopupList_second.measure(View.MeasureSpec.UNSPECIFIED,
				View.MeasureSpec.UNSPECIFIED);

		// Sized the same way as the first popup, using its own row count.
		pwMyPopWindow_second.setWidth(lvPopupList_second.getMeasuredWidth());
		pwMyPopWindow_second.setHeight((lvPopupList_second.getMeasuredHeight() + 27)
				* NUM_OF_VISIBLE_LIST_ROWS_second);

		pwMyPopWindow_second.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bg_popupwindow));
		pwMyPopWindow_second.setOutsideTouchable(true);
	
	}
	
	// newest first; the dateid is the DateFormat.getDateTimeInstance() time the note was written at
	class DateComparator implements Comparator<ShowDataEntity>
	 {
	    /**
	     * A parse failure leaves d1 or d2 null, and getTime then throws. Equal dates return 0.
	     */
	    public int compare(ShowDataEntity s1, ShowDataEntity s2)  {
	   // Built for each comparison in the default locale, so stored dateids parse only if they
	   // were written with the same locale and format.
	   DateFormat sdf = DateFormat.getDateTimeInstance();
		Date d1=null,d2=null;
		String dateid1 = s1.getDateid();
		String dateid2 = s2.getDateid();
		try {
			d1 = sdf.parse(dateid1);
			d2 = sdf.parse(dateid2);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The later time sorts first: a note at 10:05 compared with one at 09:30 returns -1, so
		// the 10:05 note comes first.
		if(d1.getTime() >d2.getTime()){
			return -1;
		}else
		return d1.getTime() == d2.getTime() ? 0 : 1;
	  }
	 }
	class ContentComparator implements Comparator<ShowDataEntity>
	 {
	    public int compare(ShowDataEntity s1, ShowDataEntity s2)  {
	    // Uppercasing both strings makes the order ignore case: "apple" and "Banana" compare as
	    // APPLE and BANANA, so "apple" comes first.
	    String content1 = s1.getContent().toUpperCase();
	    String content2 = s2.getContent().toUpperCase();
	 
	    // ascending order
	    return content1.compareTo(content2);
	  }
	 }

}
