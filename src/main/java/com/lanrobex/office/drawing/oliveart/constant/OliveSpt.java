/*
 * Maps the numeric shape type stored in a shape record to a type name, and maps that name to its
 * preset geometry name. typeToName indexes a fixed name table by the number. formatShapeName looks
 * the name up in a rename map that the static block fills once. Chaining the two turns a number
 * into a geometry name: 1 gives "Rectangle", which gives "Rect". Both tables are static and are
 * only read after class initialisation.
 */
package com.lanrobex.office.drawing.oliveart.constant;

import java.util.HashMap;

/**
 * Names of the preset shape types a shape record gives by number, and their preset geometry
 * names where these differ.
 */
public final class OliveSpt {
	/**
	 * The index is the shape type number: NAMES[0] is "NotPrimitive", NAMES[1] is "Rectangle" and
	 * NAMES[3] is "Ellipse". typeToName relies on position alone, so inserting or reordering
	 * entries shifts every later type.
	 */
	private static final String[] NAMES = {
			"NotPrimitive", "Rectangle", "RoundRectangle", "Ellipse", "Diamond", "IsocelesTriangle", "RightTriangle",
			"Parallelogram", "Trapezoid", "Hexagon", "Octagon", "Plus", "Star", "Arrow", "ThickArrow", "HomePlate",
			"Cube", "Balloon", "Seal", "Arc", "Line", "Plaque", "Can", "Donut", "TextSimple", "TextOctagon",
			"TextHexagon", "TextCurve", "TextWave", "TextRing", "TextOnCurve", "TextOnRing", "StraightConnector1",
			"BentConnector2", "BentConnector3", "BentConnector4", "BentConnector5", "CurvedConnector2",
			"CurvedConnector3", "CurvedConnector4", "CurvedConnector5", "Callout1", "Callout2", "Callout3",
			"AccentCallout1", "AccentCallout2", "AccentCallout3", "BorderCallout1", "BorderCallout2",
			"BorderCallout3", "AccentBorderCallout1", "AccentBorderCallout2", "AccentBorderCallout3", "Ribbon",
			"Ribbon2", "Chevron", "Pentagon", "NoSmoking", "Seal8", "Seal16", "Seal32", "WedgeRectCallout",
			"WedgeRRectCallout", "WedgeEllipseCallout", "Wave", "FoldedCorner", "LeftArrow", "DownArrow", "UpArrow",
			"LeftRightArrow", "UpDownArrow", "IrregularSeal1", "IrregularSeal2", "LightningBolt", "Heart",
			"PictureFrame", "QuadArrow", "LeftArrowCallout", "RightArrowCallout", "UpArrowCallout",
			"DownArrowCallout", "LeftRightArrowCallout", "UpDownArrowCallout", "QuadArrowCallout", "Bevel",
			"LeftBracket", "RightBracket", "LeftBrace", "RightBrace", "LeftUpArrow", "BentUpArrow", "BentArrow",
			"Seal24", "StripedRightArrow", "NotchedRightArrow", "BlockArc", "SmileyFace", "VerticalScroll",
			"HorizontalScroll", "CircularArrow", "NotchedCircularArrow", "UturnArrow", "CurvedRightArrow",
			"CurvedLeftArrow", "CurvedUpArrow", "CurvedDownArrow", "CloudCallout", "EllipseRibbon", "EllipseRibbon2",
			"FlowChartProcess", "FlowChartDecision", "FlowChartInputOutput", "FlowChartPredefinedProcess",
			"FlowChartInternalStorage", "FlowChartDocument", "FlowChartMultidocument", "FlowChartTerminator",
			"FlowChartPreparation", "FlowChartManualInput", "FlowChartManualOperation", "FlowChartConnector",
			"FlowChartPunchedCard", "FlowChartPunchedTape", "FlowChartSummingJunction", "FlowChartOr",
			"FlowChartCollate", "FlowChartSort", "FlowChartExtract", "FlowChartMerge", "FlowChartOfflineStorage",
			"FlowChartOnlineStorage", "FlowChartMagneticTape", "FlowChartMagneticDisk", "FlowChartMagneticDrum",
			"FlowChartDisplay", "FlowChartDelay", "TextPlainText", "TextStop", "TextTriangle", "TextTriangleInverted",
			"TextChevron", "TextChevronInverted", "TextRingInside", "TextRingOutside", "TextArchUpCurve",
			"TextArchDownCurve", "TextCircleCurve", "TextButtonCurve", "TextArchUpPour", "TextArchDownPour",
			"TextCirclePour", "TextButtonPour", "TextCurveUp", "TextCurveDown", "TextCascadeUp", "TextCascadeDown",
			"TextWave1", "TextWave2", "TextWave3", "TextWave4", "TextInflate", "TextDeflate", "TextInflateBottom",
			"TextDeflateBottom", "TextInflateTop", "TextDeflateTop", "TextDeflateInflate",
			"TextDeflateInflateDeflate", "TextFadeRight", "TextFadeLeft", "TextFadeUp", "TextFadeDown", "TextSlantUp",
			"TextSlantDown", "TextCanUp", "TextCanDown", "FlowChartAlternateProcess", "FlowChartOffpageConnector",
			"Callout90", "AccentCallout90", "BorderCallout90", "AccentBorderCallout90", "LeftRightUpArrow", "Sun",
			"Moon", "BracketPair", "BracePair", "Seal4", "DoubleWave", "ActionButtonBlank", "ActionButtonHome",
			"ActionButtonHelp", "ActionButtonInformation", "ActionButtonForwardNext", "ActionButtonBackPrevious",
			"ActionButtonEnd", "ActionButtonBeginning", "ActionButtonReturn", "ActionButtonDocument",
			"ActionButtonSound", "ActionButtonMovie", "HostControl", "TextBox" };

