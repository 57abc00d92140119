/*
 * Keeps a document's font table as a named list of property sets, keyed by the string in property
 * 1700, which getObjectName hands to the base list for name lookups. addDefaultFonts seeds six
 * standard fonts through addFont and skips any name getFontId already finds, so running it twice
 * adds no duplicates. Lookups go by id through getFont and getFontName, or by name through
 * getFontId, and getAllFonts returns the names sorted. Every entry is expected to carry property
 * 1700, since each name read rejects a null.
 */
package com.lanrobex.office.wio.docmodel.impl;

import com.lanrobex.office.util.NamedObjectsList;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.FontProperties;
import com.lanrobex.office.wio.docmodel.properties.FontSignatureProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.PanoseProperty;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;

import com.google.common.base.Preconditions;

import javax.annotation.Nonnull;

public class FontList extends NamedObjectsList<ElementProperties> {
	public FontList() {
		super();
	}

	/**
	 * Builds a list from an existing one; the referenced flags pass unchanged to the base class,
	 * which decides how they are used.
	 */
	public FontList(FontList source, boolean[] referenced) {
		super(source, referenced);
	}

	/**
	 * Supplies each entry's lookup key to the base list; an entry without property 1700 throws
	 * NullPointerException here instead of yielding a null name.
	 */
	@Override
	@Nonnull
	protected String getObjectName(ElementProperties obj) {
		return Preconditions.checkNotNull(obj.getStringProperty(1700, null));
	}

	/**
	 * Orders names by String.compareTo, which is case-sensitive, so "Verdana" sorts before "arial"
	 * because 'V' (86) is below 'a' (97).
	 */
	private void sort(String[] arr) {
		Arrays.sort(arr, new Comparator<String>() {
			@Override
			public int compare(final String o1, final String o2) {
				return o1.compareTo(o2);
			}
		});
	}

	/**
	 * Fixed signatures for the default fonts, four Unicode words and two codepage words each,
	 * passed as they stand into FontSignatureProperty.
	 */
	private static final com.lanrobex.office.wio.docmodel.properties.FontSignatureProperty.FontSignature CALIBRI = new FontSignatureProperty.FontSignature(
	// Unicode index
			new int[] { 0xe00002ff, 0x4000acff, 0x00000001, 0 },
			// Codepage index
			new int[] { 0x0000019f, 0x00000000 });

	private static final com.lanrobex.office.wio.docmodel.properties.FontSignatureProperty.FontSignature ARIAL = new FontSignatureProperty.FontSignature(
			new int[] { 0xe0002aff, 0xc0007843, 0x00000009, 0 },
			// Codepage index
			new int[] { 0x000001ff, 0x00000000 });

	private static final com.lanrobex.office.wio.docmodel.properties.FontSignatureProperty.FontSignature TIMES_NEW_ROMAN = new FontSignatureProperty.FontSignature(
			new int[] { 0xe0002eff, 0xc0007843, 0x00000009, 0 },
			new int[] { 0x000001ff, 0x00000000 });

	private static final com.lanrobex.office.wio.docmodel.properties.FontSignatureProperty.FontSignature TAHOMA = new FontSignatureProperty.FontSignature(
			new int[] { 0xe1002eff, 0xc000605b, 0x00000029, 0 },
			new int[] { 0x000001ff, 0x00000000 });

	private static final com.lanrobex.office.wio.docmodel.properties.FontSignatureProperty.FontSignature VERDANA = new FontSignatureProperty.FontSignature(
			new int[] { 0xa10006ff, 0x4000205b, 0x00000010, 0 },
			new int[] { 0x0000019f, 0x00000000 });

	private static final com.lanrobex.office.wio.docmodel.properties.FontSignatureProperty.FontSignature COURIER_NEW = new FontSignatureProperty.FontSignature(
			new int[] { 0xe0002aff, 0xc0007843, 0x00000009, 0 },
			new int[] { 0x000001ff, 0x00000000 });

	/**
	 * Name getFontName returns when an id maps to no entry.
	 */
	private static final String DEFAULT_FONT = "Verdana";

