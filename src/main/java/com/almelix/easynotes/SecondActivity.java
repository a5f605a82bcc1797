/*
 * Acts as a password gate that compares the typed password with the one saved in
 * SavedSharedPrefrence and opens MainActivity on a match. A second field checks an email address
 * against the saved email and hides the forget-password row when they agree, and tapping that
 * row's text opens ForgetPassword. onCreate binds every view first and only then attaches the
 * listeners that use them.
 */
package com.almelix.easynotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.utils.SavedSharedPrefrence;

public class SecondActivity extends Activity {

	// TO initialize the ui intereaction
	EditText editTextsecond, editemailsdnk;
	Button secondenter, buttoforpassword;
	RelativeLayout texforgetrl;
	TextView texforget;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.secondlayout);
		// Initui must run before InitAction; otherwise the fields are still null and attaching the
		// listeners throws a NullPointerException.
		Initui();
		InitAction();
	}

	private void InitAction() 
	{
		//secondenter event
		secondenter.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				String password = editTextsecond.getText().toString();

				SavedSharedPrefrence saved = new SavedSharedPrefrence();
				String savedpassword = saved.getPassword(SecondActivity.this);

				// The empty check comes first, so an empty entry is refused even if the saved
				// password happens to be empty too.
				if (password.equals("")) 
				{
					Toast.makeText(getApplicationContext(),
							"Please Enter Password", Toast.LENGTH_LONG).show();
				} 
				else if (password.equals(savedpassword)) 
				{
					// This activity is not finished, so Back from MainActivity returns to the
					// password screen.
					startActivity(new Intent(getApplicationContext(),
							MainActivity.class));
				} 
				else 
				{
					Toast.makeText(getApplicationContext(),
							"Password is wrong", Toast.LENGTH_LONG).show();
				}
			}
		});

		texforget.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				startActivity(new Intent(getApplicationContext(), ForgetPassword.class));				
			}
		});
		

		// btn Sumbit event
		buttoforpassword.setOnClickListener(new OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				String email = editemailsdnk.getText().toString();
				SavedSharedPrefrence saved = new SavedSharedPrefrence();
				String savedemail = saved.getEmail(SecondActivity.this);

				// Same order as the password check: an empty email is refused before any
				// comparison with the saved one.
				if (email.equals("")) 
				{
					Toast.makeText(getApplicationContext(), "Please fill",
							Toast.LENGTH_LONG).show();
				}
				else if (email.equals(savedemail)) 
				{
					Toast.makeText(getApplicationContext(), "Correct"+savedemail, Toast.LENGTH_LONG).show();
					
					// GONE also removes the row's layout space, not just its visibility.
					texforgetrl.setVisibility(View.GONE);
				} 
				else 
				{
					Toast.makeText(getApplicationContext(),"Wrong", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	private void Initui() 
	{
		// Edittext
		editTextsecond = (EditText) findViewById(R.id.editTextsecond);
		editemailsdnk = (EditText) findViewById(R.id.editemailsdnk);

		// Button
		secondenter = (Button) findViewById(R.id.secondenter);
		buttoforpassword = (Button) findViewById(R.id.buttoforpassword);

		// Relative
		texforgetrl = (RelativeLayout) findViewById(R.id.texforgetrl);

		// TexView
		texforget = (TextView) findViewById(R.id.texforget);

	}

}
