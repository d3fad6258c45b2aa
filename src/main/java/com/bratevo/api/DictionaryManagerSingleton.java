package com.bratevo.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Each dictionary is JSON in a SharedPreferences file and key both named after it. An index of
 * (name, friendly name) pairs lives under DICTIONARY_LIST_NAME.
 */
public class DictionaryManagerSingleton {
	
	private static final String tag = "GestorSingleton";
	public static final int DEFAULT_NAME_CHARACTERS_QUANTITY = 30;
	private static volatile DictionaryManagerSingleton instance = null;
	private static final String DICTIONARY_LIST_NAME = "DICTIONARY_LIST_NAME";
	private static final String DICTIONARY_NAME_PREFIX = "DICTIONARY_";
	private static Context context;
	// User dictionary names and saved
	private static List<Pair<String, String>> dictionaryListNames;
    /**
     * Takes the context of the app to be able to save the permanent SharedPreferences
     *
     * @param context
     */
	
	public static void setContext(Context context) {
		// Must be set before any other method here. They all call context and throw
		// NullPointerException while it is null.
		DictionaryManagerSingleton.context = context;
	}
	
    /**
     * Returns the instance of the singleton
     */
	public static DictionaryManagerSingleton getInstance() {
        // Double-checked locking; volatile makes the constructed object visible to other threads.
        // The instance carries no state, since everything here is static.
        if (instance == null) {
        	synchronized (DictionaryManagerSingleton.class) {
                if (instance == null) {
                	Log.w(tag, "Review you have set the context in your first Activity");
                	instance = new DictionaryManagerSingleton();
                	
                }
            }
        }
        return instance;
	}
	
    /**
     * Private constructor
     */
	private DictionaryManagerSingleton() {}

	
	/**
	 * 
	 * @return The list of the names of dictionarys and their representation
	 */
	public static List<Pair<String, String>> getDiccionaryListNames(){
		// The index is read from storage on the first call, then served from this cached list.
		if (dictionaryListNames == null) {
			//Get the data
 	        SharedPreferences settings = context.getSharedPreferences(
 	        		DICTIONARY_LIST_NAME, Context.MODE_PRIVATE);
 	        //The GSON json repository
 	        String json = settings.getString(DICTIONARY_LIST_NAME, "");
 	       	 if (json != "") {
 	       		Gson gson = new Gson();
 	       		Type type = new TypeToken<List<Pair<String, String>>>(){}.getType();
 	    		dictionaryListNames = gson.fromJson(json, type);
 	       	}
  		}
 		// When nothing is stored this yields an empty list, so callers never receive null.
 		if (dictionaryListNames == null) {
 			dictionaryListNames = new ArrayList<Pair<String, String>>();
 		}
 		return dictionaryListNames;
	}
	
