/*
 * Property map for one list level, with ids running from 0x0384 (900): Start is 900 and
 * SpanProperties is 910, with no gaps. The constant names are registered with PropertyNames when
 * the class loads. DEFAULTS supplies six values. StartOverride, ParagraphStyle, NumberingText and
 * the two container ids have none, so lookups of these can come back empty.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class LvlProperties extends HashMapElementProperties
{
	private static final long serialVersionUID = 1L;
	static {
		PropertyNames.addFromClass(LvlProperties.class);
	}
	
	private static final int LP = 0x0384;	/* property -- list property */
	
	public static final LvlProperties DEFAULTS = new LvlProperties();

    public static final int Start = LP + 0;
    public static final int StartOverride = LP + 1;
    public static final int NumberingFormat = LP + 2;
    public static final int LevelRestart = LP + 3;
    public static final int ParagraphStyle = LP + 4;
    public static final int ArabicNumbersOnly = LP + 5;
    public static final int Suffix = LP + 6;
    public static final int NumberingText = LP + 7;
    public static final int Alignment = LP + 8;
    public static final int ParagraphProperties = LP + 9;
    public static final int SpanProperties = LP + 10;

    
    static {
		// These are the values ListPropertiesGetter falls back to when a level leaves one unset.
		DEFAULTS.setProperty(Start, IntProperty.create(0));
		DEFAULTS.setProperty(NumberingFormat, IntProperty.create(0));
		DEFAULTS.setProperty(LevelRestart, IntProperty.create(0));
		DEFAULTS.setProperty(ArabicNumbersOnly, BooleanProperty.FALSE);
		DEFAULTS.setProperty(Suffix, IntProperty.create(0));
		DEFAULTS.setProperty(Alignment, IntProperty.create(0));
    }
}
