/*
 * Turns the short string codes read from presentation parts into the program's enums, formula
 * expression trees and font properties, and evaluates numeric geometry formulas. Most lookups
 * compare with the literal on the left, so a null input matches nothing and follows that method's
 * fallback instead of throwing a NullPointerException. The fallback is one of three styles: throw
 * a RuntimeException, return null, or return a fixed default. Formula strings flow from
 * getFunctionExpressionByValue into getExpressionByValue, which tries getConst07Enum first and the
 * integer pattern second. The only shared state is the compiled pattern and two public
 * LineProperties instances.
 */
package com.lanrobex.office.powerpoint.convert.pptx;

import com.lanrobex.office.drawing.PresetPattern;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextFont;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.freeform.AbsoluteValueExpression;
import com.lanrobex.office.powerpoint.geometry.freeform.AddDivideExpression;
import com.lanrobex.office.powerpoint.geometry.freeform.AddSubtractExpression;
import com.lanrobex.office.powerpoint.geometry.freeform.ArcTanExpression;
import com.lanrobex.office.powerpoint.geometry.freeform.Const07Enum;
import com.lanrobex.office.powerpoint.geometry.freeform.Const07Expression;
import com.lanrobex.office.powerpoint.geometry.freeform.CosineArcTanExpression;
import com.lanrobex.office.powerpoint.geometry.freeform.CosineExpression;
import com.lanrobex.office.powerpoint.geometry.freeform.Expression;
import com.lanrobex.office.powerpoint.geometry.freeform.FunctionExpression;
import com.lanrobex.office.powerpoint.geometry.freeform.IfElseExpression;
import com.lanrobex.office.powerpoint.geometry.freeform.LiteralValueExpression;
import com.lanrobex.office.powerpoint.geometry.freeform.MaximumValueExpression;
import com.lanrobex.office.powerpoint.geometry.freeform.MinimumValueExpression;
import com.lanrobex.office.powerpoint.geometry.freeform.ModuloExpression;
import com.lanrobex.office.powerpoint.geometry.freeform.MultiplyDivideExpression;
import com.lanrobex.office.powerpoint.geometry.freeform.PinToExpression;
import com.lanrobex.office.powerpoint.geometry.freeform.SineArcTanExpression;
import com.lanrobex.office.powerpoint.geometry.freeform.SineExpression;
import com.lanrobex.office.powerpoint.geometry.freeform.SquareExpression;
import com.lanrobex.office.powerpoint.geometry.freeform.TangentExpression;
import com.lanrobex.office.powerpoint.geometry.freeform.VariableExpression;
import com.lanrobex.office.powerpoint.math.objects.ext.FractionType;
import com.lanrobex.office.powerpoint.math.objects.ext.HorizontalAlignment;
import com.lanrobex.office.powerpoint.math.objects.ext.Justification;
import com.lanrobex.office.powerpoint.math.objects.ext.LimitLocation;
import com.lanrobex.office.powerpoint.math.objects.ext.ShapeDelimiters;
import com.lanrobex.office.powerpoint.math.objects.ext.TopBot;
import com.lanrobex.office.powerpoint.math.objects.ext.VerticalAlignment;
import com.lanrobex.office.powerpoint.model.ColorScheme.ColorSchemeEnum;
import com.lanrobex.office.powerpoint.model.chartspace.IChartAxis;
import com.lanrobex.office.powerpoint.model.chartspace.IChartAxisScaling;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartAxisBuiltInDisplayUnit.BuiltType;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartAxisCrossesPosition;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartCategoryAxis;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartValueAxis.CrossBetween;
import com.lanrobex.office.powerpoint.model.objects.SlideLayout.SlideLayoutType;
import com.lanrobex.office.powerpoint.model.shape.ext.BlackWhiteMode;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.FontProperties;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.properties.LineProperties;
import com.lanrobex.office.powerpoint.properties.PanoseProperty;
import com.lanrobex.office.powerpoint.properties.StringProperty;
import com.lanrobex.office.powerpoint.properties.TabElement;
import com.lanrobex.office.powerpoint.properties.WidthProperty;
import com.lanrobex.office.powerpoint.properties.ext.BarDirection;
import com.lanrobex.office.powerpoint.properties.ext.BarGrouping;
import com.lanrobex.office.powerpoint.properties.ext.FontStyle.Pitch;
import com.lanrobex.office.powerpoint.properties.ext.LayoutModeEnum;
import com.lanrobex.office.powerpoint.properties.ext.LayoutTargetEnum;
import com.lanrobex.office.powerpoint.properties.ext.LegendPosition;
import com.lanrobex.office.powerpoint.properties.ext.LineGrouping;
import com.lanrobex.office.powerpoint.properties.ext.OfPieType;
import com.lanrobex.office.powerpoint.properties.ext.ParagraphStyle;
import com.lanrobex.office.powerpoint.properties.ext.ParagraphStyle.TextAlignment;
import com.lanrobex.office.powerpoint.properties.ext.PathShadeType;
import com.lanrobex.office.powerpoint.properties.ext.PlaceHolderStyle;
import com.lanrobex.office.powerpoint.properties.ext.PresetColorEnum;
import com.lanrobex.office.powerpoint.properties.ext.RectangleAlignment;
import com.lanrobex.office.powerpoint.properties.ext.SlideSizeEnum;
import com.lanrobex.office.powerpoint.properties.ext.SpanStyle.CapsType;
import com.lanrobex.office.powerpoint.properties.ext.SpanStyle.StrikeThroughType;
import com.lanrobex.office.powerpoint.properties.ext.SpanStyle.UnderlineType;
import com.lanrobex.office.powerpoint.properties.ext.SplitType;
import com.lanrobex.office.powerpoint.properties.ext.TextBoxStyle;
import com.lanrobex.office.powerpoint.properties.ext.TextBoxStyle.TextBoxFlow;
import com.lanrobex.office.powerpoint.properties.ext.TextBoxStyle.TextDirection;
import com.lanrobex.office.powerpoint.properties.ext.TextBoxStyle.TextOverflow;
import com.lanrobex.office.powerpoint.properties.ext.TextBulletNumberType;
import com.lanrobex.office.powerpoint.properties.ext.TileFlipEnum;
import com.lanrobex.office.powerpoint.properties.ext.ViewMode;
import com.lanrobex.office.powerpoint.view.chartdrawing.BarChartShape3D.ShapeType;

import java.util.regex.Pattern;

/**
 * Handle different data type's convert.
 * 
 */
public class Utils {

	/**
	 * Matches a whole token made of an optional minus sign and one or more digits;
	 * getExpressionByValue calls matches(), so a partial match does not count. "-21600" and "0"
	 * match, while "2.5", "+3" and "12px" do not and become variables. The pattern is compiled
	 * once, and each call makes its own Matcher from it.
	 */
	private static final Pattern pattern = Pattern.compile("-?\\d+");

	/**
	 * Shared default outline for chart elements, held as one public mutable instance, so a caller
	 * that changes its properties changes them for every later user. The static block below fills
	 * it and must stay below this declaration, because static initializers run in source order.
	 */
	public static final LineProperties DEFAULT_CHART_LINE = new LineProperties();

	static {
		// Sets the entry under key 1801 from WidthProperty.create, passing both arguments through
		// unchanged.
		DEFAULT_CHART_LINE.setProperty(1801, WidthProperty.create(2, 9545));
		// Sets the entry under key 1804 to a solid fill built from three equal colour components,
		// passed unchanged to ColorProperty.formRGBPercentageBase.
		DEFAULT_CHART_LINE.setProperty(1804, new FillProperty.SolidFill(ColorProperty.formRGBPercentageBase(134, 134, 134)));
	}

	/**
	 * Second shared default line. This class sets no properties on it, so callers receive it as a
	 * freshly constructed LineProperties; like the chart default it is a single mutable instance
	 * shared by every user.
	 */
	public static final LineProperties DEFAULT_LINE = new LineProperties();

	/**
	 * Maps a preset geometry constant name to Const07Enum by exact, case-sensitive match. Unlike
	 * the strict lookups it returns null for an unknown name or for null, and getExpressionByValue
	 * relies on that null to decide that a token is not a constant. Example: "wd10" gives
	 * Const07Enum._wd10, while "wd1" gives null and is later treated as a variable.
	 */
	public static Const07Enum getConst07Enum(String str) {
		// The conditions are tested left to right, but every key is distinct, so the order never
		// changes the result; a new constant only needs one more branch before the final null.
		return "3cd4".equals(str) ? Const07Enum._3cd4 : "3cd8".equals(str) ? Const07Enum._3cd8 : "5cd8".equals(str) ? Const07Enum._5cd8 : "7cd8".equals(str) ? Const07Enum._7cd8 : "b".equals(str) ? Const07Enum._b : "cd2".equals(str) ? Const07Enum._cd2
				: "cd4".equals(str) ? Const07Enum._cd4 : "cd8".equals(str) ? Const07Enum._cd8 : "h".equals(str) ? Const07Enum._h : "hc".equals(str) ? Const07Enum._hc : "hd2".equals(str) ? Const07Enum._hd2 : "hd4".equals(str) ? Const07Enum._hd4
						: "hd5".equals(str) ? Const07Enum._hd5 : "hd6".equals(str) ? Const07Enum._hd6 : "hd8".equals(str) ? Const07Enum._hd8 : "l".equals(str) ? Const07Enum._l : "ls".equals(str) ? Const07Enum._ls : "r".equals(str) ? Const07Enum._r
								: "ss".equals(str) ? Const07Enum._ss : "ssd2".equals(str) ? Const07Enum._ssd2 : "ssd4".equals(str) ? Const07Enum._ssd4 : "ssd6".equals(str) ? Const07Enum._ssd6 : "ssd8".equals(str) ? Const07Enum._ssd8 : "t".equals(str) ? Const07Enum._t
										: "vc".equals(str) ? Const07Enum._vc : "w".equals(str) ? Const07Enum._w : "wd2".equals(str) ? Const07Enum._wd2 : "wd4".equals(str) ? Const07Enum._wd4 : "wd5".equals(str) ? Const07Enum._wd5
												: "wd6".equals(str) ? Const07Enum._wd6 : "wd8".equals(str) ? Const07Enum._wd8 : "wd10".equals(str) ? Const07Enum._wd10 : null;
	}

	/**
	 * Parses a split type code. Exactly five codes are accepted; anything else, null included,
	 * throws a RuntimeException that carries the rejected value, so a malformed value stops the
	 * conversion instead of receiving a silent default.
	 */
	public static SplitType getSplitType(String str) {

		// The literal is on the left of each comparison, so a null argument fails every test and
		// reaches the throw rather than raising a NullPointerException.
		if ("auto".equals(str))
			return SplitType.Auto;
		else if ("cust".equals(str))
			return SplitType.Custom;
		else if ("percent".equals(str))
			return SplitType.Percentage;
		else if ("pos".equals(str))
			return SplitType.Position;
		else if ("val".equals(str))
			return SplitType.Value;
		else
			throw new RuntimeException("SplitType shouldn't have type:" + str);
	}

