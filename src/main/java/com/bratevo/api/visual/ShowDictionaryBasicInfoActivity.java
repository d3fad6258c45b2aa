package com.bratevo.api.visual;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.bratevo.R;

/**
 * Simple activity para mostrar el toString() de los diccionarios
 * 
 * Para usarlo hay que tener un extra DATA_TO_SHOW_NAME con en el que se meten los datos a mostrar
 * 
 */
public class ShowDictionaryBasicInfoActivity  extends Activity{
    public static final String DATA_TO_SHOW_NAME = "data_to_show";
    
	TextView textDictionaryBasicInfo;
	Button buttonReturnToDictionary;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_dictionary_basic_info);

		Bundle extras = getIntent().getExtras();
		
		/*
		 * Añadir el texto en el textView correspondiente
		 */
		textDictionaryBasicInfo = (TextView) findViewById(R.id.textDictionaryBasicInfo);
		
		// Needs extras from the launcher; DictionaryActivity always sends DATA_TO_SHOW_NAME.
		textDictionaryBasicInfo.setText(extras.getString(DATA_TO_SHOW_NAME));
	}
}
