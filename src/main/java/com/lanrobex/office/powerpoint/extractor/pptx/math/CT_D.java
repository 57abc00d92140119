/*
 * Holds a delimiter record: optional delimiter properties and a list of arguments. Each
 * math-namespace e child appends a new argument and returns it as the handler, so the list keeps
 * document order.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 *         <pre>
 *OMathElements_CT_D
 *        dPr -> CT_DPr
 *        e -> CT_OMathArg
 * </pre>
 */
public class CT_D extends ElementRecord {
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	public CT_DPr dPr;
	/**
	 * Never null. For dPr, e, e children it ends with two entries, with index 0 the first e. With
	 * no e children it stays empty.
	 */
	public List<CT_OMathArg> e = new ArrayList<>();

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		if ("dPr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return dPr = new CT_DPr();
		else if ("e".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			CT_OMathArg arg = new CT_OMathArg();
			e.add(arg);
			return arg;
		}

		throw new RuntimeException("Element 'CT_D' sholdn't have child element '" + localName + "'!");

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return this.getHandlerWithSetMember(null, localName);
	}
}
