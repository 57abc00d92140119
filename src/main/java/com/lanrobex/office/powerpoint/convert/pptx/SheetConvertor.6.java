package com.lanrobex.office.powerpoint.convert.pptx;

import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extract.XMLResourceEntity;
import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_CatAx;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_SerAx;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_Title;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_ValAx;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_AdjPoint2D;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ColorMapping;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_CustomGeometry2D;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_GeomGuide;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Path2D;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Path2DArcTo;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Path2DClose;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Path2DCubicBezierTo;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Path2DLineTo;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Path2DMoveTo;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Path2DQuadBezierTo;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_RegularTextRun;
import com.lanrobex.office.powerpoint.extractor.pptx.rel.CT_Relationship;
import com.lanrobex.office.powerpoint.extractor.pptx.rel.CT_Relationships;
import com.lanrobex.office.powerpoint.geometry.freeform.FreeformGeometry;
import com.lanrobex.office.powerpoint.model.ColorSchemeOverride;
import com.lanrobex.office.powerpoint.model.chartspace.IChartAxis;
import com.lanrobex.office.powerpoint.model.chartspace.data.IDataSetProvider;
import com.lanrobex.office.powerpoint.model.chartspace.data.NativeDataSetProvider;
import com.lanrobex.office.powerpoint.model.chartspace.data.TextData;
import com.lanrobex.office.powerpoint.model.chartspace.data.TextDataSet;
import com.lanrobex.office.powerpoint.model.chartspace.external.ExternalStringDataSetProvider;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartAxisBuiltInDisplayUnit;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartAxisCrossesAtPosition;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartAxisCrossesPosition;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartAxisCustomDisplayUnit;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartAxisScaling;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartCategoryAxis;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartSeriesAxis;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartTitle;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartValueAxis;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.DoubleProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.properties.SpanProperties;
import com.lanrobex.office.powerpoint.util.Key;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base for per-sheet converters. It holds the part's path, its relationships entity and the image
 * map that every FillConvertor created here is built from.
 */
public abstract class SheetConvertor {

    public ResourcePath path;

    public XMLResourceEntity relsEntity;


    protected HashMap<ResourcePath, Key> imageMap;

    /**
     * Copies every mapped slot (six accents, two backgrounds, two hyperlinks, two texts) into the
     * override. Each setter is called even when the source value is absent.
     */
    public void setColorShceme(ColorSchemeOverride cCS, CT_ColorMapping cTColorShceme) {
        cCS.setOverrideAccent1(Utils.getColorSchemeByValue(cTColorShceme.accent1));
        cCS.setOverrideAccent2(Utils.getColorSchemeByValue(cTColorShceme.accent2));
        cCS.setOverrideAccent3(Utils.getColorSchemeByValue(cTColorShceme.accent3));
        cCS.setOverrideAccent4(Utils.getColorSchemeByValue(cTColorShceme.accent4));
        cCS.setOverrideAccent5(Utils.getColorSchemeByValue(cTColorShceme.accent5));
        cCS.setOverrideAccent6(Utils.getColorSchemeByValue(cTColorShceme.accent6));

        cCS.setOverrideBackground1(Utils.getColorSchemeByValue(cTColorShceme.bg1));
        cCS.setOverrideBackground2(Utils.getColorSchemeByValue(cTColorShceme.bg2));

        cCS.setOverrideHyperlink(Utils.getColorSchemeByValue(cTColorShceme.hlink));
        cCS.setOverrideHyperlinkFollowed(Utils.getColorSchemeByValue(cTColorShceme.folHlink));

        cCS.setOverrideText1(Utils.getColorSchemeByValue(cTColorShceme.tx1));
        cCS.setOverrideText2(Utils.getColorSchemeByValue(cTColorShceme.tx2));
    }

