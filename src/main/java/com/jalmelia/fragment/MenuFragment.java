/*
 * Left sliding-menu fragment that turns taps on its text entries into content-fragment switches in
 * MainActivity. onActivityCreated finds the entries in the activity's view tree and registers this
 * fragment as their shared click listener. onClick maps each entry's view id to a new instance of
 * the matching fragment and passes it to switchFragment, which hands it to the host activity.
 */
package com.jalmelia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almelix.easynotes.MainActivity;
import com.almelix.easynotes.R;

public class MenuFragment extends Fragment implements View.OnClickListener {
	public static final String TAG = MenuFragment.class.getName();
	private TextView tvPMP,tvExamHistory, tvSavedExam,menu_left_calender,menu_left_easynotes,menu_left_trashcan,menu_left_fav,menu_left_archive,menu_left_settings,menu_left_search,menu_left_favourite;
	

	public static MenuFragment newInstance() {
		return new MenuFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("Quill", "LeftFragment onCreate");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d("Quill", "LeftFragment onCreateView");
		return inflater.inflate(R.layout.menu_left, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d("Quill", "LeftFragment onActivityCreated");
		initView();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Looks the entries up through getActivity() rather than the inflated view, so it needs
	 * onCreateView to have run and the menu to be attached; seven entries get this fragment as
	 * their click listener.
	 */
	private void initView() {
		
		menu_left_trashcan=(TextView) getActivity().findViewById(R.id.menu_left_trashcan);
		menu_left_easynotes=(TextView) getActivity().findViewById(R.id.menu_left_easynotes);
		menu_left_fav=(TextView) getActivity().findViewById(R.id.menu_left_fav);
		menu_left_calender=(TextView) getActivity().findViewById(R.id.menu_left_calender);
		menu_left_archive=(TextView) getActivity().findViewById(R.id.menu_left_archive);
		menu_left_settings=(TextView) getActivity().findViewById(R.id.menu_left_settings);
		menu_left_search=(TextView) getActivity().findViewById(R.id.menu_left_search);
		menu_left_trashcan.setOnClickListener(this);
		menu_left_easynotes.setOnClickListener(this);
		menu_left_fav.setOnClickListener(this);
		menu_left_calender.setOnClickListener(this);
		menu_left_archive.setOnClickListener(this);
		menu_left_settings.setOnClickListener(this);
		menu_left_search.setOnClickListener(this);
	}

	/**
	 * One listener serves every menu entry, telling them apart by view id; an id with no case does
	 * nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_left_easynotes:
			switchFragment(NotesFragment.newInstance());
			break;
		case R.id.menu_left_fav:
			switchFragment(FavouriteFragment.newInstance());
			break;
		case R.id.menu_left_calender:
			switchFragment(CalenderFragmentNew.newInstance());
			break;
		case R.id.menu_left_search:
			switchFragment(SearchFragment.newInstance());
			break;
		case R.id.menu_left_archive:
			switchFragment(ArchiveFragment.newInstance());
			break;
		case R.id.menu_left_settings:
			switchFragment(SettingsFragment.newInstance());
			break;
		case R.id.menu_left_trashcan:
		switchFragment(TrashCanFragment.newInstance());
			break;
		default:
			break;
		}
	}

	/**
	 * Does nothing if the fragment is detached or the host is not a MainActivity; otherwise
	 * MainActivity.switchContent shows the fragment.
	 */
	private void switchFragment(Fragment fragment) {
		if (getActivity() == null) {
			return;
		}
		if (getActivity() instanceof MainActivity) {
			MainActivity main = (MainActivity) getActivity();
			main.switchContent(fragment);
		}
	}
	
	/**
	 * Under the same guards, opens the sliding menu's secondary menu.
	 */
	private void switchRightMenu() {
		if (getActivity() == null) {
			return;
		}
		if (getActivity() instanceof MainActivity) {
			MainActivity main = (MainActivity) getActivity();
			main.getSlidingMenu().showSecondaryMenu();
		}
	}
	
}
