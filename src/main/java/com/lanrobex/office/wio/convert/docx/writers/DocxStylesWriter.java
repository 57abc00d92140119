/*
 * Produces the root element of the styles part, named "styles", with the relationships namespace
 * under prefix r and the main wordprocessing namespace under prefix w as the default. Its body is
 * written by two helpers built from the same document provider: the document defaults first, then
 * the style definitions.
 */
package com.lanrobex.office.wio.convert.docx.writers;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.OOXMLMainTagWriter;
import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.OOXML.writers.XMLNamespace;
import com.lanrobex.office.wio.convert.docx.IDocxDocumentProvider;

import java.io.IOException;
import java.util.LinkedList;

public class DocxStylesWriter extends OOXMLMainTagWriter{

	DocxDocDefaultsWriter _docDefaults;
	DocxStyleWriter _styleWriter;
	
	public DocxStylesWriter(IDocxDocumentProvider docx) {
		super("styles".getBytes());
		_namespaces = new LinkedList<XMLNamespace>();
		_namespaces.add(new XMLNamespace("r","http://schemas.openxmlformats.org/officeDocument/2006/relationships"));
		_defaultNamespace = new XMLNamespace("w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
		_namespaces.add(_defaultNamespace);
		_docDefaults = new DocxDocDefaultsWriter(docx);
		_styleWriter = new DocxStyleWriter(docx);
	}
	
	@Override
	public void writeContent(OOXMLStreamWriter writer) throws IOException,
			OOXMLException {
		// Defaults are written before the individual styles.
		_docDefaults.write(writer);
		_styleWriter.writeStyles(writer);
	}

}
