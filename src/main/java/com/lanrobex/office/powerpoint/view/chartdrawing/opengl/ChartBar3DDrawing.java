/*
 * Builds and renders a 3D column or bar chart. The constructor maps the category and value axes
 * onto X and Y by bar direction. It then turns each value of each series into one
 * DataPointBoxDrawing, whose opposite corners come from the value-axis tick range, the grouping
 * and the graphics model's sizes. onCreate, onDraw and onDestroy reach the walls through super and
 * then each box, so boxes are drawn after the walls.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing.opengl;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.model.chartspace.IChartAxis;
import com.lanrobex.office.powerpoint.model.chartspace.IChartAxisScaling;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartSeriesAxis;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartSeriesContainer;
import com.lanrobex.office.powerpoint.model.style.ThemedFillProperty;
import com.lanrobex.office.powerpoint.properties.ext.BarDirection;
import com.lanrobex.office.powerpoint.properties.ext.BarGrouping;
import com.lanrobex.office.powerpoint.view.chartdrawing.BarChartShape3D;
import com.lanrobex.office.powerpoint.view.opengl.Vertex;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import com.google.common.base.Preconditions;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class ChartBar3DDrawing extends ChartModelDrawingBase implements IChartAxisWrapper {
	/**
	 * Kept with the bar type so the bar graphics and data-point models can be read without casts.
	 */
	private IBarChart3DContext drawingContex;
	private BarChartShape3D barChartShape;
	private IChartAxis xAxis;
	private IChartAxis yAxis;
	private IChartAxis zAxis;
	/**
	 * One box per value, in series-major order: all categories of series 0, then series 1, and so
	 * on.
	 */
	private List<DataPointDrawingBase> datapoints;

	public ChartBar3DDrawing(@Nonnull IBarChart3DContext drawingContex, @Nonnull BarChartShape3D barChartShape) {
		// checkNotNull throws NullPointerException when the shape has no series, before any wall
		// is built.
		super(drawingContex, Preconditions.checkNotNull(barChartShape.getSeries()));
		this.drawingContex = drawingContex;
		this.barChartShape = barChartShape;

		ChartSeriesContainer series = getSeriesContainer();
		// Category and value axes are required, but the series axis is not checked, so zAxis may
		// be null.
		IChartAxis category = Preconditions.checkNotNull(this.barChartShape.getCategoryAxis());
		IChartAxis value = Preconditions.checkNotNull(this.barChartShape.getValueAxis());
		ChartSeriesAxis depth = this.barChartShape.getSeriesAxis();

		// Columns run the category along X and rise on Y; any other direction puts values along X
		// and categories on Y.
		if (this.barChartShape.getBarDirection() == BarDirection.Column) {
			xAxis = category;
			yAxis = value;
		} else { // row
			xAxis = value;
			yAxis = category;
		}
		zAxis = depth;

		this.barChartShape.getShapeType();
		datapoints = new ArrayList<DataPointDrawingBase>();
		double[][] dataseries = series.getSeriesData();
		// Values map linearly from the tick range min..max onto 0..model size; with min 0, max 50
		// and model height 2, the value 20 lands at 0.8.
		IChartAxisScaling.IScalingTick tick = value.getTick(series);
		double max = tick.getMaxTick();
		double min = tick.getMinTick();
		double diff = max - min;
		IBarChartDataPointModel datapointModel = drawingContex.getDataPointModel();
		IBarChartGraphicsModel graphicsModel = drawingContex.getGraphicsModel();
		int categoryCount = datapointModel.getCategoryCount();
		int seriesCount = datapointModel.getSeriesCount();
		BarGrouping grouping = this.barChartShape.getBarGrouping();
		// Unstacked boxes grow from the value where the category axis crosses, not from zero.
		double crossAt = category.axisCrossesAt(series);

		// running totals per category for stacked groupings, positive and negative values kept apart
		float[] stackedPositive = new float[categoryCount];
		float[] stackedNegative = new float[categoryCount];
		if (this.barChartShape.getBarDirection() == BarDirection.Column) {
			// Series run in the outer loop, so in stacked groupings series 0 sits nearest the
			// baseline and later series pile on top.
			for (int seriesIdx = 0; seriesIdx < dataseries.length; seriesIdx++) {
				double[] categories = dataseries[seriesIdx];
				for (int categoryIdx = 0; categoryIdx < categories.length; categoryIdx++) {
					double cur = categories[categoryIdx];
					double start, end;
					// The fill depends only on the series index, so all boxes of one series share
					// a color.
					ThemedFillProperty fill = drawingContex.getChartStyle().get3DFillDataPointFillStyle(seriesIdx,
							series.getMaxSeriesIndex());
					float x_position = computeColumnDataPointX(grouping, graphicsModel, datapointModel, categoryIdx, seriesIdx,
							seriesCount);
					float z_position = computeDataPointZ(grouping, graphicsModel, datapointModel, seriesIdx);
					// Both stacked groupings add up the raw values. With values 3, -2 and 4 in one
					// category across three series, the boxes span 0..3, -2..0 and 3..7 before
					// scaling.
					if (grouping == BarGrouping.Stacked || grouping == BarGrouping.PercentStacked) {
						if (cur >= 0) {
							start = (float) (stackedPositive[categoryIdx]);
							end = (stackedPositive[categoryIdx] + cur);

							stackedPositive[categoryIdx] += cur;
							start = (start - min) / diff * graphicsModel.getModelHeight();
							end = (end - min) / diff * graphicsModel.getModelHeight();
						} else {
							start = (stackedNegative[categoryIdx] + cur);
							end = (stackedNegative[categoryIdx]);
							stackedNegative[categoryIdx] += cur;
							end = (end - min) / diff * graphicsModel.getModelHeight();
							start = (start - min) / diff * graphicsModel.getModelHeight();

						}
					} else {
						// Start and end are ordered so that start <= end; with crossAt 0 and a
						// value of -5, the box spans -5..0.
						if (cur >= crossAt) {
							start = crossAt;
							end = cur;
						} else {
							start = cur;
							end = crossAt;
						}
						start = (float) ((start - min) / diff * graphicsModel.getModelHeight());
						end = (float) ((end - min) / diff * graphicsModel.getModelHeight());
					}
					// Corners are (x, start, z) and (x + width, end, z - depth), so each box
					// reaches toward negative z from its slot.
					DataPointDrawingBase datapoint = new DataPointBoxDrawing(drawingContex, fill, new Vertex(x_position, (float) start,
							z_position), new Vertex(x_position + graphicsModel.getDataPointWidth(), (float) end, z_position
							- graphicsModel.getDataPointDepth()));
					datapoints.add(datapoint);
				}
			}
		} else { // bar
			// Same value math as the column branch, but along X using the model width, with each
			// category slot laid out on Y.
			for (int seriesIdx = 0; seriesIdx < dataseries.length; seriesIdx++) {
				double[] categories = dataseries[seriesIdx];
				for (int categoryIdx = 0; categoryIdx < categories.length; categoryIdx++) {
					double cur = categories[categoryIdx];
					double start, end;
					ThemedFillProperty fill = drawingContex.getChartStyle().get3DFillDataPointFillStyle(seriesIdx,
							series.getMaxSeriesIndex());
					float y_position = computeBarDataPointY(grouping, graphicsModel, datapointModel, categoryIdx, seriesIdx,
							seriesCount);
					float z_position = computeDataPointZ(grouping, graphicsModel, datapointModel, seriesIdx);
					if (grouping == BarGrouping.Stacked || grouping == BarGrouping.PercentStacked) {
						if (cur >= 0) {
							start = (stackedPositive[categoryIdx]);
							end = (stackedPositive[categoryIdx] + cur);

							// Assigning end here equals adding cur to the running total.
							stackedPositive[categoryIdx] = (float) end;
							start = (start - min) / diff * graphicsModel.getModelWidth();
							end = (end - min) / diff * graphicsModel.getModelWidth();
						} else {
							start = (stackedNegative[categoryIdx] + cur);
							end = (stackedNegative[categoryIdx]);
							stackedNegative[categoryIdx] += cur;
							end = (end - min) / diff * graphicsModel.getModelWidth();
							start = (start - min) / diff * graphicsModel.getModelWidth();

						}
					} else {
						if (cur >= crossAt) {
							end = cur;
							start = crossAt;
						} else {
							start = cur;
							end = crossAt;
						}
						start = (float) ((start - min) / diff * graphicsModel.getModelWidth());
						end = (float) ((end - min) / diff * graphicsModel.getModelWidth());
					}
					DataPointDrawingBase datapoint = new DataPointBoxDrawing(drawingContex, fill, new Vertex((float) start,
							y_position, z_position), new Vertex((float) end, y_position + graphicsModel.getDataPointWidth(), z_position
							- graphicsModel.getDataPointDepth()));
					datapoints.add(datapoint);
				}
			}
		}
	}

	/**
	 * gap is the gap-width ratio times the box width. Stacked slots hold one box: with width 1 and
	 * ratio 0.5, category 2 starts at 2 * 1.5 + 0.25 = 3.25. Clustered slots hold seriesCount
	 * boxes side by side: with 3 series, category 1 and series 2 start at 1 * 3.5 + 0.25 + 2 =
	 * 5.75.
	 */
	private static float computeColumnDataPointX(BarGrouping grouping, IBarChartGraphicsModel graphicsModel,
			IBarChartDataPointModel dataModel, int categoryIdx, int seriesIdx, int seriesCount) {
		float gap = dataModel.getDataPointGapWidth() * graphicsModel.getDataPointWidth();
		switch (grouping) {
		// Standard and any other grouping share the stacked layout, so all series of a category
		// use the same X and are told apart by Z.
		default:
		case PercentStacked:
		case Stacked:
			return categoryIdx * (graphicsModel.getDataPointWidth() + gap) + gap / 2;

		case Clustered:
			return categoryIdx * (graphicsModel.getDataPointWidth() * seriesCount + gap) + gap / 2 + seriesIdx
					* graphicsModel.getDataPointWidth();
		}
	}

	/**
	 * Mirror of computeColumnDataPointX for horizontal bars, giving the Y offset of a box inside
	 * its category slot.
	 */
	private static float computeBarDataPointY(BarGrouping grouping, IBarChartGraphicsModel graphicsModel,
			IBarChartDataPointModel dataModel, int categoryIdx, int seriesIdx, int seriesCount) {
		float gap = dataModel.getDataPointGapWidth() * graphicsModel.getDataPointWidth();
		switch (grouping) {
		default:
		case PercentStacked:
		case Stacked:
			return categoryIdx * (graphicsModel.getDataPointWidth() + gap) + gap / 2;

		case Clustered:
			return categoryIdx * (graphicsModel.getDataPointWidth() * seriesCount + gap) + gap / 2 + seriesIdx
					* graphicsModel.getDataPointWidth();
		}
	}

	/**
	 * Stacked and default groupings, including Clustered, put every series in one depth slice at
	 * -gap/2. Standard gives each series its own slice going back: with depth 1 and gap ratio 1,
	 * series 2 sits at -(2 * 2 + 0.5) = -4.5.
	 */
	private static float computeDataPointZ(BarGrouping grouping, IBarChartGraphicsModel graphicsModel,
			IBarChartDataPointModel dataModel, int seriesIdx) {
		float gap = dataModel.getDataPointGapDepth() * graphicsModel.getDataPointDepth();
		switch (grouping) {
		default:
		case PercentStacked:
		case Stacked:
			return -(gap * 0.5f);

		case Standard:
			return -(seriesIdx * (graphicsModel.getDataPointDepth() + gap) + gap * 0.5f);
		}
	}

	@Override
	public void onCreate(GL10 gl) {
		super.onCreate(gl);
		for (DataPointDrawingBase drawing : datapoints) {
			drawing.onCreate(gl);
		}
	}

	@Override
	public void onDraw(GL10 gl) {
		super.onDraw(gl);
		// Back faces are culled, with counter-clockwise winding as front, only while the boxes
		// draw; walls, drawn by super, are not culled.
		gl.glFrontFace(GL10.GL_CCW);
		gl.glEnable(GL10.GL_CULL_FACE);
		gl.glCullFace(GL10.GL_BACK);

		for (DataPointDrawingBase drawing : datapoints) {
			drawing.onDraw(gl);
		}
		// Culling is turned off again so later drawings do not inherit it.
		gl.glDisable(GL10.GL_CULL_FACE);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (DataPointDrawingBase drawing : datapoints) {
			drawing.onDraw(canvas);
		}
	}

	@Override
	public void onDestroy() {
		// Boxes are destroyed before super closes the walls and this object's close guard.
		for (DataPointDrawingBase drawing : datapoints) {
			drawing.onDestroy();
		}
		super.onDestroy();
	}

	/**
	 * Returns this object, and it is called from the ChartModelDrawingBase constructor, so the
	 * walls receive it while xAxis, yAxis and zAxis are still null.
	 */
	@Override
	protected IChartAxisWrapper getChartAxises() {
		return this;
	}

	@Override
	@Nullable
	public IChartAxis getXAxis() {
		return xAxis;
	}

	@Override
	@Nullable
	public IChartAxis getYAxis() {
		return yAxis;
	}

	@Override
	@Nullable
	public IChartAxis getZAxis() {
		return zAxis;
	}

}
