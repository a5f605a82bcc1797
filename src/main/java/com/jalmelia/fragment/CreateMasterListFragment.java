/*
 * Inflates the mastergrid layout and, once the activity exists, fills the gridmaster GridView with
 * a MasterListAdapter built from that activity.
 */
package com.jalmelia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.adapter.MasterListAdapter;
import com.almelix.easynotes.R;

public class CreateMasterListFragment extends Fragment {
	public static String TAG =FirstFragment.class.getName();

	GridView gridmaster;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.mastergrid, container, false);
	}

	public static Fragment newInstance() {
		return new CreateMasterListFragment();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The grid is looked up through the activity, so this runs in onActivityCreated, after the
		// fragment's view has been attached.
		gridmaster = (GridView) getActivity().findViewById(R.id.gridmaster);
		MasterListAdapter adp = new MasterListAdapter(getActivity());

		gridmaster.setAdapter(adp);
	}

}
