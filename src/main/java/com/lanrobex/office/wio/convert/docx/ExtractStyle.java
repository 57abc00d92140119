/*
 * Parses an inline style string of semicolon-separated name:value pairs into a map once, in the
 * constructor, and exposes each known property through a getter that looks its name up. The map is
 * seeded with every listed name mapped to null, so a getter returns null both when the property is
 * absent and when it had no value; unlisted names are stored too, but no getter reads them. For
 * example, "width:72pt;height:36pt" makes getWidth return "72pt" and getTop return null.
 */
package com.lanrobex.office.wio.convert.docx;

import java.util.HashMap;
import java.util.Map;

public class ExtractStyle {
	/**
	 * Keys and values are kept exactly as written, with no trimming.
	 */
	private Map<String, String> stylePropertyMap;

	public ExtractStyle(String style) {
		extractStyle(style);
	}

	/**
	 * parse style string
	 */
	private void extractStyle(String str) {
		// String.split drops trailing empty parts, so a style ending in ';' adds nothing extra; a
		// null style throws NullPointerException here.
		String[] value = str.split(";");
		// These names only seed the map with null entries; parsing accepts any name, so a new
		// getter works without extending this list.
		String[] key = { "flip", "rotation", "left", "top", "width", "height",
				"margin-top", "margin-bottom", "margin-left", "margin-right",
				"position", "visibility", "mso-position-horizontal",
				"mso-position-horizontal-relative", "mso-position-vertical",
				"mso-position-vertical-relative", "mso-wrap-distance-top",
				"mso-wrap-distance-bottom", "mso-wrap-distance-left",
				"mso-wrap-distance-right", "mso-wrap-edited", "mso-wrap-style",
				"z-index", "direction", "layout-flow", "mso-direction-alt",
				"mso-fit-shape-to-text", "mso-fit-text-to-shape",
				"mso-layout-flow-alt", "mso-next-textbox", "mso-rotate",
				"mso-text-scale", "mso-text-shadow", "font", "font-family",
				"font-size", "font-style", "font-variant", "font-weight",
				"text-decoration", "v-rotate-letters", "v-same-letter-heights",
				"v-text-align", "v-text-kern", "v-text-reverse",
				"v-text-spacing-mode", "v-text-spacing", "v-text-anchor",
				"rotat-eletters", "same-letter-heights", "text-align",
				"text-kern", "text-reverse", "text-spacing-mode",
				"text-spacing", "text-anchor" };

		stylePropertyMap = new HashMap<String, String>();
		for (int i = 0; i < key.length; i++) {
			stylePropertyMap.put(key[i], null);
		}
		for (int i = 0; i < value.length; i++) {
			// A part with no value after a colon, including an empty string or an empty part in
			// the middle, is skipped; a value with a colon keeps only the
			// text up to the second colon. A later duplicate key overwrites an earlier one.
			String[] pair = value[i].split(":");
			if (pair.length > 1) {
				stylePropertyMap.put(pair[0], pair[1]);
			}
		}
	}

	/**
	 * Returns the raw text; no getter converts units or numbers, so callers parse values such as
	 * "72pt" themselves.
	 */
	public String getFlip() {
		return stylePropertyMap.get("flip");
	}

	public String getRotation() {
		return stylePropertyMap.get("rotation");
	}

	public String getLeft() {
		return stylePropertyMap.get("left");
	}

	public String getTop() {
		return stylePropertyMap.get("top");
	}

	public String getWidth() {
		return stylePropertyMap.get("width");
	}

	public String getHeight() {
		return stylePropertyMap.get("height");
	}

	public String getMarginTop() {
		return stylePropertyMap.get("margin-top");
	}

	public String getMarginBottom() {
		return stylePropertyMap.get("margin-bottom");
	}

	public String getMarginLeft() {
		return stylePropertyMap.get("margin-left");
	}

	public String getMarginRight() {
		return stylePropertyMap.get("margin-right");
	}

	public String getPosition() {
		return stylePropertyMap.get("position");
	}

	public String getVisibility() {
		return stylePropertyMap.get("visibility");
	}

	/**
	 * Horizontal placement and its -relative companion are separate entries; either can be set
	 * without the other, so each getter may return null on its own.
	 */
	public String getMsoPositionHorizontal() {
		return stylePropertyMap.get("mso-position-horizontal");
	}

	public String getMsoPositionHorizontalRelative() {
		return stylePropertyMap.get("mso-position-horizontal-relative");
	}

	public String getMsoPositionVertical() {
		return stylePropertyMap.get("mso-position-vertical");
	}