	/**
	 * Accepts only "bar" and "pie"; any other value, including a different capitalisation such as
	 * "Pie", throws with the value in the message.
	 */
	public static OfPieType getOfPieType(String str) {
		if ("bar".equals(str))
			return OfPieType.Bar;
		else if ("pie".equals(str))
			return OfPieType.Pie;

		throw new RuntimeException("OfPieType shouldn't have type:" + str);
	}

	/**
	 * Maps the legend position codes b, l, r, t and tr; "tr" is the only two-letter code and gives
	 * TopRight. Unknown or null input throws.
	 */
	public static LegendPosition getLegendPosition(String str) {
		if ("b".equals(str))
			return LegendPosition.Bottom;
		else if ("l".equals(str))
			return LegendPosition.Left;
		else if ("r".equals(str))
			return LegendPosition.Right;
		else if ("t".equals(str))
			return LegendPosition.Top;
		else if ("tr".equals(str))
			return LegendPosition.TopRight;

		throw new RuntimeException("LegendPosition shouldn't have type:" + str);
	}

	/**
	 * Accepts three grouping codes for line charts. "clustered" is not among them, so a bar
	 * grouping code passed here throws, while getBarGrouping accepts it.
	 */
	public static LineGrouping getLineGrouping(String str) {
		if ("percentStacked".equals(str))
			return LineGrouping.PercentStacked;
		else if ("stacked".equals(str))
			return LineGrouping.Stacked;
		else if ("standard".equals(str))
			return LineGrouping.Standard;

		throw new RuntimeException("LineGrouping shouldn't have type:" + str);
	}

	/**
	 * Maps the 3D bar shape codes; "coneToMax" gives ConeToMax and "pyramidToMax" gives
	 * PyramidToMaximum. Unknown or null input throws with the value in the message.
	 */
	public static ShapeType getBarChart3DShapeType(String str) {
		if ("box".equals(str))
			return ShapeType.Box;
		else if ("cone".equals(str))
			return ShapeType.Cone;
		else if ("coneToMax".equals(str))
			return ShapeType.ConeToMax;
		else if ("cylinder".equals(str))
			return ShapeType.Cylinder;
		else if ("pyramid".equals(str))
			return ShapeType.Pyramid;
		else if ("pyramidToMax".equals(str))
			return ShapeType.PyramidToMaximum;

		throw new RuntimeException("ShapeType shouldn't have type:" + str);

	}

	/**
	 * Maps justification codes for math objects; "centerGroup" is a separate value from "center".
	 * Unknown or null input throws.
	 */
	public static Justification getJustification(String str) {
		if ("center".equals(str))
			return Justification.center;
		else if ("centerGroup".equals(str))
			return Justification.centerGroup;
		else if ("left".equals(str))
			return Justification.left;
		else if ("right".equals(str))
			return Justification.right;

		throw new RuntimeException("Justification shouldn't have type:" + str);
	}

	/**
	 * Accepts only "bot" and "top"; the spelt-out "bottom" is not accepted and throws.
	 */
	public static TopBot getTopBot(String str) {
		if ("bot".equals(str))
			return TopBot.bot;
		else if ("top".equals(str))
			return TopBot.top;
		throw new RuntimeException("TopBot shouldn't have type:" + str);
	}

	/**
	 * Converts an on/off flag to a boolean. Only the exact strings "on" and "off" are accepted;
	 * "true", "1" and null all throw a RuntimeException, so a caller that may see an absent
	 * attribute has to check for null before calling.
	 */
	public static boolean getOnOff(String str) {
		if ("on".equals(str))
			return true;
		else if ("off".equals(str))
			return false;
		throw new RuntimeException("OnOff shouldn't have type:" + str);
	}

	/**
	 * Accepts the two values "centered" and "match"; anything else throws.
	 */
	public static ShapeDelimiters getShapeDelimiters(String str) {
		if ("centered".equals(str))
			return ShapeDelimiters.centered;
		else if ("match".equals(str))
			return ShapeDelimiters.match;
		throw new RuntimeException("ShapeDelimiters shouldn't have type:" + str);
	}

	/**
	 * Maps the vertical alignment codes bot, center and top. This lookup uses "center", while
	 * several drawing-level lookups below use "ctr"; passing "ctr" here throws.
	 */
	public static VerticalAlignment getVerticalAlignment(String str) {
		if ("bot".equals(str))
			return VerticalAlignment.bot;
		else if ("center".equals(str))
			return VerticalAlignment.center;
		else if ("top".equals(str))
			return VerticalAlignment.top;
		throw new RuntimeException("VerticalAlignment shouldn't have type:" + str);

	}

	/**
	 * Maps the four fraction codes bar, lin, noBar and skw; the match is case-sensitive, so
	 * "nobar" throws.
	 */
	public static FractionType getFractionType(String str) {
		if ("bar".equals(str))
			return FractionType.bar;
		else if ("lin".equals(str))
			return FractionType.lin;
		else if ("noBar".equals(str))
			return FractionType.noBar;
		else if ("skw".equals(str))
			return FractionType.skw;
		throw new RuntimeException("FractionType shouldn't have type:" + str);
	}

	/**
	 * Maps the horizontal alignment codes center, left and right; unknown or null input throws.
	 */
	public static HorizontalAlignment getHorizontalAlignment(String str) {
		if ("center".equals(str))
			return HorizontalAlignment.center;
		else if ("left".equals(str))
			return HorizontalAlignment.left;
		else if ("right".equals(str))
			return HorizontalAlignment.right;

		throw new RuntimeException("HorizontalAlignment shouldn't have type:" + str);
	}

	/**
	 * Accepts only the limit placement codes "subSup" and "undOvr"; anything else throws.
	 */
	public static LimitLocation getLimitLocation(String str) {
		if ("subSup".equals(str))
			return LimitLocation.subSup;
		else if ("undOvr".equals(str))
			return LimitLocation.undOvr;

		throw new RuntimeException("LimitLocation shouldn't have type:" + str);
	}

	/**
	 * Accepts "clustered" as well as the three codes that getLineGrouping accepts. Unknown input
	 * throws.
	 */
	public static BarGrouping getBarGrouping(String str) {
		if ("clustered".equals(str))
			return BarGrouping.Clustered;
		else if ("percentStacked".equals(str))
			return BarGrouping.PercentStacked;
		else if ("stacked".equals(str))
			return BarGrouping.Stacked;
		else if ("standard".equals(str))
			return BarGrouping.Standard;

		throw new RuntimeException("BarGrouping shouldn't have type:" + str);
	}

	/**
	 * Maps "bar" to Bar and "col" to Column; anything else throws with the value in the message.
	 */
	public static BarDirection getBarDirection(String str) {
		if ("bar".equals(str))
			return BarDirection.Bar;
		else if ("col".equals(str))
			return BarDirection.Column;

		throw new RuntimeException("BarDirection shouldn't have type:" + str);
	}

	/**
	 * Maps the category axis label alignment codes ctr, l and r; unknown or null input throws.
	 */
	public static ChartCategoryAxis.LabelAlignment getCategoryAxisLableAlignment(String str) {
		if ("ctr".equals(str))
			return ChartCategoryAxis.LabelAlignment.Center;
		else if ("l".equals(str))
			return ChartCategoryAxis.LabelAlignment.Left;
		else if ("r".equals(str))
			return ChartCategoryAxis.LabelAlignment.Right;

		throw new RuntimeException("LabelAlignment shouldn't have type:" + str);
	}

	/**
	 * Accepts the layout mode codes "edge" and "factor"; anything else throws with the value in
	 * the message.
	 */
	public static LayoutModeEnum getLayoutModeType(String str) {
		if ("edge".equals(str))
			return LayoutModeEnum.Edge;
		else if ("factor".equals(str))
			return LayoutModeEnum.Factor;
		throw new RuntimeException("LayoutModeType shouldn't have type:" + str);
	}

	/**
	 * Accepts the layout target codes "inner" and "outer"; anything else throws.
	 */
	public static LayoutTargetEnum getLayoutTargetType(String str) {
		if ("inner".equals(str))
			return LayoutTargetEnum.Inner;
		else if ("outer".equals(str))
			return LayoutTargetEnum.Outer;
		throw new RuntimeException("LayoutTargetType shouldn't have type:" + str);
	}

	/**
	 * Maps the nine built-in display unit codes to BuiltType, from "hundreds" up to "trillions".
	 * The match is exact, so "Millions" with a capital letter throws.
	 */
	public static BuiltType getBuiltInDisplayType(String str) {
		if ("billions".equals(str))
			return BuiltType.Billions;
		else if ("hundredMillions".equals(str))
			return BuiltType.HundredMillions;
		else if ("hundreds".equals(str))
			return BuiltType.Hundreds;
		else if ("hundredThousands".equals(str))
			return BuiltType.HundredThousands;
		else if ("millions".equals(str))
			return BuiltType.Millions;
		else if ("tenMillions".equals(str))
			return BuiltType.TenMillions;
		else if ("tenThousands".equals(str))
			return BuiltType.TenThousands;
		else if ("thousands".equals(str))
			return BuiltType.Thousands;
		else if ("trillions".equals(str))
			return BuiltType.Trillions;

		throw new RuntimeException("BuiltType shouldn't have type:" + str);

	}

	/**
	 * Maps "between" to Between and "midCat" to MidpointOfCategory; unknown input throws.
	 */
	public static CrossBetween getCrossBetween(String str) {
		if ("between".equals(str))
			return CrossBetween.Between;
		else if ("midCat".equals(str))
			return CrossBetween.MidpointOfCategory;

		throw new RuntimeException("CrossBetween shouldn't have type:" + str);
	}

	/**
	 * Maps the axis crossing codes autoZero, max and min; "autoZero" gives AxisCrossesAtZero.
	 * Unknown input throws.
	 */
	public static ChartAxisCrossesPosition.Crosses getAxisCrossesByValue(String str) {
		if ("autoZero".equals(str))
			return ChartAxisCrossesPosition.Crosses.AxisCrossesAtZero;
		else if ("max".equals(str))
			return ChartAxisCrossesPosition.Crosses.Maximum;
		else if ("min".equals(str))
			return ChartAxisCrossesPosition.Crosses.Minimum;

		throw new RuntimeException("Crosses shouldn't have type:" + str);
	}

	/**
	 * Maps the tick label position codes high, low, nextTo and none. "none" is a real value here
	 * and not a sign of absence, while null still throws.
	 */
	public static IChartAxisScaling.ScalingTickLebal getScalingTickLebalByValue(String str) {
		if ("high".equals(str))
			return IChartAxisScaling.ScalingTickLebal.High;
		else if ("low".equals(str))
			return IChartAxisScaling.ScalingTickLebal.Low;
		else if ("nextTo".equals(str))
			return IChartAxisScaling.ScalingTickLebal.NextTo;
		else if ("none".equals(str))
			return IChartAxisScaling.ScalingTickLebal.None;

		throw new RuntimeException("ScalingTickLebal shouldn't have type:" + str);
	}

