/*
 * Decodes record text as UTF-16LE when the base class yields no string, and reports two bytes per
 * character; if that charset is unavailable, the platform default charset is used instead.
 */
package com.lanrobex.mfconverter.emf.objects;

import com.lanrobex.mfconverter.emf.objects.base.Text;

import java.io.UnsupportedEncodingException;

public class TextW extends Text {

	@Override
	public String getString() {
		String result = super.getString();
		
		if (result == null) {
			try {
				result = new String(getStringBytes(), "UTF-16LE");
			} catch (UnsupportedEncodingException e) {
				result = new String(getStringBytes());
			}
		}
		
		return result;
	}

	@Override
	protected int getCharLength() {
		return 2;
	}
}