	public String getMsoPositionVerticalRelative() {
		return stylePropertyMap.get("mso-position-vertical-relative");
	}

	/**
	 * Each side of the wrap distance is its own entry; no shorthand key fills all four at once.
	 */
	public String getMsoWrapDistanceTop() {
		return stylePropertyMap.get("mso-wrap-distance-top");
	}

	public String getMsoWrapDistanceBottom() {
		return stylePropertyMap.get("mso-wrap-distance-bottom");
	}

	public String getMsoWrapDistanceLeft() {
		return stylePropertyMap.get("mso-wrap-distance-left");
	}

	public String getMsoWrapDistanceRight() {
		return stylePropertyMap.get("mso-wrap-distance-right");
	}

	public String getMsoWrapEdited() {
		return stylePropertyMap.get("mso-wrap-edited");
	}

	public String getMsoWrapStyle() {
		return stylePropertyMap.get("mso-wrap-style");
	}

	public String getZIndex() {
		return stylePropertyMap.get("z-index");
	}

	public String getDirection() {
		return stylePropertyMap.get("direction");
	}

	public String getLayoutFlow() {
		return stylePropertyMap.get("layout-flow");
	}

	public String getMsoDirectionAlt() {
		return stylePropertyMap.get("mso-direction-alt");
	}

	public String getMsoFitShapeToText() {
		return stylePropertyMap.get("mso-fit-shape-to-text");
	}

	public String getMsoFitTextToShape() {
		return stylePropertyMap.get("mso-fit-text-to-shape");
	}

	public String getMsoLayoutFlowAlt() {
		return stylePropertyMap.get("mso-layout-flow-alt");
	}

	public String getMsoNextTextBox() {
		return stylePropertyMap.get("mso-next-textbox");
	}

	public String getMsoRotate() {
		return stylePropertyMap.get("mso-rotate");
	}

	public String getMsoTextScale() {
		return stylePropertyMap.get("mso-text-scale");
	}

	public String getMsoTextShadow() {
		return stylePropertyMap.get("mso-text-shadow");
	}

	/**
	 * The font shorthand comes back as one string; it is not split into font-family, font-size and
	 * the rest, which come only from their own entries.
	 */
	public String getFont() {
		return stylePropertyMap.get("font");
	}

	public String getFontFamily() {
		return stylePropertyMap.get("font-family");
	}

	public String getFontSize() {
		return stylePropertyMap.get("font-size");
	}

	public String getFontStyle() {
		return stylePropertyMap.get("font-style");
	}

	public String getFontVariant() {
		return stylePropertyMap.get("font-variant");
	}

	public String getFontWeight() {
		return stylePropertyMap.get("font-weight");
	}

	public String getTextDecoration() {
		return stylePropertyMap.get("text-decoration");
	}

	/**
	 * The v- prefixed names and their unprefixed counterparts below are separate keys; each getter
	 * reads only its own spelling.
	 */
	public String getVRotateLetters() {
		return stylePropertyMap.get("v-rotate-letters");
	}

	public String getVSameLetterHeights() {
		return stylePropertyMap.get("v-same-letter-heights");
	}

	public String getVTextAlign() {
		return stylePropertyMap.get("v-text-align");
	}

	public String getVTextKern() {
		return stylePropertyMap.get("v-text-kern");
	}

	public String getVTextReverse() {
		return stylePropertyMap.get("v-text-reverse");
	}

	public String getVTextSpacingMode() {
		return stylePropertyMap.get("v-text-spacing-mode");
	}

	public String getVTextSpacing() {
		return stylePropertyMap.get("v-text-spacing");
	}

	public String getVTextAnchor() {
		return stylePropertyMap.get("v-text-anchor");
	}

	public String getRotateLetters() {
		return stylePropertyMap.get("rotate-letters");
	}

	public String getSameLetterHeights() {
		return stylePropertyMap.get("same-letter-heights");
	}

	public String getTextAlign() {
		return stylePropertyMap.get("text-align");
	}

	public String getTextKern() {
		return stylePropertyMap.get("text-kern");
	}

	public String getTextReverse() {
		return stylePropertyMap.get("text-reverse");
	}

	public String getTextSpacingMode() {
		return stylePropertyMap.get("text-spacing-mode");
	}

	public String getTextSpacing() {
		return stylePropertyMap.get("text-spacing");
	}

	/**
	 * Names are matched case-sensitively, so "Text-Anchor:middle" is not found by this getter.
	 */
	public String getTextAnchor() {
		return stylePropertyMap.get("text-anchor");
	}
}
