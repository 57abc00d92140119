/*
 * Static helpers convert shape data between a legacy drawing form and the document model: fills,
 * border line types, gradient angles and stop lists, shape adjust values, grouping names and
 * picture bytes. All fields are constants and every method works from its arguments, so there is
 * no shared mutable state and no required call order. getAdjustMapForShape and
 * getAdjustMapFromShape form a pair. The first turns legacy values on a 21600 scale into named adj
 * values, mostly on a 100000 scale. The second maps them back, storing null where a result rounds
 * to the shape's default. The gradient mode helpers append stop positions and colors to a caller's
 * builder, and the DIB helpers add or strip a 14-byte bitmap file header around raw bitmap bytes.
 */
package com.lanrobex.office.wio.convert;

import com.lanrobex.office.compound.util.LittleEndianInputStream;
import com.lanrobex.office.drawing.oliveart.blip.OliveArtPicture;
import com.lanrobex.office.drawing.util.LittleEndian;
import com.lanrobex.office.wio.convert.doc.drawing.BrcType;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.color.ColorPropertyExt;
import com.lanrobex.office.wio.docmodel.color.filter.AlphaColorFilter;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty;
import com.lanrobex.office.wio.docmodel.geometry.LineDashProperty;
import com.lanrobex.office.wio.docmodel.geometry.LineProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.LineCompoundType;
import com.lanrobex.office.wio.docmodel.geometry.util.PathShadeType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeGroupingType;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.google.common.collect.ImmutableList;

/**
 * Every member is static, so the class only holds helpers; the abstract modifier keeps it from
 * being instantiated directly.
 */
public abstract class ShapeUtils {
    /**
     * 21600 is the same span that the adjust conversions below treat as the full legacy range, so
     * for example 5400 / 21600 is a quarter of the shape.
     */
    public static final int DEFAULT_HEIGHT = 21600;
    public static final int DEFAULT_LINEWIDTH = 9525;
    public static final int DEFAULT_OPACITY = 255;
    public static final int DEFAULT_WIDTH = 21600;
    public static final int MAX_POSITION = 65536;
    public static final int SHADE_FOCUS_VALUE = 100;

    /**
     * Combines an optional picture fill with an optional other fill. When both are present the
     * result is a GroupFill holding the picture fill first. When only one is present it is
     * returned unchanged, and when both are null the result is null, so callers must handle a
     * missing fill.
     */
    public static FillProperty getFill(FillProperty.BlipFill blipFill, FillProperty fill) {
        if (blipFill != null) {
            if (fill != null) {
                return new FillProperty.GroupFill(blipFill, fill);
            }
            return blipFill;
        }
        if (fill != null) {
            return fill;
        }
        return null;
    }

    /**
     * Returns <code>true</code> only when the offsets describe one of the four corners.
     */
    public static boolean needGradientCenter(FillProperty.PathGradientFill fill) {
        // Each test reads the four offsets as percentages on a 0..100000 scale. For example left
        // 0, top 0, right 100000 and bottom 100000 match this first corner and give true. The fill
        // must not be null, and any mix of offsets that matches none of the four corner patterns,
        // including all four at 50000, ends in false.
        if (fill.getLeftOffset().getPercentageRepresentValue() == 0
                && fill.getTopOffset().getPercentageRepresentValue() == 0
                && fill.getRightOffset().getPercentageRepresentValue() == 100000
                && fill.getBottomOffset().getPercentageRepresentValue() == 100000) {
            return true;
        }
        if (fill.getRightOffset().getPercentageRepresentValue() == 0
                && fill.getTopOffset().getPercentageRepresentValue() == 0
                && fill.getLeftOffset().getPercentageRepresentValue() == 100000
                && fill.getBottomOffset().getPercentageRepresentValue() == 100000) {
            return true;
        }
        if (fill.getBottomOffset().getPercentageRepresentValue() == 0
                && fill.getLeftOffset().getPercentageRepresentValue() == 0
                && fill.getTopOffset().getPercentageRepresentValue() == 100000
                && fill.getRightOffset().getPercentageRepresentValue() == 100000) {
            return true;
        }
        if (fill.getBottomOffset().getPercentageRepresentValue() == 0
                && fill.getRightOffset().getPercentageRepresentValue() == 0
                && fill.getTopOffset().getPercentageRepresentValue() == 100000
                && fill.getLeftOffset().getPercentageRepresentValue() == 100000) {
            return true;
        }
        if (fill.getLeftOffset().getPercentageRepresentValue() == 50000
                && fill.getTopOffset().getPercentageRepresentValue() == 50000
                && fill.getRightOffset().getPercentageRepresentValue() == 50000
                && fill.getBottomOffset().getPercentageRepresentValue() == 50000) {
            return false;
        }
        return false;
    }

    /**
     * Maps a line's dash style and compound type to a border type. A non-solid dash listed below
     * wins whatever the compound type is, so LARGE_DASH gives Dashed even for a double line. Only
     * a solid dash, or a dash not in the list, falls through to the compound type.
     */
    public static BrcType revertBrcType(LineProperty property) {
        LineDashProperty dash = property.getDash();
        // The compound type is optional; its wrapped value is cast to LineCompoundType, so it must
        // hold that enum or the cast throws ClassCastException.
        LineCompoundType compoundType = null;
        if (property.getCompoundType() != null) {
            compoundType = (LineCompoundType) property.getCompoundType().getValue();
        }
        // SYSTEM_DOT and DOT both give Dotted, and several dash styles share Dashed, DotDash or
        // DotDotDash, so the border type alone does not record which of them was used.
        if (!LineDashProperty.SOLID.equals(dash)) {
            if (LineDashProperty.SYSTEM_DASH.equals(dash)) {
                return BrcType.DashSmallGap;
            }
            if (LineDashProperty.SYSTEM_DOT.equals(dash)) {
                return BrcType.Dotted;
            }
            if (LineDashProperty.SYSTEM_DASH_DOT.equals(dash)) {
                return BrcType.DotDash;
            }
            if (LineDashProperty.SYSTEM_DASH_DOT_DOT.equals(dash)) {
                return BrcType.DotDotDash;
            }
            if (LineDashProperty.DOT.equals(dash)) {
                return BrcType.Dotted;
            }
            if (LineDashProperty.DASH.equals(dash)) {
                return BrcType.Dashed;
            }
            if (LineDashProperty.LARGE_DASH.equals(dash)) {
                return BrcType.Dashed;
            }
            if (LineDashProperty.DASH_DOT.equals(dash)) {
                return BrcType.DotDash;
            }
            if (LineDashProperty.LARGE_DASH_DOT.equals(dash)) {
                return BrcType.DotDash;
            }
            if (LineDashProperty.LARGE_DASH_DOT_DOT.equals(dash)) {
                return BrcType.DotDotDash;
            }
        }
        // With no compound type the result is None even for a solid dash, so a plain solid line
        // needs SINGLE_LINE set to come out as Single.
        if (compoundType == null) {
            return BrcType.None;
        }
        // Any compound type value not named in a case reaches the default and also maps to None.
        switch (compoundType) {
            case SINGLE_LINE:
                return BrcType.Single;
            case DOUBLE_LINES:
                return BrcType.Double;
            case THICK_THIN_LINES:
                return BrcType.ThickThinSmallGap;
            case THIN_THICK_LINES:
                return BrcType.ThinThickSmallGap;
            case THIN_THICK_THIN_LINES:
                return BrcType.ThinThickThinSmallGap;
            default:
                return BrcType.None;
        }
    }


    /**
     * Turns a gradient sweep angle into a fill angle in degrees. The four listed angles are set
     * directly and others go through a formula. A positive 30 gives 360 - 30 + 90 = 420, which
     * normalizes to 60, and a negative -60 gives 90 + (360 - 120) = 330.
     */
    protected static int dealFillAngle(int sweepAngle) {
        int dw = 0;
        switch (sweepAngle) {
            case 0:
                dw = 90;
                break;
            case -90:
                dw = 0;
                break;
            case -45:
                dw = 315;
                break;
            case -135:
                dw = 45;
                break;
            default:
                // Zero is taken by case 0 above, so at this point sweepAngle >= 0 means strictly
                // positive input.
                if (sweepAngle >= 0) {
                    dw = (int) (360 - sweepAngle + 90);
                } else {
                    dw = 90 + (360 - (sweepAngle + 180));
                }
        }
        // The formulas can reach beyond 360, so normalizeAngle folds the result back into range;
        // dw is already a whole number, so the cast back to int loses nothing.
        return (int) normalizeAngle(dw);
    }

    /**
     * Maps a fill angle back to a sweep angle: 90 gives 0, 0 gives -90, 45 gives -135 and 315
     * gives -45. Otherwise a value strictly between 0 and 90 becomes 90 - value (60 gives 30), and
     * a value above 90 becomes 450 - value (120 gives 330). A negative value is returned
     * unchanged, and the value written to sweepAngle is what the method returns.
     */
    public static int revertFillAngle(int sweepAngle) {
        int dw = 0;
        switch (sweepAngle) {
            case 90:
                sweepAngle = dw = 0;
                break;
            case 0:
                sweepAngle = dw = -90;
                break;
            case 45:
                sweepAngle = dw = -135;
                break;
            case 315:
                sweepAngle = dw = -45;
                break;
            default:
                // This test is true for negatives and for values of 90 or more; only values above
                // 90 are rewritten inside it, so negatives pass through untouched.
                if (sweepAngle <= 0 || sweepAngle >= 90) {
                    if (sweepAngle > 90) {
                        sweepAngle = dw = 360 - sweepAngle + 90;
                    }
                } else {
                    sweepAngle = dw = 90 - sweepAngle;
                }
        }
        return sweepAngle;

    }


    /**
     * Folds an angle into the range from 0 to 360. For example -30 becomes 30, stays 30 after %
     * 360, and then becomes 360 - 30 = 330, while 725 becomes 725 % 360 = 5. Values already in [0,
     * 360) come back unchanged.
     */
    protected static double normalizeAngle(double angle) {
        double rotation;
        rotation = angle;
        if (rotation < 0) {
            rotation = -rotation;
            rotation %= 360.0;
            rotation = 360.0 - rotation;
        } else if (rotation >= 360.0) {
            rotation %= 360.0;
        }
        return rotation;
    }

    /**
     * Each named grouping constant maps to its own StringValue, and Nil or any other constant maps
     * to Nil's string. A null argument makes the switch throw NullPointerException, as Java does
     * when it switches on a null enum.
     */
    public static String shapeGroupingTypeString(ShapeGroupingType shapeGrouping) {
        String groupStr = null;
        switch (shapeGrouping) {
            case Radial:
                groupStr = ShapeGroupingType.Radial.StringValue();
                break;
            case Stacked:
                groupStr = ShapeGroupingType.Stacked.StringValue();
                break;
            case Cycle:
                groupStr = ShapeGroupingType.Cycle.StringValue();
                break;
            case Venn:
                groupStr = ShapeGroupingType.Venn.StringValue();
                break;
            case Canvas:
                groupStr = ShapeGroupingType.Canvas.StringValue();
                break;
            case Bullseye:
                groupStr = ShapeGroupingType.Bullseye.StringValue();
                break;
            case Nil:
            default:
                groupStr = ShapeGroupingType.Nil.StringValue();
                break;
        }
        return groupStr;
    }

    /**
     * Same mapping as shapeGroupingTypeString but to IntValue. Nil or any other constant gives
     * Nil's number, and a null argument throws NullPointerException from the switch.
     */
    public static int shapeGroupingTypeInt(ShapeGroupingType shapeGrouping) {
        int type = 0;
        switch (shapeGrouping) {
            case Radial:
                type = ShapeGroupingType.Radial.IntValue();
                break;
            case Stacked:
                type = ShapeGroupingType.Stacked.IntValue();
                break;
            case Cycle:
                type = ShapeGroupingType.Cycle.IntValue();
                break;
            case Venn:
                type = ShapeGroupingType.Venn.IntValue();
                break;
            case Canvas:
                type = ShapeGroupingType.Canvas.IntValue();
                break;
            case Bullseye:
                type = ShapeGroupingType.Bullseye.IntValue();
                break;
            case Nil:
            default:
                type = ShapeGroupingType.Nil.IntValue();
                break;
        }
        return type;
    }

