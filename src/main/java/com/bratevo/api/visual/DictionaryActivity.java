/*
 * Shows one dictionary and lets the user rename it, delete it, transform it or view it in other
 * screens. The dictionary arrives either by name, loaded through DictionaryManagerSingleton, or as
 * a serialized object extra. Each transform button changes it through DictionaryEngine, saves it
 * through DictionaryManagerSingleton and confirms with a short toast. Only the name is kept across
 * recreation, so a recreated screen reloads the saved dictionary by name. Two buttons open other
 * activities, one with the dictionary's toString text and one with the whole object for a word
 * cloud.
 */
package com.bratevo.api.visual;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bratevo.R;
import com.bratevo.api.Dictionary;
import com.bratevo.api.DictionaryEngine;
import com.bratevo.api.DictionaryManagerSingleton;

public class DictionaryActivity extends Activity{
    public static final String VALUE_EXTRA_DICTIONARY = "dictionary";
    public static final String VALUE_EXTRA_DICTIONARY_NAME = "dictionary_name";
    private static final String tag = "DictionaryActivity";
    
    /**
     * Set once in onCreate and shared by every click listener below; each transform changes this
     * same instance before it is saved.
     */
    private Dictionary dictionary;
    private Button buttonShowDictionaryBasicInfo;
    private Button buttonChangeName;
    private Button buttonDeleteDictionary;
	private EditText viewFriendlyName;
	/**
	 * Read once from the dictionary in onCreate; deletion and saved state both use this value.
	 */
	private String dictionaryName; 
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dictionary);
		
		Bundle extras = getIntent().getExtras();
		// On recreation the name saved in onSaveInstanceState is used, so the dictionary is read
		// back with the transforms already saved.
		if (savedInstanceState != null)
			extras = savedInstanceState;
		
        // A saved state bundle replaces the intent extras, and it holds only the name, so a
        // recreated screen always takes the load-by-name branch.
        if (extras != null) {
        	// hay extras: VALUE_EXTRA_DICTIONARY_NAME o VALUE_EXTRA_DICTIONARY
        	String dictionaryNameExtra = extras.getString(VALUE_EXTRA_DICTIONARY_NAME);
        	// The name extra wins when both are present; the object extra is read only when no
        	// name is given.
        	if(dictionaryNameExtra != null)
        		dictionary = DictionaryManagerSingleton.getDictionary(dictionaryNameExtra);
        	else // Tiene que ser el VALUE_EXTRA_DICTIONARY
        		dictionary = (Dictionary) extras.getSerializable(VALUE_EXTRA_DICTIONARY);
        	
        } else {
        	Log.w(tag, "There will be an error, you need to send the dictionary name or the dictionary object to show it.");
        }
        
        dictionaryName = dictionary.getName();
        
        /*
         * viewFriendlyName
         */
        viewFriendlyName = (EditText) findViewById(R.id.textDictionaryFriendlyName);
        // The field is editable, but the new text takes effect only when buttonChangeName is
        // pressed.
        viewFriendlyName.setText(dictionary.getFriendlyName());
        
        /*
         * buttonShowDictionaryBasicInfo
         */
        buttonShowDictionaryBasicInfo = (Button) findViewById(R.id.buttonShowDictionaryBasicInfo);
		
		// Focus goes to this button, so the friendly-name field does not hold focus when the
		// screen opens.
		buttonShowDictionaryBasicInfo.requestFocus();
		
		buttonShowDictionaryBasicInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent activityChangeIntent = new Intent(DictionaryActivity.this, ShowDictionaryBasicInfoActivity.class);
				// Only the toString text is sent, so the info screen shows the dictionary as it
				// was at the moment of the click.
				activityChangeIntent.putExtra(ShowDictionaryBasicInfoActivity.DATA_TO_SHOW_NAME, dictionary.toString());
		        startActivityForResult(activityChangeIntent, 0);
			}
		});
		
		/* 
		 * buttonChangeName
		 */
		buttonChangeName = (Button) findViewById(R.id.buttonChangeName);
		buttonChangeName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Whatever text is in the field is used, including empty text, and the toast
				// follows as soon as changeName returns.
				DictionaryManagerSingleton.changeName(dictionary, viewFriendlyName.getText().toString());
		   
				//  Mostrar un mensjae temporal
			    Toast toast = Toast.makeText(getApplicationContext(), "Nombre modificado", Toast.LENGTH_SHORT);
			    toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 50);
			    toast.show();
			}
		});
		
		/* 
		 * buttonDeleteDictionary
		 */
		buttonDeleteDictionary = (Button) findViewById(R.id.buttonDeleteDictionary);
		buttonDeleteDictionary.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Deleting needs confirmation; NO only closes the dialog and leaves the dictionary
				// untouched.
				AlertDialog.Builder builder = new AlertDialog.Builder(DictionaryActivity.this);
				builder.setTitle("Confirmar");
				builder.setMessage("¿Desea borrar el diccionario?");
				   
				builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
				   		@Override
						public void onClick(DialogInterface dialog, int which) {
				   			dialog.dismiss();
						}
				   	});
				   
				builder.setPositiveButton("SI", new DialogInterface.OnClickListener() {
			  	    @Override
					public void onClick(DialogInterface dialog, int which) {
			  	    	// Deletes by the name captured in onCreate, then finish returns to the
			  	    	// screen that started this one.
			  	    	DictionaryManagerSingleton.deleteDictionary(dictionaryName);
			  	    	// ir atras con un back
			  	    	DictionaryActivity.this.finish();
			  	    	dialog.dismiss();
			      	}
			  	});

			 	AlertDialog alert = builder.create();
			    alert.show();
			}
		});
		
		/* 
		 * toLower
		 */
		Button buttonToLowerCase = (Button) findViewById(R.id.buttonToLowerCase);
		buttonToLowerCase.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every transform button below follows this order: change the dictionary in
				// memory, then save it, so that reloading by name after a recreation sees the
				// change.
				DictionaryEngine.toLower(dictionary);
				DictionaryManagerSingleton.saveDictionary(dictionary);
				//  Mostrar un mensaje temporal
			    Toast toast = Toast.makeText(getApplicationContext(), "Pasado a minúsculas", Toast.LENGTH_SHORT);
			    // The toast appears at the top, centred horizontally, offset 50 pixels down; every
			    // toast on this screen uses the same placement.
			    toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 50);
			    toast.show();
			}
		});

		/* 
		 * toCapital
		 */
		Button buttonToCapital = (Button) findViewById(R.id.buttonToCapital);
		buttonToCapital.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DictionaryEngine.toCapital(dictionary);
				DictionaryManagerSingleton.saveDictionary(dictionary);
												
				//  Mostrar un mensaje temporal
			    Toast toast = Toast.makeText(getApplicationContext(), "Pasado a mayúsculas", Toast.LENGTH_SHORT);
			    toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 50);
			    toast.show();
			}
		});

		/* 
		 * buttonSortAZ
		 */
		Button buttonSortAZ = (Button) findViewById(R.id.buttonSortAZ);
		buttonSortAZ.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DictionaryEngine.sortAZ(dictionary);
				DictionaryManagerSingleton.saveDictionary(dictionary);
				
				//  Mostrar un mensaje temporal
			    Toast toast = Toast.makeText(getApplicationContext(), "Ordenado de la A -> Z", Toast.LENGTH_SHORT);
			    toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 50);
			    toast.show();
			}
		});	
		/* 
		 * buttonSortZA
		 */
		Button buttonSortZA = (Button) findViewById(R.id.buttonSortZA);
		buttonSortZA.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DictionaryEngine.sortZA(dictionary);
				DictionaryManagerSingleton.saveDictionary(dictionary);
				
				//  Mostrar un mensaje temporal
			    Toast toast = Toast.makeText(getApplicationContext(), "Ordenado de la Z -> A", Toast.LENGTH_SHORT);
			    toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 50);
			    toast.show();
			}
		});
		
		/* 
		 * buttonSort1To9
		 */
		Button buttonSort1To9 = (Button) findViewById(R.id.buttonSort1To9);
		buttonSort1To9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// WordCloudActivity applies this same sort to its own copy before drawing.
				DictionaryEngine.sort1To9(dictionary);
				DictionaryManagerSingleton.saveDictionary(dictionary);
				
				//  Mostrar un mensaje temporal
			    Toast toast = Toast.makeText(getApplicationContext(), "Ordenado de 1 -> 9", Toast.LENGTH_SHORT);
			    toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 50);
			    toast.show();			}
		});
		
		/* 
		 * buttonSort9To1
		 */
		Button buttonSort9To1 = (Button) findViewById(R.id.buttonSort9To1);
		buttonSort9To1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DictionaryEngine.sort9To1(dictionary);
				DictionaryManagerSingleton.saveDictionary(dictionary);
				//  Mostrar un mensaje temporal
			    Toast toast = Toast.makeText(getApplicationContext(), "Ordenado de 9 -> 1", Toast.LENGTH_SHORT);
			    toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 50);
			    toast.show();
			}
		});
		
		/* 
		 * buttonRemoveNumber
		 */
		Button buttonRemoveNumber = (Button) findViewById(R.id.buttonRemoveNumber);
		buttonRemoveNumber.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DictionaryEngine.removeNumbers(dictionary);
				DictionaryManagerSingleton.saveDictionary(dictionary);
				//  Mostrar un mensaje temporal
			    Toast toast = Toast.makeText(getApplicationContext(), "Quitados los números", Toast.LENGTH_SHORT);
			    toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 50);
			    toast.show();
			}
		});
		
		/* 
		 * buttonRemoveSmallNumber
		 */
		Button buttonRemoveSmallNumber = (Button) findViewById(R.id.buttonRemoveSmallNumber);
		buttonRemoveSmallNumber.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The second argument, 3, matches the three-digit limit given in the toast text.
				DictionaryEngine.removeNumbers(dictionary, 3);
				DictionaryManagerSingleton.saveDictionary(dictionary);
				//  Mostrar un mensaje temporal
			    Toast toast = Toast.makeText(getApplicationContext(), "Quitados los números < 3 dígitos", Toast.LENGTH_SHORT);
			    toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 50);
			    toast.show();
			}
		});
		
		/* 
		 * buttonCleanUseless
		 */
		Button buttonCleanUseless = (Button) findViewById(R.id.buttonCleanUseless);
		buttonCleanUseless.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DictionaryEngine.cleanUseless(dictionary);
				DictionaryManagerSingleton.saveDictionary(dictionary);
				//  Mostrar un mensaje temporal
			    Toast toast = Toast.makeText(getApplicationContext(), "Eliminadas palabras innecesarias.", Toast.LENGTH_SHORT);
			    toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 50);
			    toast.show();
			}
		});
					
		/* 
		 * buttonWordCloud
		 */
		Button buttonWordCloud = (Button) findViewById(R.id.buttonWordCloud);
		buttonWordCloud.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent activityChangeIntent = new Intent(DictionaryActivity.this, WordCloudActivity.class);
				// Unlike the info button, this sends the whole dictionary object;
				// WordCloudActivity keeps it in a static field that MySurfaceView draws from.
				activityChangeIntent.putExtra(WordCloudActivity.EXTRA_WORD_CLOUD_NAME, dictionary);
		        startActivityForResult(activityChangeIntent, 0);
			}
		});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the name is stored, not the object, so onCreate reloads by name; this relies on
		// each change having been saved when it was made.
		outState.putString(VALUE_EXTRA_DICTIONARY_NAME, dictionaryName);
	}
}
