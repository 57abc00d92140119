/*
 * Consumes "moveToRangeStart" attribute-only elements. StartParsingTag only calls the base, and
 * the held document reference is never read, so the document is not affected.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class DocxMoveToRangeStartHandler extends OOXMLFixedTagAttrOnlyHandler {
	
	/**
	 * Assigned only for a non-null argument and never read by the methods here.
	 */
	protected WeakReference<IDocxDocument> _docx;
	
	public DocxMoveToRangeStartHandler(IDocxDocument docx) {
		super("moveToRangeStart");

		if(docx != null)
			_docx = new WeakReference<IDocxDocument>(docx);
		
	}
	
	@Override
	public void StartParsingTag(String tag, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tag, attrs, parser);
	}
}
