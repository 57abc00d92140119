/*
 * Models one chart series as three data providers (numbers, categories and series name) plus
 * optional line and fill overrides, identified by an index and a plot order. The value methods
 * read the providers' data sets on each call. They catch any exception, print its stack trace and
 * return whatever partial or default result they had built so far. Fill lookup prefers the series'
 * own fill and otherwise asks the chart style, using the series index and a data point index. A
 * generic builder creates the concrete subclass through createSeries and then injects the shared
 * fields.
 */
package com.lanrobex.office.powerpoint.model.chartspace.impl;

import com.lanrobex.office.powerpoint.model.chartspace.IChartSeries;
import com.lanrobex.office.powerpoint.model.chartspace.data.IDataSet;
import com.lanrobex.office.powerpoint.model.chartspace.data.IDataSetProvider;
import com.lanrobex.office.powerpoint.model.chartspace.data.NumberData;
import com.lanrobex.office.powerpoint.model.chartspace.data.TextData;
import com.lanrobex.office.powerpoint.model.objects.Theme;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.LineProperties;
import com.lanrobex.office.powerpoint.properties.getter.LinePropertiesGetter;

import java.io.Serializable;

import com.google.common.base.Preconditions;

import javax.annotation.Nullable;

public class ChartSeries implements IChartSeries {
    private int index;
    private int order;

    public ChartSeries(int index, int order) {
        this.index = index;
        this.order = order;
    }

    private IDataSetProvider<NumberData> numDataProvider;
    private IDataSetProvider<Serializable> categoryDataProvider;
    private IDataSetProvider<Serializable> serieDataProvider;

