/*
 * Reads the shared-strings part into a list where position n holds the text of the n-th si
 * element. A state machine follows the sst, si, t and r elements. The text of every t directly in
 * an si, or inside one of its r runs, is appended in document order, so rich text comes out as one
 * plain string. Any other element is skipped, together with everything inside it, by counting
 * nesting depth.
 */
package com.lanrobex.sdk.view.excel.xlsx.reader;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class XlsxStringsParser extends XlsxBaseHandler {

	private ArrayList<String> strings;
	private String zipEntryName;

	public XlsxStringsParser(String zipFileName) {
		zipEntryName = zipFileName;
		strings = new ArrayList<String>();

		currentTag = TAG_DOCUMENT;
		ignoreStack = 0;
		indexValueBuilder = new StringBuilder();
	}

	@Override
	protected boolean openZipEntry() {
		if (null == m_zip || null == zipEntryName)
			return false;
		return m_zip.openStream(zipEntryName);
	}

	private void addValue(String data) {
		if (null == strings)
			strings = new ArrayList<String>();
		strings.add(data);
	}

	@Override
	protected void resetValue()  {
		m_value = null;
	}

	/**
	 * An index that is out of range or negative gives an empty string instead of an exception.
	 */
	public String getData(int idx) {
		if (null == strings || idx >= strings.size() || idx < 0)
			return "";
		return strings.get(idx);
	}

	private final static int TAG_DOCUMENT = 0;
	private final static int TAG_SST = 1;
	private final static int TAG_SST_SI = 2;
	private final static int TAG_SST_SI_T = 3;
	private final static int TAG_SST_SI_R = 4;
	private final static int TAG_SST_SI_R_T = 5;

	private int currentTag;
	private int ignoreStack;
	private StringBuilder indexValueBuilder;

	@Override
	protected boolean HandleElementStart(String uri, String localName,
										 Attributes attributes) {

		// While ignoreStack is above zero, each nested start only deepens the count, so t elements
		// inside skipped elements add no text.
		if (ignoreStack > 0) {
			ignoreStack++;
			return true;
		}

		switch (currentTag) {
			// Any root element other than sst returns false.
			case TAG_DOCUMENT:
				if ("sst".equals(localName)) {
					currentTag = TAG_SST;
					return true;
				} else
					return false;
			case TAG_SST:
				if ("si".equals(localName)) {
					currentTag = TAG_SST_SI;
					// The builder is cleared for each si, so each entry holds only its own text.
					// For example, <si><r><t>Hel</t></r><r><t>lo</t></r></si> yields Hello.
					indexValueBuilder.setLength(0);
				} else {
					ignoreStack++;
				}
				return true;
			case TAG_SST_SI:
				if ("t".equals(localName)) {
					currentTag = TAG_SST_SI_T;
					// m_addValue is raised only between a t start and its end; the collected
					// m_value is taken and reset at the end.
					m_addValue = true;
				} else if ("r".equals(localName)) {
					currentTag = TAG_SST_SI_R;
				} else {
					ignoreStack++;
				}
				return true;
			case TAG_SST_SI_R:
				if ("t".equals(localName)) {
					currentTag = TAG_SST_SI_R_T;
					m_addValue = true;
				} else {
					ignoreStack++;
				}
				return true;
		}
		return false;
	}

	@Override
	protected boolean HandleElementEnd(String uri, String localName) {
		// Inside an element that is not recognised, ends are only counted and never checked
		// against the current state.
		if (ignoreStack > 0) {
			ignoreStack--;
			return true;
		}

		// An end tag that does not match the current state returns false.
		switch (currentTag) {
			case TAG_SST:
				if ("sst".equals(localName)) {
					currentTag = TAG_DOCUMENT;
					return true;
				} else
					return false;
			case TAG_SST_SI:
				if ("si".equals(localName)) {
					// An si with no t adds an empty string, so positions stay in step with the
					// number of si elements.
					addValue(indexValueBuilder.toString());
					currentTag = TAG_SST;
					return true;
				} else
					return false;
			case TAG_SST_SI_T:
				if ("t".equals(localName)) {
					// A t with no collected value appends nothing.
					indexValueBuilder.append((m_value == null) ? "" : m_value);
					m_addValue = false;
					resetValue();
					currentTag = TAG_SST_SI;
					return true;
				} else
					return false;
			case TAG_SST_SI_R:
				if ("r".equals(localName)) {
					currentTag = TAG_SST_SI;
					return true;
				} else
					return false;
			case TAG_SST_SI_R_T:
				if ("t".equals(localName)) {
					indexValueBuilder.append((m_value == null) ? "" : m_value);
					m_addValue = false;
					resetValue();
					currentTag = TAG_SST_SI_R;
					return true;
				} else
					return false;
		}
		return false;
	}

}
