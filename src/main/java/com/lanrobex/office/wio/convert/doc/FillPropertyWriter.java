/*
 * Translates a shape's fill model into OliveArt property entries, adding them to the OPT record
 * and, for a few flag values, to the tertiary OPT record handed in by the caller. writeContent
 * reads the shape's fill and passes it to writeEveryFill, which merges a shape-type flag into
 * property 447, dispatches on the fill subtype to one writer per kind (solid, linear gradient,
 * path gradient, picture, pattern, group) and finally merges the rotate flag. Linear gradients go
 * through one of eight helpers chosen by angle, focus and preset mode. Those helpers leave their
 * results in the instance fields arrayColor, arrayPercent and arrayOpacity, which
 * writeLinearGradientFill reads right after the call. Group fills write their own picture
 * properties and then feed their back fill through writeEveryFill again.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.compound.util.LittleEndian;
import com.lanrobex.office.drawing.oliveart.property.OliveArtArrayProperty;
import com.lanrobex.office.drawing.oliveart.property.OliveArtSimpleProperty;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.drawing.oliveart.record.OliveArtTertiaryOPT;
import com.lanrobex.office.wio.convert.ShapeUtils;
import com.lanrobex.office.wio.docmodel.color.ColorPropertyExt;
import com.lanrobex.office.wio.docmodel.geometry.DegreeProperty;
import com.lanrobex.office.wio.docmodel.geometry.EnumProperty;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty;
import com.lanrobex.office.wio.docmodel.geometry.IFillPropertyWriter;
import com.lanrobex.office.wio.docmodel.geometry.PercentageBoundProperty;
import com.lanrobex.office.wio.docmodel.geometry.PercentageProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.GradientColorType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapePropertyType;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.word.content.Shape;

import java.io.IOException;
import java.util.List;

/**
 * Writes nothing in writeBasic; all output comes from writeContent, which mutates the records
 * handed to the constructor, so the caller sees the results through its own references.
 */
public class FillPropertyWriter implements IFillPropertyWriter {

    /**
     * Source of the fill model and of the numeric shape type that decides which flag constant is
     * merged into property 447.
     */
    Shape shape;

    /**
     * Receives almost every fill property; existing entries under id 447 are read back with
     * getOliveArtPropertyById so new flag values can be ORed into them.
     */
    OliveArtOPT opt;

    /**
     * Receives the rotate-with-shape and scaled flag values, also under id 447, merged with the
     * same OR pattern as the OPT record.
     */
    OliveArtTertiaryOPT tertiaryOPT;

    /**
     * Passed to DocShapeUtils so picture and pattern references can be resolved to an index; a
     * result of -1 is treated as not found.
     */
    DrawingWriter drawingWriter;

    /**
     * Stores the four references as given; nothing is written until writeContent runs.
     */
    public FillPropertyWriter(Shape shape, OliveArtOPT opt, OliveArtTertiaryOPT tertiaryOPT,
                              DrawingWriter drawingWriter) {
        super();
        this.shape = shape;
        this.opt = opt;
        this.tertiaryOPT = tertiaryOPT;
        this.drawingWriter = drawingWriter;
    }

    /**
     * Writes nothing; every fill property is produced by writeContent.
     */
    @Override
    public void writeBasic() throws IOException {

    }

    /**
     * A shape without a fill leaves both records untouched; otherwise all work is delegated
     * through writeFillProperty to writeEveryFill.
     */
    @Override
    public void writeContent() throws IOException {
        FillProperty fill = shape.getShapeFill();
        if (fill != null) {
            writeFillProperty(fill, opt, tertiaryOPT, shape, drawingWriter);
        }
    }

    /**
     * Delegates straight to writeEveryFill with the arguments reordered; the parameters shadow the
     * fields of the same names, so the values passed in are the ones used.
     */
    private void writeFillProperty(FillProperty fill, OliveArtOPT opt,
                                   OliveArtTertiaryOPT tertiaryOPT, Shape shape, DrawingWriter drawingWriter)
            throws IOException {
        writeEveryFill(opt, tertiaryOPT, shape, fill, drawingWriter);
    }

    /**
     * Order matters here: the shape-type flag is merged into property 447 first, the
     * subtype-specific writer runs second, and the rotate flag is merged last. Called both from
     * writeFillProperty and recursively from writeGroupFill for a group's back fill, so a nested
     * fill gets the same treatment as a top-level one.
     */
    private void writeEveryFill(OliveArtOPT opt, OliveArtTertiaryOPT tertiaryOPT, Shape shape,
                                FillProperty fill, DrawingWriter drawingWriter) throws IOException {
        if (FillProperty.NoFill.class.isInstance(fill)) {
            // For NoFill the flag is merged for every shape type except 19, and the early return
            // means no fill type property is written and the rotate flag is never examined.
            if (19 != shape.ShapeType()) {
                // fill style boolean properties: merge the flags into any existing value
                OliveArtSimpleProperty fillStyle = (OliveArtSimpleProperty) opt
                    .getOliveArtPropertyById(447);

                // Merge example: an existing value of 16 gives 16 | 1048576 = 1048592; with no
                // existing entry the constant alone is written, so values set earlier are kept and
                // repeated calls never clear anything.
                int temp = 1048576;
                if (null != fillStyle) {
                    temp = fillStyle.getValue() | temp;
                }
                opt.addOliveArtProperty(new OliveArtSimpleProperty(
                    (short) 447, false, false, temp));
            }
            return;
        }
        // Type 75 gets one constant unless the fill is a group fill, type 19 gets another, and any
        // other shape type gets no flag merge here. A type-75 group fill skips it, but its
        // non-group back fill merges this constant when it passes through this method again.
        if (75 == shape.ShapeType() && !FillProperty.GroupFill.class.isInstance(fill)) {

            OliveArtSimpleProperty fillStyle = (OliveArtSimpleProperty) opt
                .getOliveArtPropertyById(447);

            // Same OR merge as above: the constant is combined with any value already stored under
            // 447.
            int temp = 1114129;
            if (null != fillStyle) {
                temp = fillStyle.getValue() | temp;
            }
            opt.addOliveArtProperty(new OliveArtSimpleProperty(
                (short) 447, false, false, temp));
        } else if (19 == shape.ShapeType()) {

            OliveArtSimpleProperty fillStyle = (OliveArtSimpleProperty) opt
                .getOliveArtPropertyById(447);

            // Type 19 merges its own constant the same way; a NoFill on type 19 has already
            // returned, so only filled type-19 shapes reach this.
            int temp = 1048592;
            if (null != fillStyle) {
                temp = fillStyle.getValue() | temp;
            }

            opt.addOliveArtProperty(new OliveArtSimpleProperty(
                (short) 447, false, false, temp));
        }

        // Passed to the gradient and picture writers, where it decides how DocShapeUtils converts
        // colors; the solid and pattern writers always convert as DocShape regardless of this
        // value.
        ShapePropertyType shapepropertyType = shape.ShapePropertyType();

        // Only one branch runs per fill; a subtype that matches none of these classes writes no
        // fill properties but still reaches the rotate handling below.
        if (FillProperty.SolidFill.class.isInstance(fill)) {
            writeSolidFill((FillProperty.SolidFill) fill, opt);
        } else if (FillProperty.LinearGradientFill.class.isInstance(fill)) {
            writeLinearGradientFill((FillProperty.LinearGradientFill) fill, shapepropertyType,
                opt, tertiaryOPT);
        } else if (FillProperty.PathGradientFill.class.isInstance(fill)) {
            writePathGradientFill((FillProperty.PathGradientFill) fill, shapepropertyType, opt);
        } else if (FillProperty.BlipFill.class.isInstance(fill)) {
            writeBlipFill((FillProperty.BlipFill) fill, shape.ShapeType(), shapepropertyType, opt,
                drawingWriter);
        } else if (FillProperty.PatternFill.class.isInstance(fill)) {
            writePatternFill((FillProperty.PatternFill) fill, opt, drawingWriter);
        } else if (FillProperty.GroupFill.class.isInstance(fill)) {
            writeGroupFill((FillProperty.GroupFill) fill, opt, tertiaryOPT, shape, drawingWriter);
        }

        // 其他属性
        BooleanProperty rotateWithShape = fill.isRotate();
        // A missing rotate value and a false value both write nothing; only true merges the flag.
        if (null != rotateWithShape) {
            if (null == tertiaryOPT) {
                tertiaryOPT = new OliveArtTertiaryOPT();
            }
            if (rotateWithShape.getBooleanValue()) {
                OliveArtSimpleProperty fillStyle = (OliveArtSimpleProperty) tertiaryOPT
                    .getOliveArtPropertyById(447);

                // The rotate constant is ORed into any value already under 447 in the tertiary
                // record, the same way the shape-type flags are merged into the OPT record.
                int temp = 2097184;
                if (null != fillStyle) {
                    temp = fillStyle.getValue() | temp;
                }
                tertiaryOPT.addOliveArtProperty(new OliveArtSimpleProperty(
                    (short) 447, false, false, temp));

            }
        }
    }

