/*
 * Declares how typefaces are supplied: either by family name, or from the bundled InternalTypeface
 * set. Each entry in that set pairs the family name it answers to with the font file resource
 * behind it, and implementations can load one entry or all of them.
 */
package com.lanrobex.office;

import android.graphics.Typeface;

public interface InternalTypefaceProvider {

	public static enum InternalTypeface {
		Symbol("Symbol", "OliveSymbol.ttf"),

		Wingdings("Wingdings", "OliveWingding.ttf"),

		/**
		 * A family name may contain a space, as in "Wingdings 2", which the constant name cannot.
		 */
		Wingdings2("Wingdings 2", "OliveWINGDNG2.ttf"),

		Wingdings3("Wingdings 3", "OliveWINGDNG3.ttf"),

		OliveFontCollection("OliveFontCollection", "OliveFontCollection.ttf")

		;

		private String typeface;
		private String resourceName;

		public String getTypefaceName() {
			return typeface;
		}

		public String getResourceName() {
			return resourceName;
		}

		private InternalTypeface(String typeface, String resourceName) {
			this.typeface = typeface;
			this.resourceName = resourceName;
		}

	}

	Typeface getTypeface(String name);

	Typeface getInternalTypeface(InternalTypeface typeface);

	void loadBuildInTypeface(InternalTypeface typeface);

	void loadAllBuildInTypeface();
}
