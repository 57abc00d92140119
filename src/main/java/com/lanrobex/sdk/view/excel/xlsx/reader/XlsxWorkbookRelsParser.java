/*
 * Reads the workbook's relationships part, whose path comes from the document's stream names. Each
 * Relationship element that has both an Id and a Target becomes a relationship, with its target
 * resolved against the base path, and is added to the inherited list. The Type suffix decides
 * whether the resolved path is also kept as the shared strings, styles or theme path. Those
 * getters return null when no such relationship is listed, and if one appears twice the later one
 * wins.
 */
package com.lanrobex.sdk.view.excel.xlsx.reader;

import org.xml.sax.Attributes;

/**
 * Reads the workbook's rels part: every relationship for getByRef, and the paths of the shared strings,
 * styles and theme parts.
 */
public class XlsxWorkbookRelsParser extends XlsxBaseRelsParser {

	protected XlsxStreamNames m_docRels;
	protected String m_sstringsPath;
	protected String m_stylesPath;
	protected String m_themePath;

	public XlsxWorkbookRelsParser(XlsxStreamNames docRels) {
		m_docRels = docRels;
	}

	/**
	 * Only the suffix of the Type URI is matched, so ".../relationships/styles" gives EStyles
	 * whatever its root; null and anything else give EOther.
	 */
	private static WorkbookRelsType typeOf(String type) {
		if (type == null)
			return WorkbookRelsType.EOther;
		if (type.endsWith("/sharedStrings"))
			return WorkbookRelsType.ESStrings;
		if (type.endsWith("/styles"))
			return WorkbookRelsType.EStyles;
		if (type.endsWith("/theme"))
			return WorkbookRelsType.ETheme;
		return WorkbookRelsType.EOther;
	}

	@Override
	protected boolean HandleElementStart(String uri, String localName, Attributes attributes) {
		if (null == attributes || getLastTag().name.compareTo("Relationship") != 0)
			return true;
		String id = attributes.getValue("Id");
		String target = attributes.getValue("Target");
		// A relationship missing Id or Target is skipped entirely, so getByRef will not find it
		// either.
		if (null == id || null == target)
			return true;
		RelsWorkbook rel = new RelsWorkbook();
		rel.setId(id);
		rel.setRef(target, m_basePath);
		add(rel);
		switch (typeOf(attributes.getValue("Type"))) {
		case ESStrings:
			// The resolved rel.ref is kept, not the raw Target.
			m_sstringsPath = rel.ref;
			break;
		case EStyles:
			m_stylesPath = rel.ref;
			break;
		case ETheme:
			m_themePath = rel.ref;
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected boolean openZipEntry() {
		// With no stream names or no rels path, the entry is not opened.
		String rels = m_docRels == null ? null : m_docRels.getWorkbookRels();
		return null != m_zip && null != rels && m_zip.openStream(rels);
	}

	public String getSStringsPath() {
		return m_sstringsPath;
	}

	public String getStylesPath() {
		return m_stylesPath;
	}

	public String getThemePath() {
		return m_themePath;
	}
}