	/**
	 * Adds a font only when getFontId reports -1 for its name, so fonts already in the list keep
	 * their own properties. All six get the same 1701, 1707, 1703 and panose values and differ in
	 * name, signature and 1702 (2 for Calibri and Arial, 1 for Times New Roman, Tahoma and
	 * Verdana, 3 for Courier New).
	 */
	public void addDefaultFonts() {
		if (getFontId("Calibri") == -1) {
			FontProperties rpr = new FontProperties();
			rpr.setProperty(1700, new StringProperty("Calibri"));
			rpr.setProperty(1701, BooleanProperty.TRUE);
			rpr.setProperty(1702, IntProperty.create(2));
			rpr.setProperty(1707, IntProperty.create(2));
			rpr.setProperty(1703, IntProperty.create(0));
			// A new ten-byte array is built for each font, so no two entries are handed the same
			// array instance.
			rpr.setProperty(1704, new PanoseProperty(new byte[10]));
			rpr.setProperty(1705, new FontSignatureProperty(CALIBRI));
			addFont(rpr);
		}
		if (getFontId("Arial") == -1) {
			FontProperties rpr = new FontProperties();
			rpr.setProperty(1700, new StringProperty("Arial"));
			rpr.setProperty(1701, BooleanProperty.TRUE);
			rpr.setProperty(1702, IntProperty.create(2));
			rpr.setProperty(1707, IntProperty.create(2));
			rpr.setProperty(1703, IntProperty.create(0));
			rpr.setProperty(1704, new PanoseProperty(new byte[10]));
			rpr.setProperty(1705, new FontSignatureProperty(ARIAL));
			addFont(rpr);
		}
		if (getFontId("Times New Roman") == -1) {
			FontProperties rpr = new FontProperties();
			rpr.setProperty(1700, new StringProperty("Times New Roman"));
			rpr.setProperty(1701, BooleanProperty.TRUE);
			rpr.setProperty(1702, IntProperty.create(1));
			rpr.setProperty(1707, IntProperty.create(2));
			rpr.setProperty(1703, IntProperty.create(0));
			rpr.setProperty(1704, new PanoseProperty(new byte[10]));
			rpr.setProperty(1705, new FontSignatureProperty(TIMES_NEW_ROMAN));
			addFont(rpr);
		}
		if (getFontId("Tahoma") == -1) {
			FontProperties rpr = new FontProperties();
			rpr.setProperty(1700, new StringProperty("Tahoma"));
			rpr.setProperty(1701, BooleanProperty.TRUE);
			rpr.setProperty(1702, IntProperty.create(1));
			rpr.setProperty(1707, IntProperty.create(2));
			rpr.setProperty(1703, IntProperty.create(0));
			rpr.setProperty(1704, new PanoseProperty(new byte[10]));
			rpr.setProperty(1705, new FontSignatureProperty(TAHOMA));
			addFont(rpr);
		}
		if (getFontId("Verdana") == -1) {
			FontProperties rpr = new FontProperties();
			rpr.setProperty(1700, new StringProperty("Verdana"));
			rpr.setProperty(1701, BooleanProperty.TRUE);
			rpr.setProperty(1702, IntProperty.create(1));
			rpr.setProperty(1707, IntProperty.create(2));
			rpr.setProperty(1703, IntProperty.create(0));
			rpr.setProperty(1704, new PanoseProperty(new byte[10]));
			rpr.setProperty(1705, new FontSignatureProperty(VERDANA));
			addFont(rpr);
		}
		if (getFontId("Courier New") == -1) {
			FontProperties rpr = new FontProperties();
			rpr.setProperty(1700, new StringProperty("Courier New"));
			rpr.setProperty(1701, BooleanProperty.TRUE);
			rpr.setProperty(1702, IntProperty.create(3));
			rpr.setProperty(1707, IntProperty.create(2));
			rpr.setProperty(1703, IntProperty.create(0));
			rpr.setProperty(1704, new PanoseProperty(new byte[10]));
			rpr.setProperty(1705, new FontSignatureProperty(COURIER_NEW));
			addFont(rpr);
		}
	}

	/**
	 * Returns the id addObject assigns; getFont and getFontName take that id back.
	 */
	public int addFont(ElementProperties font) {
		return addObject(font);
	}

	/**
	 * Copies each entry's name into a new array sized to the list and sorts the copy, so the
	 * list's own order is untouched and an empty list yields an empty array. A nameless entry
	 * throws NullPointerException.
	 */
	public String[] getAllFonts() {
		final String[] ans = new String[objects.size()];
		int index = 0;
		for (ElementProperties obj : objects) {
			ans[index++] = Preconditions.checkNotNull(
					obj.getStringProperty(1700, null));
		}
		sort(ans);
		return ans;
	}

	public ElementProperties getFont(int index) {
		return getObject(index);
	}

	public int getFontId(String name) {
		return getNameId(name);
	}

	/**
	 * When getObject yields null for the id, returns DEFAULT_FONT rather than null; an entry
	 * lacking property 1700 still throws NullPointerException.
	 */
	public String getFontName(int fontId) {
		ElementProperties font = getObject(fontId);
		if (font != null) {
			return Preconditions
					.checkNotNull(font.getStringProperty(1700, null));
		} else {
			return DEFAULT_FONT;
		}
	}

}
