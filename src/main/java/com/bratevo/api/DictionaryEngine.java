/*
 * Static helpers that build and reshape a Dictionary's word-to-count map. SetUpDictionary turns
 * text into occurrence counts, and the other methods change case, reorder or drop entries. Case
 * and sort methods build a new map and install it with setElements. Removal methods delete through
 * the iterator of the map from getElements, so they change it in place and keep its order.
 */
package com.bratevo.api;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.jsoup.helper.StringUtil;

public class DictionaryEngine {

	public static final String tag = "DictionaryEngine";
	/**
	 * Stop words separated by single spaces. cleanUseless splits on one space and compares
	 * lowercased keys, so each entry must be lowercase and separated by exactly one space.
	 */
	public static final String uselessWords = "al de el en es ha la lo se si su un ya con dar del dos ese etc han las los "
			+ "mil muy por que ser sin son sus tan una uno ver allá allí ante bajo cabe cada como "
			+ "ello esta este esto gran hace otra otro para pero sino toda todo tras tres unas unos "
			+ "ellos entre estas estos decir desde hacen hacer hacia hasta mucho otras otros puede quien "
			+ "segun sobre somos tanto tener tiene todas todos alguna alguno aunque cuando existe pueden traves través "
			+ "algunas algunos durante grandes incluso nuestra nuestro suponen tambien también nuestras "
			+ "nuestros cualquier especialmente y a ";


	public static void SetUpDictionary(Dictionary dictionary, String rawData) {
		// Only the space character separates tokens, so punctuation, tabs and newlines stay inside
		// words. For example, "la casa la" gives {la=2, casa=1}.
		String[] splited = rawData.split(" ");
		Map<String, Integer> information = new HashMap<String, Integer>();
		for (String key: splited) {
			if(information.get(key) == null) {
				information.put(key, 1);
			}
			else {
				information.put(key, information.get(key) + 1);
			}
		}
		dictionary.setElements(information);
	}

	public static void clean(Dictionary dictionary) {
	}

	public static void noNumbers(Dictionary dictionary, int lowerNumericValue) {
	}

	/**
	 * Keys that differ only in case collapse into one, and their counts are summed.
	 */
	public static void toLower(Dictionary dictionary) {
		Iterator<Map.Entry<String, Integer>> it = dictionary.getElements().entrySet().iterator();
		Map<String, Integer> elements = new HashMap<String, Integer>();
		while (it.hasNext()) {
	        Map.Entry<String, Integer> pairs = it.next();
	        // Example: {Casa=2, casa=3} yields {casa=5}. The old map is only read, and the new
	        // HashMap replaces it.
	        String key = pairs.getKey().toLowerCase();
	        Integer count = elements.get(key);
	        elements.put(key, count == null ? pairs.getValue() : count + pairs.getValue());
	    }
		dictionary.setElements(elements);
	}

	public static void toCapital(Dictionary dictionary) {
		Iterator<Map.Entry<String, Integer>> it = dictionary.getElements().entrySet().iterator();
		Map<String, Integer> elements = new HashMap<String, Integer>();
		while (it.hasNext()) {
	        Map.Entry<String, Integer> pairs = it.next();
	        String key = pairs.getKey().toUpperCase();
	        Integer count = elements.get(key);
	        elements.put(key, count == null ? pairs.getValue() : count + pairs.getValue());
	    }
		dictionary.setElements(elements);
	}

	public static void sortAZ(Dictionary dictionary) {
		Map<String, Integer> elements = new TreeMap<String, Integer>();

		// TreeMap's natural String order compares UTF-16 code units, so uppercase sorts before
		// lowercase and accented letters after z: "Zona" comes before "arte".
		elements.putAll(dictionary.getElements());
		dictionary.setElements(elements);
	}

	public static void sortZA(Dictionary dictionary) {
		Map<String, Integer> map = dictionary.getElements();
		ValueComparatorZtoA bvc =  new ValueComparatorZtoA(map);
        TreeMap<String,Integer> sortedMap = new TreeMap<String,Integer>(bvc);
        sortedMap.putAll(map);
        dictionary.setElements(sortedMap);
	}

	public static void sort1To9(Dictionary dictionary) {
		Map<String, Integer> map = new HashMap<String, Integer>();
		ValueComparator1to9 bvc =  new ValueComparator1to9(map);
        TreeMap<String,Integer> sortedMap = new TreeMap<String,Integer>(bvc);
        // map must be filled after it is handed to the comparator but before sortedMap.putAll,
        // since every comparison looks up counts in map. The comparator never returns 0, so words
        // with equal counts stay separate: {a=3, b=1, c=3} puts b first, then a and c.
        map.putAll(dictionary.getElements());
        sortedMap.putAll(map);
        dictionary.setElements(sortedMap);
	}

	public static void sort9To1(Dictionary dictionary) {
		Map<String, Integer> map = new HashMap<String, Integer>();
		ValueComparator9to1 bvc =  new ValueComparator9to1(map);
        TreeMap<String,Integer> sortedMap = new TreeMap<String,Integer>(bvc);
        // Same steps as sort1To9 with the order reversed: {a=3, b=1, c=3} puts a and c ahead of b.
        map.putAll(dictionary.getElements());
        sortedMap.putAll(map);
        dictionary.setElements(sortedMap);
	}


	public static void removeNumbers(Dictionary dictionary) {
		Iterator<Map.Entry<String, Integer>> it = dictionary.getElements().entrySet().iterator();
		while (it.hasNext()) {
	        Map.Entry<String, Integer> pairs = it.next();
	        String key = pairs.getKey();
	        if (StringUtil.isNumeric(key)) {
	        	it.remove();
	        }
	    }
	}

	public static void removeNumbers(Dictionary dictionary, int digits) {
		Iterator<Map.Entry<String, Integer>> it = dictionary.getElements().entrySet().iterator();
		while (it.hasNext()) {
	        Map.Entry<String, Integer> pairs = it.next();
	        String key = pairs.getKey();
	        if (StringUtil.isNumeric(key)) {
	        	// Only numeric keys shorter than digits are removed. With digits 4, "123" goes,
	        	// while "2014" and "12345" stay.
	        	if (key.length() < digits) {
	        		it.remove();
	        	}
	        }
	    }

	}

	public static void cleanUseless(Dictionary dictionary) {
		// The stop-word set is rebuilt on every call. Keys are lowercased before the lookup, so
		// "El" and "EL" are removed as well as "el".
		String [] split = uselessWords.split(" ");
		Set<String> sUseless = new HashSet<String>();
		sUseless.addAll(Arrays.asList(split));

		Iterator<Map.Entry<String, Integer>> it = dictionary.getElements().entrySet().iterator();

		while (it.hasNext()) {
	        Map.Entry<String, Integer> pairs = it.next();
	        String key = pairs.getKey();
	        if (sUseless.contains(key.toLowerCase())) {
	        	it.remove();
	        }
	    }

	}

}
