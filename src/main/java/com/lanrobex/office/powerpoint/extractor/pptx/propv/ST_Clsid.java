/*
 * Record with no fields: it ignores every attribute and rejects any child with a RuntimeException,
 * and the shown containers use ST_ClsidType rather than this class.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.propv;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ST_Clsid extends ElementRecord {

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException(
				"Element 'ST_Clsid' sholdn't have child element '" + name
						+ "'!");
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

}
