package com.lanrobex.office.exceptions.excel;

/**
 * 
 * This exception is expected to be thrown when there is no logical way to paste the data to the selection
 *
 */
public class SelectionNotCompatibleForPaste extends RuntimeException {

	/**
	 * Carries no message or cause; the type alone tells the caller the paste could not be done.
	 */
	private static final long serialVersionUID = 1L;

}
