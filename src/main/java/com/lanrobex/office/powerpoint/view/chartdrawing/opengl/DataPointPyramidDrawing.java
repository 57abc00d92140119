/*
 * Holds the corners, the top and bottom trim fractions and the orientation for a pyramid-shaped
 * data point, using the same constructor chain as the conical drawing.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing.opengl;

import com.lanrobex.office.powerpoint.view.chartdrawing.IChartContext;
import com.lanrobex.office.powerpoint.view.opengl.Vertex;

import javax.microedition.khronos.opengles.GL10;

import com.google.common.base.Preconditions;

public class DataPointPyramidDrawing extends DataPointDrawingBase {

	private float top;
	private float bottom;
	private boolean upright;
	private Vertex lbfVertex;
	private Vertex rtbVertex;

	public DataPointPyramidDrawing(IChartContext context, Vertex lbfVertex,
			Vertex rtbVertex) {
		// Short forms default to top and bottom 0 and upright true.
		this(context, lbfVertex, rtbVertex, true);
	}

	public DataPointPyramidDrawing(IChartContext context, Vertex lbfVertex,
			Vertex rtbVertex, boolean upright) {
		this(context, lbfVertex, rtbVertex, 0, 0, upright);
	}

	public DataPointPyramidDrawing(IChartContext context, Vertex lbfVertex,
			Vertex rtbVertex, float top, float bottom) {
		this(context, lbfVertex, rtbVertex, top, bottom, true);
	}

	public DataPointPyramidDrawing(IChartContext context, Vertex lbfVertex,
			Vertex rtbVertex, float top, float bottom, boolean upright) {
		super(context);

		// Each fraction must lie in [0,1]; otherwise Guava throws IllegalArgumentException before
		// any field is set.
		Preconditions.checkArgument(top >= 0 && top <= 1);
		Preconditions.checkArgument(bottom >= 0 && bottom <= 1);

		this.lbfVertex = lbfVertex;
		this.rtbVertex = rtbVertex;

		this.top = top;
		this.bottom = bottom;

		this.upright = upright;
	}

	@Override
	public void onDraw(GL10 gl) {

	}

}
