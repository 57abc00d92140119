/*
 * Holds a chart legend's position, per-entry overrides, manual layout and overlay flag, assembled
 * once by the nested builder. Getters supply defaults for absent properties: position falls back
 * to Right and overlay to true, while layout and the entry list come back as null. Entry text
 * styles are looked up by entry ID over the stored list, not by list position.
 */
package com.lanrobex.office.powerpoint.model.chartspace.impl;

import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.ManualLayoutProperties;
import com.lanrobex.office.powerpoint.properties.SpanProperties;
import com.lanrobex.office.powerpoint.properties.ext.LegendPosition;

import java.util.List;

import javax.annotation.Nullable;

public class ChartLegend {
    public static class Builder {
        private EnumProperty<LegendPosition> legendPosition;
        private List<ChartLegendEntry> legendEntries;
        private ManualLayoutProperties layout;
        private BooleanProperty overlay;

        public ChartLegend.Builder setLegendPosition(EnumProperty<LegendPosition> legenPosition) {
            this.legendPosition = legenPosition;
            return this;
        }

        public ChartLegend.Builder setLegendEntries(List<ChartLegendEntry> legendEntries) {
            this.legendEntries = legendEntries;
            return this;
        }

        public ChartLegend.Builder setLayout(ManualLayoutProperties layout) {
            this.layout = layout;
            return this;
        }

        public ChartLegend.Builder setOverlay(BooleanProperty overlay) {
            this.overlay = overlay;
            return this;
        }

        /**
         * Fields are copied by reference, so the list given to setLegendEntries is shared with the
         * built legend and later changes to it stay visible.
         */
        public ChartLegend build() {
            ChartLegend chartLegend = new ChartLegend();
            chartLegend.legendPosition = this.legendPosition;
            chartLegend.legendEntries = this.legendEntries;
            chartLegend.layout = this.layout;
            chartLegend.overlay = this.overlay;
            return chartLegend;
        }
    }

    private EnumProperty<LegendPosition> legendPosition;

    public LegendPosition getLegendPosition() {
        if (legendPosition != null) {
            return legendPosition.getValue();
        }
        return LegendPosition.Right;
    }

    private List<ChartLegendEntry> legendEntries;
    private ManualLayoutProperties layout;

    @Nullable
    public ManualLayoutProperties getLayout() {
        return layout;
    }

    private BooleanProperty overlay;

    public boolean isOverlay() {
        if (overlay != null) {
            return overlay.getBooleanValue();
        }
        return true;
    }

    /**
     * @return null if not exist.
     */
    @Nullable
    public List<ChartLegendEntry> getEntries() {
        return legendEntries;
    }

    /**
     * @return null if not exist.
     */
    @Nullable
    public SpanProperties getEntryTextStyle(int entryIndex) {
        // Scans the entries in list order and returns the style of the first one whose ID equals
        // entryIndex. For example, with entries of IDs 0 and 3, entryIndex 3 yields the second
        // entry's style and entryIndex 1 yields null. A matching entry may itself hold a null
        // style.
        if (legendEntries != null) {
            for (ChartLegendEntry entry : legendEntries) {
                if (entry.getEntryID() == entryIndex) {
                    return entry.getEntryTextStyle();
                }
            }
        }
        return null;
    }
}
