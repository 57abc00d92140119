/*
 * String helpers: an empty check, a character filter, whole-stream and line-by-line readers, and a
 * pair of Base64 token conversions that invert each other.
 */
package com.lanrobex.office.word.util;

import android.text.TextUtils;

import com.lanrobex.office.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class SUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static String clean(String s) {
		char[] chars = s.toCharArray();
		StringBuilder sb = new StringBuilder();
		for (char c : chars) {
			// Each rejected character becomes exactly one space, so the output length matches the
			// input; for example "a", '\r', "b" gives "a b".
			if (TextUtils.isGraphic(c) || c == ' ' || c == '\n' || c == '\t') {
				sb.append(c);
			} else {
				sb.append(' ');
			}
		}
		return sb.toString();
	}

	public static String readAll(InputStream in) throws IOException {
		StringBuilder sb = new StringBuilder();
		// Decodes with the platform default charset, and closing the reader also closes the
		// stream.
		Reader reader = new InputStreamReader(in);
		char[] buff = new char[1024];
		int read = 0;
		while ((read = reader.read(buff)) != -1) {
			sb.append(buff, 0, read);
		}
		reader.close();
		return sb.toString();
	}

	public static String[] readLines(InputStream in) throws IOException {
		List<String> list = new ArrayList<String>();
		// The Scanner is not closed here, so the stream stays open for the caller.
		Scanner scan = new Scanner(in);
		while (scan.hasNextLine()) {
			list.add(scan.nextLine());
		}
		return list.toArray(new String[0]);
	}

	public static String asToken(String s) {
		// getBytes here and new String in fromToken both use the default charset, so a token
		// round-trips only under the same charset.
		return encodeBase64(s.getBytes());
	}

	public static String fromToken(String s) {
		byte[] data = decodeBase64(s);
		return new String(data);
	}

	// flag 2: encode without line wrapping
	private static String encodeBase64(byte[] bytes) {
		return Base64.encodeToString(bytes, 2);
	}

	private static byte[] decodeBase64(String s) {
		return Base64.decode(s, 2);
	}

}
