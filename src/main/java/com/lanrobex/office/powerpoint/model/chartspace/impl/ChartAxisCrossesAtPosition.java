/*
 * Returns the same fixed crossing value for every series container; the container argument is
 * ignored.
 */
package com.lanrobex.office.powerpoint.model.chartspace.impl;

import com.lanrobex.office.powerpoint.model.chartspace.IChartAxisCrossesPosition;

/**
 * The crossing axis crosses at a given value.
 */
public class ChartAxisCrossesAtPosition implements IChartAxisCrossesPosition {
    private final double value;

    public ChartAxisCrossesAtPosition(double value) {
        this.value = value;
    }

    @Override
    public double crossesAt(ChartSeriesContainer chartSeriesContainer) {
        return value;
    }
}
