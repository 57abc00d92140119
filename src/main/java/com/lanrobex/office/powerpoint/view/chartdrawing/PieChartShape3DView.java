/*
 * View for this pie shape that only passes its context, sheet, shape and group scale provider to
 * ChartShapeView and adds no layout or drawing of its own.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing;

import com.lanrobex.office.powerpoint.model.objects.Sheet;
import com.lanrobex.office.powerpoint.model.shape.ChartShape;
import com.lanrobex.office.powerpoint.view.ChartShapeView;
import com.lanrobex.office.powerpoint.view.IGroupScaleProvider;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

public class PieChartShape3DView extends ChartShapeView{

	public PieChartShape3DView(GraphicsContext context, Sheet sheet,
			ChartShape shape, IGroupScaleProvider groupScaleProvider) {
		super(context, sheet, shape, groupScaleProvider);
	}

}
