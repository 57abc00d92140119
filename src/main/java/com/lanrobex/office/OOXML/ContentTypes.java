/*
 * Holds the package's content types in two ordered maps: one by file extension (Default), one by
 * part name (Override). init can fill them from an existing zip by parsing its
 * [Content_Types].xml. The add methods can also fill them directly. write emits all Default
 * elements first, then all Override elements, in insertion order.
 */
package com.lanrobex.office.OOXML;

import com.lanrobex.office.OOXML.writers.OOXMLMainTagWriter;
import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.OOXML.writers.XMLNamespace;
import com.lanrobex.zip.IZipFile;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.zip.ZipEntry;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The [Content_Types].xml part: the content type of each file extension (Default) and of single
 * parts (Override). It can start from the types of an existing package.
 */
public class ContentTypes extends OOXMLMainTagWriter {
	public static final String STREAM_NAME = "[Content_Types].xml";
	public static final String NS_CONTENT_TYPES = "http://schemas.openxmlformats.org/package/2006/content-types";

	/**
	 * LinkedHashMap keeps insertion order for the output. Adding an existing key replaces its type
	 * but keeps its first position.
	 */
	private final LinkedHashMap<String, String> _defaults = new LinkedHashMap<String, String>();
	private final LinkedHashMap<String, String> _overrides = new LinkedHashMap<String, String>();

	public ContentTypes() {
		super(OOXMLStrings.XMLSTR_Types.getBytes());
		// The content-types namespace is the default one, with an empty prefix.
		_defaultNamespace = new XMLNamespace("", NS_CONTENT_TYPES);
		_namespaces = new LinkedList<XMLNamespace>();
		_namespaces.add(_defaultNamespace);
	}

	public void addDefault(String extension, String contentType) {
		_defaults.put(extension, contentType);
	}

	public void addOverride(String partName, String contentType) {
		_overrides.put(partName, contentType);
	}

	/**
	 * Takes over the types of the package; a package without the part is malformed.
	 */
	public void init(IZipFile zip) throws IOException, SAXException {
		ZipEntry entry = zip.getEntry(STREAM_NAME);
		if (entry == null)
			throw new OOXMLStreamMissing();
		InputStream in = zip.getInputStream(entry);
		// The stream is closed even when parsing throws.
		try {
			new Reader().Parse(in);
		} finally {
			in.close();
		}
	}

	/**
	 * The content types hold no part that can be malformed, so writing them fails only on I/O.
	 */
	@Override
	public void write(OOXMLStreamWriter writer) throws IOException {
		try {
			super.write(writer);
		} catch (OOXMLException e) {
			// Wraps the parser-level exception so callers only handle IOException.
			throw new IOException(e);
		}
	}

	@Override
	public void writeContent(OOXMLStreamWriter writer) throws IOException {
		writeEntries(writer, OOXMLStrings.XMLSTR_Default, OOXMLStrings.XMLSTR_Extension, _defaults);
		writeEntries(writer, OOXMLStrings.XMLSTR_Override, OOXMLStrings.XMLSTR_PartName, _overrides);
	}

	private static void writeEntries(OOXMLStreamWriter writer, String tag, String key, Map<String, String> entries)
			throws IOException {
		for (Map.Entry<String, String> e : entries.entrySet()) {
			// Each entry becomes one empty element carrying its key attribute and a ContentType
			// attribute.
			writer.startAttributedTag(tag.getBytes());
			writer.writeTextAttribute(key.getBytes(), e.getKey());
			writer.writeTextAttribute(OOXMLStrings.XMLSTR_ContentType.getBytes(), e.getValue());
			writer.endAttributesOnlyTag();
		}
	}

	private class Reader extends OOXMLParser {
		Reader() {
			// Registers the content-types namespace under id -1, which GetMainNameSpace looks up.
			SetInterestingNameSpaces(new InterestingNameSpaces[] { new InterestingNameSpaces(NS_CONTENT_TYPES, -1),
					new InterestingNameSpaces(null, 0) });
		}

		@Override
		public OOXMLNameSpace GetMainNameSpace() {
			return GetNameSpaceByID(-1);
		}

		@Override
		public OOXMLTagHandler createBaseHandler() {
			return new OOXMLFixedTagWithChildrenHandler(OOXMLStrings.XMLSTR_Types) {
				@Override
				public void handleStartElement(OOXMLParser parser, String qname, Attributes attributes)
						throws SAXException {
					// A child without a ContentType attribute, or without its Extension or
					// PartName, is ignored.
					String type = attributes.getValue(OOXMLStrings.XMLSTR_ContentType);
					if (type != null && checkTag(qname, OOXMLStrings.XMLSTR_Default, parser)) {
						String ext = attributes.getValue(OOXMLStrings.XMLSTR_Extension);
						if (ext != null)
							addDefault(ext, type);
					} else if (type != null && checkTag(qname, OOXMLStrings.XMLSTR_Override, parser)) {
						String part = attributes.getValue(OOXMLStrings.XMLSTR_PartName);
						if (part != null)
							addOverride(part, type);
					}
					// Called for every child, kept or not, since Default and Override carry all
					// their data in attributes.
					parser.StartUnknownTag();
				}
			};
		}
	}
}
