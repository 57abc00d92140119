/*
 * Records a chart's external-data reference: the id attribute from the relationships namespace is
 * kept as a string, and an autoUpdate child is read into a CT_Boolean.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ExternalData extends ElementRecord {
    public String id;
    public CT_Boolean autoUpdate;

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
		// The attribute is looked up by namespace URI, not by prefix. There is no null check, so a
		// missing id makes the String copy constructor throw NullPointerException.
		String v = atts.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships","id");
		id = new String(v);
	}


	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if("autoUpdate".equals(name)){
			autoUpdate = new CT_Boolean();
			return autoUpdate;
		}
		throw new RuntimeException("Element 'CT_ExternalData' sholdn't have child element '" + name + "'!");
	}

}
