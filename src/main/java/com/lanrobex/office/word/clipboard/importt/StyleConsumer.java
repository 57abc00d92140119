/*
 * Reads a StyleSpan's typeface style bits and sets key 105 to TRUE when the bold bit is present
 * and key 104 to TRUE when the italic bit is present; a plain style sets nothing.
 */
package com.lanrobex.office.word.clipboard.importt;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.HashMapElementProperties;

final class StyleConsumer implements IAndroidSpanConsumer
{

	public void setInto(Object androidspan, HashMapElementProperties props, IWordDocument doc) {
		int bold = ((StyleSpan)androidspan).getStyle();
		
		// BOLD_ITALIC carries both bits, so both properties are set for it.
		if((bold&Typeface.BOLD)!=0)
			props.setProperty(105, BooleanProperty.TRUE);
		if((bold&Typeface.ITALIC)!=0)
			props.setProperty(104, BooleanProperty.TRUE);
	}

}
