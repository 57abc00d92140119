package com.lanrobex.office.exceptions;

/**
 * Indicates that the encryption algorithm used in the file is not supported by the library. Normally an exception on
 * converter side indicates library's bug.
 */
public class UnsupportedCryptographyException extends RuntimeException {
	/**
	 * Fixed so that serialized instances stay compatible.
	 */
	private static final long serialVersionUID = 4345907051350287584L;

	public UnsupportedCryptographyException() {
		super();
	}

	public UnsupportedCryptographyException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public UnsupportedCryptographyException(String detailMessage) {
		super(detailMessage);
	}

	public UnsupportedCryptographyException(Throwable throwable) {
		super(throwable);
	}
}
