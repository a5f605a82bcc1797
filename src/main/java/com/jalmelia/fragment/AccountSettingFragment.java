/*
 * Shows the account settings screen and wires its text rows to actions. onCreateView inflates the
 * layout. onActivityCreated then sets the title, looks up the rows and attaches click listeners,
 * in that order, because InitAction uses the fields that Initui fills. Tapping the personal info
 * or change password row starts the matching activity.
 */
package com.jalmelia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almelix.easynotes.ChangePasswordActivity;
import com.almelix.easynotes.MainActivity;
import com.almelix.easynotes.PersonelInfoActivity;
import com.almelix.easynotes.R;

public class AccountSettingFragment extends Fragment {
	public static String TAG = FirstFragment.class.getName();
	
	TextView txtemailreport,txtpersonelinfo,txtchangepassword;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false, so the framework adds the returned view to the container itself.
		return inflater.inflate(R.layout.accountsettings, container, false);	
	}
	
	/**
	 * Returns a fresh instance with no arguments bundle, so nothing is passed into the fragment.
	 */
	public static Fragment newInstance(){
		return new AccountSettingFragment();
	}	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		MainActivity.setTitle("Account Settings");
		Initui();
		InitAction();
	}
	
	private void InitAction() {
		txtemailreport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            }
        });
	txtpersonelinfo.setOnClickListener(new View.OnClickListener() {

			@Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(),PersonelInfoActivity.class));
			}
		});
	txtchangepassword.setOnClickListener(new View.OnClickListener() {

			@Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(),ChangePasswordActivity.class));
			}
		});
	}

	/**
	 * Looks the rows up through getActivity().findViewById, so the ids must resolve in the
	 * activity's view tree. If one is missing, its field stays null and InitAction throws
	 * NullPointerException.
	 */
	private void Initui() {
		txtchangepassword=(TextView)getActivity().findViewById(R.id.txtchangepassword);
		txtpersonelinfo=(TextView)getActivity().findViewById(R.id.txtpersonelinfo);
		txtemailreport=(TextView)getActivity().findViewById(R.id.txtemailreport);
	}
}
