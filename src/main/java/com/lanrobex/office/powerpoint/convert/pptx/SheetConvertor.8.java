package com.lanrobex.office.powerpoint.convert.pptx;
import com.lanrobex.office.powerpoint.extract.EmbeddingResourceEntity;
import com.lanrobex.office.powerpoint.extract.ResourceEntityContainer;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_Bar3DChart;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_BarChart;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_BarSer;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_DPt;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_Legend;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_LineChart;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_LineSer;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_OfPieChart;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_Pie3DChart;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_PieChart;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_PieSer;
import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_UnsignedInt;
import com.lanrobex.office.powerpoint.model.chartspace.IChartSeries;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartLegend;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartLegendEntry;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartSeriesContainer;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.DoubleProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.properties.SpanProperties;
import com.lanrobex.office.powerpoint.view.chartdrawing.BarChartSeries;
import com.lanrobex.office.powerpoint.view.chartdrawing.BarChartShape2D;
import com.lanrobex.office.powerpoint.view.chartdrawing.BarChartShape3D;
import com.lanrobex.office.powerpoint.view.chartdrawing.DataPoint;
import com.lanrobex.office.powerpoint.view.chartdrawing.LineChartSeries;
import com.lanrobex.office.powerpoint.view.chartdrawing.LineChartShape2D;
import com.lanrobex.office.powerpoint.view.chartdrawing.OfPieChartShape;
import com.lanrobex.office.powerpoint.view.chartdrawing.PieChartSeries;
import com.lanrobex.office.powerpoint.view.chartdrawing.PieChartShape2D;
import com.lanrobex.office.powerpoint.view.chartdrawing.PieChartShape3D;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Base for chart-part convertors: it maps parsed chart XML objects onto the drawing model's
 * builders. Subclasses implement convert and are expected to fill entities, which
 * getEmbeddingExcelFile reads.
 */
public abstract class SheetConvertor {
    public abstract void convert(ResourceEntityContainer entities, ResourcePath currentPath);

    protected ResourceEntityContainer entities;


    /**
     * Returns one DataPoint per CT_DPt, in input order; an empty list gives an empty result. Each
     * idx is cast from its parsed value to int, so a value above Integer.MAX_VALUE would wrap to a
     * negative index.
     */
    public List<DataPoint> convertDataPoint(List<CT_DPt> DPtList, FillConvertor fc) {
        List<DataPoint> Result = new ArrayList<>();
        for (CT_DPt trgDPt : DPtList) {
            // Only properties present in the XML are set, so the builder's defaults stay in force
            // for any absent element.
            DataPoint.Builder db = new DataPoint.Builder((int) trgDPt.idx.val);

            if (trgDPt.invertIfNegative != null)
                db.setInvertIfNegative(BooleanProperty.create(trgDPt.invertIfNegative.val));
            if (trgDPt.bubble3D != null)
                db.setBubble3D(BooleanProperty.create(trgDPt.bubble3D.val));
            if (trgDPt.explosion != null)
                db.setExplosion(IntProperty.create((int) trgDPt.explosion.val));
            // The fill is taken from spPr, and the outline only when spPr also has an ln child. An
            // spPr without ln gives a fill but no line.
            if (trgDPt.spPr != null) {
                db.setFill(fc.convert(trgDPt.spPr));
                if (trgDPt.spPr.ln != null)
                    db.setLine(LineConvertor.convert(trgDPt.spPr.ln));
            }
            Result.add(db.build());
        }
        return Result;
    }


