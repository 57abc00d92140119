/*
 * Reads a relationships part. The root handler builds one XMLRelationship from the attributes of
 * each Relationship child and skips that child's subtree. The list keeps document order, and
 * lookups walk it from the start.
 */
package com.lanrobex.office.OOXML;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parser of a relationships part (_rels/*.rels): keeps every Relationship in document order.
 */
public class OOXMLRelations extends OOXMLParser {
	public static final int NSID_PACKAGE_RELATIONSHIPS = -100;

	/**
	 * SetInterestingNameSpaces passes over the entry with a null URI, so only the relationships
	 * namespace is registered, under NSID_PACKAGE_RELATIONSHIPS.
	 */
	private static final InterestingNameSpaces[] _relsNameSpaces = {
			new InterestingNameSpaces(OOXMLStrings.XMLSTR_xmlns_needed, NSID_PACKAGE_RELATIONSHIPS),
			new InterestingNameSpaces(null, 0) };

	protected final List<XMLRelationship> _relations = new ArrayList<XMLRelationship>();

	public OOXMLRelations() {
		SetInterestingNameSpaces(_relsNameSpaces);
	}

	@Override
	public OOXMLNameSpace GetMainNameSpace() {
		// Making the relationships namespace the main one means the root Relationships tag is
		// matched under whatever prefix the part declares for it.
		return GetNameSpaceByID(NSID_PACKAGE_RELATIONSHIPS);
	}

	@Override
	public OOXMLTagHandler createBaseHandler() {
		return new OOXMLFixedTagWithChildrenHandler(OOXMLStrings.XMLSTR_Relationships) {
			@Override
			public void handleStartElement(OOXMLParser parser, String qname, Attributes attributes)
					throws SAXException {
				if (checkTag(qname, XMLRelationship.TAG_NAME, parser))
					_relations.add(new XMLRelationship(attributes));
				// This runs for every child, matched or not. A Relationship is read from its
				// attributes alone, so nested content and tags of any other name are skipped.
				parser.StartUnknownTag();
			}
		};
	}

	public List<XMLRelationship> getRelations() {
		return _relations;
	}

	/**
	 * The first relationship whose type is the standard type with this suffix, e.g.
	 * XMLRelationship.TYPE_OFFICE_DOCUMENT.
	 */
	public XMLRelationship getRelByStandardType(String typeSuffix) {
		for (XMLRelationship rel : _relations) {
			// A relationship with no type is passed over, and the first match wins.
			if (rel._Type != null && rel._Type.hasStandardSuffix(typeSuffix))
				return rel;
		}
		return null;
	}
}