    /**
     * Inverse of shapeGroupingTypeString. The input is lower-cased first and compared in turn with
     * each constant's StringValue, so a match is only possible when that StringValue is itself
     * lower-case. A string that matches none gives Nil, and a null string throws
     * NullPointerException at toLowerCase.
     */
    public static ShapeGroupingType getShapeGroupingType(String groupType) {
        ShapeGroupingType shapeGrouping = ShapeGroupingType.Nil;
        String strLow = groupType.toLowerCase();
        if (ShapeGroupingType.Radial.StringValue().equals(strLow)) {
            shapeGrouping = ShapeGroupingType.Radial;
        } else if (ShapeGroupingType.Stacked.StringValue().equals(strLow)) {
            shapeGrouping = ShapeGroupingType.Stacked;
        } else if (ShapeGroupingType.Cycle.StringValue().equals(strLow)) {
            shapeGrouping = ShapeGroupingType.Cycle;
        } else if (ShapeGroupingType.Venn.StringValue().equals(strLow)) {
            shapeGrouping = ShapeGroupingType.Venn;
        } else if (ShapeGroupingType.Canvas.StringValue().equals(strLow)) {
            shapeGrouping = ShapeGroupingType.Canvas;
        } else if (ShapeGroupingType.Bullseye.StringValue().equals(strLow)) {
            shapeGrouping = ShapeGroupingType.Bullseye;
        }
        return shapeGrouping;
    }

    /**
     * Inverse of shapeGroupingTypeInt: the first constant whose IntValue equals type wins, and an
     * unmatched number gives Nil.
     */
    public static ShapeGroupingType getShapeGroupingType(int type) {
        ShapeGroupingType shapeGrouping = ShapeGroupingType.Nil;
        if (ShapeGroupingType.Radial.IntValue() == type) {
            shapeGrouping = ShapeGroupingType.Radial;
        } else if (ShapeGroupingType.Stacked.IntValue() == type) {
            shapeGrouping = ShapeGroupingType.Stacked;
        } else if (ShapeGroupingType.Cycle.IntValue() == type) {
            shapeGrouping = ShapeGroupingType.Cycle;
        } else if (ShapeGroupingType.Venn.IntValue() == type) {
            shapeGrouping = ShapeGroupingType.Venn;
        } else if (ShapeGroupingType.Canvas.IntValue() == type) {
            shapeGrouping = ShapeGroupingType.Canvas;
        } else if (ShapeGroupingType.Bullseye.IntValue() == type) {
            shapeGrouping = ShapeGroupingType.Bullseye;
        }
        return shapeGrouping;
    }

    /**
     * Ordinals follow declaration order, so reordering or inserting constants changes ordinal()
     * and the order of values() for any code that relies on them.
     */
    public enum LOCKNAME {
        noAdjustHandles,  // 调整控制点
        noChangeArrowheads, // 改变箭头
        noChangeAspect, // 调整比例
        noChangeShapeType, // 改变形状类型
        noEditPoints, // 编辑节点
        noGroup, // 集合
        noUnGroup, // 取消集合
        noMove, // 移动
        noRotation, // 旋转
        noSelection, // 被选择
        noCrop, // 裁剪
        noTextEdit, // 编辑文本
        noResize
        // 改变尺寸
    }

    /**
     * Fills the first 16 bytes of the caller's array with random values and then sets fixed bits
     * in bytes 6 and 8 in place, giving the layout of a version 4 UUID. The array must have at
     * least 16 elements, or the loop throws ArrayIndexOutOfBoundsException. Bytes after index 15
     * are left as they were.
     */
    public static void generateUID(byte[] bytes) {
        Random r = new Random();

        for (int i = 0; i < 16; i++) {
            bytes[i] = (byte) r.nextInt(256);

        }
        // version 4 and variant bits
        bytes[6] &= 0x0f;
        // After the mask and the OR, byte 6 has 0x4 in its high nibble, so 0xA7 becomes 0x07 and
        // then 0x47. Byte 8 keeps its low six bits and gets the top bits 10, so 0xFF becomes 0x3F
        // and then 0xBF.
        bytes[6] |= 0x40;
        bytes[8] &= 0x3f;
        bytes[8] |= 0x80;
    }

    /**
     * 镜像 (180°旋转) two colors,关于点对称
     */
    public static void fourthMode_OneOrTwo(ColorPropertyExt stopColor1, ColorPropertyExt stopColor2,
                                           FillProperty.GradientFill.Builder builder) {
        // Produces three stops: color 2 at 0, color 1 at 50000 and color 2 again at 100000, on the
        // 0..100000 position scale used by all the mode helpers here. Colors and positions are
        // added as two separate lists in matching order.
        builder.addStopColor(stopColor2);
        builder.addStopColor(stopColor1);
        builder.addStopColor(stopColor2);
        builder.addStopPosition(0);
        builder.addStopPosition(50000);
        builder.addStopPosition(100000);
    }

    /**
     * 线性(线性倾斜)left to right
     */

    public static void firstMode_OneOrTwo(ColorPropertyExt stopColor1, ColorPropertyExt stopColor2,
                                          FillProperty.GradientFill.Builder builder) {
        // Two stops: color 1 at position 0 and color 2 at 100000.
        builder.addStopColor(stopColor1);
        builder.addStopColor(stopColor2);
        builder.addStopPosition(0);
        builder.addStopPosition(100000);
    }

    /**
     * 线性向对角(线性倾斜)right to left
     */

    public static void secondMode_OneOrTwo(ColorPropertyExt stopColor1, ColorPropertyExt stopColor2,
                                           FillProperty.GradientFill.Builder builder) {
        // Same two positions as firstMode_OneOrTwo but with the colors swapped, so color 2 starts
        // at 0 and color 1 ends at 100000.
        builder.addStopColor(stopColor2);
        builder.addStopColor(stopColor1);
        builder.addStopPosition(0);
        builder.addStopPosition(100000);
    }

    /**
     * 线性(线性倾斜),三颜色,色彩按逆序增加，一半时最多 two colors
     */
    public static void thirdMode_OneOrTwo(ColorPropertyExt stopColor1, ColorPropertyExt stopColor2,
                                          FillProperty.GradientFill.Builder builder) {
        // Three stops: color 1 at both ends, 0 and 100000, and color 2 in the middle at 50000.
        // This is the reverse arrangement of fourthMode_OneOrTwo.
        builder.addStopColor(stopColor1);
        builder.addStopColor(stopColor2);
        builder.addStopColor(stopColor1);
        builder.addStopPosition(0);
        builder.addStopPosition(50000);
        builder.addStopPosition(100000);
    }

    /**
     * Reverses a multi-stop gradient. Each offset on the 0..100000 scale becomes 100000 - offset,
     * so offsets 0, 40000 and 100000 turn into positions 100000, 60000 and 0, while colors are
     * added in their given order. offsets must have at least as many entries as colors, because
     * the color loop reads offsets.get(i) for each color.
     */
    public static void secondMode(List<Integer> colors, double alpha1, double alpha2, List<Float> offsets,
                                  FillProperty.GradientFill.Builder builder) {
        int i = 0;
        for (i = 0; i < offsets.size(); i++) {
            float p = 100000 - offsets.get(i);
            builder.addStopPosition(p);
        }

        for (i = 0; i < colors.size(); i++) {
            // Alpha is interpolated along the original offset, not the flipped position: offset 0
            // gives alpha2 and offset 100000 gives alpha1. With alpha1 255 and alpha2 0, offset
            // 40000 gives round(0 + 255 * 0.4) = 102.
            int alpha = (int) Math
                    .round((alpha2 - (alpha2 - alpha1) * offsets.get(i) / 100000));
            builder.addStopColor(ColorPropertyExt.formRGBBase(colors.get(i),
                    ImmutableList.of(new AlphaColorFilter(alpha))));
        }
    }

    /**
     * 三颜色（非均匀变换），镜像对称
     */
    public static void fourthMode(List<Integer> colors, double alpha1, double alpha2, List<Float> offsets,
                                  FillProperty.GradientFill.Builder builder) {
        // Builds a mirrored gradient from two passes over the same colors. The first pass maps
        // each offset to (100000 - offset) / 2, so 0 and 100000 become 50000 and 0. The second
        // maps it to 100000 - (100000 - offset) / 2, giving 50000 and 100000. For colors c0 and c1
        // the result is positions 50000, 0, 50000 and 100000 with colors c0, c1, c0 and c1, so c0
        // sits at the center and c1 at both edges.
        int i = 0;
        for (i = 0; i < offsets.size(); i++) {
            float p = (100000 - offsets.get(i)) / 2;
            builder.addStopPosition(p);
        }
        for (i = 0; i < colors.size(); i++) {
            int alpha = (int) Math
                    .round((alpha2 - (alpha2 - alpha1) * offsets.get(i) / 100000));
            builder.addStopColor(ColorPropertyExt.formRGBBase(colors.get(i),
                    ImmutableList.of(new AlphaColorFilter(alpha))));
        }

        // The second pass computes the same alpha per color as the first, so each mirrored stop
        // has the same transparency as its partner; offsets must again be at least as long as
        // colors.
        for (i = 0; i < offsets.size(); i++) {
            float p = 100000 - (100000 - offsets.get(i)) / 2;
            builder.addStopPosition(p);
        }
        for (i = 0; i < colors.size(); i++) {
            int alpha = (int) Math
                    .round((alpha2 - (alpha2 - alpha1) * offsets.get(i) / 100000));
            builder.addStopColor(ColorPropertyExt.formRGBBase(colors.get(i),
                    ImmutableList.of(new AlphaColorFilter(alpha))));
        }

    }

    /**
     * 线性(倾斜)left to right，多颜色
     */

    public static void firstMode(List<Integer> colors, double alpha1, double alpha2, List<Float> offsets,
                                 FillProperty.GradientFill.Builder builer) {
        // Offsets are used unchanged as positions, for example 0, 50000 and 100000. Each color
        // gets the alpha interpolated from its own offset, as in secondMode, so offsets must be at
        // least as long as colors.
        int i = 0;
        for (i = 0; i < offsets.size(); i++) {
            builer.addStopPosition(offsets.get(i).floatValue());
        }
        for (i = 0; i < colors.size(); i++) {
            int alpha = (int) Math
                    .round((alpha2 - (alpha2 - alpha1) * offsets.get(i) / 100000));

            builer.addStopColor(ColorPropertyExt.formRGBBase(colors.get(i),
                    ImmutableList.of(new AlphaColorFilter(alpha))));
        }
    }

    /**
     * 三颜色（非均匀变换），翻转对称
     */
    public static void thirdMode(List<Integer> colors, double alpha1, double alpha2, List<Float> offsets,
                                 FillProperty.GradientFill.Builder builder) {
        // Folds the gradient toward both edges. The first pass halves each offset, so 0 and 100000
        // give 0 and 50000, and the second pass uses 100000 - offset / 2, giving 100000 and 50000.
        // For colors c0 and c1 the stops are positions 0, 50000, 100000 and 50000 with colors c0,
        // c1, c0 and c1, so c0 sits at both edges and c1 at the center.
        int i = 0;
        for (i = 0; i < offsets.size(); i++) {
            float p = offsets.get(i) / 2;
            builder.addStopPosition(p);
        }
        for (i = 0; i < colors.size(); i++) {
            int alpha = (int) Math
                    .round((alpha2 - (alpha2 - alpha1) * offsets.get(i) / 100000));

            builder.addStopColor(ColorPropertyExt.formRGBBase(colors.get(i),
                    ImmutableList.of(new AlphaColorFilter(alpha))));
        }

        for (i = 0; i < offsets.size(); i++) {
            float p = 100000 - offsets.get(i) / 2;
            builder.addStopPosition(p);
        }
        for (i = 0; i < colors.size(); i++) {
            int alpha = (int) Math
                    .round((alpha2 - (alpha2 - alpha1) * offsets.get(i) / 100000));
            builder.addStopColor(ColorPropertyExt.formRGBBase(colors.get(i),
                    ImmutableList.of(new AlphaColorFilter(alpha))));
        }

    }

