/*
 * Base view for 3D charts that passes its constructor arguments straight to ChartShapeView and
 * adds one helper for subclasses.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing;

import com.lanrobex.office.powerpoint.model.objects.Sheet;
import com.lanrobex.office.powerpoint.model.shape.ChartShape;
import com.lanrobex.office.powerpoint.view.ChartShapeView;
import com.lanrobex.office.powerpoint.view.IGroupScaleProvider;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

public abstract class ChartShape3DView extends ChartShapeView {

	public ChartShape3DView(GraphicsContext graphicsContext, Sheet sheet,
			ChartShape chartShape, IGroupScaleProvider groupProvider) {
		super(graphicsContext, sheet, chartShape, groupProvider);
	}

	/**
	 * Gathers the graphics context, the sheet's theme, the colour scheme and the shape's chart
	 * style into a new context on every call.
	 */
	protected IChartContext buildChartDrawingContext() {
		return new ChartDrawingContext(getGraphicsContext(), getSheet()
				.getTheme(), getColorScheme(), getShape().getChartShapeStyle());
	}
}
