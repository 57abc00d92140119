/*
 * Converts WordprocessingML attribute strings for borders, underlines, highlight colours and
 * shading into the document model's integer codes or HighlightProperty values. Each method is a
 * chain of exact, case-sensitive equals tests called on the literal, so a null argument never
 * throws and falls to the default. The defaults differ by method: border and underline return 0,
 * the same code as "none"; highlight returns None; shading returns -1. Each method is static and
 * keeps no state, so the order of calls does not matter.
 */
package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.wio.docmodel.properties.HighlightProperty;

public class ImportUtil {

	/**
	 * "nil" gives 255, kept apart from "none", which gives 0. An unknown or null style also gives
	 * 0, so callers cannot tell it from "none". Example: "Single" with a capital letter returns 0,
	 * not 1.
	 */
	public static int getBorderStyle(String style) {
		int type = 0;
		if ("nil".equals(style)) {
			type = 255;
		} else if ("none".equals(style)) {
			type = 0;
		} else if ("single".equals(style)) {
			type = 1;
		} else if ("thick".equals(style)) {
			type = 2;
		} else if ("double".equals(style)) {
			// No input yields 4 or 5; the next literal, "dotted", yields 6.
			type = 3;

		} else if ("dotted".equals(style)) {
			type = 6;
		} else if ("dashed".equals(style)) {
			type = 7;
		} else if ("dotDash".equals(style)) {
			type = 8;
		} else if ("dotDotDash".equals(style)) {
			type = 9;
		} else if ("triple".equals(style)) {
			type = 10;
		} else if ("thinThickSmallGap".equals(style)) {
			type = 11;
		} else if ("thickThinSmallGap".equals(style)) {
			type = 12;
		} else if ("thinThickThinSmallGap".equals(style)) {
			type = 13;
		} else if ("thinThickMediumGap".equals(style)) {
			type = 14;
		} else if ("thickThinMediumGap".equals(style)) {
			type = 15;
		} else if ("thinThickThinMediumGap".equals(style)) {
			type = 16;
		} else if ("thinThickLargeGap".equals(style)) {
			type = 17;
		} else if ("thickThinLargeGap".equals(style)) {
			type = 18;
		} else if ("thinThickThinLargeGap".equals(style)) {
			type = 19;
		} else if ("wave".equals(style)) {
			type = 20;
		} else if ("doubleWave".equals(style)) {
			type = 21;
		} else if ("dashSmallGap".equals(style)) {
			type = 22;
		} else if ("dashDotStroked".equals(style)) {
			type = 23;
		} else if ("threeDEmboss".equals(style)) {
			type = 24;
		} else if ("threeDEngrave".equals(style)) {
			type = 25;
		} else if ("outset".equals(style)) {
			type = 26;
		} else if ("inset".equals(style)) {
			type = 27;
		}

		return type;
	}

	/**
	 * Codes run without gaps from 0 to 17. The literals differ from the border method: underline
	 * accepts "dash" where borders accept "dashed", and "wave" gives 9 here but 20 there. Unknown
	 * or null input returns 0, the same as "none".
	 */
	public static int getUnderlineStyle(String style) {
		int type = 0;
		if ("none".equals(style)) {
			type = 0;
		} else if ("single".equals(style)) {
			type = 1;
		} else if ("double".equals(style)) {
			type = 2;
		} else if ("thick".equals(style)) {
			type = 3;
		} else if ("dotted".equals(style)) {
			type = 4;
		} else if ("dash".equals(style)) {
			type = 5;
		} else if ("dotDash".equals(style)) {
			type = 6;
		} else if ("dotDotDash".equals(style)) {
			type = 7;
		} else if ("dashLong".equals(style)) {
			type = 8;
		} else if ("wave".equals(style)) {
			type = 9;
		} else if ("wavyDouble".equals(style)) {
			type = 10;
		} else if ("wavyHeavy".equals(style)) {
			type = 11;
		} else if ("dashDotDotHeavy".equals(style)) {
			type = 12;
		} else if ("dashDotHeavy".equals(style)) {
			type = 13;
		} else if ("dashedHeavy".equals(style)) {
			type = 14;
		} else if ("dashLongHeavy".equals(style)) {
			type = 15;
		} else if ("dottedHeavy".equals(style)) {
			type = 16;
		} else if ("words".equals(style)) {
			type = 17;
		}
		return type;
	}