    /**
     * Converts custom geometry into a FreeformGeometry. Adjust values, guide formulas and the text
     * rectangle are registered before the paths are added. pathLst is required; avLst, gdLst and
     * rect are optional.
     */
    public FreeformGeometry convertCustomGeometry(CT_CustomGeometry2D ct_CustomGeometry2D) {
        FreeformGeometry.Builder builder = new FreeformGeometry.Builder();
        // V准备装配adjust
        if (ct_CustomGeometry2D.avLst != null) {
            for (CT_GeomGuide geomDef : ct_CustomGeometry2D.avLst.gd) {
                builder.addAdjust(geomDef.name, Utils.getFunctionExpressionByValue(geomDef.fmla));
            }
        }
        // V准备装配fmla
        if (ct_CustomGeometry2D.gdLst != null) {
            for (CT_GeomGuide geomDef : ct_CustomGeometry2D.gdLst.gd) {
                builder.addFmla(geomDef.name, Utils.getFunctionExpressionByValue(geomDef.fmla));
            }
        }

        // V准备装配TextRect
        if (ct_CustomGeometry2D.rect != null) {
            // The right edge is read from the r2 field.
            builder.setTextRetangle(Utils.getExpressionByValue(ct_CustomGeometry2D.rect.l),
                    Utils.getExpressionByValue(ct_CustomGeometry2D.rect.t),
                    Utils.getExpressionByValue(ct_CustomGeometry2D.rect.r2),
                    Utils.getExpressionByValue(ct_CustomGeometry2D.rect.b));
        }
        // V准备装配path
        for (CT_Path2D ct_Path2D : ct_CustomGeometry2D.pathLst.path) {
            // Each path is opened before its size, fill, stroke and commands are set, so these
            // settings apply to the newest path.
            builder.addPath();
            builder.setPathWidth(ct_Path2D.w);
            builder.setPathHeight(ct_Path2D.h);
            if (ct_Path2D.fill != null) {
                builder.setFill(Utils.getCommonPathFillByValue(ct_Path2D.fill));
            }
            builder.setStroke(ct_Path2D.stroke);
            builder.setExtrusionOk(ct_Path2D.extrusionOk);

            // Commands keep document order. Record types that are not listed here are skipped
            // silently.
            for (ElementRecord record : ct_Path2D.commandsList) {
                if (record instanceof CT_Path2DClose) {
                    builder.addCloseCommand();
                } else if (record instanceof CT_Path2DMoveTo) {
                    CT_Path2DMoveTo moveto = (CT_Path2DMoveTo) record;
                    builder.addMoveCommand(Utils.getExpressionByValue(moveto.pt.x), Utils.getExpressionByValue(moveto.pt.y));
                } else if (record instanceof CT_Path2DLineTo) {
                    CT_Path2DLineTo lineTo = (CT_Path2DLineTo) record;
                    builder.addLineCommand(Utils.getExpressionByValue(lineTo.pt.x), Utils.getExpressionByValue(lineTo.pt.y));
                } else if (record instanceof CT_Path2DArcTo) {
                    CT_Path2DArcTo arcTo = (CT_Path2DArcTo) record;
                    builder.addArcCommand(Utils.getExpressionByValue(arcTo.wR), Utils.getExpressionByValue(arcTo.hR), Utils.getExpressionByValue(arcTo.stAng),
                            Utils.getExpressionByValue(arcTo.swAng));
                } else if (record instanceof CT_Path2DQuadBezierTo) {
                    CT_Path2DQuadBezierTo quadBezierTo = (CT_Path2DQuadBezierTo) record;
                    List<CT_AdjPoint2D> pts = quadBezierTo.pt;
                    // Uses points 0 and 1. A quadratic curve with fewer than two points throws
                    // IndexOutOfBoundsException.
                    builder.addQuadBezCommand(Utils.getExpressionByValue(pts.get(0).x), Utils.getExpressionByValue(pts.get(0).y),
                            Utils.getExpressionByValue(pts.get(1).x), Utils.getExpressionByValue(pts.get(1).y));
                } else if (record instanceof CT_Path2DCubicBezierTo) {
                    CT_Path2DCubicBezierTo cubicBezierTo = (CT_Path2DCubicBezierTo) record;
                    List<CT_AdjPoint2D> pts = cubicBezierTo.pt;
                    // Uses points 0 to 2. A cubic curve with fewer than three points throws.
                    builder.addCubicBez(Utils.getExpressionByValue(pts.get(0).x), Utils.getExpressionByValue(pts.get(0).y),
                            Utils.getExpressionByValue(pts.get(1).x), Utils.getExpressionByValue(pts.get(1).y),
                            Utils.getExpressionByValue(pts.get(2).x), Utils.getExpressionByValue(pts.get(2).y));
                }
            }
        }

        return builder.build();
    }