    /**
     * Converts legacy (21600-based) shape adjust values into DrawingML adjust values.
     */
    public static Map<String, Double> getAdjustMapForShape(String prst, List<Double> avList, WidthProperty wp,
                                                           WidthProperty hp) {
        Double a1;
        Double a2;
        Double a3;
        Double a4;
        Double a5;
        Double a6;
        Double a7;
        Double a8;
        // avList must have at least eight entries, since indexes 0 to 7 are read unconditionally.
        // A null entry means the legacy value was not set, and each branch below then substitutes
        // that shape's default.
        a1 = avList.get(0);

        a2 = avList.get(1);

        a3 = avList.get(2);

        a4 = avList.get(3);

        a5 = avList.get(4);

        a6 = avList.get(5);

        a7 = avList.get(6);

        a8 = avList.get(7);


        // The keys written depend on the branch: most shapes get adj1, adj2 and so on, while
        // shapes with a single handle get the key adj.
        Map<String, Double> map = new HashMap<>();

        // cx and cy are the width and height read with getValue(2), and min is the smaller of the
        // two. Lengths are scaled by cx / min or cy / min, so for a square every such factor below
        // is 1.
        double cx = wp.getValue(2);
        double cy = hp.getValue(2);
        double min = Math.min(cx, cy);
        if ("CurvedRightArrow".equals(prst)) {
            double a1Temp = (a1 == null) ? 12960.0 : a1;
            double a2Temp = (a2 == null) ? 19440.0 : a2;
            double a3Temp = (a3 == null) ? 14400.0 : a3;
            double adj2;
            // Worked defaults for a square: adj2 = (21600 - 12960) * 100000 / 21600 = 40000 and
            // adj3 = 7200 * 100000 / 21600 = 33333.3. adj1 = 6480 * 200000 / 21600 - 40000 = 60000
            // - 40000 = 20000, so adj2 has to be computed before adj1.
            adj2 = (21600d - a1Temp) * 100000d * cy / (min * 21600d);
            map.put("adj2", adj2);
            double adj3;
            adj3 = (21600d - a3Temp) * 100000d * cx / 21600d / min;
            map.put("adj3", adj3);
            double adj1;
            adj1 = (a2Temp - a1Temp) * 200000d * cy / 21600d / min - adj2;
            map.put("adj1", adj1);

        } else if ("CurvedLeftArrow".equals(prst)) {
            double a1Temp = (a1 == null) ? 12960.0 : a1;
            double a2Temp = (a2 == null) ? 19440.0 : a2;
            double a3Temp = (a3 == null) ? 7200.0 : a3;
            double adj2;
            adj2 = (21600d - a1Temp) * 100000d * cy / (min * 21600d);
            map.put("adj2", adj2);
            double adj3;
            // Unlike the right arrow, adj3 here grows with a3 instead of with 21600 - a3, so the
            // default 7200 also gives 33333.3 on a square.
            adj3 = a3Temp * 100000d * cx / 21600d / min;
            map.put("adj3", adj3);
            double adj1;
            adj1 = (a2Temp - a1Temp) * 200000d * cy / 21600d / min - adj2;
            map.put("adj1", adj1);

        } else if ("CurvedUpArrow".equals(prst)) {
            double a1Temp = (a1 == null) ? 12960.0 : a1;
            double a2Temp = (a2 == null) ? 19440.0 : a2;
            double a3Temp = (a3 == null) ? 7200.0 : a3;
            double adj2;
            // The vertical curved arrows swap the roles of cx and cy: adj1 and adj2 scale by cx /
            // min and adj3 by cy / min.
            adj2 = (21600d - a1Temp) * 100000d * cx / (min * 21600d);
            map.put("adj2", adj2);
            double adj3;
            adj3 = a3Temp * 100000d * cy / 21600d / min;
            map.put("adj3", adj3);
            double adj1;
            adj1 = (a2Temp - a1Temp) * 200000d * cx / 21600d / min - adj2;
            map.put("adj1", adj1);

        } else if ("CurvedDownArrow".equals(prst)) {
            double a1Temp = (a1 == null) ? 12960.0 : a1;
            double a2Temp = (a2 == null) ? 19440.0 : a2;
            double a3Temp = (a3 == null) ? 14400.0 : a3;
            double adj2;
            adj2 = (21600d - a1Temp) * 100000d * cx / (min * 21600d);
            map.put("adj2", adj2);
            double adj3;
            adj3 = (21600d - a3Temp) * 100000d * cy / 21600d / min;
            map.put("adj3", adj3);
            double adj1;
            adj1 = (a2Temp - a1Temp) * 200000d * cx / 21600d / min - adj2;
            map.put("adj1", adj1);

        } else if ("EllipseRibbon2".equals(prst)) {
            // The ribbon branches use fixed linear fits instead of a plain scale. With the
            // defaults, adj1 = 16200 * -4.62956 + 99999.37, about 25000.5; adj2 = 100000 - 5400 *
            // 100000 / 10800 = 50000; adj3 = 2700 * 4.62949 + 1.37, about 12501.0.
            // getAdjustMapFromShape inverts these exact constants, so the two methods must change
            // together.
            double a1Temp = (a1 == null) ? 5400.0 : a1;
            double a2Temp = (a2 == null) ? 16200.0 : a2;
            double a3Temp = (a3 == null) ? 2700.0 : a3;
            double adj2 = 100000d - a1Temp * 100000d / 10800d;
            double adj3 = a3Temp * 4.6294884653961885 + 1.3701103309940663;
            map.put("adj1", a2Temp * -4.6295570364562915 + 99999.37044296354);
            map.put("adj2", adj2);
            map.put("adj3", adj3);
        } else if ("EllipseRibbon".equals(prst)) {
            double a1Temp = (a1 == null) ? 5400.0 : a1;
            double a2Temp = (a2 == null) ? 5400.0 : a2;
            double a3Temp = (a3 == null) ? 18900.0 : a3;
            double adj2 = 100000d - a1Temp * 100000d / 10800d;
            // Here a2 is a plain 21600-to-100000 scale (the default 5400 gives 25000), while a3
            // uses a descending fit: the default 18900 gives about 12499.3.
            double adj3 = a3Temp * -4.629817444219067 + 100002.8742393509;
            map.put("adj1", a2Temp * 100000d / 21600d);
            map.put("adj2", adj2);
            map.put("adj3", adj3);
        } else if ("Ribbon2".equals(prst) || "Ribbon".equals(prst)) {
            double a1Temp = (a1 == null) ? 5400.0 : a1;
            double a2Temp;
            if ("Ribbon2".equals(prst)) {
                a2Temp = (a2 == null) ? 18900.0 : a2;
            } else {
                a2Temp = (a2 == null) ? 2700.0 : a2;
            }

            double adj1;
            // Ribbon scales a2 directly and Ribbon2 measures it from the other end, so their
            // defaults 2700 and 18900 both give adj1 = 12500. adj2 from the default a1 of 5400 is
            // 100000 - 50000 = 50000.
            if ("Ribbon".equals(prst)) {
                adj1 = a2Temp * 100000d / 21600d;
            } else {
                adj1 = 100000d - a2Temp * 100000d / 21600d;
            }
            double adj2 = 100000d - a1Temp * 100000d / 10800d;
            // zero is written as a tiny non-zero value
            map.put("adj1", adj1 == 0 ? 1e-8d : adj1);
            map.put("adj2", adj2 != 0 ? adj2 : 1e-8d);
        } else if ("Wave".equals(prst) || "DoubleWave".equals(prst)) {
            double a1Temp;
            if ("Wave".equals(prst)) {
                a1Temp = (a1 == null) ? 2809.0 : a1;
            } else {
                a1Temp = (a1 == null) ? 1404.0 : a1;
            }
            double a2Temp = (a2 == null) ? 10800.0 : a2;

            // adj1 scales a1: the Wave default 2809 gives about 13004.6 and the DoubleWave default
            // 1404 gives exactly 6500. adj2 is shifted to center on zero, so the default a2 of
            // 10800 gives 50000 - 50000 = 0.
            double temp1 = a2Temp * 100000d / 21600d - 50000d;
            map.put("adj1", a1Temp * 100000d / 21600d);
            map.put("adj2", temp1);
        } else if ("BorderCallout1".equals(prst) || "AccentCallout1".equals(prst) || "Callout1".equals(prst) || "AccentBorderCallout1".equals(prst)) {
            double a1Temp;
            if ("Callout1".equals(prst)) {
                // Callout1 and the other three variants use defaults of opposite sign for a1, 8280
                // and -8280.
                a1Temp = (a1 == null) ? 8280.0 : a1;
            } else {
                a1Temp = (a1 == null) ? -8280.0 : a1;
            }
            double a2Temp = (a2 == null) ? 24300.0 : a2;
            double a3Temp = (a3 == null) ? -1800.0 : a3;
            double a4Temp = (a4 == null) ? 4050.0 : a4;
            // Legacy values are written in reverse order, a1 to adj4 down to a4 to adj1, each
            // scaled by 100000 / 21600. With the defaults, a4 4050 gives adj1 18750, a3 -1800
            // gives adj2 about -8333.3 and a2 24300 gives adj3 112500.
            map.put("adj4", a1Temp * 100000d / 21600d);
            map.put("adj3", a2Temp * 100000d / 21600d);
            map.put("adj2", a3Temp * 100000d / 21600d);
            map.put("adj1", a4Temp * 100000d / 21600d);
        } else if ("BorderCallout2".equals(prst) || "AccentCallout2".equals(prst) || "Callout2".equals(prst) || "AccentBorderCallout2".equals(prst)) {
            double a1Temp = (a1 == null) ? -10800.0 : a1;
            double a2Temp = (a2 == null) ? 24300.0 : a2;
            double a3Temp = (a3 == null) ? -3600.0 : a3;
            double a4Temp = (a4 == null) ? 4050.0 : a4;
            double a5Temp = (a5 == null) ? -1800.0 : a5;
            double a6Temp = (a6 == null) ? 4050.0 : a6;


            // Same reversed ordering over six values: a1 lands in adj6 and a6 in adj1, so for
            // example a2's default of 24300 becomes adj5 = 112500.
            map.put("adj6", a1Temp * 100000d / 21600d);
            map.put("adj5", a2Temp * 100000d / 21600d);
            map.put("adj4", a3Temp * 100000d / 21600d);
            map.put("adj3", a4Temp * 100000d / 21600d);
            map.put("adj2", a5Temp * 100000d / 21600d);
            map.put("adj1", a6Temp * 100000d / 21600d);
        } else if ("BorderCallout3".equals(prst) || "AccentCallout3".equals(prst) || "Callout3".equals(prst) || "AccentBorderCallout3".equals(prst)) {
            // The defaults here are already on the 100000 scale. They equal legacy 23400, 24400,
            // 25200, 21600, 25200, 4050, 23400 and 4050 multiplied by 100000 / 21600, so for
            // example 23400 gives 108333.3. The values are then stored in reverse order, a1 under
            // adj8 down to a8 under adj1.
            double a1Temp = (a1 != null) ? a1 / 21600d * 100000d : 108333.33333333333;
            double a2Temp = (a2 != null) ? a2 * 100000d / 21600d : 112962.96296296295;
            double a3Temp = (a3 != null) ? a3 / 21600d * 100000d : 116666.66666666667;
            double a4Temp = (a4 != null) ? a4 * 100000d / 21600d : 100000d;
            double a5Temp = (a5 != null) ? a5 / 21600d * 100000d : 116666.66666666667;
            double a6Temp = (a6 != null) ? a6 * 100000d / 21600d : 18750d;
            double a7Temp = (a7 != null) ? a7 / 21600d * 100000d : 108333.33333333333;
            double a8Temp = (a8 != null) ? a8 * 100000d / 21600d : 18750d;

            map.put("adj8", a1Temp);
            map.put("adj7", a2Temp);
            map.put("adj6", a3Temp);
            map.put("adj5", a4Temp);
            map.put("adj4", a5Temp);
            map.put("adj3", a6Temp);
            map.put("adj2", a7Temp);
            map.put("adj1", a8Temp);
        } else if ("LeftArrow".equals(prst)) {
            double a1Temp = (a1 == null) ? 5400.0 : a1;
            double a2Temp = (a2 == null) ? 5400.0 : a2;
            // adj1 comes from a2 on a half-height scale: the default 5400 gives 100000 - 5400 *
            // 200000 / 21600 = 50000. adj2 comes from a1 and is stretched by cx / cy only when the
            // shape is at least as wide as it is tall. A square with the default 5400 gets 25000,
            // and a shape twice as wide gets 50000.
            double temp1 = 100000d - a2Temp * 200000d / 21600d;
            double temp2;
            if (cx >= cy) {
                temp2 = cx * 100000d * a1Temp / (cy * 21600d);
            } else {
                temp2 = a1Temp * 100000d / 21600d;
            }
            map.put("adj1", temp1);
            map.put("adj2", temp2);
        } else if ("RightArrow".equals(prst)) {
            double a1Temp = (a1 == null) ? 16200.0 : a1;
            double a2Temp = (a2 == null) ? 5400.0 : a2;
            double temp2 = 100000d - a2Temp * 200000d / 21600d;
            double temp1;
            if (cx >= cy) {
                // The head length is measured from the right edge, so the default a1 of 16200
                // gives (1 - 0.75) * 100000 = 25000, again multiplied by cx / cy when the shape is
                // wide. adj1 receives temp2 and adj2 receives temp1.
                temp1 = (1 - a1Temp / 21600d) * 100000d * cx / cy;
            } else {
                temp1 = (1 - a1Temp / 21600d) * 100000d;
            }
            map.put("adj1", temp2);
            map.put("adj2", temp1);
        } else if ("UpArrow".equals(prst)) {
            double a1Temp = (a1 == null) ? 5400.0 : a1;
            double a2Temp = (a2 == null) ? 5400.0 : a2;

            // The vertical arrows scale by cy / min in every case, not only when tall. The default
            // a1 of 5400 gives 25000 on a square and 50000 on a shape twice as tall. adj1 uses the
            // same half-width formula as the horizontal arrows.
            double temp1 = cy * 100000d * a1Temp / (min * 21600d);
            map.put("adj1", 100000d - a2Temp * 200000d / 21600d);
            map.put("adj2", temp1);
        } else if ("DownArrow".equals(prst)) {
            double a1Temp = (a1 == null) ? 16200.0 : a1;
            double a2Temp = (a2 == null) ? 5400.0 : a2;
            // Measured from the bottom: the default a1 of 16200 gives (1 - 0.75) * 100000 = 25000
            // on a square.
            double temp1 = cy * 100000d * (1 - a1Temp / 21600d) / min;
            map.put("adj1", 100000d - a2Temp * 200000d / 21600d);
            map.put("adj2", temp1);
        } else if ("LeftRightArrow".equals(prst)) {
            double a1Temp = (a1 == null) ? 4320.0 : a1;
            double a2Temp = (a2 == null) ? 5400.0 : a2;
            double temp2 = cx * 100000d * a1Temp / 21600d / min;
            // For this shape a2 uses a 10800 half scale (the default 5400 gives 50000), and a1 is
            // scaled by cx / min (the default 4320 gives 20000 on a square).
            map.put("adj1", (1 - a2Temp / 10800d) * 100000d);
            map.put("adj2", temp2);
        } else if ("UpDownArrow".equals(prst)) {
            double a1Temp = (a1 == null) ? 5400.0 : a1;
            double a2Temp = (a2 == null) ? 4320.0 : a2;
            // Mirror of LeftRightArrow with the roles of a1 and a2 exchanged: a1 feeds adj1 on the
            // 10800 scale, and a2 feeds adj2 scaled by cy / min.
            double temp2 = cy * 100000d * a2Temp / (min * 21600d);
            map.put("adj1", (1 - a1Temp / 10800d) * 100000d);
            map.put("adj2", temp2);
        } else if ("StripedRightArrow".equals(prst) || "NotchedRightArrow".equals(prst)) {
            double a1Temp = (a1 == null) ? 16200.0 : a1;
            double a2Temp = (a2 == null) ? 5400.0 : a2;
            double temp1 = 100000d - a2Temp * 200000d / 21600d;
            // Both shapes use the same pair of formulas. adj1 comes from a2 as in RightArrow, and
            // adj2 comes from a1 measured from the right edge and scaled by cx / min, so the
            // default 16200 gives 25000 on a square.
            double temp2 = (1 - a1Temp / 21600d) * 100000d * cx / min;
            if ("StripedRightArrow".equals(prst)) {
                map.put("adj1", temp1);
                map.put("adj2", temp2);
            } else if ("NotchedRightArrow".equals(prst)) {
                map.put("adj1", temp1);
                map.put("adj2", temp2);
            }
        } else if ("HomePlate".equals(prst) || "Chevron".equals(prst)) {
            double a1Temp = (a1 == null) ? 16200.0 : a1;
            // These single-handle shapes write the key adj. The default 16200 gives 25000 on a
            // square and 50000 on a shape twice as wide.
            double temp1 = (1 - a1Temp / 21600d) * 100000d * cx / min;
            if ("HomePlate".equals(prst)) {
                map.put("adj", temp1);
            } else if ("Chevron".equals(prst)) {
                map.put("adj", temp1);
            }
        } else if ("RightArrowCallout".equals(prst) || "LeftArrowCallout".equals(prst)
                || "UpArrowCallout".equals(prst) || "DownArrowCallout".equals(prst)) {
            double a1Temp;
            double a2Temp;
            double a3Temp;
            double a4Temp;
            // Right and Down share one set of defaults and Left and Up another. The formulas below
            // measure from the opposite edge for Left and Up, so both sets give matching
            // percentages: a1 of 14400 and a1 of 7200 each become adj4 = 66666.7.
            if ("RightArrowCallout".equals(prst) || "DownArrowCallout".equals(prst)) {
                a1Temp = (a1 == null) ? 14400.0 : a1;
                a2Temp = (a2 == null) ? 5400.0 : a2;
                a3Temp = (a3 == null) ? 18000.0 : a3;
                a4Temp = (a4 == null) ? 8100.0 : a4;
            } else if ("LeftArrowCallout".equals(prst) || "UpArrowCallout".equals(prst)) {
                a1Temp = (a1 == null) ? 7200.0 : a1;
                a2Temp = (a2 == null) ? 5400.0 : a2;
                a3Temp = (a3 == null) ? 3600.0 : a3;
                a4Temp = (a4 == null) ? 8100.0 : a4;
            } else {
                a1Temp = 0;
                a2Temp = 0;
                a3Temp = 0;
                a4Temp = 0;
            }
            double temp1;
            if ("RightArrowCallout".equals(prst) || "DownArrowCallout".equals(prst)) {
                temp1 = a1Temp * 100000d / 21600d;
            } else if ("LeftArrowCallout".equals(prst) || "UpArrowCallout".equals(prst)) {
                temp1 = (100000d - a1Temp * 100000d / 21600d);
            } else {
                temp1 = 0;
            }

            double temp2;
            if ("RightArrowCallout".equals(prst)
                    || "LeftArrowCallout".equals(prst)) {
                // adj1 comes from a4 on the 10800 scale, stretched by the side across the arrow,
                // so the default 8100 gives 100000 - 75000 = 25000 on a square.
                temp2 = (100000d - a4Temp * 100000d / 10800d) * cy / min;
            } else if ("UpArrowCallout".equals(prst) || "DownArrowCallout".equals(prst)) {
                temp2 = (100000d - a4Temp * 100000d / 10800d) * cx / min;
            } else {
                temp2 = 0;
            }

            double temp3;
            if ("RightArrowCallout".equals(prst) || "LeftArrowCallout".equals(prst)) {
                // adj2 comes from a2 on a 50000 range: the default 5400 gives 50000 - 25000 =
                // 25000 on a square.
                temp3 = (50000d - a2Temp * 50000d / 10800d) * cy / min;
            } else if ("UpArrowCallout".equals(prst) || "DownArrowCallout".equals(prst)) {
                temp3 = (50000d - a2Temp * 50000d / 10800d) * cx / min;
            } else {
                temp3 = 0;
            }
            // adj3 comes from a3 along the arrow's axis. Right's default 18000 gives (100000 -
            // 83333.3) * cx / min, about 16666.7 on a square, and Left's 3600 gives 3600 * 100000
            // / 21600, also about 16666.7.
            double temp4 = 0;
            if ("RightArrowCallout".equals(prst)) {
                temp4 = (100000d - a3Temp * 100000d / 21600d) * cx / min;
            } else if ("LeftArrowCallout".equals(prst)) {
                temp4 = a3Temp * cx * 100000d / min / 21600d;
            } else if ("DownArrowCallout".equals(prst)) {
                temp4 = (100000d - a3Temp * 100000d / 21600d) * cy / min;
            } else if ("UpArrowCallout".equals(prst)) {
                temp4 = a3Temp * cy * 100000d / min / 21600d;
            }
            // All four variants store the same temporaries under the same keys: adj1 = temp2, adj2
            // = temp3, adj3 = temp4 and adj4 = temp1.
            if ("RightArrowCallout".equals(prst)) {
                map.put("adj1", temp2);
                map.put("adj2", temp3);
                map.put("adj3", temp4);
                map.put("adj4", temp1);
            } else if ("LeftArrowCallout".equals(prst)) {
                map.put("adj1", temp2);
                map.put("adj2", temp3);
                map.put("adj3", temp4);
                map.put("adj4", temp1);
            } else if ("DownArrowCallout".equals(prst)) {
                map.put("adj1", temp2);
                map.put("adj2", temp3);
                map.put("adj3", temp4);
                map.put("adj4", temp1);
            } else if ("UpArrowCallout".equals(prst)) {
                map.put("adj1", temp2);
                map.put("adj2", temp3);
                map.put("adj3", temp4);
                map.put("adj4", temp1);
            }
        } else if ("LeftRightArrowCallout".equals(prst) || "UpDownArrowCallout".equals(prst)) {
            double a1Temp = (a1 == null) ? 5400.0 : a1;
            double a2Temp = (a2 == null) ? 5400.0 : a2;
            double a3Temp = (a3 == null) ? 2700.0 : a3;
            double a4Temp = (a4 == null) ? 8100.0 : a4;

            // adj4 comes from a1 on the 10800 scale, so the default 5400 gives 50000. For
            // LeftRightArrowCallout, adj3 scales a3 by cx / min (2700 gives 12500 on a square),
            // adj2 puts a2 on a 50000 range (5400 gives 25000) and adj1 turns a4 into 25000.
            // UpDownArrowCallout swaps cx and cy.
            double temp4 = (1 - a1Temp / 10800d) * 100000d;
            if ("LeftRightArrowCallout".equals(prst)) {
                double temp3 = a3Temp * cx * 100000d / min / 21600d;
                double temp2 = (1 - a2Temp / 10800d) * cy * 50000d / min;
                map.put("adj1", (1 - a4Temp / 10800d) * 100000d * cy / min);
                map.put("adj2", temp2);
                map.put("adj3", temp3);
                map.put("adj4", temp4);
            } else if ("UpDownArrowCallout".equals(prst)) {
                double temp3 = a3Temp * cy * 100000d / min / 21600d;
                double temp2 = (1 - a2Temp / 10800d) * cx * 50000d / min;
                map.put("adj1", (1 - a4Temp / 10800d) * 100000d * cx / min);
                map.put("adj2", temp2);
                map.put("adj3", temp3);
                map.put("adj4", temp4);
            }
        } else if ("Bevel".equals(prst)) {
            double a1Temp = (a1 == null) ? 2700.0 : a1;
            // These shapes use a linear fit whose slope is close to 100000 / 21600 (about
            // 4.62963), plus a small offset, so the default 2700 gives about 12499.6.
            // getAdjustMapFromShape divides by the same constants, so the two must stay in step.
            map.put("adj", a1Temp * 4.629738899542706 + -0.6526036288560135);
        } else if ("BracePair".equals(prst)) {
            double a1Temp = (a1 == null) ? 1800.0 : a1;
            // Brace, bracket-pair and scroll shapes share a second fit: the BracePair default 1800
            // gives about 8333.6, and the BracketPair default 3600 gives about 16666.8.
            map.put("adj", a1Temp * 4.629601963504428 + 0.29879415217146743);
        } else if ("BracketPair".equals(prst)) {
            double a1Temp = (a1 == null) ? 3600.0 : a1;
            map.put("adj", a1Temp * 4.629601963504428 + 0.29879415217146743);
        } else if ("LeftBrace".equals(prst)) {
            double a1Temp = (a1 == null) ? 1800.0 : a1;
            double a2Temp = (a2 == null) ? 10800.0 : a2;
            // Both values go through the same fit: the default a1 of 1800 gives about 8333.6, and
            // a2 of 10800 gives about 50000.0.
            double temp1 = a1Temp * 4.629601963504428 + 0.29879415217146743;
            double temp2 = a2Temp * 4.629601963504428 + 0.29879415217146743;
            map.put("adj1", temp1);
            map.put("adj2", temp2);
        } else if ("RightBrace".equals(prst)) {
            double a1Temp = (a1 == null) ? 1800.0 : a1;
            double a2Temp = (a2 == null) ? 10800.0 : a2;
            double temp1 = a1Temp * 4.629601963504428 + 0.29879415217146743;
            double temp2 = a2Temp * 4.629601963504428 + 0.29879415217146743;
            map.put("adj1", temp1);
            map.put("adj2", temp2);
        } else if ("Can".equals(prst)) {
            double a1Temp = (a1 == null) ? 5400.0 : a1;
            double temp1 = a1Temp * cy * 100000d / 21600d / min;
            // The default 5400 gives 25000 on a square, and taller shapes scale it by cy / min. An
            // exact zero is written as 1e-8, in the same way as the ribbon values.
            map.put("adj", temp1 != 0 ? temp1 : 1e-8d);
        } else if ("Cube".equals(prst)) {
            double a1Temp = (a1 == null) ? 5400.0 : a1;
            map.put("adj", a1Temp * 4.629738899542706 + -0.6526036288560135);
        } else if ("Donut".equals(prst)) {
            double a1Temp = (a1 == null) ? 5400.0 : a1;
            map.put("adj", a1Temp * 4.629738899542706 + -0.6526036288560135);
        } else if ("FoldedCorner".equals(prst)) {
            double a1Temp = (a1 == null) ? 18900.0 : a1;
            // Measured from the far corner: the default 18900 gives 2700 * 100000 / 21600 = 12500.
            double temp1 = (21600d - a1Temp) * 100000d / 21600d;
            map.put("adj", temp1);
        } else if ("Hexagon".equals(prst) || "Parallelogram".equals(prst)) {
            double a1Temp = (a1 == null) ? 5400.0 : a1;
            // Scaled by cx / min, so the default 5400 gives 25000 on a square and 50000 on a shape
            // twice as wide.
            double temp1 = a1Temp * cx * 100000d / 21600d / min;
            map.put("adj", temp1);
        } else if ("LeftBracket".equals(prst) || "RightBracket".equals(prst)) {
            double a1Temp = (a1 == null) ? 1800.0 : a1;
            // Uses a steeper fit than the other single-value shapes; the default 1800 gives about
            // 20457.9.
            map.put("adj", a1Temp * 11.365243004418263 + 0.43888070691900793);
        } else if ("Moon".equals(prst)) {
            double a1Temp = (a1 == null) ? 10800.0 : a1;
            map.put("adj", a1Temp * 4.629738899542706 + -0.6526036288560135);
        } else if ("NoSmoking".equals(prst)) {
            double a1Temp = (a1 == null) ? 2700.0 : a1;
            // Has its own fit: the default 2700 gives about 15860.7.
            map.put("adj", a1Temp * 5.873402312842361 + 2.5155203895337763);
        } else if ("Octagon".equals(prst)) {
            double a1Temp = (a1 == null) ? 6326.0 : a1;
            map.put("adj", a1Temp * 4.629738899542706 + -0.6526036288560135);
        } else if ("Plaque".equals(prst)) {
            double a1Temp = (a1 == null) ? 3600.0 : a1;
            map.put("adj", a1Temp * 4.629738899542706 + -0.6526036288560135);
        } else if ("Plus".equals(prst)) {
            double a1Temp = (a1 == null) ? 5400.0 : a1;
            map.put("adj", a1Temp * 4.629738899542706 + -0.6526036288560135);
        } else if ("RoundRect".equals(prst)) {
            // A missing a1 writes the fixed value 16667 instead of running a default through the
            // fit; getAdjustMapFromShape checks for that same 16667 to restore null.
            if (a1 == null) {
                map.put("adj", 16667d);
            } else {
                map.put("adj", a1 * 4.629621229303697 + -0.4282150147446373);
            }
        } else if ("SmileyFace".equals(prst)) {
            double a1Temp = (a1 == null) ? 17520.0 : a1;
            // An offset-and-scale map: the default 17520 gives (17520 - 16515) * 9306 / 2010 =
            // 1005 * 9306 / 2010 = 4653.
            double temp1 = (a1Temp - 16515) * 9306d / 2010d;
            map.put("adj", temp1);
        } else if ("Star4".equals(prst)) {
            double a1Temp = (a1 == null) ? 8100.0 : a1;
            // The star slope matches -100000 / 21600 to the digits shown, so larger legacy values
            // give smaller results: the default 8100 gives 50000 - 37500 = 12500.
            map.put("adj", a1Temp * -4.62962962962963d + 50000d);
        } else if ("Star8".equals(prst)) {
            double a1Temp = (a1 == null) ? 2538.0 : a1;
            // Same line as Star4 with the default 2538, which gives 50000 - 11750 = 38250.
            map.put("adj", a1Temp * -4.62962962962963d + 50000d);
        } else if ("Star16".equals(prst) || "Star24".equals(prst)
                || "Star32".equals(prst)) {
            double a1Temp = (a1 == null) ? 2700.0 : a1;
            // Same line again; the shared default 2700 gives 50000 - 12500 = 37500.
            map.put("adj", a1Temp * -4.62962962962963d + 50000d);
        } else if ("Sun".equals(prst)) {
            double a1Temp = (a1 == null) ? 5400.0 : a1;
            map.put("adj", a1Temp * 4.629738899542706 + -0.6526036288560135);
        } else if ("Triangle".equals(prst)) {
            double a1Temp = (a1 == null) ? 10800.0 : a1;
            map.put("adj", a1Temp * 4.629738899542706 + -0.6526036288560135);
        } else if ("VerticalScroll".equals(prst) || "HorizontalScroll".equals(prst)) {
            double a1Temp = (a1 == null) ? 2700.0 : a1;
            map.put("adj", a1Temp * 4.629601963504428 + 0.29879415217146743);
        } else if ("BentConnector3".equals(prst)) {
            double a1Temp = (a1 == null) ? 10800.0 : a1;
            // Connectors write adj1 rather than adj, through the general fit; the default 10800
            // gives about 50000.5.
            map.put("adj1", a1Temp * 4.629738899542706 + -0.6526036288560135);
        } else if ("CurvedConnector3".equals(prst)) {
            double a1Temp = (a1 == null) ? 10800.0 : a1;
            map.put("adj1", a1Temp * 4.629738899542706 + -0.6526036288560135);
        } else if ("WedgeRectCallout".equals(prst) || "WedgeRoundRectCallout".equals(prst)
                || "WedgeEllipseCallout".equals(prst) || "CloudCallout".equals(prst)) {
            double a1Temp = (a1 == null) ? 1350.0 : a1;
            double a2Temp = (a2 == null) ? 25920.0 : a2;
            // A fit centered near zero: the default a1 of 1350 gives about -43750.4 and a2 of
            // 25920 about 70001.3, so results can be negative or above 100000.
            double temp1 = a1Temp * 4.629697372796808 + -50000.44812105088;
            double temp2 = a2Temp * 4.629697372796808 + -50000.44812105088;
            map.put("adj1", temp1);
            map.put("adj2", temp2);
        } else if ("Trapezoid".equals(prst)) {
            double a1Temp = (a1 == null) ? 5400.0 : a1;
            map.put("adj", a1Temp * 4.629738899542706 + -0.6526036288560135);
        } else {
            // Any other preset name, including null, copies the legacy values that are set to
            // adj1..adj8 unchanged, without scaling, and leaves out keys whose value is null.
            if (a1 != null) {
                map.put("adj1", (double) a1);
            }
            if (a2 != null) {
                map.put("adj2", (double) a2);
            }
            if (a3 != null) {
                map.put("adj3", (double) a3);
            }
            if (a4 != null) {
                map.put("adj4", (double) a4);
            }
            if (a5 != null) {
                map.put("adj5", (double) a5);
            }
            if (a6 != null) {
                map.put("adj6", (double) a6);
            }
            if (a7 != null) {
                map.put("adj7", (double) a7);
            }
            if (a8 != null) {
                map.put("adj8", (double) a8);
            }

        }

        return map;
    }

