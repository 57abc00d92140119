package com.lanrobex.office.OOXML;

/**
 * used for string that are in relativ to the XMLSTR_RelationshipsPrefix
 * namespace
 * 
 */
public class XMLOfficePrefixedString extends XMLPrefixedString {
	private static final long serialVersionUID = -1682830489008491554L;

	public XMLOfficePrefixedString(String suffix) {
		// The prefix is always the shared schema root and the suffix is stored as given.
		this.prefix = OOXMLStrings.XMLSTR_RelationshipsPrefix;
		this.suffix = suffix;
	}
};
