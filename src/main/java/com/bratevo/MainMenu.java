package com.bratevo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.bratevo.api.DictionaryManagerSingleton;
import com.bratevo.api.visual.ApiMenu;

public class MainMenu extends Activity {

	// For debugging purposes
	public static final String TAG = MainMenu.class.getSimpleName();

	/**
	 * Variables & objects used in this class
	 */

	
	private Button buttonAnalyzer;
	private Button buttonApi;
	
	

	// Happens when the activity is created
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_menu);

		// Get context
		DictionaryManagerSingleton.setContext(this.getApplicationContext());
		
		
		//Api button set up
		buttonApi = (Button) findViewById(R.id.buttonApi);
		// Opens ApiMenu on top of this activity.
		buttonApi.setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(View v) {
				// Application will switch to a new activity
				Intent activityChangeIntent = new Intent(MainMenu.this, ApiMenu.class);
	            MainMenu.this.startActivity(activityChangeIntent);
				
			}
		});
		
		
		

	}

	



}
