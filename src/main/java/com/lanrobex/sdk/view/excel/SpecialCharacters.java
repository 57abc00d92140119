/*
 * Holds fixed marker characters for document content, each declared as both a String and a char.
 * Breaks, notes, images and annotation references use code points from U+E000 upward in the
 * Unicode Private Use Area. Paragraph breaks, tabs, hyphens and dashes use ordinary code points.
 * The two predicates sort a char by code point range, and SpecialCharactersFilter uses isSpecial
 * to strip markers from typed input.
 */
package com.lanrobex.sdk.view.excel;

public class SpecialCharacters {

    public static final String PAGE_BREAK = "\ue000";
    public static final char PAGE_BREAK_CHAR = '\ue000';  

    public static final String ENDNOTE_STRING = "\ue003";
    public static final char ENDNOTE = '\ue003';
    
    public static final String FOOTNOTE_STRING = "\ue004";
    public static final char FOOTNOTE = '\ue004';
    
    
    public static final String COLUMN_BREAK = "\ue001";
    public static final char COLUMN_BREAK_CHAR = '\ue001'; 
    
    public static final String TEXT_WRAPPING_BREAK = "\ue002";
    public static final char TEXT_WRAPPING_BREAK_CHAR = '\ue002'; 
    
    public static final String IMAGE = "\ue005";
    public static final char IMAGE_CHAR = '\ue005'; 

    public static final String FOOTNOTE_REF_STRING = "\ue006";
    public static final char FOOTNOTE_REF = '\ue006';
    
    public static final String ENDNOTE_REF_STRING = "\ue007";
    public static final char ENDNOTE_REF = '\ue007';
    
    public static final String NOTE_SEPARATOR_STRING = "\ue008";
    public static final char NOTE_SEPARATOR = '\ue008';
    
    public static final String NOTE_CONT_SEPARATOR_STRING = "\ue009";
    public static final char NOTE_CONT_SEPARATOR = '\ue009';
    
    public static final String ANNOTATION_REF_STRING = "\ue00a";
    public static final char ANNOTATION_REF = '\ue00a';

	public static final String PARAGRAPH_BREAK_SYMBOL_STRING = "\n";
	public static final char PARAGRAPH_BREAK_SYMBOL = '\n';
    
	public static final String TAB_STRING = "\t";
	public static final char TAB = '\t';

	public static final String SOFT_HYPHEN_STRING = "\u00AD";
	public static final char SOFT_HYPHEN = '\u00AD';

	public static final String NON_BREAKABLE_HYPHEN_STRING = "\u2011";
	public static final char NON_BREAKABLE_HYPHEN = '\u2011';

	public static final char EN_DASH = '\u2013';
	public static final char EM_DASH = '\u2014';

	public static final CharSequence FOOTNOTE_SYMBOL_REPLACEMENT = "*";
    
    /**
     * @return True if the character is considered as a special character
     */
	public static final boolean isSpecial(char chr) {
		// The range covers the whole Basic Multilingual Plane Private Use Area, so any code point
		// from U+E000 to U+F8FF counts, not just the markers declared here. A tab or soft hyphen
		// is not special.
		return chr >= 0xe000 && chr <= 0xf8ff;
	}

	/**
	 * Leaves out U+E000 to U+E002, the page, column and text-wrapping breaks. So COLUMN_BREAK_CHAR
	 * passes isSpecial but fails this test, while IMAGE_CHAR passes both.
	 */
	public static final boolean isSpecialButNotBreak(char chr) {
		return chr >= 0xe003 && chr <= 0xf8ff;
	}


}
