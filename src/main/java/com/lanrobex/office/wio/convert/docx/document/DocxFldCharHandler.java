/*
 * Turns the fldCharType attribute of each "fldChar" element into field-state calls on the
 * document. "begin" calls startField, "separate" calls separateField and "end" calls endField. Any
 * other value throws OOXMLException, and a missing attribute does nothing. Every child element is
 * skipped as unknown.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DocxFldCharHandler extends OOXMLFixedTagWithChildrenHandler {

	protected WeakReference<IDocxDocument> _docx;
	
	public DocxFldCharHandler(IDocxDocument docx) {
		super("fldChar");

		if(docx != null)
			_docx = new WeakReference<IDocxDocument>(docx);
		
	}

	@Override
	public void StartParsingTag(String tag, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tag, attrs, parser);

		String s = this.getAttribute(attrs, "fldCharType", parser);
		// Without the attribute, no field call is made and no exception is thrown.
		if(s != null)
		{
			if(s.compareTo("begin") == 0)
				_docx.get().startField();
			else if(s.compareTo("end") == 0)
				_docx.get().endField();
			else if(s.compareTo("separate") == 0)
				_docx.get().separateField();
			else
				throw new OOXMLException();
		}
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String tag,
			Attributes attrs) throws SAXException {

		// Children carry nothing used here, so each one is handed to the parser's unknown-tag
		// handling.
		parser.StartUnknownTag();
	}

	
	
}