    /**
     * Converts DrawingML adjust values back into legacy (21600-based) shape adjust values.
     * A value equal to the shape's default is stored as <code>null</code>.
     */
    public static Map<String, Double> getAdjustMapFromShape(String prst, Map<String, Double> adjMap, WidthProperty wp,
                                                            WidthProperty hp) {
        Double adj;
        Double adj1;
        Double adj2;
        Double adj3;
        Double adj4;
        Double adj5;
        Double adj6;
        Double adj7;
        Double adj8;

        Map<String, Double> resultMap = new HashMap<>();
        // Each key is read whether or not the branch uses it. A branch that does arithmetic on a
        // missing key throws NullPointerException when the Double is unboxed, so callers must
        // supply the keys that the preset's branch needs. Single-handle shapes read adj but write
        // adj1.
        adj = adjMap.get("adj");
        adj1 = adjMap.get("adj1");
        adj2 = adjMap.get("adj2");
        adj3 = adjMap.get("adj3");
        adj4 = adjMap.get("adj4");
        adj5 = adjMap.get("adj5");
        adj6 = adjMap.get("adj6");
        adj7 = adjMap.get("adj7");
        adj8 = adjMap.get("adj8");

        // cx, cy and min are found the same way as in getAdjustMapForShape, and the same sizes
        // must be passed for a round trip to reproduce the legacy values.
        double cx = wp.getValue(2);
        double cy = hp.getValue(2);
        double min = Math.min(cx, cy);
        if ("CurvedRightArrow".equals(prst)) {
            // 0.216 is 21600 / 100000, so scale / cy turns an adj value back into legacy units.
            // For a square with adj1 20000, adj2 40000 and adj3 33333.3: a1 = 21600 - 8640 =
            // 12960, a2 = 12960 + 0.108 * 60000 = 19440 and a3 = 21600 - 7200 = 14400. All three
            // are defaults, so all three are stored as null.
            double scale = 0.216 * min;
            Double a1 = 21600.0 - scale / cy * adj2;
            Double a2 = a1 + min * 0.108 / cy * (adj1 + adj2);
            Double a3 = 21600.0 - scale / cx * adj3;
            // Values are rounded to int before they are compared with the default, so a result
            // within half a unit of it, such as 12960.4, also becomes null; the key is still put,
            // holding null.
            resultMap.put("adj1", (int) Math.round(a1) == 12960 ? null : a1);
            resultMap.put("adj2", (int) Math.round(a2) == 19440 ? null : a2);
            resultMap.put("adj3", (int) Math.round(a3) == 14400 ? null : a3);
        } else if ("CurvedLeftArrow".equals(prst)) {
            double scale = 0.216 * min;
            Double a1 = 21600.0 - scale / cy * adj2;
            Double a2 = a1 + min * 0.108 / cy * (adj1 + adj2);
            Double a3 = scale / cx * adj3;
            resultMap.put("adj1", (int) Math.round(a1) == 12960 ? null : a1);
            resultMap.put("adj2", (int) Math.round(a2) == 19440 ? null : a2);
            resultMap.put("adj3", (int) Math.round(a3) == 7200 ? null : a3);
        } else if ("CurvedUpArrow".equals(prst)) {
            double scale = 0.216 * min;
            Double a1 = 21600.0 - scale / cx * adj2;
            Double a2 = a1 + min * 0.108 / cx * (adj1 + adj2);
            Double a3 = scale / cy * adj3;
            resultMap.put("adj1", (int) Math.round(a1) == 12960 ? null : a1);
            resultMap.put("adj2", (int) Math.round(a2) == 19440 ? null : a2);
            resultMap.put("adj3", (int) Math.round(a3) == 7200 ? null : a3);
        } else if ("CurvedDownArrow".equals(prst)) {
            double scale = 0.216 * min;
            Double a1 = 21600.0 - scale / cx * adj2;
            Double a2 = a1 + min * 0.108 / cx * (adj1 + adj2);
            Double a3 = 21600.0 - scale / cy * adj3;
            resultMap.put("adj1", (int) Math.round(a1) == 12960 ? null : a1);
            resultMap.put("adj2", (int) Math.round(a2) == 19440 ? null : a2);
            resultMap.put("adj3", (int) Math.round(a3) == 14400 ? null : a3);
        } else if ("EllipseRibbon2".equals(prst)) {
            // These invert the fits in getAdjustMapForShape: adj1 goes back through the descending
            // fit, adj2 through the 10800 scale and adj3 through the rising fit.
            double longAdj2
                    = (adj1 - 99999.37044296354) / -4.6295570364562915;
            double shortAdj2
                    = (100000 - adj2) * 10800 / 100000;
            double longAdj3
                    = (adj3 - 1.3701103309940663) / 4.6294884653961885;

            Double a2 = ((int) Math.round(shortAdj2) == 5400) ? null : shortAdj2;
            Double a1 = ((int) Math.round(longAdj2) == 16200) ? null : longAdj2;
            Double a3 = ((int) Math.round(longAdj3) == 2700) ? null : longAdj3;
            // The value from adj2, held in a2, is stored under adj1, and the value from adj1, held
            // in a1, under adj2; this undoes the crossed assignment made by the forward
            // conversion.
            resultMap.put("adj1", a2);
            resultMap.put("adj2", a1);
            resultMap.put("adj3", a3);
        } else if ("EllipseRibbon".equals(prst)) {
            double longAdj2 = adj1 * 21600 / 100000;
            double shortAdj2
                    = (100000 - adj2) * 10800 / 100000;
            double longAdj3
                    = (adj3 - 100002.8742393509) / -4.629817444219067;
            Double a2 = ((int) Math.round(shortAdj2) == 5400) ? null : shortAdj2;
            Double a1 = ((int) Math.round(longAdj2) == 5400) ? null : longAdj2;
            Double a3 = ((int) Math.round(longAdj3) == 18900) ? null : longAdj3;
            resultMap.put("adj1", a2);
            resultMap.put("adj2", a1);
            resultMap.put("adj3", a3);
        } else if ("Ribbon2".equals(prst) || "Ribbon".equals(prst)) {
            // getAdjustMapForShape writes 1e-8 for zero, so an exact 1e-8 is turned back into 0
            // before converting; both keys must be present.
            if (adj1 - 1e-8d == 0) {
                adj1 = 0d;
            }
            if (adj2 - 1e-8d == 0) {
                adj2 = 0d;
            }
            // adj2 maps back on the 10800 scale, so 50000 gives 5400, the default, which becomes
            // null.
            Double temp1 = (100000d - adj2) * 10800d / 100000;
            Double temp2 = null;
            if ("Ribbon".equals(prst)) {
                temp2 = adj1 * 21600d / 100000;
                if ((int) Math.round(temp1) == 5400) {
                    temp1 = null;
                }
                if ((int) Math.round(temp2) == 2700) {
                    temp2 = null;
                }
            } else if ("Ribbon2".equals(prst)) {
                // Ribbon2 measures from the far end, so adj1 of 12500 gives (100000 - 12500) *
                // 0.216 = 18900, its default.
                temp2 = (100000d - adj1) * 21600d / 100000;
                if ((int) Math.round(temp1) == 5400) {
                    temp1 = null;
                }
                if ((int) Math.round(temp2) == 18900) {
                    temp2 = null;
                }
            }
            resultMap.put("adj1", temp1);
            resultMap.put("adj2", temp2);

        } else if ("Wave".equals(prst) || "DoubleWave".equals(prst)) {
            // adj2 is shifted back by 50000 before scaling, so 0 gives 10800, the default for both
            // wave shapes.
            Double a1 = adj1 * 21600d / 100000;
            Double a2 = (adj2 + 50000) * 21600d / 100000;
            if ("Wave".equals(prst)) {
                if ((int) Math.round(a1) == 2809) {
                    a1 = null;
                }
                if ((int) Math.round(a2) == 10800) {
                    a2 = null;
                }
            } else if ("DoubleWave".equals(prst)) {
                if ((int) Math.round(a1) == 1404) {
                    a1 = null;
                }
                if ((int) Math.round(a2) == 10800) {
                    a2 = null;
                }
            }
            resultMap.put("adj1", a1);
            resultMap.put("adj2", a2);
        } else if ("BorderCallout1".equals(prst) || "AccentCallout1".equals(prst) || "Callout1".equals(prst) || "AccentBorderCallout1".equals(prst)) {
            // Unlike most branches, the one- and two-segment callout branches accept missing keys
            // and keep them as null.
            Double a1 = adj1 != null ? adj1 * 21600d / 100000 : null;
            Double a2 = adj2 != null ? adj2 * 21600d / 100000 : null;
            Double a3 = adj3 != null ? adj3 * 21600d / 100000 : null;
            Double a4 = adj4 != null ? adj4 * 21600d / 100000 : null;
            if ("Callout1".equals(prst)) {
                if (a4 != null && (int) Math.round(a4) == 8280) {
                    a4 = null;
                }
            } else if (a4 != null && (int) Math.round(a4) == -8280) {
                a4 = null;
            }

            a3 = a3 != null && (int) Math.round(a3) == 24300 ? null : a3;
            a2 = a2 != null && (int) Math.round(a2) == -1800 ? null : a2;
            a1 = a1 != null && (int) Math.round(a1) == 4050 ? null : a1;
            // The reversed ordering of the forward conversion is undone here: the value from adj4
            // is stored under adj1 and so on down, each compared with the default of the legacy
            // slot it returns to.
            resultMap.put("adj1", a4);
            resultMap.put("adj2", a3);
            resultMap.put("adj3", a2);
            resultMap.put("adj4", a1);

        } else if ("BorderCallout2".equals(prst) || "AccentCallout2".equals(prst) || "Callout2".equals(prst) || "AccentBorderCallout2".equals(prst)) {
            Double a1 = adj1 != null ? adj1 * 21600d / 100000 : null;
            Double a2 = adj2 != null ? adj2 * 21600d / 100000 : null;
            Double a3 = adj3 != null ? adj3 * 21600d / 100000 : null;
            Double a4 = adj4 != null ? adj4 * 21600d / 100000 : null;
            Double a5 = adj5 != null ? adj5 * 21600d / 100000 : null;
            Double a6 = adj6 != null ? adj6 * 21600d / 100000 : null;

            // Six values are compared with their defaults and then stored in reverse order, the
            // value from adj6 under adj1 and the value from adj1 under adj6.
            a6 = a6 != null && (int) Math.round(a6) == -10080 ? null : a6;
            a5 = a5 != null && (int) Math.round(a5) == 24300 ? null : a5;
            a4 = a4 != null && (int) Math.round(a4) == -3600 ? null : a4;
            a3 = a3 != null && (int) Math.round(a3) == 4050 ? null : a3;
            a2 = a2 != null && (int) Math.round(a2) == -1800 ? null : a2;
            a1 = a1 != null && (int) Math.round(a1) == 4050 ? null : a1;
            resultMap.put("adj1", a6);
            resultMap.put("adj2", a5);
            resultMap.put("adj3", a4);
            resultMap.put("adj4", a3);
            resultMap.put("adj5", a2);
            resultMap.put("adj6", a1);

        } else if ("BorderCallout3".equals(prst) || "AccentCallout3".equals(prst) || "Callout3".equals(prst) || "AccentBorderCallout3".equals(prst)) {

            // All eight keys must be present here. Each value is rounded and compared with its
            // legacy default; for example adj8 of 108333.3 gives 108333.3 * 0.216 = 23400. The
            // values are then stored in reverse order.
            Double a1 = adj1 * 21600d / 100000;
            Double a2 = adj2 * 21600d / 100000;
            Double a3 = adj3 * 21600d / 100000;
            Double a4 = adj4 * 21600d / 100000;
            Double a5 = adj5 * 21600d / 100000;
            Double a6 = adj6 * 21600d / 100000;
            Double a7 = adj7 * 21600d / 100000;
            Double a8 = adj8 * 21600d / 100000;

            if ((int) Math.round(a8) == 23400) {
                a8 = null;
            }
            if ((int) Math.round(a7) == 24400) {
                a7 = null;
            }
            if ((int) Math.round(a6) == 25200) {
                a6 = null;
            }
            if ((int) Math.round(a5) == 21600) {
                a5 = null;
            }
            if ((int) Math.round(a4) == 25200) {
                a4 = null;
            }
            if ((int) Math.round(a3) == 4050) {
                a3 = null;
            }
            if ((int) Math.round(a2) == 23400) {
                a2 = null;
            }
            if ((int) Math.round(a1) == 4050) {
                a1 = null;
            }
            resultMap.put("adj1", a8);
            resultMap.put("adj2", a7);
            resultMap.put("adj3", a6);
            resultMap.put("adj4", a5);
            resultMap.put("adj5", a4);
            resultMap.put("adj6", a3);
            resultMap.put("adj7", a2);
            resultMap.put("adj8", a1);

        } else if ("LeftArrow".equals(prst)) {
            // min / cx equals cy / cx for a wide shape and 1 for a tall one, which undoes both
            // branches of the forward conversion. For a square, adj2 of 25000 gives 5400, and adj1
            // of 50000 gives (100000 - 50000) * 0.108 = 5400; both are defaults.
            Double a1 = adj1 != null ? (100000 - adj1) * 21600d / 200000 : null;
            Double a2 = adj2 != null ? adj2 * 21600d * min / cx / 100000 : null;
            a2 = a2 != null && (int) Math.round(a2) == 5400 ? null : a2;
            a1 = a1 != null && (int) Math.round(a1) == 5400 ? null : a1;

            resultMap.put("adj1", a2);
            resultMap.put("adj2", a1);
        } else if ("RightArrow".equals(prst)) {
            Double a1 = adj1 != null ? (100000 - adj1) * 21600d / 200000 : null;
            // Measured from the right edge: adj2 of 25000 on a square gives (1 - 0.25) * 21600 =
            // 16200, the default.
            Double a2 = adj2 != null ? (1 - adj2 * min / cx / 100000) * 21600 : null;
            a2 = a2 != null && (int) Math.round(a2) == 16200 ? null : a2;
            a1 = a1 != null && (int) Math.round(a1) == 5400 ? null : a1;

            resultMap.put("adj1", a2);
            resultMap.put("adj2", a1);
        } else if ("UpArrow".equals(prst)) {
            Double a1 = adj1 != null ? (100000 - adj1) * 21600d / 200000 : null;
            // The vertical arrows divide by cy. The results are again stored crossed, a2 under
            // adj1 and a1 under adj2.
            Double a2 = adj2 != null ? adj2 * 21600d * min / cy / 100000 : null;
            a2 = a2 != null && (int) Math.round(a2) == 5400 ? null : a2;
            a1 = a1 != null && (int) Math.round(a1) == 5400 ? null : a1;
            resultMap.put("adj1", a2);
            resultMap.put("adj2", a1);
        } else if ("DownArrow".equals(prst)) {
            Double a1 = adj1 != null ? (100000 - adj1) * 21600d / 200000 : null;
            Double a2 = adj2 != null ? (1 - adj2 * min / cy / 100000) * 21600 : null;

            a2 = a2 != null && (int) Math.round(a2) == 16200 ? null : a2;
            a1 = a1 != null && (int) Math.round(a1) == 5400 ? null : a1;

            resultMap.put("adj1", a2);
            resultMap.put("adj2", a1);
        } else if ("LeftRightArrow".equals(prst)) {
            Double a1 = adj1 != null ? (1 - adj1 / 100000) * 10800 : null;
            Double a2 = adj2 != null ? adj2 * 21600d * min / cx / 100000 : null;
            a2 = a2 != null && (int) Math.round(a2) == 4320 ? null : a2;
            a1 = a1 != null && (int) Math.round(a1) == 5400 ? null : a1;
            resultMap.put("adj1", a2);
            resultMap.put("adj2", a1);
        } else if ("UpDownArrow".equals(prst)) {
            // Both adj1 and adj2 must be present. The results are stored uncrossed, matching the
            // forward conversion for this shape.
            Double a1 = (1 - adj1 / 100000) * 10800;
            Double a2 = adj2 * 21600d * min / cy / 100000;
            a1 = (int) Math.round(a1) == 5400 ? null : a1;
            a2 = (int) Math.round(a2) == 4320 ? null : a2;

            resultMap.put("adj1", a1);
            resultMap.put("adj2", a2);

        } else if ("StripedRightArrow".equals(prst) || "NotchedRightArrow".equals(prst)) {
            // adj1 and adj2 must both be present; on a square, the forward defaults 50000 and
            // 25000 give back 5400 and 16200.
            Double a1 = (100000 - adj1) * 21600d / 200000;
            Double a2 = (1 - adj2 * min / cx / 100000) * 21600;


            a2 = (int) Math.round(a2) == 16200 ? null : a2;
            a1 = (int) Math.round(a1) == 5400 ? null : a1;
            resultMap.put("adj1", a2);
            resultMap.put("adj2", a1);


        } else if ("HomePlate".equals(prst) || "Chevron".equals(prst)) {
            // Reads adj; a missing adj gives null for adj1.
            Double a1 = adj != null ? (1 - adj * min / cx / 100000) * 21600 : null;
            a1 = a1 != null && (int) Math.round(a1) == 16200 ? null : a1;

            resultMap.put("adj1", a1);
        } else if ("RightArrowCallout".equals(prst) || "LeftArrowCallout".equals(prst)
                || "UpArrowCallout".equals(prst) || "DownArrowCallout".equals(prst)) {
            Double a1;
            if ("RightArrowCallout".equals(prst) || "DownArrowCallout".equals(prst)) {
                // All four keys must be present. adj4 maps back to a1 on the 21600 scale, counted
                // from the far edge for Left and Up, so 66666.7 gives 14400 for Right and 7200 for
                // Left.
                a1 = adj4 * 21600d / 100000;
            } else {
                a1 = (100000 - adj4) * 21600d / 100000;
            }

            Double a4;
            if ("RightArrowCallout".equals(prst) || "LeftArrowCallout".equals(prst)) {
                // adj1 returns to a4 on the 10800 scale after the cross-axis factor is removed:
                // 25000 on a square gives 75000 * 0.108 = 8100.
                a4 = (100000 - adj1 * min / cy) * 10800d / 100000;
            } else {
                a4 = (100000 - adj1 * min / cx) * 10800d / 100000;
            }

            Double a2;
            if ("RightArrowCallout".equals(prst) || "LeftArrowCallout".equals(prst)) {
                // adj2 returns to a2 on the 50000 range: 25000 gives 25000 * 10800 / 50000 = 5400.
                a2 = (50000 - adj2 * min / cy) * 10800d / 50000;
            } else {
                a2 = (50000 - adj2 * min / cx) * 10800d / 50000;
            }


            Double a3;
            if ("RightArrowCallout".equals(prst)) {
                a3 = (100000 - adj3 * min / cx) * 21600d / 100000;
            } else if ("LeftArrowCallout".equals(prst)) {
                a3 = adj3 * 21600d * min / cx / 100000;
            } else {
                a3 = null;
            }

            // a3 is set for Right and Left in the block above and for Down and Up here, so each of
            // the four shapes gets exactly one formula.
            if ("DownArrowCallout".equals(prst)) {
                a3 = (100000 - adj3 * min / cy) * 21600d / 100000;
            } else if ("UpArrowCallout".equals(prst)) {
                a3 = adj3 * 21600d * min / cy / 100000;
            }

            if ("RightArrowCallout".equals(prst) || "DownArrowCallout".equals(prst)) {
                a1 = a1 != null && (int) Math.round(a1) == 14400 ? null : a1;
                a2 = a2 != null && (int) Math.round(a2) == 5400 ? null : a2;
                a3 = a3 != null && (int) Math.round(a3) == 18000 ? null : a3;
                a4 = a4 != null && (int) Math.round(a4) == 8100 ? null : a4;
            } else if ("LeftArrowCallout".equals(prst) || "UpArrowCallout".equals(prst)) {
                a1 = a1 != null && (int) Math.round(a1) == 7200 ? null : a1;
                a2 = a2 != null && (int) Math.round(a2) == 5400 ? null : a2;
                a3 = a3 != null && (int) Math.round(a3) == 3600 ? null : a3;
                a4 = a4 != null && (int) Math.round(a4) == 8100 ? null : a4;
            }

            resultMap.put("adj1", a1);
            resultMap.put("adj2", a2);
            resultMap.put("adj3", a3);
            resultMap.put("adj4", a4);
        } else if ("LeftRightArrowCallout".equals(prst) || "UpDownArrowCallout".equals(prst)) {
            Double a1 = null;
            Double a2 = null;
            Double a3 = null;
            Double a4 = null;

            if ("LeftRightArrowCallout".equals(prst)) {
                // adj4 gives a1 on the 10800 scale, adj1 gives a4 after the cross-axis factor is
                // removed, adj3 gives a3, and adj2 gives a2 on the 50000 range. For a square, the
                // forward defaults 25000, 25000, 12500 and 50000 come back as 8100, 5400, 2700 and
                // 5400.
                a1 = (1 - adj4 / 100000) * 10800;
                a4 = (1 - adj1 * min / cy / 100000) * 10800;
                a3 = adj3 * min * 21600 / cx / 100000;
                a2 = (1 - adj2 * min / cy / 50000) * 10800;
            } else if ("UpDownArrowCallout".equals(prst)) {
                a1 = (1 - adj4 / 100000) * 10800;
                a4 = (1 - adj1 * min / cx / 100000) * 10800;
                a3 = adj3 * min * 21600 / cy / 100000;
                a2 = (1 - adj2 * min / cx / 50000) * 10800;
            }

            a1 = a1 != null && (int) Math.round(a1) == 5400 ? null : a1;
            a2 = a2 != null && (int) Math.round(a2) == 5400 ? null : a2;
            a3 = a3 != null && (int) Math.round(a3) == 2700 ? null : a3;
            a4 = a4 != null && (int) Math.round(a4) == 8100 ? null : a4;
            resultMap.put("adj1", a1);
            resultMap.put("adj2", a2);
            resultMap.put("adj3", a3);
            resultMap.put("adj4", a4);

        } else if ("Bevel".equals(prst)) {
            {
                // Divides out the same fit used in getAdjustMapForShape: 12499.6 gives about 2700,
                // the default, which is stored as null. adj must be present.
                Double a1 = (adj - -0.6526036288560135) / 4.629738899542706;
                a1 = (int) Math.round(a1) == 2700 ? null : a1;
                resultMap.put("adj1", a1);
            }
        } else if ("BracePair".equals(prst)) {
            Double a1 = (adj - 0.29879415217146743) / 4.629601963504428;
            a1 = (int) Math.round(a1) == 1800 ? null : a1;
            resultMap.put("adj1", a1);
        } else if ("BracketPair".equals(prst)) {
            Double a1 = (adj - 0.29879415217146743) / 4.629601963504428;
            a1 = (int) Math.round(a1) == 3600 ? null : a1;
            resultMap.put("adj1", a1);
        } else if ("LeftBrace".equals(prst)) {
            Double a1 = (adj1 - 0.29879415217146743) / 4.629601963504428;
            Double a2 = (adj2 - 0.29879415217146743) / 4.629601963504428;

            a1 = (int) Math.round(a1) == 1800 ? null : a1;
            a2 = (int) Math.round(a2) == 10800 ? null : a2;
            resultMap.put("adj1", a1);
            resultMap.put("adj2", a2);
        } else if ("RightBrace".equals(prst)) {
            Double a1 = (adj1 - 0.29879415217146743) / 4.629601963504428;
            Double a2 = (adj2 - 0.29879415217146743) / 4.629601963504428;

            a1 = (int) Math.round(a1) == 1800 ? null : a1;
            a2 = (int) Math.round(a2) == 10800 ? null : a2;
            resultMap.put("adj1", a1);
            resultMap.put("adj2", a2);
        } else if ("Can".equals(prst)) {
            // min * 0.216 / cy undoes the forward factor cy / min and the 100000 / 21600 scale
            // together, so 25000 on a square gives 5400.
            Double a1 = (min * 0.216 / cy * adj);
            a1 = (int) Math.round(a1) == 5400 ? null : a1;
            resultMap.put("adj1", a1);
        } else if ("Cube".equals(prst)) {
            Double a1 = (adj - -0.6526036288560135) / 4.629738899542706;
            a1 = (int) Math.round(a1) == 5400 ? null : a1;
            resultMap.put("adj1", a1);
        } else if ("Donut".equals(prst)) {
            Double a1 = (adj - -0.6526036288560135) / 4.629738899542706;
            a1 = (int) Math.round(a1) == 5400 ? null : a1;
            resultMap.put("adj1", a1);
        } else if ("FoldedCorner".equals(prst)) {
            // 12500 gives 21600 - 2700 = 18900, the default.
            Double a1 = (21600 - adj * 21600 / 100000);
            a1 = (int) Math.round(a1) == 18900 ? null : a1;
            resultMap.put("adj1", a1);
        } else if ("Hexagon".equals(prst) || "Parallelogram".equals(prst)) {
            Double a1 = (min * 0.216 / cx * adj);
            a1 = (int) Math.round(a1) == 5400 ? null : a1;
            resultMap.put("adj1", a1);
        } else if ("LeftBracket".equals(prst) || "RightBracket".equals(prst)) {
            Double a1 = (adj - 0.43888070691900793) / 11.365243004418263;
            a1 = (int) Math.round(a1) == 1800 ? null : a1;
            resultMap.put("adj1", a1);
        } else if ("Moon".equals(prst)) {
            Double a1 = (adj - -0.6526036288560135) / 4.629738899542706;
            a1 = (int) Math.round(a1) == 10800 ? null : a1;
            resultMap.put("adj1", a1);
        } else if ("NoSmoking".equals(prst)) {
            Double a1 = (adj - 2.5155203895337763) / 5.873402312842361;
            a1 = (int) Math.round(a1) == 2700 ? null : a1;
            resultMap.put("adj1", a1);
        } else if ("Octagon".equals(prst)) {
            Double a1 = (adj - -0.6526036288560135) / 4.629738899542706;
            a1 = (int) Math.round(a1) == 6326 ? null : a1;
            resultMap.put("adj1", a1);
        } else if ("Plaque".equals(prst)) {
            Double a1 = (adj - -0.6526036288560135) / 4.629738899542706;
            a1 = (int) Math.round(a1) == 3600 ? null : a1;
            resultMap.put("adj1", a1);
        } else if ("Plus".equals(prst)) {
            Double a1 = (adj - -0.6526036288560135) / 4.629738899542706;
            a1 = (int) Math.round(a1) == 5400 ? null : a1;
            resultMap.put("adj1", a1);
        } else if ("RoundRect".equals(prst)) {
            Double a1 = (adj - -0.4282150147446373) / 4.629621229303697;
            // The default is detected on adj itself, against the fixed 16667 written by the
            // forward conversion rather than against a fitted value; adj must be present for a1 to
            // be computed.
            a1 = adj != null && (int) Math.round(adj) == 16667 ? null : a1;
            resultMap.put("adj1", a1);
        } else if ("SmileyFace".equals(prst)) {
            // Inverse of the forward map: 4653 * 2010 / 9306 + 16515 = 1005 + 16515 = 17520, the
            // default.
            Double a1 = adj * 2010 / 9306 + 16515;
            a1 = (int) Math.round(a1) == 17520 ? null : a1;
            resultMap.put("adj1", a1);
        } else if ("Star4".equals(prst)) {
            // Dividing by the negative slope undoes the forward line: 12500 gives (12500 - 50000)
            // / -4.6296 = 8100.
            Double a1 = (adj - 50000) / -4.62962962962963;
            a1 = (int) Math.round(a1) == 8100 ? null : a1;
            resultMap.put("adj1", a1);
        } else if ("Star8".equals(prst)) {
            Double a1 = (adj - 50000) / -4.62962962962963;
            a1 = (int) Math.round(a1) == 2538 ? null : a1;
            resultMap.put("adj1", a1);
        } else if ("Star16".equals(prst) || "Star24".equals(prst) || "Star32".equals(prst)) {
            Double a1 = (adj - 50000) / -4.62962962962963;
            a1 = (int) Math.round(a1) == 2700 ? null : a1;
            resultMap.put("adj1", a1);
        } else if ("Sun".equals(prst)) {
            Double a1 = (adj - -0.6526036288560135) / 4.629738899542706;
            a1 = (int) Math.round(a1) == 5400 ? null : a1;
            resultMap.put("adj1", a1);
        } else if ("Triangle".equals(prst)) {
            Double a1 = (adj - -0.6526036288560135) / 4.629738899542706;
            a1 = (int) Math.round(a1) == 10800 ? null : a1;
            resultMap.put("adj1", a1);
        } else if ("VerticalScroll".equals(prst) || "HorizontalScroll".equals(prst)) {
            Double a1 = (adj - 0.29879415217146743) / 4.629601963504428;
            a1 = (int) Math.round(a1) == 2700 ? null : a1;
            resultMap.put("adj1", a1);
        } else if ("BentConnector3".equals(prst)) {
            Double a1 = (adj1 - -0.6526036288560135) / 4.629738899542706;
            a1 = (int) Math.round(a1) == 10800 ? null : a1;
            resultMap.put("adj1", a1);
        } else if ("CurvedConnector3".equals(prst)) {
            Double a1 = (adj1 - -0.6526036288560135) / 4.629738899542706;

            resultMap.put("adj1", a1);
        } else if ("WedgeRectCallout".equals(prst) || "WedgeRoundRectCallout".equals(prst) || "WedgeEllipseCallout".equals(prst) || "CloudCallout".equals(prst)) {
            // Both adj1 and adj2 must be present; the forward defaults -43750.4 and 70001.3 come
            // back as 1350 and 25920.
            Double a1 = (adj1 - -50000.44812105088) / 4.629697372796808;
            Double a2 = (adj2 - -50000.44812105088) / 4.629697372796808;

            a1 = (int) Math.round(a1) == 1350 ? null : a1;
            a2 = (int) Math.round(a2) == 25920 ? null : a2;
            resultMap.put("adj1", a1);
            resultMap.put("adj2", a2);
        } else if ("Trapezoid".equals(prst)) {

            Double a1 = (adj - -0.6526036288560135) / 4.629738899542706;
            a1 = (int) Math.round(a1) == 5400 ? null : a1;
            resultMap.put("adj1", a1);
        } else {
            // Other presets copy adj1..adj8 unchanged, nulls included, and drop adj. No scaling is
            // applied, matching the forward fallback.
            resultMap.put("adj1", adj1);
            resultMap.put("adj2", adj2);
            resultMap.put("adj3", adj3);
            resultMap.put("adj4", adj4);
            resultMap.put("adj5", adj5);
            resultMap.put("adj6", adj6);
            resultMap.put("adj7", adj7);
            resultMap.put("adj8", adj8);

        }

        return resultMap;
    }


