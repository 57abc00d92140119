/*
 * Holds one chart axis's settings. A Builder subclass creates the concrete axis in its constructor
 * through createChartAxis, its setters write straight into the axis's private fields, and build
 * hands that same object back; the axis itself only reads. Grid lines come in two layers: whether
 * they are drawn depends only on whether LineProperties were set, and their themed style falls
 * back to the chart style when the set properties are empty.
 */
package com.lanrobex.office.powerpoint.model.chartspace.impl;

import com.lanrobex.office.powerpoint.model.chartspace.IChartAxis;
import com.lanrobex.office.powerpoint.model.chartspace.IChartAxisCrossesPosition;
import com.lanrobex.office.powerpoint.model.chartspace.IChartAxisScaling;
import com.lanrobex.office.powerpoint.model.chartspace.IChartStyle;
import com.lanrobex.office.powerpoint.model.style.ThemedLineProperties;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.LineProperties;
import com.lanrobex.office.powerpoint.properties.SpanProperties;
import com.lanrobex.office.powerpoint.properties.getter.LinePropertiesGetter;
import com.lanrobex.office.powerpoint.view.format.NumberFormat;

/**
 * Base of the chart axes: id and position, scaling, tick marks and labels, grid lines and the axis
 * line and text. Unset settings read as DrawingML's defaults; the grid lines of the chart style
 * apply when the axis gives none of its own.
 */
public abstract class ChartAxis implements IChartAxis {
    /**
     * Fixed by the constructor; every other field is written only through the Builder's setters.
     */
    private final int axisId;
    private final int crossingAxisId;
    private final IChartAxis.AxisPosition axisPosition;
    private IChartAxisScaling scaling;
    private boolean deleted;
    /**
     * A number format code; null makes applyNumberFormat use NumberFormat's default format.
     */
    private String numberFormat;
    /**
     * Null makes axisCrossesAt return 0.
     */
    private IChartAxisCrossesPosition crossesPosition;
    /**
     * Tick marks start as Cross and labels as NextTo until a Builder setter replaces them.
     */
    private IChartAxisScaling.ScalingTickMark majorTickMark = IChartAxisScaling.ScalingTickMark.Cross;
    private IChartAxisScaling.ScalingTickMark minorTickMark = IChartAxisScaling.ScalingTickMark.Cross;
    private IChartAxisScaling.ScalingTickLebal tickLabelPosition = IChartAxisScaling.ScalingTickLebal.NextTo;
    /**
     * Null means no grid line of that kind; a non-null but empty LineProperties means one drawn in
     * the chart style's line.
     */
    private LineProperties majorGridLines;
    private LineProperties minorGridLines;
    private FillProperty majorGridLinesFill;
    private FillProperty minorGridLinesFill;
    /**
     * Null makes getAxisLineStyle return null.
     */
    private LineProperties axisLine;
    private SpanProperties axisTextStyle;

    protected ChartAxis(int axisId, int crossingAxisId, IChartAxis.AxisPosition axisPosition) {
        this.axisId = axisId;
        this.crossingAxisId = crossingAxisId;
        this.axisPosition = axisPosition;
    }

    @Override
    public int getAxisID() {
        return axisId;
    }

    @Override
    public AxisPosition getAxisPosition() {
        return axisPosition;
    }

    @Override
    public int getCrossingAxisID() {
        return crossingAxisId;
    }

    @Override
    public String applyNumberFormat(double value) {
        // The format is looked up from the stored code on every call, never kept on the axis.
        return (numberFormat == null ? NumberFormat.getDefaultNumberFormat() : NumberFormat.getNumberFormat(numberFormat)).applyTo(value);
    }

    /**
     * Where the crossing axis crosses this one; at zero when the axis does not say.
     */
    @Override
    public double axisCrossesAt(ChartSeriesContainer chartSeriesContainer) {
        return crossesPosition == null ? 0 : crossesPosition.crossesAt(chartSeriesContainer);
    }

    @Override
    public IChartAxisScaling getAxisScaling() {
        return scaling;
    }

    @Override
    public boolean isAxisDeleted() {
        return deleted;
    }

    @Override
    public IChartAxisScaling.ScalingTickLebal getTickLebalPosition() {
        return tickLabelPosition;
    }

    @Override
    public boolean isDrawMajorGridLines() {
        // Presence decides, not content: an empty LineProperties still reports true.
        return majorGridLines != null;
    }

    @Override
    public LinePropertiesGetter getMajorGridLinesStyle() {
        // Wraps the stored properties in a new getter on each call; null when no major grid lines
        // were set.
        return majorGridLines == null ? null : new LinePropertiesGetter(majorGridLines);
    }

    @Override
    public ThemedLineProperties getMajorGridLinesStyle(IChartStyle chartStyle) {
        if (majorGridLines == null) {
            return null;
        }
        // Example: an axis given an empty major grid line element draws in chartStyle's major grid
        // line style, while one with any property set uses its own; chartStyle is only touched in
        // the empty case.
        return majorGridLines.isEmpty() ? chartStyle.getMajorGridlinesStyle() : ThemedLineProperties.create(majorGridLines);
    }

    @Override
    public IChartAxisScaling.ScalingTickMark getMajorTickMarkPosition() {
        return majorTickMark;
    }

    @Override
    public boolean isDrawMinorGridLines() {
        return minorGridLines != null;
    }

