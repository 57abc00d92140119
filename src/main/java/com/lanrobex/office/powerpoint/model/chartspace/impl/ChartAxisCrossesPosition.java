/*
 * Picks where the crossing axis meets this axis: at the largest series value, at the smallest, or
 * at zero.
 */
package com.lanrobex.office.powerpoint.model.chartspace.impl;

import com.lanrobex.office.powerpoint.model.chartspace.IChartAxisCrossesPosition;

/**
 * The crossing axis crosses at zero, or at the smallest or largest value of the series.
 */
public class ChartAxisCrossesPosition implements IChartAxisCrossesPosition {

    public enum Crosses {
        AxisCrossesAtZero, Maximum, Minimum
    }

    private final Crosses crosses;

    public ChartAxisCrossesPosition(Crosses crosses) {
        this.crosses = crosses;
    }

    @Override
    public double crossesAt(ChartSeriesContainer chartSeriesContainer) {
        // Maximum and Minimum ask the series container for its extreme values. Any other choice,
        // which here is AxisCrossesAtZero, falls to the default branch.
        switch (crosses) {
            case Maximum:
                return chartSeriesContainer.getMaxSeriesValue();
            case Minimum:
                return chartSeriesContainer.getMinSeriesValue();
            // Returns 0 and never reads the container.
            default:
                return 0;
        }
    }
}
