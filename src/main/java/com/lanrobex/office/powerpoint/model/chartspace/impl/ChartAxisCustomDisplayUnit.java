package com.lanrobex.office.powerpoint.model.chartspace.impl;

import com.lanrobex.office.powerpoint.model.chartspace.IChartAxisDisplayUnits;

/**
 * Axis values are shown divided by a given unit.
 */
public class ChartAxisCustomDisplayUnit implements IChartAxisDisplayUnits {
    private final double unit;

    public ChartAxisCustomDisplayUnit(double unit) {
        this.unit = unit;
    }

    @Override
    public double getDisplayUnits() {
        // Axis values are divided by this as given. For example, a unit of 1000 shows 25000 as 25.
        return unit;
    }
}
