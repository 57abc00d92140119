package com.lanrobex.office.util;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.Locale;

import org.mozilla.universalchardet.UniversalDetector;

/**
 * Finds the charset of a text file: from its byte order mark, else UTF-8 if the start of the file
 * is valid UTF-8, else the charset that juniversalchardet reads from the bytes (GBK/GB18030, Big5,
 * Shift_JIS, EUC-KR, the Cyrillic and Western code pages...), else the usual legacy charset of the
 * user's language.
 */
public class CharsetRecognizer {
	/**
	 * All checks look at no more than the first 65536 bytes.
	 */
	private static final int SAMPLE_SIZE = 64 * 1024;

	public static class CharsetInfo {
		public String canonicalName;
		/**
		 * Length of the byte order mark, 0 without one.
		 */
		public int markLenBytes;
	}

	/**
	 * Fills info from the start of the file. Without a mark, and if the sample is no UTF-8 and no
	 * charset is detected, the legacy charset is given only when useLocaleFallback is set.
	 */
	public static void recognize(RandomAccessFile file, CharsetInfo info, boolean useLocaleFallback)
			throws IOException {
		// A file shorter than the sample is read whole; an empty file gives an empty sample.
		byte[] sample = new byte[(int) Math.min(SAMPLE_SIZE, file.length())];
		file.seek(0);
		file.readFully(sample);
		info.markLenBytes = 0;
		info.canonicalName = null;
		// The UTF-8 mark takes three bytes and the UTF-16 marks take two; markLenBytes tells the
		// reader how many to skip.
		if (sample.length >= 3 && (sample[0] & 0xff) == 0xEF && (sample[1] & 0xff) == 0xBB
				&& (sample[2] & 0xff) == 0xBF) {
			info.canonicalName = "UTF-8";
			info.markLenBytes = 3;
		} else if (sample.length >= 2 && (sample[0] & 0xff) == 0xFE && (sample[1] & 0xff) == 0xFF) {
			info.canonicalName = "UTF-16BE";
			info.markLenBytes = 2;
		} else if (sample.length >= 2 && (sample[0] & 0xff) == 0xFF && (sample[1] & 0xff) == 0xFE) {
			info.canonicalName = "UTF-16LE";
			info.markLenBytes = 2;
		} else if (isUTF8(sample, sample.length, sample.length == file.length())) {
			info.canonicalName = "UTF-8";
		} else {
			info.canonicalName = detect(sample);
			if (info.canonicalName == null && useLocaleFallback)
				info.canonicalName = localeCharset();
		}
	}

	/** The charset the detector is sure of and this platform decodes, or null. */
	private static String detect(byte[] sample) {
		UniversalDetector detector = new UniversalDetector();
		detector.handleData(sample, 0, sample.length);
		detector.dataEnd();
		String name = detector.getDetectedCharset();
		try {
			// An illegal charset name makes isSupported throw IllegalArgumentException, which is
			// treated here as no result.
			return name != null && Charset.isSupported(name) ? name : null;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * Reads up to 65536 bytes. The stream is always closed, even when reading fails.
	 */
	public static boolean isUTF8(BufferedInputStream in) throws IOException {
		try {
			byte[] sample = new byte[SAMPLE_SIZE];
			int n = 0, r;
			while (n < sample.length && (r = in.read(sample, n, sample.length - n)) > 0)
				n += r;
			// A sample shorter than the buffer means the stream ended, so the sample is complete.
			return isUTF8(sample, n, n < sample.length);
		} finally {
			in.close();
		}
	}

	/**
	 * Whether the bytes are well-formed UTF-8; a sequence cut by the end of a partial sample
	 * counts as well-formed.
	 */
	private static boolean isUTF8(byte[] b, int len, boolean complete) {
		int i = 0;
		while (i < len) {
			int c = b[i] & 0xff;
			// Lead bytes C0, C1 and F5 and above never start a sequence. For example, E2 needs two
			// continuation bytes.
			int follow = c < 0x80 ? 0 : c >= 0xC2 && c <= 0xDF ? 1 : c >= 0xE0 && c <= 0xEF ? 2
					: c >= 0xF0 && c <= 0xF4 ? 3 : -1;
			if (follow < 0)
				return false;
			// For example, with len 5, i 3 and follow 2 the last byte would be at index 5, which
			// is past the sample.
			if (i + follow >= len)
				return !complete;
			for (int k = 1; k <= follow; k++) {
				// Continuation bytes must have the form 10xxxxxx.
				if ((b[i + k] & 0xC0) != 0x80)
					return false;
			}
			i += follow + 1;
		}
		return true;
	}

	private static String localeCharset() {
		String lang = Locale.getDefault().getLanguage();
		if ("zh".equals(lang))
			return "TW".equals(Locale.getDefault().getCountry()) ? "Big5" : "GBK";
		if ("ja".equals(lang))
			return "Shift_JIS";
		if ("ko".equals(lang))
			return "EUC-KR";
		if ("ru".equals(lang) || "uk".equals(lang))
			return "windows-1251";
		// Every other language falls back to windows-1252.
		return "windows-1252";
	}

	/**
	 * A charset that decodes what the named one does: supersets for the common subsets, UTF-8 for
	 * a name this platform does not know.
	 */
	public static String getFallbackCharsetFor(String charsetName) {
		// Surrounding spaces are ignored, and the names below are compared without case.
		String name = charsetName.trim();
		if (name.equalsIgnoreCase("GB2312") || name.equalsIgnoreCase("GB_2312-80"))
			return "GBK";
		if (name.equalsIgnoreCase("ISO-8859-1") || name.equalsIgnoreCase("US-ASCII") || name.equalsIgnoreCase("ASCII"))
			return "windows-1252";
		try {
			if (Charset.isSupported(name))
				return name;
		} catch (IllegalArgumentException e) {
		}
		// A name this platform does not know or cannot parse gives UTF-8.
		return "UTF-8";
	}
}
