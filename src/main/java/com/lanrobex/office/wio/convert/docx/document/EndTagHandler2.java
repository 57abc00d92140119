package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLAdvancedTagHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import org.xml.sax.SAXException;

/**
 * Ends an sdt or sdtContent wrapper: besides restoring the previous end handler, it sends the
 * parent's following children to its ordinary content handler again (paragraph content for a
 * paragraph, rows for a table).
 */
public class EndTagHandler2 extends EndTagHandler {

	public EndTagHandler2(OOXMLAdvancedTagHandler parent, String tagName) {
		super(parent, tagName);
	}

	@Override
	public void handleEndElement(OOXMLParser parser, String name) throws SAXException {
		// The end handler is restored first, then the start handler is switched.
		super.handleEndElement(parser, name);
		OOXMLAdvancedTagHandler parent = _parent.get();
		// Parents of any other type keep their current start handler.
		if (parent instanceof DocxParagraphHandler) {
			parent.setStartTagHandler(((DocxParagraphHandler) parent)._PContentHandler);
		} else if (parent instanceof DocxTblHandler) {
			parent.setStartTagHandler(new DocxTblHandler.HandleContentRowContent((DocxTblHandler) parent));
		}
	}
}
