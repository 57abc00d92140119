/*
 * Represents one Relationship entry of a relationships part: its Id, Target, Type and an optional
 * TargetMode. The Type is held as an XMLPrefixedString with the shared schemas prefix split off,
 * so it can be compared with the relative TYPE_* suffixes. Instances are built from values or from
 * a SAX element's attributes.
 */
package com.lanrobex.office.OOXML;

import java.io.Serializable;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class XMLRelationship implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * This is the same text as OOXMLStrings.XMLSTR_RelationshipsPrefix.
	 */
	public static final String RELATIONSHIP_SCHEMAS_PREFIX = "http://schemas.openxmlformats.org/";

	@Nonnull
	public String _Target;
	/**
	 * Only the first constructor can leave this null; the other two constructors always build a
	 * value.
	 */
	@Nullable
	public XMLPrefixedString _Type;
	@Nonnull
	public String _Id;
	/**
	 * Init stores the raw getValue result, so this is null when the attribute is absent.
	 */
	@Nonnull
	public String _TargetMode;

	public XMLRelationship(String _Id, String _Target,
			XMLPrefixedString _Type, String _TargetMode) {
		this._Id = _Id;
		this._Target = _Target;
		this._Type = _Type;
		this._TargetMode = _TargetMode;
	}

	public XMLRelationship(String _Id, String _Target, String _Type,
			String _TargetMode) {
		this._Id = _Id;
		this._Target = _Target;
		this._Type = new XMLPrefixedString(RELATIONSHIP_SCHEMAS_PREFIX, _Type);
		this._TargetMode = _TargetMode;
	}

	public XMLRelationship(Attributes attributes) throws SAXException {
		Init(attributes);
	}

	private void Init(Attributes attributes) throws SAXException {

		// Target, Type and Id are required and are checked in that order. The first one missing
		// throws OOXMLException, so construction fails.
		String target = attributes.getValue(ATTR_TARGET);
		if (target == null) {
			throw new OOXMLException();
		}
		this._Target = target;

		String type = attributes.getValue(ATTR_TYPE);
		if (type == null) {
			throw new OOXMLException();
		}
		// A Type that does not start with the prefix gets a null prefix and the whole text as its
		// suffix, so hasStandardSuffix returns false for it.
		this._Type = new XMLPrefixedString(RELATIONSHIP_SCHEMAS_PREFIX, type);

		String id = attributes.getValue(ATTR_ID);
		if (id == null) {
			throw new OOXMLException();
		}

		this._Id = id;

		this._TargetMode = attributes.getValue(ATTR_TARGET_MODE);

	}

	public final static String TYPE_OFFICE_DOCUMENT = "officeDocument/2006/relationships/officeDocument";
	public final static String TYPE_CORE_PROPERTIES = "package/2006/relationships/metadata/core-properties";
	public static final String TYPE_OFFICE_IMAGE = "officeDocument/2006/relationships/image";

	public final static String ATTR_TARGET = "Target";
	public final static String ATTR_TYPE = "Type";
	public final static String ATTR_ID = "Id";
	public final static String ATTR_TARGET_MODE = "TargetMode";

	public final static String TAG_NAME = "Relationship";

	/**
	 * Values are written without quotes, e.g. <Relationship Id=rId1 Type=…
	 * Target=media/image1.png/>. _Type prints its full string, the prefix followed by the suffix.
	 */
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("<");
		stringBuilder.append(TAG_NAME);
		stringBuilder.append(' ');
		stringBuilder.append(ATTR_ID);
		stringBuilder.append('=');
		stringBuilder.append(_Id);
		stringBuilder.append(' ');
		stringBuilder.append(ATTR_TYPE);
		stringBuilder.append('=');
		stringBuilder.append(_Type);
		stringBuilder.append(' ');
		stringBuilder.append(ATTR_TARGET);
		stringBuilder.append('=');
		stringBuilder.append(_Target);

		if (_TargetMode != null) {
			stringBuilder.append(' ');
			stringBuilder.append(ATTR_TARGET_MODE);
			stringBuilder.append('=');
			stringBuilder.append(_TargetMode);
		}

		stringBuilder.append("/>");
		return stringBuilder.toString();
	}
}
