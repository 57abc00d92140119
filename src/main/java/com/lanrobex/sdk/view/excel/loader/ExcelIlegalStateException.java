/*
 * Unchecked exception carrying only a message, thrown when sheet operations run before a workbook
 * has loaded.
 */
package com.lanrobex.sdk.view.excel.loader;

public class ExcelIlegalStateException extends RuntimeException {

	private static final long serialVersionUID = -1749524611010908479L;

	public ExcelIlegalStateException(String message) {
		super(message);
	}

}
