package com.lanrobex.office.OOXML.writers;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLStrings;

import java.io.IOException;
import java.util.LinkedList;

/**
 * Writes a whole part: the XML header, then the root tag declaring _namespaces (names written
 * with the prefix of _defaultNamespace), the content of the subclass, and the end tag.
 */
public abstract class OOXMLMainTagWriter extends OOXMLTagWriter {
	protected byte[] _tagName;
	protected LinkedList<XMLNamespace> _namespaces;
	protected XMLNamespace _defaultNamespace;

	public OOXMLMainTagWriter(byte[] tagName) {
		_tagName = tagName;
	}

	public abstract void writeContent(OOXMLStreamWriter writer) throws IOException, OOXMLException;

	@Override
	public void write(OOXMLStreamWriter writer) throws IOException, OOXMLException {
		writer.write(OOXMLStrings.XMLHEADER);
		writer.write(OOXMLStrings.CRLF);
		XMLNamespace oldNamespace = writer.setDefaultNamespace(_defaultNamespace);
		writer.startAttributedTag(_tagName);
		writer.writeNamespaces(_namespaces);
		writer.endAttributedStartTag();
		writeContent(writer);
		writer.endTag(_tagName);
		if (_namespaces != null)
			writer.popNamespaces();
		writer.setDefaultNamespace(oldNamespace);
	}
}
