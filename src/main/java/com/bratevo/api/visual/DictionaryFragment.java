/*
 * Builds the Dictionary tab: a button that opens AddDictionaryActivity plus one row for each
 * stored dictionary. In onCreateView, rows are inflated from a template for each pair in the list
 * DictionaryManagerSingleton returns. Each row shows the friendly name and stores the dictionary
 * name as its button's tag. The click handler reads that tag back to open DictionaryActivity by
 * name. The list is read only when the view is created, so it reflects storage at that moment.
 */
package com.bratevo.api.visual;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bratevo.R;
import com.bratevo.api.DictionaryManagerSingleton;

import java.util.List;

/**
 *  Fragment con la lista de diccionarios guardados
 */
public class DictionaryFragment extends Fragment {
	public static final String TAG = "DictionaryFragment";
	
	ImageButton imageButton;
	View rootView;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_api_menu_dictionary, container, false);
        
        // para saber cuando es pulsado el botón
        imageButton = (ImageButton) rootView.findViewById(R.id.buttonAddDictionary);
        addListenerOnButton();
        
        // Each pair holds the stored name first and the displayed friendly name second; an empty
        // list leaves only the add button on screen.
        List<Pair<String, String>> diccionaryListNames = DictionaryManagerSingleton.getDiccionaryListNames();
        LinearLayout linearLayoutDictionaryRoot = (LinearLayout)rootView.findViewById(R.id.linearLayoutDictionaryRoot);
        
        for(Pair<String, String> nameAndFriendly : diccionaryListNames) {
        	// recuperar un linearLayoutDinamic de una plantilla definida
        	LinearLayout pieceOfActivityLinearLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.piece_of_activity_linear_layout, null);
        	// cambiar el texto al textView
        	TextView friendlyName = (TextView) pieceOfActivityLinearLayout.findViewById(R.id.textDictionaryFriendlyName);
        	friendlyName.setText(nameAndFriendly.second);
        	// cambiar el tag para saber el nombre del diccionario
        	Button buttonViewDictionary = (Button) pieceOfActivityLinearLayout.findViewById(R.id.buttonViewDictionary);
        	// The name travels on the button's tag and the listener reads it back from the clicked
        	// view.
        	buttonViewDictionary.setTag(nameAndFriendly.first);
        	
        	// añadir el control de ver el diccionario al pulsar el botón
        	buttonViewDictionary.setOnClickListener(new View.OnClickListener() {
 				@Override
 				public void onClick(View v) {
 					Intent activityChangeIntent = new Intent(getActivity(), DictionaryActivity.class);
 					
 					// el tag tiene el nombre del diccionario
 					String dictionaryName = (String)v.getTag();
 					// Existence is checked at click time because the dictionary may have been
 					// deleted after this list was built; in that case the user is asked to
 					// refresh.
 					if(DictionaryManagerSingleton.existDictionary(dictionaryName)) {
 						activityChangeIntent.putExtra(DictionaryActivity.VALUE_EXTRA_DICTIONARY_NAME, dictionaryName);
 						startActivity(activityChangeIntent);
 				    } else {
 				    	Toast.makeText(getActivity().getApplicationContext(), "El diccionario no existe. Por favor refresque la página", Toast.LENGTH_SHORT).show();
 				    }					
 				}
 			});
        	
        	// añadir la view ya ajustado a costa del dinámico general
        	linearLayoutDictionaryRoot.addView(pieceOfActivityLinearLayout);
        }
        
        return rootView;
    }  

	/**
	 * Needs imageButton to be set first, which onCreateView does just before calling this.
	 */
	public void addListenerOnButton() {
		imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Log.i(TAG, "Add new dictionary");
				Intent activityChangeIntent = new Intent(getActivity(), AddDictionaryActivity.class);
                
                startActivity(activityChangeIntent);	
			}
		});
	}
}