	/**
	 * Maps the tick mark codes cross, in, none and out; unknown or null input throws.
	 */
	public static IChartAxisScaling.ScalingTickMark getScalingTickMarkByValue(String str) {
		if ("cross".equals(str))
			return IChartAxisScaling.ScalingTickMark.Cross;
		else if ("in".equals(str))
			return IChartAxisScaling.ScalingTickMark.In;
		else if ("none".equals(str))
			return IChartAxisScaling.ScalingTickMark.None;
		else if ("out".equals(str))
			return IChartAxisScaling.ScalingTickMark.Out;

		throw new RuntimeException("ScalingTickMark shouldn't have type:" + str);
	}

	/**
	 * Accepts only "maxMin" and "minMax"; anything else throws.
	 */
	public static IChartAxisScaling.ScalingOrientation getScalingOrientationByValue(String str) {
		if ("maxMin".equals(str))
			return IChartAxisScaling.ScalingOrientation.MaxMin;
		else if ("minMax".equals(str))
			return IChartAxisScaling.ScalingOrientation.MinMax;

		throw new RuntimeException("ScalingOrientation shouldn't have type:" + str);
	}

	/**
	 * Maps the axis position codes b, l, r and t. These are the letters getLegendPosition accepts,
	 * except that "tr" throws here.
	 */
	public static IChartAxis.AxisPosition getAxisPositionByValue(String str) {
		if ("b".equals(str))
			return IChartAxis.AxisPosition.Bottom;
		else if ("l".equals(str))
			return IChartAxis.AxisPosition.Left;
		else if ("r".equals(str))
			return IChartAxis.AxisPosition.Right;
		else if ("t".equals(str))
			return IChartAxis.AxisPosition.Top;

		throw new RuntimeException("AxisPosition shouldn't have type:" + str);
	}

	/**
	 * Converts a tile flip code. Unlike the strict lookups above, a null input counts as no flip
	 * and returns None; only a non-null unknown code throws. Example: "xy" gives
	 * HorizontalVertical, and "z" throws.
	 */
	public static TileFlipEnum getTileFlipByValue(String tile) {
		// Every branch that returns assigns result again, so null yields None through the explicit
		// null branch below, not through this initial value.
		TileFlipEnum result = TileFlipEnum.None;
		if (tile == null)
			result = TileFlipEnum.None;
		else if ("none".equals(tile))
			result = TileFlipEnum.None;
		else if ("x".equals(tile))
			result = TileFlipEnum.Horizontal;
		else if ("y".equals(tile))
			result = TileFlipEnum.Vertical;
		else if ("xy".equals(tile))
			result = TileFlipEnum.HorizontalVertical;
		else
			throw new RuntimeException("TileFlipEnum shoudn't have type:" + tile);

		// Reached only through one of the assigning branches, because an unknown code has already
		// thrown.
		return result;
	}

	/**
	 * Converts a rectangle alignment code. A null input returns TopLeft, the same as the explicit
	 * "tl" code, while any other unrecognised non-null code throws. Example: "ctr" gives Center,
	 * and "center" throws.
	 */
	public static RectangleAlignment getRectangleAlignmentByValue(String alignment) {

		RectangleAlignment result = RectangleAlignment.TopLeft;

		if (alignment == null)
			result = RectangleAlignment.TopLeft;
		else if ("b".equals(alignment))
			result = RectangleAlignment.Bottom;
		else if ("bl".equals(alignment))
			result = RectangleAlignment.BottomLeft;
		else if ("br".equals(alignment))
			result = RectangleAlignment.BottomRight;
		else if ("ctr".equals(alignment))
			result = RectangleAlignment.Center;
		else if ("l".equals(alignment))
			result = RectangleAlignment.Left;
		else if ("r".equals(alignment))
			result = RectangleAlignment.Right;
		else if ("t".equals(alignment))
			result = RectangleAlignment.Top;
		else if ("tl".equals(alignment))
			result = RectangleAlignment.TopLeft;
		else if ("tr".equals(alignment))
			result = RectangleAlignment.TopRight;
		else
			throw new RuntimeException("RectangleAlignment shoudn't have type:" + alignment);
		// Only reached after one of the assigning branches, since an unrecognised non-null code
		// has already thrown.
		return result;
	}

	/**
	 * Strict form of the text direction lookup. It accepts the same seven codes as
	 * getTextDirectionTypeByValue but throws for anything else, null included, where that method
	 * falls back to Horizontal.
	 */
	public static TextDirection getCellTextDirection(String str) {
		if ("eaVert".equals(str))
			return TextBoxStyle.TextDirection.EastAsianVertical;
		else if ("horz".equals(str))
			return TextBoxStyle.TextDirection.Horizontal;
		else if ("mongolianVert".equals(str))
			return TextBoxStyle.TextDirection.MongolianVerticl;
		else if ("vert".equals(str))
			return TextBoxStyle.TextDirection.Vertical;
		else if ("vert270".equals(str))
			return TextBoxStyle.TextDirection.Vertical270;
		else if ("wordArtVert".equals(str))
			return TextBoxStyle.TextDirection.WordArtVertical;
		else if ("wordArtVertRtl".equals(str))
			return TextBoxStyle.TextDirection.WordArtVerticalRightToLeft;

		throw new RuntimeException("Illgal Direction Type :" + str);
	}

	public static FunctionExpression getFunctionExpressionByValue(String fexp) {
		Expression e1;
		Expression e2;
		Expression e3;
		// The split is on a single space, so operands must be separated by exactly one space; a
		// double space yields an extra token and shifts every later operand. Fewer tokens than the
		// operator needs cause an ArrayIndexOutOfBoundsException, and extra trailing tokens are
		// ignored. A null fexp throws a NullPointerException here.
		String[] array = fexp.split(" ");

		// Operators are compared exactly, in this order. An unknown operator reaches the final
		// else and throws "Illegal Commands" without naming the token.
		if ("*/".equals(array[0])) {
			e1 = getExpressionByValue(array[1]);
			e2 = getExpressionByValue(array[2]);
			e3 = getExpressionByValue(array[3]);
			return new MultiplyDivideExpression(e1, e2, e3);
		} else if ("+-".equals(array[0])) {
			e1 = getExpressionByValue(array[1]);
			e2 = getExpressionByValue(array[2]);
			e3 = getExpressionByValue(array[3]);
			return new AddSubtractExpression(e1, e2, e3);
		} else if ("+/".equals(array[0])) {
			e1 = getExpressionByValue(array[1]);
			e2 = getExpressionByValue(array[2]);
			e3 = getExpressionByValue(array[3]);
			return new AddDivideExpression(e1, e2, e3);
		} else if ("?:".equals(array[0])) {
			e1 = getExpressionByValue(array[1]);
			e2 = getExpressionByValue(array[2]);
			e3 = getExpressionByValue(array[3]);
			return new IfElseExpression(e1, e2, e3);
		} else if ("abs".equals(array[0])) {
			e1 = getExpressionByValue(array[1]);
			return new AbsoluteValueExpression(e1);
		} else if ("at2".equals(array[0])) {
			e1 = getExpressionByValue(array[1]);
			e2 = getExpressionByValue(array[2]);
			return new ArcTanExpression(e1, e2);
		} else if ("cat2".equals(array[0])) {
			e1 = getExpressionByValue(array[1]);
			e2 = getExpressionByValue(array[2]);
			e3 = getExpressionByValue(array[3]);
			return new CosineArcTanExpression(e1, e2, e3);
		} else if ("cos".equals(array[0])) {
			e1 = getExpressionByValue(array[1]);
			e2 = getExpressionByValue(array[2]);
			return new CosineExpression(e1, e2);
		} else if ("max".equals(array[0])) {
			e1 = getExpressionByValue(array[1]);
			e2 = getExpressionByValue(array[2]);
			return new MaximumValueExpression(e1, e2);
		} else if ("min".equals(array[0])) {
			e1 = getExpressionByValue(array[1]);
			e2 = getExpressionByValue(array[2]);
			return new MinimumValueExpression(e1, e2);
		} else if ("mod".equals(array[0])) {
			e1 = getExpressionByValue(array[1]);
			e2 = getExpressionByValue(array[2]);
			e3 = getExpressionByValue(array[3]);
			return new ModuloExpression(e1, e2, e3);
		} else if ("pin".equals(array[0])) {
			e1 = getExpressionByValue(array[1]);
			e2 = getExpressionByValue(array[2]);
			e3 = getExpressionByValue(array[3]);
			return new PinToExpression(e1, e2, e3);
		} else if ("sat2".equals(array[0])) {
			e1 = getExpressionByValue(array[1]);
			e2 = getExpressionByValue(array[2]);
			e3 = getExpressionByValue(array[3]);
			return new SineArcTanExpression(e1, e2, e3);
		} else if ("sin".equals(array[0])) {
			e1 = getExpressionByValue(array[1]);
			e2 = getExpressionByValue(array[2]);
			return new SineExpression(e1, e2);
		} else if ("sqrt".equals(array[0])) {
			e1 = getExpressionByValue(array[1]);
			return new SquareExpression(e1);
		} else if ("tan".equals(array[0])) {
			e1 = getExpressionByValue(array[1]);
			e2 = getExpressionByValue(array[2]);
			return new TangentExpression(e1, e2);
		} else if ("val".equals(array[0])) {
			e1 = getExpressionByValue(array[1]);
			return (FunctionExpression) e1;
		} else
			throw new RuntimeException("Illegal Commands");

	}

	/**
	 * Maps a path fill mode code such as "darkenLess" or "norm" to CommonPath.Fill. Unknown or
	 * null input throws, and the message does not include the rejected value.
	 */
	public static CommonPath.Fill getCommonPathFillByValue(String fill) {
		if ("darken".equals(fill))
			return CommonPath.Fill.Darken;
		else if ("darkenLess".equals(fill))
			return CommonPath.Fill.DarkenLess;
		else if ("lighten".equals(fill))
			return CommonPath.Fill.Lighten;
		else if ("lightenLess".equals(fill))
			return CommonPath.Fill.LightenLess;
		else if ("none".equals(fill))
			return CommonPath.Fill.None;
		else if ("norm".equals(fill))
			return CommonPath.Fill.Norm;

		// The message is fixed text, so the failing code has to be found from the caller's
		// context.
		throw new RuntimeException("Such type isn't defined");
	}

	/**
	 * Classifies one formula token in a fixed order: a known geometry constant first, then a whole
	 * signed integer, and otherwise a named variable. The order matters for a token that could be
	 * read two ways; "w" is a constant name and never becomes a variable. Example: "-5400" becomes
	 * LiteralValueExpression(-5400.0), and "3.5" fails the integer pattern and becomes
	 * VariableExpression("3.5").
	 */
	public static Expression getExpressionByValue(String exp) {
		// getConst07Enum returns null instead of throwing, which is what lets an unknown token
		// fall through to the next checks.
		Const07Enum con = getConst07Enum(exp);
		if (con != null)
			return new Const07Expression(con);
		else if (pattern.matcher(exp).matches()) {
			// The integer pattern means parseDouble cannot fail here; a very long digit string
			// still parses, with precision limited to what a double holds.
			return new LiteralValueExpression(Double.parseDouble(exp));
		} else
			return new VariableExpression(exp);
	}

