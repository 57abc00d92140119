/*
 * Keeps the val attribute of a section type element as raw text and accepts no child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SectType extends ElementRecord {
	@Override
	public void setAttributes(Attributes att) throws SAXException {
		// Read from the WordprocessingML main namespace only. If the attribute is absent, val
		// stays null rather than taking any default.
		String value = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		if (value != null)
			val = new String(value);
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String memName) {
		throw new RuntimeException("Element 'CT_SectType' sholdn't have child element '" + memName + "'!");
  }
	
	public String val;
}
