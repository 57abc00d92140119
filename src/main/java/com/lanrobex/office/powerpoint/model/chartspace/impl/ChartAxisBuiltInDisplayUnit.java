/*
 * Wraps one of nine fixed scale factors, from a hundred up to a trillion, and returns it as the
 * axis display-unit divisor.
 */
package com.lanrobex.office.powerpoint.model.chartspace.impl;

import com.lanrobex.office.powerpoint.model.chartspace.IChartAxisDisplayUnits;

/**
 * Axis values are shown in one of the named units (hundreds, thousands, ...).
 */
public class ChartAxisBuiltInDisplayUnit implements IChartAxisDisplayUnits {

    public enum BuiltType {
        Hundreds(1e2), Thousands(1e3), TenThousands(1e4), HundredThousands(1e5), Millions(1e6),
        TenMillions(1e7), HundredMillions(1e8), Billions(1e9), Trillions(1e12);

        /**
         * Each constant holds its power of ten; Trillions jumps from 1e9 to 1e12.
         */
        final double unit;

        BuiltType(double unit) {
            this.unit = unit;
        }
    }

    private final BuiltType type;

    public ChartAxisBuiltInDisplayUnit(BuiltType type) {
        this.type = type;
    }

    @Override
    public double getDisplayUnits() {
        return type.unit;
    }
}
