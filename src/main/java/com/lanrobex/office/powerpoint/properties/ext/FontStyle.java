package com.lanrobex.office.powerpoint.properties.ext;

/**
 * Font style constants
 */
public class FontStyle {

	/**
	 * Character set
	 */
	public interface Charset {
		/**
		 * 128 Japanese
		 */
		static final int JIS = 128;
		/**
		 * 129 Hangul
		 */
		static final int HANGUL = 129;

		/**
		 * 130 Johab
		 */
		static final int JOHAB = 130;

		/**
		 * 134 GB2312
		 */
		static final int GB_2312 = 134;

		/**
		 * 136 ChineseBig5
		 */
		static final int CHINEESE_BIG_5 = 136;

		/**
		 * 1 DEFAULT_CHARSET
		 */
		static final int DEFAULT = 1;

		/**
		 * 2 SYMBOL_CHARSET
		 */
		static final int SYMBOL = 2;

		/**
		 * 77 Macintosh_CHARSET
		 */
		static final int MACINTOSH = 77;

		/**
		 * 0 ANSI_CHARSET
		 */
		static final int ANSI = 0;

		/**
		 * 177 HEBREW
		 */
		static final int HEBREW = 177;

		/**
		 * 178 ARABIC
		 */
		static final int ARABIC = 178;

		/**
		 * 161 GREEK
		 */
		static final int GREEK = 161;

		/**
		 * 162 TURKISH
		 */
		static final int TURKISH = 162;

		/**
		 * 163 VIETNAMESE
		 */
		static final int VIETNAMESE = 163;

		/**
		 * 222 THAI
		 */
		static final int THAI = 222;

		/**
		 * 238 EASTERN_EUROPIAN 
		 */
		static final int EASTERN_EUROPIAN = 238;

		/**
		 * 204 RUSSIAN 
		 */
		static final int RUSSIAN = 204;

		/**
		 * 186 BALTIC 
		 */
		static final int BALTIC = 186;

		/**
		 * 255 OEM
		 */
		static final int OEM = 255;

	}

	/**
	 * Pitch
	 */
	public enum Pitch {
		/**
		 * Order matters if ordinal values are stored.
		 */
		DEFAULT, FIXED, VARIABLE
	}

	/**
	 * Font Family
	 */
	public interface Family {
		/**
		 * 0
		 */
		static final int NOT_SPECIFIED = 0;

		/**
		 * 1 serif font
		 */
		static final int ROMAN = 1;

		/**
		 * 2 sans-serif font
		 */
		static final int SWISS = 2;

		/**
		 * 3 monospace font
		 */
		static final int MODERN = 3;

		/**
		 * 4 script font
		 */
		static final int SCRIPT = 4;

		/**
		 * 5 decorative font
		 */
		static final int DECORATIVE = 5;
	}

}