    /**
     * Parses each guide's formula, split on single spaces (for example "val 50000" becomes ["val",
     * "50000"]), and stores the value under the guide name. A later guide with the same name
     * overwrites an earlier one.
     */
    public void setAdjustValueMap(Map<String, Double> result, List<CT_GeomGuide> list) {
        for (CT_GeomGuide ct_geomGuide : list) {
            String command = ct_geomGuide.fmla;
            String[] strs = command.split(" ");
            Double value = Utils.getAdjustValueByCommand(strs);
            result.put(ct_geomGuide.name, value);
        }

    }

    /**
     * Returns the Target of the first relationship whose Id equals rId, or null if there is no
     * match. A null rId throws.
     */
    public String getTargetById(CT_Relationships shapeRels, String rId) {
        for (CT_Relationship relationship : shapeRels.Relationship) {
            if (rId.equals(relationship.Id)) {
                return relationship.Target;
            }
        }
        return null;
    }


    /**
     * Builds a value axis. Optional elements that are missing leave the builder's defaults in
     * place; only scaling, axId, crossAx and axPos are read without a null check.
     */
    public ChartValueAxis convertValueAxis(CT_ValAx ct_valAx) {
        // The long ids are narrowed to int. Values beyond the int range wrap silently, which can
        // break the pairing between an axis and its crossing axis.
        int id = (int) ct_valAx.axId.val;
        int crossId = (int) ct_valAx.crossAx.val;
        IChartAxis.AxisPosition position = Utils.getAxisPositionByValue(ct_valAx.axPos.val);
        ChartValueAxis.Builder builder = new ChartValueAxis.Builder(id, crossId, position);
        builder.setScaling(new ChartAxisScaling(convertAxisScaling(ct_valAx.scaling)));
        if (ct_valAx.delete != null) {
            builder.setDeleted(ct_valAx.delete.val);
        }

        FillConvertor fillConvertor = new FillConvertor(relsEntity, path, imageMap);

        // A gridlines element with no spPr still means gridlines are shown, so the shared default
        // line is applied. With an spPr but no ln, only the fill is set and the line stays at the
        // builder's default.
        if (ct_valAx.majorGridlines != null) {
            if (ct_valAx.majorGridlines.spPr != null) {
                builder.setMajorGridLinesFillProperties(fillConvertor.convert(ct_valAx.majorGridlines.spPr));
                if (ct_valAx.majorGridlines.spPr.ln != null) {
                    builder.setMajorGridLinesProperties(LineConvertor.convertChartGridLine(ct_valAx.majorGridlines.spPr.ln));
                }
            } else {
                builder.setMajorGridLinesProperties(Utils.DEFAULT_CHART_LINE);
            }
        }

        if (ct_valAx.minorGridlines != null) {
            if (ct_valAx.minorGridlines.spPr != null) {
                builder.setMinorGridLinesFillProperties(fillConvertor.convert(ct_valAx.minorGridlines.spPr));
                if (ct_valAx.minorGridlines.spPr.ln != null) {
                    builder.setMinorGridLinesProperties(LineConvertor.convertChartGridLine(ct_valAx.minorGridlines.spPr.ln));
                }
            } else {
                builder.setMinorGridLinesProperties(Utils.DEFAULT_CHART_LINE);
            }
        }

        if (ct_valAx.numFmt != null) {
            builder.setNumberFormat(ct_valAx.numFmt.formatCode);
        }
        if (ct_valAx.majorTickMark != null) {
            builder.setMajorTickMarkPosition(Utils.getScalingTickMarkByValue(ct_valAx.majorTickMark.val));
        }

        if (ct_valAx.minorTickMark != null) {
            builder.setMinorTickMarkPosition(Utils.getScalingTickMarkByValue(ct_valAx.minorTickMark.val));
        }
        if (ct_valAx.tickLblPos != null) {
            builder.setTickLabalPosition(Utils.getScalingTickLebalByValue(ct_valAx.tickLblPos.val));
        }
        if (ct_valAx.spPr != null) {
            if (ct_valAx.spPr.ln != null) {
                builder.setAxisLineProperties(LineConvertor.convert(ct_valAx.spPr.ln));
            }
        }
        // The axis text style comes only from the default run properties of the first paragraph.
        // txPr must have at least one paragraph.
        if (ct_valAx.txPr != null) {
            if (ct_valAx.txPr.p2.get(0).pPr != null) {
                if (ct_valAx.txPr.p2.get(0).pPr.defRPr != null) {
                    SpanProperties spanProperties = new SpanProperties();
                    setSpanProperties(ct_valAx.txPr.p2.get(0).pPr.defRPr, spanProperties);
                    builder.setAxisTextStyle(spanProperties);
                }
            }
        }
        // crosses takes precedence over crossesAt. When both are present, only the named crossing
        // is kept.
        if (ct_valAx.crosses != null || ct_valAx.crossesAt != null) {
            if (ct_valAx.crosses != null) {
                ChartAxisCrossesPosition crossesPosition = new ChartAxisCrossesPosition(Utils.getAxisCrossesByValue(ct_valAx.crosses.val));
                builder.setCrossesPosition(crossesPosition);
            } else if (ct_valAx.crossesAt != null) {
                ChartAxisCrossesAtPosition crossesPosition = new ChartAxisCrossesAtPosition(ct_valAx.crossesAt.val);
                builder.setCrossesPosition(crossesPosition);
            }
        }
        if (ct_valAx.crossBetween != null) {
            builder.setCrossBetween(EnumProperty.create(Utils.getCrossBetween(ct_valAx.crossBetween.val)));
        }
        if (ct_valAx.majorUnit != null) {
            builder.setMajorUnit(DoubleProperty.create(ct_valAx.majorUnit.val));
        }
        if (ct_valAx.minorUnit != null) {
            builder.setMinorUnit(DoubleProperty.create(ct_valAx.minorUnit.val));
        }
        // A custom unit takes precedence over a built-in unit when both are set.
        if (ct_valAx.dispUnits != null) {
            if (ct_valAx.dispUnits.custUnit != null) {
                ChartAxisCustomDisplayUnit displayUnit = new ChartAxisCustomDisplayUnit(ct_valAx.dispUnits.custUnit.val);
                builder.setDisplayUnit(displayUnit);
            } else if (ct_valAx.dispUnits.builtInUnit != null) {
                ChartAxisBuiltInDisplayUnit displayBuiltInUnit = new ChartAxisBuiltInDisplayUnit(Utils.getBuiltInDisplayType(ct_valAx.dispUnits.builtInUnit.val));
                builder.setDisplayUnit(displayBuiltInUnit);
            }
        }
        return builder.build();
    }

