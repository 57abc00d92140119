/*
 * Writes the content of the DOCX settings part. The constructor registers the namespace prefixes
 * for the settings root, with w as the default namespace. writeContent writes a zoom of 100
 * percent and a default tab stop of 708, then hands the note settings to the document provider.
 */
package com.lanrobex.office.wio.convert.docx.writers;

import com.lanrobex.office.OOXML.OOXMLStrings;
import com.lanrobex.office.OOXML.writers.OOXMLMainTagWriter;
import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.OOXML.writers.XMLNamespace;
import com.lanrobex.office.wio.convert.docx.IDocxDocumentProvider;

import java.io.IOException;
import java.util.LinkedList;

public class DocxSettingsWriter extends OOXMLMainTagWriter {

	protected IDocxDocumentProvider _docx;

	public DocxSettingsWriter(IDocxDocumentProvider docx) {
		super("settings".getBytes());
		_docx = docx;
		_namespaces = new LinkedList<XMLNamespace>();
		_namespaces.add(new XMLNamespace("o", "urn:schemas-microsoft-com:office:office" ));
		_namespaces.add(new XMLNamespace("r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships" ));
		_namespaces.add(new XMLNamespace("m", "http://schemas.openxmlformats.org/officeDocument/2006/math" ));
		_namespaces.add(new XMLNamespace("v", "urn:schemas-microsoft-com:vml" ));
		_namespaces.add(new XMLNamespace("w10", "urn:schemas-microsoft-com:office:word" ));
		_defaultNamespace = new XMLNamespace("w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main" );
		_namespaces.add(_defaultNamespace);
		_namespaces.add(new XMLNamespace("sl", "http://schemas.openxmlformats.org/schemaLibrary/2006/main" ));
	}

	@Override
	public void writeContent(OOXMLStreamWriter document) throws IOException {
		// The cast requires the caller to pass a DocxStreamWriter; any other OOXMLStreamWriter
		// throws ClassCastException here.
		DocxStreamWriter w = (DocxStreamWriter) document;

		// Each call writes one element carrying a single integer attribute: zoom with percent 100,
		// then defaultTabStop with val 708.
		w.writeIntAttribute("zoom".getBytes(), "percent".getBytes(), 100);
		w.writeIntAttribute("defaultTabStop".getBytes(), OOXMLStrings.XMLB_val, 708);
		// Note settings are written last, after zoom and defaultTabStop, by the provider into the
		// same stream.
		_docx.writeNotes(document);
	}

}