    /**
     * Copies a 2D bar chart onto the builder. barDir and axId are read without null or size
     * checks, so the source must carry a bar direction and at least two axis ids.
     */
    public void setBarChart2DBuilder(BarChartShape2D.Builder BCSBuilder, CT_BarChart srcBC,
                                     FillConvertor fc, ResourcePath currentPath) {
        BCSBuilder.setBarDirection(EnumProperty.create(Utils.getBarDirection(srcBC.barDir.val)));
        if (srcBC.grouping != null)
            BCSBuilder.setBarGrouping((EnumProperty.create(Utils.getBarGrouping(srcBC.grouping.val))));

        if (srcBC.varyColors != null)
            BCSBuilder.setVaryColors(BooleanProperty.create(srcBC.varyColors.val));

        // With no series, setSeries is never called, leaving whatever the builder holds by default
        // rather than an empty container.
        if (srcBC.ser.size() != 0) {
            List<IChartSeries> Result = new ArrayList<>();

            for (int i = 0; i < srcBC.ser.size(); i++) {
                CT_BarSer trgSer = srcBC.ser.get(i);
                // Series keep their own idx and order values, and list position is not used.
                // Result is therefore in document order, and order is carried only as data.
                BarChartSeries.Builder BCSBuilder2 = new BarChartSeries.Builder((int) trgSer.idx.val,
                        (int) (trgSer.order.val));
                // Absent tx, val or cat children are passed as an explicit null provider rather
                // than skipped, so a later setter cannot see a leftover value.
                BCSBuilder2.setSerieDataProvider((trgSer.tx != null) ? convertSerieProvider(srcBC.ser.get(i).tx, currentPath) : null);
                if (trgSer.spPr != null) {
                    BCSBuilder2.setFill(fc.convert(trgSer.spPr));
                    if (trgSer.spPr.ln != null)
                        BCSBuilder2.setLine(LineConvertor.convert(trgSer.spPr.ln));
                }
                BCSBuilder2.setNumberDataProvider((srcBC.ser.get(i).val != null) ? convertValueProvider(srcBC.ser.get(i), currentPath) : null);
                BCSBuilder2.setCategoryDataProvider((srcBC.ser.get(i).cat != null) ? convertCategoryProvider(srcBC.ser.get(i), currentPath) : null);
                Result.add(BCSBuilder2.build());
            }
            BCSBuilder.setSeries(new ChartSeriesContainer(Result));

        }

        if (srcBC.gapWidth != null)
            BCSBuilder.setGapWidth(IntProperty.create((int) srcBC.gapWidth.val));
        if (srcBC.overlap != null)
            BCSBuilder.setOverLap(IntProperty.create(srcBC.overlap.val));

        // Only the first two axis ids are used, and the order is significant. Fewer than two
        // entries throws IndexOutOfBoundsException.
        BCSBuilder.setAxisesID(IntProperty.create((int) srcBC.axId.get(0).val),
                IntProperty.create((int) srcBC.axId.get(1).val));

    }

    /**
     * Only the first CT_Bar3DChart in the list is read, and any further entries are ignored. An
     * empty list throws on the first get(0).
     */
    public void setBarChart3DBuilder(BarChartShape3D.Builder BC3DBuilder,
                                     List<CT_Bar3DChart> srcBarChart3D,
                                     FillConvertor fc,
                                     ResourcePath currentPath) {
        BC3DBuilder.setBarDirection(EnumProperty.create(Utils.getBarDirection(srcBarChart3D.get(0).barDir.val)));
        if (srcBarChart3D.get(0).grouping != null)
            BC3DBuilder.setBarGrouping((EnumProperty.create(Utils.getBarGrouping(srcBarChart3D.get(0).grouping.val))));

        if (srcBarChart3D.get(0).varyColors != null)
            BC3DBuilder.setVaryColors(BooleanProperty.create(srcBarChart3D.get(0).varyColors.val));

        if (srcBarChart3D.get(0).ser.size() != 0) {
            List<IChartSeries> Result = new ArrayList<>();

            for (int i = 0; i < srcBarChart3D.get(0).ser.size(); i++) {
                CT_BarSer trgSer = srcBarChart3D.get(0).ser.get(i);
                BarChartSeries.Builder BCSBuilder2 = new BarChartSeries.Builder((int) trgSer.idx.val,
                        (int) (trgSer.order.val));
                BCSBuilder2.setSerieDataProvider((trgSer.tx != null) ? convertSerieProvider(srcBarChart3D.get(0).ser.get(i).tx, currentPath) : null);
                if (trgSer.spPr != null) {
                    BCSBuilder2.setFill(fc.convert(trgSer.spPr));
                    if (trgSer.spPr.ln != null)
                        BCSBuilder2.setLine(LineConvertor.convert(trgSer.spPr.ln));
                }
                BCSBuilder2.setNumberDataProvider((srcBarChart3D.get(0).ser.get(i).val != null) ? convertValueProvider(srcBarChart3D.get(0).ser.get(i), currentPath) : null);
                BCSBuilder2.setCategoryDataProvider((srcBarChart3D.get(0).ser.get(i).cat != null) ? convertCategoryProvider(srcBarChart3D.get(0).ser.get(i), currentPath) : null);
                Result.add(BCSBuilder2.build());
            }
            BC3DBuilder.setSeries(new ChartSeriesContainer(Result));

        }

        if (srcBarChart3D.get(0).gapWidth != null)
            BC3DBuilder.setGapWidth(IntProperty.create((int) srcBarChart3D.get(0).gapWidth.val));
        if (srcBarChart3D.get(0).gapDepth != null)
            BC3DBuilder.setGapDepth(IntProperty.create((int) srcBarChart3D.get(0).gapDepth.val));
        if (srcBarChart3D.get(0).shape != null)
            BC3DBuilder.setShapeType(EnumProperty.create(Utils.getBarChart3DShapeType(srcBarChart3D.get(0).shape.val)));

        // The first two axis ids are required, as in the 2D case.
        BC3DBuilder.setFirstAxisID(IntProperty.create((int) srcBarChart3D.get(0).axId.get(0).val));
        BC3DBuilder.setSecondAxisID(IntProperty.create((int) srcBarChart3D.get(0).axId.get(1).val));

        // A third axis id is applied only when exactly three are present, so a list of four or
        // more drops the third one as well.
        if (srcBarChart3D.get(0).axId.size() == 3)
            BC3DBuilder.setThirdAxisID(IntProperty.create((int) srcBarChart3D.get(0).axId.get(2).val));

    }

