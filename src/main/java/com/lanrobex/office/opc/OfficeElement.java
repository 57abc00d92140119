package com.lanrobex.office.opc;

import java.io.Serializable;
import java.util.Iterator;

import org.xmlpull.v1.XmlSerializer;

/**
 * Base of the schema element classes: an element keeps the tag name it was read under, its child
 * elements in document order, and writes itself back with serialize.
 */
public abstract class OfficeElement implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The name the element was read under; its parent writes it back under this same name.
	 */
	private String tagName;
	/**
	 * False unless setFromFallback is called.
	 */
	private boolean fromFallback;

	/**
	 * The VML gfxdata attribute, kept on every element so shapes of any kind can carry it.
	 */
	public String gfxdata;

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	/**
	 * Whether the element was read from the Fallback branch of an AlternateContent.
	 */
	public boolean isFromFallback() {
		return fromFallback;
	}

	public void setFromFallback(boolean fromFallback) {
		this.fromFallback = fromFallback;
	}

	/**
	 * Children in the order they were appended, which serialize keeps.
	 */
	public abstract Iterator<OfficeElement> getMembers();

	public abstract void appendMember(OfficeElement element);

	/**
	 * Whether element may be accepted as a child of this one.
	 */
	public abstract boolean isValidateMember(OfficeElement element);

	/**
	 * Writes element (this or one of the same class) under tagName, with its children.
	 */
	public abstract void serialize(OfficeElement element, XmlSerializer serializer, String tagName);
}
