package com.lanrobex.office.powerpoint.view.chartdrawing;

import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.chartspace.IChartStyle;
import com.lanrobex.office.powerpoint.model.objects.Theme;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

/**
 * An interface requires all of the contexts that is needed in the chart drawing.
 * 
 *
 */
public interface IChartContext {

	GraphicsContext getGraphicsContext();

	Theme getTheme();

	ColorScheme getColorScheme();

	IChartStyle getChartStyle();
}
