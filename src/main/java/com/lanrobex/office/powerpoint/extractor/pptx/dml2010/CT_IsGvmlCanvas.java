/*
 * Reads one boolean attribute, val, and accepts no child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
* Flag telling whether the object is a GVML canvas.
* 
* 
* Part of complex type.
*/
public class CT_IsGvmlCanvas extends ElementRecord
{
	/**
	 * Because the field is named val, the local variable in setAttributes is called val1;
	 * otherwise the assignment below would set the local and leave the field unchanged.
	 */
	public boolean val; 

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String val1;

					val1 = attrs.getValue("", "val");
		// No null check is needed: a missing attribute gives null, which both parseBoolean and
		// "1".equals treat as false, so val ends up false.
		val = Boolean.parseBoolean(val1) || "1".equals(val1);

					}

	@Override
    public ElementRecord getHandlerWithSetMember(String uri, String lName) {
				throw new RuntimeException("Element 'CT_IsGvmlCanvas' sholdn't have child element '" + lName + "'!");
			}

	@Override
	public ElementRecord getHandlerWithSetMember(String lName) {
		return getHandlerWithSetMember(null,lName);
	}
}
