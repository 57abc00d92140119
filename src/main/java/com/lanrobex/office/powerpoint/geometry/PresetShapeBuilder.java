/*
 * Maps preset shape names to Geometry subclasses and creates new instances of them by reflection.
 * A static initializer fills a name-to-class table once, when the class is initialized. Each
 * buildShape overload then raises only the first character of the given name to upper case, looks
 * the result up in that table and instantiates the matched class. The one-argument form always
 * uses the no-argument constructor. The two-argument form first tries a public constructor taking
 * a Map of adjust values and falls back to the no-argument constructor when there is none. Unknown
 * names and failures during construction give null, and those failures are logged through
 * DebugConfig.e.
 */
package com.lanrobex.office.powerpoint.geometry;

import com.lanrobex.build.DebugConfig;
import com.lanrobex.office.powerpoint.geometry.shapes.AccentBorderCallout1;
import com.lanrobex.office.powerpoint.geometry.shapes.AccentBorderCallout2;
import com.lanrobex.office.powerpoint.geometry.shapes.AccentBorderCallout3;
import com.lanrobex.office.powerpoint.geometry.shapes.AccentCallout1;
import com.lanrobex.office.powerpoint.geometry.shapes.AccentCallout2;
import com.lanrobex.office.powerpoint.geometry.shapes.AccentCallout3;
import com.lanrobex.office.powerpoint.geometry.shapes.ActionButtonBackPrevious;
import com.lanrobex.office.powerpoint.geometry.shapes.ActionButtonBeginning;
import com.lanrobex.office.powerpoint.geometry.shapes.ActionButtonBlank;
import com.lanrobex.office.powerpoint.geometry.shapes.ActionButtonDocument;
import com.lanrobex.office.powerpoint.geometry.shapes.ActionButtonEnd;
import com.lanrobex.office.powerpoint.geometry.shapes.ActionButtonForwardNext;
import com.lanrobex.office.powerpoint.geometry.shapes.ActionButtonHelp;
import com.lanrobex.office.powerpoint.geometry.shapes.ActionButtonHome;
import com.lanrobex.office.powerpoint.geometry.shapes.ActionButtonInformation;
import com.lanrobex.office.powerpoint.geometry.shapes.ActionButtonMovie;
import com.lanrobex.office.powerpoint.geometry.shapes.ActionButtonReturn;
import com.lanrobex.office.powerpoint.geometry.shapes.ActionButtonSound;
import com.lanrobex.office.powerpoint.geometry.shapes.Arc;
import com.lanrobex.office.powerpoint.geometry.shapes.BentArrow;
import com.lanrobex.office.powerpoint.geometry.shapes.BentConnector2;
import com.lanrobex.office.powerpoint.geometry.shapes.BentConnector3;
import com.lanrobex.office.powerpoint.geometry.shapes.BentConnector4;
import com.lanrobex.office.powerpoint.geometry.shapes.BentConnector5;
import com.lanrobex.office.powerpoint.geometry.shapes.BentUpArrow;
import com.lanrobex.office.powerpoint.geometry.shapes.Bevel;
import com.lanrobex.office.powerpoint.geometry.shapes.BlockArc;
import com.lanrobex.office.powerpoint.geometry.shapes.BorderCallout1;
import com.lanrobex.office.powerpoint.geometry.shapes.BorderCallout2;
import com.lanrobex.office.powerpoint.geometry.shapes.BorderCallout3;
import com.lanrobex.office.powerpoint.geometry.shapes.BracePair;
import com.lanrobex.office.powerpoint.geometry.shapes.BracketPair;
import com.lanrobex.office.powerpoint.geometry.shapes.Callout1;
import com.lanrobex.office.powerpoint.geometry.shapes.Callout2;
import com.lanrobex.office.powerpoint.geometry.shapes.Callout3;
import com.lanrobex.office.powerpoint.geometry.shapes.Can;
import com.lanrobex.office.powerpoint.geometry.shapes.ChartPlus;
import com.lanrobex.office.powerpoint.geometry.shapes.ChartStar;
import com.lanrobex.office.powerpoint.geometry.shapes.ChartX;
import com.lanrobex.office.powerpoint.geometry.shapes.Chevron;
import com.lanrobex.office.powerpoint.geometry.shapes.Chord;
import com.lanrobex.office.powerpoint.geometry.shapes.CircularArrow;
import com.lanrobex.office.powerpoint.geometry.shapes.Cloud;
import com.lanrobex.office.powerpoint.geometry.shapes.CloudCallout;
import com.lanrobex.office.powerpoint.geometry.shapes.Corner;
import com.lanrobex.office.powerpoint.geometry.shapes.CornerTabs;
import com.lanrobex.office.powerpoint.geometry.shapes.Cube;
import com.lanrobex.office.powerpoint.geometry.shapes.CurvedConnector2;
import com.lanrobex.office.powerpoint.geometry.shapes.CurvedConnector3;
import com.lanrobex.office.powerpoint.geometry.shapes.CurvedConnector4;
import com.lanrobex.office.powerpoint.geometry.shapes.CurvedConnector5;
import com.lanrobex.office.powerpoint.geometry.shapes.CurvedDownArrow;
import com.lanrobex.office.powerpoint.geometry.shapes.CurvedLeftArrow;
import com.lanrobex.office.powerpoint.geometry.shapes.CurvedRightArrow;
import com.lanrobex.office.powerpoint.geometry.shapes.CurvedUpArrow;
import com.lanrobex.office.powerpoint.geometry.shapes.Decagon;
import com.lanrobex.office.powerpoint.geometry.shapes.DiagStripe;
import com.lanrobex.office.powerpoint.geometry.shapes.Diamond;
import com.lanrobex.office.powerpoint.geometry.shapes.Dodecagon;
import com.lanrobex.office.powerpoint.geometry.shapes.Donut;
import com.lanrobex.office.powerpoint.geometry.shapes.DoubleWave;
import com.lanrobex.office.powerpoint.geometry.shapes.DownArrow;
import com.lanrobex.office.powerpoint.geometry.shapes.DownArrowCallout;
import com.lanrobex.office.powerpoint.geometry.shapes.Ellipse;
import com.lanrobex.office.powerpoint.geometry.shapes.EllipseRibbon;
import com.lanrobex.office.powerpoint.geometry.shapes.EllipseRibbon2;
import com.lanrobex.office.powerpoint.geometry.shapes.FlowChartAlternateProcess;
import com.lanrobex.office.powerpoint.geometry.shapes.FlowChartCollate;
import com.lanrobex.office.powerpoint.geometry.shapes.FlowChartConnector;
import com.lanrobex.office.powerpoint.geometry.shapes.FlowChartDecision;
import com.lanrobex.office.powerpoint.geometry.shapes.FlowChartDelay;
import com.lanrobex.office.powerpoint.geometry.shapes.FlowChartDisplay;
import com.lanrobex.office.powerpoint.geometry.shapes.FlowChartDocument;
import com.lanrobex.office.powerpoint.geometry.shapes.FlowChartExtract;
import com.lanrobex.office.powerpoint.geometry.shapes.FlowChartInputOutput;
import com.lanrobex.office.powerpoint.geometry.shapes.FlowChartInternalStorage;
import com.lanrobex.office.powerpoint.geometry.shapes.FlowChartMagneticDisk;
import com.lanrobex.office.powerpoint.geometry.shapes.FlowChartMagneticDrum;
import com.lanrobex.office.powerpoint.geometry.shapes.FlowChartMagneticTape;
import com.lanrobex.office.powerpoint.geometry.shapes.FlowChartManualInput;
import com.lanrobex.office.powerpoint.geometry.shapes.FlowChartManualOperation;
import com.lanrobex.office.powerpoint.geometry.shapes.FlowChartMerge;
import com.lanrobex.office.powerpoint.geometry.shapes.FlowChartMultidocument;
import com.lanrobex.office.powerpoint.geometry.shapes.FlowChartOfflineStorage;
import com.lanrobex.office.powerpoint.geometry.shapes.FlowChartOffpageConnector;
import com.lanrobex.office.powerpoint.geometry.shapes.FlowChartOnlineStorage;
import com.lanrobex.office.powerpoint.geometry.shapes.FlowChartOr;
import com.lanrobex.office.powerpoint.geometry.shapes.FlowChartPredefinedProcess;
import com.lanrobex.office.powerpoint.geometry.shapes.FlowChartPreparation;
import com.lanrobex.office.powerpoint.geometry.shapes.FlowChartProcess;
import com.lanrobex.office.powerpoint.geometry.shapes.FlowChartPunchedCard;
import com.lanrobex.office.powerpoint.geometry.shapes.FlowChartPunchedTape;
import com.lanrobex.office.powerpoint.geometry.shapes.FlowChartSort;
import com.lanrobex.office.powerpoint.geometry.shapes.FlowChartSummingJunction;
import com.lanrobex.office.powerpoint.geometry.shapes.FlowChartTerminator;
import com.lanrobex.office.powerpoint.geometry.shapes.FoldedCorner;
import com.lanrobex.office.powerpoint.geometry.shapes.Frame;
import com.lanrobex.office.powerpoint.geometry.shapes.Funnel;
import com.lanrobex.office.powerpoint.geometry.shapes.Gear6;
import com.lanrobex.office.powerpoint.geometry.shapes.Gear9;
import com.lanrobex.office.powerpoint.geometry.shapes.HalfFrame;
import com.lanrobex.office.powerpoint.geometry.shapes.Heart;
import com.lanrobex.office.powerpoint.geometry.shapes.Heptagon;
import com.lanrobex.office.powerpoint.geometry.shapes.Hexagon;
import com.lanrobex.office.powerpoint.geometry.shapes.HomePlate;
import com.lanrobex.office.powerpoint.geometry.shapes.HorizontalScroll;
import com.lanrobex.office.powerpoint.geometry.shapes.IrregularSeal1;
import com.lanrobex.office.powerpoint.geometry.shapes.IrregularSeal2;
import com.lanrobex.office.powerpoint.geometry.shapes.LeftArrow;
import com.lanrobex.office.powerpoint.geometry.shapes.LeftArrowCallout;
import com.lanrobex.office.powerpoint.geometry.shapes.LeftBrace;
import com.lanrobex.office.powerpoint.geometry.shapes.LeftBracket;
import com.lanrobex.office.powerpoint.geometry.shapes.LeftCircularArrow;
import com.lanrobex.office.powerpoint.geometry.shapes.LeftRightArrow;
import com.lanrobex.office.powerpoint.geometry.shapes.LeftRightArrowCallout;
import com.lanrobex.office.powerpoint.geometry.shapes.LeftRightCircularArrow;
import com.lanrobex.office.powerpoint.geometry.shapes.LeftRightRibbon;
import com.lanrobex.office.powerpoint.geometry.shapes.LeftRightUpArrow;
import com.lanrobex.office.powerpoint.geometry.shapes.LeftUpArrow;
import com.lanrobex.office.powerpoint.geometry.shapes.LightningBolt;
import com.lanrobex.office.powerpoint.geometry.shapes.Line;
import com.lanrobex.office.powerpoint.geometry.shapes.LineInv;
import com.lanrobex.office.powerpoint.geometry.shapes.MathDivide;
import com.lanrobex.office.powerpoint.geometry.shapes.MathEqual;
import com.lanrobex.office.powerpoint.geometry.shapes.MathMinus;
import com.lanrobex.office.powerpoint.geometry.shapes.MathMultiply;
import com.lanrobex.office.powerpoint.geometry.shapes.MathNotEqual;
import com.lanrobex.office.powerpoint.geometry.shapes.MathPlus;
import com.lanrobex.office.powerpoint.geometry.shapes.Moon;
import com.lanrobex.office.powerpoint.geometry.shapes.NoSmoking;
import com.lanrobex.office.powerpoint.geometry.shapes.NonIsoscelesTrapezoid;
import com.lanrobex.office.powerpoint.geometry.shapes.NotchedRightArrow;
import com.lanrobex.office.powerpoint.geometry.shapes.Octagon;
import com.lanrobex.office.powerpoint.geometry.shapes.Parallelogram;
import com.lanrobex.office.powerpoint.geometry.shapes.Pentagon;
import com.lanrobex.office.powerpoint.geometry.shapes.Pie;
import com.lanrobex.office.powerpoint.geometry.shapes.PieWedge;
import com.lanrobex.office.powerpoint.geometry.shapes.Plaque;
import com.lanrobex.office.powerpoint.geometry.shapes.PlaqueTabs;
import com.lanrobex.office.powerpoint.geometry.shapes.Plus;
import com.lanrobex.office.powerpoint.geometry.shapes.QuadArrow;
import com.lanrobex.office.powerpoint.geometry.shapes.QuadArrowCallout;
import com.lanrobex.office.powerpoint.geometry.shapes.Rect;
import com.lanrobex.office.powerpoint.geometry.shapes.Ribbon;
import com.lanrobex.office.powerpoint.geometry.shapes.Ribbon2;
import com.lanrobex.office.powerpoint.geometry.shapes.RightArrow;
import com.lanrobex.office.powerpoint.geometry.shapes.RightArrowCallout;
import com.lanrobex.office.powerpoint.geometry.shapes.RightBrace;
import com.lanrobex.office.powerpoint.geometry.shapes.RightBracket;
import com.lanrobex.office.powerpoint.geometry.shapes.Round1Rect;
import com.lanrobex.office.powerpoint.geometry.shapes.Round2DiagRect;
import com.lanrobex.office.powerpoint.geometry.shapes.Round2SameRect;
import com.lanrobex.office.powerpoint.geometry.shapes.RoundRect;
import com.lanrobex.office.powerpoint.geometry.shapes.RtTriangle;
import com.lanrobex.office.powerpoint.geometry.shapes.SmileyFace;
import com.lanrobex.office.powerpoint.geometry.shapes.Snip1Rect;
import com.lanrobex.office.powerpoint.geometry.shapes.Snip2DiagRect;
import com.lanrobex.office.powerpoint.geometry.shapes.Snip2SameRect;
import com.lanrobex.office.powerpoint.geometry.shapes.SnipRoundRect;
import com.lanrobex.office.powerpoint.geometry.shapes.SquareTabs;
import com.lanrobex.office.powerpoint.geometry.shapes.Star10;
import com.lanrobex.office.powerpoint.geometry.shapes.Star12;
import com.lanrobex.office.powerpoint.geometry.shapes.Star16;
import com.lanrobex.office.powerpoint.geometry.shapes.Star24;
import com.lanrobex.office.powerpoint.geometry.shapes.Star32;
import com.lanrobex.office.powerpoint.geometry.shapes.Star4;
import com.lanrobex.office.powerpoint.geometry.shapes.Star5;
import com.lanrobex.office.powerpoint.geometry.shapes.Star6;
import com.lanrobex.office.powerpoint.geometry.shapes.Star7;
import com.lanrobex.office.powerpoint.geometry.shapes.Star8;
import com.lanrobex.office.powerpoint.geometry.shapes.StraightConnector1;
import com.lanrobex.office.powerpoint.geometry.shapes.StripedRightArrow;
import com.lanrobex.office.powerpoint.geometry.shapes.Sun;
import com.lanrobex.office.powerpoint.geometry.shapes.SwooshArrow;
import com.lanrobex.office.powerpoint.geometry.shapes.Teardrop;
import com.lanrobex.office.powerpoint.geometry.shapes.Trapezoid;
import com.lanrobex.office.powerpoint.geometry.shapes.Triangle;
import com.lanrobex.office.powerpoint.geometry.shapes.UpArrow;
import com.lanrobex.office.powerpoint.geometry.shapes.UpArrowCallout;
import com.lanrobex.office.powerpoint.geometry.shapes.UpDownArrow;
import com.lanrobex.office.powerpoint.geometry.shapes.UpDownArrowCallout;
import com.lanrobex.office.powerpoint.geometry.shapes.UturnArrow;
import com.lanrobex.office.powerpoint.geometry.shapes.VerticalScroll;
import com.lanrobex.office.powerpoint.geometry.shapes.Wave;
import com.lanrobex.office.powerpoint.geometry.shapes.WedgeEllipseCallout;
import com.lanrobex.office.powerpoint.geometry.shapes.WedgeRectCallout;
import com.lanrobex.office.powerpoint.geometry.shapes.WedgeRoundRectCallout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * Holds static state and static methods only. The name table below is the only state that both
 * builders share, and neither builder changes it, so calls may come in any order and need no setup
 * beyond class initialization.
 */
