/*
 * Writes the fonts root in the main WordprocessingML namespace, with one attribute-only font
 * element per named font, in index order.
 */
package com.lanrobex.office.wio.convert.docx.writers;

import com.lanrobex.office.OOXML.writers.OOXMLMainTagWriter;
import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.OOXML.writers.XMLNamespace;
import com.lanrobex.office.wio.convert.docx.DocxExporter;
import com.lanrobex.office.wio.docmodel.IWordDocument;

import java.io.IOException;
import java.util.LinkedList;

/**
 * Writes the font table: one font element per font of the document, by name.
 */
public class DocxFontsWriter extends OOXMLMainTagWriter {
	private static final byte[] FONT = "font".getBytes();
	private static final byte[] NAME = "name".getBytes();
	private final IWordDocument _document;

	public DocxFontsWriter(DocxExporter docx) {
		super("fonts".getBytes());
		_document = docx.getWordDocument();
		_defaultNamespace = new XMLNamespace("w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
		_namespaces = new LinkedList<XMLNamespace>();
		_namespaces.add(_defaultNamespace);
	}

	@Override
	public void writeContent(OOXMLStreamWriter writer) throws IOException {
		for (int i = 0; i < _document.getNumFonts(); i++) {
			String name = _document.getFontName(i);
			// Font slots without a name produce no element, so the output can hold fewer fonts
			// than getNumFonts reports: with three fonts and a null name at index 1, two elements
			// are written.
			if (name != null) {
				writer.startAttributedTag(FONT);
				writer.writeAttribute(NAME, name);
				writer.endAttributesOnlyTag();
			}
		}
	}
}