    /**
     * Maps an image MIME type, compared after lower-casing, to the type byte that createPicture
     * passes to OliveArtPicture.create. JPEG gives 5; PNG, both BMP names, GIF and TIFF give 6;
     * WMF gives 3, EMF 2, DIB 7 and PICT 4. Any other type gives 1, and a null MIME type throws
     * NullPointerException at toLowerCase.
     */
    public static byte getBlipType(String mimeType) {
        String lowerMime = mimeType.toLowerCase();

        if (lowerMime.compareTo("image/jpeg") == 0) {
            return 5;
        }
        if (lowerMime.compareTo("image/png") == 0) {
            return 6;
        }
        if (lowerMime.compareTo("image/x-wmf") == 0) {
            return 3;
        }
        if (lowerMime.compareTo("image/x-emf") == 0) {
            return 2;
        }
        if (lowerMime.compareTo("image/bmp") == 0 || lowerMime.compareTo("image/x-ms-bmp") == 0) {
            return 6;
        }
        if (lowerMime.compareTo("image/dib") == 0) {
            return 7;
        }
        if (lowerMime.compareTo("image/gif") == 0) {
            return 6;
        }
        if (lowerMime.compareTo("image/tiff") == 0) {
            return 6;
        }
        if (lowerMime.compareTo("image/pict") == 0) {
            return 4;
        }
        return 1;
    }

