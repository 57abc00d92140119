/*
 * Serializable colour type that declares constructors for alpha plus RGB components, RGB alone, or
 * one packed integer.
 */
package com.lanrobex.office.powerpoint.color;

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
