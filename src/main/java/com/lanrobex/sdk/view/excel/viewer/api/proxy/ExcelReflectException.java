package com.lanrobex.sdk.view.excel.viewer.api.proxy;

/**
 * The table view could not be loaded or created from the extracted library.
 */
public class ExcelReflectException extends RuntimeException {

	/**
	 * Unchecked, so callers need not declare it; the cause keeps the original failure.
	 */
	public ExcelReflectException(Throwable cause) {
		super(cause);
	}
}
