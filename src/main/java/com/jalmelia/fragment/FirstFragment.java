package com.jalmelia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.almelix.easynotes.R;

/**
 * The first content fragment; its TAG, the class name, is the tag the other fragments share.
 */
public class FirstFragment extends Fragment {
	public static final String TAG = FirstFragment.class.getName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.first, container, false);
	}
}
