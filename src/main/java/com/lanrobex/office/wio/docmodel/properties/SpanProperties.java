/*
 * Defines the integer ids of character (span) properties and one shared DEFAULTS set that gives a
 * base value to many of them. The static block first passes the class to
 * PropertyNames.addFromClass and then fills DEFAULTS with one value per listed id. Ids such as
 * Image, ImageSize, EndnoteID, FootnoteID, Inserted, the author and rsid ids and the RPrChange ids
 * have no default entry. Inserted and Insert share id 132.
 */
package com.lanrobex.office.wio.docmodel.properties;

/**
 * Stores group of character properties in a Hash Map. Used for direct formatting
 * of text.
 * 
 */
public class SpanProperties extends HashMapElementProperties {

	private static final long serialVersionUID = 1L;
	/**
	 * Character property IDs
	 */
	public static final int	FontName 			= 100,
							Italic				= 104,
							Bold				= 105,
							Underline			= 106,
							Size				= 107,
							Color				= 108,
							BackColor			= 109,
							ShadeForegroundColor= 110,
							ShadePattern		= 111,
							Baseline			= 112,
							UnderlineColor		= 113,
							StrikeThrough		= 114,
							TextDecoration		= 115,
							Hidden				= 116,
							CharacterSpacing	= 117,
							Highlight			= 119,
							Border				= 120,
							Image				= 121,
							ImageSize			= 122,
							RightToLeft			= 123,
							EndnoteID			= 124,
							FootnoteID			= 125,
							SpecialSymbolSpan	= 126,
							SmallCaps			= 127,
							AllCaps				= 128,
							CharacterScale		= 129,
							TextPosition		= 130,
							Deleted				= 131,
							Inserted			= 132,
							Insert				= 132,
							RMarkAuthorIndex	= 133,
							RsidProp			= 134,
							RsidText			= 135,
							RsidRMDel			= 136,
							PropRMark			= 137,
							CWall				= 138,
							ShapeId				= 139,
							EastAsiaFontName	= 102,
							CSFontName			= 101,
							HAnsiFontName		= 103,
							
							RPrChangeAuthor		= 198,
							RPrChangeDate		= 197,
							RPrChangeId			= 199;
	/**
	 * Defaults char formatting options
	 */	
	public static final SpanProperties DEFAULTS;
	static {
		PropertyNames.addFromClass(SpanProperties.class);
		// DEFAULTS is one instance shared by every reader and filled only in this block, so
		// anything set on it later would be seen everywhere.
		DEFAULTS = new SpanProperties();
		DEFAULTS.setProperty(FontName, 			IntProperty.create(0));
		DEFAULTS.setProperty(Italic, 			BooleanProperty.FALSE);
		DEFAULTS.setProperty(Bold, 				BooleanProperty.FALSE);
		DEFAULTS.setProperty(Underline, 		IntProperty.create(0));
		// Size defaults to 24 and CharacterScale to 100. The remaining entries default to zero,
		// false, fixed ARGB colors or shared None and NIL values.
		DEFAULTS.setProperty(Size, 				IntProperty.create(24));
		DEFAULTS.setProperty(Color, 			new ColorProperty(0xFF000000));
		DEFAULTS.setProperty(BackColor, 		new ColorProperty(0xFFFFFFFF));
		DEFAULTS.setProperty(ShadeForegroundColor,	new ColorProperty(0xFF000000));
		DEFAULTS.setProperty(ShadePattern,		IntProperty.create(0));
		DEFAULTS.setProperty(Baseline,			IntProperty.create(0));
		DEFAULTS.setProperty(StrikeThrough,		IntProperty.create(0));
		DEFAULTS.setProperty(TextDecoration, 	IntProperty.create(0));
		DEFAULTS.setProperty(Hidden,			BooleanProperty.FALSE);
		DEFAULTS.setProperty(CharacterSpacing,	IntProperty.create(0));
		DEFAULTS.setProperty(Highlight,			HighlightProperty.None);
		DEFAULTS.setProperty(Border,			BorderProperty.NIL_BORDER);
		DEFAULTS.setProperty(RightToLeft,		BooleanProperty.FALSE);
		// no Image in defaults
		DEFAULTS.setProperty(SpecialSymbolSpan,	BooleanProperty.FALSE);
		DEFAULTS.setProperty(SmallCaps,			BooleanProperty.FALSE);
		DEFAULTS.setProperty(AllCaps,			BooleanProperty.FALSE);
		DEFAULTS.setProperty(CharacterScale,	IntProperty.create(100));
		DEFAULTS.setProperty(TextPosition,		IntProperty.create(0));
		// Deleted gets a default of false, but Inserted and the other revision ids get none.
		DEFAULTS.setProperty(Deleted,			BooleanProperty.FALSE);
	}

}
