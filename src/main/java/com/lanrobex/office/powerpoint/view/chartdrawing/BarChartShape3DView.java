/*
 * Renders a 3D bar chart by laying out the title, legend and plot area on the canvas, then filling
 * the plot area with a pixel frame that an OpenGL drawing renders off-screen with a bar-chart
 * renderer. The constructor and onStatusChanged compute the layouts in the order title, legend,
 * plot area. That order matters because several legend positions place the plot area relative to
 * the legend rectangle, and the OpenGL frame size is taken from the plot area. onDraw renders a
 * new frame only when the plot area's integer size changes or no frame is held. It then draws the
 * frame through a channel-swapping paint, followed by the legend and title. When OpenGL is
 * unavailable, no frame is produced and only the superclass drawing appears.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lanrobex.build.DebugConfig;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartAxisScaling;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartLegend;
import com.lanrobex.office.powerpoint.model.objects.Sheet;
import com.lanrobex.office.powerpoint.model.shape.ChartShape;
import com.lanrobex.office.powerpoint.properties.DoubleProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.ManualLayoutProperties;
import com.lanrobex.office.powerpoint.properties.ext.LayoutModeEnum;
import com.lanrobex.office.powerpoint.view.IGroupScaleProvider;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;
import com.lanrobex.office.powerpoint.view.opengl.OpenGLDrawing;
import com.lanrobex.office.powerpoint.view.opengl.OpenGLUnsupportedException;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Draws a 3D bar chart.
 * 
 */
public class BarChartShape3DView extends ChartShape3DView {

	private BarChartShape3D shape;

	/**
	 * Pixels of the last rendered frame, drawingWidth per row; null until a frame is rendered and
	 * whenever rendering is not possible.
	 */
	private int[] cache;

	/**
	 * Integer plot-area size the cache was rendered at; it is compared on each draw to detect a
	 * resize.
	 */
	private int drawingWidth;

	private int drawingHeight;

	private Paint paint;

	/**
	 * Stays null when OpenGL is unsupported or its creation throws, which keeps cache null from
	 * then on.
	 */
	private OpenGLDrawing drawing;

	public BarChartShape3DView(GraphicsContext graphicsContext, Sheet sheet,
			ChartShape chartShape, IGroupScaleProvider groupProvider) {
		super(graphicsContext, sheet, chartShape, groupProvider);
		this.shape = (BarChartShape3D) getShape();
		this.paint = new Paint();

		IChartContext chartContext = buildChartDrawingContext();

		this.computeTitleLayout();
		this.computeLegendLayout();
		this.computePlotAreaLayout();

		// Must follow computePlotAreaLayout, since both sizes are read from plotArea.
		drawingWidth = computeDrawingWidth();
		drawingHeight = computeDrawingHeight();

		if (OpenGLDrawing.isOpenGLSupported()) {
			try {
				this.drawing = new OpenGLDrawing(drawingWidth, drawingHeight);
				this.drawing.setRenderer(new BarChartShape3DRenderer(shape,
						chartContext));
			} catch (OpenGLUnsupportedException e) {
				DebugConfig.w(e);
			}
		}

		init();
	}

	private void init() {
		// Resetting first means repeated calls leave the paint holding only the colour filter.
		paint.reset();

		// swaps the red and blue channels of the rendered frame
		float[] mat = new float[] { 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
				0.0f, 1.0f, 0.0f };

		ColorMatrix colorMatrix = new ColorMatrix(mat);
		ColorFilter channelSwapFilter = new ColorMatrixColorFilter(colorMatrix);
		paint.setColorFilter(channelSwapFilter);
	}

	/**
	 * Places the plot area 6% of the view height below its top; for example, about 20 for a view
	 * 333 high.
	 */
	public float computeAutomaticTopOffset(BarChartShape3D barChart) {
		return this.getHeight() * 0.06f;
	}

