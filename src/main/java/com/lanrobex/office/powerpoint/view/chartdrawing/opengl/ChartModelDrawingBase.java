/*
 * Base for chart drawings that have a side wall, back wall and floor. The constructor builds the
 * three walls from the context, the series data and the axes supplied by the subclass. Create,
 * draw and destroy calls are forwarded to all three walls.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing.opengl;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartSeriesContainer;

import javax.microedition.khronos.opengles.GL10;

import javax.annotation.Nonnull;

public abstract class ChartModelDrawingBase extends Chart3DDrawingBase {
	private ChartSeriesContainer seriesContainer;
	private WallSideDrawing sideWallDrawing;
	private WallBackDrawing backWallDrawing;
	private WallFloorDrawing floorWallDrawing;
	
	/**
	 * getChartAxises() runs inside this constructor, before any subclass constructor body, so
	 * subclass fields are not yet assigned when it is called.
	 */
	public ChartModelDrawingBase(@Nonnull IChart3DContext context, @Nonnull ChartSeriesContainer seriesContainer) {
		super(context);
		this.seriesContainer = seriesContainer;
		this.sideWallDrawing = new WallSideDrawing(context, getChartAxises(), seriesContainer);
		this.backWallDrawing = new WallBackDrawing(context, getChartAxises(), seriesContainer);
		this.floorWallDrawing = new WallFloorDrawing(context, getChartAxises(), seriesContainer);
	}

	@Override
	public void onCreate(GL10 gl) {
		super.onCreate(gl);
		sideWallDrawing.onCreate(gl);
		backWallDrawing.onCreate(gl);
		floorWallDrawing.onCreate(gl);
	}

	@Override
	public void onDraw(GL10 gl) {
		// Drawn in order floor, back wall, then side wall; the base draw methods are empty, so
		// super is not needed here.
		floorWallDrawing.onDraw(gl);
		backWallDrawing.onDraw(gl);
		sideWallDrawing.onDraw(gl);
	}

	@Override
	public void onDraw(Canvas canvas) {
		floorWallDrawing.onDraw(canvas);
		backWallDrawing.onDraw(canvas);
		sideWallDrawing.onDraw(canvas);
	}

	@Override
	public void onDestroy() {
		// The walls are destroyed before super closes this object's close guard.
		sideWallDrawing.onDestroy();
		backWallDrawing.onDestroy();
		floorWallDrawing.onDestroy();
		super.onDestroy();
	}

	protected abstract @Nonnull IChartAxisWrapper getChartAxises();

	protected ChartSeriesContainer getSeriesContainer() {
		return seriesContainer;
	}
}
