/*
 * Shows the personelinfo layout, inflated into its container without attaching; newInstance
 * returns a fresh instance and onActivityCreated adds nothing beyond the superclass call.
 */
package com.jalmelia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almelix.easynotes.R;

public class PersonelInfoFragment extends Fragment{
	
	
	 public static String TAG = FirstFragment.class.getName();
	 TextView txtpersonelinfo,txtchangepassword,txtemailreport;
	 public static Fragment newInstance() {
			return new PersonelInfoFragment();
		}
	 
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	        return inflater.inflate(R.layout.personelinfo, container, false);
	    }

	   @Override
	    public void onActivityCreated(Bundle savedInstanceState) {
	        super.onActivityCreated(savedInstanceState);
	    }
	    

}
