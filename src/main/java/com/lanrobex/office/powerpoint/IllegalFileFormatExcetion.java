/*
 * Checked IOException subtype with a no-argument constructor and a message constructor.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class IllegalFileFormatExcetion extends IOException {
	private static final long serialVersionUID = 3367600074730617996L;

	public IllegalFileFormatExcetion() {
	}

	public IllegalFileFormatExcetion(String s) {
		super(s);
	}
}