    /**
     * Builds a category axis. It follows the same steps as convertValueAxis, plus the label and
     * skip settings that only category axes carry.
     */
    public ChartCategoryAxis convertCategoryAxis(CT_CatAx ct_catAx) {
        int id = (int) ct_catAx.axId.val;
        int crossId = (int) ct_catAx.crossAx.val;
        IChartAxis.AxisPosition position = Utils.getAxisPositionByValue(ct_catAx.axPos.val);
        ChartCategoryAxis.Builder builder = new ChartCategoryAxis.Builder(id, crossId, position);
        builder.setScaling(new ChartAxisScaling(convertAxisScaling(ct_catAx.scaling)));
        if (ct_catAx.delete != null) {
            builder.setDeleted(ct_catAx.delete.val);
        }

        FillConvertor fillConvertor = new FillConvertor(relsEntity, path, imageMap);

        if (ct_catAx.majorGridlines != null) {
            if (ct_catAx.majorGridlines.spPr != null) {
                builder.setMajorGridLinesFillProperties(fillConvertor.convert(ct_catAx.majorGridlines.spPr));
                if (ct_catAx.majorGridlines.spPr.ln != null) {
                    builder.setMajorGridLinesProperties(LineConvertor.convertChartGridLine(ct_catAx.majorGridlines.spPr.ln));
                }
            } else {
                builder.setMajorGridLinesProperties(Utils.DEFAULT_CHART_LINE);
            }
        }

        if (ct_catAx.minorGridlines != null) {
            if (ct_catAx.minorGridlines.spPr != null) {
                builder.setMinorGridLinesFillProperties(fillConvertor.convert(ct_catAx.minorGridlines.spPr));
                if (ct_catAx.minorGridlines.spPr.ln != null) {
                    builder.setMinorGridLinesProperties(LineConvertor.convertChartGridLine(ct_catAx.minorGridlines.spPr.ln));
                }
            } else {
                builder.setMinorGridLinesProperties(Utils.DEFAULT_CHART_LINE);
            }
        }

        if (ct_catAx.numFmt != null) {
            builder.setNumberFormat(ct_catAx.numFmt.formatCode);
        }
        if (ct_catAx.majorTickMark != null) {
            builder.setMajorTickMarkPosition(Utils.getScalingTickMarkByValue(ct_catAx.majorTickMark.val));
        }

        if (ct_catAx.minorTickMark != null) {
            builder.setMinorTickMarkPosition(Utils.getScalingTickMarkByValue(ct_catAx.minorTickMark.val));
        }
        if (ct_catAx.tickLblPos != null) {
            builder.setTickLabalPosition(Utils.getScalingTickLebalByValue(ct_catAx.tickLblPos.val));
        }
        if (ct_catAx.spPr != null) {
            if (ct_catAx.spPr.ln != null) {
                builder.setAxisLineProperties(LineConvertor.convert(ct_catAx.spPr.ln));
            }
        }
        if (ct_catAx.txPr != null) {
            if (ct_catAx.txPr.p2.get(0).pPr != null) {
                if (ct_catAx.txPr.p2.get(0).pPr.defRPr != null) {
                    SpanProperties spanProperties = new SpanProperties();
                    setSpanProperties(ct_catAx.txPr.p2.get(0).pPr.defRPr, spanProperties);
                    builder.setAxisTextStyle(spanProperties);
                }
            }
        }
        // As with value axes, crosses takes precedence over crossesAt.
        if (ct_catAx.crosses != null || ct_catAx.crossesAt != null) {
            if (ct_catAx.crosses != null) {
                ChartAxisCrossesPosition crossesPosition = new ChartAxisCrossesPosition(Utils.getAxisCrossesByValue(ct_catAx.crosses.val));
                builder.setCrossesPosition(crossesPosition);
            } else if (ct_catAx.crossesAt != null) {
                ChartAxisCrossesAtPosition crossesPosition = new ChartAxisCrossesAtPosition(ct_catAx.crossesAt.val);
                builder.setCrossesPosition(crossesPosition);
            }
        }
        if (ct_catAx.auto != null) {
            builder.setAutomatic(BooleanProperty.create(ct_catAx.auto.val));
        }
        if (ct_catAx.lblAlgn != null) {
            builder.setLabelAlignment(EnumProperty.create(Utils.getCategoryAxisLableAlignment(ct_catAx.lblAlgn.val)));
        }
        if (ct_catAx.lblOffset != null) {
            // Offset and skip values are narrowed from long to int.
            builder.setLabelOffset(IntProperty.create((int) ct_catAx.lblOffset.val));
        }
        if (ct_catAx.tickLblSkip != null) {
            builder.setTickLabelSkip(IntProperty.create((int) ct_catAx.tickLblSkip.val));
        }
        if (ct_catAx.tickMarkSkip != null) {
            builder.setTickMarkSkip(IntProperty.create((int) ct_catAx.tickMarkSkip.val));
        }
        if (ct_catAx.noMultiLvlLbl != null) {
            builder.setNoMultiplyLevelLabels(BooleanProperty.create(ct_catAx.noMultiLvlLbl.val));
        }
        return builder.build();
    }

