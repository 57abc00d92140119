/*
 * Reads the rad attribute of an alpha outset effect as a long, defaulting to 0 when absent.
 * Children are rejected.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_AlphaOutsetEffect extends ElementRecord {

	/**
	 * A long, so values above Integer.MAX_VALUE parse without overflow.
	 */
	public long rad = 0L;
	

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String value0 = attributes
				.getValue("rad");
		// For example, rad="12700" yields 12700. A missing attribute keeps 0, and non-numeric text
		// throws NumberFormatException.
		if (value0 != null)
			rad = Long.parseLong(value0);
	}

	/* (non-Javadoc)
	 * @see com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord#getHandlerWithSetMember(java.lang.String)
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_AlphaOutsetEffect' sholdn't have child element '" + localName + "'!");
	}
}
