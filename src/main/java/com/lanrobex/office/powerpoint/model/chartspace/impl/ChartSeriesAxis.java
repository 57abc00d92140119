/*
 * Models a series axis that adds tick label and tick mark skip counts to the shared ChartAxis
 * base; its builder sets them as optional IntProperty values. Each skip getter returns the
 * property's value, or 1 when none was set. Ticks come from the category tick computation of the
 * axis scaling, as for the date axis.
 */
package com.lanrobex.office.powerpoint.model.chartspace.impl;

import com.lanrobex.office.powerpoint.model.chartspace.IChartAxis;
import com.lanrobex.office.powerpoint.model.chartspace.IChartAxisScaling;
import com.lanrobex.office.powerpoint.properties.IntProperty;

public class ChartSeriesAxis extends ChartAxis {

    public static class Builder extends ChartAxis.Builder<ChartSeriesAxis> {
        public Builder(int axisId, int crossAxisId, IChartAxis.AxisPosition axisPosition) {
            super(axisId, crossAxisId, axisPosition);
        }

        public ChartSeriesAxis.Builder setTickLabelSkip(IntProperty tickLabelSkip) {
            this.chartAxis.tickLabelSkip = tickLabelSkip;
            return this;
        }

        public ChartSeriesAxis.Builder setTickMarkSkip(IntProperty tickMarkSkip) {
            this.chartAxis.tickMarkSkip = tickMarkSkip;
            return this;
        }

        /**
         * Makes the builder's axis a ChartSeriesAxis, so the setters above can assign its private
         * skip fields.
         */
        @Override
        protected ChartSeriesAxis createChartAxis(int axisId, int crossAxisId, IChartAxis.AxisPosition axisPosition) {
            return new ChartSeriesAxis(axisId, crossAxisId, axisPosition);
        }
    }

    protected ChartSeriesAxis(int axisId, int crossAxisId, IChartAxis.AxisPosition axisPosition) {
        super(axisId, crossAxisId, axisPosition);
    }

    private IntProperty tickLabelSkip;

    public int getTickLabelSkip() {
        if (tickLabelSkip != null) {
            return tickLabelSkip.getValue();
        }
        return 1;
    }

    private IntProperty tickMarkSkip;

    public int getTickMarkSkip() {
        if (tickMarkSkip != null) {
            return tickMarkSkip.getValue();
        }
        return 1;
    }

    /**
     * getAxisScaling must return a ChartAxisScaling, or the cast throws ClassCastException.
     */
    @Override
    public IChartAxisScaling.IScalingTick getTick(ChartSeriesContainer data) {
        return ((ChartAxisScaling) super.getAxisScaling()).getCategoryTick(data);
    }
}
