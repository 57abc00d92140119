/*
 * Base for drawing a chart axis in the 3D chart renderer; it passes the context to
 * Chart3DDrawingBase and keeps its onCreate, which opens the close guard.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing.opengl;

import com.lanrobex.office.powerpoint.model.chartspace.IChartAxis;

import javax.microedition.khronos.opengles.GL10;

public class AxisDrawingBase extends Chart3DDrawingBase {

	private IChartAxis axis;
	
	public AxisDrawingBase(IChart3DContext context) {
		super(context);
	}
	
	@Override
	public void onCreate(GL10 gl){
		super.onCreate(gl);
	}

}