	/**
	 * Maps "circle", "rect" and "shape" to PathShadeType and returns null for anything else,
	 * giving the same results as getPathShadeTypeByValue.
	 */
	public static PathShadeType getPathShadeByValue(String pathShade) {
		return "circle".equals(pathShade) ? PathShadeType.Circle : "rect".equals(pathShade) ? PathShadeType.Rectangle : "shape".equals(pathShade) ? PathShadeType.Shape : null;
	}

	/**
	 * Maps a preset colour name to PresetColorEnum by exact, case-sensitive match and returns null
	 * for unknown names and for null, so the caller must handle a null result. Short prefixes in
	 * the keys are spelled out in the constant names: "dk" becomes Dark, "lt" becomes Light and
	 * "med" becomes Medium. Example: "ltSeaGreen" gives LightSeaGreen, while "lightSeaGreen" gives
	 * null.
	 */
	public static PresetColorEnum getPresetColorByValue(String preselectColor) {
		// The nested conditional is evaluated left to right and stops at the first match. Every
		// key is distinct, so a new colour can be added at any position before the final null.
		return "aliceBlue".equals(preselectColor) ? PresetColorEnum.AliceBlue : "antiqueWhite".equals(preselectColor) ? PresetColorEnum.AntiqueWhite : "aqua".equals(preselectColor) ? PresetColorEnum.Aqua
				: "aquamarine".equals(preselectColor) ? PresetColorEnum.Aquamarine : "azure".equals(preselectColor) ? PresetColorEnum.Azure : "beige".equals(preselectColor) ? PresetColorEnum.Beige
						: "bisque".equals(preselectColor) ? PresetColorEnum.Bisque : "black".equals(preselectColor) ? PresetColorEnum.Black : "blanchedAlmond".equals(preselectColor) ? PresetColorEnum.BlanchedAlmond
								: "blue".equals(preselectColor) ? PresetColorEnum.Blue : "blueViolet".equals(preselectColor) ? PresetColorEnum.BlueViolet : "brown".equals(preselectColor) ? PresetColorEnum.Brown
										: "burlyWood".equals(preselectColor) ? PresetColorEnum.BurlyWood : "cadetBlue".equals(preselectColor) ? PresetColorEnum.CadetBlue : "chartreuse".equals(preselectColor)
												? PresetColorEnum.Chartreuse : "chocolate".equals(preselectColor) ? PresetColorEnum.Chocolate : "coral".equals(preselectColor) ? PresetColorEnum.Coral
														: "cornflowerBlue".equals(preselectColor) ? PresetColorEnum.CornflowerBlue : "cornsilk".equals(preselectColor) ? PresetColorEnum.Cornsilk
																: "crimson".equals(preselectColor) ? PresetColorEnum.Crimson : "cyan".equals(preselectColor) ? PresetColorEnum.Cyan
																		: "deepPink".equals(preselectColor) ? PresetColorEnum.DeepPink : "deepSkyBlue".equals(preselectColor) ? PresetColorEnum.DeepSkyBlue
																				: "dimGray".equals(preselectColor) ? PresetColorEnum.DimGray : "dkBlue".equals(preselectColor) ? PresetColorEnum.DarkBlue
																						: "dkCyan".equals(preselectColor) ? PresetColorEnum.DarkCyan : "dkGoldenrod".equals(preselectColor) ? PresetColorEnum.DarkGoldenrod
																								: "dkGray".equals(preselectColor) ? PresetColorEnum.DarkGray : "dkGreen".equals(preselectColor) ? PresetColorEnum.DarkGreen
																										: "dkKhaki".equals(preselectColor) ? PresetColorEnum.DarkKhaki
																												: "dkMagenta".equals(preselectColor) ? PresetColorEnum.DarkMagenta
																														: "dkOliveGreen".equals(preselectColor) ? PresetColorEnum.DarkOliveGreen
																																: "dkOrange".equals(preselectColor) ? PresetColorEnum.DarkOrange
																																		: "dkOrchid".equals(preselectColor) ? PresetColorEnum.DarkOrchid
																																				: "dkRed".equals(preselectColor) ? PresetColorEnum.DarkRed
																																						: "dkSalmon".equals(preselectColor) ? PresetColorEnum.DarkSalmon
																																								: "dkSeaGreen".equals(preselectColor) ? PresetColorEnum.DarkSeaGreen
																																										: "dkSlateBlue".equals(preselectColor) ? PresetColorEnum.DarkSlateBlue
																																												: "dkSlateGray".equals(preselectColor) ? PresetColorEnum.DarkSlateGray
																																														: "dkTurquoise".equals(preselectColor) ? PresetColorEnum.DarkTurquoise
																																																: "dkViolet".equals(preselectColor) ? PresetColorEnum.DarkViolet
																																																		: "dodgerBlue".equals(preselectColor) ? PresetColorEnum.DodgerBlue
																																																				: "firebrick".equals(preselectColor) ? PresetColorEnum.Firebrick
																																																						: "floralWhite".equals(preselectColor) ? PresetColorEnum.FloralWhite
																																																								: "forestGreen".equals(preselectColor) ? PresetColorEnum.ForestGreen
																																																										: "fuchsia".equals(preselectColor) ? PresetColorEnum.Fuchsia
																																																												: "gainsboro".equals(preselectColor) ? PresetColorEnum.Gainsboro
																																																														: "ghostWhite".equals(preselectColor) ? PresetColorEnum.GhostWhite
																																																																: "gold".equals(preselectColor) ? PresetColorEnum.Gold
																																																																		: "goldenrod".equals(preselectColor) ? PresetColorEnum.Goldenrod
																																																																				: "gray".equals(preselectColor) ? PresetColorEnum.Gray
																																																																						: "green".equals(preselectColor) ? PresetColorEnum.Green
																																																																								: "greenYellow".equals(preselectColor) ? PresetColorEnum.GreenYellow
																																																																										: "honeydew".equals(preselectColor) ? PresetColorEnum.Honeydew
																																																																												: "hotPink".equals(preselectColor) ? PresetColorEnum.HotPink
																																																																														: "indianRed".equals(preselectColor) ? PresetColorEnum.IndianRed
																																																																																: "indigo".equals(preselectColor) ? PresetColorEnum.Indigo
																																																																																		: "ivory".equals(preselectColor) ? PresetColorEnum.Ivory
																																																																																				: "khaki".equals(preselectColor) ? PresetColorEnum.Khaki
																																																																																						: "lavender".equals(preselectColor) ? PresetColorEnum.Lavender
																																																																																								: "lavenderBlush".equals(preselectColor) ? PresetColorEnum.LavenderBlush
																																																																																										: "lawnGreen".equals(preselectColor) ? PresetColorEnum.LawnGreen
																																																																																												: "lemonChiffon".equals(preselectColor) ? PresetColorEnum.LemonChiffon
																																																																																														: "lime".equals(preselectColor) ? PresetColorEnum.Lime
																																																																																																: "limeGreen".equals(preselectColor) ? PresetColorEnum.LimeGreen
																																																																																																		: "linen".equals(preselectColor) ? PresetColorEnum.Linen
																																																																																																				: "ltBlue".equals(preselectColor) ? PresetColorEnum.LightBlue
																																																																																																						: "ltCoral".equals(preselectColor) ? PresetColorEnum.LightCoral
																																																																																																								: "ltCyan".equals(preselectColor) ? PresetColorEnum.LightCyan
																																																																																																										: "ltGoldenrodYellow".equals(preselectColor) ? PresetColorEnum.LightGoldenrodYellow
																																																																																																												: "ltGray".equals(preselectColor) ? PresetColorEnum.LightGray
																																																																																																														: "ltGreen".equals(preselectColor) ? PresetColorEnum.LightGreen
																																																																																																																: "ltPink".equals(preselectColor) ? PresetColorEnum.LightPink
																																																																																																																		: "ltSalmon".equals(preselectColor) ? PresetColorEnum.LightSalmon
																																																																																																																				: "ltSeaGreen".equals(preselectColor) ? PresetColorEnum.LightSeaGreen
																																																																																																																						: "ltSkyBlue".equals(preselectColor) ? PresetColorEnum.LightSkyBlue
																																																																																																																								: "ltSlateGray".equals(preselectColor) ? PresetColorEnum.LightSlateGray
																																																																																																																										: "ltSteelBlue".equals(preselectColor) ? PresetColorEnum.LightSteelBlue
																																																																																																																												: "ltYellow".equals(preselectColor) ? PresetColorEnum.LightYellow
																																																																																																																														: "magenta".equals(preselectColor) ? PresetColorEnum.Magenta
																																																																																																																																: "maroon".equals(preselectColor) ? PresetColorEnum.Maroon
																																																																																																																																		: "medAquamarine".equals(preselectColor) ? PresetColorEnum.MediumAquamarine
																																																																																																																																				: "medBlue".equals(preselectColor) ? PresetColorEnum.MediumBlue
																																																																																																																																						: "medOrchid".equals(preselectColor) ? PresetColorEnum.MediumOrchid
																																																																																																																																								: "medPurple".equals(preselectColor) ? PresetColorEnum.MediumPurple
																																																																																																																																										: "medSeaGreen".equals(preselectColor) ? PresetColorEnum.MediumSeaGreen
																																																																																																																																												: "medSlateBlue".equals(preselectColor) ? PresetColorEnum.MediumSlateBlue
																																																																																																																																														: "medSpringGreen".equals(preselectColor) ? PresetColorEnum.MediumSpringGreen
																																																																																																																																																: "medTurquoise".equals(preselectColor) ? PresetColorEnum.MediumTurquoise
																																																																																																																																																		: "medVioletRed".equals(preselectColor) ? PresetColorEnum.MediumVioletRed
																																																																																																																																																				: "midnightBlue".equals(preselectColor) ? PresetColorEnum.MidnightBlue
																																																																																																																																																						: "mintCream".equals(preselectColor) ? PresetColorEnum.MintCream
																																																																																																																																																								: "mistyRose".equals(preselectColor) ? PresetColorEnum.MistyRose
																																																																																																																																																										: "moccasin".equals(preselectColor) ? PresetColorEnum.Moccasin
																																																																																																																																																												: "navajoWhite".equals(preselectColor) ? PresetColorEnum.NavajoWhite
																																																																																																																																																														: "navy".equals(preselectColor) ? PresetColorEnum.Navy
																																																																																																																																																																: "oldLace".equals(preselectColor) ? PresetColorEnum.OldLace
																																																																																																																																																																		: "olive".equals(preselectColor) ? PresetColorEnum.Olive
																																																																																																																																																																				: "oliveDrab".equals(preselectColor) ? PresetColorEnum.OliveDrab
																																																																																																																																																																						: "orange".equals(preselectColor) ? PresetColorEnum.Orange
																																																																																																																																																																								: "orangeRed".equals(preselectColor) ? PresetColorEnum.OrangeRed
																																																																																																																																																																										: "orchid".equals(preselectColor) ? PresetColorEnum.Orchid
																																																																																																																																																																												: "paleGoldenrod".equals(preselectColor) ? PresetColorEnum.PaleGoldenrod
																																																																																																																																																																														: "paleGreen".equals(preselectColor) ? PresetColorEnum.PaleGreen
																																																																																																																																																																																: "paleTurquoise".equals(preselectColor) ? PresetColorEnum.PaleTurquoise
																																																																																																																																																																																		: "paleVioletRed".equals(preselectColor) ? PresetColorEnum.PaleVioletRed
																																																																																																																																																																																				: "papayaWhip".equals(preselectColor) ? PresetColorEnum.PapayaWhip
																																																																																																																																																																																						: "peachPuff".equals(preselectColor) ? PresetColorEnum.PeachPuff
																																																																																																																																																																																								: "peru".equals(preselectColor) ? PresetColorEnum.Peru
																																																																																																																																																																																										: "pink".equals(preselectColor) ? PresetColorEnum.Pink
																																																																																																																																																																																												: "plum".equals(preselectColor) ? PresetColorEnum.Plum
																																																																																																																																																																																														: "powderBlue".equals(preselectColor) ? PresetColorEnum.PowderBlue
																																																																																																																																																																																																: "purple".equals(preselectColor) ? PresetColorEnum.Purple
																																																																																																																																																																																																		: "red".equals(preselectColor) ? PresetColorEnum.Red
																																																																																																																																																																																																				: "rosyBrown".equals(preselectColor) ? PresetColorEnum.RosyBrown
																																																																																																																																																																																																						: "royalBlue".equals(preselectColor) ? PresetColorEnum.RoyalBlue
																																																																																																																																																																																																								: "saddleBrown".equals(preselectColor) ? PresetColorEnum.SaddleBrown
																																																																																																																																																																																																										: "salmon".equals(preselectColor) ? PresetColorEnum.Salmon
																																																																																																																																																																																																												: "sandyBrown".equals(preselectColor) ? PresetColorEnum.SandyBrown
																																																																																																																																																																																																														: "seaGreen".equals(preselectColor) ? PresetColorEnum.SeaGreen
																																																																																																																																																																																																																: "seaShell".equals(preselectColor) ? PresetColorEnum.SeaShell
																																																																																																																																																																																																																		: "sienna".equals(preselectColor) ? PresetColorEnum.Sienna
																																																																																																																																																																																																																				: "silver".equals(preselectColor) ? PresetColorEnum.Silver
																																																																																																																																																																																																																						: "skyBlue".equals(preselectColor) ? PresetColorEnum.SkyBlue
																																																																																																																																																																																																																								: "slateBlue".equals(preselectColor) ? PresetColorEnum.SlateBlue
																																																																																																																																																																																																																										: "slateGray".equals(preselectColor) ? PresetColorEnum.SlateGray
																																																																																																																																																																																																																												: "snow".equals(preselectColor) ? PresetColorEnum.Snow
																																																																																																																																																																																																																														: "springGreen".equals(preselectColor) ? PresetColorEnum.SpringGreen
																																																																																																																																																																																																																																: "steelBlue".equals(preselectColor) ? PresetColorEnum.SteelBlue
																																																																																																																																																																																																																																		: "tan".equals(preselectColor) ? PresetColorEnum.Tan
																																																																																																																																																																																																																																				: "teal".equals(preselectColor) ? PresetColorEnum.Teal
																																																																																																																																																																																																																																						: "thistle".equals(preselectColor) ? PresetColorEnum.Thistle
																																																																																																																																																																																																																																								: "tomato".equals(preselectColor) ? PresetColorEnum.Tomato
																																																																																																																																																																																																																																										: "turquoise".equals(preselectColor) ? PresetColorEnum.Turquoise
																																																																																																																																																																																																																																												: "violet".equals(preselectColor) ? PresetColorEnum.Violet
																																																																																																																																																																																																																																														: "wheat".equals(preselectColor) ? PresetColorEnum.Wheat
																																																																																																																																																																																																																																																: "white".equals(preselectColor) ? PresetColorEnum.White
																																																																																																																																																																																																																																																		: "whiteSmoke".equals(preselectColor) ? PresetColorEnum.WhiteSmoke
																																																																																																																																																																																																																																																				: "yellow".equals(preselectColor) ? PresetColorEnum.Yellow
																																																																																																																																																																																																																																																						: "yellowGreen".equals(preselectColor) ? PresetColorEnum.YellowGreen : null;
	}

