/*
 * Screen where the user types or picks a dictionary URL and starts fetching it. A click on the get
 * button passes the text field's content to AsyncTaskGetDictionaryFromUrl. That task calls the
 * static showThinking before its work and showThinkingRecover after it, so the views are kept in
 * static fields that those static methods can reach. Five example buttons each copy their own view
 * tag into the URL field. The static fields are only set in onCreate, so both static methods rely
 * on onCreate having run first.
 */
package com.bratevo.api.visual;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bratevo.R;

public class AddDictionaryActivity extends Activity {
	
	private static final String tag = "AddDictionaryActivity";

	/**
	 * Static because showThinking and showThinkingRecover are static and read these fields; each
	 * onCreate overwrites them with the newest instance's views.
	 */
	static EditText textUrlDiccionary;
	static Button buttonGetDictionary;
	static TextView textShowResult;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_dictionary);
		
		
		textShowResult = (TextView) findViewById(R.id.textShowResult);
		textUrlDiccionary = (EditText) findViewById(R.id.textUrlDiccionary);
		
		buttonGetDictionary = (Button) findViewById(R.id.buttonGetDictionaryFromUrl);
		buttonGetDictionary.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * Añadir el diccionary de una url
			 */
			@Override
			public void onClick(View v) {
				try {
					AsyncTaskGetDictionaryFromUrl asyncTaskGetDictionaryFromUrl = new AsyncTaskGetDictionaryFromUrl(AddDictionaryActivity.this);
					// execute runs onPreExecute on the UI thread first, which disables this
					// button, and the current URL text becomes the task's only parameter.
					asyncTaskGetDictionaryFromUrl.execute(AddDictionaryActivity.textUrlDiccionary.getText().toString());
					
				} catch(Exception e) {
					Log.e(tag, "error" + e);
				}
			}
		});
		
		/*
		 * Poner una url de ejemplo
		 */
		Button buttonUrlExample1 = (Button) findViewById(R.id.buttonUrlExample1);
		buttonUrlExample1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The example URL is stored as the button's view tag, so the cast expects a
				// String; this local tag hides the class's log tag.
				String tag = (String) v.getTag();
				AddDictionaryActivity.textUrlDiccionary.setText(tag);
			}
		});
		
		Button buttonUrlExample2 = (Button) findViewById(R.id.buttonUrlExample2);
		buttonUrlExample2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String tag = (String) v.getTag();
				AddDictionaryActivity.textUrlDiccionary.setText(tag);
			}
		});
		
		Button buttonUrlExample3 = (Button) findViewById(R.id.buttonUrlExample3);
		buttonUrlExample3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String tag = (String) v.getTag();
				AddDictionaryActivity.textUrlDiccionary.setText(tag);
			}
		});
		
		Button buttonUrlExample4 = (Button) findViewById(R.id.buttonUrlExample4);
		buttonUrlExample4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String tag = (String) v.getTag();
				AddDictionaryActivity.textUrlDiccionary.setText(tag);
			}
		});
		
		Button buttonUrlExample5 = (Button) findViewById(R.id.buttonUrlExample5);
		buttonUrlExample5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String tag = (String) v.getTag();
				AddDictionaryActivity.textUrlDiccionary.setText(tag);
			}
		});
	} 
	
	/**
	 * Deshabilitar el botón mientras se recupera la url
	 */
	public static void showThinking() {
		// Disabling the button keeps a second fetch from starting while one is running;
		// showThinkingRecover enables it again.
		buttonGetDictionary.setEnabled(false);
		textShowResult.setText("recuperando url ...");
	}
	
	/**
	 * Mostrar el mensaje de la url
	 * @param result
	 */
	public static void showThinkingRecover(String result) {
		buttonGetDictionary.setEnabled(true);
		// The text is cleared first so that a null result, which the task passes on success,
		// leaves the field empty instead of keeping the progress message.
		textShowResult.setText("");
		if(result != null) 
			textShowResult.setText(result);
	}
}