    /**
     * Converted stop colors left here by the mode helpers and read by writeLinearGradientFill
     * immediately after dispatch; writePathGradientFill uses a local of the same name instead.
     * These three fields are reassigned only by a helper call, so they carry their last values
     * across calls to writeContent.
     */
    int[] arrayColor = null;

    /**
     * Stop positions as fractions, the model's positions divided by 100000, so 50000 becomes 0.5;
     * later scaled by 65536 when written into property 407.
     */
    float[] arrayPercent = null;

    /**
     * Two opacity slots whenever set: slot 0 is written as property 386 and slot 1 as property
     * 388, each skipped when revertOpacity returns 0x10000.
     */
    int[] arrayOpacity = null;

    /**
     * Writes fill type 0, then the color and opacity only when they differ from the skipped
     * values; colors are always converted as DocShape here, whatever the shape's own property
     * type.
     */
    private void writeSolidFill(FillProperty.SolidFill fill, OliveArtOPT opt) {
        // 填充类型--FillType
        opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 384,
            false, false, 0x00000000));
        // 填充颜色--fillColor
        ColorPropertyExt fillColor = fill.getFillColor();
        if (fillColor != null) {
            int[] colorAndAlpha = DocShapeUtils.getPresentColorAndAlpha(fillColor,
                ShapePropertyType.DocShape);
            // A null conversion result or the white value 0xffffff writes no color entry, so a
            // white solid fill carries only the fill type and any opacity.
            if (null != colorAndAlpha && colorAndAlpha[0] != 0xffffff) {
                opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 385,
                    false, false, colorAndAlpha[0]));
            }
        }
        // 填充颜色透明度--fillOpacity
        PercentageProperty fillOpacityProperty = fill.getFillOpacity();
        if (null != fillOpacityProperty) {
            // The model percentage is converted by revertOpacity and written only when the result
            // is not 0x10000, the same test applied to every opacity in this file.
            int fillOpacity = DocShapeUtils.revertOpacity(fillOpacityProperty
                .getPercentageRepresentValue());
            if (0x10000 != fillOpacity) {
                opt.addOliveArtProperty(new OliveArtSimpleProperty(
                    (short) 386, false, false, fillOpacity));
            }
        }
    }

    /**
     * Writes fill type 7 when scaled and 4 otherwise, the focus as property 396, and, with at
     * least two stops and an angle, has one mode helper fill the shared arrays. The arrays then
     * become opacity entries 386 and 388, the preset table 407 and the end colors 385 and 387, and
     * the scaled flag is merged into the tertiary record last.
     */
    private void writeLinearGradientFill(FillProperty.LinearGradientFill fill,
                                         ShapePropertyType shapepropertyType, OliveArtOPT opt,
                                         OliveArtTertiaryOPT tertiaryOPT) {
        // A null scaled property counts as not scaled; the same test is repeated at the end for
        // the tertiary flag.
        if (null != fill.isScaled() && fill.isScaled().getBooleanValue()) {
            opt.addOliveArtProperty(new OliveArtSimpleProperty(
                (short) 384, false, false, 0x00000007));
        } else {
            opt.addOliveArtProperty(new OliveArtSimpleProperty(
                (short) 384, false, false, 0x00000004));
        }

        List<ColorPropertyExt> stopColors = fill.getStopColors();
        List<Float> stopPositions = fill.getStopPositions();
        // 填充渐变角度--fillAngle
        DegreeProperty degreeProperty = fill.getDegree();
        // 颜色焦点
        IntProperty focus = fill.getFocus();
        // MultiColor or PresetColors
        EnumProperty<GradientColorType> gradientColorType = fill.getGradientColorType();

        // The focus value is written as-is whenever present, even when there are too few stops for
        // the rest of the gradient.
        if (focus != null) {
            int fillToLeft = focus.getValue();
            opt.addOliveArtProperty(new OliveArtSimpleProperty(
                (short) 396, false, false, fillToLeft));
        }
        // true for a preset-colors gradient
        boolean flag = false;
        // Fewer than two colors, or missing positions, skip the helpers entirely, so the code
        // after this block sees the fields as they already were. Position and color counts are not
        // compared here; each helper checks the counts it needs.
        if (stopColors != null && stopPositions != null && stopColors.size() >= 2) {
            if (gradientColorType != null) {
                // flag is true only for PresetColors; a missing color type counts as non-preset
                // and selects the _OneOrTwo helpers.
                flag = gradientColorType.getValue() == GradientColorType.PresetColors;
            }
            if (flag) {
                // Property 412 is written as 0 only for preset gradients.
                int temp = 0x00000000;
                opt.addOliveArtProperty(new OliveArtSimpleProperty(
                    (short) 412, false, false, temp));
            }

            if (degreeProperty != null) {
                // The model angle is in 60000ths of a degree and integer division truncates:
                // 5400000 gives 90, 2700000 gives 45, and 2699999 gives 44.
                int newFillAngle = degreeProperty.getValue() / 60000;
                int fillAngle = revertFilAngle(newFillAngle);

                // An angle of exactly 90 writes no angle property; every other angle, including 0,
                // is written as converted.
                if (90 != newFillAngle) {
                    opt.addOliveArtProperty(new OliveArtSimpleProperty(
                        (short) 395, false, false, fillAngle));
                }

                // Helper choice: focus 100 picks the first helpers, a null focus the second, and
                // focus plus or minus 50 the third or fourth; the _OneOrTwo variant runs for
                // non-preset gradients and the full variant for preset ones. At 90 degrees and in
                // the final catch-all branch 50 maps to third and -50 to fourth, while at 0, 45
                // and 315 the signs are swapped. Any other focus value calls no helper at all.
                if (90 == newFillAngle) {

                    if (null != focus && 100 == Integer.valueOf(focus.getValue())) {
                        if (!flag) {
                            firstMode_OneOrTwo(stopColors, stopPositions, shapepropertyType);
                        } else {
                            firstMode(stopColors, stopPositions, shapepropertyType);
                        }
                    } else if (null == focus) {
                        if (!flag) {
                            secondMode_OneOrTwo(stopColors, stopPositions, shapepropertyType);
                        } else {
                            secondMode(stopColors, stopPositions, shapepropertyType);
                        }
                    } else if (null != focus && 50 == Integer.valueOf(focus.getValue())) {
                        if (!flag) {
                            thirdMode_OneOrTwo(stopColors, stopPositions, shapepropertyType);
                        } else {
                            thirdMode(stopColors, stopPositions, shapepropertyType);
                        }
                    } else if (null != focus && -50 == Integer.valueOf(focus.getValue())) {
                        if (!flag) {
                            fourthMode_OneOrTwo(stopColors, stopPositions, shapepropertyType);
                        } else {
                            fourthMode(stopColors, stopPositions, shapepropertyType);
                        }
                    }
                } else if (0 == newFillAngle) {
                    if (null != focus && 100 == Integer.valueOf(focus.getValue())) {
                        if (!flag) {
                            firstMode_OneOrTwo(stopColors, stopPositions, shapepropertyType);
                        } else {
                            firstMode(stopColors, stopPositions, shapepropertyType);
                        }
                    } else if (null == focus) {
                        if (!flag) {
                            secondMode_OneOrTwo(stopColors, stopPositions, shapepropertyType);
                        } else {
                            secondMode(stopColors, stopPositions, shapepropertyType);
                        }
                    } else if (null != focus && -50 == Integer.valueOf(focus.getValue())) {
                        if (!flag) {
                            thirdMode_OneOrTwo(stopColors, stopPositions, shapepropertyType);
                        } else {
                            thirdMode(stopColors, stopPositions, shapepropertyType);
                        }
                    } else if (null != focus && 50 == Integer.valueOf(focus.getValue())) {
                        if (!flag) {
                            fourthMode_OneOrTwo(stopColors, stopPositions, shapepropertyType);
                        } else {
                            fourthMode(stopColors, stopPositions, shapepropertyType);
                        }
                    }
                } else if (45 == newFillAngle) {
                    if (null != focus && 100 == Integer.valueOf(focus.getValue())) {
                        if (!flag) {
                            firstMode_OneOrTwo(stopColors, stopPositions, shapepropertyType);
                        } else {
                            firstMode(stopColors, stopPositions, shapepropertyType);
                        }
                    } else if (null == focus) {
                        if (!flag) {
                            secondMode_OneOrTwo(stopColors, stopPositions, shapepropertyType);
                        } else {
                            secondMode(stopColors, stopPositions, shapepropertyType);
                        }
                    } else if (null != focus && -50 == Integer.valueOf(focus.getValue())) {
                        if (!flag) {
                            thirdMode_OneOrTwo(stopColors, stopPositions, shapepropertyType);
                        } else {
                            thirdMode(stopColors, stopPositions, shapepropertyType);
                        }
                    } else if (null != focus && 50 == Integer.valueOf(focus.getValue())) {
                        if (!flag) {
                            fourthMode_OneOrTwo(stopColors, stopPositions, shapepropertyType);
                        } else {
                            fourthMode(stopColors, stopPositions, shapepropertyType);
                        }
                    }
                } else if (315 == newFillAngle) {
                    if (null != focus && 100 == Integer.valueOf(focus.getValue())) {
                        if (!flag) {
                            firstMode_OneOrTwo(stopColors, stopPositions, shapepropertyType);
                        } else {
                            firstMode(stopColors, stopPositions, shapepropertyType);
                        }
                    } else if (null == focus) {
                        if (!flag) {
                            secondMode_OneOrTwo(stopColors, stopPositions, shapepropertyType);
                        } else {
                            secondMode(stopColors, stopPositions, shapepropertyType);
                        }
                    } else if (null != focus && -50 == Integer.valueOf(focus.getValue())) {
                        if (!flag) {
                            thirdMode_OneOrTwo(stopColors, stopPositions, shapepropertyType);
                        } else {
                            thirdMode(stopColors, stopPositions, shapepropertyType);
                        }
                    } else if (null != focus && 50 == Integer.valueOf(focus.getValue())) {
                        if (!flag) {
                            fourthMode_OneOrTwo(stopColors, stopPositions, shapepropertyType);
                        } else {
                            fourthMode(stopColors, stopPositions, shapepropertyType);
                        }
                    }
                } else {
                    if (null != focus && 100 == Integer.valueOf(focus.getValue())) {
                        if (!flag) {
                            firstMode_OneOrTwo(stopColors, stopPositions, shapepropertyType);
                        } else {
                            firstMode(stopColors, stopPositions, shapepropertyType);
                        }
                    } else if (null == focus) {
                        if (!flag) {
                            secondMode_OneOrTwo(stopColors, stopPositions, shapepropertyType);
                        } else {
                            secondMode(stopColors, stopPositions, shapepropertyType);
                        }
                    } else if (null != focus && 50 == Integer.valueOf(focus.getValue())) {
                        if (!flag) {
                            thirdMode_OneOrTwo(stopColors, stopPositions, shapepropertyType);
                        } else {
                            thirdMode(stopColors, stopPositions, shapepropertyType);
                        }
                    } else if (null != focus && -50 == Integer.valueOf(focus.getValue())) {
                        if (!flag) {
                            fourthMode_OneOrTwo(stopColors, stopPositions, shapepropertyType);
                        } else {
                            fourthMode(stopColors, stopPositions, shapepropertyType);
                        }
                    }
                }
            }
        }

        // Which stop's alpha lands in which slot depends on the helper: firstMode_OneOrTwo puts
        // stop 0 in slot 0, secondMode_OneOrTwo puts it in slot 1, and the preset helpers put the
        // first stop in slot 1 and the last in slot 0.
        if (null != arrayOpacity && arrayOpacity.length == 2) {
            int fillOpacity = DocShapeUtils.revertOpacity(arrayOpacity[0]);
            if (0x10000 != fillOpacity) {
                opt.addOliveArtProperty(new OliveArtSimpleProperty(
                    (short) 386, false, false, fillOpacity));
            }
            fillOpacity = DocShapeUtils.revertOpacity(arrayOpacity[1]);
            if (0x10000 != fillOpacity) {
                opt.addOliveArtProperty(new OliveArtSimpleProperty(
                    (short) 388, false, false, fillOpacity));
            }
        }

        // Colors and positions must have equal lengths for anything to be written; firstMode, for
        // example, sizes the two arrays from different lists, so three colors with two positions
        // write no colors at all.
        if (null != arrayColor && null != arrayPercent && arrayColor.length == arrayPercent.length) {

            // 预设渐变
            if (flag) {

                // Each table entry is 8 bytes: the color int at offset 0 and the position in
                // 65536ths at offset 4, both little-endian. A position of 0.25 becomes
                // Math.round(0.25 * 65536) = 16384.
                OliveArtArrayProperty fillShadeColors = new OliveArtArrayProperty(
                    (short) 407, false, 6);
                fillShadeColors.setNumberOfElementsInArray(arrayColor.length);
                fillShadeColors.setNumberOfElementsInMemory(arrayColor.length);
                fillShadeColors.setSizeOfElements(8);
                for (int i = 0; i != arrayColor.length; i++) {
                    byte[] content = new byte[8];

                    int color = arrayColor[i];
                    int percent = Math.round(arrayPercent[i] * 65536);

                    LittleEndian.putInt(content, 0, color);
                    LittleEndian.putInt(content, 4, percent);
                    fillShadeColors.setElement(i, content);

                }
                opt.addOliveArtProperty(fillShadeColors);
            }
            // One color, as thirdMode yields from three stops (3 / 2 = 1), writes only property
            // 385; otherwise the first color goes to 385 and the last to 387. White 0xffffff is
            // never written for either.
            if (arrayColor.length == 1) {
                if (arrayColor[0] != 0xffffff) {
                    opt.addOliveArtProperty(new OliveArtSimpleProperty(
                        (short) 385, false, false, arrayColor[0]));
                }

            } else {
                if (arrayColor[0] != 0xffffff) {
                    opt.addOliveArtProperty(new OliveArtSimpleProperty(
                        (short) 385, false, false, arrayColor[0]));
                }

                if (arrayColor[arrayColor.length - 1] != 0xffffff) {
                    opt.addOliveArtProperty(new OliveArtSimpleProperty(
                        (short) 387, false, false,
                        arrayColor[arrayColor.length - 1]));
                }
            }

        }

        // Scaled gradients also merge 4194304 into property 447 of the tertiary record, ORed with
        // any value already there.
        if (null != fill.isScaled() && fill.isScaled().getBooleanValue()) {
            OliveArtSimpleProperty fillStyle = (OliveArtSimpleProperty) tertiaryOPT
                .getOliveArtPropertyById(447);

            int temp = 4194304;
            if (null != fillStyle) {
                temp = fillStyle.getValue() | temp;
            }
            tertiaryOPT.addOliveArtProperty(new OliveArtSimpleProperty(
                (short) 447, false, false, temp));
        }

    }


    /**
     * Writes fill type 5 or 6 depending on ShapeUtils.needGradientCenter, then builds colors,
     * positions and opacities in locals and writes them with the same rules as the linear
     * gradient. Finally the four offsets, when all present, are matched against a fixed set of
     * rectangles to set properties 397 to 400.
     */
    private void writePathGradientFill(FillProperty.PathGradientFill fill,
                                       ShapePropertyType shapepropertyType, OliveArtOPT opt) {

        // 射线填充
        if (ShapeUtils.needGradientCenter(fill)) {
            opt.addOliveArtProperty(new OliveArtSimpleProperty(
                (short) 384, false, false, 0x00000005));
        } else {
            opt.addOliveArtProperty(new OliveArtSimpleProperty(
                (short) 384, false, false, 0x00000006));
        }

        List<ColorPropertyExt> stopColors = fill.getStopColors();
        EnumProperty<GradientColorType> gradientColorType = fill.getGradientColorType();
        IntProperty focus = fill.getFocus();
        List<Float> stopPositions = fill.getStopPositions();

        // These locals shadow the fields, so path gradients neither read nor change the state the
        // linear-gradient helpers leave behind; they stay null, and nothing color-related is
        // written, unless one of the branches below fills them.
        int[] arrayColor = null;
        float[] arrayPercent = null;
        int[] arrayOpacity = null;

        // true for a preset-colors gradient
        boolean flag = false;

        if (stopColors != null && stopPositions != null && stopColors.size() >= 2) {
            if (gradientColorType != null) {
                flag = gradientColorType.getValue() == GradientColorType.PresetColors;
            }
            if (flag) {
                int temp = 0x00000000;
                opt.addOliveArtProperty(new OliveArtSimpleProperty(
                    (short) 412, false, false, temp));
            }

            // With a focus present it is written as property 396, but only a focus of exactly 100
            // builds the arrays; any other non-null focus leaves them null.
            if (focus != null) {
                int fillToFront = focus.getValue();
                opt.addOliveArtProperty(new OliveArtSimpleProperty(
                    (short) 396, false, false, fillToFront));
                if (100 == fillToFront) {
                    if (flag) {

                        // Preset with focus 100: all stops are kept in order with positions
                        // divided by 100000; the first stop's alpha goes to opacity slot 1 and the
                        // last stop's to slot 0, the last index being taken from the position
                        // count.
                        arrayColor = new int[stopColors.size()];
                        arrayPercent = new float[stopColors.size()];

                        arrayOpacity = new int[2];

                        for (int i = 0; i < stopColors.size(); i++) {
                            arrayPercent[i] = stopPositions.get(i) / 100000.0f;

                            int[] tempColor = DocShapeUtils.getPresentColorAndAlpha(
                                stopColors.get(i), shapepropertyType);
                            if (null != tempColor) {
                                arrayColor[i] = tempColor[0];
                                if (i == 0) {
                                    arrayOpacity[1] = tempColor[1];
                                } else if (i == stopPositions.size() - 1) {
                                    arrayOpacity[0] = tempColor[1];
                                }
                            }

                        }

                    } else {

                        // Non-preset with focus 100: only the first two stops are used, stop 0
                        // into slot 0 and stop 1 into slot 1, with any later stops ignored.
                        arrayColor = new int[2];
                        arrayPercent = new float[2];
                        arrayOpacity = new int[2];

                        arrayPercent[0] = stopPositions.get(0) / 100000.0f;
                        arrayPercent[1] = stopPositions.get(1) / 100000.0f;

                        ColorPropertyExt backColorExt = stopColors.get(0);
                        ColorPropertyExt foreColorExt = stopColors.get(1);

                        int[] backTemp = DocShapeUtils.getPresentColorAndAlpha(backColorExt,
                            shapepropertyType);
                        int[] foreTemp = DocShapeUtils.getPresentColorAndAlpha(foreColorExt,
                            shapepropertyType);

                        if (null != backTemp) {
                            arrayColor[0] = backTemp[0];
                            arrayOpacity[0] = backTemp[1];
                        }

                        if (null != foreTemp) {
                            arrayColor[1] = foreTemp[0];
                            arrayOpacity[1] = foreTemp[1];
                        }

                    }
                }
            } else {

                if (flag) {

                    // Preset without focus: positions are mirrored, so 25000 becomes (100000 -
                    // 25000) / 100000 = 0.75, while colors keep their original order.
                    arrayColor = new int[stopColors.size()];
                    arrayPercent = new float[stopColors.size()];

                    arrayOpacity = new int[2];

                    for (int i = 0; i < stopPositions.size(); i++) {
                        arrayPercent[i] = (100000 - stopPositions.get(i)) / 100000.0f;
                    }

                    for (int i = 0; i < stopColors.size(); i++) {

                        int[] tempColor = DocShapeUtils.getPresentColorAndAlpha(stopColors.get(i),
                            shapepropertyType);
                        if (null != tempColor) {
                            arrayColor[i] = tempColor[0];
                            if (i == 0) {
                                arrayOpacity[1] = tempColor[1];
                            } else if (i == stopPositions.size() - 1) {
                                arrayOpacity[0] = tempColor[1];
                            }
                        }

                    }

                } else {

                    // Non-preset without focus: positions are kept as given, but the two colors
                    // are swapped, so stop 1 fills slot 0 and stop 0 fills slot 1.
                    arrayColor = new int[2];
                    arrayPercent = new float[2];
                    arrayOpacity = new int[2];

                    arrayPercent[0] = (float) stopPositions.get(0) / 100000.0f;
                    arrayPercent[1] = (float) stopPositions.get(1) / 100000.0f;

                    ColorPropertyExt backColorExt = stopColors.get(1);
                    ColorPropertyExt foreColorExt = stopColors.get(0);

                    int[] backTemp = DocShapeUtils.getPresentColorAndAlpha(backColorExt,
                        shapepropertyType);
                    int[] foreTemp = DocShapeUtils.getPresentColorAndAlpha(foreColorExt,
                        shapepropertyType);

                    if (null != backTemp) {
                        arrayColor[0] = backTemp[0];
                        arrayOpacity[0] = backTemp[1];
                    }

                    if (null != foreTemp) {
                        arrayColor[1] = foreTemp[0];
                        arrayOpacity[1] = foreTemp[1];
                    }

                }
            }
        }

        // Same opacity rule as the linear gradient: slot 0 to 386, slot 1 to 388, 0x10000 skipped.
        if (null != arrayOpacity && arrayOpacity.length == 2) {
            int fillOpacity = DocShapeUtils.revertOpacity(arrayOpacity[0]);
            if (0x10000 != fillOpacity) {
                opt.addOliveArtProperty(new OliveArtSimpleProperty(
                    (short) 386, false, false, fillOpacity));
            }
            fillOpacity = DocShapeUtils.revertOpacity(arrayOpacity[1]);
            if (0x10000 != fillOpacity) {
                opt.addOliveArtProperty(new OliveArtSimpleProperty(
                    (short) 388, false, false, fillOpacity));
            }
        }

        // Same table and end-color output as the linear gradient; in every branch above both
        // arrays are sized alike, from stopColors or as two slots, so this check passes whenever
        // they were built.
        if (null != arrayColor && null != arrayPercent && arrayColor.length == arrayPercent.length) {
            if (flag) {
                OliveArtArrayProperty fillShadeColors = new OliveArtArrayProperty(
                    (short) 407, false, 6);
                fillShadeColors.setNumberOfElementsInArray(arrayColor.length);
                fillShadeColors.setNumberOfElementsInMemory(arrayColor.length);
                fillShadeColors.setSizeOfElements(8);
                for (int i = 0; i != arrayColor.length; i++) {
                    byte[] content = new byte[8];

                    int color = arrayColor[i];
                    int percent = Math.round(arrayPercent[i] * 65536);

                    LittleEndian.putInt(content, 0, color);
                    LittleEndian.putInt(content, 4, percent);
                    fillShadeColors.setElement(i, content);

                }
                opt.addOliveArtProperty(fillShadeColors);
            }
            if (arrayColor.length == 1) {
                if (arrayColor[0] != 0xffffff) {
                    opt.addOliveArtProperty(new OliveArtSimpleProperty(
                        (short) 385, false, false, arrayColor[0]));
                }
            } else {
                if (arrayColor[0] != 0xffffff) {
                    opt.addOliveArtProperty(new OliveArtSimpleProperty(
                        (short) 385, false, false, arrayColor[0]));
                }
                if (arrayColor[arrayColor.length - 1] != 0xffffff) {
                    opt.addOliveArtProperty(new OliveArtSimpleProperty(
                        (short) 387, false, false,
                        arrayColor[arrayColor.length - 1]));
                }
            }
        }

        PercentageProperty fillToLeft = fill.getLeftOffset();
        PercentageProperty fillToTop = fill.getTopOffset();
        PercentageProperty fillToRight = fill.getRightOffset();
        PercentageProperty fillToBottom = fill.getBottomOffset();

        // All four offsets are needed; each is divided by 100000, so 100000 becomes 1.0.
        if (fillToLeft != null && fillToTop != null && fillToRight != null
            && fillToBottom != null) {
            float left = fillToLeft.getPercentageRepresentValue() / 100000.0f;
            float top = fillToTop.getPercentageRepresentValue() / 100000.0f;
            float right = fillToRight.getPercentageRepresentValue() / 100000.0f;
            float bottom = fillToBottom.getPercentageRepresentValue() / 100000.0f;

            // The rectangle left 0, top 0, right 1, bottom 1 writes nothing, and so does any
            // rectangle not matched by one of the four cases below.
            if (right != 1.0f || bottom != 1.0f || left != 0.0f || top != 0.0f) {

                // Left 1 with right 0 sets 397 and 399 to 0x10000; top 1 with bottom 0 sets 398
                // and 400; both together set all four; the centred case with every side at 0.5
                // sets all four to 0x8000, half of 0x10000.
                if (right == 0.0f && bottom == 1.0f && left == 1.0f && top == 0.0f) {
                    opt.addOliveArtProperty(new OliveArtSimpleProperty(
                        (short) 397, false, false, 0x00010000));// 控制方向的属性
                    opt.addOliveArtProperty(new OliveArtSimpleProperty(
                        (short) 399, false, false, 0x00010000));// 控制方向的属性
                } else if (right == 1.0f && bottom == 0.0f && left == 0.0f && top == 1.0f) {
                    opt.addOliveArtProperty(new OliveArtSimpleProperty(
                        (short) 398, false, false, 0x00010000));// 控制方向的属性
                    opt.addOliveArtProperty(new OliveArtSimpleProperty(
                        (short) 400, false, false, 0x00010000));// 控制方向的属性
                } else if (right == 0.0f && bottom == 0.0f && left == 1.0f && top == 1.0f) {
                    opt.addOliveArtProperty(new OliveArtSimpleProperty(
                        (short) 397, false, false, 0x00010000));// 控制方向的属性
                    opt.addOliveArtProperty(new OliveArtSimpleProperty(
                        (short) 399, false, false, 0x00010000));// 控制方向的属性

                    opt.addOliveArtProperty(new OliveArtSimpleProperty(
                        (short) 398, false, false, 0x00010000));// 控制方向的属性
                    opt.addOliveArtProperty(new OliveArtSimpleProperty(
                        (short) 400, false, false, 0x00010000));// 控制方向的属性
                } else if (right == 0.5f && bottom == 0.5f && left == 0.5f && top == 0.5f) {
                    opt.addOliveArtProperty(new OliveArtSimpleProperty(
                        (short) 397, false, false, 0x00008000));// 控制方向的属性
                    opt.addOliveArtProperty(new OliveArtSimpleProperty(
                        (short) 399, false, false, 0x00008000));// 控制方向的属性
                    opt.addOliveArtProperty(new OliveArtSimpleProperty(
                        (short) 398, false, false, 0x00008000));// 控制方向的属性
                    opt.addOliveArtProperty(new OliveArtSimpleProperty(
                        (short) 400, false, false, 0x00008000));// 控制方向的属性
                }

            }
        }
    }

    /**
     * Resolves the picture reference to an index through the drawing writer; when found, writes
     * the index as property 390, a fill type of 2 when tiled and 3 otherwise, and the fill color.
     * The opacity is written whether or not the picture was found.
     */
    private void writeBlipFill(FillProperty.BlipFill fill, short shapeType,
            ShapePropertyType shapepropertyType, OliveArtOPT opt, DrawingWriter drawingWriter)
            throws IOException {

        int bSEIndex = DocShapeUtils.getBSEIndex(fill.getBlipRef().getValue(), drawingWriter);
        if (-1 != bSEIndex) {
            // Stored as bSEIndex + 1, so index 0 is written as 1; -1 means not found and skips
            // this whole block.
            opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 390,
                false, true, bSEIndex + 1));
            // 使用判断语句，存在tiled时取值为2，不存在tiled时取值为3
            if (null == fill.getTile()) {
                opt.addOliveArtProperty(new OliveArtSimpleProperty(
                    (short) 384, false, false, 0x00000003));
            } else {
                opt.addOliveArtProperty(new OliveArtSimpleProperty(
                    (short) 384, false, false, 0x00000002));

            }
            ColorPropertyExt fillColorExt = fill.getFillColor();
            if (null != fillColorExt) {
                int[] colorAndAlpha = DocShapeUtils.getPresentColorAndAlpha(fillColorExt,
                    shapepropertyType);
                // The color is used only when conversion yields exactly two values.
                if (null != colorAndAlpha && colorAndAlpha.length == 2) {
                    int fillColor = colorAndAlpha[0];
                    // DocxShape skips white and writes 0 as -1; DocShape writes every color but
                    // turns white into -1; any other property type writes no color. So 0xffffff on
                    // a DocShape and 0 on a DocxShape both end up as -1.
                    if (ShapePropertyType.DocxShape == shapepropertyType) {
                        if (fillColor != 0xffffff) {
                            if (fillColor == 0) {
                                fillColor = -1;
                            }

                            opt.addOliveArtProperty(new OliveArtSimpleProperty(
                                (short) 385, false, false, fillColor));

                        }
                    } else if (ShapePropertyType.DocShape == shapepropertyType) {
                        if (fillColor == 0xffffff) {
                            fillColor = -1;
                        }
                        opt.addOliveArtProperty(new OliveArtSimpleProperty(
                            (short) 385, false, false, fillColor));
                    }
                }
            }
        }
        // Opacity uses the same revertOpacity test as the solid fill and is written even when the
        // picture lookup failed.
        PercentageProperty fillOpacityProperty = fill.getFillOpacity();
        if (null != fillOpacityProperty) {
            int fillOpacity = DocShapeUtils.revertOpacity(fillOpacityProperty
                .getPercentageRepresentValue());
            if (0x10000 != fillOpacity) {
                opt.addOliveArtProperty(new OliveArtSimpleProperty(
                    (short) 386, false, false, fillOpacity));
            }
        }
    }

    private void writePatternFill(FillProperty.PatternFill fill, OliveArtOPT opt,
            DrawingWriter drawingWriter) throws IOException {
        // The fill type is written before the pattern is resolved, so it is present even when
        // everything after it is skipped.
        opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 384, false,
            false, 0x00000001));

        int pattern = -1;
        // A pattern id takes precedence over a pattern enum; with neither, pattern stays -1 and
        // only the fill type is written.
        if (fill.getPatternId() != null) {
            pattern = DocShapeUtils.getBSEIndex(fill.getPatternId().getValue(), drawingWriter);
        } else if (fill.getPatternEnum() != null) {
            pattern = DocShapeUtils.getDIBPatternIndex(fill.getPatternEnum(), drawingWriter);
        }

        if (pattern != -1) {
            // Index plus one, as for picture fills.
            opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 390,
                false, true, pattern + 1));
            ColorPropertyExt fgcolor = fill.getFgColor();
            ColorPropertyExt bgcolor = fill.getBgColor();
            PercentageProperty alpha = fill.getFillOpacity();
            // Foreground goes to 385 and background to 387, both converted as DocShape and both
            // skipped when 16777215, which equals 0xffffff.
            if (fgcolor != null) {
                int[] colorAndAlpha = DocShapeUtils.getPresentColorAndAlpha(fgcolor,
                    ShapePropertyType.DocShape);
                if (null != colorAndAlpha && colorAndAlpha[0] != 16777215) {
                    opt.addOliveArtProperty(new OliveArtSimpleProperty(
                        (short) 385, false, false, colorAndAlpha[0]));
                }
            }

            if (bgcolor != null) {
                int[] colorAndAlpha = DocShapeUtils.getPresentColorAndAlpha(bgcolor,
                    ShapePropertyType.DocShape);
                if (null != colorAndAlpha && colorAndAlpha[0] != 16777215) {
                    opt.addOliveArtProperty(new OliveArtSimpleProperty(
                        (short) 387, false, false, colorAndAlpha[0]));
                }
            }

            // One opacity value is written to both 386 and 388, so foreground and background share
            // it.
            if (alpha != null) {
                int fillOpacity = DocShapeUtils.revertOpacity(alpha.getPercentageRepresentValue());
                if (0x10000 != fillOpacity) {
                    opt.addOliveArtProperty(new OliveArtSimpleProperty(
                        (short) 386, false, false, fillOpacity));
                    opt.addOliveArtProperty(new OliveArtSimpleProperty(
                        (short) 388, false, false, fillOpacity));
                }
            }
        }
    }

    /**
     * Converts whole degrees with ShapeUtils.revertFillAngle and scales the result by 0x10000; a
     * converted value of 45 gives 45 * 65536 = 2949120.
     */
    private int revertFilAngle(int newFillAngle) {
        return ShapeUtils.revertFillAngle(newFillAngle) * 0x10000;
    }

    /**
     * Non-preset with focus 100: always allocates two slots for colors, positions and opacity,
     * fills positions only when exactly two are given and colors only when exactly two are given,
     * so other counts leave zeros. Stop 0 goes to slot 0 and stop 1 to slot 1; positions 0 and
     * 100000 become 0.0 and 1.0.
     */
    private void firstMode_OneOrTwo(List<ColorPropertyExt> stopColors, List<Float> stopPositions,
            ShapePropertyType shapepropertyType) {
        // 固定为2
        arrayColor = new int[2];
        arrayOpacity = new int[2];

        // 渐变百分比
        arrayPercent = new float[2];
        if (stopPositions != null && stopPositions.size() == 2) {
            arrayPercent[0] = stopPositions.get(0) / 100000.0f;
            arrayPercent[1] = stopPositions.get(1) / 100000.0f;
        }

        if (stopColors != null && stopColors.size() == 2) {
            ColorPropertyExt backColorExt = stopColors.get(0);
            ColorPropertyExt foreColorExt = stopColors.get(1);

            if (null != backColorExt) {
                int[] backTemp = DocShapeUtils.getPresentColorAndAlpha(backColorExt,
                    shapepropertyType);

                if (null != backTemp) {
                    arrayColor[0] = backTemp[0];
                    arrayOpacity[0] = backTemp[1];
                }
            }

            if (null != foreColorExt) {

                int[] foreTemp = DocShapeUtils.getPresentColorAndAlpha(foreColorExt,
                    shapepropertyType);
                if (null != foreTemp) {
                    arrayColor[1] = foreTemp[0];
                    arrayOpacity[1] = foreTemp[1];
                }
            }

        }
    }

    /**
     * Like firstMode_OneOrTwo, but the colors and their alphas are swapped: stop 1 fills slot 0
     * and stop 0 fills slot 1, while positions stay in their original order.
     */
    private void secondMode_OneOrTwo(List<ColorPropertyExt> stopColors,
            List<Float> stopPositions, ShapePropertyType shapepropertyType) {
        arrayColor = new int[2];
        arrayOpacity = new int[2];

        arrayPercent = new float[2];

        if (stopPositions != null && stopPositions.size() == 2) {
            arrayPercent[0] = stopPositions.get(0) / 100000.0f;
            arrayPercent[1] = stopPositions.get(1) / 100000.0f;
        }

        if (stopColors != null && stopColors.size() == 2) {
            ColorPropertyExt backColorExt = stopColors.get(0);
            ColorPropertyExt foreColorExt = stopColors.get(1);

            if (null != foreColorExt) {
                int[] foreTemp = DocShapeUtils.getPresentColorAndAlpha(foreColorExt,
                    shapepropertyType);
                if (null != foreTemp) {
                    arrayColor[0] = foreTemp[0];
                    arrayOpacity[0] = foreTemp[1];
                }
            }

            if (null != backColorExt) {
                int[] backTemp = DocShapeUtils.getPresentColorAndAlpha(backColorExt,
                    shapepropertyType);
                if (null != backTemp) {
                    arrayColor[1] = backTemp[0];
                    arrayOpacity[1] = backTemp[1];
                }
            }
        }

    }

    /**
     * Expects exactly three stops; positions and colors are read only at that count. Slot 0 takes
     * stop 0's position and slot 1 doubles stop 1's, so a middle stop at 50000 gives 50000 * 2 /
     * 100000 = 1.0; the third stop is never read.
     */
    private void thirdMode_OneOrTwo(List<ColorPropertyExt> stopColors, List<Float> stopPositions,
            ShapePropertyType shapepropertyType) {
        arrayColor = new int[2];
        arrayOpacity = new int[2];

        arrayPercent = new float[2];

        if (stopPositions != null && stopPositions.size() == 3) {
            arrayPercent[0] = stopPositions.get(0) / 100000.0f;
            arrayPercent[1] = stopPositions.get(1) * 2 / 100000.0f;
        }

        if (stopColors != null && stopColors.size() == 3) {
            ColorPropertyExt backColorExt = stopColors.get(0);
            ColorPropertyExt foreColorExt = stopColors.get(1);

            if (null != backColorExt) {
                int[] backTemp = DocShapeUtils.getPresentColorAndAlpha(backColorExt,
                    shapepropertyType);

                if (null != backTemp) {
                    arrayColor[0] = backTemp[0];
                    arrayOpacity[0] = backTemp[1];
                }
            }

            if (null != foreColorExt) {
                int[] foreTemp = DocShapeUtils.getPresentColorAndAlpha(foreColorExt,
                    shapepropertyType);

                if (null != foreTemp) {
                    arrayColor[1] = foreTemp[0];
                    arrayOpacity[1] = foreTemp[1];
                }
            }
        }
    }

    /**
     * Same positions as thirdMode_OneOrTwo, with stop 1's color and alpha in slot 0 and stop 0's
     * in slot 1.
     */
    private void fourthMode_OneOrTwo(List<ColorPropertyExt> stopColors,
            List<Float> stopPositions, ShapePropertyType shapepropertyType) {
        arrayColor = new int[2];
        arrayOpacity = new int[2];

        arrayPercent = new float[2];

        if (stopPositions != null && stopPositions.size() == 3) {
            arrayPercent[0] = stopPositions.get(0) / 100000.0f;
            arrayPercent[1] = stopPositions.get(1) * 2 / 100000.0f;
        }

        if (stopColors != null && stopColors.size() == 3) {
            ColorPropertyExt backColorExt = stopColors.get(0);
            ColorPropertyExt foreColorExt = stopColors.get(1);

            if (null != foreColorExt) {
                int[] foreTemp = DocShapeUtils.getPresentColorAndAlpha(foreColorExt,
                    shapepropertyType);
                if (null != foreTemp) {
                    arrayColor[0] = foreTemp[0];
                    arrayOpacity[0] = foreTemp[1];
                }
            }

            if (null != backColorExt) {
                int[] backTemp = DocShapeUtils.getPresentColorAndAlpha(backColorExt,
                    shapepropertyType);
                if (null != backTemp) {
                    arrayColor[1] = backTemp[0];
                    arrayOpacity[1] = backTemp[1];
                }
            }
        }

    }

    /**
     * Preset with focus 100: positions become fractions in their original order and every color is
     * converted; the first stop's alpha goes to opacity slot 1 and the last stop's to slot 0.
     * arrayPercent is reassigned only when positions exist and arrayColor only with at least two
     * colors, so either can keep its previous value otherwise.
     */
    private void firstMode(List<ColorPropertyExt> stopColors, List<Float> stopPositions,
            ShapePropertyType shapepropertyType) {
        // 固定为2
        arrayOpacity = new int[2];

        // 渐变百分比
        if (stopPositions != null && stopPositions.size() > 0) {
            arrayPercent = new float[stopPositions.size()];

            for (int i = 0; i < stopPositions.size(); i++) {
                arrayPercent[i] = (float) stopPositions.get(i) / 100000.0f;
            }
        }

        if (stopColors != null && stopColors.size() >= 2) {

            // get Color
            arrayColor = new int[stopColors.size()];
            for (int i = 0; i < stopColors.size(); i++) {
                ColorPropertyExt colorPropertyExt = stopColors.get(i);
                // A null color entry or a null conversion leaves that slot at 0 and its alpha
                // unrecorded.
                if (colorPropertyExt != null) {
                    int[] temp = DocShapeUtils.getPresentColorAndAlpha(colorPropertyExt,
                        shapepropertyType);
                    if (null != temp) {
                        arrayColor[i] = temp[0];
                        if (i == 0) {
                            arrayOpacity[1] = temp[1];
                        } else if (i == stopColors.size() - 1) {
                            arrayOpacity[0] = temp[1];
                        }
                    }
                }

            }

        }
    }

    /**
     * Preset without focus: positions are mirrored as (100000 - p) / 100000, so 30000 becomes 0.7
     * and 100000 becomes 0.0, while colors stay in their original order and alphas are placed as
     * in firstMode. Here one color is enough for the color array to be rebuilt.
     */
    private void secondMode(List<ColorPropertyExt> stopColors, List<Float> stopPositions,
            ShapePropertyType shapepropertyType) {
        arrayOpacity = new int[2];

        if (stopPositions != null && stopPositions.size() > 0) {
            arrayPercent = new float[stopPositions.size()];
            for (int i = 0; i < stopPositions.size(); i++) {
                arrayPercent[i] = (100000.0f - (float) stopPositions.get(i)) / 100000.0f;
            }
        }

        if (stopColors != null && stopColors.size() > 0) {

            // get Color
            arrayColor = new int[stopColors.size()];
            for (int i = 0; i < stopColors.size(); i++) {
                ColorPropertyExt colorPropertyExt = stopColors.get(i);
                if (colorPropertyExt != null) {
                    int[] temp = DocShapeUtils.getPresentColorAndAlpha(colorPropertyExt,
                        shapepropertyType);
                    if (null != temp) {
                        arrayColor[i] = temp[0];

                        if (i == 0) {
                            arrayOpacity[1] = temp[1];
                        } else if (i == stopColors.size() - 1) {
                            arrayOpacity[0] = temp[1];
                        }
                    }
                }

            }

        }

    }

    /**
     * Uses only the first half of the stops, by integer division, so five stops keep two; each
     * position is doubled, so stops at 0, 25000, 75000 and 100000 give fractions 0.0 and 0.5.
     */
    private void thirdMode(List<ColorPropertyExt> stopColors, List<Float> stopPositions,
            ShapePropertyType shapepropertyType) {
        arrayOpacity = new int[2];

        if (stopPositions != null && stopPositions.size() > 0) {
            arrayPercent = new float[stopPositions.size() / 2];
            for (int i = 0; i < stopPositions.size() / 2; i++) {
                arrayPercent[i] = (float) stopPositions.get(i) * 2 / 100000.0f;
            }
        }

        if (stopColors != null && stopColors.size() > 0) {

            // get Color
            arrayColor = new int[stopColors.size() / 2];
            for (int i = 0; i < stopColors.size() / 2; i++) {
                ColorPropertyExt colorPropertyExt = stopColors.get(i);
                if (colorPropertyExt != null) {
                    int[] temp = DocShapeUtils.getPresentColorAndAlpha(colorPropertyExt,
                        shapepropertyType);
                    if (null != temp) {
                        arrayColor[i] = temp[0];

                        if (i == 0) {
                            arrayOpacity[1] = temp[1];
                        } else if (i == stopColors.size() / 2 - 1) {
                            arrayOpacity[0] = temp[1];
                        }

                    }
                }

            }

        }

    }

    /**
     * Same first half as thirdMode, but each position is doubled and mirrored as (100000 - 2p) /
     * 100000, so 25000 gives 0.5 and 0 gives 1.0.
     */
    private void fourthMode(List<ColorPropertyExt> stopColors, List<Float> stopPositions,
            ShapePropertyType shapepropertyType) {
        arrayOpacity = new int[2];

        if (stopPositions != null && stopPositions.size() > 0) {
            arrayPercent = new float[stopPositions.size() / 2];
            for (int i = 0; i < stopPositions.size() / 2; i++) {
                arrayPercent[i] = (100000 - (float) stopPositions.get(i) * 2) / 100000.0f;
            }
        }

        if (stopColors != null && stopColors.size() > 0) {

            // get Color
            arrayColor = new int[stopColors.size() / 2];
            for (int i = 0; i < stopColors.size() / 2; i++) {
                ColorPropertyExt colorPropertyExt = stopColors.get(i);
                if (colorPropertyExt != null) {
                    int[] temp = DocShapeUtils.getPresentColorAndAlpha(colorPropertyExt,
                        shapepropertyType);
                    if (null != temp) {
                        arrayColor[i] = temp[0];

                        if (i == 0) {
                            arrayOpacity[1] = temp[1];
                        } else if (i == stopColors.size() / 2 - 1) {
                            arrayOpacity[0] = temp[1];
                        }

                    }
                }

            }

        }

    }

    /**
     * Writes the group's picture, when it resolves, as property 260 holding the index plus one,
     * together with its crop sides, then sends the back fill through writeEveryFill, which applies
     * the shape-type flag, the back fill's own writer and the rotate flag again.
     */
    private void writeGroupFill(FillProperty.GroupFill fill, OliveArtOPT opt,
                                OliveArtTertiaryOPT tertiaryOPT, Shape shape, DrawingWriter drawingWriter)
                                        throws IOException {

        FillProperty.BlipFill blipFill = fill.getBlipFill();
        if (null != blipFill) {
            int bSEIndex = DocShapeUtils.getBSEIndex(blipFill.getBlipRef().getValue(),
                drawingWriter);
            if (-1 != bSEIndex) {
                opt.addOliveArtProperty(new OliveArtSimpleProperty(
                    (short) 260, false, true, bSEIndex + 1));

                PercentageBoundProperty pcSrcRect = blipFill.getSrcRect();
                if (null != pcSrcRect) {
                    // Each crop value is converted by ShapeUtils.revertCropValue and rounded up,
                    // so 12.2 becomes 13 and -3.7 becomes -3; a side that rounds to 0 is not
                    // written. Left maps to 258, top to 256, right to 259 and bottom to 257.
                    int left = (int) Math.ceil(ShapeUtils.revertCropValue(pcSrcRect.getLeft()));
                    int top = (int) Math.ceil(ShapeUtils.revertCropValue(pcSrcRect.getTop()));
                    int right = (int) Math.ceil(ShapeUtils.revertCropValue(pcSrcRect.getRight()));
                    int bottom = (int) Math.ceil(ShapeUtils.revertCropValue(pcSrcRect.getBottom()));

                    if (0 != left) {
                        opt.addOliveArtProperty(new OliveArtSimpleProperty(
                            (short) 258, false, false, left));
                    }
                    if (0 != top) {
                        opt.addOliveArtProperty(new OliveArtSimpleProperty(
                            (short) 256, false, false, top));
                    }
                    if (0 != right) {
                        opt.addOliveArtProperty(new OliveArtSimpleProperty(
                            (short) 259, false, false, right));
                    }
                    if (0 != bottom) {
                        opt.addOliveArtProperty(new OliveArtSimpleProperty(
                            (short) 257, false, false, bottom));
                    }
                }
            }
        }

        FillProperty backFill = fill.getBackFill();
        if (null != backFill) {
            // A back fill that is itself a GroupFill recurses again through writeGroupFill; a
            // NoFill back fill merges its flag and returns.
            writeEveryFill(opt, tertiaryOPT, shape, backFill, drawingWriter);
        }

    }
}
