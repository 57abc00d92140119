package com.lanrobex.office.powerpoint.extractor.pptx;

import java.io.Serializable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Base of the records a part's XML tree is parsed into: a record takes its element's attributes and
 * hands out (and keeps) the record for each child element. Records are serializable so parsed parts
 * can be kept as resource entities.
 */
public abstract class ElementRecord implements Serializable {
	/**
	 * Serialized records load only while this value matches; a mismatch throws
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	public abstract void setAttributes(Attributes attributes) throws SAXException;

	public ElementRecord getHandlerWithSetMember(String localName) {
		// By default an element allows no children, so any child aborts the parse.
		throw new RuntimeException("Element '" + getClass().getSimpleName() + "' sholdn't have child element '" + localName + "'!");
	}

	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		// Subclasses override the one-argument form to ignore namespaces, or this form to check
		// them with uriEqual.
		return getHandlerWithSetMember(localName);
	}

	/**
	 * A null uri (a caller that knows no namespace) matches any namespace.
	 */
	protected boolean uriEqual(String expected, String uri) {
		return uri == null || expected.equals(uri);
	}
}