public class PresetShapeBuilder {

	/**
	 * Keys are case-sensitive class-style names with an upper-case first letter, and each value is
	 * the Geometry subclass to instantiate for that name. Only the static block below writes to
	 * it; the builders only read it with get. A name that is not a key makes get return null, and
	 * both builders then return null without trying to construct anything. A new shape is
	 * reachable only if its key is spelled exactly as the preset name becomes after its first
	 * letter is raised.
	 */
	private static final Map<String, Class<? extends Geometry>> ShapeMap = new HashMap<String, Class<? extends Geometry>>();

	static {
		// Each key is the preset name with its first letter raised. For example, the preset
		// "accentBorderCallout1" becomes "AccentBorderCallout1" in buildShape and matches this
		// entry. The rest of the name must already match in case, so "accentbordercallout1"
		// becomes "Accentbordercallout1" and finds nothing.
		ShapeMap.put("AccentBorderCallout1", AccentBorderCallout1.class);
		ShapeMap.put("AccentBorderCallout2", AccentBorderCallout2.class);
		ShapeMap.put("AccentBorderCallout3", AccentBorderCallout3.class);
		ShapeMap.put("AccentCallout1", AccentCallout1.class);
		ShapeMap.put("AccentCallout2", AccentCallout2.class);
		ShapeMap.put("AccentCallout3", AccentCallout3.class);
		ShapeMap.put("ActionButtonBackPrevious", ActionButtonBackPrevious.class);
		ShapeMap.put("ActionButtonBeginning", ActionButtonBeginning.class);
		ShapeMap.put("ActionButtonBlank", ActionButtonBlank.class);
		ShapeMap.put("ActionButtonDocument", ActionButtonDocument.class);
		ShapeMap.put("ActionButtonEnd", ActionButtonEnd.class);
		ShapeMap.put("ActionButtonForwardNext", ActionButtonForwardNext.class);
		ShapeMap.put("ActionButtonHelp", ActionButtonHelp.class);
		ShapeMap.put("ActionButtonHome", ActionButtonHome.class);
		ShapeMap.put("ActionButtonInformation", ActionButtonInformation.class);
		ShapeMap.put("ActionButtonMovie", ActionButtonMovie.class);
		ShapeMap.put("ActionButtonReturn", ActionButtonReturn.class);
		ShapeMap.put("ActionButtonSound", ActionButtonSound.class);
		ShapeMap.put("Arc", Arc.class);
		ShapeMap.put("BentArrow", BentArrow.class);
		ShapeMap.put("BentConnector2", BentConnector2.class);
		ShapeMap.put("BentConnector3", BentConnector3.class);
		ShapeMap.put("BentConnector4", BentConnector4.class);
		ShapeMap.put("BentConnector5", BentConnector5.class);
		ShapeMap.put("BentUpArrow", BentUpArrow.class);
		ShapeMap.put("Bevel", Bevel.class);
		ShapeMap.put("BlockArc", BlockArc.class);
		ShapeMap.put("BorderCallout1", BorderCallout1.class);
		ShapeMap.put("BorderCallout2", BorderCallout2.class);
		ShapeMap.put("BorderCallout3", BorderCallout3.class);
		ShapeMap.put("BracePair", BracePair.class);
		ShapeMap.put("BracketPair", BracketPair.class);
		ShapeMap.put("Callout1", Callout1.class);
		ShapeMap.put("Callout2", Callout2.class);
		ShapeMap.put("Callout3", Callout3.class);
		ShapeMap.put("Can", Can.class);
		ShapeMap.put("ChartPlus", ChartPlus.class);
		ShapeMap.put("ChartStar", ChartStar.class);
		ShapeMap.put("ChartX", ChartX.class);
		ShapeMap.put("Chevron", Chevron.class);
		ShapeMap.put("Chord", Chord.class);
		ShapeMap.put("CircularArrow", CircularArrow.class);
		ShapeMap.put("Cloud", Cloud.class);
		ShapeMap.put("CloudCallout", CloudCallout.class);
		ShapeMap.put("Corner", Corner.class);
		ShapeMap.put("CornerTabs", CornerTabs.class);
		ShapeMap.put("Cube", Cube.class);
		ShapeMap.put("CurvedConnector2", CurvedConnector2.class);
		ShapeMap.put("CurvedConnector3", CurvedConnector3.class);
		ShapeMap.put("CurvedConnector4", CurvedConnector4.class);
		ShapeMap.put("CurvedConnector5", CurvedConnector5.class);
		ShapeMap.put("CurvedDownArrow", CurvedDownArrow.class);
		ShapeMap.put("CurvedLeftArrow", CurvedLeftArrow.class);
		ShapeMap.put("CurvedRightArrow", CurvedRightArrow.class);
		ShapeMap.put("CurvedUpArrow", CurvedUpArrow.class);
		ShapeMap.put("Decagon", Decagon.class);
		ShapeMap.put("DiagStripe", DiagStripe.class);
		ShapeMap.put("Diamond", Diamond.class);
		ShapeMap.put("Dodecagon", Dodecagon.class);
		ShapeMap.put("Donut", Donut.class);
		ShapeMap.put("DoubleWave", DoubleWave.class);
		ShapeMap.put("DownArrow", DownArrow.class);
		ShapeMap.put("DownArrowCallout", DownArrowCallout.class);
		ShapeMap.put("Ellipse", Ellipse.class);
		ShapeMap.put("EllipseRibbon", EllipseRibbon.class);
		ShapeMap.put("EllipseRibbon2", EllipseRibbon2.class);
		// Capitals inside a name come from the caller's input unchanged. "flowChartProcess"
		// reaches this group only because the caller already spelled "Chart" and "Process" with
		// capitals; "flowchartprocess" would become "Flowchartprocess" and find no entry.
		ShapeMap.put("FlowChartAlternateProcess", FlowChartAlternateProcess.class);
		ShapeMap.put("FlowChartCollate", FlowChartCollate.class);
		ShapeMap.put("FlowChartConnector", FlowChartConnector.class);
		ShapeMap.put("FlowChartDecision", FlowChartDecision.class);
		ShapeMap.put("FlowChartDelay", FlowChartDelay.class);
		ShapeMap.put("FlowChartDisplay", FlowChartDisplay.class);
		ShapeMap.put("FlowChartDocument", FlowChartDocument.class);
		ShapeMap.put("FlowChartExtract", FlowChartExtract.class);
		ShapeMap.put("FlowChartInputOutput", FlowChartInputOutput.class);
		ShapeMap.put("FlowChartInternalStorage", FlowChartInternalStorage.class);
		ShapeMap.put("FlowChartMagneticDisk", FlowChartMagneticDisk.class);
		ShapeMap.put("FlowChartMagneticDrum", FlowChartMagneticDrum.class);
		ShapeMap.put("FlowChartMagneticTape", FlowChartMagneticTape.class);
		ShapeMap.put("FlowChartManualInput", FlowChartManualInput.class);
		ShapeMap.put("FlowChartManualOperation", FlowChartManualOperation.class);
		ShapeMap.put("FlowChartMerge", FlowChartMerge.class);
		ShapeMap.put("FlowChartMultidocument", FlowChartMultidocument.class);
		ShapeMap.put("FlowChartOfflineStorage", FlowChartOfflineStorage.class);
		ShapeMap.put("FlowChartOffpageConnector", FlowChartOffpageConnector.class);
		ShapeMap.put("FlowChartOnlineStorage", FlowChartOnlineStorage.class);
		ShapeMap.put("FlowChartOr", FlowChartOr.class);
		ShapeMap.put("FlowChartPredefinedProcess", FlowChartPredefinedProcess.class);
		ShapeMap.put("FlowChartPreparation", FlowChartPreparation.class);
		ShapeMap.put("FlowChartProcess", FlowChartProcess.class);
		ShapeMap.put("FlowChartPunchedCard", FlowChartPunchedCard.class);
		ShapeMap.put("FlowChartPunchedTape", FlowChartPunchedTape.class);
		ShapeMap.put("FlowChartSort", FlowChartSort.class);
		ShapeMap.put("FlowChartSummingJunction", FlowChartSummingJunction.class);
		ShapeMap.put("FlowChartTerminator", FlowChartTerminator.class);
		ShapeMap.put("FoldedCorner", FoldedCorner.class);
		ShapeMap.put("Frame", Frame.class);
		ShapeMap.put("Funnel", Funnel.class);
		ShapeMap.put("Gear6", Gear6.class);
		ShapeMap.put("Gear9", Gear9.class);
		ShapeMap.put("HalfFrame", HalfFrame.class);
		ShapeMap.put("Heart", Heart.class);
		ShapeMap.put("Heptagon", Heptagon.class);
		ShapeMap.put("Hexagon", Hexagon.class);
		ShapeMap.put("HomePlate", HomePlate.class);
		ShapeMap.put("HorizontalScroll", HorizontalScroll.class);
		ShapeMap.put("IrregularSeal1", IrregularSeal1.class);
		ShapeMap.put("IrregularSeal2", IrregularSeal2.class);
		ShapeMap.put("LeftArrow", LeftArrow.class);
		ShapeMap.put("LeftArrowCallout", LeftArrowCallout.class);
		ShapeMap.put("LeftBrace", LeftBrace.class);
		ShapeMap.put("LeftBracket", LeftBracket.class);
		ShapeMap.put("LeftCircularArrow", LeftCircularArrow.class);
		ShapeMap.put("LeftRightArrow", LeftRightArrow.class);
		ShapeMap.put("LeftRightArrowCallout", LeftRightArrowCallout.class);
		ShapeMap.put("LeftRightCircularArrow", LeftRightCircularArrow.class);
		ShapeMap.put("LeftRightRibbon", LeftRightRibbon.class);
		ShapeMap.put("LeftRightUpArrow", LeftRightUpArrow.class);
		ShapeMap.put("LeftUpArrow", LeftUpArrow.class);
		ShapeMap.put("LightningBolt", LightningBolt.class);
		ShapeMap.put("Line", Line.class);
		ShapeMap.put("LineInv", LineInv.class);
		ShapeMap.put("MathDivide", MathDivide.class);
		ShapeMap.put("MathEqual", MathEqual.class);
		ShapeMap.put("MathMinus", MathMinus.class);
		ShapeMap.put("MathMultiply", MathMultiply.class);
		ShapeMap.put("MathNotEqual", MathNotEqual.class);
		ShapeMap.put("MathPlus", MathPlus.class);
		ShapeMap.put("Moon", Moon.class);
		ShapeMap.put("NonIsoscelesTrapezoid", NonIsoscelesTrapezoid.class);
		ShapeMap.put("NoSmoking", NoSmoking.class);
		ShapeMap.put("NotchedRightArrow", NotchedRightArrow.class);
		ShapeMap.put("Octagon", Octagon.class);
		ShapeMap.put("Parallelogram", Parallelogram.class);
		ShapeMap.put("Pentagon", Pentagon.class);
		ShapeMap.put("Pie", Pie.class);
		ShapeMap.put("PieWedge", PieWedge.class);
		ShapeMap.put("Plaque", Plaque.class);
		ShapeMap.put("PlaqueTabs", PlaqueTabs.class);
		ShapeMap.put("Plus", Plus.class);
		ShapeMap.put("QuadArrow", QuadArrow.class);
		ShapeMap.put("QuadArrowCallout", QuadArrowCallout.class);
		ShapeMap.put("Rect", Rect.class);
		ShapeMap.put("Ribbon", Ribbon.class);
		ShapeMap.put("Ribbon2", Ribbon2.class);
		ShapeMap.put("RightArrow", RightArrow.class);
		ShapeMap.put("RightArrowCallout", RightArrowCallout.class);
		ShapeMap.put("RightBrace", RightBrace.class);
		ShapeMap.put("RightBracket", RightBracket.class);
		// Digits inside a key pass through the capitalization untouched: "round1Rect" becomes
		// "Round1Rect" and matches here. A leading digit would also stay as it is, because
		// Character.toUpperCase leaves digits unchanged.
		ShapeMap.put("Round1Rect", Round1Rect.class);
		ShapeMap.put("Round2DiagRect", Round2DiagRect.class);
		ShapeMap.put("Round2SameRect", Round2SameRect.class);
		ShapeMap.put("RoundRect", RoundRect.class);
		ShapeMap.put("RtTriangle", RtTriangle.class);
		ShapeMap.put("SmileyFace", SmileyFace.class);
		ShapeMap.put("Snip1Rect", Snip1Rect.class);
		ShapeMap.put("Snip2DiagRect", Snip2DiagRect.class);
		ShapeMap.put("Snip2SameRect", Snip2SameRect.class);
		ShapeMap.put("SnipRoundRect", SnipRoundRect.class);
		ShapeMap.put("SquareTabs", SquareTabs.class);
		// Names with numeric suffixes are separate string keys. "star10" and "star4" each
		// capitalize to their own key, and lookup never depends on the order of entries in a
		// HashMap, so the order of these puts matters only for reading.
		ShapeMap.put("Star10", Star10.class);
		ShapeMap.put("Star12", Star12.class);
		ShapeMap.put("Star16", Star16.class);
		ShapeMap.put("Star24", Star24.class);
		ShapeMap.put("Star32", Star32.class);
		ShapeMap.put("Star4", Star4.class);
		ShapeMap.put("Star5", Star5.class);
		ShapeMap.put("Star6", Star6.class);
		ShapeMap.put("Star7", Star7.class);
		ShapeMap.put("Star8", Star8.class);
		ShapeMap.put("StraightConnector1", StraightConnector1.class);
		ShapeMap.put("StripedRightArrow", StripedRightArrow.class);
		ShapeMap.put("Sun", Sun.class);
		ShapeMap.put("SwooshArrow", SwooshArrow.class);
		ShapeMap.put("Teardrop", Teardrop.class);
		ShapeMap.put("Trapezoid", Trapezoid.class);
		ShapeMap.put("Triangle", Triangle.class);
		ShapeMap.put("UpArrow", UpArrow.class);
		ShapeMap.put("UpArrowCallout", UpArrowCallout.class);
		ShapeMap.put("UpDownArrow", UpDownArrow.class);
		ShapeMap.put("UpDownArrow", UpDownArrow.class);
		ShapeMap.put("UpDownArrowCallout", UpDownArrowCallout.class);
		ShapeMap.put("UturnArrow", UturnArrow.class);
		ShapeMap.put("VerticalScroll", VerticalScroll.class);
		ShapeMap.put("Wave", Wave.class);
		ShapeMap.put("WedgeEllipseCallout", WedgeEllipseCallout.class);
		ShapeMap.put("WedgeRectCallout", WedgeRectCallout.class);
		ShapeMap.put("WedgeRoundRectCallout", WedgeRoundRectCallout.class);
	}

