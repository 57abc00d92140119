package com.lanrobex.office.powerpoint.model.chartspace;

import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartSeriesContainer;

import java.util.Iterator;

/**
 * Provides reasonable representations of chart values within the bounds and
 * tick properties of the chart's axes.
 * 
 * @see IChartAxis#getAxisScaling()
 */
public interface IChartAxisScaling {

    enum ScalingOrientation {
        MinMax, MaxMin
    }

    /**
     * Builds ticks using a fixed major step and deriving the rest from the container's data.
     */
    IScalingTick getFixedMajorTick(ChartSeriesContainer container, double majorTickUnit);

    IScalingTick getFixedMinorTick(ChartSeriesContainer container, double minorTickUnit);

    /**
     * Builds ticks with both major and minor steps fixed.
     */
    IScalingTick getFixedMajorMinorTick(ChartSeriesContainer container, double majorTickUnit, double minorTickUnit);

    IScalingTick getTick(ChartSeriesContainer container);

    /**
     * Gets the orientation of axis values.
     */
    ScalingOrientation getOrientation();

    /**
     * One computed tick layout: the minimum and maximum tick and iterators over the major and
     * minor tick values.
     */
    interface IScalingTick {
        Iterator<Double> getMajorTickStep();

        Iterator<Double> getMinorTickStep();

        double getMinTick();

        double getMaxTick();
    }

    enum ScalingTickMark {
        None, Cross, In, Out
    }

    enum ScalingTickLebal {
        None, NextTo, High, Low
    }
}
