/*
 * Base for the header and footer parsers, which differ only in their base handler. It keeps the
 * part's stream name, given at construction, and opens that entry of the zip package when the
 * parser asks for its input stream.
 */
package com.lanrobex.office.wio.convert.docx.headersFooters;

import com.lanrobex.office.OOXML.OOXMLNameSpace;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.parser.DocxStreamParser;
import com.lanrobex.office.wio.convert.docx.rels.DocxStreamNames;
import com.lanrobex.zip.IZipFile;

import java.io.InputStream;

public abstract class DocxHeaderFooterParser extends DocxStreamParser
{
	public DocxHeaderFooterParser(IZipFile in, DocxStreamNames rels, IDocxDocument docx, String streamName) throws Exception
	{
		super(in, rels, docx);
		// Kept after the base constructor runs; getStream reads it later.
		_streamName = streamName;
	}

	@Override
	public OOXMLNameSpace GetMainNameSpace()
	{
		return GetNameSpaceByID(-1);
	}

	@Override
	public InputStream getStream() throws Exception
	{
		// With no stream name there is nothing to open, so getStream returns null instead of
		// throwing.
		if (_streamName != null)
		{
			return getZipInputStream(_streamName);
		}
		return null;
	}
	
	String _streamName;
}
