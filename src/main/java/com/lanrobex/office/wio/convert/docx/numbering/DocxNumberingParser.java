/*
 * Parses the numbering part of a DOCX zip. The stream name comes from the relationships, and all
 * elements are handled by one DocxNumberingHandler tree built at construction with the document.
 */
package com.lanrobex.office.wio.convert.docx.numbering;

import com.lanrobex.office.OOXML.OOXMLNameSpace;
import com.lanrobex.office.OOXML.OOXMLTagHandler;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.parser.DocxStreamParser;
import com.lanrobex.office.wio.convert.docx.rels.DocxStreamNames;
import com.lanrobex.zip.IZipFile;

import java.io.InputStream;

public class DocxNumberingParser extends DocxStreamParser {
	
	protected DocxNumberingHandler _numberingHandler;

	/* ------------------------------------------------------------ */

	public DocxNumberingParser(IZipFile zip,
			DocxStreamNames rels,
			IDocxDocument docx) throws Exception {
		// The two-argument base constructor gives the inherited zip parser a null document, so the
		// document reaches only the handler.
		super(zip, rels);
	
		_numberingHandler = new DocxNumberingHandler(docx);
	}

	@Override
	public OOXMLNameSpace GetMainNameSpace() 
	{
		return GetNameSpaceByID(-1);
	}

	@Override
	public OOXMLTagHandler createBaseHandler() {
		return _numberingHandler;
	}

	@Override
	public InputStream getStream() throws Exception {
		String strStreamName = m_DocRels.GetNumberingsStreamName();
		// When the relationships name no numbering stream, this returns a null stream instead of
		// throwing.
		if (strStreamName == null)
		{
			return null;
		}
		return getZipInputStream(strStreamName);
	}

}
