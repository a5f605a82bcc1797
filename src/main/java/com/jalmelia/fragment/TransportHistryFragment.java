/*
 * Shows the transport history layout and sets the shared title to match. It holds no data,
 * adapters or listeners, and newInstance returns a fresh instance with no arguments.
 */
package com.jalmelia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.almelix.easynotes.MainActivity;
import com.almelix.easynotes.R;

public class TransportHistryFragment extends Fragment{
	/**
	 * Set from FirstFragment's class name.
	 */
	public static String TAG = FirstFragment.class.getName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.transporthistry, container, false);
	}
	public static Fragment newInstance() {
		return new TransportHistryFragment();
	}
	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		MainActivity.setTitle("Transport Histry");


	}

}
