/*
 * Lays out and draws a two-dimensional pie chart. The constructor and onStatusChanged run the same
 * sequence: title, then legend, then a plot area placed relative to the legend box, then
 * initialize, which caches one Paint and one Path per category. The legend and plotArea rectangles
 * are fields shared with the base view. computePlotAreaLayout reads the legend edges, and
 * getStylePaints and getSlicePath both read plotArea, so this order must be kept. onDraw then
 * paints the legend, the title and the cached slice paths, filling slice i with paint i.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.chartspace.IChartStyle;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartSeriesContainer;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartStyle;
import com.lanrobex.office.powerpoint.model.objects.Sheet;
import com.lanrobex.office.powerpoint.model.shape.ChartShape;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.properties.ext.LegendPosition;
import com.lanrobex.office.powerpoint.view.ChartShapeView;
import com.lanrobex.office.powerpoint.view.IGroupScaleProvider;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;
import com.lanrobex.office.powerpoint.view.shader.FillPropertyShader;

import java.util.List;

import javax.annotation.Nullable;

public class PieChartShape2DView extends ChartShapeView {
	/**
	 * Fractions of the view size: legendTextPadding times the width is the horizontal pad per
	 * legend entry, and legendTitleTextGap times the height is the margin above and below a
	 * horizontal swatch row.
	 */
	private final static float legendTextPadding = 0.02f;
	private final static float legendTitleTextGap = 0.03f;
	/**
	 * The vertical constant, times the width, separates the pie from a side legend. The horizontal
	 * constant, times the width, separates a horizontal legend swatch from its label.
	 */
	private static final float plotAreaVerticalDevidendLegend = 0.08F;
	private static final float plotAreaHorizontalDevidendLegend = 0.02F;

	/**
	 * Rebuilt together by initialize and indexed by category: paints[i] fills paths[i] and also
	 * colours legend swatch i.
	 */
	private Paint[] paints;
	private Path[] paths;

	public PieChartShape2DView(GraphicsContext context, Sheet sheet,
			ChartShape shape, IGroupScaleProvider groupScaleProvider) {
		super(context, sheet, shape, groupScaleProvider);
		computeTitleLayout();
		computeLegendLayout();
		computePlotAreaLayout();
		initialize();
	}

	@Override
	public void onStatusChanged() {
		super.onStatusChanged();

		// Recomputes in the constructor's order so the cached paints and paths match the new size.
		computeTitleLayout();
		computeLegendLayout();
		computePlotAreaLayout();
		initialize();
	}

	public void initialize() {
		paints = getStylePaints();
		paths = getSlicePath();
	}

	@Override
	public void computePlotAreaLayout() {
		// Without an explicit layout, the plot area is a square whose side equals its vertical
		// extent. For example, with no legend on an 800x500 view: top 27, bottom 473, side 446,
		// left 177, right 623.
		if (getShape().getPlotAreaLayout() != null) {
			super.computePlotAreaLayout();
		} else {
			float left, right, top, bottom;

			if (getShape().getChartLegend() != null) {
				LegendPosition lp = getShape().getChartLegend()
						.getLegendPosition();
				switch (lp) {
				case Bottom: {
					// The pie ends 5.4% of the height above the legend and is centred
					// horizontally.
					top = 0.054F * getHeight();
					bottom = legend.top - 0.054F * getHeight();
					left = (getWidth() - (bottom - top)) / 2;
					right = left + (bottom - top);
				}
					break;
				case Right:
				case TopRight: {
					top = 0.054F * getHeight();
					bottom = 0.946F * getHeight();
					// The square ends 8% of the width to the left of the legend and grows leftward
					// by its own height.
					right = legend.left - plotAreaVerticalDevidendLegend
							* getWidth();
					left = right - (bottom - top);
				}
					break;
				case Left: {
					top = 0.054F * getHeight();
					bottom = 0.946F * getHeight();
					// Mirror of the Right case: the square starts 8% of the width past the
					// legend's right edge.
					left = plotAreaVerticalDevidendLegend * getWidth()
							+ legend.right;
					right = left + (bottom - top);
				}
					break;
				case Top: {
					// The pie starts 5.4% of the height below the legend.
					top = legend.bottom + 0.054F * getHeight();
					bottom = 0.946F * getHeight();
					left = (getWidth() - (bottom - top)) / 2;
					right = left + (bottom - top);
				}
					break;
				default:
					// Any other position yields an empty rectangle at the origin.
					left = bottom = top = right = 0;
					break;
				}

			} else {
				top = 0.054F * getHeight();
				bottom = 0.946F * getHeight();
				left = (getWidth() - (bottom - top)) / 2;
				right = left + (bottom - top);
			}
			plotArea = new RectF(left, top, right, bottom);

		}
	}

	@Override
	public void computeLegendLayout() {
		float left, right, top, bottom;

		float totalTextWidth = 0, totalTextHeight = 0, maxTextWidth = 0, totalNumberWidth = 0;
		// With no chart legend, nothing changes and legend keeps its previous value.
		if (getShape().getChartLegend() != null) {
			if (getShape().getChartLegend().getLayout() != null) {
				super.computeLegendLayout();
				return;
			}
			// Measures each series label in its own entry style: the summed width for a horizontal
			// row, plus the tallest height and the widest label for a column.
			String[] datas = getShape().getSeries().getSerieData();
			for (int i = 0; i < datas.length; i++) {
				setFont(getShape().getChartLegend().getEntryTextStyle(i));
				totalTextWidth += getGraphicsContext().getFont().getTextWidth(
						datas[i]);
				if (totalTextHeight < getGraphicsContext().getFont()
						.getTextHeight()) {
					totalTextHeight = getGraphicsContext().getFont()
							.getTextHeight();
				}
				if (maxTextWidth < getGraphicsContext().getFont().getTextWidth(
						datas[i])) {
					maxTextWidth = getGraphicsContext().getFont().getTextWidth(
							datas[i]);
				}

			}
			LegendPosition lp = getShape().getChartLegend()
					.getLegendPosition();
			// The colour swatch is a square half the tallest label height.
			float colorRectSize = 0.5f * totalTextHeight;
			switch (lp) {
			case Bottom: {
				// The row sits 3.5% of the height above the bottom, tall enough for the swatch
				// plus a 3% gap above and below. Its width adds a 3.8% gap before each entry and
				// after the last, plus a 2% pad, a swatch and a label per entry. For example,
				// width 800, three labels totalling 150 and swatch 10 give 121.6 + 48 + 150 + 30 =
				// 349.6, centred at left 225.2.
				bottom = getHeight() - 0.035f * getHeight();
				top = bottom - colorRectSize - legendTitleTextGap * getHeight()
						* 2;
				totalNumberWidth = getWidth() * 0.038f
						* (datas.length + 1) + legendTextPadding * getWidth()
						* datas.length + totalTextWidth + colorRectSize
						* datas.length;
				left = (getWidth() - totalNumberWidth) / 2;
				right = left + totalNumberWidth;
			}
				break;
			case Left: {
				// The column starts 2% in from the left edge. Here totalNumberWidth holds the
				// column height (8% of the height plus one swatch per entry), which is centred
				// vertically.
				left = 0.02f * getWidth();
				right = 0.02f * getWidth() + left + colorRectSize
						+ legendTextPadding * getWidth() + maxTextWidth;
				totalNumberWidth = 0.08f * getHeight()
						* datas.length + colorRectSize * datas.length;
				top = (getHeight() - totalNumberWidth) / 2;

				bottom = top + totalNumberWidth;

			}
				break;
			case Right: {
				// Mirror of Left against the right edge.
				right = getWidth() - 0.02f * getWidth();
				left = right - 0.02f * getWidth() - colorRectSize - 0.02f
						* getWidth() - maxTextWidth;
				totalNumberWidth = 0.08f * getHeight()
						* datas.length + colorRectSize * datas.length;
				top = (getHeight() - totalNumberWidth) / 2;

				bottom = top + totalNumberWidth;

			}
				break;
			case TopRight: {
				right = getWidth() - 0.02f * getWidth();
				left = right - 0.02f * getWidth() - colorRectSize - 0.02f
						* getWidth() - maxTextWidth;
				// Same column as Right, but anchored 3.5% below the top instead of centred.
				top = 0.035f * getHeight();

				bottom = 0.08f * getHeight() * datas.length
						+ colorRectSize * datas.length + top;

			}
				break;
			case Top: {
				// Mirror of Bottom, placed 3.5% below the top edge.
				top = 0.035f * getHeight();
				bottom = top + colorRectSize + legendTitleTextGap * getHeight()
						* 2;
				totalNumberWidth = getWidth() * 0.038f
						* (datas.length + 1) + legendTextPadding * getWidth()
						* datas.length + totalTextWidth + colorRectSize
						* datas.length;
				left = (getWidth() - totalNumberWidth) / 2;
				right = left + totalNumberWidth;
			}
				break;
			default:
				// Unhandled positions return early and leave legend unchanged.
				return;
			}
			legend = new RectF(left, top, right, bottom);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawLegend(canvas);
		drawTitle(canvas);
		drawPie(canvas);
	}

	public void drawPie(Canvas canvas) {
		// paints is null when there is no series or category data. A slot in paths stays null for
		// a category with no data value.
		if (plotArea == null || paints == null) {
			return;
		}

		for (int i = 0; i < paths.length; i++) {
			if (paths[i] != null) {
				canvas.drawPath(paths[i], paints[i]);
			}
		}
	}

	@Override
	public void drawLegend(Canvas canvas) {
		if (legend != null) {
			float totalTextWidth = 0, totalTextHeight = 0, maxTextWidth = 0;
			// Entries are the category names, so entry i lines up with paints[i]. totalTextWidth
			// starts at zero and grows as labels are drawn.
			String[] datas = this.getPieChartSeries().getCategoryData();
			for (int i = 0; i < datas.length; i++) {
				setFont(getShape().getChartLegend().getEntryTextStyle(i));
				if (totalTextHeight < getGraphicsContext().getFont()
						.getTextHeight()) {
					totalTextHeight = getGraphicsContext().getFont()
							.getTextHeight();
				}
				if (maxTextWidth < getGraphicsContext().getFont().getTextWidth(
						datas[i])) {
					maxTextWidth = getGraphicsContext().getFont().getTextWidth(
							datas[i]);
				}
			}
			LegendPosition lp = getShape().getChartLegend()
					.getLegendPosition();
			float colorRectSize = 0.5F * totalTextHeight;
			switch (lp) {
			case Bottom:
			case Top: {
				// Each swatch sits after a 3.8% gap per position, a 2% pad and the swatches and
				// labels before it. Its label follows after one swatch width and a 2% gap. The
				// baseline is the swatch midline lowered by five thirds of the font descent.
				for (int i = 0; i < datas.length; i++) {
					setFont(getShape().getChartLegend().getEntryTextStyle(i));
					canvas.drawRect(
							this.getLegendRect(
									legend.left
											+ getWidth() * 0.038f
											* (i + 1)
											+ legendTextPadding * getWidth() * i
											+ totalTextWidth + i
											* colorRectSize, legend.top
											+ legendTitleTextGap * getHeight(),
									colorRectSize), paints[i]);

					canvas.drawText(
							datas[i],
							legend.left
									+ getWidth() * 0.038f
									* (i + 1)
									+ legendTextPadding * getWidth() * i
									+ totalTextWidth + (i + 1) * colorRectSize
									+ plotAreaHorizontalDevidendLegend
									* getWidth(),
							legend.top
									+ legendTitleTextGap * getHeight()
									+ colorRectSize
									/ 2
									+ (getGraphicsContext().getFont()
											.getTextDescentNormal() * 5 / 3),
							getGraphicsContext().getFont().getTextPaint());
					totalTextWidth += getGraphicsContext().getFont()
							.getTextWidth(datas[i]);
				}

			}
				break;
			case Left:
			case TopRight:
			case Right: {
				// Rows are 12% of the height apart, starting 4% below the legend top. The swatch
				// is inset 2% of the width, and the label starts 2% of the width past the swatch.
				for (int i = 0; i < datas.length; i++) {
					canvas.drawRect(
							getLegendRect(legend.left + 0.02f * getWidth(),
									legend.top + 0.04f * getHeight() + 0.12f
											* getHeight() * i, colorRectSize),
							paints[i]);

					setFont(getShape().getChartLegend().getEntryTextStyle(i));
					canvas.drawText(datas[i],
							legend.left + colorRectSize + 0.02f
									* getWidth() * 2,
							legend.top + 0.04f * getHeight() + 0.12f
									* getHeight() * i + colorRectSize / 2
									+ (getGraphicsContext().getFont()
											.getTextDescentNormal() * 5 / 3),
							getGraphicsContext().getFont().getTextPaint());
				}

			}
				break;
			default:
				break;
			}

		}
	}

	/**
	 * Only the first series in the container is drawn. Returns null when the shape has no series
	 * container.
	 */
	public PieChartSeries getPieChartSeries() {
		ChartSeriesContainer series = this.getShape().getSeries();
		return series != null ? (PieChartSeries) series.getChartSeries()
				.get(0) : null;
	}

	/**
	 * Builds one antialiased Paint per category, or returns null without series or category data.
	 * A data point's own fill wins. Otherwise the fill comes from the chart style number for point
	 * i of n, and with neither the paint keeps its defaults. The shader is sized to plotArea, so
	 * this must run after computePlotAreaLayout.
	 */
	private Paint[] getStylePaints() {
		Paint[] paints = null;
		if (getPieChartSeries() != null
				&& getPieChartSeries().getCategoryData() != null) {
			List<DataPoint> dataPoints = getPieChartSeries().getDataPoints();
			paints = new Paint[getPieChartSeries().getCategoryData().length];
			IntProperty prop = this.getShape().getChartStyle();
			IChartStyle style = null;
			if (prop != null) {
				style = new ChartStyle(prop.getValue());
			}
			for (int i = 0; i < paints.length; i++) {
				paints[i] = new Paint();
				paints[i].setAntiAlias(true);
				FillProperty fillStyle = null;
				if (dataPoints != null && i < dataPoints.size()) {
					DataPoint dp = getPieChartSeries().getDataPointById(i);
					if (dp != null) {
						fillStyle = dp.getFillStyle();
					}
				}
				FillPropertyShader fillShader = new FillPropertyShader();
				ColorScheme colorscheme = this.getColorScheme();
				if (fillStyle != null) {
					fillShader.setFillShapder(paints[i], fillStyle,
							colorscheme, this.plotArea.width(),
							this.plotArea.height(), this.getSheet().getContext(), getGraphicsContext());
				} else if (style != null) {
					fillShader.setFillShapder(paints[i],
							style.get2DFillDataPointFillStyle(i, paints.length),
							this.getSheet().getTheme(), colorscheme,
							this.plotArea.width(), this.plotArea.height(),
							this.getSheet().getContext(), getGraphicsContext());
				}
			}
		}
		return paints;
	}

	/**
	 * Returns an empty array without a series and builds at most as many wedges as the smaller of
	 * the category and value counts. For example, values 1, 1, 2 with first slice angle 0 give
	 * wedges from 270 to 0, 0 to 90 and 90 to 270 degrees.
	 */
	private Path[] getSlicePath() {
		PieChartSeries pieSeries = getPieChartSeries();
		if (pieSeries == null) {
			return new Path[0];
		}
		int firstSliceAngle = ((PieChartShape2D) this.getShape())
				.getFirstSliceAngleValue();
		int explosion = pieSeries.getExplosion();
		
		float centerX = (plotArea.left + plotArea.right)/2;
		float centerY = (plotArea.top + plotArea.bottom)/2;
		// The radius is the mean of the half-width and half-height, shrunk by the series explosion
		// percent. For example, a 446 square with explosion 20 gives 223, then 178.4.
		float radius = (plotArea.width() + plotArea.height())/4;
		float explosionPercent = 1.0f * explosion/100;
		radius = radius * (1 - explosionPercent);
		Path[] paths = new Path[this.getPieChartSeries().getCategoryData() != null ? this
				.getPieChartSeries().getCategoryData().length : 0];
		double[] datas = pieSeries.getData();
		float startAngle = 0;
		float[] startPoint = new float[2];
		double totaldata = 0;
		for (int i = 0; i < datas.length; i++) {
			totaldata += datas[i];
		}
		for (int i = 0; i < paths.length && i < datas.length; i++) {

			paths[i] = new Path();
			float sweepAngle = this.getSweepAngle(datas[i], totaldata);
			if (i == 0) {
				paths[i].moveTo(centerX, centerY);
				// Canvas angles run clockwise from three o'clock with y pointing down, so 270 puts
				// the first slice at twelve o'clock, shifted by the shape's first slice angle.
				startAngle = (270 + firstSliceAngle) % 360;
				startPoint = this.getPoint(centerX, centerY, radius, startAngle);
				paths[i].lineTo(startPoint[0], startPoint[1]);
				// The arc follows the full plotArea oval, and arcTo joins it to the current point
				// with a straight line. The line back to the centre closes the wedge.
				paths[i].arcTo(plotArea, startAngle, sweepAngle);
				paths[i].lineTo(centerX, centerY);
			} else {
				paths[i].moveTo(centerX, centerY);
				paths[i].lineTo(startPoint[0], startPoint[1]);
				paths[i].arcTo(plotArea, startAngle, sweepAngle);
				paths[i].lineTo(centerX, centerY);
			}
			DataPoint dpPoint = pieSeries.getDataPointById(i);
			// Each wedge is pushed out along its mid angle. The running start angle and start
			// point then carry on to the next slice.
			translatePathWithExplosion(dpPoint, paths[i], radius, (startAngle + sweepAngle / 2)
					% 360, explosion);
			startAngle = (startAngle + sweepAngle) % 360;
			startPoint = getPoint(centerX, centerY, radius, startAngle);
		}
		return paths;

	}

	/**
	 * Converts a canvas angle in degrees to a point on the circle. Each quadrant branch equals the
	 * centre plus radius times cosine and sine, with y pointing down. Angles outside 0 to 360
	 * return {0, 0}.
	 */
	private float[] getPoint(float centerX, float centerY, float radius,
			float angle) {
		float[] point = new float[2];
		if (0 <= angle && angle < 90) {
			point[0] = (float) (centerX + radius * Math.cos(Math
					.toRadians(angle)));
			point[1] = (float) (centerY + radius * Math.sin(Math
					.toRadians(angle)));
		} else if (90 <= angle && angle < 180) {
			point[0] = (float) (centerX - radius * Math.cos(Math
					.toRadians(180 - angle)));
			point[1] = (float) (centerY + radius * Math.sin(Math
					.toRadians(180 - angle)));
		} else if (180 <= angle && angle < 270) {
			point[0] = (float) (centerX - radius * Math.cos(Math
					.toRadians(angle - 180)));
			point[1] = (float) (centerY - radius * Math.sin(Math
					.toRadians(angle - 180)));
		} else if (270 <= angle && angle <= 360) {
			point[0] = (float) (centerX + radius * Math.cos(Math
					.toRadians(360 - angle)));
			point[1] = (float) (centerY - radius * Math.sin(Math
					.toRadians(360 - angle)));
		}

		return point;
	}

	/**
	 * Scales about the plot centre first. postTranslate applies the offset afterwards, so the
	 * offset itself is not scaled.
	 */
	private Matrix getDataPointMartix(float pointAngle, float translateLength,
			float scale) {
		Matrix matrix = new Matrix();
		float[] xy = this.getTranslation(pointAngle, translateLength);
		float dx = xy[0];
		float dy = xy[1];
		matrix.setScale(scale, scale, (plotArea.left + plotArea.right) / 2,
				(plotArea.top + plotArea.bottom) / 2);
		matrix.postTranslate(dx, dy);
		return matrix;
	}

	/**
	 * Uses the same quadrant scheme as getPoint without a centre, giving an offset along the
	 * angle. For example, 90 degrees and length 10 give (0, 10), straight down.
	 */
	private float[] getTranslation(float pointAngle, float translateLength) {
		float[] xy = new float[2];
		if (0 <= pointAngle && pointAngle < 90) {
			xy[0] = (float) (translateLength * Math.cos(Math
					.toRadians(pointAngle)));
			xy[1] = (float) (translateLength * Math.sin(Math
					.toRadians(pointAngle)));
		} else if (90 <= pointAngle && pointAngle < 180) {
			xy[0] = -(float) (translateLength * Math.cos(Math
					.toRadians(180 - pointAngle)));
			xy[1] = (float) (translateLength * Math.sin(Math
					.toRadians(180 - pointAngle)));
		} else if (180 <= pointAngle && pointAngle < 270) {
			xy[0] = -(float) (translateLength * Math.cos(Math
					.toRadians(pointAngle - 180)));
			xy[1] = -(float) (translateLength * Math.sin(Math
					.toRadians(pointAngle - 180)));
		} else if (270 <= pointAngle && pointAngle <= 360) {
			xy[0] = (float) (translateLength * Math
					.cos(Math.toRadians(360 - pointAngle)));
			xy[1] = -(float) (translateLength * Math.sin(Math
					.toRadians(360 - pointAngle)));
		}
		return xy;
	}

	/**
	 * The offset is the series explosion percent of the radius, unless a data point exists, in
	 * which case its own explosion replaces it, even when zero. For example, radius 178.4 with
	 * explosion 20 gives 35.68, and a point explosion of 50 gives 89.2. The scale always uses the
	 * series explosion.
	 */
	private void translatePathWithExplosion(@Nullable DataPoint dp, Path path,
			float radius, float pointAngle, int explosion) {
		float explosionPercent = 1.0f * explosion / 100;
		float translateLenght = explosionPercent * radius;
		if (dp != null) {
			int dpExplosion = dp.getExplosion();
			float dpExplosionPercent = 1.0f * dpExplosion / 100;
			translateLenght = dpExplosionPercent * radius;
		}

		path.transform(getDataPointMartix(pointAngle, translateLenght,
				1 - explosionPercent));
	}

	/**
	 * Gives the value's share of 360 degrees. A zero total makes this NaN or infinite under Java
	 * floating-point division.
	 */
	private float getSweepAngle(double data, double totaldata) {
		return (float) (data / totaldata * 360);
	}
}