	/**
	 * Same mapping as getPathShadeByValue: circle, rect and shape, with null for any other input.
	 */
	public static PathShadeType getPathShadeTypeByValue(String path) {
		return "circle".equals(path) ? PathShadeType.Circle : "rect".equals(path) ? PathShadeType.Rectangle : "shape".equals(path) ? PathShadeType.Shape : null;
	}

	/**
	 * Maps placeholder type codes to PlaceHolderStyle.Type; for example "ctrTitle" gives
	 * CenteredTitle, "dt" gives DateTime and "sldNum" gives SlideNumber. Unknown codes and null
	 * return null rather than throwing.
	 */
	public static PlaceHolderStyle.Type getPlaceHolderTypeByValue(String str) {
		return "body".equals(str) ? PlaceHolderStyle.Type.Body : "chart".equals(str) ? PlaceHolderStyle.Type.Chart : "clipArt".equals(str) ? PlaceHolderStyle.Type.ClipArt : "ctrTitle".equals(str)
				? PlaceHolderStyle.Type.CenteredTitle : "dgm".equals(str) ? PlaceHolderStyle.Type.Diagram : "dt".equals(str) ? PlaceHolderStyle.Type.DateTime : "ftr".equals(str) ? PlaceHolderStyle.Type.Footer
				: "hdr".equals(str) ? PlaceHolderStyle.Type.Header : "media".equals(str) ? PlaceHolderStyle.Type.Media : "obj".equals(str) ? PlaceHolderStyle.Type.Object : "pic".equals(str) ? PlaceHolderStyle.Type.Picture
				: "sldImg".equals(str) ? PlaceHolderStyle.Type.SlideImage : "sldNum".equals(str) ? PlaceHolderStyle.Type.SlideNumber : "subTitle".equals(str) ? PlaceHolderStyle.Type.Subtitle : "tbl".equals(str)
				? PlaceHolderStyle.Type.Table : "title".equals(str) ? PlaceHolderStyle.Type.Title : null;
	}

	/**
	 * Returns true only for "vert"; "horz", null and any other value all give false, so an absent
	 * orientation reads the same as "horz".
	 */
	public static boolean horizontalPlaceHolderOrient(String str) {

		return "horz".equals(str) ? false : "vert".equals(str) ? true : false;
	}

	/**
	 * Maps the placeholder size codes full, half and quarter; anything else, null included,
	 * returns null.
	 */
	public static PlaceHolderStyle.Size getPlaceHolderSizeByValue(String str) {
		return "full".equals(str) ? PlaceHolderStyle.Size.Full : "half".equals(str) ? PlaceHolderStyle.Size.Half : "quarter".equals(str) ? PlaceHolderStyle.Size.Quarter : null;
	}

	/**
	 * Copies the font attributes that are present onto fontProperties. Each attribute is written
	 * only when set, so a null typeface or panose, or a zero pitchFamily or charset, leaves the
	 * matching key untouched and whatever fontProperties already held stays. font must not be
	 * null, because its fields are read directly. Keys 1701, 1703 and 1702 receive the typeface,
	 * panose and charset, and setPitchFamily writes two more.
	 */
	public static void setTextFontProperties(CT_TextFont font, FontProperties fontProperties) {
		if (font.typeface != null) {
			fontProperties.setProperty(1701, new StringProperty(font.typeface));
		}
		if (font.panose != null) {
			fontProperties.setProperty(1703, new PanoseProperty(font.panose));
		}
		// Zero counts as not given, so a pitch family of 0 skips setPitchFamily entirely and
		// neither of its keys is written, instead of being stored as DEFAULT pitch and family 0.
		if (font.pitchFamily != 0) {
			setPitchFamily(font.pitchFamily, fontProperties);
		}
		// A charset of 0 is handled the same way and is not written.
		if (font.charset != 0) {
			fontProperties.setProperty(1702, IntProperty.create(font.charset));
		}
	}

	/**
	 * Splits the packed pitch and family value. Bits 0 and 1 give the pitch, and bits 4 to 7 give
	 * the family. Example: 0x22 (34) gives pitch 2, which is VARIABLE, and family (0x22 & 0xF0) >>
	 * 4 = 2.
	 */
	public static void setPitchFamily(int pitchFamily, FontProperties prop) {
		// The cast keeps only the low eight bits, so a value above 255 is reduced first; 0x122 is
		// handled as 0x22.
		byte pf = (byte) pitchFamily;
		Pitch pitch;
		// Masking with 0x03 leaves 0 to 3. Value 3 has no case of its own and reaches DEFAULT
		// through the default branch, as 0 does through its own case.
		switch (pf & (byte) (0x03)) {
		case 1:
			pitch = Pitch.FIXED;
			break;
		case 2:
			pitch = Pitch.VARIABLE;
			break;
		case 0:
			pitch = Pitch.DEFAULT;
			break;
		default:
			pitch = Pitch.DEFAULT;
			break;
		}
		int fontFamily;
		// pf is a byte and is sign-extended to int before the mask, but masking with 0xF0 clears
		// the extended bits, so the shifted value is always 0 to 15. Example: 0x82 is the byte
		// -126; -126 & 0xF0 is 0x80, and shifting right by four gives 8.
		switch ((pf & 0xF0) >> 4) {
		case 1:
			fontFamily = 1;
			break;
		case 2:
			fontFamily = 2;
			break;
		case 3:
			fontFamily = 3;
			break;
		case 4:
			fontFamily = 4;
			break;
		case 5:
			fontFamily = 5;
			break;
		// Only families 1 to 5 are kept, and 0 and 6 to 15 are all stored as 0, so the 0x82
		// example ends with family 0.
		default:
			fontFamily = 0;
			break;
		}
		// Both keys, 1704 and 1705, are written on every call, even when the pitch is DEFAULT and
		// the family is 0.
		prop.setProperty(1704, EnumProperty.create(pitch));
		prop.setProperty(1705, IntProperty.create(fontFamily));
	}

