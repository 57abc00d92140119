/*
 * Serializable color type constructed from a, r, g, b ints, from r, g, b, or from one int.
 */
package com.lanrobex.office.wio.docmodel.color;

import java.io.Serializable;

public class ARGB implements Serializable {

	private static final long serialVersionUID = 1L;

	public ARGB(int a, int r, int g, int b) {

	}

	public ARGB(int r, int g, int b) {

	}

	public ARGB(int argb) {

	}
}