    /**
     * Reads the first four bytes through the little-endian wrapper and compares them with the key.
     * Those bytes are consumed from the caller's stream, so it must be reopened or reset before
     * the image data is read. A null stream gives false.
     */
    public static boolean hasWMFHeader(InputStream inputStream) throws IOException {
        if (inputStream != null) {
            LittleEndianInputStream dataStream = new LittleEndianInputStream(inputStream);
            // placeable WMF key
            return 0x9AC6CDD7 == dataStream.readInt();
        }
        return false;
    }

    public static boolean hasBMPHeaderInDIB(InputStream inputStream) throws IOException {
        // Reads as many bytes as available() reports in one read call and checks the 14-byte file
        // header. The type at offset 0 must be 0x4D42, and the little-endian size at offset 2 must
        // equal the number of bytes read. At least six bytes are needed for these reads.
        byte[] dibBytes = new byte[inputStream.available()];
        inputStream.read(dibBytes);
        short Type = LittleEndian.getShort(dibBytes, 0);
        Integer bmpSize = LittleEndian.getInt(dibBytes, 2);

        return !(Type != 0x4D42 || dibBytes.length != bmpSize);

    }

    public static byte[] addBMPHeaderForDIB(InputStream inputStream) throws IOException {
        // Input that already carries a matching header is returned as read. Otherwise a 14-byte
        // header is built and placed before the raw DIB bytes: type 0x4D42 at 0, total size at 2,
        // zero at 6 and the data offset at 10.
        byte[] dibBytes = new byte[inputStream.available()];
        inputStream.read(dibBytes);
        short Type = LittleEndian.getShort(dibBytes, 0);
        Integer bmpSize = LittleEndian.getInt(dibBytes, 2);

        if (Type == 0x4D42 && dibBytes.length == bmpSize) {
            return dibBytes;
        } else {
            byte[] headBytes = new byte[14];
            LittleEndian.putShort(headBytes, 0, (short) 0x4D42);
            // This reads the little-endian int at byte 20 of the DIB, so the input must hold at
            // least 24 bytes. The header's data-offset field is then set to the total length minus
            // this value; a zero value is replaced by the size of the uncompressed pixel rows.
            Integer off = (int) LittleEndian.getInt(dibBytes, 20);
            if (off == 0) {
                int width = LittleEndian.getInt(dibBytes, 4);
                int height = LittleEndian.getInt(dibBytes, 8);
                int bitCount = LittleEndian.getShort(dibBytes, 14);
                // Row bytes are rounded up to a multiple of four. Width 10 at 24 bits gives (240 +
                // 31) / 32 = 8 words, so 32 bytes per row, and a height of -5 gives 160 bytes.
                // Math.abs lets a negative height, which marks a top-down bitmap, give the same
                // size.
                off = ((width * bitCount + 31) / 32) * 4 * Math.abs(height);
            }
            // For a 200-byte DIB with 160 pixel bytes, the header records size 214 and data offset
            // 214 - 160 = 54, which is the 14 header bytes plus the 40 bytes before the pixels.
            LittleEndian.putInt(headBytes, 2, dibBytes.length + 14);
            LittleEndian.putInt(headBytes, 6, 0);
            LittleEndian.putInt(headBytes, 10, dibBytes.length + 14 - off);
            byte[] destBytes = new byte[headBytes.length + dibBytes.length];
            System.arraycopy(headBytes, 0, destBytes, 0, headBytes.length);
            System.arraycopy(dibBytes, 0, destBytes, headBytes.length, dibBytes.length);
            return destBytes;
        }

    }

