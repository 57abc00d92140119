/*
 * X-axis drawing that passes its 3D chart context straight through to AxisDrawingBase.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing.opengl;

import com.lanrobex.office.powerpoint.model.chartspace.IChartAxis;

public class AxisXDrawing extends AxisDrawingBase{

	private IChartAxis axis;

	public AxisXDrawing(IChart3DContext context){
		super(context);
	}
	
}