	/**
	 * Creates a new Geometry for a preset name through the mapped class's no-argument constructor.
	 * Precondition: prstName is non-null and non-empty. An empty string makes charAt(0) throw
	 * StringIndexOutOfBoundsException before the lookup, and because that call sits outside the
	 * try, the exception reaches the caller. The method returns null when the capitalized name is
	 * not a key or when instantiation fails. Each call builds a fresh instance; nothing is cached
	 * between calls.
	 */
	@CheckForNull
	public static Geometry buildShape(@Nonnull String prstName) {
		// convert ShapeType Name to real class Name
		String actName = Character.toUpperCase(prstName.charAt(0)) + prstName.substring(1);
		// Worked lookup: "rect" becomes "Rect" and finds Rect.class. "Rect" stays "Rect" and finds
		// the same entry. "RECT" stays "RECT", finds no key, and skips to the final return null.
		Class<? extends Geometry> actShapeClass = ShapeMap.get(actName);
		if(actShapeClass != null) {
			try {
				// Class.newInstance needs an accessible no-argument constructor. For a class
				// without one, or an abstract class, it throws InstantiationException or
				// IllegalAccessException. Any checked exception thrown by the constructor itself
				// is passed through unwrapped. All of these land in the Exception handler below.
				Geometry ret = actShapeClass.newInstance();
				return ret;
			} catch (Exception e) {
				// Logs the exception with a null message, then falls through to return null.
				// Callers therefore see a missing shape instead of an exception and must check the
				// result.
				DebugConfig.e(null, e);
			} catch (Error e) {
				// Errors raised while the shape class is loaded, initialized or constructed are
				// caught here too, for example NoClassDefFoundError or
				// ExceptionInInitializerError. They are logged with this message, and the method
				// then returns null just as it does for exceptions.
				DebugConfig.e("Android bug...", e);
			}
		}
		// Reached for names that are not keys and after either handler above has logged a failure.
		return null;
	}
	
