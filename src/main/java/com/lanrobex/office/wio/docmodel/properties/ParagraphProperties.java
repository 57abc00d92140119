package com.lanrobex.office.wio.docmodel.properties;

public class ParagraphProperties extends HashMapElementProperties
{
	/**
	 * Tab spacing values are in twips, so 720 is half an inch and 360 a quarter inch. These fields
	 * are static but not final, so any code can change them.
	 */
	public static int MIN_TAB_SPACE = 360;
	
	public static int DEFAULT_LISTTAB_SPACE = 720;

	public static int DEFAULT_TAB_SPACE = 720;
	
	private static final long serialVersionUID = 1L;
	static {
		PropertyNames.addFromClass(ParagraphProperties.class);
	}
	
	/**
	 * Paragraph property ids start at 0xC8 (200). PP + 7 is ContextualSpacing, declared further
	 * down.
	 */
	private static final int PP = 0xC8;	/* property -- para property */
	/** Left indent */
	public static final int LeftIndent = PP + 0;
	
	/** Right indent */
	public static final int RightIndent = PP + 1;
	
	/** First line indent */
	public static final int FirstLineIndent = PP + 2;
	
	
	/** Space before */
	public static final int SpaceBefore = PP + 3;
	
	/** Space after */
	public static final int SpaceAfter = PP + 4;
	
	/** Line spacing mode */
	public static final int LineSpaceRule = PP + 5;
	
	/** Line spacing */
	public static final int LineSpacing = PP + 6;

	
	/** Alignment */
	public static final int Alignment = PP + 8;
	
	/** List Id -- Id of list that this paragraph is part of */
	public static final int ListId = PP + 9;
	
	/** List Level -- level of the list that this paragraph is part of */
	public static final int ListLevel = PP + 10;
	
	/** Foreground color -- single color for solid fill, unless auto is true. */
	public static final int ShadeForegroundColor = PP + 0xB;
	
	/** Background color -- single color for solid fill, unless auto is true. */
	public static final int ShadeBackgroundColor = PP + 0xC;
	
	/** The parameterless pattern number from the pattern table */
	public static final int ShadePattern = PP + 0xD;
	
	/** Top border */
	public static final int TopBorder = PP + 0xE;
	
	/** Bottom border */
	public static final int BottomBorder = PP + 0xF;

	
	/** Left border */
	public static final int LeftBorder = PP + 0x10;

	/** Right border */
	public static final int RightBorder = PP + 0x11;

	/** Between Border */
	public static final int BetweenBorder = PP + 0x12;

    /** Bar Border */
	public static final int BarBorder = PP + 0x13;
	
	
	/**
	 * Declared before ContextualSpacing and the later ids. They are compile-time constants, so the
	 * static block below can still use them.
	 */
	public static final ParagraphProperties DEFAULTS = new ParagraphProperties();
	
	/**
	 * Stop selected paragraphs from contributing contextual spacing
     */
	public static final int ContextualSpacing = PP + 0x7;

	 //For Natural Right to left layout
	public static final int RightToLeft = PP + 0x14;
	/**
	 * Custom tabs.
	 */
	public static final int Tabs = PP + 0x15;
	
    static {
		DEFAULTS.setProperty(LeftIndent, IntProperty.ZERO);
		DEFAULTS.setProperty(RightIndent, IntProperty.ZERO);
		DEFAULTS.setProperty(FirstLineIndent, IntProperty.ZERO);
		DEFAULTS.setProperty(Alignment, IntProperty.create(0));
		DEFAULTS.setProperty(SpaceBefore, IntProperty.ZERO);
		DEFAULTS.setProperty(SpaceAfter, IntProperty.ZERO);
		DEFAULTS.setProperty(LineSpaceRule, IntProperty.create(0));
		// A LineSpacing of 240 with rule 0 is single spacing in 240ths of a line.
		DEFAULTS.setProperty(LineSpacing, IntProperty.create(240));
		DEFAULTS.setProperty(ContextualSpacing, BooleanProperty.FALSE);
		DEFAULTS.setProperty(ShadeForegroundColor, ColorProperty.AUTOCOLOR);
		DEFAULTS.setProperty(ShadeBackgroundColor, ColorProperty.AUTOCOLOR);
		DEFAULTS.setProperty(ShadePattern, IntProperty.create(0));
		DEFAULTS.setProperty(TopBorder, BorderProperty.NIL_BORDER);
		DEFAULTS.setProperty(BottomBorder, BorderProperty.NIL_BORDER);
		DEFAULTS.setProperty(LeftBorder, BorderProperty.NIL_BORDER);
		DEFAULTS.setProperty(RightBorder, BorderProperty.NIL_BORDER);
		DEFAULTS.setProperty(BetweenBorder, BorderProperty.NIL_BORDER);
		DEFAULTS.setProperty(BarBorder, BorderProperty.NIL_BORDER);
		DEFAULTS.setProperty(RightToLeft, BooleanProperty.FALSE);
    }

    //New Custom Properties
    
    public static final int PWall = PP + 0x60;
    public static final int PPrChangeDate = PP + 0x61;	// Property Revised date.
    public static final int PPrChangeAuthor = PP + 0x62; //Property Revised author.
    public static final int PPrChangeId = PP + 0x63;	//Property revised id.
	
}
