/*
 * Converts numeric codes and 16-byte identifiers read from a presentation's drawing and text
 * records into the model's enums, and derives shape geometry from those records. Most methods are
 * independent switch lookups that return a fixed fallback for codes they do not list. The
 * has…Shape methods walk a group container tree depth-first. getLogicAnchor climbs from a shape
 * container through its parent groups, using getSpgrAnchorFromSpgrContainer and
 * getGroupAnchorFromSpgrContainer at each level. Its only fields are public static final
 * constants, and no method writes to any field.
 */
package com.lanrobex.office.powerpoint.convert.ppt;

import com.lanrobex.office.drawing.PresetPattern;
import com.lanrobex.office.drawing.oliveart.record.OliveArtChildAnchor;
import com.lanrobex.office.drawing.oliveart.record.OliveArtContainer;
import com.lanrobex.office.drawing.oliveart.record.OliveArtRecord;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSp;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSpgr;
import com.lanrobex.office.drawing.util.Rectangle;
import com.lanrobex.office.drawing.util.Rectangle2D;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.drawing.OliveArtClientAnchorPPT;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.drawing.OliveArtClientTextBoxPPT;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.OliveArtTextBoxWrapper;
import com.lanrobex.office.powerpoint.model.objects.SlideLayout;
import com.lanrobex.office.powerpoint.model.shape.ext.BlackWhiteMode;
import com.lanrobex.office.powerpoint.properties.LineDashProperty;
import com.lanrobex.office.powerpoint.properties.TabElement;
import com.lanrobex.office.powerpoint.properties.ext.LineCompoundType;
import com.lanrobex.office.powerpoint.properties.ext.LineStyle;
import com.lanrobex.office.powerpoint.properties.ext.ParagraphStyle;
import com.lanrobex.office.powerpoint.properties.ext.PlaceHolderStyle;
import com.lanrobex.office.powerpoint.properties.ext.SlideSizeEnum;
import com.lanrobex.office.powerpoint.properties.ext.TextBoxStyle;
import com.lanrobex.office.powerpoint.properties.ext.TextBulletNumberType;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;

/**
 * Every method and field is static, so callers use the class without creating an instance. Every
 * switch lookup ends in a default branch and getPresetPattern ends in an else, so none of them
 * returns null for an unknown code.
 */
public class Utils {

    /**
     * Each Pattern_UID_ array holds 16 bytes that getPresetPattern compares by content with bytes
     * taken from the file. A match returns the PresetPattern named by the suffix after
     * Pattern_UID_. Because the match is by content, changing any byte here makes that pattern
     * fall through to the Pct5 fallback.
     */
    public static final byte[] Pattern_UID_Pct5 = new byte[] { -28, 66, -17, 93, 34, -78, -29, -126, 73, 60, 57, 107,
            2, -69, -33, 95 };
    public static final byte[] Pattern_UID_Pct50 = new byte[] { 114, -24, 37, -94, 75, -27, 80, 29, 41, 115, 112, 58,
            34, 28, 77, -61 };
    public static final byte[] Pattern_UID_LightDownwardDiagonal = new byte[] { -36, 37, -83, 111, -88, -119, 79, -5,
            -63, 121, -83, -3, 121, -98, 64, -76 };
    public static final byte[] Pattern_UID_LightVertical = new byte[] { -92, -16, 11, -98, -55, 49, -122, -86, 61, 60,
            42, -74, 73, -40, -100, 85 };
    public static final byte[] Pattern_UID_DashedDownwardDiagonal = new byte[] { 36, 99, 79, -3, 81, 77, 122, 62, 31,
            -110, 14, -16, 58, -83, -49, -116 };
    public static final byte[] Pattern_UID_ZigZag = new byte[] { 96, -94, -29, 110, -3, -106, 120, -52, 24, -42, -68,
            102, 8, -105, 97, -21 };
    public static final byte[] Pattern_UID_Divot = new byte[] { -23, -43, 49, -65, -22, 15, -96, 38, 83, -99, -97, -49,
            -16, -55, 21, -37 };
    public static final byte[] Pattern_UID_SmallGrid = new byte[] { 124, -104, 84, -67, 23, 62, -96, -24, -13, -8, -3,
            -52, 127, -116, -70, -26 };
    public static final byte[] Pattern_UID_Pct10 = new byte[] { -103, 51, 120, -4, 33, 116, 86, -61, 36, -50, 1, -96,
            -114, 100, -20, -69 };
    public static final byte[] Pattern_UID_Pct60 = new byte[] { -89, -50, 103, 92, -45, 79, -16, 121, 10, -99, -76, -83,
            -9, 69, 107, -111 };
    public static final byte[] Pattern_UID_LightUpwardDiagonal = new byte[] { -90, 57, 67, 95, 105, 121, 2, -99, 117,
            -21, 19, -47, 21, 85, -1, -18 };
    public static final byte[] Pattern_UID_LightHorizontal = new byte[] { -106, 3, 107, 14, -111, -42, 87, 55, -124,
            123, -44, 121, 51, -27, 84, 127 };
    public static final byte[] Pattern_UID_DashedUpwardDIagonal = new byte[] { -8, 83, -102, -19, -16, -8, -84, 117,
            -119, 30, -19, -97, -93, 78, 92, -42 };
    public static final byte[] Pattern_UID_Wave = new byte[] { -59, 83, -95, 19, 76, -69, 13, 1, -79, -79, -94, -18, 25,
            69, -63, -75 };
    public static final byte[] Pattern_UID_DottedGrid = new byte[] { -87, -15, -76, 12, -64, -25, 126, 27, 49, 62, 117,
            80, -44, -63, -67, 44 };
    public static final byte[] Pattern_UID_LargeGrid = new byte[] { -63, 114, 115, -32, -27, 118, -62, -47, -4, -105,
            42, -106, 9, 34, -37, -102 };

