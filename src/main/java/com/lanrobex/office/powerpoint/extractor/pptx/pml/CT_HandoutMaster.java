/*
 * Models a handout master from up to four children, cSld, clrMap, hf and extLst, each created into
 * its own field when its element arrives; the element's attributes are ignored.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ColorMapping;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_HandoutMaster extends ElementRecord {
	public CT_CommonSlideData cSld;
	public CT_ColorMapping clrMap;
	public CT_HeaderFooter hf;
	public CT_ExtensionListModify extLst;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		// Children may come in any order; a missing one leaves its field null, a repeated one
		// overwrites the earlier record, and an unknown name throws a RuntimeException.
		if ("cSld".equals(elementName)) {
			cSld = new CT_CommonSlideData();
			return cSld;
		}
		else if ("clrMap".equals(elementName)) {
			clrMap = new CT_ColorMapping();
			return clrMap;
		}
		else if ("hf".equals(elementName)) {
			hf = new CT_HeaderFooter();
			return hf;
		}
		else if ("extLst".equals(elementName)) {
			extLst = new CT_ExtensionListModify();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_HandoutMaster' sholdn't have child element '" + elementName + "'!");
	}

}