	/**
	 * 
	 * @param newDictionaryListNames The list of the names of dictionarys and their representation to save
	 */
	public static void saveDiccionaryListNames(List<Pair<String, String>> newDictionaryListNames){
		//The GSON json repository
		Gson gson = new Gson();
		String jsonNewDictionaryListNames = gson.toJson(newDictionaryListNames);
		
		SharedPreferences settings = context.getSharedPreferences(
    			DICTIONARY_LIST_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putString(DICTIONARY_LIST_NAME, jsonNewDictionaryListNames);
    	// commit() writes synchronously, so the index is persisted before the cache is updated.
    	editor.commit();
		
    	dictionaryListNames = newDictionaryListNames;
	}
	
	/**
 	 * 
 	 * @param dictionaryName the name of the dictionary information to add to the list
 	 * @param dictionaryFriendlyName the friendly name of the dictionary as we want to see it
 	 */
 	public static void addNewDictionaryName(String dictionaryName, String dictionaryFriendlyName) {
 		List<Pair<String, String>> dicNames = getDiccionaryListNames();
 		dicNames.add(new Pair<String, String>(dictionaryName, dictionaryFriendlyName));
 		saveDiccionaryListNames(dicNames);
 	}
 	
 	public static String getRandomDictionaryNumber() {
 		// Unique only to the millisecond. Two calls within one millisecond return the same name,
 		// and the later dictionary overwrites the earlier.
 		return DICTIONARY_NAME_PREFIX + System.currentTimeMillis();
	}
 	
 	
 	
 	public static Dictionary createAndSaveDictionary(String sUrlFrom, String rawData) {
 		String name = getRandomDictionaryNumber();
 		
 		String friendlyName = sUrlFrom;
 	    // The friendly name is the source URL cut to 30 characters, so a 45-character URL keeps
 	    // its first 30.
 	    if (friendlyName.length() > DEFAULT_NAME_CHARACTERS_QUANTITY) {
 	    	friendlyName = friendlyName.substring(0, DEFAULT_NAME_CHARACTERS_QUANTITY);
 	    }
 	    
 	    Dictionary dictionary = new Dictionary();
 	    dictionary.setName(name);
 	    dictionary.setFriendlyName(friendlyName);
 	    DictionaryEngine.SetUpDictionary(dictionary, rawData);
 	    saveDictionary(dictionary);
 		return dictionary;
 	}
 	
 	/**
 	 * 
 	 * @param dictionary the new dictionary to save
 	 */
 	public static void saveDictionary(Dictionary dictionary) {
 		String name = dictionary.getName();
 	    String friendlyName = dictionary.getFriendlyName();
 	    
 	    //The GSON json repository
 	    Gson gson = new Gson();
 	    String jsonDictionary = gson.toJson(dictionary);
 		
 	    SharedPreferences settings = context.getSharedPreferences(
 	    		name, Context.MODE_PRIVATE);
 	    SharedPreferences.Editor editor = settings.edit();
 	    editor.putString(name, jsonDictionary);
 	    editor.commit();
 	    // Removing any old index entry first keeps one entry per name on re-save. The entry moves
 	    // to the end.
 	    deleteDictionaryName(name);
 	    addNewDictionaryName(name, friendlyName);
 	    
 	}
 	
 	/**
 	 * 
 	 * @param name name of the dictionary to show
 	 */
 	public static Dictionary getDictionary(String name) {
 		// Returns null when nothing is stored under the name.
 		Dictionary dictionary = null;
 		SharedPreferences settings = context.getSharedPreferences(
 				name, Context.MODE_PRIVATE);
 		//The GSON json repository
 		String json = settings.getString(name, "");
        if (json != "") {
        	Gson gson = new Gson();
    		Type type = new TypeToken<Dictionary>(){}.getType();
    		dictionary = gson.fromJson(json, type);
        	
        }
        return dictionary;
 	}
 	
 	/**
 	 * 
 	 * @param dictionaryName Delete a dictionaryName and the dictionary that has that name
 	 */
 	public static void deleteDictionary(String dictionaryName) {
 		//Delete the dictionary first
 		SharedPreferences settings = context.getSharedPreferences(dictionaryName, Context.MODE_PRIVATE);
 		SharedPreferences.Editor editor = settings.edit();
    	editor.remove(dictionaryName);
    	editor.commit();
    	deleteDictionaryName(dictionaryName);
 	}
 	
 private static void deleteDictionaryName(String dictionaryName) {
		// Delete dictionary name
  		List<Pair<String, String>> diccionaryListNames = getDiccionaryListNames();
  		// Only the first matching pair is removed. Breaking right after remove avoids a
  		// ConcurrentModificationException.
  		for (Pair<String, String> pair: diccionaryListNames) {
  			if (pair.first.equals(dictionaryName)) {
  				diccionaryListNames.remove(pair);
  				break;
  			}
  		}
  		saveDiccionaryListNames(diccionaryListNames);
  		
 	}
 	
 	/**
 	 * 
 	 * @param dictionaryName
 	 * @return If exist a dictionary with the given name
 	 */
 	public static boolean existDictionary(String dictionaryName) {
 		SharedPreferences settings = context
				.getSharedPreferences(dictionaryName, Context.MODE_PRIVATE);
 		// Get the data
 		// The GSON json repository
		String json = settings.getString(dictionaryName, "");
		return (json != "");
 	}

 	public static void changeName(Dictionary dictionary, String newFriendlyName) {
 		// The name is unchanged, so this rewrites the same stored record and moves its index entry
 		// to the end.
 		deleteDictionary(dictionary.getName());
 		dictionary.setFriendlyName(newFriendlyName);
 		saveDictionary(dictionary);
 	}
}
