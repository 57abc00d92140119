/*
 * Gathers repeated secondPiePt children into a list in document order, creating one CT_UnsignedInt
 * for each occurrence. The list starts empty, so no children gives an empty list rather than null,
 * and any other name throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_CustSplit extends ElementRecord {
	 public List<CT_UnsignedInt> secondPiePt = new ArrayList<CT_UnsignedInt>();

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ("secondPiePt".equals(name)) {
			CT_UnsignedInt u = new CT_UnsignedInt();
			this.secondPiePt.add(u);
			return u;
		} else {
			throw new RuntimeException("Element 'CT_CustSplit' sholdn't have child element '" + name + "'!");
		}
	}

	@Override
	public void setAttributes(Attributes xmlAttributes) throws SAXException {
		
	}

}
