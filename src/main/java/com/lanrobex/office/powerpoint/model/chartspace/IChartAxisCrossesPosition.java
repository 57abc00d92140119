package com.lanrobex.office.powerpoint.model.chartspace;

import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartSeriesContainer;

/**
 * The axis crosses at position of the previous axis.
 */
public interface IChartAxisCrossesPosition {
    
    /**
     * Depends on the series data, so results may vary with the container passed in.
     */
    double crossesAt(ChartSeriesContainer chartSeriesContainer);
}
