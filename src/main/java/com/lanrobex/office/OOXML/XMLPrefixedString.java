package com.lanrobex.office.OOXML;

import java.io.Serializable;

/**
 * Often one URI Namespace is a prefix to a number of different Actual
 * namespaces. This class is used to strip the prefix for comparison and
 * storage
 * 
 */
public class XMLPrefixedString implements Serializable {
	private static final long serialVersionUID = 3569207683219939178L;
	protected String prefix;
	protected String suffix;

	protected XMLPrefixedString() {
	} // for derived classes

	/**
	 * The prefix is kept only if fullString starts with all of it; otherwise prefix stays null and
	 * the whole string becomes the suffix. E.g. prefix "ab", "abcd" gives suffix "cd", while
	 * "axcd" gives suffix "axcd".
	 */
	public XMLPrefixedString(String prefix, String fullString) {
		char[] fullCharArray = fullString.toCharArray();
		char[] prefixCharArray = prefix.toCharArray();

		this.prefix = null;
		int suffixPos = 0;

		if (prefixCharArray.length != 0) {
			for (suffixPos = 0; suffixPos < prefixCharArray.length
					&& suffixPos < fullCharArray.length; suffixPos++) {
				if (prefixCharArray[suffixPos] != fullCharArray[suffixPos]) {
					break;
				}
			}
			if (suffixPos == prefixCharArray.length) {
				this.prefix = new String(prefix);
			} else {
				suffixPos = 0;
			}
		}

		suffix = new String(fullCharArray, suffixPos, fullCharArray.length
				- suffixPos);
	}

	public String getFullString() {
		// A null prefix contributes nothing, as the suffix then holds the whole string.
		return prefix == null ? suffix : prefix + suffix;
	}

	public boolean hasStandardSuffix(String standardSuffix) {
		// A match requires the prefix to have been stripped, so a string outside the prefix never
		// equals a standard suffix.
		return (prefix != null && suffix.compareTo(standardSuffix) == 0);
	}

	@Override
	public String toString() {
		return getFullString();
	}
};