    /**
     * Builds a series axis. Unlike the value and category axes, its gridlines go through
     * LineConvertor.convert rather than convertChartGridLine.
     */
    public ChartSeriesAxis convertSeriesAxis(CT_SerAx ct_serAx) {
        int id = (int) ct_serAx.axId.val;
        int crossId = (int) ct_serAx.crossAx.val;
        IChartAxis.AxisPosition position = Utils.getAxisPositionByValue(ct_serAx.axPos.val);
        ChartSeriesAxis.Builder builder = new ChartSeriesAxis.Builder(id, crossId, position);
        builder.setScaling(new ChartAxisScaling(convertAxisScaling(ct_serAx.scaling)));
        if (ct_serAx.delete != null) {
            builder.setDeleted(ct_serAx.delete.val);
        }

        FillConvertor fillConvertor = new FillConvertor(relsEntity, path, imageMap);

        if (ct_serAx.majorGridlines != null) {
            if (ct_serAx.majorGridlines.spPr != null) {
                builder.setMajorGridLinesFillProperties(fillConvertor.convert(ct_serAx.majorGridlines.spPr));
                if (ct_serAx.majorGridlines.spPr.ln != null) {
                    builder.setMajorGridLinesProperties(LineConvertor.convert(ct_serAx.majorGridlines.spPr.ln));
                }
            } else {
                builder.setMajorGridLinesProperties(Utils.DEFAULT_CHART_LINE);
            }
        }

        if (ct_serAx.minorGridlines != null) {
            if (ct_serAx.minorGridlines.spPr != null) {
                builder.setMinorGridLinesFillProperties(fillConvertor.convert(ct_serAx.minorGridlines.spPr));
                if (ct_serAx.minorGridlines.spPr.ln != null) {
                    builder.setMinorGridLinesProperties(LineConvertor.convert(ct_serAx.minorGridlines.spPr.ln));
                }
            } else {
                builder.setMinorGridLinesProperties(Utils.DEFAULT_CHART_LINE);
            }
        }

        if (ct_serAx.numFmt != null) {
            builder.setNumberFormat(ct_serAx.numFmt.formatCode);
        }
        if (ct_serAx.majorTickMark != null) {
            builder.setMajorTickMarkPosition(Utils.getScalingTickMarkByValue(ct_serAx.majorTickMark.val));
        }

        if (ct_serAx.minorTickMark != null) {
            builder.setMinorTickMarkPosition(Utils.getScalingTickMarkByValue(ct_serAx.minorTickMark.val));
        }
        if (ct_serAx.tickLblPos != null) {
            builder.setTickLabalPosition(Utils.getScalingTickLebalByValue(ct_serAx.tickLblPos.val));
        }
        if (ct_serAx.spPr != null) {
            if (ct_serAx.spPr.ln != null) {
                builder.setAxisLineProperties(LineConvertor.convert(ct_serAx.spPr.ln));
            }
        }
        if (ct_serAx.txPr != null) {
            if (ct_serAx.txPr.p2.get(0).pPr != null) {
                if (ct_serAx.txPr.p2.get(0).pPr.defRPr != null) {
                    SpanProperties spanProperties = new SpanProperties();
                    setSpanProperties(ct_serAx.txPr.p2.get(0).pPr.defRPr, spanProperties);
                    builder.setAxisTextStyle(spanProperties);
                }
            }
        }
        if (ct_serAx.crosses != null || ct_serAx.crossesAt != null) {
            if (ct_serAx.crosses != null) {
                ChartAxisCrossesPosition crossesPosition = new ChartAxisCrossesPosition(Utils.getAxisCrossesByValue(ct_serAx.crosses.val));
                builder.setCrossesPosition(crossesPosition);
            } else if (ct_serAx.crossesAt != null) {
                ChartAxisCrossesAtPosition crossesPosition = new ChartAxisCrossesAtPosition(ct_serAx.crossesAt.val);
                builder.setCrossesPosition(crossesPosition);
            }
        }
        if (ct_serAx.tickLblSkip != null) {
            builder.setTickLabelSkip(IntProperty.create((int) ct_serAx.tickLblSkip.val));
        }
        if (ct_serAx.tickMarkSkip != null) {
            builder.setTickMarkSkip(IntProperty.create((int) ct_serAx.tickMarkSkip.val));
        }
        return builder.build();

    }

