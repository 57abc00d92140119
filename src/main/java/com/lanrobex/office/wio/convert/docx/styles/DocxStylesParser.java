/*
 * Prepares parsing of the styles part inside a DOCX zip. One DocxStylesHandler is built at
 * construction and returned as the base handler. getStream opens the part that the document
 * relationships name as the styles stream, and it throws OOXMLException when no such part is
 * listed.
 */
package com.lanrobex.office.wio.convert.docx.styles;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLNameSpace;
import com.lanrobex.office.OOXML.OOXMLTagHandler;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.parser.DocxStreamParser;
import com.lanrobex.office.wio.convert.docx.rels.DocxStreamNames;
import com.lanrobex.zip.IZipFile;

import java.io.InputStream;

public class DocxStylesParser extends DocxStreamParser {
	protected DocxStylesHandler _stylesHandler;

	public DocxStylesParser(IZipFile zipFile, DocxStreamNames streamNames,
			IDocxDocument document) throws Exception {
		super(zipFile, streamNames);
		_stylesHandler = new DocxStylesHandler(document);
	}

	@Override
	public OOXMLNameSpace GetMainNameSpace() {
		return GetNameSpaceByID(-1);
	}

	@Override
	public OOXMLTagHandler createBaseHandler() {
		// The same handler instance is returned on every call.
		return _stylesHandler;
	}

	@Override
	public InputStream getStream() throws Exception {
		String stylesFile = m_DocRels.GetStylesStreamName();
		if (stylesFile == null)
			throw new OOXMLException();
		InputStream tempInput = getZipInputStream(stylesFile);
		return tempInput;
	}
}
