/*
 * Gathers the count and mcJc property children of a math element, each created, stored and
 * returned when reported. count holds a CT_Integer255 record, whose own setAttributes reads a
 * numeric val attribute.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_MCPr extends ElementRecord {
	public CT_Integer255 count;
	public CT_XAlign mcJc;

	@Override
	public void setAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		if ("count".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			count = new CT_Integer255();
			return count;
		} else 	if ("mcJc".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			mcJc = new CT_XAlign();
			return mcJc;
		} else {
			// Any other child throws RuntimeException, and a repeated child replaces the earlier
			// record.
			throw new RuntimeException("Element 'CT_MCPr' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {

		return this.getHandlerWithSetMember(null, localName);
	}

}