    /**
     * Copies a line chart onto the builder. grouping and axId are dereferenced unconditionally, so
     * both must be present in the source.
     */
    public void setLineChart2DBuilder(LineChartShape2D.Builder BCSBuilder, CT_LineChart srcLC,
                                      FillConvertor fc, ResourcePath currentPath) {
        BCSBuilder.setLineGrouping(EnumProperty.create(Utils.getLineGrouping(srcLC.grouping.val)));

        if (srcLC.varyColors != null)
            BCSBuilder.setVaryColors(BooleanProperty.create(srcLC.varyColors.val));

        if (srcLC.ser.size() != 0) {
            List<IChartSeries> Result = new ArrayList<>();

            for (int i = 0; i < srcLC.ser.size(); i++) {
                CT_LineSer trgSer = srcLC.ser.get(i);
                LineChartSeries.Builder LCSBuilder = new LineChartSeries.Builder((int) trgSer.idx.val,
                        (int) (trgSer.order.val));
                LCSBuilder.setSerieDataProvider((trgSer.tx != null) ? convertSerieProvider(srcLC.ser.get(i).tx, currentPath) : null);
                if (trgSer.spPr != null) {
                    LCSBuilder.setFill(fc.convert(trgSer.spPr));
                    if (trgSer.spPr.ln != null)
                        LCSBuilder.setLine(LineConvertor.convert(trgSer.spPr.ln));
                }
                LCSBuilder.setNumberDataProvider((srcLC.ser.get(i).val != null) ? convertValueProvider(srcLC.ser.get(i), currentPath) : null);
                LCSBuilder.setCategoryDataProvider((srcLC.ser.get(i).cat != null) ? convertCategoryProvider(srcLC.ser.get(i), currentPath) : null);
                Result.add(LCSBuilder.build());
            }
            BCSBuilder.setSeries(new ChartSeriesContainer(Result));

        }
        // The else binds to the inner spPr test. A dropLines element without spPr gets
        // Utils.DEFAULT_LINE, and one whose spPr has no ln gets a fill but no drop line.
        if (srcLC.dropLines != null)
            if (srcLC.dropLines.spPr != null) {
                BCSBuilder.setDropLineFill(fc.convert(srcLC.dropLines.spPr));
                if (srcLC.dropLines.spPr.ln != null)
                    BCSBuilder.setDropLine(LineConvertor.convert(srcLC.dropLines.spPr.ln));
            } else BCSBuilder.setDropLine(Utils.DEFAULT_LINE);

        // Any hiLowLines element turns high-low drawing on, even one with no styling. The default
        // line is used only when spPr is absent.
        if (srcLC.hiLowLines != null) {
            BCSBuilder.setDrawHighLowLines(true);
            if (srcLC.hiLowLines.spPr != null) {
                BCSBuilder.setHighLowFill(fc.convert(srcLC.hiLowLines.spPr));
                if (srcLC.hiLowLines.spPr.ln != null)
                    BCSBuilder.setHighLowLines(LineConvertor.convert(srcLC.hiLowLines.spPr.ln));
            } else BCSBuilder.setHighLowLines(Utils.DEFAULT_LINE);
        }
        // Up-down bars are drawn whenever the element exists. gapWidth and the up and down styles
        // are each optional and set independently.
        if (srcLC.upDownBars != null) {
            BCSBuilder.setDrawUpDownBars(true);
            if (srcLC.upDownBars.gapWidth != null)
                BCSBuilder.setUpDownBarsGapWidth(IntProperty.create((int) srcLC.upDownBars.gapWidth.val));
            // An upBars or downBars element without spPr sets nothing, so the builder defaults
            // apply to it. This differs from the drop-line case, which falls back to a default
            // line.
            if (srcLC.upDownBars.upBars != null)
                if (srcLC.upDownBars.upBars.spPr != null) {
                    BCSBuilder.setUpBarsFill(fc.convert(srcLC.upDownBars.upBars.spPr));
                    if (srcLC.upDownBars.upBars.spPr.ln != null)
                        BCSBuilder.setUpBarsLine(LineConvertor.convert(srcLC.upDownBars.upBars.spPr.ln));
                }
            if (srcLC.upDownBars.downBars != null)
                if (srcLC.upDownBars.downBars.spPr != null) {
                    BCSBuilder.setDownBarsFill(fc.convert(srcLC.upDownBars.downBars.spPr));
                    if (srcLC.upDownBars.downBars.spPr.ln != null)
                        BCSBuilder.setDownBarsLine(LineConvertor.convert(srcLC.upDownBars.downBars.spPr.ln));
                }
        }
        if (srcLC.marker != null)
            BCSBuilder.setShowMarker(BooleanProperty.create(srcLC.marker.val));
        if (srcLC.smooth != null)
            BCSBuilder.setSmoothing(BooleanProperty.create(srcLC.smooth.val));
        BCSBuilder.setAxisesID(IntProperty.create((int) srcLC.axId.get(0).val),
                IntProperty.create((int) srcLC.axId.get(1).val));
    }