    public static byte[] delBMPHeaderForDIB(InputStream inputStream) throws IOException {
        byte[] inputBytes = new byte[inputStream.available()];
        inputStream.read(inputBytes);

        // Reverse of addBMPHeaderForDIB: when the type at 0 is 0x4D42 and the size at 2 equals the
        // number of bytes read, the first 14 bytes are dropped, so a 214-byte file gives back its
        // 200 DIB bytes. Any other input comes back unchanged.
        short fileType = LittleEndian.getShort(inputBytes, 0);
        int size = LittleEndian.getInt(inputBytes, 2);

        if (fileType == 0x4D42 && inputBytes.length == size) {
            byte[] resultBytes = new byte[inputBytes.length - 14];
            System.arraycopy(inputBytes, 14, resultBytes, 0, resultBytes.length);
            return resultBytes;
        } else {
            return inputBytes;
        }
    }

    /**
     * Returns -1 for a null source. Otherwise it adds up the byte counts of reads until the end
     * of the stream.
     * The stream is left open.
     */
    public static int getStreamSize(ImageSource imgSrc) throws IOException {
        if (imgSrc != null) {
            int streamSize = 0;
            InputStream inputStream = imgSrc.getStream();

            // The 4 KB buffer is only used to count bytes, so the stream is consumed to its end
            // and its contents are discarded.
            byte[] buff = new byte[4 * 1024];

            int len;
            while ((len = inputStream.read(buff)) != -1) {
                streamSize += len;
            }

            return streamSize;
        }
        return -1;
    }

