package com.bratevo.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Api implements Serializable{

	private static final long serialVersionUID = 7007694475089027414L;

	//Singleton
	private static Api api = null;
	
	//The list of analyzer projects
	private List<Library> libraries = new ArrayList<Library>();

	//Private constructor to avoid the instantiation of the class
	private Api() {}
	
	/**
	 * Lazily creates the single instance without locking, so concurrent first calls could build
	 * two.
	 */
	public static Api getApi(){
		if(api == null){
			api = new Api();
		}
		return api;
	}
	
	/**
	 * Returns the live list, so callers' changes affect the Api directly.
	 */
	public List<Library> getLibraries(){
		return this.libraries;
	}

	public Library createLibrary(String name) {
		Library library = new Library();
		
		library.setName(name);
		
		this.libraries.add(library);
		return library;
	}

}