    /**
     * Copies a pie chart. Per-series explosion and data points are applied here and in the of-pie
     * case, but not in the 3D pie case.
     */
    public void setPieChart2DBuilder(PieChartShape2D.Builder builder, CT_PieChart srcPC,
                                     FillConvertor fc, ResourcePath currentPath) {

        if (srcPC.varyColors != null)
            builder.setVaryColors(BooleanProperty.create(srcPC.varyColors.val));

        if (srcPC.ser.size() != 0) {
            List<IChartSeries> Result = new ArrayList<>();

            for (int i = 0; i < srcPC.ser.size(); i++) {
                CT_PieSer trgSer = srcPC.ser.get(i);
                PieChartSeries.Builder PCSBuilder = new PieChartSeries.Builder((int) trgSer.idx.val,
                        (int) (trgSer.order.val));
                PCSBuilder.setSerieDataProvider((trgSer.tx != null) ? convertSerieProvider(srcPC.ser.get(i).tx, currentPath) : null);
                if (trgSer.spPr != null) {
                    PCSBuilder.setFill(fc.convert(trgSer.spPr));
                    if (trgSer.spPr.ln != null)
                        PCSBuilder.setLine(LineConvertor.convert(trgSer.spPr.ln));
                }
                if (trgSer.explosion != null)
                    PCSBuilder.setExplosion(IntProperty.create((int) trgSer.explosion.val));
                // Data points are converted only when present, so a series without dPt keeps the
                // builder's default data point list.
                if (trgSer.dPt.size() != 0)
                    PCSBuilder.setDataPoints(convertDataPoint(trgSer.dPt, fc));

                PCSBuilder.setNumberDataProvider((srcPC.ser.get(i).val != null) ? convertValueProvider(srcPC.ser.get(i), currentPath) : null);
                PCSBuilder.setCategoryDataProvider((srcPC.ser.get(i).cat != null) ? convertCategoryProvider(srcPC.ser.get(i), currentPath) : null);
                Result.add(PCSBuilder.build());

            }
            ChartSeriesContainer CSC = new ChartSeriesContainer(Result);
            // firstSliceAng is applied only inside the series branch, so a pie without series
            // never gets its angle set.
            if (srcPC.firstSliceAng != null)
                builder.setFirstSliceAngleValue(IntProperty.create((int) srcPC.firstSliceAng.val));
            builder.setSeries(CSC);
        }
    }

