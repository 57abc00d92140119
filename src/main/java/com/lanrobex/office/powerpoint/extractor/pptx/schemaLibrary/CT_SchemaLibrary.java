/*
 * Gathers schema child elements into a list in document order, creating one CT_Schema per schema
 * child and returning it so its attributes can be set. The library element itself has no
 * attributes, and any other child name throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.schemaLibrary;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SchemaLibrary extends ElementRecord {

	public List<CT_Schema> schema = new ArrayList<CT_Schema>();

	@Override
	public ElementRecord getHandlerWithSetMember(String nodeName) {
		if ("schema".equals(nodeName)) {
			CT_Schema record = new CT_Schema();
			schema.add(record);
			return record;
		}
		throw new RuntimeException(
				"Element 'CT_SchemaLibrary' sholdn't have child element '"
						+ nodeName + "'!");
	}

	public void setAttributes(Attributes attributes) throws SAXException {
		return;
	}

}
