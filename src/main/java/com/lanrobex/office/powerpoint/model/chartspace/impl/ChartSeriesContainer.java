/*
 * Aggregates a list of series for axis and rendering code, combining their extremes, value arrays,
 * category labels and names. The aggregate methods other than max and min cast each element to
 * ChartSeries, so every element must be that class or a subclass. Only the max and min methods
 * tolerate a null list.
 */
package com.lanrobex.office.powerpoint.model.chartspace.impl;

import com.lanrobex.office.powerpoint.model.chartspace.IChartSeries;

import java.util.List;

public class ChartSeriesContainer {
    public ChartSeriesContainer(List<IChartSeries> chartSeries) {
        this.chartSeries = chartSeries;
    }

    private List<IChartSeries> chartSeries;

    public List<IChartSeries> getChartSeries() {
        return chartSeries;
    }

    /**
     * Uses the same floor of 1 as each series, so the overall maximum is at least 1. getMaxValue
     * is called a second time for any series that raises the maximum.
     */
    public double getMaxSeriesValue() {
        double maxValue = 1;
        if (chartSeries != null) {
            for (int i = 0; i < chartSeries.size(); i++) {
                IChartSeries s = chartSeries.get(i);
                if (maxValue < s.getMaxValue()) {
                    maxValue = s.getMaxValue();
                }
            }
        }
        return maxValue;
    }

    /**
     * Uses a ceiling of 100, mirroring ChartSeries.getMinValue. For example, series minima of 120
     * and 80 give 80, while 120 and 150 give 100.
     */
    public double getMinSeriesValue() {
        double minValue = 100;
        if (chartSeries != null) {
            for (int i = 0; i < chartSeries.size(); i++) {
                IChartSeries s = chartSeries.get(i);
                if (minValue > s.getMinValue()) {
                    minValue = s.getMinValue();
                }
            }
        }
        return minValue;
    }

    public double[][] getSeriesData() {
        double[][] result = new double[chartSeries.size()][];
        for (int i = 0; i < chartSeries.size(); i++) {
            ChartSeries numberDataRef = (ChartSeries) chartSeries.get(i);
            // A null element gets a one-slot array holding 0.0. A non-null series whose getData
            // returns null leaves a null row.
            if (numberDataRef != null) {
                double[] data = numberDataRef.getData();
                result[i] = data;
            } else {
                double[] result2 = new double[1];
                result[i] = result2;
            }
        }
        return result;
    }

    public String[] getCategoriesData() {
        String result[];
        int index = 0;
        int arrayMaxLength = 0;
        // Chooses the series with the longest category array, keeping the earliest on ties:
        // lengths null, 4, 4 select index 1. When no series has categories, index stays 0.
        for (int i = 0; i < chartSeries.size(); i++) {
            ChartSeries numberDataRef = (ChartSeries) chartSeries.get(i);
            String[] data = numberDataRef.getCategoryData();
            if (data != null) {
                if (arrayMaxLength < data.length) {
                    arrayMaxLength = data.length;
                    index = i;
                }
            }
        }
        // getCategoryData is read again for the chosen series; if that returns null, the labels
        // "1", "2" and "3" are used instead.
        result = ((ChartSeries) chartSeries.get(index)).getCategoryData();
        if (result == null) {
            result = new String[3];
            result[0] = 1 + "";
            result[1] = 2 + "";
            result[2] = 3 + "";
        }
        return result;
    }

    public String[] getSerieData() {
        String[] result = new String[chartSeries.size()];
        for (int i = 0; i < chartSeries.size(); i++) {
            ChartSeries numberDataRef = (ChartSeries) chartSeries.get(i);
            String[] data = numberDataRef.getSerieData();
            if (data != null) {
                // Only the first name string of each series is kept; a series without a name
                // leaves a null slot.
                result[i] = data[0];
            }
        }
        return result;
    }

    public int getMaxSeriesIndex() {
        // An empty list returns Integer.MIN_VALUE.
        int maxIndex = Integer.MIN_VALUE;
        for (IChartSeries series : chartSeries) {
            ChartSeries chartSeries = (ChartSeries) series;
            if (maxIndex < chartSeries.getIndex()) {
                maxIndex = chartSeries.getIndex();
            }
        }
        return maxIndex;
    }
}
