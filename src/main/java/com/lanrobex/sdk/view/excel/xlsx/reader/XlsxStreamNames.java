/*
 * Reads the package root relationships to find the path of the main workbook part. From that path
 * it derives the workbook's folder and the path of the workbook's own rels part.
 */
package com.lanrobex.sdk.view.excel.xlsx.reader;

import org.xml.sax.Attributes;

public class XlsxStreamNames extends XlsxBaseRelsParser {

	protected String m_workbook;

	public XlsxStreamNames() {

	}

	protected boolean HandleElementStart(String uri, String localName,
			Attributes attributes) {
		if (null == attributes)
			return true;

		// Only the officeDocument relationship is recorded, with a leading slash stripped so the
		// target matches a zip entry name; if several appear, the last one wins.
		if (getLastTag().name.compareTo("Relationship") == 0) {
			int idx = attributes.getIndex("Id");
			if (-1 == idx)
				return true;
			String id = attributes.getValue(idx);
			idx = attributes.getIndex("Type");
			if (-1 == idx)
				return true;
			String type = attributes.getValue(idx);
			if (null != type) {
				if (type
						.compareTo("http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument") == 0) {
					idx = attributes.getIndex("Target");
					if (-1 == idx)
						return true;
					String target = attributes.getValue(idx);
					if (null != id && null != target) {
						if (target.startsWith("/", 0))
							target = target.substring(1);
						m_workbook = new String(target);
					}
				}
			}
		}
		return true;
	}

	protected boolean openZipEntry() {
		return (null != m_zip && m_zip.openStream("_rels/.rels"));
	}

	public String getWorkbook() {
		return m_workbook;
	}

	/**
	 * For xl/workbook.xml this gives xl/_rels/workbook.xml.rels. The result is null when no
	 * workbook was found or its path has no slash.
	 */
	public String getWorkbookRels() {
		String result = null;
		if (null != m_workbook) {
			int i = m_workbook.lastIndexOf("/");
			if (i >= 0) {
				StringBuffer sb = new StringBuffer(m_workbook.substring(0,
						++i));
				String file = m_workbook.substring(i);
				result = sb.append("_rels/").append(file).append(".rels")
						.toString();
			}
		}
		return result;
	}

	/**
	 * For xl/workbook.xml this gives xl/, keeping the slash. The result is null when there is no
	 * slash or the only slash is the first character.
	 */
	public String getWorkbookRoot() {
		String result = null;
		if (null != m_workbook) {
			int i = m_workbook.lastIndexOf("/");
			if (i > 0)
				result = m_workbook.substring(0, ++i);
		}
		return result;
	}
}
