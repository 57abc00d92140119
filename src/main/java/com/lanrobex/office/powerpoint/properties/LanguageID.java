package com.lanrobex.office.powerpoint.properties;

/**
 * A language tag such as "en-US" (or a numeric language id written as text).
 */
public class LanguageID implements Property {
	private static final long serialVersionUID = 1L;

	private final String languageID;

	public LanguageID(String languageID) {
		this.languageID = languageID;
	}

	public String getLanguageID() {
		return languageID;
	}

	@Override
	public boolean equals(Property other) {
		// String.valueOf keeps a null tag from throwing here; two LanguageIDs that both hold null
		// compare equal.
		return other instanceof LanguageID && String.valueOf(languageID).equals(String.valueOf(((LanguageID) other).languageID));
	}

	@Override
	public String toString() {
		return "Lang(" + languageID + ")";
	}
}
