/*
 * Serializable project record holding only a name; its toString returns that name as row text.
 */
package com.bratevo.api;

import java.io.Serializable;

/**
 * An analyzer project of Api.
 */
public class Library implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	public void setName(String name) {
		this.name = name;
	}

	// The project selector shows this text in each row.
	@Override
	public String toString() {
		return name;
	}

}
