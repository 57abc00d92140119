/*
 * Holds one namespace declaration as byte arrays, its URI and its prefix, ready to be written; the
 * String constructor converts both with the platform default charset.
 */
package com.lanrobex.office.OOXML.writers;

import java.io.Serializable;

/**
 * This encapsulates the namespace definition for XML, ie. xmlns:wr="http://alfa".
 */
public class XMLNamespace implements Serializable {

	private static final long serialVersionUID = -2354168119754690866L;
	
	public byte[] _name;
	public byte[] _nsShortcut;
	
	public XMLNamespace(String aNsShortcut, String aName) {
		_name = aName.getBytes();
		_nsShortcut = aNsShortcut.getBytes();
	}
	
	public XMLNamespace(byte[] aNsShortcut, byte[] aName) {
		_name = aName;
		_nsShortcut = aNsShortcut;
	}
	
}