	/**
	 * Maps a shape type name to its preset geometry name, only for names that differ or borrow
	 * another shape's geometry. It is filled once in the static block and not changed afterwards.
	 */
	private static final HashMap<String, String> GEOMETRY = new HashMap<String, String>();

	static {
		// A flat key/value list read two at a time: each even slot is a type name and the
		// following slot is its geometry name. The length must stay even or the loop reads past
		// the end. No key repeats here; a repeated key would keep only its last value, while
		// several keys may share one value, as "Seal" and "Seal16" both give "Star16".
		String[] pairs = { "Rectangle", "Rect", "RoundRectangle", "RoundRect", "IsocelesTriangle", "Triangle",
				"RightTriangle", "RtTriangle", "Arrow", "RightArrow", "ThickArrow", "RightArrow", "Seal", "Star16",
				"Star", "Star5", "Seal4", "Star4", "Seal8", "Star8", "Seal16", "Star16", "Seal24", "Star24", "Seal32",
				"Star32", "Balloon", "WedgeRoundRectCallout", "WedgeRRectCallout", "WedgeRoundRectCallout",
				"IrregularSeal1", "IrregularSeal1", "PictureFrame", "Rect", "TextBox", "Rect", "HostControl", "Rect",
				"NotPrimitive", "Rect", "Line", "Line", "Callout90", "Callout1", "AccentCallout90", "AccentCallout1",
				"BorderCallout90", "BorderCallout1", "AccentBorderCallout90", "AccentBorderCallout1" };
		for (int i = 0; i < pairs.length; i += 2) {
			GEOMETRY.put(pairs[i], pairs[i + 1]);
		}
	}

	/**
	 * No instances; the class only offers static lookups.
	 */
	private OliveSpt() {
	}

	public static String typeToName(short type) {
		// Any number outside the table falls back to "NotPrimitive": type 3 gives "Ellipse", while
		// -1, or a value past the last entry, gives NAMES[0]. A short above 32767 arrives negative
		// and also falls back.
		return type >= 0 && type < NAMES.length ? NAMES[type] : NAMES[0];
	}

	/**
	 * The preset geometry name for a shape type name.
	 */
	public static String formatShapeName(String name) {
		// Names without an entry pass through unchanged: "Seal" becomes "Star16" but "Ellipse"
		// stays "Ellipse". A null name finds no entry in the HashMap and comes back as null.
		String g = GEOMETRY.get(name);
		return g != null ? g : name;
	}
}
