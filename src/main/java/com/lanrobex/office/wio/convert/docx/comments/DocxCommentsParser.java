/*
 * Parses the comments part of a docx package. The part's name comes from the package
 * relationships. The root handler is the single DocxCommentsHandler created in the constructor, so
 * parsed comments reach the document passed in.
 */
package com.lanrobex.office.wio.convert.docx.comments;

import com.lanrobex.office.OOXML.OOXMLNameSpace;
import com.lanrobex.office.OOXML.OOXMLTagHandler;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.parser.DocxDocumentParser;
import com.lanrobex.office.wio.convert.docx.rels.DocxStreamNames;
import com.lanrobex.zip.IZipFile;

import java.io.InputStream;

public class DocxCommentsParser extends DocxDocumentParser {
	protected DocxCommentsHandler _commentsHandler;

	public DocxCommentsParser(IZipFile zip, DocxStreamNames rels,
			IDocxDocument docx) throws Exception {
		super(zip, rels, docx);
		_commentsHandler = new DocxCommentsHandler(docx);
	}

	@Override
	public OOXMLNameSpace GetMainNameSpace() {
		return GetNameSpaceByID(-1);
	}

	@Override
	public OOXMLTagHandler createBaseHandler() {
		return _commentsHandler;
	}

	@Override
	public InputStream getStream() throws Exception {
		String commentsName = m_DocRels.GetCommentsStreamName();
		// When the relationships name no comments part, this returns null instead of opening a zip
		// entry.
		if (commentsName != null)
			return getZipInputStream(commentsName);
		else
			return null;
	}
}
