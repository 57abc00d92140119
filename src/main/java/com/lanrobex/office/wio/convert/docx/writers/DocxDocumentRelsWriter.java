/*
 * Writes a Relationships root in a default namespace with an empty prefix, and leaves its entries
 * to the DocxBaseRels given at construction.
 */
package com.lanrobex.office.wio.convert.docx.writers;

import com.lanrobex.office.OOXML.OOXMLStrings;
import com.lanrobex.office.OOXML.writers.OOXMLMainTagWriter;
import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.OOXML.writers.XMLNamespace;
import com.lanrobex.office.wio.convert.docx.rels.DocxBaseRels;

import java.io.IOException;
import java.util.LinkedList;

/**
 * Writes the relationships part of the main document or of a sub-document.
 */
public class DocxDocumentRelsWriter extends OOXMLMainTagWriter {
	protected DocxBaseRels _rels;

	public DocxDocumentRelsWriter(DocxBaseRels rels) {
		super(OOXMLStrings.XMLB_Relationships);
		_rels = rels;
		_defaultNamespace = new XMLNamespace("", OOXMLStrings.XMLSTR_xmlns_needed);
		_namespaces = new LinkedList<XMLNamespace>();
		_namespaces.add(_defaultNamespace);
	}

	@Override
	public void writeContent(OOXMLStreamWriter writer) throws IOException {
		// The rels object writes every relationship itself; this class adds only the root and its
		// namespace.
		_rels.writeRelationships(writer);
	}
}
