/*
 * Captures the trans and detail integers of a photocopy effect element from attributes with no
 * namespace and accepts no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Record for a photocopy picture effect; trans starts at 0 and detail at 3 when the attributes
 * are absent.
 */
public class CT_PictureEffectPhotocopy extends ElementRecord {
	public int trans = 0;
	public int detail = 3;
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		{
			java.lang.String str = attrs.getValue("", "trans");
			if(null != str) {
				// Each attribute is parsed only when present. Text that is not a base-10 int makes
				// Integer.parseInt throw NumberFormatException.
				trans = Integer.parseInt(str);
			}
		}
		{
			java.lang.String str = attrs.getValue("", "detail");
			if(null != str) {
				detail = Integer.parseInt(str);
			}
		}
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		// Every child name is refused, whatever its namespace; the one-argument overload below
		// reaches the same throw with a null uri.
		throw new RuntimeException("Element 'CT_PictureEffectPhotocopy' sholdn't have child element '" + localName + "'!");
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String localName){
		return getHandlerWithSetMember(null,localName);
	}
}
