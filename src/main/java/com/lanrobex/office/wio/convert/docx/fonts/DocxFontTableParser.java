/*
 * Parses the font table part of a DOCX zip into font properties for the loader. The constructor
 * builds one DocxFontsHandler, and createBaseHandler returns that same instance as the root
 * handler. getStream finds the part's name through the stream-name relations and opens it from the
 * zip.
 */
package com.lanrobex.office.wio.convert.docx.fonts;

import com.lanrobex.office.OOXML.OOXMLNameSpace;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLStreamMissing;
import com.lanrobex.office.OOXML.OOXMLTagHandler;
import com.lanrobex.office.wio.convert.docx.parser.DocxStreamParser;
import com.lanrobex.office.wio.convert.docx.rels.DocxStreamNames;
import com.lanrobex.office.wio.docmodel.IDocumentLoader;
import com.lanrobex.zip.IZipFile;

import java.io.InputStream;

public class DocxFontTableParser extends DocxStreamParser {
	protected DocxFontsHandler _fontHandler;

	/**
	 * Create a font table parser.
	 */
	public DocxFontTableParser(IZipFile zipFile, DocxStreamNames rels,IDocumentLoader loader,OOXMLParser.ISaver saver)
			throws Exception {
		super(zipFile, rels);
		_fontHandler=new DocxFontsHandler(loader,saver);
	}

	@Override
	public OOXMLNameSpace GetMainNameSpace() {
		return GetNameSpaceByID(-1);
	}

	@Override
	public OOXMLTagHandler createBaseHandler() {
		return _fontHandler;
	}

	@Override
	public InputStream getStream() throws Exception {
		String name = m_DocRels.GetFontTableStreamName();
		// A document whose relations name no font table raises OOXMLStreamMissing instead of
		// opening a stream.
		if(name==null)
			throw new OOXMLStreamMissing();
		return getZipInputStream(name);
	}
}