	/**
	 * Maps numbering scheme codes to TextBulletNumberType. Abbreviations in the keys are spelled
	 * out in the constant names: "Lc" and "Uc" become LowerCase and UpperCase, and "Db" becomes
	 * DoubleByte, while "ParenR" stays ParenR in some families and becomes ParenRight in others.
	 * Example: "romanUcParenR" gives RomanUpperCaseParenRight, but "alphaLcParenR" gives
	 * AlphaLowerCaseParenR. Unknown codes and null return null.
	 */
	public static TextBulletNumberType getTextBulletNumberTypeByValue(String value) {
		return "alphaLcParenBoth".equals(value) ? TextBulletNumberType.AlphaLowerCaseParenBoth : "alphaLcParenR".equals(value) ? TextBulletNumberType.AlphaLowerCaseParenR
				: "alphaLcPeriod".equals(value) ? TextBulletNumberType.AlphaLowerCasePeriod : "alphaUcParenBoth".equals(value) ? TextBulletNumberType.AlphaUpperCaseParenBoth
						: "alphaUcParenR".equals(value) ? TextBulletNumberType.AlphaUpperCaseParenR : "alphaUcPeriod".equals(value) ? TextBulletNumberType.AlphaUpperCasePeriod
								: "arabic1Minus".equals(value) ? TextBulletNumberType.Arabic1Minus : "arabic2Minus".equals(value) ? TextBulletNumberType.Arabic2Minus
										: "arabicDbPeriod".equals(value) ? TextBulletNumberType.ArabicDoubleBytePeriod : "arabicDbPlain".equals(value) ? TextBulletNumberType.ArabicDoubleBytePlain
												: "arabicParenBoth".equals(value) ? TextBulletNumberType.ArabicParenBoth : "arabicParenR".equals(value) ? TextBulletNumberType.ArabicParenRight
														: "arabicPeriod".equals(value) ? TextBulletNumberType.ArabicPeriod : "arabicPlain".equals(value) ? TextBulletNumberType.ArabicPlain
																: "circleNumDbPlain".equals(value) ? TextBulletNumberType.CircleNumberDoubleBytePlain
																		: "circleNumWdBlackPlain".equals(value) ? TextBulletNumberType.CircleNumberWingdingsBlackPlain
																				: "circleNumWdWhitePlain".equals(value) ? TextBulletNumberType.CircleNumberWingdingsWhitePlain
																						: "ea1ChsPeriod".equals(value) ? TextBulletNumberType.EastAsianChineseSimplifiedPeriod
																								: "ea1ChsPlain".equals(value) ? TextBulletNumberType.EastAsianChineseSimplifiedPlain
																										: "ea1ChtPeriod".equals(value) ? TextBulletNumberType.EastAsianChineseTraditionalPeriod
																												: "ea1ChtPlain".equals(value) ? TextBulletNumberType.EastAsianChineseTraditionalPlain
																														: "ea1JpnChsDbPeriod".equals(value) ? TextBulletNumberType.EastAsianJapaneseDoubleBytePeriod
																																: "ea1JpnKorPeriod".equals(value) ? TextBulletNumberType.EastAsianJapaneseKoreanPeriod
																																		: "ea1JpnKorPlain".equals(value) ? TextBulletNumberType.EastAsianJapaneseKoreanPlain
																																				: "hebrew2Minus".equals(value) ? TextBulletNumberType.Hebrew2Minus
																																						: "hindiAlpha1Period".equals(value) ? TextBulletNumberType.HindiAlpha1Period
																																								: "hindiAlphaPeriod".equals(value) ? TextBulletNumberType.HindiAlphaPeriod
																																										: "hindiNumParenR".equals(value) ? TextBulletNumberType.HindiNumberParenRight
																																												: "hindiNumPeriod".equals(value) ? TextBulletNumberType.HindiNumberPeriod
																																														: "romanLcParenBoth".equals(value) ? TextBulletNumberType.RomanLowerCaseParenBoth
																																																: "romanLcParenR".equals(value) ? TextBulletNumberType.RomanLowerCaseParenRight
																																																		: "romanLcPeriod".equals(value) ? TextBulletNumberType.RomanLowerCasePeriod
																																																				: "romanUcParenBoth".equals(value) ? TextBulletNumberType.RomanUpperCaseParenBoth
																																																						: "romanUcParenR".equals(value) ? TextBulletNumberType.RomanUpperCaseParenRight
																																																								: "romanUcPeriod".equals(value) ? TextBulletNumberType.RomanUpperCasePeriod
																																																										: "thaiAlphaParenBoth".equals(value) ? TextBulletNumberType.ThaiAlphaParenBoth
																																																												: "thaiAlphaParenR".equals(value) ? TextBulletNumberType.ThaiAlphaParenRight
																																																														: "thaiAlphaPeriod".equals(value) ? TextBulletNumberType.ThaiAlphaPeriod
																																																																: "thaiNumParenBoth".equals(value) ? TextBulletNumberType.ThaiNumberParenBoth
																																																																		: "thaiNumParenR".equals(value) ? TextBulletNumberType.ThaiNumberParenRight
																																																																				: "thaiNumPeriod".equals(value) ? TextBulletNumberType.ThaiNumberPeriod : null;
	}

	/**
	 * Maps "b", "ctr" and "t" to BOTTOM_CENTER, CENTER and TOP_CENTER. Any other value, null
	 * included, also gives BOTTOM_CENTER, so an absent flow reads the same as "b".
	 */
	public static TextBoxFlow getTextBoxFlowTypeByValue(String str) {
		TextBoxFlow result = TextBoxFlow.CENTER;
		return "b".equals(str) ? TextBoxFlow.BOTTOM_CENTER : "ctr".equals(str) ? TextBoxFlow.CENTER : "t".equals(str) ? TextBoxFlow.TOP_CENTER : TextBoxFlow.BOTTOM_CENTER;
	}

	/**
	 * Lenient text direction lookup: it accepts the seven codes of getCellTextDirection and
	 * returns Horizontal for anything else, null included, instead of throwing.
	 */
	public static TextDirection getTextDirectionTypeByValue(String str) {
		TextDirection result = TextDirection.Horizontal;
		if ("eaVert".equals(str))
			result = TextDirection.EastAsianVertical;
		else if ("horz".equals(str))
			result = TextDirection.Horizontal;
		else if ("mongolianVert".equals(str))
			result = TextDirection.MongolianVerticl;
		else if ("vert".equals(str))
			result = TextDirection.Vertical;
		else if ("vert270".equals(str))
			result = TextDirection.Vertical270;
		else if ("wordArtVert".equals(str))
			result = TextDirection.WordArtVertical;
		else if ("wordArtVertRtl".equals(str))
			result = TextDirection.WordArtVerticalRightToLeft;
		return result;
	}

	/**
	 * Maps clip, ellipsis and overflow; an unknown or null value keeps the initial Overflow.
	 */
	public static TextOverflow getTextOverflowTypeByValue(String str) {
		TextOverflow result = TextOverflow.Overflow;
		if ("clip".equals(str))
			result = TextOverflow.Clip;
		else if ("ellipsis".equals(str))
			result = TextOverflow.Ellipsis;
		else if ("overflow".equals(str))
			result = TextOverflow.Overflow;
		return result;
	}

	/**
	 * Maps the caps codes none, all and small; anything else keeps None, the same as an explicit
	 * "none".
	 */
	public static CapsType getCapsTypeByValue(String str) {
		CapsType result = CapsType.None;
		if ("none".equals(str))
			result = CapsType.None;
		else if ("all".equals(str))
			result = CapsType.All;
		else if ("small".equals(str))
			result = CapsType.Small;
		return result;
	}

	/**
	 * Maps paragraph alignment from the short codes ctr, dist, just, justLow, l, r and thaiDist.
	 * The initial Left is the fallback, so null and unknown codes behave like "l".
	 */
	public static ParagraphStyle.Alignment getParagraphAlignmentTypeByValue(String str) {
		ParagraphStyle.Alignment result = ParagraphStyle.Alignment.Left;
		if ("ctr".equals(str))
			result = ParagraphStyle.Alignment.Center;
		else if ("dist".equals(str))
			result = ParagraphStyle.Alignment.Distributed;
		else if ("just".equals(str))
			result = ParagraphStyle.Alignment.Justified;
		else if ("justLow".equals(str))
			result = ParagraphStyle.Alignment.JustifiedLow;
		else if ("l".equals(str))
			result = ParagraphStyle.Alignment.Left;
		else if ("r".equals(str))
			result = ParagraphStyle.Alignment.Right;
		else if ("thaiDist".equals(str))
			result = ParagraphStyle.Alignment.ThaiDistributed;
		return result;
	}

	/**
	 * Maps the strike codes noStrike, sngStrike and dblStrike; an unknown or null code returns
	 * None.
	 */
	public static StrikeThroughType getStrikeTypeByValue(String str) {
		StrikeThroughType result = StrikeThroughType.None;
		if ("noStrike".equals(str))
			result = StrikeThroughType.None;
		else if ("sngStrike".equals(str))
			result = StrikeThroughType.Single;
		else if ("dblStrike".equals(str))
			result = StrikeThroughType.Double;
		return result;
	}

	/**
	 * Maps the vertical text alignment codes auto, b, base, ctr and t; the fallback is Automatic,
	 * the same result as the explicit "auto" code.
	 */
	public static TextAlignment getTextAlignmentTypeByValue(String str) {
		TextAlignment result = TextAlignment.Automatic;
		if ("auto".equals(str))
			result = TextAlignment.Automatic;
		else if ("b".equals(str))
			result = TextAlignment.Bottom;
		else if ("base".equals(str))
			result = TextAlignment.Baseline;
		else if ("ctr".equals(str))
			result = TextAlignment.Center;
		else if ("t".equals(str))
			result = TextAlignment.Top;
		return result;
	}

	/**
	 * Maps underline codes. "Heavy" in a key becomes THICK in the constant, "dbl" becomes DOUBLE
	 * and "wavy" becomes WAVE; for example "dotDotDashHeavy" gives DOT_DOT_DASH_THICK and
	 * "wavyDbl" gives WAVE_DOUBLE. Unknown codes and null fall back to NONE, the same as "none".
	 */
	public static UnderlineType getUnderlineTypeByValue(String str) {
		UnderlineType result = UnderlineType.NONE;
		if ("dash".equals(str))
			result = UnderlineType.DASHED;
		else if ("dashHeavy".equals(str))
			result = UnderlineType.DASHED_THICK;
		else if ("dashLong".equals(str))
			result = UnderlineType.DASHED_LONG;
		else if ("dashLongHeavy".equals(str))
			result = UnderlineType.DASHED_LONG_THICK;
		else if ("dbl".equals(str))
			result = UnderlineType.DOUBLE;
		else if ("dotDash".equals(str))
			result = UnderlineType.DOT_DASH;
		else if ("dotDashHeavy".equals(str))
			result = UnderlineType.DOT_DASH_THICK;
		else if ("dotDotDash".equals(str))
			result = UnderlineType.DOT_DOT_DASH;
		else if ("dotDotDashHeavy".equals(str))
			result = UnderlineType.DOT_DOT_DASH_THICK;
		else if ("dotted".equals(str))
			result = UnderlineType.DOTTED;
		else if ("dottedHeavy".equals(str))
			result = UnderlineType.DOTTED_THICK;
		else if ("heavy".equals(str))
			result = UnderlineType.THICK;
		else if ("none".equals(str))
			result = UnderlineType.NONE;
		else if ("sng".equals(str))
			result = UnderlineType.SINGLE;
		else if ("wavy".equals(str))
			result = UnderlineType.WAVE;
		else if ("wavyDbl".equals(str))
			result = UnderlineType.WAVE_DOUBLE;
		else if ("wavyHeavy".equals(str))
			result = UnderlineType.WAVE_THICK;
		else if ("words".equals(str))
			result = UnderlineType.WORDS;
		return result;
	}

