/*
 * Holds two string attributes read from one XML element, cellRange and spid, and accepts no child
 * elements. setAttributes copies each attribute that is present, and a missing one keeps its
 * default: null for cellRange and "0" for spid.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
* Camera tool element with a cell range and a shape id.
* 
* 
* Part of complex type.
*/
public class CT_CameraTool extends ElementRecord
{
	public String cellRange; 
	public String spid = "0"; 

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String val;

				val = attrs.getValue("", "cellRange");
		if (val != null)
			cellRange = new String(val);

				val = attrs.getValue("", "spid");
		if (val != null)
			spid = new String(val);

			}

	@Override
    public ElementRecord getHandlerWithSetMember(String uri, String lName) {
				// Every child name fails here, whatever its namespace, so the element must have no
				// child elements; the message names the offending child.
				throw new RuntimeException("Element 'CT_CameraTool' sholdn't have child element '" + lName + "'!");
			}

	@Override
	public ElementRecord getHandlerWithSetMember(String lName) {
		return getHandlerWithSetMember(null,lName);
	}
}
