/*
 * Holds a chart title's text source, text style, manual layout and overlay flag, assembled by a
 * builder that copies its fields into a new instance. The displayed text comes from the data
 * provider when one is set, otherwise from the literal text, and otherwise from a fixed default
 * string. Overlay defaults to true when no property was given, and the style and layout come back
 * as null when absent.
 */
package com.lanrobex.office.powerpoint.model.chartspace.impl;

import com.lanrobex.office.powerpoint.model.chartspace.data.IDataSetProvider;
import com.lanrobex.office.powerpoint.model.chartspace.data.TextData;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.ManualLayoutProperties;
import com.lanrobex.office.powerpoint.properties.SpanProperties;

import java.io.Serializable;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class ChartTitle {
    public static class Builder {
        private String text;
        private IDataSetProvider<Serializable> dataProvider;
        private SpanProperties spanProp;
        private ManualLayoutProperties layout;
        private BooleanProperty overlay;

        public ChartTitle.Builder setDataProvider(IDataSetProvider<Serializable> dataProvider) {
            this.dataProvider = dataProvider;
            return this;
        }

        public ChartTitle.Builder setTextStyle(SpanProperties spanProp) {
            this.spanProp = spanProp;
            return this;
        }

        public ChartTitle.Builder setText(String text) {
            this.text = text;
            return this;
        }

        public ChartTitle.Builder setLayout(ManualLayoutProperties layout) {
            this.layout = layout;
            return this;
        }

        public ChartTitle.Builder setOverlay(BooleanProperty overlay) {
            this.overlay = overlay;
            return this;
        }

        public ChartTitle build() {
            ChartTitle chartTitle = new ChartTitle();
            chartTitle.dataProvider = this.dataProvider;
            chartTitle.spanProp = this.spanProp;
            chartTitle.text = this.text;
            chartTitle.layout = this.layout;
            chartTitle.overlay = this.overlay;
            return chartTitle;
        }
    }

    private IDataSetProvider<Serializable> dataProvider;
    private SpanProperties spanProp;
    private String text;

    @Nullable
    public SpanProperties getTitleTextStyle() {
        return spanProp;
    }

    @Nonnull
    public String getText() {
        // The provider takes precedence over a literal text even when both are set. Only its first
        // item is read, and that item must be TextData.
        if (dataProvider != null) {
            try {
                return ((TextData) dataProvider.getDataSet().get(0)).getValue();
            } catch (Exception e) {
                e.printStackTrace();
                return "图表标题";
            }

        } else if (text != null) {
            return text;
        }
        return "图表标题";
    }

    private ManualLayoutProperties layout;

    @Nullable
    public ManualLayoutProperties getLayout() {
        return layout;
    }

    private BooleanProperty overlay;

    public boolean IsOverlay() {
        // Same default as ChartLegend.isOverlay: true when unset.
        if (overlay != null) {
            return overlay.getBooleanValue();
        }
        return true;
    }
}
