/*
 * Parses the main document part. The stream is opened by the document name given by the
 * relationships, and all elements go through one DocxDocumentHandler built with the document.
 */
package com.lanrobex.office.wio.convert.docx.parser;

import com.lanrobex.office.OOXML.OOXMLNameSpace;
import com.lanrobex.office.OOXML.OOXMLTagHandler;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.document.DocxDocumentHandler;
import com.lanrobex.office.wio.convert.docx.rels.DocxStreamNames;
import com.lanrobex.zip.IZipFile;

import java.io.InputStream;

public class DocxDocumentParser extends DocxStreamParser {

	protected DocxDocumentHandler _documentHandler;

	/* ------------------------------------------------------------ */

	public DocxDocumentParser(IZipFile zip,
			DocxStreamNames rels,
			IDocxDocument docx) throws Exception {

		// Unlike the numbering parser, this passes the document on to the inherited zip parser as
		// well as to the handler.
		super(zip, rels, docx);

		_documentHandler = new DocxDocumentHandler(docx);
	}

	/* ------------------------------------------------------------ */

	@Override
	public OOXMLTagHandler createBaseHandler() {
		return _documentHandler;
	}
	
	/* ------------------------------------------------------------ */

	@Override
	public InputStream getStream() throws Exception {
		return getZipInputStream(m_DocRels.GetDocument());
	}

	@Override
	public OOXMLNameSpace GetMainNameSpace() {
		// Id -1 is the WordprocessingML main namespace in the table that DocxStreamParser
		// registers.
		return GetNameSpaceByID(-1); 
	}

}
