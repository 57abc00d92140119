/*
 * Handles the root "document" element. Its sequence descriptor lists a background handler and then
 * a body handler. On start it stops if the thread has been interrupted, records the root's
 * namespace declarations for stream 0, and sets the wordprocessingml main URI as stream 0's
 * default namespace under the parser's default prefix. A null document leaves _docx unset, and
 * StartParsingTag then cannot proceed.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;
import com.lanrobex.office.OOXML.writers.XMLNamespace;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.ooxml.values.DocxSequenceDescriptor;

import org.xml.sax.Attributes;

public class DocxDocumentHandler extends OOXMLSequenceHandler {

	protected IDocxDocument _docx;
	
	public DocxDocumentHandler(IDocxDocument docx) {
		super("document");

		if(docx != null)
		{
			_docx = docx;
			// Entry order gives the expected child order: background first, then body.
			OOXMLSequenceDescriptor asd[] = new OOXMLSequenceDescriptor[2];
			asd[0] = new DocxSequenceDescriptor("background", new DocxBackgroundHandler(docx));
			asd[1] = new DocxSequenceDescriptor("body",  new DocxBodyHandler(docx));
			
			_sequenceDescription = asd;
		}
	}

	@Override
	public void StartParsingTag(String tag, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		
		// isInterrupted leaves the flag set. Wrapping the exception in a RuntimeException lets it
		// escape a method that declares only OOXMLException.
		if(Thread.currentThread().isInterrupted())
			throw new RuntimeException(new InterruptedException("cancelled"));
		
		super.StartParsingTag(tag, attrs, parser);

		//retrieve namespaces and set them to declared
		_docx.setStreamNamespaces(0, OOXMLParser.extractNamespaces(attrs));

		XMLNamespace def;
		// The prefix of the default namespace, looked up by id -1, decides the prefix of the
		// namespace recorded below.
		String p = parser.GetNameSpaceByID(-1).getPrefix();
		if(p != null && p.length() > 0)
		{
			// Drops the last character of the prefix: "w:" becomes "w".
			def = new XMLNamespace(p.substring(0, p.length()-1).getBytes(), "http://schemas.openxmlformats.org/wordprocessingml/2006/main".getBytes());
		}
		else
		{
			// An absent or empty prefix maps the URI to an empty prefix.
			def = new XMLNamespace("".getBytes(), "http://schemas.openxmlformats.org/wordprocessingml/2006/main".getBytes());
		}
		
		_docx.setDefaultStreamNamespace(0, def);

	}

	
}
