/*
 * Parses the settings part of a DOCX package: getStream finds the part name through the
 * relationships held by DocxStreamNames and opens it from the zip, and createBaseHandler gives the
 * base parser the DocxSettingsHandler built in the constructor for the given document.
 */
package com.lanrobex.office.wio.convert.docx.settings;

import com.lanrobex.office.OOXML.OOXMLNameSpace;
import com.lanrobex.office.OOXML.OOXMLStreamMissing;
import com.lanrobex.office.OOXML.OOXMLTagHandler;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.parser.DocxStreamParser;
import com.lanrobex.office.wio.convert.docx.rels.DocxStreamNames;
import com.lanrobex.zip.IZipFile;

import java.io.InputStream;

public class DocxDocSettingsParser extends DocxStreamParser {

	protected DocxSettingsHandler _settingsHandler;

	public DocxDocSettingsParser(IZipFile docFile, DocxStreamNames rels, IDocxDocument docx) throws Exception {
		super(docFile, rels);
		_settingsHandler = new DocxSettingsHandler(docx);
	}

	@Override
	public OOXMLNameSpace GetMainNameSpace() {
		return GetNameSpaceByID(-1);
	}

	@Override
	public OOXMLTagHandler createBaseHandler() {
		return _settingsHandler;
	}

	@Override
	public InputStream getStream() throws Exception {
		String settingsStreamName = m_DocRels.GetSettingsStreamName();
		// A null name means there is no settings relationship, so the part is reported as missing
		// rather than opened.
		if(settingsStreamName == null){
			throw new OOXMLStreamMissing();
		}
		return getZipInputStream(settingsStreamName);
		}

}
