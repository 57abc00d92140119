/*
 * Records a contentPart element. setAttributes copies two namespaced attributes. Children are
 * matched on both local name and namespace: the non-visual properties and the 2D transform are
 * kept in fields, and anything else gets an UnknowElementRecord.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.compact;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.UnknowElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Transform2D;
import com.lanrobex.office.powerpoint.extractor.pptx.pml2010.CT_ContentPartNonVisual;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ContentPart  extends ElementRecord {
	public String id;
	
	public String bwMode;
	
	public CT_ContentPartNonVisual nvContentPartPr;
	
	public CT_Transform2D xfrm;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// Both attributes are looked up by namespace URI plus local name, so an unqualified bwMode
		// or id is not found. Each must be present, or the copy constructor throws on null.
		String bwModeValue0 = attributes.getValue("http://schemas.microsoft.com/office/powerpoint/2010/main", "bwMode");
		bwMode = new String(bwModeValue0);
		String id0 = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		id = new String(id0);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		// Both recognized children must be in the 2010 PowerPoint namespace; an xfrm in any other
		// namespace falls through to the unknown handler.
		if ("nvContentPartPr".equals(localName) && uriEqual("http://schemas.microsoft.com/office/powerpoint/2010/main",uri)) {
			nvContentPartPr = new CT_ContentPartNonVisual();
			return nvContentPartPr;
		}else if ("xfrm".equals(localName) && uriEqual("http://schemas.microsoft.com/office/powerpoint/2010/main",uri)) {
			xfrm = new CT_Transform2D();
			return xfrm;
		}
		return new UnknowElementRecord();
	}

	/**
	 * Passes a null uri, so matching through this form depends on how uriEqual treats null.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return this.getHandlerWithSetMember(null, localName);
	}
}
