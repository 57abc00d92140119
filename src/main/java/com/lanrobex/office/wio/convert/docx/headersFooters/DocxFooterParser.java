/*
 * Parses one footer part of the DOCX package as block-level content, using the stream-name lookup
 * inherited from DocxHeaderFooterParser and a DocxHeaderFooterHandler built with "ftr".
 */
package com.lanrobex.office.wio.convert.docx.headersFooters;

import com.lanrobex.office.OOXML.OOXMLTagHandler;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.rels.DocxStreamNames;
import com.lanrobex.zip.IZipFile;

public class DocxFooterParser extends DocxHeaderFooterParser
{
	/**
	 * Built once in the constructor and then handed back by every createBaseHandler call.
	 */
	protected DocxHeaderFooterHandler _hdrftrHandler;

	public DocxFooterParser(IZipFile in, DocxStreamNames rels, IDocxDocument docx, String streamName) throws Exception
	{
		super(in, rels, docx, streamName);
		// The string given to the handler is the only difference between this class and
		// DocxHeaderParser, which passes "hdr".
		_hdrftrHandler = new DocxHeaderFooterHandler("ftr", docx);
	}

	@Override
	public OOXMLTagHandler createBaseHandler()
	{
		return _hdrftrHandler;
	}
}
