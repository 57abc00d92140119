/*
 * Reads the single spid attribute of its element into a string and accepts no child elements; spid
 * stays null when the attribute is absent.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
* Compatibility extension holding a shape id.
* 
* 
* Part of complex type.
*/
public class CT_CompatExt extends ElementRecord
{
	public String spid; 

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String val;

				val = attrs.getValue("", "spid");
		if (val != null)
			spid = new String(val);

			}

	@Override
    public ElementRecord getHandlerWithSetMember(String uri, String lName) {
				// Any child element, in any namespace, ends parsing with a RuntimeException that
				// names the child.
				throw new RuntimeException("Element 'CT_CompatExt' sholdn't have child element '" + lName + "'!");
			}

	@Override
	public ElementRecord getHandlerWithSetMember(String lName) {
		return getHandlerWithSetMember(null,lName);
	}
}
