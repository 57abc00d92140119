/*
 * Reads a font reference from attributes (typeface, panose, pitch family and character set) and
 * rejects any child element by throwing.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextFont extends ElementRecord{
	public String typeface;
	public byte[] panose;
	/**
	 * pitchFamily defaults to 0 and charset to 1 when their attributes are absent.
	 */
	public int pitchFamily=0;
	public int charset=1;

	@Override
	public void setAttributes(Attributes attri) throws SAXException {
		String s = null;
		
		s = attri.getValue("typeface");
		if (s!=null) typeface = new String(s);
		s = attri.getValue("panose");
		// getBytes encodes the attribute's characters with the platform default charset; the text
		// is stored as those bytes, not parsed as numbers.
		if (s!=null) panose = new String(s).getBytes();
		s = attri.getValue("pitchFamily");
		if (s!=null) pitchFamily = Integer.parseInt(s);
		s = attri.getValue("charset");
		if (s!=null) charset = Integer.parseInt(s);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_TextFont' sholdn't have child element '" + name + "'!");
	}
}
