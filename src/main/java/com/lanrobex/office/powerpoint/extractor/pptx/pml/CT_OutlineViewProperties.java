/*
 * Records the children of an outline view properties element. Each recognised tag (cViewPr,
 * sldLst, extLst) gets a fresh record, which is stored in its field and returned to the caller;
 * any other tag throws. The element has no attributes, so setAttributes does nothing.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_OutlineViewProperties extends ElementRecord {

	public CT_CommonViewProperties cViewPr;	// [m] <element name="cViewPr" type="CT_CommonViewProperties" minOccurs="1" maxOccurs="1"/>
	public CT_OutlineViewSlideList sldLst;	// [m] <element name="sldLst" type="CT_OutlineViewSlideList" minOccurs="1" maxOccurs="1"/> // <complexType name="CT_OutlineViewSlideList">
	public CT_ExtensionList extLst;			// [o] <element name="extLst" type="CT_ExtensionList" minOccurs="0" maxOccurs="1"> // presentation.xsd
	
	@Override
	public ElementRecord getHandlerWithSetMember(String tag) {
		// A repeated tag replaces the earlier record in its field, so only the last occurrence
		// stays reachable from this object.
		if ("cViewPr".equals(tag)) {
			return cViewPr = new CT_CommonViewProperties();
		}
		if ("sldLst".equals(tag)) {
			return sldLst = new CT_OutlineViewSlideList();
		}
		if ("extLst".equals(tag)) {
			return extLst = new CT_ExtensionList();
		}
		throw new RuntimeException("Element 'CT_OutlineViewProperties' sholdn't have child element '" + tag + "'!");
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

}
