/*
 * Fetches a web page off the UI thread and turns its visible text into a stored dictionary.
 * onPreExecute and onPostExecute drive the static progress methods of AddDictionaryActivity.
 * doInBackground records any failure message in getUrlResult, and its own return value is always
 * null. onPostExecute reads that field: null means success, so a dictionary is created from sUrl
 * and rawData and DictionaryActivity is opened with it, and then the message or null is shown.
 */
package com.bratevo.api.visual;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.bratevo.api.Dictionary;
import com.bratevo.api.DictionaryManagerSingleton;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class AsyncTaskGetDictionaryFromUrl extends AsyncTask<String, String, String> {
	
	/** Milisegundos que deja para recuperar la url*/
	public static final int TIMEOUT = 30000;
	/** Tag para mostrat ala hora de ver los log */
	private static final String tag = "AsyncTaskGetDictionaryFromUrl";
	
	private String sUrl = "";
	private String rawData = "";
	private String getUrlResult;
    private Activity addDictionaryActivity;
	
	public AsyncTaskGetDictionaryFromUrl(Activity addDictionaryActivity){
		this.addDictionaryActivity = addDictionaryActivity;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		AddDictionaryActivity.showThinking();
	}
	
	@Override
	protected String doInBackground(String... params) {
		
		sUrl = params[0];
		// Reset so that a value still null in onPostExecute means success.
		getUrlResult = null;
		
		// comprobar que la url es valida
		try {
			new URL(sUrl);
		} catch (MalformedURLException e) {
			getUrlResult = "Url inválida. Por favor verifíquela.";
			return null;
		}
		
		// recuperar la web
		try {
			Log.i(tag, "sUrl: " + sUrl);
			// Jsoup downloads and parses the page, failing with IOException once TIMEOUT, 30000
			// milliseconds, runs out; text() keeps only the page's text without markup.
			Document document = Jsoup.connect(sUrl).timeout(TIMEOUT).get();
			rawData = document.text();
			Log.i(tag, "rawData: " + rawData);
            
        } catch (IOException e) {
        	getUrlResult = "Error recuperando la url. Pruebe en otro momento.";
        }
		
		return null;
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		
		if(getUrlResult == null) {
			// crear el diccionario y abrir DictionaryActivity con él
			Dictionary dictionary = DictionaryManagerSingleton.createAndSaveDictionary(sUrl,rawData);
	        
			Intent activityChangeIntent = new Intent(addDictionaryActivity, DictionaryActivity.class);
	        // The dictionary object is sent under VALUE_EXTRA_DICTIONARY, the case
	        // DictionaryActivity reads when no name extra is present.
	        activityChangeIntent.putExtra(DictionaryActivity.VALUE_EXTRA_DICTIONARY, dictionary);
	 
	        addDictionaryActivity.startActivity(activityChangeIntent);		
		}
		
		AddDictionaryActivity.showThinkingRecover(getUrlResult);
	}

}
