/*
 * Maps shape type names to integer codes through public static int constants, and converts names
 * to codes and back by reflection. fromString looks up a field by its exact name and falls back to
 * 208 for anything it cannot resolve. fromType scans the public fields for the first one whose
 * value matches. Several names share one code, so a name converted to a code and back can come out
 * as a different name; only codes held by a single field round-trip reliably.
 */
package com.lanrobex.office.OOXML.DrawML;

import java.lang.reflect.Field;

/**
 * Preset shape type constants. Shapes without a mapping use 208.
 */
public class DrawMlShapeTypes {

	/**
	 * The constants are listed by name, not by value, and values repeat. Both lookups rely on
	 * every public field of the class being readable as an int, since fromType reads each one with
	 * getInt.
	 */
	public static final int AccentBorderCallout1 = 50;
	public static final int AccentBorderCallout2 = 51;
	public static final int AccentBorderCallout3 = 52;
	public static final int AccentCallout1 = 44;
	public static final int AccentCallout2 = 45;
	public static final int AccentCallout3 = 46;
	public static final int ActionButtonBackPrevious = 194;
	public static final int ActionButtonBeginning = 196;
	public static final int ActionButtonBlank = 189;
	public static final int ActionButtonDocument = 198;
	public static final int ActionButtonEnd = 195;
	public static final int ActionButtonForwardNext = 193;
	public static final int ActionButtonHelp = 191;
	public static final int ActionButtonHome = 190;
	public static final int ActionButtonInformation = 192;
	public static final int ActionButtonMovie = 200;
	public static final int ActionButtonReturn = 197;
	public static final int ActionButtonSound = 199;
	public static final int Arc = 19;
	public static final int BentArrow = 91;
	public static final int BentConnector2 = 33;
	public static final int BentConnector3 = 34;
	public static final int BentConnector4 = 35;
	public static final int BentConnector5 = 36;
	public static final int BentUpArrow = 90;
	public static final int Bevel = 84;
	public static final int BlockArc = 95;
	public static final int BorderCallout1 = 47;
	public static final int BorderCallout2 = 48;
	public static final int BorderCallout3 = 49;
	public static final int BracePair = 186;
	public static final int BracketPair = 185;
	public static final int Callout1 = 41;
	public static final int Callout2 = 42;
	public static final int Callout3 = 43;
	public static final int Can = 22;
	/**
	 * Cecagon is the first of many names set to 208, the same code fromString returns for unknown
	 * names. So fromType(208) names just one of them, and a result of 208 cannot tell a listed
	 * name from a missing one.
	 */
	public static final int Cecagon = 208;
	public static final int ChartPlus = 208;
	public static final int ChartStar = 208;
	public static final int ChartX = 208;
	public static final int Chevron = 55;
	public static final int Chord = 208;
	public static final int CircularArrow = 99;
	public static final int Cloud = 106;
	/**
	 * Cloud and CloudCallout share 106, so fromType(106) returns whichever of the two reflection
	 * lists first.
	 */
	public static final int CloudCallout = 106;
	public static final int Corner = 208;
	public static final int CornerTabs = 208;
	public static final int Cube = 16;
	public static final int CurvedConnector2 = 37;
	public static final int CurvedConnector3 = 38;
	public static final int CurvedConnector4 = 39;
	public static final int CurvedConnector5 = 40;
	public static final int CurvedDownArrow = 105;
	public static final int CurvedLeftArrow = 103;
	public static final int CurvedRightArrow = 102;
	public static final int CurvedUpArrow = 104;
	public static final int DiagStripe = 208;
	public static final int Diamond = 4;
	public static final int Dodecagon = 208;
	public static final int Donut = 23;
	public static final int DoubleWave = 188;
	/**
	 * DownArrow, LeftArrow, RightArrow and UpArrow use 209 to 212, just above 208, so each stays
	 * distinct from the fallback code.
	 */
	public static final int DownArrow = 211;
	public static final int DownArrowCallout = 80;
	public static final int Ellipse = 3;
	public static final int EllipseRibbon = 107;
	public static final int EllipseRibbon2 = 108;
	public static final int FlowChartAlternateProcess = 176;
	public static final int FlowChartCollate = 125;
	public static final int FlowChartConnector = 120;
	public static final int FlowChartDecision = 110;
	public static final int FlowChartDelay = 135;
	public static final int FlowChartDisplay = 134;
	public static final int FlowChartDocument = 114;
	public static final int FlowChartExtract = 127;
	public static final int FlowChartInputOutput = 111;
	public static final int FlowChartInternalStorage = 113;
	public static final int FlowChartMagneticDisk = 132;
	public static final int FlowChartMagneticDrum = 133;
	public static final int FlowChartMagneticTape = 131;
	public static final int FlowChartManualInput = 118;
	public static final int FlowChartManualOperation = 119;
	public static final int FlowChartMerge = 128;
	public static final int FlowChartMultidocument = 115;
	public static final int FlowChartOfflineStorage = 129;
	public static final int FlowChartOffpageConnector = 177;
	public static final int FlowChartOnlineStorage = 130;
	public static final int FlowChartOr = 124;
	public static final int FlowChartPredefinedProcess = 112;
	public static final int FlowChartPreparation = 117;
	public static final int FlowChartProcess = 109;
	public static final int FlowChartPunchedCard = 121;
	public static final int FlowChartPunchedTape = 122;
	public static final int FlowChartSort = 126;
	public static final int FlowChartSummingJunction = 123;
	public static final int FlowChartTerminator = 116;
	public static final int FoldedCorner = 65;
	public static final int Frame = 208;
	public static final int Funnel = 208;
	public static final int Gear6 = 208;
	public static final int Gear9 = 208;
	public static final int HalfFrame = 208;
	public static final int Heart = 74;
	public static final int Heptagon = 208;
	public static final int Hexagon = 9;
	public static final int HomePlate = 15;
	public static final int HorizontalScroll = 98;
	public static final int IrregularSeal1 = 71;
	public static final int IrregularSeal2 = 72;
	public static final int LeftArrow = 210;
	public static final int LeftArrowCallout = 77;
	public static final int LeftBrace = 87;
	public static final int LeftBracket = 85;
	/**
	 * LeftCircularArrow and LeftRightCircularArrow reuse CircularArrow's 99, so all three collapse
	 * to one code.
	 */
	public static final int LeftCircularArrow = 99;
	public static final int LeftRightArrow = 69;
	public static final int LeftRightArrowCallout = 81;
	public static final int LeftRightCircularArrow = 99;
	public static final int LeftRightRibbon = 208;
	public static final int LeftRightUpArrow = 182;
	public static final int LeftUpArrow = 89;
	public static final int LightningBolt = 73;
	public static final int Line = 20;
	/**
	 * LineInv shares 20 with Line, so the two cannot be told apart once converted.
	 */
	public static final int LineInv = 20;
	public static final int MathDivide = 208;
	public static final int MathEqual = 208;
	public static final int MathMinus = 208;
	public static final int MathMultiply = 208;
	public static final int MathNotEqual = 208;
	/**
	 * MathPlus and Plus share 11; likewise, Trapezoid and NonIsoscelesTrapezoid share 8.
	 */
	public static final int MathPlus = 11;
	public static final int Moon = 184;
	public static final int NoSmoking = 57;
	public static final int NonIsoscelesTrapezoid = 8;
	public static final int NotchedRightArrow = 94;
	public static final int Octagon = 10;
	public static final int Parallelogram = 7;
	public static final int Pentagon = 56;
	public static final int Pie = 208;
	public static final int PieWedge = 208;
	public static final int Plaque = 21;
	public static final int PlaqueTabs = 208;
	public static final int Plus = 11;
	public static final int QuadArrow = 76;
	public static final int QuadArrowCallout = 83;
	public static final int Rect = 1;
	public static final int Ribbon = 53;
	public static final int Ribbon2 = 54;
	public static final int RightArrow = 212;
	public static final int RightArrowCallout = 78;
	public static final int RightBrace = 88;
	public static final int RightBracket = 86;
	public static final int Round1Rect = 2;
	/**
	 * Round1Rect, Round2DiagRect, Round2SameRect, RoundRect and SnipRoundRect all map to 2, so
	 * fromType(2) returns only one of these five names.
	 */
	public static final int Round2DiagRect = 2;
	public static final int Round2SameRect = 2;
	public static final int RoundRect = 2;
	public static final int RtTriangle = 6;
	public static final int SmileyFace = 96;
	public static final int Snip1Rect = 208;
	public static final int Snip2DiagRect = 208;
	public static final int Snip2SameRect = 208;
	public static final int SnipRoundRect = 2;
	public static final int SquareTabs = 208;
	public static final int Star10 = 208;
	public static final int Star12 = 208;
	public static final int Star16 = 59;
	public static final int Star24 = 92;
	public static final int Star32 = 60;
	public static final int Star4 = 187;
	public static final int Star5 = 208;
	public static final int Star6 = 208;
	public static final int Star7 = 208;
	public static final int Star8 = 58;
	public static final int StraightConnector1 = 32;
	public static final int StripedRightArrow = 93;
	public static final int Sun = 183;
	public static final int SwooshArrow = 208;
	public static final int Teardrop = 208;
	public static final int Trapezoid = 8;
	public static final int Triangle = 5;
	public static final int UpArrow = 209;
	public static final int UpArrowCallout = 79;
	public static final int UpDownArrow = 70;
	public static final int UpDownArrowCallout = 82;
	public static final int UturnArrow = 101;
	public static final int VerticalScroll = 97;
	public static final int Wave = 64;
	public static final int WedgeEllipseCallout = 63;
	public static final int WedgeRectCallout = 61;
	public static final int WedgeRoundRectCallout = 62;

	/**
	 * Resolves a name through Class.getField, which matches public fields by exact, case-sensitive
	 * name, and reads the field's static value. Any failure, including a null or unknown name, is
	 * caught and yields 208. For example, fromString("Rect") gives 1, while fromString("rect")
	 * gives 208 because the case differs.
	 */
	public static int fromString(String aName) {
		try {
			// getInt(null) works without an instance because every field read here is static.
			return DrawMlShapeTypes.class.getField(aName).getInt(null);
		} catch (Exception e) {
			return 208;
		}
	}

	/**
	 * Returns the name of the first public field whose value equals type, or null when none
	 * matches. getFields returns fields in no guaranteed order, so for a shared code such as 2 or
	 * 99 the chosen name may vary between runtimes. fromType(1) is always "Rect", since only Rect
	 * holds 1, and fromType(999) is null.
	 */
	public static String fromType(int type) {
		try {
			for (Field f : DrawMlShapeTypes.class.getFields()) {
				int i = f.getInt(null);
				// The first match wins and ends the scan; later fields with the same value are
				// never reached.
				if (type == i) return f.getName().trim();
			}
		} catch (Exception ignored) {
		}
		// Reached both when no field matches and when reading a field throws, which also stops the
		// scan early.
		return null;
	}
}