	/**
	 * Returns the widest value-axis label plus a 15-unit pad, measured in the axis font.
	 * Whole-number ticks are printed as integers (20.0 as "20"); others are truncated to three
	 * decimals (2.5 as "2.500"). An empty tick list leaves only about the pad.
	 */
	public float computeAutomaticLeftOffset(BarChartShape3D barChart) {
		ChartAxisScaling.ScalingTick valueAxisTick = (ChartAxisScaling.ScalingTick) barChart
				.getValueAxis().getTick(barChart.getSeries());
		this.setFont(barChart.getValueAxis().getAxisTextStyle());
		List<Double> ticks = valueAxisTick.getMajorList();
		float labelWidth;
		float maxLabelWidth = Float.MIN_VALUE;
		for (int i = 0; i < ticks.size(); i++) {
			double tick = ticks.get(i);
			int intTick = (int) tick;
			if (tick == intTick) {
				labelWidth = this.getGraphicsContext().getFont()
						.getTextWidth(String.valueOf(intTick));
			} else {
				BigDecimal bd = new BigDecimal(tick);
				labelWidth = this.getGraphicsContext().getFont()
				.getTextWidth(bd.setScale(3, RoundingMode.DOWN).toString());
			}
			if (maxLabelWidth < labelWidth) {
				maxLabelWidth = labelWidth;
			}
		}

		return maxLabelWidth + 15;
	}

	/**
	 * An explicit legend layout is delegated to the superclass; otherwise the rectangle is sized
	 * from the series names measured in their entry fonts. When the shape, legend or series names
	 * are missing, nothing is computed and legend keeps its previous value.
	 */
	@Override
	public void computeLegendLayout() {
		if (this.getShape() != null
				&& this.getShape().getChartLegend() != null) {
			if (this.getShape().getChartLegend().getLayout() != null) {
				super.computeLegendLayout();
			} else {
				if (this.getShape().getSeries() != null
						&& this.getShape().getSeries().getSerieData() != null) {
					float left = 0;
					float right = 0;
					float top = 0;
					float bottom = 0;
					String[] seriesData = this.getShape().getSeries()
							.getSerieData();
					float entryW;
					float maxH = 0;
					float maxW = 0;
					for (int i = 0; i < seriesData.length; i++) {
						// An entry without its own text style is measured in whatever font was set
						// last.
						if (this.getShape().getChartLegend() != null
								&& this.getShape().getChartLegend()
										.getEntryTextStyle(i) != null)
							this.setFont(this.getShape().getChartLegend()
									.getEntryTextStyle(i));
						entryW = this.getGraphicsContext().getFont()
								.getTextWidth(seriesData[i]);
						// right first accumulates the sum of all entry text widths, and the Bottom
						// and Top formulas reuse it as that sum.
						right += entryW;
						if (maxH < this.getGraphicsContext().getFont()
								.getTextHeight()) {
							maxH = this.getGraphicsContext().getFont()
									.getTextHeight();
						}
						if (maxW < this.getGraphicsContext().getFont()
								.getTextWidth(seriesData[i])) {
							maxW = this.getGraphicsContext().getFont()
									.getTextWidth(seriesData[i]);
						}
					}

					// The marker beside each entry is taken as half the tallest text height.
					float entryH = maxH * 0.5f;
					float xOffset = this.getWidth() * 0.038f;
					float txtOffset = this.getWidth() * 0.02f;
					switch (this.getShape().getChartLegend()
							.getLegendPosition()) {
					// Entries lie in one row centred horizontally. For example, width 1000, 3
					// series, names totalling 300 and marker 10 give xOffset 38, txtOffset 20 and
					// row length 152+60+300+30 = 542, so left = 229 and right = 771.
					case Bottom:
						bottom = this.getHeight() - this.getHeight() * 0.035f;
						top = bottom - entryH - (this.getHeight() * 0.03f)
								* 2.0f;
						left = xOffset * (seriesData.length + 1) + txtOffset
								* seriesData.length + right + entryH
								* seriesData.length;
						left = (this.getWidth() - left) / 2;
						right = xOffset * (seriesData.length + 1) + txtOffset
								* seriesData.length + right + entryH
								* seriesData.length + left;
						this.legend = new RectF(left, top, right, bottom);
						break;
					// Entries are stacked vertically: the width comes from the widest name, and
					// the height is 8% of the view height plus one marker height per entry.
					case TopRight:
						right = this.getWidth() - this.getWidth() * 0.02f;
						left = right - this.getWidth() * 0.02f - entryH
								- this.getWidth() * 0.02f - maxW;
						top = this.getHeight() * 0.035f;
						bottom = this.getHeight() * 0.08f * seriesData.length
								+ entryH * seriesData.length + top;
						this.legend = new RectF(left, top, right, bottom);
						break;
					// Here top first holds the legend height and bottom the centring offset, so
					// the RectF receives them swapped. For example, height 400, 2 series and
					// marker 10 give height 84 and offset 158, so the rectangle spans 158 to 242.
					case Left:
						left = this.getWidth() * 0.02f;
						right = left + this.getWidth() * 0.02f + entryH
								+ this.getWidth() * 0.02f + maxW;
						top = this.getHeight() * 0.08f * seriesData.length
								+ entryH * seriesData.length;
						bottom = (this.getHeight() - top) / 2;
						top = top + bottom;
						this.legend = new RectF(left, bottom, right, top);
						break;
					case Right:
						right = this.getWidth() - this.getWidth() * 0.02f;
						left = right - this.getWidth() * 0.02f - entryH
								- this.getWidth() * 0.02f - maxW;
						top = this.getHeight() * 0.08f * seriesData.length
								+ entryH * seriesData.length;
						bottom = (this.getHeight() - top) / 2;
						top = top + bottom;
						this.legend = new RectF(left, bottom, right, top);
						break;
					// Uses the same horizontal sizing and centring as Bottom, placed 3.5% below
					// the top edge.
					case Top:
						top = this.getHeight() * 0.035f;
						bottom = top + entryH + (this.getHeight() * 0.03f)
								* 2.0f;
						left = xOffset * (seriesData.length + 1) + txtOffset
								* seriesData.length + right + entryH
								* seriesData.length;
						left = (this.getWidth() - left) / 2;
						right = xOffset * (seriesData.length + 1) + txtOffset
								* seriesData.length + right + entryH
								* seriesData.length + left;
						this.legend = new RectF(left, top, right, bottom);
						break;

					}
				}
			}

		}
	}