    /**
     * getPresetPattern checks these arrays right after LargeGrid, in the order they are declared.
     * A new pattern needs both an array here and its own branch in that method.
     */
    public static final byte[] Pattern_UID_Pct20 = new byte[] { 4, 102, 7, 21, 76, 52, 18, -62, -77, 64, 49, -47, -14,
            -28, -127, 0 };
    public static final byte[] Pattern_UID_Pct70 = new byte[] { -21, -74, 2, -78, 47, -22, 105, 103, -118, 126, -86,
            104, 81, -104, -73, 89 };
    public static final byte[] Pattern_UID_DarkDownwardDiagonal = new byte[] { 46, 72, 121, 93, -66, 31, 95, -107,
            123, 96, -114, 64, -92, -19, -42, 85 };
    public static final byte[] Pattern_UID_NarrowVertical = new byte[] { 12, -82, 104, -24, 31, -53, 62, -7, -56, -63,
            34, -70, 102, 91, 103, -46 };
    public static final byte[] Pattern_UID_DashedHorizontal = new byte[] { 99, -114, -63, 101, 89, 102, 40, 72, 73, 33,
            27, 62, -83, -95, 101, 64 };
    public static final byte[] Pattern_UID_DiagonalBrick = new byte[] { -117, 34, -127, 44, 26, 90, 91, -98, -7, -97,
            3, -56, 68, 113, 48, -117 };
    public static final byte[] Pattern_UID_DottedDiamond = new byte[] { 66, -90, -116, 9, -128, -25, -116, -96, -72,
            -99, -105, 75, -24, 94, 92, -35 };
    public static final byte[] Pattern_UID_SmallCheckerBoard = new byte[] { -33, -128, 77, -18, 39, 36, -7, 44, 127,
            44, -15, -46, -52, 71, -116, -116 };
    public static final byte[] Pattern_UID_Pct25 = new byte[] { -111, -76, -26, 119, 18, -122, 23, -67, 113, -42, 49,
            14, 23, 118, -48, 38 };
    public static final byte[] Pattern_UID_Pct75 = new byte[] { 120, 81, -128, 70, -2, 111, -30, -23, -41, -30, -11,
            74, 108, 47, -18, 73 };
    public static final byte[] Pattern_UID_DarkUpwardDiagonal = new byte[] { 53, -86, 79, 99, -17, 125, -82, -75, -47,
            -125, -57, 37, -112, 52, -27, 1 };
    public static final byte[] Pattern_UID_NarrowHorizontal = new byte[] { -17, -115, -64, 109, 62, -128, 95, -17, -101,
            -20, -32, 122, 54, 59, 43, -36 };
    public static final byte[] Pattern_UID_DashedVertical = new byte[] { 25, -51, -96, 18, -34, -17, -36, 19, -127, 14,
            78, -16, 12, 26, 24, -73 };
    public static final byte[] Pattern_UID_HorizontalBrick = new byte[] { 37, 51, -61, -96, -58, 82, -5, -106, 72, 77,
            -110, 59, -24, -29, 34, -122 };
    public static final byte[] Pattern_UID_Shingle = new byte[] { -37, 80, -35, 48, 37, -59, -72, 48, -22, -73, -94,
            -61, 111, -107, 39, 37 };
    public static final byte[] Pattern_UID_LargeCheckerBoard = new byte[] { -28, 74, -117, 74, 68, 84, -63, 38, 43, 62,
            -15, -96, 76, -128, 66, -21 };
    public static final byte[] Pattern_UID_Pct30 = new byte[] { -35, 14, -30, -35, -33, -65, -33, -99, 88, 111, -15,
            -25, -14, 14, -71, -104 };
    public static final byte[] Pattern_UID_Pct80 = new byte[] { 55, -50, 46, 12, 105, -113, -46, -66, -59, -33, 63, -5,
            79, 107, -51, -71 };
    public static final byte[] Pattern_UID_WideDownwardDiagonal = new byte[] { 124, 107, -51, 97, 64, -28, 79, -10, 43,
            6, -17, 56, -8, -59, 107, -108 };
    public static final byte[] Pattern_UID_DarkVertical = new byte[] { -118, 54, -35, -94, 4, -96, 1, -43, -16, 72, 115,
            -44, -96, -48, 23, -93 };
    public static final byte[] Pattern_UID_SmallConfetti = new byte[] { -57, -49, -26, -1, 72, 95, -10, -92, 19, -110,
            -59, -3, 8, 45, -18, 110 };
    public static final byte[] Pattern_UID_Weave = new byte[] { -67, 5, -12, -44, -111, -85, -10, 93, 6, 62, -62, -44,
            -47, 93, 70, 1 };
    public static final byte[] Pattern_UID_Trellis = new byte[] { -44, -19, -27, 15, -18, -12, 46, 91, 93, 45, 32, 61,
            -86, 39, -91, 62 };
    public static final byte[] Pattern_UID_OpenDiamond = new byte[] { 76, -46, 8, -75, -76, 97, -68, 93, 48, -121, -105,
            124, -91, -47, -25, 114 };
    public static final byte[] Pattern_UID_Pct40 = new byte[] { -1, -75, -112, 18, 49, -95, 18, -107, 27, -21, -38, 1,
            -31, -92, 117, 38 };
    public static final byte[] Pattern_UID_Pct90 = new byte[] { -57, -15, -77, -87, 30, -24, 17, -94, -70, -111, 43,
            -35, 7, -72, 46, -86 };
    public static final byte[] Pattern_UID_WideUpwardDiagonal = new byte[] { 36, -60, 69, 50, 4, -8, -77, 102, 89, 95,
            44, -28, 73, -106, 33, 41 };
    public static final byte[] Pattern_UID_DarkHorizontal = new byte[] { 77, 45, -61, 42, -12, 27, -68, 99, -101, 104,
            -25, 72, -61, 72, -97, -30 };
    public static final byte[] Pattern_UID_LargeConfetti = new byte[] { -55, 121, 117, -67, -128, -1, 27, 73, -104,
            -45, -104, 113, -108, 16, -52, 1 };
    public static final byte[] Pattern_UID_Plaid = new byte[] { 116, 23, -40, -111, 54, 6, -60, -37, 74, -58, 34, 43,
            122, 99, 97, -66 };
    public static final byte[] Pattern_UID_Sphere = new byte[] { 50, 102, -72, 88, 71, 50, -7, 17, 46, 78, -27, -26,
            -80, -65, -87, -1 };
    public static final byte[] Pattern_UID_SolidDiamond = new byte[] { 61, 109, -67, 15, 82, 103, -33, -36, 57, 5, -110,
            -3, 119, 74, 117, -77 };

    public static final int SHADE_FOCUS_VALUE = 100;
    /**
     * Built from char code 11, the vertical tab, as a one-character String rather than a char.
     */
    public static final String SHIFT_BREAK = String.valueOf((char) 11);
    public static final int DEFAULT_LINEWIDTH = 9525;
    public static final int DEFAULT_OPACITY = 255;

    /**
     * Returns the slope and intercept of the straight line through (x1, y1) and (x2, y2):
     * result[0] is the slope and result[1] the value at x = 0. For (0, 1) and (2, 5) the slope is
     * (5 - 1) / (2 - 0) = 2 and the intercept is 1 - 2 * 0 = 1, giving y = 2x + 1.
     */
    public static double[] convert(double x1, double y1, double x2, double y2) {
        double[] result = new double[2];
        // When x1 equals x2 the double division yields an infinite or NaN slope instead of
        // throwing, and that value carries into the intercept.
        result[0] = (y2 - y1) / (x2 - x1);
        result[1] = y1 - result[0] * x1;
        return result;
    }

    /**
     * Fits y = a*x^2 + b*x + c through three points and returns {a, b, c}. For (0, 1), (1, 3), (2,
     * 7): a = (1*4 - 1*2) / (2*1*1) = 1, b = (1*4 - 3*2) / (1*1*(-2)) = 1, and c = 1 - 0 - 0 = 1,
     * so y = x^2 + x + 1.
     */
    public static double[] convert(double x1, double y1, double x2, double y2, double x3, double y3) {
        double[] result = new double[3];

        // The numerator is the difference of the two chord slopes, each scaled by the other's run
        // length. Dividing by all three run lengths leaves a. Any two equal x values make this
        // denominator zero.
        result[0] = ((x2 - x1) * (y3 - y2) - (x3 - x2) * (y2 - y1)) / ((x3 - x1) * (x2 - x1) * (x3 - x2));
        // b is solved from the squared differences without using a. Its denominator uses (x1 -
        // x3), the negative of the (x3 - x1) factor in a, and that supplies the sign.
        result[1] = ((x2 * x2 - x1 * x1) * (y3 - y2) - (x3 * x3 - x2 * x2) * (y2 - y1))
                / ((x2 - x1) * (x3 - x2) * (x1 - x3));
        // c is back-substituted from the first point, so it must be computed after a and b.
        result[2] = y1 - result[0] * x1 * x1 - result[1] * x1;
        return result;
    }

