/*
 * Finds the relationships part that belongs to a drawing entry, and records the entry's folder as
 * the base path.
 */
package com.lanrobex.sdk.view.excel.xlsx.reader;

public class XlsxDrawingRelsParser extends XlsxBaseRelsParser {
	protected String m_path;

	public XlsxDrawingRelsParser(String path) {
		super();
		// calculate base path
		m_path = new String(path);
		if (null == m_path) {
			return;
		}
		final int iLen = m_path.length();
		if (iLen <= 0) {
			return;
		}
		int r = iLen;
		// first go to rightmost slash
		while (--r >= 0) {
			if ('/' == m_path.charAt(r)) {
				break;
			}
		}
		// Only a slash past index 0 yields a base path; a path with no slash, or with one only at
		// the start, sets none.
		if (r > 0) {
			setBasePath(m_path.substring(0, r + 1));
		}
	}

	@Override
	protected boolean openZipEntry() {
		if (null == m_zip || null == m_path || 0 >= m_path.length()) {
			return false;
		}
		int r = m_path.length() - 1;
		// first go to rightmost slash
		String sPath = new String();
		while (r >= 0) {
			if ('/' == m_path.charAt(r)) {
				break;
			}
			r--;
		}
		String sFile;
		if (r <= 0) {
			sFile = new String(m_path);
		} else {
			sPath = m_path.substring(0, r + 1);
			sFile = m_path.substring(r + 1);
		}
		// E.g. xl/drawings/drawing1.xml opens xl/drawings/_rels/drawing1.xml.rels. Without a
		// usable slash, the whole path is prefixed with _rels/ alone.
		sPath += "_rels/" + sFile + ".rels";

		return m_zip.openStream(sPath);
	}
}
