/*
 * Reads one element's attributes from the WordprocessingML main namespace into public fields and
 * rejects every child element. Each attribute is kept as text except uiPriority, which becomes a
 * BigInteger.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_LsdException extends ElementRecord {

	public String name;
	public String locked;
	public BigInteger uiPriority;
	public String semiHidden;
	public String unhideWhenUsed;
	public String qFormat;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String temp = null;
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name");
		// name has no null check, so an element without it makes new String(null) throw
		// NullPointerException. Every other attribute is optional, and its field stays null when
		// the attribute is absent.
		this.name = new String(temp);
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "locked");
		if (temp != null) {
			this.locked = new String(temp);
		}
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "uiPriority");
		if (temp != null) {
			// The text is parsed as a long before widening, so it must be a decimal integer within
			// long range; "99" gives 99, while "abc" throws NumberFormatException.
			this.uiPriority = BigInteger.valueOf(Long.parseLong(temp));
		}
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "semiHidden");
		if (temp != null) {
			this.semiHidden = new String(temp);
		}
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "unhideWhenUsed");
		if (temp != null) {
			this.unhideWhenUsed = new String(temp);
		}
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "qFormat");
		if (temp != null) {
			this.qFormat = new String(temp);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		throw new RuntimeException("Element 'CT_LsdException' sholdn't have child element '" + qName + "'!");
	}

}