	@Override
	public void computePlotAreaLayout() {
		// An explicit plot-area layout goes to the superclass; otherwise defaults from the
		// manual-layout property set are combined with the legend rectangle, which must already be
		// computed.
		if (this.getShape().getPlotAreaLayout() != null) {
			super.computePlotAreaLayout();
		} else {
			float w = this.getWidth();
			float h = this.getHeight();
			// default manual layout properties, by property id
			EnumProperty layoutTargetProp = (EnumProperty) ManualLayoutProperties.DEFAULT_BARCHARTSHAPE_2D
					.getProperty(3001);
			EnumProperty xModeProp = (EnumProperty) ManualLayoutProperties.DEFAULT_BARCHARTSHAPE_2D
					.getProperty(3002);
			EnumProperty yModeProp = (EnumProperty) ManualLayoutProperties.DEFAULT_BARCHARTSHAPE_2D
					.getProperty(3003);
			EnumProperty widthModeProp = (EnumProperty) ManualLayoutProperties.DEFAULT_BARCHARTSHAPE_2D
					.getProperty(3004);
			EnumProperty heightModeProp = (EnumProperty) ManualLayoutProperties.DEFAULT_BARCHARTSHAPE_2D
					.getProperty(3005);
			DoubleProperty widthProp = (DoubleProperty) ManualLayoutProperties.DEFAULT_BARCHARTSHAPE_2D
					.getProperty(3008);
			DoubleProperty heightProp = (DoubleProperty) ManualLayoutProperties.DEFAULT_BARCHARTSHAPE_2D
					.getProperty(3009);
			BarChartShape3D barChart = (BarChartShape3D) this.getShape();
			ChartLegend chartLegend = this.getShape().getChartLegend();
			float left = 0;
			float right = 0;
			float top = 0;
			float bottom = 0;
			if (chartLegend == null) {// no legend.
				left = this.computeAutomaticLeftOffset(barChart);
				top = this.computeAutomaticTopOffset(barChart);
				// Edge treats the fraction as an absolute right edge and Factor as a width added
				// to left. For example, w 800, fraction 0.8 and left 40 give 640 or 680.
				switch ((LayoutModeEnum) widthModeProp.getValue()) {
				case Edge:
					right = (float) (widthProp.getValue() * w);
					break;
				case Factor:
					right = (float) (left + widthProp.getValue() * w);
					break;
				}

				switch ((LayoutModeEnum) heightModeProp.getValue()) {
				case Edge:
					bottom = (float) (heightProp.getValue() * h);
					break;
				case Factor:
					bottom = (float) (top + heightProp.getValue() * h);
					break;
				}
				this.plotArea = new RectF(left, top, right, bottom);
			} else {
				// PlotArea depends on the legend.
				switch (this.getShape().getChartLegend().getLegendPosition()) {
				// Bottom and Top ignore the default width and height properties: the plot runs to
				// the right edge and spans 70% of the height.
				case Bottom:
					left = this.computeAutomaticLeftOffset(barChart);
					top = h * 0.05f;
					bottom = top + h * 0.7f;
					right = w;
					break;
				case TopRight:
					left = this.computeAutomaticLeftOffset(barChart);
					// Stops 2.3% of the width short of the legend so the two do not overlap.
					right = legend.left - w * 0.023f;
					top = legend.bottom + h * 0.05f;
					bottom = top + h * 0.522f;
					break;
				case Left:
					// Starts after the legend's right edge plus a gap and the label offset, so the
					// axis labels sit between the legend and the plot.
					left = legend.right + this.getWidth() * 0.015f
							+ this.computeAutomaticLeftOffset(barChart);
					switch ((LayoutModeEnum) widthModeProp.getValue()) {
					case Edge:
						right = (float) (widthProp.getValue() * w);
						break;
					case Factor:
						right = (float) (left + widthProp.getValue() * w);
						break;
					}
					top = this.computeAutomaticTopOffset(barChart);
					switch ((LayoutModeEnum) heightModeProp.getValue()) {
					case Edge:
						bottom = (float) (heightProp.getValue() * h);
						break;
					case Factor:
						bottom = (float) (top + heightProp.getValue() * h);
						break;
					}
					break;

				case Right:
					left = this.computeAutomaticLeftOffset(barChart);
					right = legend.left - this.getWidth() * 0.023f;
					top = this.computeAutomaticTopOffset(barChart);
					switch ((LayoutModeEnum) heightModeProp.getValue()) {
					case Edge:
						bottom = (float) (heightProp.getValue() * h);
						break;
					case Factor:
						bottom = (float) (top + heightProp.getValue() * h);
						break;
					}
					break;
				case Top:
					left = this.computeAutomaticLeftOffset(barChart);
					top = legend.bottom + h * 0.05f;
					bottom = top + h * 0.7f;
					right = w;
					break;
				}

				this.plotArea = new RectF(left, top, right, bottom);
			}
		}
	}

