/*
 * Wraps a font signature, which is four Unicode-subset words and two code-page words, as a
 * Property that can be compared and printed.
 */
package com.lanrobex.office.wio.docmodel.properties;

import java.io.Serializable;
import java.util.Arrays;

public class FontSignatureProperty extends Property {

	private static final long serialVersionUID = -1997809997564564431L;
	private FontSignature value;

	public FontSignatureProperty(FontSignature value) {
		this.value = value;
	}

	public FontSignature getValue() {
		return this.value;
	}

	@Override
	public boolean equals(Property p) {
		// Equal contents count as equal, even in different arrays, because the arrays are compared
		// element by element; the value on both sides must be non-null.
		if (p instanceof FontSignatureProperty) {
			FontSignatureProperty other = (FontSignatureProperty) p;
			return Arrays.equals(this.value.usb, other.value.usb)
					&& Arrays.equals(this.value.csb, other.value.csb);
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("FontSignature( ");
		sb.append("USB(");
		// The loop bounds 4 and 2 match the sizes the no-argument FontSignature constructor
		// allocates; the numbers are joined with no separator between them.
		for (int i = 0; i < 4; i++) {
			sb.append(this.value.usb[i]);
		}
		sb.append("), CSB(");
		for (int i = 0; i < 2; i++) {
			sb.append(this.value.csb[i]);
		}
		sb.append("))");
		return sb.toString();
	}

	/**
	 * Font signature (w:sig): Unicode subset bitfields and code page bitfields.
	 */
	public static class FontSignature implements Serializable {
		private static final long serialVersionUID = 6121327658173212169L;
		public int[] usb;
		public int[] csb;

		public FontSignature() {

			this.usb = new int[4];
			this.csb = new int[2];

		}

		/**
		 * The arrays are stored by reference, so later changes to the caller's arrays show through
		 * in this signature.
		 */
		public FontSignature(int[] usb, int[] csb) {
			super();
			this.usb = usb;
			this.csb = csb;
		}

	}
}
