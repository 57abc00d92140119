/*
 * Exposes a series' value range and its fill for a given index and theme. The chart style may be
 * null, and the returned fill may also be null.
 */
package com.lanrobex.office.powerpoint.model.chartspace;

import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartStyle;
import com.lanrobex.office.powerpoint.model.objects.Theme;
import com.lanrobex.office.powerpoint.properties.FillProperty;

import javax.annotation.Nullable;

public interface IChartSeries {

    @Nullable
    FillProperty getSeriesFill(@Nullable ChartStyle style, int index, Theme theme);

    double getMaxValue();

    double getMinValue();

}