	/**
	 * Recomputes the layouts in the constructor's order; onDraw refreshes the cached frame lazily
	 * when the plot size has changed.
	 */
	@Override
	public void onStatusChanged() {
		super.onStatusChanged();

		this.computeTitleLayout();
		this.computeLegendLayout();
		this.computePlotAreaLayout();

	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		reloadCacheIfNeeded();
		if (cache != null) {
			canvas.save();
			try {
				// The OpenGL frame is stored bottom row first, so once the canvas is moved to the plot
				// origin it is flipped vertically about the middle of the drawing.
				canvas.translate(this.plotArea.left, this.plotArea.top);
				canvas.scale(1, -1, 0, drawingHeight / 2.0f);
				canvas.drawBitmap(cache, 0, drawingWidth, 0, 0, drawingWidth,
						drawingHeight, true, paint);
			} finally {
				canvas.restore();
			}
			// Legend and title are drawn after the frame so they stay on top, and only when a
			// frame exists.
			this.drawLegend(canvas);
			this.drawTitle(canvas);
		}
	}

	private void reloadCacheIfNeeded() {
		int newDrawingWidth = computeDrawingWidth();
		int newDrawingHeight = computeDrawingHeight();
		// Sizes are compared as truncated integers, so sub-pixel changes in the plot area do not
		// trigger a new render.
		if (drawingWidth != newDrawingWidth || drawingHeight != newDrawingHeight) {
			this.drawingWidth = newDrawingWidth;
			this.drawingHeight = newDrawingHeight;
			reloadCache();
		} else if (cache == null) {
			reloadCache();
		}
	}

	private void reloadCache() {
		// Cleared first, so a failed or impossible render leaves cache null and the next draw
		// tries again.
		cache = null;
		System.gc();
		if (drawingWidth > 0 && drawingHeight > 0 && drawing != null) {
			try {
				// The drawing is resized before rendering so the frame matches the current plot
				// size.
				drawing.onSizeChange(drawingWidth, drawingHeight);
				cache = drawing.drawNewFrame();
			} catch (OpenGLUnsupportedException e) {
				DebugConfig.w(e);
			}
		}
	}

	/**
	 * Truncates toward zero: a plot area 312.7 wide gives 312, and one under a unit wide gives 0,
	 * which disables rendering.
	 */
	private int computeDrawingWidth() {
		return (int) this.plotArea.width();
	}

	private int computeDrawingHeight() {
		return (int) this.plotArea.height();
	}
}