    /**
     * The 3D pie copies only varyColors and the series. Explosion, data points and first slice
     * angle are not read here.
     */
    public void setPieChart3DBuilder(PieChartShape3D.Builder builder, CT_Pie3DChart srcP3DC,
                                     FillConvertor fc, ResourcePath currentPath) {
        if (srcP3DC.varyColors != null)
            builder.setVaryColors(BooleanProperty.create(srcP3DC.varyColors.val));

        if (srcP3DC.ser.size() != 0) {
            List<IChartSeries> Result = new ArrayList<>();

            for (int i = 0; i < srcP3DC.ser.size(); i++) {
                CT_PieSer trgSer = srcP3DC.ser.get(i);
                PieChartSeries.Builder PCSBuilder = new PieChartSeries.Builder((int) trgSer.idx.val,
                        (int) (trgSer.order.val));
                PCSBuilder.setSerieDataProvider((trgSer.tx != null) ? convertSerieProvider(srcP3DC.ser.get(i).tx, currentPath) : null);
                if (trgSer.spPr != null) {
                    PCSBuilder.setFill(fc.convert(trgSer.spPr));
                    if (trgSer.spPr.ln != null)
                        PCSBuilder.setLine(LineConvertor.convert(trgSer.spPr.ln));
                }
                PCSBuilder.setNumberDataProvider((srcP3DC.ser.get(i).val != null) ? convertValueProvider(srcP3DC.ser.get(i), currentPath) : null);
                PCSBuilder.setCategoryDataProvider((srcP3DC.ser.get(i).cat != null) ? convertCategoryProvider(srcP3DC.ser.get(i), currentPath) : null);
                Result.add(PCSBuilder.build());

            }
            ChartSeriesContainer CSC = new ChartSeriesContainer(Result);

            builder.setSeries(CSC);
        }
    }

    /**
     * Copies a pie-of-pie or bar-of-pie chart. ofPieType is dereferenced unconditionally and must
     * be present.
     */
    public void setOfPieChartShapeBuilder(OfPieChartShape.Builder builder, CT_OfPieChart srcOPC,
                                          FillConvertor fc, ResourcePath currentPath) {

        builder.setOfPieType(EnumProperty.create(Utils.getOfPieType(srcOPC.ofPieType.val)));
        if (srcOPC.ser.size() != 0) {
            List<IChartSeries> Result = new ArrayList<>();

            for (int i = 0; i < srcOPC.ser.size(); i++) {
                CT_PieSer trgSer = srcOPC.ser.get(i);
                PieChartSeries.Builder PCSBuilder = new PieChartSeries.Builder((int) trgSer.idx.val,
                        (int) (trgSer.order.val));
                PCSBuilder.setSerieDataProvider((trgSer.tx != null) ? convertSerieProvider(srcOPC.ser.get(i).tx, currentPath) : null);
                if (trgSer.spPr != null) {
                    PCSBuilder.setFill(fc.convert(trgSer.spPr));
                    if (trgSer.spPr.ln != null)
                        PCSBuilder.setLine(LineConvertor.convert(trgSer.spPr.ln));
                }
                if (trgSer.explosion != null)
                    PCSBuilder.setExplosion(IntProperty.create((int) trgSer.explosion.val));
                if (trgSer.dPt.size() != 0)
                    PCSBuilder.setDataPoints(convertDataPoint(trgSer.dPt, fc));

                PCSBuilder.setNumberDataProvider((srcOPC.ser.get(i).val != null) ? convertValueProvider(srcOPC.ser.get(i), currentPath) : null);
                PCSBuilder.setCategoryDataProvider((srcOPC.ser.get(i).cat != null) ? convertCategoryProvider(srcOPC.ser.get(i), currentPath) : null);
                Result.add(PCSBuilder.build());

            }
            builder.setSeries(new ChartSeriesContainer(Result));

        }
        if (srcOPC.gapWidth != null)
            builder.setGapWidth(IntProperty.create((int) srcOPC.gapWidth.val));
        if (srcOPC.splitType != null)
            builder.setSplitType(EnumProperty.create(Utils.getSplitType(srcOPC.splitType.val)));

        // splitPos is passed through as a double. Its meaning depends on splitType and is not
        // checked against it here.
        if (srcOPC.splitPos != null)
            builder.setSplitPosition(DoubleProperty.create(srcOPC.splitPos.val));
        // The ids of the points moved to the second pie are kept in document order. A custSplit
        // with no secondPiePt entries sets an empty list rather than leaving the value unset.
        if (srcOPC.custSplit != null) {
            List<IntProperty> SPP = new ArrayList<>();
            for (CT_UnsignedInt secondPiePoint : srcOPC.custSplit.secondPiePt) {
                SPP.add(IntProperty.create((int) secondPiePoint.val));
            }
            builder.setSecondPiePoints(SPP);


        }
        if (srcOPC.secondPieSize != null)
            builder.setSecondPieSize(IntProperty.create((int) srcOPC.secondPieSize.val));
    }

