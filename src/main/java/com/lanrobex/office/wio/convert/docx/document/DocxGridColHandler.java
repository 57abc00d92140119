/*
 * Accepts "gridCol" elements that carry only attributes. StartParsingTag just defers to the base,
 * so no attribute value is passed on to any other object from here.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import org.xml.sax.Attributes;

public class DocxGridColHandler extends OOXMLFixedTagAttrOnlyHandler {

	public DocxGridColHandler() {
		super("gridCol");
	}

	@Override
	public void StartParsingTag(String tag, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tag, attrs, parser);
	}

	
	
}