    /**
     * Converts a chart title. A string reference wins over rich text. When a strCache is present,
     * its points are keyed by their own idx rather than by list position, so sparse or reordered
     * points keep their indexes.
     */
    public ChartTitle convertChartTitle(CT_Title ct_title, ResourcePath path) {
        ChartTitle.Builder builder = new ChartTitle.Builder();
        if (ct_title.tx != null) {
            if (ct_title.tx.strRef != null) {
                // The returned value is not used, so this call matters only for what it does to
                // this converter's state before the formula is read.
                getEmbeddingExcelFile(path);
                String fomulaStr = ct_title.tx.strRef.f.value;
                ExternalStringDataSetProvider stringDataSetProvider;
                if (ct_title.tx.strRef.strCache != null) {
                    TextDataSet textDataSet = new TextDataSet();
                    for (int i = 0; i < ct_title.tx.strRef.strCache.pt.size(); i++) {
                        TextData data = new TextData(ct_title.tx.strRef.strCache.pt.get(i).v.value);
                        textDataSet.put((int) ct_title.tx.strRef.strCache.pt.get(i).idx, data);
                    }
                    NativeDataSetProvider provider = new NativeDataSetProvider<>(textDataSet);
                    // The first argument is null for both the cached and the uncached provider, so
                    // the formula text is the only link to the source data.
                    stringDataSetProvider = new ExternalStringDataSetProvider(null, fomulaStr, provider);
                } else {
                    stringDataSetProvider = new ExternalStringDataSetProvider(null, fomulaStr);
                }
                builder.setDataProvider((IDataSetProvider) stringDataSetProvider);
            } else if (ct_title.tx.rich != null) {
                // Only the first run of the first paragraph is used for text and style. Later runs
                // and paragraphs are dropped, and if the first item is not a CT_RegularTextRun, no
                // text is set at all. The p2 list must not be empty or get(0) throws.
                if ((ct_title.tx.rich.p2.get(0).textList.size() != 0)
                        && (ct_title.tx.rich.p2.get(0).textList.get(0) instanceof CT_RegularTextRun)) {
                    CT_RegularTextRun regularTextRun = (CT_RegularTextRun) ct_title.tx.rich.p2.get(0).textList.get(0);
                    if (regularTextRun.rPr != null) {
                        SpanProperties spanProperties = new SpanProperties();
                        setSpanProperties(regularTextRun.rPr, spanProperties);
                        builder.setTextStyle(spanProperties);
                    }
                    builder.setText(regularTextRun.t.value);
                }
            }
        }
        if (ct_title.layout != null) {
            if (ct_title.layout.manualLayout != null) {
                builder.setLayout(convertLayout(ct_title.layout.manualLayout));
            }
        }
        if (ct_title.overlay != null) {
            builder.setOverlay(BooleanProperty.create(ct_title.overlay.val));
        }
        return builder.build();

    }
}
