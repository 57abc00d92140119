/*
 * Describes one chart axis for a renderer: its ID and position, the ID of the axis it crosses and
 * where it crosses, number formatting of values, tick and tick label placement, and gridline
 * visibility and style. Crossing and tick methods take a ChartSeriesContainer, so their results
 * can depend on the plotted series. Each gridline style is offered in two nullable forms, one as a
 * line properties getter and one themed through a chart style.
 */
package com.lanrobex.office.powerpoint.model.chartspace;

import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartSeriesContainer;
import com.lanrobex.office.powerpoint.model.style.ThemedLineProperties;
import com.lanrobex.office.powerpoint.properties.getter.LinePropertiesGetter;

import javax.annotation.Nullable;

public interface IChartAxis {

    enum AxisPosition {
        Left, Top, Right, Bottom
    }

    int getAxisID();

    AxisPosition getAxisPosition();

    String applyNumberFormat(double value);

    int getCrossingAxisID();

    /**
     * Takes the series container so the crossing value can follow the plotted data.
     */
    double axisCrossesAt(ChartSeriesContainer chartSeriesContainer);

    @Deprecated
    IChartAxisScaling getAxisScaling();

    /**
     * Computes ticks from the given series container without going through the deprecated
     * getAxisScaling.
     */
    IChartAxisScaling.IScalingTick getTick(ChartSeriesContainer chartSeriesContainer);

    boolean isAxisDeleted();

    IChartAxisScaling.ScalingTickLebal getTickLebalPosition();

    boolean isDrawMajorGridLines();

    @Nullable
    LinePropertiesGetter getMajorGridLinesStyle();

    /**
     * The chart-style overload resolves the themed gridline line and, like the getter form, may
     * return null.
     */
    @Nullable
    ThemedLineProperties getMajorGridLinesStyle(IChartStyle chartStyle);

    IChartAxisScaling.ScalingTickMark getMajorTickMarkPosition();

    boolean isDrawMinorGridLines();

    @Nullable
    LinePropertiesGetter getMinorGridLinesStyle();

    @Nullable
    ThemedLineProperties getMinorGridLinesStyle(IChartStyle chartStyle);

    IChartAxisScaling.ScalingTickMark getMinorTickMarkPosition();

}
