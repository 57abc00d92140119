/*
 * Pairs a legend entry ID with an optional text style override; the builder takes the ID up front
 * and the style later, and ChartLegend matches entries by this ID.
 */
package com.lanrobex.office.powerpoint.model.chartspace.impl;

import com.lanrobex.office.powerpoint.properties.SpanProperties;

public class ChartLegendEntry {
    public static class Builder {
        private int entryID;
        private SpanProperties spanProp;

        public Builder(int entryID) {
            this.entryID = entryID;
        }

        public ChartLegendEntry.Builder setEntryTextStyle(SpanProperties spanProp) {
            this.spanProp = spanProp;
            return this;
        }

        public ChartLegendEntry build() {
            ChartLegendEntry entry = new ChartLegendEntry();
            entry.entryID = this.entryID;
            entry.spanProp = this.spanProp;
            return entry;
        }
    }

    private int entryID;

    public int getEntryID() {
        return entryID;
    }

    private SpanProperties spanProp;

    /**
     * Null when the builder's setEntryTextStyle was never called.
     */
    public SpanProperties getEntryTextStyle() {
        return spanProp;
    }
}
