/*
 * Shows the notes that the database handler returns as favourites in a list, and lets the user
 * reorder them or start a new note from two drop-down popups attached to the shared header's
 * buttons. onActivityCreated builds the popup label lists, then the two popups, wires the header
 * buttons to toggle them, and last opens the database in InitAction. onResume then reloads
 * listdata from the database, and Showdata binds it to the list. A sort chosen from the first
 * popup reorders listdata in place and rebinds it through the same Showdata path, and
 * onDestroyView closes the database handler.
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

public class FavouriteFragment extends Fragment{

	public static String TAG = FirstFragment.class.getName();
	 String[] strarycat;
		String[] strarytype;
	 private boolean searchCheck;
	 private ListView lvPopupList,lvPopupList_second;
	 private PopupWindow pwMyPopWindow,pwMyPopWindow_second;
	 ListView list_show_notes;
	 List<Map<String, String>> moreList;
	List<Map<String, String>> moreList_second;
	 private TextView txtFragmentRoute;
	private ImageButton ibOperationMore,ibOperationMore_second;
	
	DatabaseHandler databaseHandler;
	int categorypos=0,typepos=0;
	/**
	 * Holds the rows currently shown; loadTask replaces it on each resume, and the comparators
	 * sort it in place.
	 */
	ArrayList<ShowDataEntity> listdata= new ArrayList<ShowDataEntity>();
	Spinner spinnercat_search,spinnertype_search;
	Button btn_save_notes;
	 String category,type;
	 /**
	  * Multiplier applied to the measured list height when sizing the sort popup.
	  */
	 private int NUM_OF_VISIBLE_LIST_ROWS = 2;
	 private int NUM_OF_VISIBLE_LIST_ROWS_second=2;
	 /**
	  * Static, so the latest adapter built by Showdata stays reachable from outside this instance
	  * until the next rebuild replaces it.
	  */
	 public static NotesAdapter adp;
	 @Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
	      View v = inflater.inflate(R.layout.notes, container, false);
	
			return v;
		}
	 public static Fragment newInstance() {
			return new FavouriteFragment();
		}
	
	 /**
	  * Set by InitAction to the current date and time, formatted with the default DateFormat
	  * date-time style.
	  */
	 String mydateid;
	 
	 /**
	  * Runs after the activity's views exist, which is why the header buttons, the ad view and the
	  * note list are looked up through getActivity() here rather than in onCreateView.
	  */
	 @Override
	 public void onActivityCreated(Bundle savedInstanceState) {
		 super.onActivityCreated(savedInstanceState);
		 InitUi();
		 MainActivity.setTitle("Favourite");
		 // iniData must run before both popup initialisers, because their SimpleAdapters are built
		 // over moreList and moreList_second.
		 iniData();
			iniPopupWindow();
			iniPopupWindow_second();
					// The ad view is looked up in the activity layout; an ad request is built and
					// loaded each time this fragment's activity is created.
					AdView adView = (AdView) getActivity().findViewById(R.id.n_adViewnn);
					 AdRequest adRequestn = new AdRequest.Builder().build();
					 adView.loadAd(adRequestn);
					 
					 		// The header's add button is repurposed as an overflow icon; each tap
					 		// toggles the sort popup, dismissing it if it is showing and otherwise
					 		// dropping it below the button.
					 		MainActivity.getHeader().getAddbutton().setVisibility(View.VISIBLE);
							MainActivity.getHeader().getAddbutton().setBackgroundResource(R.drawable.ic_action_overflow);
							MainActivity.getHeader().getAddbutton().setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									if (pwMyPopWindow.isShowing()) {
										pwMyPopWindow.dismiss();
									} else {
										pwMyPopWindow.showAsDropDown(MainActivity.getHeader().getAddbutton());
									}
								}
							});
							
							// The header's second button toggles the popup that creates a new note
							// or checklist.
							MainActivity.getHeader().getHeader_Second_Button().setVisibility(View.VISIBLE);
							MainActivity.getHeader().getHeader_Second_Button().setBackgroundResource(R.drawable.ic_action_add);
							MainActivity.getHeader().getHeader_Second_Button().setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									if (pwMyPopWindow_second.isShowing()) {
										pwMyPopWindow_second.dismiss();
									} else {
										pwMyPopWindow_second.showAsDropDown(MainActivity.getHeader().getHeader_Second_Button());
									}
								}
							});
							// Opens the database last; onResume, which runs after this method,
							// depends on databaseHandler being set.
							InitAction();	 
	 }
	 private void InitUi(){
			

		}
	/**
	 * Binds the note list and prepares the database, then resets the category, type and their
	 * positions to their defaults.
	 */
	private void InitAction(){
		
		list_show_notes=(ListView)getActivity().findViewById(R.id.n_list_show_notes);
		list_show_notes.setVisibility(View.VISIBLE);
		
		 // A failure to create the database file is turned into an Error, which ends the
		 // fragment's setup rather than continuing without a database.
		 try {
			 databaseHandler = new DatabaseHandler(getActivity());
			 databaseHandler.createdatabase();
	         }catch (IOException e) {
	                throw new Error("Unable to create database");
	            }
			// Any SQLException raised while opening is rethrown unchanged to the caller.
			try {
				databaseHandler.opendatabase();
	            }catch(SQLException sqle){
	                throw sqle;
	                }
			category="Car";
		 	type="Payable";
		 categorypos=0;
			typepos=0;
			 mydateid = DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime());
		
	}
	 /**
	  * Refetches favourites from the open database each time, so changes made on other screens
	  * appear when the user returns.
	  */
	 protected void loadTask() {
		 
		 listdata=databaseHandler.ShowFavouriteNotes();
			Showdata();
		 
	    }
	  /**
	   * Reloads on every resume, including the first, so the list is filled without a separate
	   * call from onActivityCreated.
	   */
	  @Override
		 public void onResume() {
			 super.onResume();
			 loadTask();
			 
	    }
	  /**
	   * Closes the handler before the view goes; a later onActivityCreated builds a new handler in
	   * InitAction.
	   */
	  @Override
		 public void onDestroyView() {
			 databaseHandler.close();
			 super.onDestroyView();
	    }
		
		
		/**
		 * Each label is stored under "share_key", the key the popup SimpleAdapters map onto the
		 * item TextView; list order sets the click positions, so Date is 0 and Title is 1, and
		 * Notes is 0 and Checklist is 1.
		 */
		private void iniData() {
			moreList = new ArrayList<Map<String, String>>();
			Map<String, String> shareMap = new HashMap<String, String>();
			shareMap.put("share_key", "Date");
			moreList.add(shareMap);
			Map<String, String> shareMap1 = new HashMap<String, String>();
			shareMap1.put("share_key", "Title");
			moreList.add(shareMap1);
			
			moreList_second = new ArrayList<Map<String, String>>();
			Map<String, String> shareMap_second= new HashMap<String, String>();
			shareMap_second.put("share_key", "Notes");
			moreList_second.add(shareMap_second);
			
			Map<String, String> shareMap_second1= new HashMap<String, String>();
			shareMap_second1.put("share_key", "Checklist");
			moreList_second.add(shareMap_second1);
			
		}
	 /**
	  * Builds the sort popup from task_detail_popupwindow, filled with the moreList labels.
	  */
	 private void iniPopupWindow() {
			View contentView = ((LayoutInflater) getActivity().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.task_detail_popupwindow, null);
			lvPopupList = (ListView) contentView.findViewById(R.id.lv_popup_list);
			
			// ListView popup
			pwMyPopWindow = new PopupWindow(contentView);
			// Focusable, so the popup receives touches and key events while it is open.
			pwMyPopWindow.setFocusable(true);
			SimpleAdapter adapter = new SimpleAdapter(getActivity(),
					moreList, R.layout.list_item_popupwindow,
					new String[] { "share_key" },
					new int[] { R.id.tv_list_item });
			lvPopupList.setAdapter(adapter);
			lvPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					
					// Shows the chosen label as a toast, then closes the popup before sorting.
					Toast.makeText(getActivity(),
							moreList.get(position).get("share_key"),
							Toast.LENGTH_LONG).show();
					pwMyPopWindow.dismiss();
					 // Position 0 ("Date") sorts newest first; any exception thrown while sorting
					 // is printed and the list is left as it was.
					 if(position == 0){
										
												try{
														  Collections.sort(listdata, new DateComparator());
														  Showdata();
													}catch(Exception e){
														e.printStackTrace();
													}
								
							}
					 // Position 1 ("Title") sorts by note content, case-insensitively and in
					 // ascending order.
					 if(position == 1){
							
						
									try {
											Collections.sort(listdata, new ContentComparator());
										Showdata();
									} catch (Exception e) {
										e.printStackTrace();
									}
						
								}
					 
				} // onItemClick end
			});
			// ListView end
			lvPopupList.measure(View.MeasureSpec.UNSPECIFIED,
					View.MeasureSpec.UNSPECIFIED);
			// The width comes from an unconstrained measure of the list; the height adds 27 to the
			// measured height and multiplies by the row count, so a measured height of 40 with 2
			// rows gives (40 + 27) * 2 = 134 pixels.
			pwMyPopWindow.setWidth(lvPopupList.getMeasuredWidth());
			pwMyPopWindow.setHeight((lvPopupList.getMeasuredHeight() + 27)
					* NUM_OF_VISIBLE_LIST_ROWS);
			// A background drawable is set here together with setOutsideTouchable, so a touch
			// outside the popup closes it.
			pwMyPopWindow.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bg_popupwindow));
			pwMyPopWindow.setOutsideTouchable(true);
		} // iniPopupWindow end
        /**
         * Binds listdata to the note list; an empty list clears the adapter, and otherwise a new
         * NotesAdapter is built in its "favourite" mode and kept in adp.
         */
        protected void Showdata(){
        	if (listdata.size()==0) {
				list_show_notes.setAdapter(null);
				
					
			}else{
			adp =new NotesAdapter(getActivity(),listdata,"favourite");
			list_show_notes.setAdapter(adp);
			}

        }
		/**
		 * Orders notes newest first by their dateid, the DateFormat.getDateTimeInstance() time each
		 * note was written at.
		 */
		class DateComparator implements Comparator<ShowDataEntity>{

		    /**
		     * Both dateids are parsed with the default date-time format; a later lhs returns -1
		     * and so sorts first, for example 5 March before 1 March.
		     */
		    @Override
		    public int compare(ShowDataEntity lhs, ShowDataEntity rhs) {
				DateFormat sdf = DateFormat.getDateTimeInstance(); 
				Date d1=null;
				Date d2=null;
				String dateid1 =lhs.getDateid(); 
				String dateid2 = rhs.getDateid(); 
			
				try {
					 d1 = sdf.parse(dateid1);
					 d2 = sdf.parse(dateid2);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				return d1.getTime() > d2.getTime() ? -1 : d1.getTime() == d2.getTime() ? 0 : 1;
		    }


		}

		class ContentComparator implements Comparator<ShowDataEntity>
		{
		    /**
		     * Both contents are uppercased first, so "apple" and "Apple" compare as equal and
		     * "banana" follows "Apple".
		     */
		    @Override
		    public int compare(ShowDataEntity lhs, ShowDataEntity rhs) {		 
		      String content1 = lhs.getContent().toUpperCase(); 
		      String content2 = rhs.getContent().toUpperCase(); 
		 
		      //ascending order
		      return content1.compareTo(content2);
		    }

		}
	
		 /**
		  * Builds the create popup the same way as the sort popup, over the moreList_second
		  * labels.
		  */
		 private void iniPopupWindow_second() {
			View contentView = ((LayoutInflater) getActivity().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.task_detail_popupwindow, null);
			lvPopupList_second = (ListView) contentView.findViewById(R.id.lv_popup_list);
			
			// ListView popup
			pwMyPopWindow_second = new PopupWindow(contentView);
			pwMyPopWindow_second.setFocusable(true);
			SimpleAdapter adapter = new SimpleAdapter(getActivity(),
					moreList_second, R.layout.list_item_popupwindow,
					new String[] { "share_key" },
					new int[] { R.id.tv_list_item });
			lvPopupList_second.setAdapter(adapter);
			lvPopupList_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					 // Each choice closes the popup first, then pushes a new add-note fragment
					 // (position 0) or add-checklist fragment (position 1) onto the back stack, so
					 // Back returns to this list.
					 if(position == 0){
						 pwMyPopWindow_second.dismiss();
						 MainActivity.goToFragmentWithBackStack(new AddNotesFragmentActivity());
					 }
					 if(position == 1){
						 pwMyPopWindow_second.dismiss();
						 MainActivity.goToFragmentWithBackStack(new AddCheckListFragmentActivity());
						
								}
				} // onItemClick end
			});
			// ListView end
			lvPopupList_second.measure(View.MeasureSpec.UNSPECIFIED,
					View.MeasureSpec.UNSPECIFIED);
			// Sized with the same formula as the sort popup, using its own row count.
			pwMyPopWindow_second.setWidth(lvPopupList_second.getMeasuredWidth());
			pwMyPopWindow_second.setHeight((lvPopupList_second.getMeasuredHeight() + 27)
					* NUM_OF_VISIBLE_LIST_ROWS_second);
			pwMyPopWindow_second.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bg_popupwindow));
			pwMyPopWindow_second.setOutsideTouchable(true);
		} // iniPopupWindow_second end

}
