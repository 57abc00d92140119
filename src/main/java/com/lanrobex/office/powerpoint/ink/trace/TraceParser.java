package com.lanrobex.office.powerpoint.ink.trace;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the text of an InkML trace: points separated by commas, each a list of channel values.
 * Values are integers (an optional minus, digits; a fraction is rounded), hex "#1F" or boolean
 * "T"/"F". They may run together without spaces ("12-3") and carry the difference qualifiers
 * ' and " (and the explicit !), which are skipped here: the caller knows the first point is
 * absolute and the rest are differences.
 */
public class TraceParser {
	/**
	 * The caller owns the stream. parse reads it to its end and leaves closing to the caller.
	 */
	private final InputStream input;

	public TraceParser(InputStream input) {
		this.input = input;
	}

	/**
	 * Returns one list per point, in text order. A trailing comma or an empty text adds no point,
	 * but an empty point between two commas is kept as an empty list.
	 */
	public List<List<TraceValue>> parse() throws ParseException {
		String text;
		try {
			Reader reader = new InputStreamReader(input, "UTF-8");
			StringBuilder sb = new StringBuilder();
			char[] buffer = new char[1024];
			// read returns -1 at the end of the stream, which ends the loop.
			for (int n; (n = reader.read(buffer)) > 0; ) {
				sb.append(buffer, 0, n);
			}
			text = sb.toString();
		} catch (IOException e) {
			throw new ParseException(e.toString());
		}
		List<List<TraceValue>> points = new ArrayList<List<TraceValue>>();
		List<TraceValue> point = new ArrayList<TraceValue>();
		int i = 0, n = text.length();
		while (i < n) {
			char c = text.charAt(i);
			// Qualifiers are skipped because the caller, not the parser, tracks which points are
			// differences.
			if (Character.isWhitespace(c) || c == '\'' || c == '"' || c == '!') {
				i++;
			} else if (c == ',') {
				// A comma closes the current point even if it holds no values.
				points.add(point);
				point = new ArrayList<TraceValue>();
				i++;
			} else if (c == 'T' || c == 'F') {
				point.add(new TraceBoolValue(c == 'T'));
				i++;
			} else if (c == '#') {
				// Skips the '#' and then takes one or more hex digits. A bare '#' is an error.
				int start = ++i;
				while (i < n && Character.digit(text.charAt(i), 16) >= 0) {
					i++;
				}
				if (start == i) {
					throw new ParseException("Hex digits expected at " + start);
				}
				point.add(new TraceHexValue(Integer.parseInt(text.substring(start, i), 16)));
			} else if (c == '-' || c == '.' || Character.isDigit(c)) {
				boolean negative = c == '-';
				// The minus is stripped here and applied after rounding. A lone minus throws.
				int start = negative ? ++i : i;
				while (i < n && (Character.isDigit(text.charAt(i)) || text.charAt(i) == '.')) {
					i++;
				}
				if (start == i) {
					throw new ParseException("Number expected at " + start);
				}
				// Rounding comes before negation, so "2.5" gives 3 and "-2.5" gives -3.
				TraceIntValue value = new TraceIntValue((int) Math.round(Double.parseDouble(text.substring(start, i))));
				if (negative) {
					value.nagativeValue();
				}
				point.add(value);
			} else {
				// Any other character, such as a letter other than T or F, ends parsing with its
				// position.
				throw new ParseException("Unexpected '" + c + "' at " + i);
			}
		}
		// The last point has no closing comma, so it is added here if it holds values.
		if (!point.isEmpty()) {
			points.add(point);
		}
		return points;
	}
}
