/*
 * Parses the core-properties part of a docx package. The stream name comes from the package
 * relationships, and the root handler is a DocxCorePropsHandler that writes into the given
 * document. Unlike the comments parser, the document is not passed to the superclass but only to
 * the handler.
 */
package com.lanrobex.office.wio.convert.docx.docProps;

import com.lanrobex.office.OOXML.OOXMLNameSpace;
import com.lanrobex.office.OOXML.OOXMLStreamMissing;
import com.lanrobex.office.OOXML.OOXMLTagHandler;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.parser.DocxStreamParser;
import com.lanrobex.office.wio.convert.docx.rels.DocxStreamNames;
import com.lanrobex.zip.IZipFile;

import java.io.IOException;
import java.io.InputStream;

public class DocxDocPropsParser extends DocxStreamParser {
	protected DocxCorePropsHandler _propertiesHandler;

	public DocxDocPropsParser(IZipFile zip, DocxStreamNames rels,
			IDocxDocument docx) throws Exception {
		super(zip, rels);
		_propertiesHandler = new DocxCorePropsHandler(docx);
	}

	@Override
	public OOXMLNameSpace GetMainNameSpace() {
		return GetNameSpaceByID(-300);
	}

	@Override
	public OOXMLTagHandler createBaseHandler() {
		return _propertiesHandler;
	}

	@Override
	public InputStream getStream() throws OOXMLStreamMissing, IOException {
		// The name is used without a null check, unlike the comments stream; this method declares
		// OOXMLStreamMissing for a part that cannot be found.
		return getZipInputStream(m_DocRels.GetCoreProperties());
	}
}
