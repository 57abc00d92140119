/*
 * Models a graphic frame by creating a record for whichever of its children nvGraphicFramePr,
 * xfrm, graphic and extLst appear, each stored in its own field; the element takes no attributes.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_GraphicalObject;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Transform2D;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_GraphicalObjectFrame extends ElementRecord {
	public CT_GraphicalObjectFrameNonVisual nvGraphicFramePr;
	public CT_Transform2D xfrm;
	public CT_GraphicalObject graphic;
	public CT_ExtensionListModify extLst;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		// A child that never appears leaves its field null, a repeated one overwrites the earlier
		// record, and any other name throws a RuntimeException carrying the child's name.
		if ("nvGraphicFramePr".equals(elementName)) {
			nvGraphicFramePr = new CT_GraphicalObjectFrameNonVisual();
			return nvGraphicFramePr;
		}
		else if ("xfrm".equals(elementName)) {
			xfrm = new CT_Transform2D();
			return xfrm;
		}
		else if ("graphic".equals(elementName)) {
			graphic = new CT_GraphicalObject();
			return graphic;
		}
		else if ("extLst".equals(elementName)) {
			extLst = new CT_ExtensionListModify();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_GraphicalObjectFrame' sholdn't have child element '" + elementName + "'!");
	}

}
