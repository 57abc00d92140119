/*
 * Collects one math element's properties record and its two argument records, e and lim, from the
 * children the parser reports. getHandlerWithSetMember compares the child's local name and
 * namespace against the three known children. It assigns a newly made record to the matching field
 * and returns it, and children that never occur leave their fields null.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_LimUpp extends ElementRecord {
	public CT_LimUppPr limUppPr;
	public CT_OMathArg e;
	public CT_OMathArg lim;

	@Override
	public void setAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		if ("limUppPr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			limUppPr = new CT_LimUppPr();
			return limUppPr;
		} else 	if ("e".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			e = new CT_OMathArg();
			return e;
		} else 	if ("lim".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			lim = new CT_OMathArg();
			return lim;
		} else {
			// Unknown children end the parse with RuntimeException.
			throw new RuntimeException("Element 'CT_LimUpp' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {

		return this.getHandlerWithSetMember(null, localName);
	}

}
