/*
 * Takes a dictionary object from the intent, sorts it with DictionaryEngine.sort1To9 and publishes
 * it through the static dictionary field. MySurfaceView's onDraw reads that field when the
 * layout's surface view draws.
 */
package com.bratevo.api.visual;

import android.app.Activity;
import android.os.Bundle;

import com.bratevo.R;
import com.bratevo.api.Dictionary;
import com.bratevo.api.DictionaryEngine;

public class WordCloudActivity extends Activity {
	public static final String EXTRA_WORD_CLOUD_NAME = "extra_word_cloud_name";
	
	/**
	 * Static so that MySurfaceView can read it without a reference to this activity; it must be
	 * set before the view draws.
	 */
	public static Dictionary dictionary;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_word_cloud);
		
		Bundle extras = getIntent().getExtras();
	     
	    dictionary = (Dictionary) extras.getSerializable(EXTRA_WORD_CLOUD_NAME);
	    
	    // ordenar de 1 a 9
	    DictionaryEngine.sort1To9(dictionary);
	    
	    MySurfaceView mySurfaceView = (MySurfaceView) findViewById(R.id.surfaceWordCloud);
	    // A SurfaceView calls onDraw only once it is told that it draws.
	    mySurfaceView.setWillNotDraw(false);
	}
}