	/**
	 * Maps the tab stop alignment codes ctr, dec, l and r; unknown or null input keeps Left. "dec"
	 * maps to the constant Deceimal, written as it stands in the enum.
	 */
	public static TabElement.Alignment getTabAlignmentTypeByValue(String str) {

		TabElement.Alignment result = TabElement.Alignment.Left;
		if ("ctr".equals(str))
			result = TabElement.Alignment.Center;
		else if ("dec".equals(str))
			result = TabElement.Alignment.Deceimal;
		else if ("l".equals(str))
			result = TabElement.Alignment.Left;
		else if ("r".equals(str))
			result = TabElement.Alignment.Right;
		return result;
	}

	/**
	 * Maps slide layout codes to SlideLayoutType. Several keys do not map by name alone: "obj"
	 * gives TitleAndObject, "objOnly" gives Object, "objTx" gives TitleAndObjectAndCaption and
	 * "picTx" gives PictureAndCaption. Unknown codes and null return null.
	 */
	public static SlideLayoutType getSlideLayoutTypeByValue(String str) {
		return "blank".equals(str) ? SlideLayoutType.Blank : "chart".equals(str) ? SlideLayoutType.Chart : "chartAndTx".equals(str) ? SlideLayoutType.CharAndText
				: "clipArtAndTx".equals(str) ? SlideLayoutType.ClipArtAndText : "clipArtAndVertTx".equals(str) ? SlideLayoutType.ClipArtAndVerticalText : "cust".equals(str) ? SlideLayoutType.Custom
						: "dgm".equals(str) ? SlideLayoutType.Diagram : "fourObj".equals(str) ? SlideLayoutType.FourObjects : "mediaAndTx".equals(str) ? SlideLayoutType.MediaAndText
								: "obj".equals(str) ? SlideLayoutType.TitleAndObject : "objAndTwoObj".equals(str) ? SlideLayoutType.ObjectAndTwoObject : "objAndTx".equals(str) ? SlideLayoutType.ObjectAndText
										: "objOnly".equals(str) ? SlideLayoutType.Object : "objOverTx".equals(str) ? SlideLayoutType.ObjectOverText : "objTx".equals(str)
												? SlideLayoutType.TitleAndObjectAndCaption : "picTx".equals(str) ? SlideLayoutType.PictureAndCaption : "secHead".equals(str)
												? SlideLayoutType.SectionHeader : "tbl".equals(str) ? SlideLayoutType.Table : "title".equals(str) ? SlideLayoutType.Title : "titleOnly".equals(str)
												? SlideLayoutType.TitleOnly : "twoColTx".equals(str) ? SlideLayoutType.TwoColumnText : "twoObj".equals(str) ? SlideLayoutType.TwoObjects
												: "twoObjAndObj".equals(str) ? SlideLayoutType.TwoObjectsAndObject : "twoObjAndTx".equals(str) ? SlideLayoutType.TwoObjectsAndText
														: "twoObjOverTx".equals(str) ? SlideLayoutType.TwoObjectsOverText : "twoTxTwoObj".equals(str) ? SlideLayoutType.TwoTextAndTwoObjects
																: "tx".equals(str) ? SlideLayoutType.Text : "txAndChart".equals(str) ? SlideLayoutType.TextAndChar : "txAndClipArt".equals(str)
																		? SlideLayoutType.TextAndClipArt : "txAndMedia".equals(str) ? SlideLayoutType.TextAndMedia : "txAndObj".equals(str)
																				? SlideLayoutType.TextAndObject : "txAndTwoObj".equals(str) ? SlideLayoutType.TextAndTwoObjects : "txOverObj".equals(str)
																						? SlideLayoutType.TextOverObject : "vertTitleAndTx".equals(str) ? SlideLayoutType.VerticalTitleAndText
																								: "vertTitleAndTxOverChart".equals(str) ? SlideLayoutType.VerticalTitleAndTextOverChart
																										: "vertTx".equals(str) ? SlideLayoutType.VerticalText : null;
	}

	/**
	 * Maps the black-and-white rendering mode codes. Matching is exact and case-sensitive, against
	 * the keys exactly as written below, including the capitalised "Automatic" and "Black".
	 * Anything unmatched, null included, returns Automatic.
	 */
	public static BlackWhiteMode getBlackWhiteModeByValue(String str) {
		BlackWhiteMode result = BlackWhiteMode.Automatic;
		if ("Automatic".equals(str))
			result = BlackWhiteMode.Automatic;
		else if ("Black".equals(str))
			result = BlackWhiteMode.Black;
		else if ("blackGray".equals(str))
			result = BlackWhiteMode.BlackAndGray;
		else if ("blackWhite".equals(str))
			result = BlackWhiteMode.BlackAndWhite;
		else if ("clr".equals(str))
			result = BlackWhiteMode.Color;
		else if ("gray".equals(str))
			result = BlackWhiteMode.Gray;
		else if ("grayWhite".equals(str))
			result = BlackWhiteMode.GrayAndWhite;
		else if ("hidden".equals(str))
			result = BlackWhiteMode.Hidden;
		else if ("invGray".equals(str))
			result = BlackWhiteMode.InverseGray;
		else if ("ltGray".equals(str))
			result = BlackWhiteMode.LightGray;
		else if ("white".equals(str))
			result = BlackWhiteMode.White;
		// The value is the initial Automatic unless one of the exact matches above replaced it.
		return result;
	}

	/**
	 * Maps slide size codes; "35mm" gives THIRTY_FIVE_MM, and "screen16x10" and "screen16x9" are
	 * distinct keys, so only an exact match selects each. Unknown codes and null return null.
	 */
	public static SlideSizeEnum getSlideSizeType(String str) {
		return "35mm".equals(str) ? SlideSizeEnum.THIRTY_FIVE_MM : "A3".equals(str) ? SlideSizeEnum.A3 : "A4".equals(str) ? SlideSizeEnum.A4 : "B4ISO".equals(str) ? SlideSizeEnum.B4ISO
				: "B4JIS".equals(str) ? SlideSizeEnum.B4JIS : "B5ISO".equals(str) ? SlideSizeEnum.B5ISO : "B5JIS".equals(str) ? SlideSizeEnum.B5JIS : "banner".equals(str) ? SlideSizeEnum.BANNER
						: "custom".equals(str) ? SlideSizeEnum.CUSTOM : "hagakiCard".equals(str) ? SlideSizeEnum.HAGAKI_CARD : "ledger".equals(str) ? SlideSizeEnum.LEDGER
								: "letter".equals(str) ? SlideSizeEnum.LETTER : "overhead".equals(str) ? SlideSizeEnum.OVERHEAD : "screen16x10".equals(str) ? SlideSizeEnum.SCREEN16X10
										: "screen16x9".equals(str) ? SlideSizeEnum.SCREEN16X9 : "screen4x3".equals(str) ? SlideSizeEnum.SCREEN4X3 : null;
	}

	/**
	 * Maps the theme colour slot codes dk1, lt1, dk2, lt2, accent1 to accent6, hlink, folHlink,
	 * tx1, tx2, bg1, bg2 and phClr; phClr gives StyleColor. Unknown codes and null return null.
	 */
	public static ColorSchemeEnum getColorSchemeByValue(String str) {
		return "dk1".equals(str) ? ColorSchemeEnum.Dark1 : "lt1".equals(str) ? ColorSchemeEnum.Light1 : "dk2".equals(str) ? ColorSchemeEnum.Dark2 : "lt2".equals(str) ? ColorSchemeEnum.Light2
				: "accent1".equals(str) ? ColorSchemeEnum.Accent1 : "accent2".equals(str) ? ColorSchemeEnum.Accent2 : "accent3".equals(str) ? ColorSchemeEnum.Accent3 : "accent4".equals(str)
						? ColorSchemeEnum.Accent4 : "accent5".equals(str) ? ColorSchemeEnum.Accent5 : "accent6".equals(str) ? ColorSchemeEnum.Accent6 : "hlink".equals(str)
								? ColorSchemeEnum.Hyperlink : "folHlink".equals(str) ? ColorSchemeEnum.HyperlinkFollowed : "tx1".equals(str) ? ColorSchemeEnum.Text1 : "tx2".equals(str)
										? ColorSchemeEnum.Text2 : "bg1".equals(str) ? ColorSchemeEnum.Background1 : "bg2".equals(str) ? ColorSchemeEnum.Background2 : "phClr".equals(str)
												? ColorSchemeEnum.StyleColor : null;
	}

	/**
	 * Maps pattern fill codes to PresetPattern; for example "dkDnDiag" gives DarkDownwardDiagonal
	 * and "pct5" gives Pct5. Each test compares the whole string, so "pct5" and "pct50" never
	 * collide even though "pct5" is tested first. Unknown or null input throws.
	 */
	public static PresetPattern getPresetPattern(String str) {
		if ("cross".equals(str))
			return PresetPattern.Cross;
		else if ("dashDnDiag".equals(str))
			return PresetPattern.DashedDownwardDiagonal;
		else if ("dashHorz".equals(str))
			return PresetPattern.DashedHorizontal;
		else if ("dashUpDiag".equals(str))
			return PresetPattern.DashedUpwardDIagonal;
		else if ("dashVert".equals(str))
			return PresetPattern.DashedVertical;
		else if ("diagBrick".equals(str))
			return PresetPattern.DiagonalBrick;
		else if ("diagCross".equals(str))
			return PresetPattern.DiagonalCross;
		else if ("divot".equals(str))
			return PresetPattern.Divot;
		else if ("dkDnDiag".equals(str))
			return PresetPattern.DarkDownwardDiagonal;
		else if ("dkHorz".equals(str))
			return PresetPattern.DarkHorizontal;
		else if ("dkUpDiag".equals(str))
			return PresetPattern.DarkUpwardDiagonal;
		else if ("dkVert".equals(str))
			return PresetPattern.DarkVertical;
		else if ("dnDiag".equals(str))
			return PresetPattern.DownwardDiagonal;
		else if ("dotDmnd".equals(str))
			return PresetPattern.DottedDiamond;
		else if ("dotGrid".equals(str))
			return PresetPattern.DottedGrid;
		else if ("horz".equals(str))
			return PresetPattern.Horizontal;
		else if ("horzBrick".equals(str))
			return PresetPattern.HorizontalBrick;
		else if ("lgCheck".equals(str))
			return PresetPattern.LargeCheckerBoard;
		else if ("lgConfetti".equals(str))
			return PresetPattern.LargeConfetti;
		else if ("lgGrid".equals(str))
			return PresetPattern.LargeGrid;
		else if ("ltDnDiag".equals(str))
			return PresetPattern.LightDownwardDiagonal;
		else if ("ltHorz".equals(str))
			return PresetPattern.LightHorizontal;
		else if ("ltUpDiag".equals(str))
			return PresetPattern.LightUpwardDiagonal;
		else if ("ltVert".equals(str))
			return PresetPattern.LightVertical;
		else if ("narHorz".equals(str))
			return PresetPattern.NarrowHorizontal;
		else if ("narVert".equals(str))
			return PresetPattern.NarrowVertical;
		else if ("openDmnd".equals(str))
			return PresetPattern.OpenDiamond;
		else if ("pct10".equals(str))
			return PresetPattern.Pct10;
		else if ("pct20".equals(str))
			return PresetPattern.Pct20;
		else if ("pct25".equals(str))
			return PresetPattern.Pct25;
		else if ("pct30".equals(str))
			return PresetPattern.Pct30;
		else if ("pct40".equals(str))
			return PresetPattern.Pct40;
		else if ("pct5".equals(str))
			return PresetPattern.Pct5;
		else if ("pct50".equals(str))
			return PresetPattern.Pct50;
		else if ("pct60".equals(str))
			return PresetPattern.Pct60;
		else if ("pct70".equals(str))
			return PresetPattern.Pct70;
		else if ("pct75".equals(str))
			return PresetPattern.Pct75;
		else if ("pct80".equals(str))
			return PresetPattern.Pct80;
		else if ("pct90".equals(str))
			return PresetPattern.Pct90;
		else if ("plaid".equals(str))
			return PresetPattern.Plaid;
		else if ("shingle".equals(str))
			return PresetPattern.Shingle;
		else if ("smCheck".equals(str))
			return PresetPattern.SmallCheckerBoard;
		else if ("smConfetti".equals(str))
			return PresetPattern.SmallConfetti;
		else if ("smGrid".equals(str))
			return PresetPattern.SmallGrid;
		else if ("solidDmnd".equals(str))
			return PresetPattern.SolidDiamond;
		else if ("sphere".equals(str))
			return PresetPattern.Sphere;
		else if ("trellis".equals(str))
			return PresetPattern.Trellis;
		else if ("upDiag".equals(str))
			return PresetPattern.UpwardDiagonal;
		else if ("vert".equals(str))
			return PresetPattern.Vertical;
		else if ("wave".equals(str))
			return PresetPattern.Wave;
		else if ("wdDnDiag".equals(str))
			return PresetPattern.WideDownwardDiagonal;
		else if ("wdUpDiag".equals(str))
			return PresetPattern.WideUpwardDiagonal;
		else if ("weave".equals(str))
			return PresetPattern.Weave;
		else if ("zigZag".equals(str))
			return PresetPattern.ZigZag;
		// The message leaves out the rejected code, so the caller's context is needed to find
		// which value failed.
		throw new RuntimeException("Illegal Pattern Type");
	}

