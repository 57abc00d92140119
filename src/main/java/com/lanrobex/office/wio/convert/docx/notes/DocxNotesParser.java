package com.lanrobex.office.wio.convert.docx.notes;

import com.lanrobex.office.OOXML.OOXMLNameSpace;
import com.lanrobex.office.OOXML.OOXMLTagHandler;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.parser.DocxDocumentParser;
import com.lanrobex.office.wio.convert.docx.rels.DocxStreamNames;
import com.lanrobex.zip.IZipFile;

import java.io.InputStream;

/*
 * This handler is used to parse both footnotes and end notes. Reason is because footnotes an endnotes almsot the same 
 * structure, the only difference are the strams names.
 */
public class DocxNotesParser extends DocxDocumentParser
{
	protected DocxNotesHandler _notesHandler;
	protected int _streamType;

	/**
	 * The stream type selects the footnotes or endnotes part through the relationships.
	 */
	public DocxNotesParser(IZipFile in, DocxStreamNames rels, IDocxDocument docx, String ns, String noteType, int streamType) throws Exception
	{
		super(in, rels,docx);
		_notesHandler = new DocxNotesHandler(ns,noteType,docx);
		_streamType = streamType;
	}

	@Override
	public OOXMLNameSpace GetMainNameSpace()
	{
		return GetNameSpaceByID(-1);
	}

	@Override
	public OOXMLTagHandler createBaseHandler()
	{
		return _notesHandler;
	}

    @Override
    public InputStream getStream() throws Exception
    {
		String name = m_DocRels.GetFullStreamName(_streamType);
		
		// A document without this notes part yields no stream instead of failing.
		if (name == null)
			return null;
    	return getZipInputStream(name);
    }

}
