package com.lanrobex.office.wio.docmodel.properties;

/**
 * OOXML font charsets (w:charset). The numbers in comments are the code pages
 * used when the encoding is set to said charset.
 */
public class FontCharset {

	/**
	 * Constants only; the private constructor keeps the class from being instantiated.
	 */
	private FontCharset() {
	}

	// Windows charsets
	public static final int ANSI = 0; // 1252 Windows Latin 1
	public static final int DEFAULT = 1; // 1252 Windows Latin 1
	public static final int SYMBOL = 2; // 1252 Windows Latin 1

	// Other charsets
	public static final int JIS = 0x80; // 932 Shift_JIS
	public static final int HANGUL = 0x81; // 949 EUC-KR or KS_C_5601-1987
	public static final int JOHAB = 0x82; // 1361
	public static final int GB_2312 = 0x86; // 936
	public static final int CHINEESE_BIG_5 = 0x88; // 950
	public static final int GREEK = 0xA1; // 1253 Greek
	public static final int TURKISH = 0xA2; // 1254 Turkish
	public static final int VIETNAMESE = 0xA3; // 1258 Vietnamese
	public static final int HEBREW = 0xB1; // 1255 Hebrew
	public static final int ARABIC = 0xB2; // 1256 Arabic
	public static final int BALTIC = 0xBA; // 1257 Baltic Latin 7 or MS-BALTIC
	public static final int RUSSIAN = 0xCC; // 1251 Cyrillic
	public static final int THAI = 0xDE; // 874 TIS-620
	public static final int EASTERN_EUROPIAN = 0xEE; // 1250 Central European
	/**
	 * The value is listed after the high charsets, though it is numerically lower than all of
	 * them.
	 */
	public static final int MACINTOSH = 0x4D; // Mac Roman
	public static final int OEM = 0xff;
}
