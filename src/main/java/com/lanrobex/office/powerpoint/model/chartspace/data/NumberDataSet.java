package com.lanrobex.office.powerpoint.model.chartspace.data;

import javax.annotation.Nullable;

/**
 * Provides a sequence of number values and an associated display format(if
 * there is one) of the chart.
 */
public class NumberDataSet extends SparseDataSet<NumberData> {

    /**
     * One format for the whole sequence; null when there is none.
     */
    protected String formatCode;

    public NumberDataSet() {
        this(null);
    }

    public NumberDataSet(String formatCode) {
        this.formatCode = formatCode;
    }

    /**
     * Gets the format string of the unformatted value.
     */
    @Nullable
    public String getFormatCode() {
        return formatCode;
    }
}