	/**
	 * Maps view codes such as "sldView" and "notesMasterView" to ViewMode; unknown codes and null
	 * return null.
	 */
	public static ViewMode getViewMode(String str) {
		return "sldView".equals(str) ? ViewMode.SlideView : "sldMasterView".equals(str) ? ViewMode.SlideMasterView : "notesView".equals(str) ? ViewMode.NotesView : "handoutView".equals(str) ? ViewMode.HandoutView
				: "notesMasterView".equals(str) ? ViewMode.NotesMasterView : "outlineView".equals(str) ? ViewMode.OutlineView : "sldSorterView".equals(str) ? ViewMode.SlideSorterView
						: "sldThumbnailView".equals(str) ? ViewMode.SlideThumbnailView : null;
	}
	
	/**
	 * The parameter named y is the divisor: this returns atan2(x, y) in radians, in the range
	 * -pi to pi, keeping the quadrant. With y = 0 and x > 0 the result is pi/2. With both 0
	 * the result is 0.
	 */
	public static double arcTanFormula(double y, double x){
		// Besides the cases above, x = 0 with y < 0 gives pi, and x < 0 with y = 0 gives -pi/2.
		return Math.atan2(x, y);
	}

	/**
	 * Math.sqrt returns NaN for a negative or NaN argument, so a negative input yields NaN rather
	 * than an exception.
	 */
	public static double squareRootFormula(double a){
		return Math.sqrt(a);
	}
	
	/**
	 * Used by the abs command in getAdjustValueByCommand; for a double, -0.0 becomes 0.0.
	 */
	public static double absoluteValueFormula(double a){
		return Math.abs(a);
	}
	
	/**
	 * Returns a scaled by the cosine of c, with c in radians as Math.cos expects. Example: 10 and
	 * pi/3 give 10 * 0.5 = 5.
	 */
	public static double cosineFormula(double a,double c){
		return a*Math.cos(c);
	}
	
	/**
	 * Returns a * cos(atan2(c, b)). Example: 10, 1, 1 gives 10 * cos(pi/4) ≈ 7.07. With b = 0 the
	 * atan is ±pi/2 and the result is close to 0.
	 */
	public static double cosineArcTanFormula(double a, double b,double c){
		// With b = 0 and c = 0, atan2 returns 0, so the result is a itself.
		return a*Math.cos(Math.atan2(c, b));
	}
	
	/**
	 * Math.max returns NaN if either argument is NaN.
	 */
	public static double maximumValueFormula(double a, double b){
		return Math.max(a, b);
	}
	
	/**
	 * Math.min also returns NaN if either argument is NaN, and it treats -0.0 as smaller than 0.0.
	 */
	public static double minimumValueFormula(double a, double b){
		return Math.min(a,b);
	}
	
	/**
	 * Returns the length of the vector (a, b, c), sqrt(a² + b² + c²). Each term is squared, so
	 * signs make no difference. Example: 3, 4 and 0 give 5.
	 */
	public static double moduloFormula(double a, double b, double c){
		return Math.sqrt(a*a+b*b+c*c);
	}
	
	/**
	 * Returns a * sin(atan2(c, b)). Example: 10, 1, 1 gives ≈ 7.07.
	 */
	public static double sineArcTanFormula(double a, double b, double c){
		// With b = 0 and c > 0 the angle is pi/2 and the result is a; with b and c both 0 the
		// result is 0.
		return a*Math.sin(Math.atan2(c, b));
	}
	
	/**
	 * Returns a times sin(c), with c in radians. Example: 10 and pi/6 give about 5.
	 */
	public static double sineFormula(double a, double c){
		return a*Math.sin(c);
	}
	
	/**
	 * Returns a times tan(c), with c in radians. Example: 10 and pi/4 give about 10; as c nears
	 * pi/2 the result grows very large.
	 */
	public static double tangentFormula(double a, double c){
		return a*Math.tan(c);
	}
	/**
	 * Identity function; the val command in getAdjustValueByCommand passes its parsed operand
	 * straight through here.
	 */
	public static double literalValueFormula(double a){
		return a;
	}
	
	public static double getAdjustValueByCommand(String[] commands){
		// Missing operands cause an ArrayIndexOutOfBoundsException, and an unknown operator
		// reaches the final throw. For at2 the first operand goes to the y parameter of
		// arcTanFormula, so {"at2", "1", "0"} gives atan2(0, 1) = 0 and {"at2", "0", "1"} gives
		// pi/2.
		if ("*/".equals(commands[0]))
			return multiplyDivideFormula(Double.parseDouble(commands[1]),Double.parseDouble(commands[2]),Double.parseDouble(commands[3]));
		else if ("+-".equals(commands[0])) 
			return addSubtractFormula(Double.parseDouble(commands[1]),Double.parseDouble(commands[2]),Double.parseDouble(commands[3]));
		else if ("+/".equals(commands[0])) 
			return addDivideFormula(Double.parseDouble(commands[1]),Double.parseDouble(commands[2]),Double.parseDouble(commands[3]));
		else if ("?:".equals(commands[0])) 
			return ifElseFormula(Double.parseDouble(commands[1]),Double.parseDouble(commands[2]),Double.parseDouble(commands[3]));
		else if ("abs".equals(commands[0])) 
			return absoluteValueFormula(Double.parseDouble(commands[1]));
		else if ("at2".equals(commands[0])) 
			return arcTanFormula(Double.parseDouble(commands[1]),Double.parseDouble(commands[2]));
		else if ("cat2".equals(commands[0])) 
			return cosineArcTanFormula(Double.parseDouble(commands[1]),Double.parseDouble(commands[2]),Double.parseDouble(commands[3]));
		else if ("cos".equals(commands[0])) 
			return cosineFormula(Double.parseDouble(commands[1]),Double.parseDouble(commands[2]));
		else if ("max".equals(commands[0])) 
			return maximumValueFormula(Double.parseDouble(commands[1]),Double.parseDouble(commands[2]));
		else if ("min".equals(commands[0])) 
			return minimumValueFormula(Double.parseDouble(commands[1]),Double.parseDouble(commands[2]));
		else if ("mod".equals(commands[0]))
			return moduloFormula(Double.parseDouble(commands[1]),Double.parseDouble(commands[2]),Double.parseDouble(commands[3]));
		else if ("pin".equals(commands[0]))
			return pinToFormula(Double.parseDouble(commands[1]),Double.parseDouble(commands[2]),Double.parseDouble(commands[3]));
		else if ("sat2".equals(commands[0]))
			return sineArcTanFormula(Double.parseDouble(commands[1]),Double.parseDouble(commands[2]),Double.parseDouble(commands[3]));
		else if ("sin".equals(commands[0])) 
			return sineFormula(Double.parseDouble(commands[1]),Double.parseDouble(commands[2]));
		else if ("sqrt".equals(commands[0])) 
			return squareRootFormula(Double.parseDouble(commands[1]));
		else if ("tan".equals(commands[0])) 
			return tangentFormula(Double.parseDouble(commands[1]),Double.parseDouble(commands[2]));
		else if ("val".equals(commands[0])) 
			return literalValueFormula(Double.parseDouble(commands[1]));
		else
			throw new RuntimeException("Illeagal Command.");
			
		
	}
	/**
	 * Returns (a + b) / c using double division, so c = 0 gives an infinity, or NaN when a + b is
	 * also 0, instead of throwing. Example: 10, 20 and 3 give 10.
	 */
	public static double addDivideFormula(double a,double b, double c){
		return (a+b)/c;
	}
	
	/**
	 * Returns a + b - c, evaluated left to right. Example: 10, 5 and 3 give 12.
	 */
	public static double addSubtractFormula(double a,double b, double c){
		return a+b-c;
	}
	
	/**
	 * Chooses b when a is strictly positive and c otherwise, so a = 0 and any negative a both give
	 * c. NaN is not greater than 0, so a NaN condition also gives c.
	 */
	public static double ifElseFormula(double a,double b, double c){
		if(a>0)
			return b;
		else
			return c;
	}
	/**
	 * Returns x * y / z, forming the product before the division. Example: 21600, 1 and 2 give
	 * 10800; z = 0 gives an infinity or NaN, not an exception.
	 */
	public static double multiplyDivideFormula(double x, double y, double z){
		
		return x*y/z;
	}
	/**
	 * Clamps b into the range a to c: below a gives a, above c gives c, and anything else gives b.
	 * Example: 0, 75000, 50000 gives 50000, and 0, -10, 50000 gives 0. The lower bound is tested
	 * first, so when a > c a value below a still returns a.
	 */
	public static double pinToFormula(double a,double b, double c){
		if(b<a)
			return a;
		else if(b>c)
			return c;
		else
			return b;
	}
}
