/*
 * Searches stored notes by typed text, lists the matches and adds an overflow popup to the shared
 * header. onActivityCreated binds the views and opens the database, builds the popup's two menu
 * rows, creates the popup from them, then wires the header button and the search icon. Each search
 * replaces listdata with the handler's result and rebuilds the list adapter. onDestroyView closes
 * the database that was opened at start.
 */
package com.jalmelia.fragment;

import android.content.Intent;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.adapter.NotesAdapter;
import com.database.DatabaseHandler;
import com.entity.ShowDataEntity;
import com.almelix.easynotes.MainActivity;
import com.almelix.easynotes.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFragment extends Fragment{
	DatabaseHandler databaseHandler;
	ListView list_show_notes;
	ImageView img_searchnow;
	EditText edit_searchnote;
	/**
	 * Each search replaces this list outright instead of adding to it, and NotesAdapter receives
	 * it together with the mode string "notes".
	 */
	ArrayList<ShowDataEntity> listdata = new ArrayList<ShowDataEntity>();
	NotesAdapter adp;


	private ImageButton ibOperationMore;
	private PopupWindow pwMyPopWindow;
	private ListView lvPopupList;
	/**
	 * Multiplier in the popup height formula in iniPopupWindow, matching the two menu rows built
	 * in iniData.
	 */
	private int NUM_OF_VISIBLE_LIST_ROWS = 2;
	List<Map<String, String>> moreList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.search, container, false);
	}
	public static Fragment newInstance() {
		return new SearchFragment();
	}
	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		MainActivity.setTitle("Search");
		// Order matters: InitUi must run first because the listeners use its views and
		// databaseHandler, and iniData must run before iniPopupWindow because the popup adapter
		// reads moreList.
		InitUi();
		iniData();
		iniPopupWindow();
		InitAction();
	}
	@Override public void onDestroyView() {
		// Pairs with the open in InitUi, since a new handler is created on each onActivityCreated.
		databaseHandler.close();
		super.onDestroyView();
	}
	private void InitAction() {
		MainActivity.getHeader().getAddbutton().setVisibility(View.VISIBLE);
		MainActivity.getHeader().getAddbutton().setBackgroundResource(R.drawable.ic_action_overflow);
		MainActivity.getHeader().getAddbutton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The same header button toggles the popup, so a second tap dismisses it.
				if (pwMyPopWindow.isShowing()) {
					pwMyPopWindow.dismiss();
				} else {
					pwMyPopWindow.showAsDropDown(MainActivity.getHeader().getAddbutton());
				}
			}
		});
		MainActivity.getHeader().getHeader_Second_Button().setVisibility(View.GONE);

		img_searchnow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String searchvalue = edit_searchnote.getText().toString();
				// Empty input is ignored, which leaves the previous results on screen.
				if(!searchvalue.equals("")){
					listdata = databaseHandler.SearchNotesTrash(searchvalue);
					Showdata();
				}
				
			}
		});
	}
	private void Showdata() {
		// A zero-size result detaches the adapter, so the list shows nothing instead of stale
		// rows.
		if(listdata.size() == 0){
			list_show_notes.setAdapter(null);
		}else{
			adp=new NotesAdapter(getActivity(), listdata,"notes");
			list_show_notes.setAdapter(adp);
		}

	}

	private void InitUi() {
		// Lookups go through the activity's view tree, which by onActivityCreated already holds
		// this fragment's inflated search layout.
		list_show_notes = (ListView) getActivity().findViewById(R.id.listview_search);
		list_show_notes.setVisibility(View.VISIBLE);
		img_searchnow = (ImageView) getActivity().findViewById(R.id.img_searchnow);
		edit_searchnote = (EditText) getActivity().findViewById(R.id.edit_searchnote);

		try {
			databaseHandler=new DatabaseHandler(getActivity());
			databaseHandler.createdatabase();
		} catch (IOException ioe) {
			// A failed create becomes an Error, which stops setup instead of letting it continue
			// without a database.
			throw new Error("Unable to create database");
		}
		try {
			databaseHandler.opendatabase();
		}catch(SQLException sqle){
			throw sqle;
		}
	}
	private void iniData() {
		moreList = new ArrayList<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();

		// share_key is the only column the popup's SimpleAdapter maps onto tv_list_item, and the
		// order of rows here fixes the positions handled in onItemClick.
		map.put("share_key", "Rate Us");
		moreList.add(map);

		map = new HashMap<String, String>();
		map.put("share_key", "Settings");
		moreList.add(map);
		
	}

	private void iniPopupWindow() {
		View viewPopUpWindow = LayoutInflater.from(getActivity()).inflate(R.layout.task_detail_popupwindow, null);
		lvPopupList = (ListView) viewPopUpWindow.findViewById(R.id.lv_popup_list);
		pwMyPopWindow = new PopupWindow(viewPopUpWindow);
		pwMyPopWindow.setFocusable(true);

		lvPopupList.setAdapter(new SimpleAdapter(getActivity(), moreList, R.layout.list_item_popupwindow, new String[] { "share_key" }, new int[] { R.id.tv_list_item }));

		lvPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Toast.makeText(getActivity(), moreList.get(position).get("share_key"), Toast.LENGTH_LONG).show();
				pwMyPopWindow.dismiss();

				// Position 0 is the first row built in iniData and opens the store page, while
				// position 1 pushes SettingsFragment onto the back stack.
				if(position==0){
					Intent intentn = new Intent( Intent.ACTION_VIEW );
					intentn.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.almelix.easynotes"));
					startActivity(intentn);
				}
				if(position==1){
					MainActivity.goToFragmentWithBackStack(new SettingsFragment());
				}
			}
		});

		lvPopupList.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);// 计算PopupWindow使用尺寸
		pwMyPopWindow.setWidth(lvPopupList.getMeasuredWidth());
		// Height is one measured row plus 27, times the row count: for a 40 px row, (40 + 27) * 2
		// = 134 px.
		pwMyPopWindow.setHeight(( lvPopupList.getMeasuredHeight()+27 )* NUM_OF_VISIBLE_LIST_ROWS);

		pwMyPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_popupwindow));
		pwMyPopWindow.setOutsideTouchable(true);// 设置允许在外点击消失  
	}

}
