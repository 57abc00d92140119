package com.lanrobex.office.wio.convert.docx.writers;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.OOXML.writers.OOXMLTagWriter;
import com.lanrobex.office.wio.convert.docx.IDocxDocumentProvider;

import java.io.IOException;

/**
 * Writes one element of a part: the start tag with the attributes writeAttributes gives, the
 * content writeContent gives, then the end tag.
 */
public abstract class DocxCommonTagWriter extends OOXMLTagWriter {
	protected byte[] _tagName;
	protected IDocxDocumentProvider _docx;

	public DocxCommonTagWriter(byte[] tagName, IDocxDocumentProvider docx) {
		_tagName = tagName;
		_docx = docx;
	}

	public void writeAttributes(OOXMLStreamWriter writer) throws IOException {
	}

	public abstract void writeContent(OOXMLStreamWriter writer) throws IOException, OOXMLException;

	@Override
	public void write(OOXMLStreamWriter writer) throws IOException, OOXMLException {
		// Attributes can only be written between startAttributedTag and endAttributedStartTag, so
		// subclasses put them in writeAttributes; writeContent runs after the start tag is closed,
		// and the end tag always follows it.
		writer.startAttributedTag(_tagName);
		writeAttributes(writer);
		writer.endAttributedStartTag();
		writeContent(writer);
		writer.endTag(_tagName);
	}
}
