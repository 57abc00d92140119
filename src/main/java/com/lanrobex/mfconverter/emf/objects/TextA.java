package com.lanrobex.mfconverter.emf.objects;

import com.lanrobex.mfconverter.emf.objects.base.Text;

import java.io.UnsupportedEncodingException;

public class TextA extends Text {

	public String getString() {
		
		// A string already held by the base class takes precedence over decoding the raw bytes.
		String result = super.getString();
		if (result == null) {
			try {
				// Single-byte characters are decoded as ISO-8859-1, which every Java platform must
				// support.
				result = new String(getStringBytes(), "ISO-8859-1");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				result = super.getString();
			}
		}
		
		return result;
	}

	@Override
	protected int getCharLength() {
		return 1;
	}
}
