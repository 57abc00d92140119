/*
 * Collects the twelve colours of a theme part's colour scheme while SAX events stream in. Once a
 * clrScheme element opens, an element named after a scheme slot selects that slot, and an srgbClr
 * or sysClr element inside it stores its hex value there. Closing that slot's element, or the
 * scheme, clears the selection, so colour elements outside a slot are ignored. Afterwards, lookups
 * by position or by name return 0 for slots the part did not fill.
 */
package com.lanrobex.sdk.view.excel.xlsx.reader;

import org.xml.sax.Attributes;

/**
 * Reads the colour scheme of a theme part. Colours are kept in the scheme's order (dk1, lt1, dk2, lt2,
 * accent1..6, hlink, folHlink) as RGB without alpha.
 */
public class XlsxThemeParser extends XlsxBaseHandler {

	/**
	 * The position of each name here is the index that getColor(int) takes and that m_colors uses.
	 */
	private static final String[] NAMES = { "dk1", "lt1", "dk2", "lt2", "accent1", "accent2", "accent3",
			"accent4", "accent5", "accent6", "hlink", "folHlink" };

	private final String m_path;
	/**
	 * A slot the part never sets stays 0.
	 */
	private final int[] m_colors = new int[NAMES.length];
	/**
	 * -1 while no slot is selected.
	 */
	private int m_current = -1;
	private boolean m_inScheme;

	public XlsxThemeParser(String path) {
		m_path = path;
	}

	@Override
	protected boolean openZipEntry() {
		return null != m_zip && null != m_path && m_zip.openStream(m_path);
	}

	/**
	 * Strips any namespace prefix, so "a:srgbClr" becomes "srgbClr" and matches whether or not the
	 * parser reports prefixes.
	 */
	private static String local(String name) {
		int i = name.indexOf(':');
		return i < 0 ? name : name.substring(i + 1);
	}

	private static int indexOf(String name) {
		for (int i = 0; i < NAMES.length; i++) {
			if (NAMES[i].equals(name))
				return i;
		}
		return -1;
	}

	@Override
	protected boolean HandleElementStart(String uri, String localName, Attributes attributes) {
		String tag = local(getLastTag().name);
		if ("clrScheme".equals(tag)) {
			m_inScheme = true;
		} else if (m_inScheme && indexOf(tag) >= 0) {
			m_current = indexOf(tag);
		} else if (m_inScheme && m_current >= 0 && attributes != null) {
			String value = null;
			if ("srgbClr".equals(tag))
				value = attributes.getValue("val");
			else if ("sysClr".equals(tag))
				value = attributes.getValue("lastClr");
			if (value != null) {
				try {
					// For example, "1F497D" is stored as 0x1F497D; a value that is not hex marks
					// the parse EBadXml, but parsing goes on.
					m_colors[m_current] = Integer.parseInt(value, 16) & 0xffffff;
				} catch (NumberFormatException e) {
					m_err = EParseErr.EBadXml;
				}
			}
		}
		return true;
	}

	@Override
	protected boolean HandleElementEnd(String uri, String localName) {
		String tag = local(getLastTag().name);
		if ("clrScheme".equals(tag))
			m_inScheme = false;
		else if (indexOf(tag) == m_current)
			m_current = -1;
		return true;
	}

	/** The colour at a scheme position; 0 (black) outside the scheme. */
	public int getColor(int index) {
		// An unknown name reaches here as -1 from indexOf and so gives 0.
		return index >= 0 && index < m_colors.length ? m_colors[index] : 0;
	}

	/** The colour of a scheme name; tx1/bg1/tx2/bg2 stand for dk1/lt1/dk2/lt2. */
	public int getColor(String name) {
		// For example, getColor("bg1") reads slot 1, and "accent3" reads slot 6.
		if ("tx1".equals(name))
			name = "dk1";
		else if ("bg1".equals(name))
			name = "lt1";
		else if ("tx2".equals(name))
			name = "dk2";
		else if ("bg2".equals(name))
			name = "lt2";
		return getColor(indexOf(name));
	}
}
