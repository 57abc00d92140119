/*
 * Pairs one chart number with an optional format code, and gives it value equality through equals
 * and hashCode that agree with each other.
 */
package com.lanrobex.office.powerpoint.model.chartspace.data;

import java.io.Serializable;

/**
 * Provides a single number value and an associated display format(if there is
 * one) of the chart.
 */
public class NumberData implements Serializable {

    private static final long serialVersionUID = 8196933106274024324L;

    private String formatCode;
    private double value;

    public NumberData(double value) {
        // Leaves formatCode null, meaning the value has no display format.
        this(null, value);
    }

    public NumberData(String formatCode, double value) {
        this.formatCode = formatCode;
        this.value = value;
    }

    /**
     * Gets the format string of the unformatted value.
     */
    public String getFormatCode() {
        return formatCode;
    }

    /**
     * Gets the unformatted value of the data.
     */
    public double getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null format code adds 0 here, matching equals, which treats two null codes as equal.
        result = prime * result + ((formatCode == null) ? 0 : formatCode.hashCode());
        long temp;
        // Hashes the raw bits, folding the high half into the low half: for 1.0 the bits
        // 0x3FF0000000000000 fold to 0x3FF00000.
        temp = Double.doubleToLongBits(value);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact same class, so an instance of a subclass never equals a plain
        // NumberData.
        if (getClass() != obj.getClass())
            return false;
        NumberData other = (NumberData) obj;
        if (formatCode == null) {
            if (other.formatCode != null)
                return false;
        } else if (!formatCode.equals(other.formatCode))
            return false;
        // Comparing bits, not using ==, makes NaN equal to NaN but 0.0 unequal to -0.0, which
        // keeps equals consistent with hashCode.
        if (Double.doubleToLongBits(value) != Double.doubleToLongBits(other.value))
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "NumberData [formatCode=" + formatCode + ", value=" + value + "]";
    }

}