    /**
     * Formats the current date and time in a pattern chosen by gd and returns the text. Codes 0
     * and 4 produce the same yyyy/M/d form. Code 3, negative codes and codes above 12 take the
     * default yyyy-MM-dd HH:mm:ss pattern.
     */
    public static String getGenericDateString(int gd) {
        SimpleDateFormat sdf = null;
        // No locale is passed to SimpleDateFormat, so weekday names (E) and AM/PM markers (a) come
        // from the running JVM's default locale.
        switch (gd) {
            case 0:
                sdf = new SimpleDateFormat("yyyy/M/d");
                break;
            case 1:
                // Only unquoted ASCII letters are pattern letters in SimpleDateFormat, so the CJK
                // characters in these patterns are copied into the output as literal text.
                sdf = new SimpleDateFormat("yyyy年M月d日");
                break;
            case 2:
                sdf = new SimpleDateFormat("yyyy年M月d日E");
                break;
            case 4:
                sdf = new SimpleDateFormat("yyyy/M/d");
                break;
            case 5:
                sdf = new SimpleDateFormat("yyyy年M月");
                break;
            case 6:
                // yy keeps only the last two digits of the year, while the other patterns print it
                // in full.
                sdf = new SimpleDateFormat("yy.M.d");
                break;
            case 7:
                sdf = new SimpleDateFormat("yyyy年M月d日H时m分");
                break;
            case 8:
                sdf = new SimpleDateFormat("yyyy年M月d日EH时m分s秒");
                break;
            // HH pads the hour to two digits, so code 9 at 14:05:09 gives 14:05 and code 10 gives
            // 14:05:09. The H and m letters in the other patterns do not pad.
            case 9:
                sdf = new SimpleDateFormat("HH:mm");
                break;
            case 10:
                sdf = new SimpleDateFormat("HH:mm:ss");
                break;
            case 11:
                // a prints the locale's AM/PM marker ahead of the 24-hour H value. The hour is
                // therefore not converted to a 12-hour clock.
                sdf = new SimpleDateFormat("aH时m分");
                break;
            case 12:
                sdf = new SimpleDateFormat("aH时m分s秒");
                break;
            default:
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        // new Date() is read at call time, so two calls can return different text. The replace
        // then swaps every 周 in the formatted result for 星期; it changes only output whose weekday
        // text contains that character.
        return sdf.format(new Date()).replace("周", "星期");
    }

    /**
     * Renames a fixed set of shape names and returns every other input unchanged. Several inputs
     * share one output: AccentCallout90 and Callout90 both become Callout1, and BorderCallout90
     * and AccentBorderCallout90 both become BorderCallout1. Comparisons are exact and
     * case-sensitive, and a null name matches no branch and comes back as null.
     */
    public static String formatShapeName(String shapeName) {
        if ("Rectangle".equals(shapeName))
            shapeName = "Rect";
        else if ("RoundRectangle".equals(shapeName))
            shapeName = "RoundRect";
        else if ("Arrow".equals(shapeName))
            shapeName = "RightArrow";
        else if ("IsocelesTriangle".equals(shapeName))
            shapeName = "Triangle";
        else if ("RightTriangle".equals(shapeName))
            shapeName = "RtTriangle";
        else if ("WedgeRRectCallout".equals(shapeName))
            shapeName = "WedgeRoundRectCallout";
        else if ("BorderCallout90".equals(shapeName))
            shapeName = "BorderCallout1";
        else if ("AccentCallout90".equals(shapeName))
            shapeName = "Callout1";
        else if ("Callout90".equals(shapeName))
            shapeName = "Callout1";
        else if ("AccentBorderCallout90".equals(shapeName))
            shapeName = "BorderCallout1";
        else if ("Seal4".equals(shapeName))
            shapeName = "Star4";
        else if ("Star".equals(shapeName))
            shapeName = "Star5";
        else if ("Seal8".equals(shapeName))
            shapeName = "Star8";
        else if ("Seal16".equals(shapeName))
            shapeName = "Star16";
        else if ("Seal24".equals(shapeName))
            shapeName = "Star24";
        else if ("Seal32".equals(shapeName))
            shapeName = "Star32";

        // At most one branch runs, so a renamed value is not renamed again; Star becomes Star5 and
        // stays Star5.
        return shapeName;
    }

    public static String getText(String text, int unknown) {
        return text;
    }

    /**
     * Maps a stored numbering scheme code to a bullet number type. Codes outside 0 to 40 fall back
     * to ArabicPeriod.
     */
    public static TextBulletNumberType getTextBulletNumberType(int tbnType) {
        TextBulletNumberType result = null;
        // Code 3 and every unlisted code both yield ArabicPeriod, so the result alone cannot tell
        // a stored 3 from a code outside the table.
        switch (tbnType) {
            case 0:// lower case letters
                result = TextBulletNumberType.AlphaLowerCasePeriod;
                break;
            case 1:// upper case letters
                result = TextBulletNumberType.AlphaUpperCasePeriod;
                break;
            case 2:
                result = TextBulletNumberType.ArabicParenRight;
                break;
            case 3:// arabic number (1 2 …)
                result = TextBulletNumberType.ArabicPeriod;
                break;
            case 4:
                result = TextBulletNumberType.RomanLowerCaseParenBoth;
                break;
            case 5:
                result = TextBulletNumberType.RomanLowerCaseParenRight;
                break;
            case 6:
                result = TextBulletNumberType.RomanLowerCasePeriod;
                break;
            case 7:
                result = TextBulletNumberType.RomanUpperCasePeriod;
                break;
            case 8:
                result = TextBulletNumberType.AlphaLowerCaseParenBoth;
                break;
            case 9:
                result = TextBulletNumberType.AlphaLowerCaseParenR;
                break;
            case 10:
                result = TextBulletNumberType.AlphaUpperCaseParenBoth;
                break;
            case 11:
                result = TextBulletNumberType.AlphaUpperCaseParenR;
                break;
            case 12:
                result = TextBulletNumberType.ArabicParenBoth;
                break;
            case 13:
                result = TextBulletNumberType.ArabicPlain;
                break;
            case 14:
                result = TextBulletNumberType.RomanUpperCaseParenBoth;
                break;
            case 15:
                result = TextBulletNumberType.RomanUpperCaseParenRight;
                break;
            case 16:
                result = TextBulletNumberType.EastAsianChineseSimplifiedPlain;
                break;
            case 17:
                result = TextBulletNumberType.EastAsianChineseSimplifiedPeriod;
                break;
            case 18:
                result = TextBulletNumberType.CircleNumberDoubleBytePlain;
                break;
            case 19:
                result = TextBulletNumberType.CircleNumberWingdingsWhitePlain;
                break;
            case 20:
                result = TextBulletNumberType.CircleNumberWingdingsBlackPlain;
                break;
            case 21:
                result = TextBulletNumberType.EastAsianChineseTraditionalPlain;
                break;
            case 22:
                result = TextBulletNumberType.EastAsianChineseTraditionalPeriod;
                break;
            case 23:
                result = TextBulletNumberType.Arabic1Minus;
                break;
            case 24:
                result = TextBulletNumberType.Arabic2Minus;
                break;
            case 25:
                result = TextBulletNumberType.Hebrew2Minus;
                break;
            case 26:
                result = TextBulletNumberType.EastAsianJapaneseKoreanPlain;
                break;
            case 27:
                result = TextBulletNumberType.EastAsianJapaneseKoreanPeriod;
                break;
            case 28:
                result = TextBulletNumberType.ArabicDoubleBytePlain;
                break;
            case 29:
                result = TextBulletNumberType.ArabicDoubleBytePeriod;
                break;
            case 30:
                result = TextBulletNumberType.ThaiAlphaPeriod;
                break;
            case 31:
                result = TextBulletNumberType.ThaiAlphaParenRight;
                break;
            case 32:
                result = TextBulletNumberType.ThaiAlphaParenBoth;
                break;
            case 33:
                result = TextBulletNumberType.ThaiNumberPeriod;
                break;
            case 34:
                result = TextBulletNumberType.ThaiNumberParenRight;
                break;
            case 35:
                result = TextBulletNumberType.ThaiNumberParenBoth;
                break;
            case 36:
                result = TextBulletNumberType.HindiAlphaPeriod;
                break;
            case 37:
                result = TextBulletNumberType.HindiNumberPeriod;
                break;
            case 38:
                result = TextBulletNumberType.EastAsianJapaneseDoubleBytePeriod;
                break;
            case 39:
                result = TextBulletNumberType.HindiNumberParenRight;
                break;
            case 40:
                result = TextBulletNumberType.HindiAlpha1Period;
                break;
            default:
                result = TextBulletNumberType.ArabicPeriod;
        }
        return result;
    }

    /**
     * Maps tab codes 0 to 3 to an alignment. Every other code, negative ones included, gives Left,
     * the same as code 0. Deceimal is used as the enum spells it.
     */
    public static TabElement.Alignment getTextTabType(int tabType) {
        TabElement.Alignment result = null;
        switch (tabType) {
            case 0:
                result = TabElement.Alignment.Left;
                break;
            case 1:
                result = TabElement.Alignment.Center;
                break;
            case 2:
                result = TabElement.Alignment.Right;
                break;
            case 3:
                result = TabElement.Alignment.Deceimal;
                break;
            default:
                result = TabElement.Alignment.Left;
        }
        return result;
    }

    /**
     * Codes 0 to 3 give Baseline, Top, Center and Bottom. Automatic is reached only through the
     * default, so any other code, such as 4 or -1, yields it.
     */
    public static ParagraphStyle.TextAlignment getTextFontAlign(int fontAlign) {
        ParagraphStyle.TextAlignment result = null;
        switch (fontAlign) {
            case 0:
                result = ParagraphStyle.TextAlignment.Baseline;
                break;
            case 1:
                result = ParagraphStyle.TextAlignment.Top;
                break;
            case 2:
                result = ParagraphStyle.TextAlignment.Center;
                break;
            case 3:
                result = ParagraphStyle.TextAlignment.Bottom;
                break;
            default:
                result = ParagraphStyle.TextAlignment.Automatic;
        }
        return result;
    }

    /**
     * Codes 0 to 6 each have their own alignment. Any other code falls back to Left, the same
     * result as code 0.
     */
    public static ParagraphStyle.Alignment getTextParagraphAlign(int alignType) {
        ParagraphStyle.Alignment result = null;
        switch (alignType) {
            case 0:
                result = ParagraphStyle.Alignment.Left;
                break;
            case 1:
                result = ParagraphStyle.Alignment.Center;
                break;
            case 2:
                result = ParagraphStyle.Alignment.Right;
                break;
            case 3:
                result = ParagraphStyle.Alignment.Justified;
                break;
            case 4:
                result = ParagraphStyle.Alignment.Distributed;
                break;
            case 5:
                result = ParagraphStyle.Alignment.ThaiDistributed;
                break;
            case 6:
                result = ParagraphStyle.Alignment.JustifiedLow;
                break;
            default:
                result = ParagraphStyle.Alignment.Left;
        }
        return result;
    }

    /**
     * Codes 0 to 5 name fixed slide sizes. Code 6 and every other value both give CUSTOM, so the
     * result alone cannot tell them apart.
     */
    public static SlideSizeEnum getSlideSizeType(int sst) {
        SlideSizeEnum type = null;
        switch (sst) {
            case 0:
                type = SlideSizeEnum.SCREEN;
                break;
            case 1:
                type = SlideSizeEnum.LETTER;
                break;
            case 2:
                type = SlideSizeEnum.A4;
                break;
            case 3:
                type = SlideSizeEnum.THIRTY_FIVE_MM;
                break;
            case 4:
                type = SlideSizeEnum.OVERHEAD;
                break;
            case 5:
                type = SlideSizeEnum.BANNER;
                break;
            case 6:
                type = SlideSizeEnum.CUSTOM;
                break;
            default:
                type = SlideSizeEnum.CUSTOM;
        }
        return type;
    }

    public final static int INVALID_PERSIST_ID = -1;

    /**
     * Codes 0x00 to 0x0A map one-to-one onto the eleven BlackWhiteMode values listed here.
     * Anything else gives Automatic, the same result as code 0x01.
     */
    public static BlackWhiteMode getBwMode(int bwModeValue) {
        BlackWhiteMode type = null;
        switch (bwModeValue) {
            case 0x00:
                type = BlackWhiteMode.Color;
                break;
            case 0x01:
                type = BlackWhiteMode.Automatic;
                break;
            case 0x02:
                type = BlackWhiteMode.Gray;
                break;
            case 0x03:
                type = BlackWhiteMode.LightGray;
                break;
            case 0x04:
                type = BlackWhiteMode.InverseGray;
                break;
            case 0x05:
                type = BlackWhiteMode.GrayAndWhite;
                break;
            case 0x06:
                type = BlackWhiteMode.BlackAndGray;
                break;
            case 0x07:
                type = BlackWhiteMode.BlackAndWhite;
                break;
            case 0x08:
                type = BlackWhiteMode.Black;
                break;
            case 0x09:
                type = BlackWhiteMode.White;
                break;
            case 0x0A:
                type = BlackWhiteMode.Hidden;
                break;
            default:
                type = BlackWhiteMode.Automatic;
        }
        return type;
    }

    /**
     * Several codes collapse to one type: 1, 13 and 17 give Title; 2, 6, 12, 14 and 18 give Body;
     * 3 and 15 give CenteredTitle; 4 and 16 give Subtitle; 5 and 11 give SlideImage; 19 and 25
     * give Object. Code 0 and any code outside 0 to 26 give None, so the stored code cannot be
     * recovered from the result.
     */
    public static PlaceHolderStyle.Type getPlaceHolderType(int text) {
        PlaceHolderStyle.Type result = null;
        switch (text) {
            case 0:
                result = PlaceHolderStyle.Type.None;
                break;
            case 1:
            case 13:
            case 17:
                result = PlaceHolderStyle.Type.Title;
                break;
            case 6:
            case 2:
            case 12:
            case 14:
            case 18:
                result = PlaceHolderStyle.Type.Body;
                break;
            case 3:
            case 15:
                result = PlaceHolderStyle.Type.CenteredTitle;
                break;
            case 4:
            case 16:
                result = PlaceHolderStyle.Type.Subtitle;
                break;
            case 5:
            case 11:
                result = PlaceHolderStyle.Type.SlideImage;
                break;
            case 7:
                result = PlaceHolderStyle.Type.DateTime;
                break;
            case 8:
                result = PlaceHolderStyle.Type.SlideNumber;
                break;
            case 9:
                result = PlaceHolderStyle.Type.Footer;
                break;
            case 10:
                result = PlaceHolderStyle.Type.Header;
                break;
            case 19:
            case 25:
                result = PlaceHolderStyle.Type.Object;
                break;
            case 20:
                result = PlaceHolderStyle.Type.Diagram;
                break;
            case 21:
                result = PlaceHolderStyle.Type.Table;
                break;
            case 22:
                result = PlaceHolderStyle.Type.ClipArt;
                break;
            case 23:
                result = PlaceHolderStyle.Type.Chart;
                break;
            case 24:
                result = PlaceHolderStyle.Type.Media;
                break;
            case 26:
                result = PlaceHolderStyle.Type.Picture;
                break;
            default:
                result = PlaceHolderStyle.Type.None;
        }
        return result;
    }

    /**
     * 0, 1 and 2 give Full, Half and Quarter; any other value gives Full.
     */
    public static PlaceHolderStyle.Size getPlaceHolderSize(int size) {
        PlaceHolderStyle.Size result = null;
        switch (size) {
            case 0:
                result = PlaceHolderStyle.Size.Full;
                break;
            case 1:
                result = PlaceHolderStyle.Size.Half;
                break;
            case 2:
                result = PlaceHolderStyle.Size.Quarter;
                break;
            default:
                result = PlaceHolderStyle.Size.Full;
        }
        return result;
    }

    /**
     * Codes 0 to 4 select a compound type. Any other value, negative included, gives SINGLE_LINE
     * like code 0.
     */
    public static LineCompoundType getLineCompoundType(int lct) {
        LineCompoundType type = null;
        switch (lct) {
            case 0:
                type = LineCompoundType.SINGLE_LINE;
                break;
            case 1:
                type = LineCompoundType.DOUBLE_LINES;
                break;
            case 2:
                type = LineCompoundType.THICK_THIN_LINES;
                break;
            case 3:
                type = LineCompoundType.THIN_THICK_LINES;
                break;
            case 4:
                type = LineCompoundType.THIN_THICK_THIN_LINES;
                break;
            default:
                type = LineCompoundType.SINGLE_LINE;
        }
        return type;
    }

    /**
     * 0 is SOLID, 1 to 4 are the SYSTEM_ dash kinds and 5 to 10 are the others. Values outside 0
     * to 10 also yield SOLID.
     */
    public static LineDashProperty getLineDashProperty(int lineDash) {
        LineDashProperty type = null;
        switch (lineDash) {
            case 0:
                type = LineDashProperty.SOLID;
                break;
            case 1:
                type = LineDashProperty.SYSTEM_DASH;
                break;
            case 2:
                type = LineDashProperty.SYSTEM_DOT;
                break;
            case 3:
                type = LineDashProperty.SYSTEM_DASH_DOT;
                break;
            case 4:
                type = LineDashProperty.SYSTEM_DASH_DOT_DOT;
                break;
            case 5:
                type = LineDashProperty.DOT;
                break;
            case 6:
                type = LineDashProperty.DASH;
                break;
            case 7:
                type = LineDashProperty.LARGE_DASH;
                break;
            case 8:
                type = LineDashProperty.DASH_DOT;
                break;
            case 9:
                type = LineDashProperty.LARGE_DASH_DOT;
                break;
            case 10:
                type = LineDashProperty.LARGE_DASH_DOT_DOT;
                break;
            default:
                type = LineDashProperty.SOLID;
        }
        return type;
    }

    /**
     * Maps an arrowhead code 0 to 5 to an end type; unknown codes give NONE. Nothing in the
     * mapping depends on which end of the line the code came from, whatever the parameter is
     * called.
     */
    public static LineStyle.EndType getEndType(int beginArrowType) {
        LineStyle.EndType type = null;
        switch (beginArrowType) {
            case 0:
                type = LineStyle.EndType.NONE;
                break;
            case 1:
                type = LineStyle.EndType.TRIANGLE;
                break;
            case 2:
                type = LineStyle.EndType.STEALTH;
                break;
            case 3:
                type = LineStyle.EndType.DIAMOND;
                break;
            case 4:
                type = LineStyle.EndType.OVAL;
                break;
            case 5:
                type = LineStyle.EndType.ARROW;
                break;
            default:
                type = LineStyle.EndType.NONE;
        }
        return type;
    }

    /**
     * 0, 1 and 2 give Small, Medium and Large. Any other code gives Medium, so the fallback is not
     * the code-0 value.
     */
    public static LineStyle.EndWidth getEndWidth(int beginArrowWidth) {
        LineStyle.EndWidth width = null;
        switch (beginArrowWidth) {
            case 0:
                width = LineStyle.EndWidth.Small;
                break;
            case 1:
                width = LineStyle.EndWidth.Medium;
                break;
            case 2:
                width = LineStyle.EndWidth.Large;
                break;
            default:
                width = LineStyle.EndWidth.Medium;
        }
        return width;
    }

    /**
     * Same scheme as getEndWidth: 0 to 2 map to Small, Medium and Large, and any other code gives
     * Medium.
     */
    public static LineStyle.EndLength getEndLength(int beginArrowLength) {
        LineStyle.EndLength length = null;
        switch (beginArrowLength) {
            case 0:
                length = LineStyle.EndLength.Small;
                break;
            case 1:
                length = LineStyle.EndLength.Medium;
                break;
            case 2:
                length = LineStyle.EndLength.Large;
                break;
            default:
                length = LineStyle.EndLength.Medium;
        }
        return length;
    }

    /**
     * Only 0 (Bevel) and 1 (Miter) are listed. Round comes from the default, so 2 and every other
     * code, negative ones included, give Round.
     */
    public static LineStyle.LineJoin getLineJoin(int lineJoin) {
        LineStyle.LineJoin lj = null;
        switch (lineJoin) {
            case 0:
                lj = LineStyle.LineJoin.Bevel;
                break;
            case 1:
                lj = LineStyle.LineJoin.Miter;
                break;
            default:
                lj = LineStyle.LineJoin.Round;
        }
        return lj;
    }

    /**
     * 0 is Round, 1 is Square and 2 is Flat; any other code also gives Round.
     */
    public static LineStyle.LineCap getLineCap(int lineEndCapStyle) {
        LineStyle.LineCap lc = null;
        switch (lineEndCapStyle) {
            case 0:
                lc = LineStyle.LineCap.Round;
                break;
            case 1:
                lc = LineStyle.LineCap.Square;
                break;
            case 2:
                lc = LineStyle.LineCap.Flat;
                break;
            default:
                lc = LineStyle.LineCap.Round;
        }
        return lc;
    }

    /**
     * Only the values 0 to 3 are recognized. A value such as 90 falls to the default Horizontal,
     * the same result as 0.
     */
    public static TextBoxStyle.TextDirection getTextDirection(int rotation) {
        TextBoxStyle.TextDirection direction = null;
        switch (rotation) {
            case 0:
                direction = TextBoxStyle.TextDirection.Horizontal;
                break;
            case 1:
                direction = TextBoxStyle.TextDirection.Vertical;
                break;
            case 2:
                direction = TextBoxStyle.TextDirection.EastAsianVertical;
                break;
            case 3:
                direction = TextBoxStyle.TextDirection.Vertical270;
                break;
            default:
                direction = TextBoxStyle.TextDirection.Horizontal;
        }
        return direction;
    }

    /**
     * Maps layout codes to layout types. 1 and 2 both give TitleAndObject, and 11 and 13 both give
     * TwoObjectsAndObject. Codes 3 to 6, 12 and any value outside 0 to 18 give None.
     */
    public static SlideLayout.SlideLayoutType getSlideLayoutType(int autoLayoutType) {
        SlideLayout.SlideLayoutType lt = null;
        switch (autoLayoutType) {
            case 0:
                lt = SlideLayout.SlideLayoutType.Title;
                break;
            case 1:
            case 2:
                lt = SlideLayout.SlideLayoutType.TitleAndObject;
                break;
            case 7:
                lt = SlideLayout.SlideLayoutType.TitleOnly;
                break;
            case 8:
                lt = SlideLayout.SlideLayoutType.TwoColumnText;
                break;
            case 9:
                lt = SlideLayout.SlideLayoutType.TextAndTwoObjects;
                break;
            case 10:
                lt = SlideLayout.SlideLayoutType.ObjectAndTwoObject;
                break;
            case 11:
                lt = SlideLayout.SlideLayoutType.TwoObjectsAndObject;
                break;
            case 13:
                lt = SlideLayout.SlideLayoutType.TwoObjectsAndObject;
                break;
            case 14:
                lt = SlideLayout.SlideLayoutType.FourObjects;
                break;
            case 15:
                lt = SlideLayout.SlideLayoutType.Object;
                break;
            case 16:
                lt = SlideLayout.SlideLayoutType.Blank;
                break;
            case 17:
                lt = SlideLayout.SlideLayoutType.VerticalTitleAndText;
                break;
            case 18:
                lt = SlideLayout.SlideLayoutType.VerticalText;
                break;
            default:
                lt = SlideLayout.SlideLayoutType.None;
                break;
        }
        return lt;
    }

    /**
     * Compares data by content against each Pattern_UID_ array in turn and returns the first
     * match. Data that matches none, including null or an array of another length, reaches the
     * final else and returns Pct5. That is the same answer as a real Pct5 match, so callers cannot
     * detect an unrecognized pattern from the result.
     */
    public static PresetPattern getPresetPattern(byte[] data) {
        if (Arrays.equals(Pattern_UID_Pct5, data))
            return PresetPattern.Pct5;
        else if (Arrays.equals(Pattern_UID_Pct50, data))
            return PresetPattern.Pct50;
        else if (Arrays.equals(Pattern_UID_LightDownwardDiagonal, data))
            return PresetPattern.LightDownwardDiagonal;
        else if (Arrays.equals(Pattern_UID_LightVertical, data))
            return PresetPattern.LightVertical;
        else if (Arrays.equals(Pattern_UID_DashedDownwardDiagonal, data))
            return PresetPattern.DashedDownwardDiagonal;
        else if (Arrays.equals(Pattern_UID_ZigZag, data))
            return PresetPattern.ZigZag;
        else if (Arrays.equals(Pattern_UID_Divot, data))
            return PresetPattern.Divot;
        else if (Arrays.equals(Pattern_UID_SmallGrid, data))
            return PresetPattern.SmallGrid;
        else if (Arrays.equals(Pattern_UID_Pct10, data))
            return PresetPattern.Pct10;
        else if (Arrays.equals(Pattern_UID_Pct60, data))
            return PresetPattern.Pct60;
        else if (Arrays.equals(Pattern_UID_LightUpwardDiagonal, data))
            return PresetPattern.LightUpwardDiagonal;
        else if (Arrays.equals(Pattern_UID_LightHorizontal, data))
            return PresetPattern.LightHorizontal;
        else if (Arrays.equals(Pattern_UID_DashedUpwardDIagonal, data))
            return PresetPattern.DashedUpwardDIagonal;
        else if (Arrays.equals(Pattern_UID_Wave, data))
            return PresetPattern.Wave;
        else if (Arrays.equals(Pattern_UID_DottedGrid, data))
            return PresetPattern.DottedGrid;
        else if (Arrays.equals(Pattern_UID_LargeGrid, data))
            return PresetPattern.LargeGrid;

        else if (Arrays.equals(Pattern_UID_Pct20, data))
            return PresetPattern.Pct20;
        else if (Arrays.equals(Pattern_UID_Pct70, data))
            return PresetPattern.Pct70;
        else if (Arrays.equals(Pattern_UID_DarkDownwardDiagonal, data))
            return PresetPattern.DarkDownwardDiagonal;
        else if (Arrays.equals(Pattern_UID_NarrowVertical, data))
            return PresetPattern.NarrowVertical;
        else if (Arrays.equals(Pattern_UID_DashedHorizontal, data))
            return PresetPattern.DashedHorizontal;
        else if (Arrays.equals(Pattern_UID_DiagonalBrick, data))
            return PresetPattern.DiagonalBrick;
        else if (Arrays.equals(Pattern_UID_DottedDiamond, data))
            return PresetPattern.DottedDiamond;
        else if (Arrays.equals(Pattern_UID_SmallCheckerBoard, data))
            return PresetPattern.SmallCheckerBoard;

        else if (Arrays.equals(Pattern_UID_Pct25, data))
            return PresetPattern.Pct25;
        else if (Arrays.equals(Pattern_UID_Pct75, data))
            return PresetPattern.Pct75;
        else if (Arrays.equals(Pattern_UID_DarkUpwardDiagonal, data))
            return PresetPattern.DarkUpwardDiagonal;
        else if (Arrays.equals(Pattern_UID_NarrowHorizontal, data))
            return PresetPattern.NarrowHorizontal;
        else if (Arrays.equals(Pattern_UID_DashedVertical, data))
            return PresetPattern.DashedVertical;
        else if (Arrays.equals(Pattern_UID_HorizontalBrick, data))
            return PresetPattern.HorizontalBrick;
        else if (Arrays.equals(Pattern_UID_Shingle, data))
            return PresetPattern.Shingle;
        else if (Arrays.equals(Pattern_UID_LargeCheckerBoard, data))
            return PresetPattern.LargeCheckerBoard;

        else if (Arrays.equals(Pattern_UID_Pct30, data))
            return PresetPattern.Pct30;
        else if (Arrays.equals(Pattern_UID_Pct80, data))
            return PresetPattern.Pct80;
        else if (Arrays.equals(Pattern_UID_WideDownwardDiagonal, data))
            return PresetPattern.WideDownwardDiagonal;
        else if (Arrays.equals(Pattern_UID_DarkVertical, data))
            return PresetPattern.DarkVertical;
        else if (Arrays.equals(Pattern_UID_SmallConfetti, data))
            return PresetPattern.SmallConfetti;
        else if (Arrays.equals(Pattern_UID_Weave, data))
            return PresetPattern.Weave;
        else if (Arrays.equals(Pattern_UID_Trellis, data))
            return PresetPattern.Trellis;
        else if (Arrays.equals(Pattern_UID_OpenDiamond, data))
            return PresetPattern.OpenDiamond;

        else if (Arrays.equals(Pattern_UID_Pct40, data))
            return PresetPattern.Pct40;
        else if (Arrays.equals(Pattern_UID_Pct90, data))
            return PresetPattern.Pct90;
        else if (Arrays.equals(Pattern_UID_WideUpwardDiagonal, data))
            return PresetPattern.WideUpwardDiagonal;
        else if (Arrays.equals(Pattern_UID_DarkHorizontal, data))
            return PresetPattern.DarkHorizontal;
        else if (Arrays.equals(Pattern_UID_LargeConfetti, data))
            return PresetPattern.LargeConfetti;
        else if (Arrays.equals(Pattern_UID_Plaid, data))
            return PresetPattern.Plaid;
        else if (Arrays.equals(Pattern_UID_Sphere, data))
            return PresetPattern.Sphere;
        else if (Arrays.equals(Pattern_UID_SolidDiamond, data))
            return PresetPattern.SolidDiamond;
        else
            return PresetPattern.Pct5;
    }

    public enum SheetType {
        Slide, SlideMaster, SlideLayout, Notes, NotesMaster
    }

    // -4093: group (spgr) container record type, -4092: shape (sp) container record type
    public static boolean hasGenericDateShape(OliveArtContainer container) {
        // A container that is not a group returns false at once. Otherwise each child after the
        // first is checked: a shape container counts when its client text box has a generic date
        // atom, and a nested group is searched by this same method. The search is therefore
        // depth-first and stops at the first hit.
        if (-4093 == container.getType()) {
            Iterator<OliveArtRecord> children = container.getChildIterator();
            // The first child is consumed without being examined, so a matching text box in that
            // position is never found. Under the Iterator contract, a group with no children makes
            // this call throw NoSuchElementException.
            children.next();
            while (children.hasNext()) {
                OliveArtRecord child = children.next();
                // Children of any other record type are neither matched nor searched.
                if (-4092 == child.getType()) {
                    OliveArtContainer spContainer = (OliveArtContainer) child;
                    // The text box is fetched twice and cast to OliveArtClientTextBoxPPT, so each
                    // shape container reached here must hold that record type or no text box at
                    // all. Only a non-null getGenericDateMCAtom counts as a match.
                    if (spContainer.getClientTextboxFromSpContainer() != null
                            && ((OliveArtClientTextBoxPPT) spContainer.getClientTextboxFromSpContainer())
                                    .getGenericDateMCAtom() != null) {
                        return true;
                    }
                } else if (-4093 == child.getType()) {
                    // A nested group is searched recursively. The loop ends there only when that
                    // search finds a match; otherwise later siblings are still examined.
                    if (hasGenericDateShape((OliveArtContainer) child)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same depth-first walk as hasGenericDateShape, but a shape container matches on a non-null
     * getDateTimeMCAtom. The first child of each group is again skipped, and a non-group container
     * returns false.
     */
    public static boolean hasDateTimeShape(OliveArtContainer container) {
        if (-4093 == container.getType()) {
            Iterator<OliveArtRecord> children = container.getChildIterator();
            children.next();
            while (children.hasNext()) {
                OliveArtRecord child = children.next();
                if (-4092 == child.getType()) {
                    OliveArtContainer spContainer = (OliveArtContainer) child;
                    if (spContainer.getClientTextboxFromSpContainer() != null
                            && ((OliveArtClientTextBoxPPT) spContainer.getClientTextboxFromSpContainer())
                                    .getDateTimeMCAtom() != null) {
                        return true;
                    }
                } else if (-4093 == child.getType()) {
                    // Returns true at once when the nested group matches; otherwise the siblings
                    // after it are still visited.
                    if (hasDateTimeShape((OliveArtContainer) child)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same walk as hasGenericDateShape with getFooterMCAtom as the test. It shares the skipped
     * first child and the requirement that text boxes be OliveArtClientTextBoxPPT.
     */
    public static boolean hasFooterShape(OliveArtContainer container) {
        if (-4093 == container.getType()) {
            Iterator<OliveArtRecord> children = container.getChildIterator();
            children.next();
            while (children.hasNext()) {
                OliveArtRecord child = children.next();
                if (-4092 == child.getType()) {
                    OliveArtContainer spContainer = (OliveArtContainer) child;
                    if (spContainer.getClientTextboxFromSpContainer() != null
                            && ((OliveArtClientTextBoxPPT) spContainer.getClientTextboxFromSpContainer())
                                    .getFooterMCAtom() != null) {
                        return true;
                    }
                } else if (-4093 == child.getType()) {
                    // Returns true at once when the nested group matches; otherwise later siblings
                    // are still visited.
                    if (hasFooterShape((OliveArtContainer) child)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same walk as hasGenericDateShape with getSlideNumberMCAtom as the test. A nested group's
     * match ends the search for the whole tree.
     */
    public static boolean hasSlideNumberShape(OliveArtContainer container) {
        if (-4093 == container.getType()) {
            Iterator<OliveArtRecord> children = container.getChildIterator();
            children.next();
            while (children.hasNext()) {
                OliveArtRecord child = children.next();
                if (-4092 == child.getType()) {
                    OliveArtContainer spContainer = (OliveArtContainer) child;
                    if (spContainer.getClientTextboxFromSpContainer() != null
                            && ((OliveArtClientTextBoxPPT) spContainer.getClientTextboxFromSpContainer())
                                    .getSlideNumberMCAtom() != null) {
                        return true;
                    }
                } else if (-4093 == child.getType()) {
                    // Returns true at once when the nested group matches; otherwise later siblings
                    // are still visited.
                    if (hasSlideNumberShape((OliveArtContainer) child)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Maps a shape's anchor out of each enclosing group's coordinate space, one level at a time,
     * until the top of the parent chain; returns null when container is not a shape container.
     * Every ancestor must be a group container whose first shape container holds both an spgr
     * record and an anchor, because both helper results are used without a null check.
     */
    public static Rectangle getLogicAnchor(OliveArtContainer container, Rectangle anchor) {
        if (-4092 == container.getType()) {
            // With no parent the loop does not run, and the same anchor object passed in is
            // returned.
            Rectangle result = anchor;
            OliveArtRecord parent = container.getParent();// spgr container
            while (parent != null) {
                Rectangle spgrAnchor = getSpgrAnchorFromSpgrContainer((OliveArtContainer) parent);
                Rectangle gAnchor = getGroupAnchorFromSpgrContainer((OliveArtContainer) parent);
                // scaleX and scaleY are the ratios of the group's spgr rectangle to its own
                // anchor. Example: spgr (0, 0, 1000, 1000) and anchor (100, 200, 500, 500) give a
                // scale of 2. A shape at (400, 600, 200, 100) then becomes x = 100 + 400 / 2 =
                // 300, y = 200 + 600 / 2 = 500, w = 100 and h = 50.
                float scaleX = (float) spgrAnchor.width / gAnchor.width;
                float scaleY = (float) spgrAnchor.height / gAnchor.height;
                // The offset from the spgr origin is divided by the scale and added to the
                // anchor's origin. A zero-sized group anchor makes the float scale infinite or NaN
                // rather than throwing.
                float x = gAnchor.x + (result.x - spgrAnchor.x) / scaleX;
                float y = gAnchor.y + (result.y - spgrAnchor.y) / scaleY;
                // Width and height are divided from the result of the previous level, so they
                // carry the accumulated transform just as x and y do.
                float w = result.width / scaleX;
                float h = result.height / scaleY;
                // getBounds turns the float result back into a Rectangle before the next level
                // uses it, so whatever conversion it applies happens at every level rather than
                // once at the end.
                result = new Rectangle2D.Double(x, y, w, h).getBounds();
                // The walk continues through each outer group and ends only when getParent returns
                // null.
                parent = parent.getParent();
            }
            return result;
        }
        return null;
    }

    /**
     * Builds a shape container's anchor from its records and returns null for any other container.
     * A shape marked as a child reads only its child anchor; other shapes prefer the client anchor
     * and fall back to the child anchor. In each case the stored edges become origin plus size:
     * width is right minus left and height is bottom minus top.
     */
    public static Rectangle getAnchorFromSpContainer(OliveArtContainer container) {
        if (-4092 == container.getType()) {
            OliveArtSp sp = container.getSpFromSpContainer();
            // This default stays in place when no anchor record is found, so the method still
            // returns getBounds of a no-argument Rectangle2D rather than null.
            Rectangle2D anchor = new Rectangle2D();
            // isChild decides which record is read. A child shape with no child anchor keeps the
            // default and never consults the client anchor.
            if (sp.isChild()) {
                OliveArtChildAnchor dffAnchor = container.getChildAnchorFromSpContainer();
                if (dffAnchor != null) {
                    anchor = new Rectangle2D.Double(dffAnchor.getXleft(), dffAnchor.getYtop(),
                            dffAnchor.getXright() - dffAnchor.getXleft(), dffAnchor.getYbottom() - dffAnchor.getYtop());
                }
            } else {
                // The cast requires the client anchor, when present, to be an
                // OliveArtClientAnchorPPT.
                OliveArtClientAnchorPPT dffAnchor = (OliveArtClientAnchorPPT) container.getClientAnchorFromSpContainer();
                if (dffAnchor != null) {
                    // col1 and flag serve as the left and top edges, and dx1 and row1 as the right
                    // and bottom edges, the same roles getGroupAnchorFromSpgrContainer gives them.
                    // Example: col1 100, flag 50, dx1 400 and row1 250 give (100, 50, 300, 200).
                    anchor = new Rectangle2D.Double(dffAnchor.getCol1(), dffAnchor.getFlag(), dffAnchor.getDx1()
                            - dffAnchor.getCol1(), dffAnchor.getRow1() - dffAnchor.getFlag());
                } else {
                    // Reached only when a non-child shape has no client anchor.
                    OliveArtChildAnchor childAnchor = container.getChildAnchorFromSpContainer();
                    if (childAnchor != null) {
                        anchor = new Rectangle2D.Double(childAnchor.getXleft(), childAnchor.getYtop(),
                                childAnchor.getXright() - childAnchor.getXleft(),
                                childAnchor.getYbottom() - childAnchor.getYtop());
                    }
                }
            }
            // getBounds converts whichever Rectangle2D was chosen into the Rectangle returned.
            return anchor.getBounds();
        }
        return null;
    }

    /**
     * Reads the group's spgr rectangle from the group's first shape container and returns it as
     * origin plus size. For example, X1 0, Y1 0, X2 21600, Y2 21600 give (0, 0, 21600, 21600).
     * Returns null for a non-group container, for a group with no first shape container, or when
     * that container has no spgr record.
     */
    public static Rectangle getSpgrAnchorFromSpgrContainer(OliveArtContainer container) {
        if (-4093 == container.getType()) {
            OliveArtContainer mainSpContainer = ((OliveArtContainer) container).getFirstSpContainerFromSpgrContainer();
            if (mainSpContainer != null) {
                OliveArtSpgr spgr = mainSpContainer.getSpgrFromSpContainer();
                if (spgr != null) {
                    // The spgr record stores two corners; subtracting the first from the second
                    // gives width and height, so a second corner left of or above the first yields
                    // a negative size.
                    Rectangle2D.Double anchor = new Rectangle2D.Double(spgr.getRectX1(), spgr.getRectY1(),
                            spgr.getRectX2() - spgr.getRectX1(), spgr.getRectY2() - spgr.getRectY1());
                    return anchor.getBounds();
                }
            }
        }
        return null;
    }

    /**
     * Returns the group's own anchor, taken from its first shape container: the client anchor wins
     * when present, and the child anchor is used otherwise. Unlike getAnchorFromSpContainer, no
     * isChild check is made. Returns null when neither anchor exists or the container is not a
     * group.
     */
    public static Rectangle getGroupAnchorFromSpgrContainer(OliveArtContainer container) {
        if (-4093 == container.getType()) {
            OliveArtContainer mainSpContainer = container.getFirstSpContainerFromSpgrContainer();
            if (mainSpContainer != null) {
                OliveArtClientAnchorPPT dffAnchor = (OliveArtClientAnchorPPT) mainSpContainer
                        .getClientAnchorFromSpContainer();
                if (dffAnchor != null) {
                    Rectangle2D.Double anchor =
                                    new Rectangle2D.Double(dffAnchor.getCol1(), dffAnchor.getFlag(), dffAnchor.getDx1()
                                            - dffAnchor.getCol1(), dffAnchor.getRow1() - dffAnchor.getFlag());
                    return anchor.getBounds();
                }
                // Checked only when the client anchor is missing, so a shape container holding
                // both anchors always reports the client anchor.
                OliveArtChildAnchor dffAnchor2 = mainSpContainer.getChildAnchorFromSpContainer();
                if (dffAnchor2 != null) {
                    Rectangle2D.Double anchor =
                                    new Rectangle2D.Double(dffAnchor2.getXleft(), dffAnchor2.getYtop(),
                                            dffAnchor2.getXright() - dffAnchor2.getXleft(), dffAnchor2.getYbottom()
                                                    - dffAnchor2.getYtop());
                    return anchor.getBounds();
                }
            }
        }
        return null;
    }

    /**
     * Wraps the client text box of a shape container and copies the container's shape id onto the
     * wrapper. Returns null for a container that is not a shape container or a shape with no text
     * box.
     */
    public static OliveArtTextBoxWrapper getTextBoxWrapper(OliveArtContainer container) {
        if (-4092 == container.getType()) {
            OliveArtClientTextBoxPPT textbox = (OliveArtClientTextBoxPPT) container.getClientTextboxFromSpContainer();
            if (textbox != null) {
                OliveArtTextBoxWrapper wrapper = new OliveArtTextBoxWrapper(textbox);
                wrapper.setShapeId(container.getShapeId());
                return wrapper;
            }
        }
        return null;
    }

    /**
     * Brings an angle into the range 0 to 360. A negative angle becomes 360 minus the remainder of
     * its magnitude: -90 and -450 both give 270, but an exact negative multiple such as -360 gives
     * 360 - 0 = 360, not 0. Angles at or above 360 take the remainder, so 725 gives 5 and 360
     * gives 0. NaN fails both tests and is returned unchanged.
     */
    public static float NormalizeAngle(float angle) {
        if (angle < 0)
            return 360 - (-angle % 360);
        else if (angle >= 360)
            return angle % 360;
        else
            return angle;
    }

    public final static int DEFAULT_WIDTH = 21600;
    public final static int DEFAULT_HEIGHT = 21600;
    public static final float MAX_SHADE_POSITION = 65536f;

    // FillStyle Flags
    public static final int FillStyle__fUsefFilled = 0x00000800;

    /**
     * In every flag group of this class, each fUse constant pairs with the same-named f constant
     * whose bit sits exactly 16 positions higher. For example, fUsefHitTestFill 0x00001000 pairs
     * with fHitTestFill 0x10000000, and one int can carry both as 0x10001000.
     */
    public static final int FillStyle__fUsefHitTestFill = 0x00001000;

    public static final int FillStyle__fUsefUseShapeAnchor = 0x00000400;

    public static final int FillStyle__fUsefRecolorFillAsPicture = 0x00000200;
    /**
     * fRecolorFillAsPicture at bit 25 is its use bit 0x00000200 at bit 9 shifted left by 16.
     */
    public static final int FillStyle__fRecolorFillAsPicture = 0x02000000;

    public static final int FillStyle__fUsefNoFillHitTest = 0x00008000;
    /**
     * 0x80000000 is the sign bit, so as a Java int this constant equals Integer.MIN_VALUE and is
     * negative. Test it with (flags & mask) != 0, not with a greater-than-zero comparison.
     */
    public static final int FillStyle__fNoFillHitTest = 0x80000000;

    public static final int FillStyle__fUsefillUseRect = 0x00004000;
    public static final int FillStyle__fillUseRect = 0x40000000;

    public static final int FillStyle__fUsefillShape = 0x00002000;
    public static final int FillStyle__fillShape = 0x20000000;

    public static final int FillStyle__fFilled = 0x08000000;
    public static final int FillStyle__fHitTestFill = 0x10000000;

    public static final int FillStyle__fUseShapeAnchor = 0x04000000;

    public static final int LineStyle__fUsefArrowheadsOK = 0x00000800;
    public static final int LineStyle__fArrowheadsOK = 0x08000000;

    /**
     * fInsetPen pairs with fUsefInsetPen (0x00000200) declared further down; pairs in this group
     * are not always declared side by side.
     */
    public static final int LineStyle__fInsetPen = 0x02000000;

    public static final int LineStyle__fUsefHitTestLine = 0x00002000;
    public static final int LineStyle__fHitTestLine = 0x20000000;

    public static final int LineStyle__fUsefInsetPenOK = 0x00000400;
    public static final int LineStyle__fInsetPenOK = 0x04000000;

    public static final int LineStyle__fUsefInsetPen = 0x00000200;

    public static final int LineStyle__fUsefLine = 0x00001000;
    public static final int LineStyle__fLine = 0x10000000;

    public static final int LineStyle__fUsefLineFillShape = 0x00004000;
    public static final int LineStyle__fLineFillShape = 0x40000000;

    /**
     * fUsefLineOpaqueBackColor 0x00000040 pairs with fLineOpaqueBackColor 0x00400000 three lines
     * below, keeping the same 16-bit offset as every other pair.
     */
    public static final int LineStyle__fUsefLineOpaqueBackColor = 0x00000040;

    public static final int LineStyle__fUsefNoLineDrawDash = 0x00008000;
    public static final int LineStyle__fLineOpaqueBackColor = 0x00400000;

    /**
     * Another sign-bit constant, equal to Integer.MIN_VALUE when held in an int.
     */
    public static final int LineStyle__fNoLineDrawDash = 0x80000000;
    // Shape Flags
    public static final int Shape__fBackground = 0x80000000;
    public static final int Shape__fFlipVOverride = 0x02000000;
    public static final int Shape__fFlipHOverride = 0x01000000;
    public static final int Shape__fOleIcon = 0x04000000;
    public static final int Shape__fPolicyBarcode = 0x00800000;
    public static final int Shape__fPolicyLabel = 0x00400000;
    public static final int Shape__fPreferRelativeResize = 0x08000000;
    public static final int Shape__fInitiator = 0x20000000;
    public static final int Shape__fLockShapeType = 0x10000000;

    /**
     * Across all groups every value bit lies in the upper 16 bits and every use bit in the lower
     * 16. Masking with 0xFFFF0000 or 0x0000FFFF therefore separates the two sets.
     */
    public static final int Shape__fUsefBackground = 0x00008000;
    public static final int Shape__fUsefFlipVOverride = 0x00000200;
    public static final int Shape__fUsefFlipHOverride = 0x00000100;
    public static final int Shape__fUsefOleIcon = 0x00000400;
    public static final int Shape__fUsefPolicyBarcode = 0x00000080;
    public static final int Shape__fUsefPolicyLabel = 0x00000040;
    public static final int Shape__fUsefPreferRelativeResize = 0x00000800;
    public static final int Shape__fUsefInitiator = 0x00002000;
    public static final int Shape__fUsefLockShapeType = 0x00001000;

    // ProtectionBooleans
    // Protection bool
    public static final int Protection__fUsefLockAgainstGrouping = 0x00008000;
    /**
     * The protection use bits run from bit 15 down to bit 6 in declaration order.
     */
    public static final int Protection__fUsefLockAdjustHandles = 0x00004000;
    public static final int Protection__fUsefLockText = 0x00002000;
    public static final int Protection__fUsefLockVertices = 0x00001000;
    public static final int Protection__fUsefLockCropping = 0x00000800;
    public static final int Protection__fUsefLockAgainstSelect = 0x00000400;
    public static final int Protection__fUsefLockPosition = 0x00000200;
    public static final int Protection__fUsefLockAspectRatio = 0x00000100;
    public static final int Protection__fUsefLockRotation = 0x00000080;
    public static final int Protection__fUsefLockAgainstUngrouping = 0x00000040;

    /**
     * The protection value bits run from bit 31 down to bit 22 in the same order, each one the
     * matching use bit shifted left by 16. This first one is the sign bit and so is negative as an
     * int.
     */
    public static final int Protection__fLockAgainstGrouping = 0x80000000;
    public static final int Protection__fLockAdjustHandles = 0x40000000;
    public static final int Protection__fLockText = 0x20000000;
    public static final int Protection__fLockVertices = 0x10000000;
    public static final int Protection__fLockCropping = 0x08000000;
    public static final int Protection__fLockAgainstSelect = 0x04000000;
    public static final int Protection__fLockPosition = 0x02000000;
    public static final int Protection__fLockAspectRatio = 0x01000000;
    public static final int Protection__fLockRotation = 0x00800000;
    public static final int Protection__fLockAgainstUngrouping = 0x00400000;

    // Text
    public static final int Text__fUsefAutoTextMargin = 0x00001000;
    public static final int Text__fUsefFitShapeToText = 0x00004000;
    public static final int Text__fUsefSelectText = 0x00000800;

    /**
     * Each of these pairs with the use bit of the same name above: fSelectText with 0x00000800,
     * fAutoTextMargin with 0x00001000 and fFitShapeToText with 0x00004000.
     */
    public static final int Text__fSelectText = 0x08000000;
    public static final int Text__fAutoTextMargin = 0x10000000;
    public static final int Text__fFitShapeToText = 0x40000000;

    // Transform
    public static final int Transform__fUsefFlipV = 0x00004000;
    public static final int Transform__fUsefFlipH = 0x00008000;
    public static final int Transform__fFlipV = 0x40000000;
    /**
     * This is bit 31, so it is negative as an int. Both Transform value bits are their use bits
     * shifted left by 16: 0x4000 to 0x40000000 and 0x8000 to 0x80000000.
     */
    public static final int Transform__fFlipH = 0x80000000;

}