    /**
     * Copies the legend position, per-entry text styles and manual layout. Entries are kept in
     * source order with their own idx.
     */
    public void setChartLegendBuilder(ChartLegend.Builder CLBuilder,
                                      CT_Legend srcChartLegend) {
        if (srcChartLegend.legendPos != null)
            CLBuilder.setLegendPosition(EnumProperty.create(Utils.getLegendPosition(srcChartLegend.legendPos.val)));
        if (srcChartLegend.legendEntry.size() != 0) {
            List<ChartLegendEntry> CLE = new ArrayList<ChartLegendEntry>();
            for (int i = 0; i < srcChartLegend.legendEntry.size(); i++) {
                ChartLegendEntry.Builder CLEBuilder = new ChartLegendEntry.Builder((int) srcChartLegend.legendEntry.get(i).idx.val);
                // Only the default run properties of the first text paragraph style the entry. A
                // txPr with no paragraphs throws IndexOutOfBoundsException on get(0), while
                // missing pPr or defRPr simply leave the entry unstyled.
                if (srcChartLegend.legendEntry.get(i).txPr != null)
                    if (srcChartLegend.legendEntry.get(i).txPr.p2.get(0).pPr != null)
                        if (srcChartLegend.legendEntry.get(i).txPr.p2.get(0).pPr.defRPr != null) {
                            // A fresh SpanProperties is filled for each entry, so entries never
                            // share a style object.
                            SpanProperties CLES = new SpanProperties();
                            setSpanProperties(srcChartLegend.legendEntry.get(i).txPr.p2.get(0).pPr.defRPr, CLES);
                            CLEBuilder.setEntryTextStyle(CLES);
                        }
                CLE.add(CLEBuilder.build());
            }
            CLBuilder.setLegendEntries(CLE);
        }

        // Only a manual layout is converted. A layout element without manualLayout leaves the
        // legend layout unset.
        if (srcChartLegend.layout != null)
            if (srcChartLegend.layout.manualLayout != null) {
                CLBuilder.setLayout(convertLayout(srcChartLegend.layout.manualLayout));
            }

    }

    /**
     * Returns the temp file of the embedded workbook at path, or null for a null path. The entity
     * at path must be an EmbeddingResourceEntity, otherwise the cast throws ClassCastException. A
     * path with no entry leads to a NullPointerException, assuming get returns null for unknown
     * keys. entities must be assigned before this is called.
     */
    public File getEmbeddingExcelFile(ResourcePath path) {
        if (path != null) {
            EmbeddingResourceEntity excel = (EmbeddingResourceEntity)entities.get(path);
            return excel.getTempFile();
        }
        return null;
    }
}
