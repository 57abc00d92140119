/*
 * Keeps the bar grouping from the val attribute, with "clustered" as the default when the
 * attribute is missing. Any value that is present, such as "stacked", is stored as given without
 * checking, and any child element throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_BarGrouping extends ElementRecord {
	public String val = "clustered";

	public void setAttributes(Attributes attributes) throws SAXException {
		String _val = attributes.getValue("", "val");
		if(_val != null)
			val = new String(_val);
	}

	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_BarGrouping' sholdn't have child element '" + localName + "'!");
	}

}
