/*
 * Lists stores and opens a detail screen on tap. onActivityCreated sets the title, finds the list
 * in InitUi, then in InitAction attaches a StoreListAdapter built from the activity alone, along
 * with a row click listener.
 */
package com.jalmelia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.adapter.StoreListAdapter;
import com.almelix.easynotes.MainActivity;
import com.almelix.easynotes.R;
import com.almelix.easynotes.StoreDetailActivity;

public class StoreListFragment extends Fragment{
	public static String TAG = FirstFragment.class.getName();
	ListView listviewstore;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.storelist, container, false);
	}
	public static Fragment newInstance() {
		return new StoreListFragment();
	}
	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		MainActivity.setTitle("Stores");
		InitUi();
		InitAction();

	}

	private void InitAction() {
		StoreListAdapter adp = new StoreListAdapter(getActivity());
		listviewstore.setAdapter(adp);
		listviewstore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// Every row starts StoreDetailActivity with no extras, so the position and id of
				// the tapped row are not passed on.
				getActivity().startActivity(new Intent(getActivity(),StoreDetailActivity.class));
			}
		});

	}

	private void InitUi() {
		// Must run before InitAction, which dereferences listviewstore.
		listviewstore = (ListView) getActivity().findViewById(R.id.listviewstore);
	}
}
