/*
 * Groups the non-visual properties of a content part. It reads no attributes of its own and
 * accepts two children, cNvPr and cNvContentPartPr; each becomes a new record that is held in its
 * field and returned so the caller can fill it.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_NonVisualDrawingProps;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
* Non-visual properties object for the GVML part.
* 
* 
* Part of complex type.
*/
public class CT_GvmlContentPartNonVisual extends ElementRecord
{
	public CT_NonVisualDrawingProps cNvPr; 
	public CT_NonVisualInkContentPartProperties cNvContentPartPr; 

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
			}

	@Override
    public ElementRecord getHandlerWithSetMember(String uri, String lName) {
				// Both children must be in the same namespace; a cNvPr from any other namespace
				// falls through to the exception.
				if ("cNvPr".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			cNvPr = new CT_NonVisualDrawingProps();
			return cNvPr;
		}
		else if ("cNvContentPartPr".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			cNvContentPartPr = new CT_NonVisualInkContentPartProperties();
			return cNvContentPartPr;
		}
		else
			throw new RuntimeException("Element 'CT_GvmlContentPartNonVisual' sholdn't have child element '" + lName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String lName) {
		return getHandlerWithSetMember(null,lName);
	}
}