    @Override
    public double getMaxValue() {
        // Starts at 1, so the result is never below 1. For example, data {0.2, 0.5} gives 1 and
        // data {3, 7} gives 7. Null items are skipped, and an empty or missing set gives 1.
        double maxValue = 1;
        if (numDataProvider != null) {
            try {
                IDataSet<NumberData> dataSet = numDataProvider.getDataSet();
                for (int i = 0; i < dataSet.getCount(); i++) {
                    NumberData data = dataSet.get(i);
                    if (data != null) {
                        if (maxValue < data.getValue()) {
                            maxValue = data.getValue();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return maxValue;
    }

    @Override
    public double getMinValue() {
        // Starts at 100, so the result never exceeds 100. For example, data {150, 300} gives 100
        // and {40, 250} gives 40. Null items are skipped.
        double minValue = 100;
        if (numDataProvider != null) {
            try {
                IDataSet<NumberData> dataSet = numDataProvider.getDataSet();
                for (int i = 0; i < dataSet.getCount(); i++) {
                    NumberData data = dataSet.get(i);
                    if (data != null) {
                        if (minValue > data.getValue()) {
                            minValue = data.getValue();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return minValue;
    }

    public double[] getData() {
        if (numDataProvider != null) {
            try {
                int[] indexes = numDataProvider.getDataSet().getIndexes();
                // An empty index set yields the single placeholder value 1.0 rather than an empty
                // array.
                if (indexes.length == 0) {
                    double[] newResult = {1.0};
                    return newResult;
                } else {
                    // The array is sized by the highest populated index, not by the item count, so
                    // gaps become slots. For example, indexes {0, 2, 5} give length 6, and
                    // positions 1, 3 and 4, where get returns null, are filled with 1.
                    double[] result = new double[getMaxKey(indexes) + 1];
                    for (int i = 0; i < result.length; i++) {
                        if (numDataProvider.getDataSet().get(i) != null) {
                            result[i] = numDataProvider.getDataSet().get(i).getValue();
                        } else {
                            result[i] = 1;
                        }
                    }
                    return result;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Null when there is no number provider or when reading it threw.
        return null;
    }

    /**
     * Expects at least one element; getData calls it only after checking that the array is
     * non-empty.
     */
    private int getMaxKey(int[] indexes) {
        int maxKey = indexes[0];
        for (int i = 0; i < indexes.length; i++) {
            if (maxKey < indexes[i]) {
                maxKey = indexes[i];
            }
        }
        return maxKey;
    }

    public String[] getCategoryData() {
        String[] result = null;
        if (categoryDataProvider != null) {
            try {
                // The array is allocated before the loop, so an exception partway through returns
                // it partly filled, with null in the slots not yet reached.
                result = new String[categoryDataProvider.getDataSet().getCount()];
                for (int i = 0; i < categoryDataProvider.getDataSet().getCount(); i++) {
                    Serializable serializable = categoryDataProvider.getDataSet().get(i);
                    // Numbers become text by string concatenation of the double, so 3 becomes
                    // "3.0". Items of any other type leave a null slot.
                    if (serializable instanceof NumberData) {
                        result[i] = "" + ((NumberData) categoryDataProvider.getDataSet().get(i)).getValue();
                    } else if (serializable instanceof TextData) {
                        result[i] = ((TextData) categoryDataProvider.getDataSet().get(i)).getValue();
                    }
                }
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public String[] getSerieData() {
        String[] result = null;
        if (serieDataProvider != null) {
            try {
                result = new String[serieDataProvider.getDataSet().getCount()];
                for (int i = 0; i < serieDataProvider.getDataSet().getCount(); i++) {
                    // Every item is cast to TextData. Any other type throws ClassCastException,
                    // and the catch then returns the partly filled array.
                    result[i] = ((TextData) serieDataProvider.getDataSet().get(i)).getValue();
                }
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public int getIndex() {
        return index;
    }

    public int getOrder() {
        return order;
    }

    private LineProperties line;

    /**
     * Wraps the series' own line properties when they are set; otherwise returns the shared
     * default getter from LineProperties.
     */
    public LinePropertiesGetter getSeriesLineStyle() {
        if (line != null) {
            return new LinePropertiesGetter(Preconditions.checkNotNull(line));
        }
        return LineProperties.DEFAULT_GETTER;
    }

    @Override
    @Nullable
    public FillProperty getSeriesFill(@Nullable ChartStyle chartStyle, int index, Theme theme) {
        if (this.fill != null) {
            return this.fill;
        }
        if (chartStyle != null) {
            return chartStyle.get2DFillDataPointFillStyle(getIndex(), index).getFillProperty(theme);
        }
        return null;
    }

    private FillProperty fill;

    public FillProperty getSeriesFill() {
        return fill;
    }

    public static abstract class Builder<T extends ChartSeries> {
        private int index;
        private int order;
        private LineProperties line;
        private IDataSetProvider<NumberData> numDataProvider;
        private IDataSetProvider<Serializable> serieDataProvider;
        private IDataSetProvider<Serializable> categoryDataProvider;
        private FillProperty fill;

        public Builder(int index, int order) {
            this.index = index;
            this.order = order;
        }

        public ChartSeries.Builder<T> setFill(FillProperty fill) {
            this.fill = fill;
            return this;
        }

        public ChartSeries.Builder<T> setLine(LineProperties line) {
            this.line = line;
            return this;
        }

        public ChartSeries.Builder<T> setSerieDataProvider(IDataSetProvider<Serializable> serieDataProvider) {
            this.serieDataProvider = serieDataProvider;
            return this;
        }

        public ChartSeries.Builder<T> setNumberDataProvider(IDataSetProvider<NumberData> numDataProvider) {
            this.numDataProvider = numDataProvider;
            return this;
        }

        public ChartSeries.Builder<T> setCategoryDataProvider(IDataSetProvider<Serializable> categoryDataProvider) {
            this.categoryDataProvider = categoryDataProvider;
            return this;
        }

        /**
         * createSeries supplies the subclass instance. The casts are needed because ChartSeries's
         * private fields are not reachable through the type variable T. Providers and properties
         * are shared by reference, not copied.
         */
        public T build() {
            T c = createSeries(index, order);
            ((ChartSeries) c).fill = this.fill;
            ((ChartSeries) c).line = this.line;
            ((ChartSeries) c).serieDataProvider = this.serieDataProvider;
            ((ChartSeries) c).numDataProvider = this.numDataProvider;
            ((ChartSeries) c).categoryDataProvider = this.categoryDataProvider;
            return c;
        }

        public abstract T createSeries(int index, int order);
    }
}