	/**
	 * Works like the one-argument overload but hands adjust values to the shape when the shape has
	 * a constructor that accepts them. shapeType carries the same precondition: it must be
	 * non-null and non-empty, or charAt(0) throws before the try. avList is passed to the
	 * constructor as it is, and this method never reads or checks it. A null map, or a map missing
	 * entries, is left for the shape class to handle, and it is ignored completely when the
	 * fallback constructor is used.
	 */
	@CheckForNull
	public static Geometry buildShape(@Nonnull String shapeType, Map<String, Double> avList) {
		// convert ShapeType Name to real class Name
		String actName = Character.toUpperCase(shapeType.charAt(0))
				+ shapeType.substring(1);
		// Uses the same case-sensitive lookup as the other overload; for example
		// "wedgeRectCallout" becomes "WedgeRectCallout". An unknown name skips all reflection and
		// returns null.
		Class<? extends Geometry> actShapeClass = ShapeMap.get(actName);
		if(actShapeClass != null) {
			try {
				Geometry ret;
				try {
					// getConstructor finds only a public constructor whose single parameter type
					// is exactly Map. A constructor declared with HashMap, or one that is not
					// public, is not found, and the fallback runs instead. The cast to
					// Constructor<Geometry> changes only the generic type at compile time;
					// newInstance still builds an instance of the mapped subclass.
					@SuppressWarnings("unchecked")
					Constructor<Geometry> constructor = (Constructor<Geometry>) actShapeClass.getConstructor(Map.class);
					// If the Map constructor throws, reflection wraps the cause in
					// InvocationTargetException. That exception is not a NoSuchMethodException, so
					// it bypasses the fallback and goes to the outer handler. No
					// default-constructed shape is tried in that case, and the result is null.
					ret = constructor.newInstance(avList);
				} catch (NoSuchMethodException e) {
					// shapes without an adjust-value constructor fall back to the default one
					ret = actShapeClass.newInstance();
				}
				// Either path gives an instance of the mapped subclass. When the fallback ran, the
				// adjust values were dropped and the shape keeps whatever its no-argument
				// constructor sets up.
				return ret;
			} catch (Exception e) {
				// Catches exceptions from the Map constructor and from the fallback newInstance
				// alike, because both calls sit inside this outer try. The exception is logged
				// with a null message and the method returns null.
				DebugConfig.e(null, e);
			} catch (Error e) {
				// Errors from loading, initializing or constructing the shape class are logged
				// with this message, and the method returns null just as the other overload does.
				DebugConfig.e("Android bug...", e);
			}
		}
		// Returned for names that are not keys, for classes that cannot be instantiated, and for
		// constructors that throw.
		return null;
	}
	
	/**
	 * The private constructor means no instances can be created, so the static buildShape
	 * overloads are the only way in.
	 */
	private PresetShapeBuilder() {
		
	}
}