    @Override
    public LinePropertiesGetter getMinorGridLinesStyle() {
        return minorGridLines == null ? null : new LinePropertiesGetter(minorGridLines);
    }

    @Override
    public ThemedLineProperties getMinorGridLinesStyle(IChartStyle chartStyle) {
        if (minorGridLines == null) {
            return null;
        }
        // Same choice as for the major lines, using the chart style's minor grid line style.
        return minorGridLines.isEmpty() ? chartStyle.getMinorGridlinesStyle() : ThemedLineProperties.create(minorGridLines);
    }

    @Override
    public IChartAxisScaling.ScalingTickMark getMinorTickMarkPosition() {
        return minorTickMark;
    }

    /**
     * The major grid lines' own line; DEFAULT when the axis has none.
     */
    public LineProperties getMajorLineProperties() {
        // Never null, unlike getMajorGridLinesStyle; isDrawMajorGridLines is what tells an absent
        // grid line from one that reads as DEFAULT.
        return majorGridLines == null ? LineProperties.DEFAULT : majorGridLines;
    }

    public LineProperties getMinorLineProperties() {
        // Same DEFAULT fallback for the minor grid lines.
        return minorGridLines == null ? LineProperties.DEFAULT : minorGridLines;
    }

    /**
     * The axis line; null when the axis gives none and the chart style's applies.
     */
    public LinePropertiesGetter getAxisLineStyle() {
        return axisLine == null ? null : new LinePropertiesGetter(axisLine);
    }

    public SpanProperties getAxisTextStyle() {
        // Null when no text style was set through the Builder.
        return axisTextStyle;
    }

    /**
     * Builds an axis of type T, made by createChartAxis when the builder is created.
     */
    public abstract static class Builder<T extends ChartAxis> {
        /**
         * The axis under construction; build returns this same object, so setter calls made after
         * build still change the built axis.
         */
        protected T chartAxis;

        public Builder(int axisId, int crossingAxisId, IChartAxis.AxisPosition axisPosition) {
            // Calls the abstract factory from the constructor: by Java's rules a subclass's
            // createChartAxis runs before that subclass's own field initialisers, so it must not
            // depend on them.
            chartAxis = createChartAxis(axisId, crossingAxisId, axisPosition);
        }

        protected abstract T createChartAxis(int axisId, int crossingAxisId, IChartAxis.AxisPosition axisPosition);

        /**
         * No copy and no validation: unset fields keep their initial values.
         */
        public T build() {
            return chartAxis;
        }

        /**
         * Each setter casts to ChartAxis to reach the private field, overwrites any earlier value
         * and returns this for chaining.
         */
        public Builder<T> setScaling(ChartAxisScaling scaling) {
            ((ChartAxis) chartAxis).scaling = scaling;
            return this;
        }

        public Builder<T> setDeleted(boolean deleted) {
            ((ChartAxis) chartAxis).deleted = deleted;
            return this;
        }

        public Builder<T> setNumberFormat(String numberFormat) {
            ((ChartAxis) chartAxis).numberFormat = numberFormat;
            return this;
        }

        /**
         * Setting null restores axisCrossesAt's zero crossing.
         */
        public Builder<T> setCrossesPosition(IChartAxisCrossesPosition crossesPosition) {
            ((ChartAxis) chartAxis).crossesPosition = crossesPosition;
            return this;
        }

        public Builder<T> setMajorTickMarkPosition(IChartAxisScaling.ScalingTickMark position) {
            ((ChartAxis) chartAxis).majorTickMark = position;
            return this;
        }

        public Builder<T> setMinorTickMarkPosition(IChartAxisScaling.ScalingTickMark position) {
            ((ChartAxis) chartAxis).minorTickMark = position;
            return this;
        }

        /**
         * A null position here makes getTickLebalPosition return null rather than NextTo.
         */
        public Builder<T> setTickLabalPosition(IChartAxisScaling.ScalingTickLebal position) {
            ((ChartAxis) chartAxis).tickLabelPosition = position;
            return this;
        }

        /**
         * Null removes the major grid lines; an empty LineProperties keeps them, drawn in the
         * chart style's line.
         */
        public Builder<T> setMajorGridLinesProperties(LineProperties line) {
            ((ChartAxis) chartAxis).majorGridLines = line;
            return this;
        }

        /**
         * Same rules for the minor grid lines.
         */
        public Builder<T> setMinorGridLinesProperties(LineProperties line) {
            ((ChartAxis) chartAxis).minorGridLines = line;
            return this;
        }

        public Builder<T> setMajorGridLinesFillProperties(FillProperty fill) {
            ((ChartAxis) chartAxis).majorGridLinesFill = fill;
            return this;
        }

        public Builder<T> setMinorGridLinesFillProperties(FillProperty fill) {
            ((ChartAxis) chartAxis).minorGridLinesFill = fill;
            return this;
        }

        /**
         * Null leaves getAxisLineStyle returning null, the case where the chart style's line
         * applies.
         */
        public Builder<T> setAxisLineProperties(LineProperties line) {
            ((ChartAxis) chartAxis).axisLine = line;
            return this;
        }

        public Builder<T> setAxisTextStyle(SpanProperties style) {
            ((ChartAxis) chartAxis).axisTextStyle = style;
            return this;
        }
    }
}
