/*
 * Writes the package relationships part with the relationships namespace as the default,
 * unprefixed one. It always writes a relationship to the main document, and a second one only when
 * core properties are set.
 */
package com.lanrobex.office.OOXML.writers;

import com.lanrobex.office.OOXML.OODocumentRels;
import com.lanrobex.office.OOXML.OOXMLStrings;
import com.lanrobex.office.OOXML.XMLRelationship;

import java.io.IOException;
import java.util.LinkedList;

/**
 * Writes the package relationships (_rels/.rels): the main document and, if known, the core
 * properties.
 */
public class OOXMLRelsWriter extends OOXMLMainTagWriter {
	protected OODocumentRels _rels;

	public OOXMLRelsWriter(OODocumentRels rels) {
		super(OOXMLStrings.XMLB_Relationships);
		_rels = rels;
		_defaultNamespace = new XMLNamespace("", OOXMLStrings.XMLSTR_xmlns_needed);
		_namespaces = new LinkedList<XMLNamespace>();
		_namespaces.add(_defaultNamespace);
	}

	@Override
	public void writeContent(OOXMLStreamWriter writer) throws IOException {
		// A leading slash makes each target absolute. The fixed ids rId1 and rId2 are enough
		// because this part holds at most two relationships.
		writer.writeRelation(new XMLRelationship("rId1", "/" + _rels.getOfficeDocument(),
				XMLRelationship.RELATIONSHIP_SCHEMAS_PREFIX + XMLRelationship.TYPE_OFFICE_DOCUMENT, null));
		if (_rels.getCoreProperties() != null)
			writer.writeRelation(new XMLRelationship("rId2", "/" + _rels.getCoreProperties(),
					XMLRelationship.RELATIONSHIP_SCHEMAS_PREFIX + XMLRelationship.TYPE_CORE_PROPERTIES, null));
	}
}
