/*
 * Serializable holder of a dictionary's storage key, display name and word counts, with plain
 * accessors. The tests check that toString is the text the basic-info screen shows.
 */
package com.bratevo.api;

import java.io.Serializable;
import java.util.Map;

/**
 * A dictionary of the words of a page and how many times each appears. It travels as an Intent
 * extra and is kept as JSON by DictionaryManagerSingleton.
 */
public class Dictionary implements Serializable {

	/**
	 * Fixed at 1, so a serialized copy still reads back after compatible changes to the fields.
	 */
	private static final long serialVersionUID = 1L;

	// Key that DictionaryManagerSingleton saves it under
	private String name;
	// Name that the user sees
	private String friendlyName;
	// Word and its count
	private Map<String, Integer> elements;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFriendlyName() {
		return friendlyName;
	}

	public void setFriendlyName(String friendlyName) {
		this.friendlyName = friendlyName;
	}

	public Map<String, Integer> getElements() {
		return elements;
	}

	public void setElements(Map<String, Integer> elements) {
		this.elements = elements;
	}

	@Override
	public String toString() {
		// The elements part uses the map's own toString, so words appear in the map's iteration
		// order, e.g. "{uno=1, dos=2}".
		return "Dictionary [name=" + name + ", friendlyName=" + friendlyName
				+ ", elements=" + elements + "]";
	}

}
