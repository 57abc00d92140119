/*
 * Appends the text of each "instrText" element to the document's field formula through
 * appendFieldFormulaText.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLTextOnlyHandler;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;

import java.lang.ref.WeakReference;

public class DocxInstrTextHandler extends OOXMLTextOnlyHandler {
	
	/**
	 * Null if constructed with a null document. onText then cannot append, so a document is
	 * required.
	 */
	protected WeakReference<IDocxDocument> _docx;

	public DocxInstrTextHandler(IDocxDocument docx) {
		super("instrText");
		
		if(docx != null)
			_docx = new WeakReference<IDocxDocument>(docx);
		
	}

	@Override
	protected void onText(String text, OOXMLParser parser)
			throws OOXMLException {
		
		_docx.get().appendFieldFormulaText(text);
	}
	
}
