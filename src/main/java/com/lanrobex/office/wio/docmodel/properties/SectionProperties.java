/*
 * Section property ids sit at offsets from a base of 300, with a DEFAULTS set for the page and
 * column values. Lookups of SectionType, Columns, the header and footer ids, SWALL or the
 * change-tracking ids find no entry in DEFAULTS. The two static blocks run in textual order, so
 * DEFAULTS is filled before the names are registered.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class SectionProperties extends HashMapElementProperties {

	private static final long serialVersionUID = 1L;

	/**
	 * Qualified names are needed here because the constants are declared further down. As
	 * compile-time constants they resolve to 319, 320 and 321, and the Footers array resolves to
	 * 322, 323 and 324.
	 */
	public static final int[] Headers = { com.lanrobex.office.wio.docmodel.properties.SectionProperties.DefaultHeader, com.lanrobex.office.wio.docmodel.properties.SectionProperties.EvenHeader, com.lanrobex.office.wio.docmodel.properties.SectionProperties.FirstHeader };

	public static final int[] Footers = { com.lanrobex.office.wio.docmodel.properties.SectionProperties.DefaultFooter, com.lanrobex.office.wio.docmodel.properties.SectionProperties.EvenFooter, com.lanrobex.office.wio.docmodel.properties.SectionProperties.FirstFooter };

	/**
	 * SP is private, so PropertyNames skips it and no id is ever named SP. The section ids span
	 * 300 to 325 and 396 to 399.
	 */
	private static final int SP = 300;

	public static final int SectionType        = SP + 0;

	public static final int PageOrientation    = SP + 1;
	public static final int PageHeight         = SP + 2;
	public static final int PageWidth          = SP + 3;
	public static final int TopMargin          = SP + 4;
	public static final int BottomMargin       = SP + 5;
	public static final int LeftMargin         = SP + 6;
	public static final int RightMargin        = SP + 7;
	public static final int GutterSize         = SP + 8;
	public static final int SizeToFooter       = SP + 9;
	public static final int SizeToHeader       = SP + 10;
	public static final int StartPageNumber    = SP + 11;
	public static final int ColumnCount        = SP + 12;
	public static final int ColumnSpace        = SP + 13;
	public static final int DrawColumnLine     = SP + 14;
	public static final int FootnoteProperties = SP + 15;
	public static final int EndnoteProperties  = SP + 16;
	public static final int Columns            = SP + 17;
	public static final int EqualColumWidths   = SP + 18;
	public static final int DefaultHeader      = SP + 19;
	public static final int EvenHeader         = SP + 20;
	public static final int FirstHeader        = SP + 21;
	public static final int DefaultFooter      = SP + 22;
	public static final int EvenFooter         = SP + 23;
	public static final int FirstFooter        = SP + 24;
	public static final int TitlePage          = SP + 25;

	/**
	 * This jumps to 396, leaving 326 to 395 unassigned in this class.
	 */
	public static final int SWALL              = SP + 96;
	
	public static final int SectPrChangeDate   = SP + 97;
	public static final int SectPrChangeAuthor = SP + 98;
	public static final int SectPrChangeId     = SP + 99;

	public static final SectionProperties DEFAULTS;

	static {
		// The values are stored as plain ints with no unit conversion. PageWidth 11906 is smaller
		// than PageHeight 16838 while PageOrientation is 0.
		DEFAULTS = new SectionProperties();
		DEFAULTS.setProperty(PageOrientation, IntProperty.create(0));
		DEFAULTS.setProperty(PageWidth, IntProperty.create(11906));
		DEFAULTS.setProperty(PageHeight, IntProperty.create(16838));
		DEFAULTS.setProperty(TopMargin, IntProperty.create(1417));
		DEFAULTS.setProperty(BottomMargin, IntProperty.create(1417));
		DEFAULTS.setProperty(LeftMargin, IntProperty.create(1417));
		DEFAULTS.setProperty(RightMargin, IntProperty.create(1417));
		DEFAULTS.setProperty(GutterSize, IntProperty.create(0));
		DEFAULTS.setProperty(SizeToFooter, IntProperty.create(708));
		DEFAULTS.setProperty(SizeToHeader, IntProperty.create(708));
		DEFAULTS.setProperty(StartPageNumber, IntProperty.create(1));
		DEFAULTS.setProperty(ColumnCount, IntProperty.create(1));
		DEFAULTS.setProperty(ColumnSpace, IntProperty.create(708));
		DEFAULTS.setProperty(DrawColumnLine, BooleanProperty.FALSE);
		// Footnote is set from FOOTNOTE_DEFAULTS and endnote from ENDNOTE_DEFAULTS; these
		// match their names.
		DEFAULTS.setProperty(FootnoteProperties, NoteDefinitionProperty.FOOTNOTE_DEFAULTS);
		DEFAULTS.setProperty(EndnoteProperties, NoteDefinitionProperty.ENDNOTE_DEFAULTS);
		DEFAULTS.setProperty(EqualColumWidths, BooleanProperty.TRUE);
		DEFAULTS.setProperty(TitlePage, BooleanProperty.FALSE);
	}

	static {
		// This picks up only the public int constants. The Headers and Footers arrays and DEFAULTS
		// are skipped.
		PropertyNames.addFromClass(SectionProperties.class);
	}
	
}
