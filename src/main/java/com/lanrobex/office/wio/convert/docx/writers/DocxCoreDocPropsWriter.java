/*
 * Writes each present core property as a Dublin Core element inside the coreProperties root. The
 * root's default namespace is the core-properties one, and the dc namespace is declared as well.
 * The elements are emitted as raw bytes in the fixed order of ELEMENTS.
 */
package com.lanrobex.office.wio.convert.docx.writers;

import com.lanrobex.office.OOXML.writers.OOXMLMainTagWriter;
import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.OOXML.writers.XMLNamespace;
import com.lanrobex.office.wio.convert.docx.DocxExporter;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;

import java.io.IOException;
import java.util.LinkedList;

/**
 * Writes the core properties part: the document's title, subject, author and description.
 */
public class DocxCoreDocPropsWriter extends OOXMLMainTagWriter {
	private static final String[] ELEMENTS = { "dc:title", "dc:subject", "dc:creator", "dc:description" };
	private final DocxExporter _docx;

	public DocxCoreDocPropsWriter(DocxExporter docx) {
		super("coreProperties".getBytes());
		_docx = docx;
		_defaultNamespace = new XMLNamespace("cp",
				"http://schemas.openxmlformats.org/package/2006/metadata/core-properties");
		_namespaces = new LinkedList<XMLNamespace>();
		_namespaces.add(_defaultNamespace);
		_namespaces.add(new XMLNamespace("dc", "http://purl.org/dc/elements/1.1/"));
	}

	@Override
	public void writeContent(OOXMLStreamWriter writer) throws IOException {
		ElementProperties props = _docx.getWordDocument().getDocumentProperties();
		// Without document properties, the root is written empty.
		if (props == null)
			return;
		// Index i maps to property 600 + i: i = 2 reads property 602 and writes it as dc:creator.
		// A missing property leaves its element out.
		for (int i = 0; i < ELEMENTS.length; i++) {
			StringProperty value = (StringProperty) props.getProperty(600 + i);
			if (value != null) {
				writer.write(("<" + ELEMENTS[i] + ">").getBytes());
				writer.write(value.getValue());
				writer.write(("</" + ELEMENTS[i] + ">").getBytes());
			}
		}
	}
}