    /**
     * Copies the whole image stream into a new picture blip whose type comes from the MIME type.
     * The stream is closed here once it is read to its end.
     */
    public static OliveArtPicture createPicture(ImageSource imgSrc) throws IOException {
        // The picture is created with the type from getBlipType and then filled with the bytes
        // gathered in memory from the stream; a null MIME type throws in getBlipType before any
        // bytes are read.
        OliveArtPicture pictureBlip = OliveArtPicture.create(getBlipType(imgSrc.getMimeType()));

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        InputStream is = imgSrc.getStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = is.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        is.close();

        pictureBlip.setData(baos.toByteArray());
        return pictureBlip;
    }

    public static PathShadeType getCenterPathShadeType(short shadeType) {
        PathShadeType center = PathShadeType.Shape;
        // Classifies a shade type code. The codes in this first list give Rectangle, the five in
        // the second list give Circle, and every other value keeps the default Shape. The
        // Rectangle list is tested first.
        if (0x0001 == shadeType || 0x0002 == shadeType || 0x0006 == shadeType || 0x0017 == shadeType
                || 0x0039 == shadeType || 0x005F == shadeType || 0x0049 == shadeType || 0x00B7 == shadeType
                || 0x00B8 == shadeType || 0x00B9 == shadeType || 0x00BA == shadeType || 0x0057 == shadeType
                || 0x0058 == shadeType || 0x000D == shadeType || 0x0042 == shadeType || 0x0044 == shadeType
                || 0x0043 == shadeType || 0x0045 == shadeType || 0x0046 == shadeType || 0x004C == shadeType
                || 0x00B6 == shadeType || 0x005B == shadeType || 0x0065 == shadeType || 0x0059 == shadeType
                || 0x005a == shadeType || 0x005d == shadeType || 0x005e == shadeType || 0x0037 == shadeType
                || 0x004e == shadeType || 0x004d == shadeType || 0x004f == shadeType || 0x0050 == shadeType
                || 0x0051 == shadeType || 0x0052 == shadeType || 0x006A == shadeType || 0x0063 == shadeType
                || 0x006D == shadeType || 0x0070 == shadeType || 0x0071 == shadeType || 0x0072 == shadeType
                || 0x0073 == shadeType || 0x007A == shadeType || 0x007D == shadeType || 0x0083 == shadeType
                || 0x0086 == shadeType || 0x0036 == shadeType || 0x0035 == shadeType || 0x006C == shadeType
                || 0x006B == shadeType || 0x0061 == shadeType || 0x0062 == shadeType || 0x0040 == shadeType
                || 0x00BC == shadeType || 0x003D == shadeType || 0x003E == shadeType || 0x003F == shadeType
                || 0x006A == shadeType || 0x00B4 == shadeType || 0x002F == shadeType || 0x0030 == shadeType
                || 0x0031 == shadeType || 0x00B3 == shadeType || 0x002C == shadeType || 0x002D == shadeType
                || 0x002E == shadeType || 0x00B2 == shadeType || 0x0029 == shadeType || 0x002A == shadeType
                || 0x002B == shadeType || 0x00B5 == shadeType || 0x0032 == shadeType || 0x0033 == shadeType
                || 0x0034 == shadeType || 0x0054 == shadeType || 0x0066 == shadeType || 0x0067 == shadeType
                || 0x0068 == shadeType || 0x0069 == shadeType || 0x0034 == shadeType || 0x0000 == shadeType
                || 0x0064 == shadeType) {
            center = PathShadeType.Rectangle;
        } else if (0x0003 == shadeType || 0x0078 == shadeType || 0x007B == shadeType || 0x007C == shadeType
                || 0x0060 == shadeType) {
            center = PathShadeType.Circle;
        }
        return center;
    }


    /**
     * A linear map whose inverse is revertCropValue: 0 gives 0.50146484375, and 1000 gives about
     * 1526.30.
     */
    public static double convertCropValue(double cropValue) {
        return cropValue * 1.5258033275604248 + 0.50146484375;
    }

    /**
     * Undoes convertCropValue, so revertCropValue(convertCropValue(x)) returns x up to
     * floating-point rounding; 0.50146484375 gives 0.
     */
    public static double revertCropValue(double cropValue) {
        return (cropValue - 0.50146484375) / 1.5258033275604248;
    }

}
