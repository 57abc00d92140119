/*
 * Holds the text of a chart element, either as a string reference or as a rich text body.
 * getHandlerWithSetMember creates, stores and returns the record for whichever of the two child
 * names appears.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextBody;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Tx extends ElementRecord {// <complexType>
	public CT_TextBody rich;
	public CT_StrRef strRef;

	public CT_Tx() {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String str) {
		// Nothing here stops both fields from being set if both children occur.
		if ("strRef".equals(str)) {
			strRef = new CT_StrRef();
			return strRef;
		}
		if ("rich".equals(str)) {
			rich = new CT_TextBody();
			return rich;
		}
		throw new RuntimeException("Element 'CT_Tx' sholdn't have child element '" + str + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
	}
}
