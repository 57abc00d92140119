/*
 * Serves as the base for parsers that read one XML part of a DOCX zip. Subclasses supply the
 * stream, the base handler and the main namespace. Parse opens the subclass's stream and feeds it,
 * with a progress bar, to the inherited zip parser. Each instance registers the same table, which
 * maps namespace URIs to integer ids so handlers can match tags by id. The relationship names
 * given at construction let subclasses find their stream name.
 */
package com.lanrobex.office.wio.convert.docx.parser;

import com.lanrobex.office.OOXML.IProgressBarInterface;
import com.lanrobex.office.OOXML.InterestingNameSpaces;
import com.lanrobex.office.OOXML.OOXMLZipParser;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.rels.DocxStreamNames;
import com.lanrobex.zip.IZipFile;

import java.io.InputStream;

public abstract class DocxStreamParser extends OOXMLZipParser {
	
	/**
	 * The names and rels of the stream
	 */
	protected DocxStreamNames m_DocRels;

 /* ------------------------------------------------------------ */
	
	public DocxStreamParser(IZipFile zip,
			DocxStreamNames rels) {
		
		// Without a document, the inherited zip parser is given null.
		this(zip, rels, null);
	}
	
	/* ------------------------------------------------------------ */
	
	public DocxStreamParser(IZipFile zip,
			DocxStreamNames rels,
			IDocxDocument docx) {
		
		super(zip, docx);
		m_DocRels = rels;
		
		// The namespace table is set during construction, so it is in place before any Parse call.
		SetInterestingNameSpaces(documentNameSpaces);
	}
	
	/* ------------------------------------------------------------ */
	
	public abstract InputStream getStream() throws Exception;

	public void Parse(IProgressBarInterface progressBar) throws Exception
	{
		// getStream runs only here, at parse time, so a subclass's stream lookup happens when
		// parsing starts, not when the parser is built.
		super.Parse(getStream(), progressBar);
	}
	
    /* ------------------------------------------------------------ */

	protected static final InterestingNameSpaces[] documentNameSpaces = 
	{
		new InterestingNameSpaces("http://schemas.openxmlformats.org/wordprocessingml/2006/main", -1),
		new InterestingNameSpaces("http://schemas.openxmlformats.org/officeDocument/2006/relationships", -200),
		new InterestingNameSpaces("http://schemas.openxmlformats.org/package/2006/metadata/core-properties", -300),
		new InterestingNameSpaces("http://purl.org/dc/elements/1.1/", -4),
		new InterestingNameSpaces("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", -1001),
		new InterestingNameSpaces("http://schemas.openxmlformats.org/drawingml/2006/main", -1000),
		new InterestingNameSpaces("http://schemas.openxmlformats.org/drawingml/2006/picture", -1002),
		new InterestingNameSpaces("urn:schemas-microsoft-com:vml", -5),
		new InterestingNameSpaces("urn:schemas-microsoft-com:office:office", -6),
		new InterestingNameSpaces("urn:schemas-microsoft-com:office:word", -7),
		new InterestingNameSpaces("urn:schemas-microsoft-com:office:excel", -8),
		new InterestingNameSpaces("urn:schemas-microsoft-com:office:powerpoint", -9),
		new InterestingNameSpaces("http://schemas.openxmlformats.org/markup-compatibility/2006", -10),
		new InterestingNameSpaces("http://www.w3.org/XML/1998/namespace", -11),
	
		new InterestingNameSpaces(null, 0),
	};

}
