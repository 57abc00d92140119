/*
 * Models a chart's date axis on top of the shared ChartAxis base. It adds an automatic flag, a
 * label offset, a base time unit, and major and minor steps, each paired with its own time unit.
 * The values are set only through the nested builder, whose setters write straight into the axis
 * held by the base builder. The getters read them back from the wrapping data holders. Tick
 * positions are not computed from dates: getTick reuses the category tick computation of the axis
 * scaling, as the series axis does.
 */
package com.lanrobex.office.powerpoint.model.chartspace.impl;

import com.lanrobex.office.powerpoint.datasource.BooleanData;
import com.lanrobex.office.powerpoint.datasource.DoubleData;
import com.lanrobex.office.powerpoint.datasource.EnumData;
import com.lanrobex.office.powerpoint.datasource.IntData;
import com.lanrobex.office.powerpoint.model.chartspace.IChartAxis;
import com.lanrobex.office.powerpoint.model.chartspace.IChartAxisScaling;

public class ChartDateAxis extends ChartAxis {
    /**
     * The builder's setters can reach the outer class's private data fields because a nested class
     * shares the outer class's access. Each setter returns this so calls can be chained.
     */
    public static class Builder extends ChartAxis.Builder<ChartDateAxis> {
        public Builder(int axisId, int crossAxisId, IChartAxis.AxisPosition axisPosition) {
            super(axisId, crossAxisId, axisPosition);
        }

        public ChartDateAxis.Builder setAutomatic(boolean automatic) {
            this.chartAxis.automatic.setData(automatic);
            return this;
        }

        public ChartDateAxis.Builder setLabelOffset(int labeOffset) {
            this.chartAxis.labelOffset.setData(labeOffset);
            return this;
        }

        public ChartDateAxis.Builder setBaseTimeUnit(TimeUnit timeUint) {
            this.chartAxis.baseTimeUnit.setData(timeUint);
            return this;
        }

        public ChartDateAxis.Builder setMajorUnit(double majorUnit) {
            this.chartAxis.majorUnit.setData(majorUnit);
            return this;
        }

        public ChartDateAxis.Builder setMajroTimeUnit(TimeUnit timeUnit) {
            this.chartAxis.majorTimeUnit.setData(timeUnit);
            return this;
        }

        public ChartDateAxis.Builder setMinorUnit(double minorUnit) {
            this.chartAxis.minorUnit.setData(minorUnit);
            return this;
        }

        public ChartDateAxis.Builder setMinorTimeUnit(TimeUnit timeUnit) {
            this.chartAxis.minorTimeUnit.setData(timeUnit);
            return this;
        }

        /**
         * Overrides the base builder's factory so the axis it holds is a ChartDateAxis, which
         * matches the generic parameter that the setters above rely on.
         */
        @Override
        protected ChartDateAxis createChartAxis(int axisId, int crossAxisId, IChartAxis.AxisPosition axisPosition) {
            return new ChartDateAxis(axisId, crossAxisId, axisPosition);
        }
    }

    public enum TimeUnit {
        Days,
        Months,
        Years,
    }

    protected ChartDateAxis(int axisId, int crossAxisId, IChartAxis.AxisPosition axisPosition) {
        super(axisId, crossAxisId, axisPosition);
    }

    private BooleanData automatic = BooleanData.create();

    public boolean isAutomatic() {
        return automatic.get();
    }

    private IntData labelOffset = IntData.create();

    public int labelOffset() {
        return labelOffset.get();
    }

    /**
     * All three time-unit holders are created with null and Days as arguments. Their getters
     * return whatever the holder's get yields.
     */
    private EnumData<TimeUnit> baseTimeUnit = EnumData.create(null, TimeUnit.Days);


    public TimeUnit getBaseTimeUnit() {
        return baseTimeUnit.get();
    }

    private DoubleData majorUnit = DoubleData.create();

    public double getMajorUnit() {
        return majorUnit.get();
    }

    private EnumData<TimeUnit> majorTimeUnit = EnumData.create(null, TimeUnit.Days);

    public TimeUnit getMajorTimeUnit() {
        return majorTimeUnit.get();
    }

    private DoubleData minorUnit = DoubleData.create();

    public double getMinorUnit() {
        return minorUnit.get();
    }

    private EnumData<TimeUnit> minorTimeUnit = EnumData.create(null, TimeUnit.Days);

    public TimeUnit getMinorTimeUnit() {
        return minorTimeUnit.get();
    }

    /**
     * The scaling is cast to ChartAxisScaling to reach getCategoryTick, so getAxisScaling must
     * return that implementation or a ClassCastException is thrown. Dates are stepped like
     * categories over the series in data.
     */
    @Override
    public IChartAxisScaling.IScalingTick getTick(ChartSeriesContainer data) {
        return ((ChartAxisScaling) super.getAxisScaling()).getCategoryTick(data);
    }
}
