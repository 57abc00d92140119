package com.lanrobex.office.OOXML;

import com.lanrobex.zip.IZipFile;

import java.io.InputStream;
import java.io.Serializable;
import java.util.zip.ZipEntry;

/**
 * The package relationships (_rels/.rels): where the main document part and the core properties
 * are. Part names are given without a leading slash, as zip entries are named.
 */
public class OODocumentRels implements Serializable {
	private static final long serialVersionUID = 1L;

	protected String _officeDocument;
	protected String _coreProperties;

	public OODocumentRels(String officeDocument, String coreProperties) {
		_officeDocument = officeDocument;
		_coreProperties = coreProperties;
	}

	/**
	 * Reads the package relationships; a package without them or without a main document is
	 * malformed.
	 */
	public OODocumentRels(IZipFile zip) throws Exception {
		ZipEntry entry = zip.getEntry(OOXMLStrings.XMLSTR_RelsFileName);
		// A package without the relationships part fails with OOXMLStreamMissing rather than a
		// plain OOXMLException.
		if (entry == null)
			throw new OOXMLStreamMissing();
		OOXMLRelations rels = new OOXMLRelations();
		InputStream in = zip.getInputStream(entry);
		try {
			rels.Parse(in);
		} finally {
			// The stream is closed even when parsing throws.
			in.close();
		}
		XMLRelationship doc = rels.getRelByStandardType(XMLRelationship.TYPE_OFFICE_DOCUMENT);
		if (doc == null)
			throw new OOXMLException("No office document relationship");
		// Only a leading slash is dropped: "/word/document.xml" becomes "word/document.xml".
		// Relative targets are kept as given.
		_officeDocument = partName(doc._Target);
		XMLRelationship core = rels.getRelByStandardType(XMLRelationship.TYPE_CORE_PROPERTIES);
		// Core properties are optional; without that relationship the value is null.
		_coreProperties = core != null ? partName(core._Target) : null;
	}

	private static String partName(String target) {
		return target.startsWith("/") ? target.substring(1) : target;
	}

	public String getOfficeDocument() {
		return _officeDocument;
	}

	public String getCoreProperties() {
		return _coreProperties;
	}
}
