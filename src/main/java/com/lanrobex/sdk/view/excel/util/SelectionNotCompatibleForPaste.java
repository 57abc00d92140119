/*
 * An unchecked exception that carries no message or cause.
 */
package com.lanrobex.sdk.view.excel.util;

public class SelectionNotCompatibleForPaste extends RuntimeException {
	private static final long serialVersionUID = 1L;
	
	public SelectionNotCompatibleForPaste(){
		super();
	}
}
