/*
 * Holds a pair of names kept as copies; validate reports whether both are set, and compare orders
 * by the first name only.
 */
package com.lanrobex.sdk.view.excel.xlsx.reader;

/**
 * 命名类。
 * 
 *
 */
public class DefName {

	String name1;
	String name2;

	public DefName() {
		name1 = null;
		name2 = null;
	}

	public void setName1( String str ) {
		name1 = null;
		if ( str != null ) {
			name1 = new String( str );
		}
	}

	public void setName2( String str ) {
		name2 = null;
		if ( str != null ) {
			name2 = new String( str );
		}
	}

	public int compare( DefName dn ) {
		// Both first names must be non-null.
		return name1.compareTo( dn.name1 );
	}

	public void free() {
		name1 = null;
		name2 = null;
	}

	public boolean validate() {
		if ( name1 != null && name2 != null ) {
			return true;
		}
		return false;
	}

}