	/**
	 * 将ST_HighLightColor 类型转换为HighlightProperty
	 */
	public static HighlightProperty getHighlightProperty(String colorValue) {
		// Starts at None, so null, an unknown name or a differently cased name such as "Black"
		// returns None.
		HighlightProperty co = HighlightProperty.None;
		if ("black".equals(colorValue)) 
			co = HighlightProperty.Black;
		else if ("blue".equals(colorValue))
			co = HighlightProperty.Blue;
		else if ("cyan".equals(colorValue)) 
			co = HighlightProperty.Cyan;
		else if ("darkBlue".equals(colorValue))
			co = HighlightProperty.DarkBlue;
		else if ("darkCyan".equals(colorValue))
			co = HighlightProperty.DarkCyan;
		else if ("darkGray".equals(colorValue)) 
			co = HighlightProperty.DarkGray;
		else if ("darkGreen".equals(colorValue))
			co = HighlightProperty.DarkGreen;
		else if ("darkMagenta".equals(colorValue))
			co = HighlightProperty.DarkMagenta;
		else if ("darkRed".equals(colorValue))
			co = HighlightProperty.DarkRed;
		else if ("darkYellow".equals(colorValue))
			co = HighlightProperty.DarkYellow;
		else if ("green".equals(colorValue))
			co = HighlightProperty.Green;
		else if ("lightGray".equals(colorValue))
			co = HighlightProperty.LightGray;
		else if ("magenta".equals(colorValue))
			co = HighlightProperty.Magenta;
		else if ("red".equals(colorValue)) 
			co = HighlightProperty.Red;
		else if ("white".equals(colorValue)) 
			co = HighlightProperty.White;
		else if ("yellow".equals(colorValue))
			co = HighlightProperty.Yellow;
		return co;
	}
	// every known shade style maps to 0, anything else to -1
	public static int getShadeStyle(String shadeStyle) {
		// A null argument also returns -1, because each equals call is made on the literal.
		int shadeStyleType = 0;
		if ( "clear".equals(shadeStyle)) 				shadeStyleType = 0;
		else if ( "solid".equals(shadeStyle))			shadeStyleType = 0;
		else if ( "pct5".equals(shadeStyle))			shadeStyleType = 0;
		else if ( "pct10".equals(shadeStyle)) 			shadeStyleType = 0;
		else if ( "pct20".equals(shadeStyle)) 			shadeStyleType = 0;
		else if ( "pct25".equals(shadeStyle)) 			shadeStyleType = 0;
		else if ( "pct30".equals(shadeStyle)) 			shadeStyleType = 0;
		else if ( "pct40".equals(shadeStyle)) 			shadeStyleType = 0;
		else if ( "pct50".equals(shadeStyle)) 			shadeStyleType = 0;
		else if ( "pct60".equals(shadeStyle)) 			shadeStyleType = 0;
		else if ( "pct70".equals(shadeStyle)) 			shadeStyleType = 0;
		else if ( "pct75".equals(shadeStyle)) 			shadeStyleType = 0;
		else if ( "pct80".equals(shadeStyle)) 			shadeStyleType = 0;
		else if ( "pct90".equals(shadeStyle)) 			shadeStyleType = 0;
		else if ( "horzStripe".equals(shadeStyle)) 		shadeStyleType = 0;
		else if ( "vertStripe".equals(shadeStyle)) 		shadeStyleType = 0;
		else if ( "reverseDiagStripe".equals(shadeStyle))shadeStyleType = 0;
		else if ( "diagStripe".equals(shadeStyle)) 		shadeStyleType = 0;
		else if ( "horzCross".equals(shadeStyle)) 		shadeStyleType = 0;
		else if ( "diagCross".equals(shadeStyle)) 		shadeStyleType = 0;
		else if ( "thinHorzStripe".equals(shadeStyle))	shadeStyleType = 0;
		else if ( "thinVertStripe".equals(shadeStyle))	shadeStyleType = 0;
		else if ( "thinReverseDiagStripe".equals(shadeStyle)) 
															shadeStyleType = 0;
		else if ( "thinDiagStripe".equals(shadeStyle)) 	shadeStyleType = 0;
		else if ( "thinHorzCross".equals(shadeStyle)) 	shadeStyleType = 0;
		else if ( "thinDiagCross".equals(shadeStyle))	shadeStyleType = 0;
		else if ( "pct12".equals(shadeStyle)) 			shadeStyleType = 0;
		else if ( "pct15".equals(shadeStyle)) 			shadeStyleType = 0;
		else if ( "pct35".equals(shadeStyle)) 			shadeStyleType = 0;
		else if ( "pct37".equals(shadeStyle)) 			shadeStyleType = 0;
		else if ( "pct45".equals(shadeStyle)) 			shadeStyleType = 0;
		else if ( "pct55".equals(shadeStyle)) 			shadeStyleType = 0;
		else if ( "pct62".equals(shadeStyle)) 			shadeStyleType = 0;
		else if ( "pct65".equals(shadeStyle)) 			shadeStyleType = 0;
		else if ( "pct85".equals(shadeStyle)) 			shadeStyleType = 0;
		else if ( "pct87".equals(shadeStyle)) 			shadeStyleType = 0;
		else if ( "pct95".equals(shadeStyle))			shadeStyleType = 0;
		else if ( "nil".equals(shadeStyle)) 			shadeStyleType = 0;
		else
			return -1;
		// Reached only when a literal matched, so the value here is always 0.
		return shadeStyleType;
	}

}
