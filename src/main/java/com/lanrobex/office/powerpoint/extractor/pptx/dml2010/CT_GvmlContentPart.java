/*
 * Builds the record for a content part element from an optional bwMode attribute, a required
 * relationship id, and up to three children: non-visual properties, a 2D transform and an
 * extension list. Each child is created when its element arrives, stored in its field and returned
 * to be filled. A child with any other name or namespace throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_OfficeArtExtensionList;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Transform2D;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
* Common properties object for the GVML part.
* 
* 
* Part of complex type.
*/
public class CT_GvmlContentPart extends ElementRecord
{
	public CT_GvmlContentPartNonVisual nvContentPartPr; 
	public CT_Transform2D xfrm; 
	public CT_OfficeArtExtensionList extLst; 
	public String bwMode; 
	public String id; 

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String val;

				val = attrs.getValue("", "bwMode");
		if (val != null)
			bwMode = new String(val);

				// The id is looked up under the relationships namespace, not the empty namespace
				// used for bwMode. It is copied without a null check, so an element that lacks it
				// throws a NullPointerException here rather than leaving id null.
				val = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		id = new String(val);

			}

	@Override
    public ElementRecord getHandlerWithSetMember(String uri, String lName) {
				if ("nvContentPartPr".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			nvContentPartPr = new CT_GvmlContentPartNonVisual();
			return nvContentPartPr;
		}
		else if ("xfrm".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			xfrm = new CT_Transform2D();
			return xfrm;
		}
		else if ("extLst".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}
		else
			throw new RuntimeException("Element 'CT_GvmlContentPart' sholdn't have child element '" + lName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String lName) {
		return getHandlerWithSetMember(null,lName);
	}
}
