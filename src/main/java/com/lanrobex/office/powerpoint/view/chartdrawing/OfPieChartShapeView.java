/*
 * Draws a pie-of chart: a main pie whose last slice adds up the values split off to a secondary
 * area, plus a stacked bar for those values at the plot area's right edge when the type is Bar.
 * The constructor and onStatusChanged compute the title, legend and plot-area layouts, then call
 * initialize, which caches every Path and Paint. onDraw draws the legend and title, then replays
 * the cached plot-area paths. getFirstDrawingPaths splits the data as a side effect, writing
 * firstDrawingData and secondDrawingData, and the later builders read those fields, so their order
 * in initialize is fixed. Main-pie slices start at the top, are exploded along their middle angle,
 * and are rotated so the aggregate slice faces right.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.chartspace.IChartStyle;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartStyle;
import com.lanrobex.office.powerpoint.model.objects.Sheet;
import com.lanrobex.office.powerpoint.model.shape.ChartShape;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.properties.ext.LegendPosition;
import com.lanrobex.office.powerpoint.properties.ext.OfPieType;
import com.lanrobex.office.powerpoint.properties.ext.SplitType;
import com.lanrobex.office.powerpoint.view.ChartShapeView;
import com.lanrobex.office.powerpoint.view.IGroupScaleProvider;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;
import com.lanrobex.office.powerpoint.view.shader.FillPropertyShader;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Holds the cached paints and paths that onDraw replays; initialize rebuilds all of these arrays
 * together, and drawing never changes them.
 */
public class OfPieChartShapeView extends ChartShapeView {

	/**
	 * One fill per category label, used only by the legend swatches; its length matches the label
	 * count that drawLegend loops over.
	 */
	private Paint[] paints;

	/**
	 * Main pie values after splitting; the extra last slot holds the sum of the moved values, so
	 * the sweeps of all slots still cover the full circle.
	 */
	private double[] firstDrawingData;
	/**
	 * Values moved to the secondary area, kept in their original order.
	 */
	private double[] secondDrawingData;

	/**
	 * Parallel to firstDrawingData; each path is already exploded and rotated when it is built.
	 */
	private Path[] firstDrawingPaths;
	private Paint[] firstDrawingPaints;

	/**
	 * Same length as secondDrawingData; entries stay null unless the secondary area is a bar.
	 */
	private Path[] secondDrawingPaths;
	private Paint[] secondDrawingPaints;

	public OfPieChartShapeView(GraphicsContext context, Sheet sheet, ChartShape shape, IGroupScaleProvider provider) {
		super(context, sheet, shape, provider);
		// 调用父类的计算布局函数
		this.computeTitleLayout();
		this.computeLegendLayout();
		this.computePlotAreaLayout();
		this.initialize();
	}

	@Override
	public void onStatusChanged() {
		super.onStatusChanged();
		// 重新计算布局并重建绘制数据
		this.computeTitleLayout();
		this.computeLegendLayout();
		this.computePlotAreaLayout();
		this.initialize();
	}

	/**
	 * Call order matters: the first paths fill the split data fields, the paints size themselves
	 * from the paths, and getSecondDrawingPaints reads firstDrawingPaints.length to continue the
	 * style colour sequence.
	 */
	public void initialize() {
		// Without a plot-area layout the arrays stay unbuilt; the draw methods also check
		// plotArea, so nothing is drawn.
		if (this.plotArea == null) {
			return;
		}
		this.paints = this.getStylePaints();
		this.firstDrawingPaths = this.getFirstDrawingPaths();
		this.firstDrawingPaints = this.getFirstDrawingPaints();
		this.secondDrawingPaths = this.getSecondDrawingPaths();
		this.secondDrawingPaints = this.getSecondDrawingPaints();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The plot area is drawn last, so the pie paints over any overlap with the legend or
		// title.
		this.drawLegend(canvas);
		this.drawTitle(canvas);
		this.drawPlotArea(canvas);
	}

	@Override
	public void computePlotAreaLayout() {
		// 只有存在布局信息时才计算plotarea
		if (this.getShape().getPlotAreaLayout() != null) {
			// The superclass runs only when layout info exists, so plotArea can remain null.
			super.computePlotAreaLayout();
		}
	}

	@Override
	public void computeLegendLayout() {
		// 当没有布局信息,无法添加图例
		if (this.getShape().getChartLegend() == null || this.getShape().getChartLegend().getLayout() == null) {
			return;
		}
		super.computeLegendLayout();
	}

	@Override
	public void drawLegend(Canvas canvas) {

		// paints stays null until initialize has run with a plot area.
		if (this.legend == null || this.paints == null) {
			return;
		}

		int length = 0;
		float labelWidth = 0;
		float lableHeight = 0;
		float seperator = 0.0f;
		String[] labels;

		// The label count drives both loops; paints was sized from the same category array, so
		// index i is always in range.
		labels = this.getPieChartSeries().getCategoryData();
		length = labels.length;

		// 计算font的高度
		for (int i = 0; i < length; i++) {
			this.setFont(this.getShape().getChartLegend().getEntryTextStyle(i));
			if (lableHeight < this.getGraphicsContext().getFont().getTextHeight()) {
				lableHeight = this.getGraphicsContext().getFont().getTextHeight();
			}
			if (labelWidth < this.getGraphicsContext().getFont().getTextWidth(labels[i])) {
				labelWidth = this.getGraphicsContext().getFont().getTextWidth(labels[i]);
			}
		}

		// 中间的方块的大小,0.5表示方块的宽和高占文字高度的0.5倍
		float rectWidth = lableHeight * 0.5f;

		/**
		 * add the legend info in the shape
		 */
		switch (this.getShape().getChartLegend().getLegendPosition()) {
		case Right:
		case Left:
		case TopRight:
			// 画legend,在legend区域内由上到下依次放置图例
			for (int i = 0; i < length; i++) {
				// 绘制图例色块
				canvas.drawRect(
						this.getLegendRect(this.legend.left + this.getWidth() * 0.020f, this.legend.top
								+ this.getHeight() * 0.040f + this.getHeight() * 0.120f * i, rectWidth),
						this.paints[i]);

				// 绘制图注
				this.setFont(this.getShape().getChartLegend().getEntryTextStyle(i));

				// Text starts after the swatch plus two 2% gaps; the baseline is lowered by half
				// the swatch height plus 5/3 of the font descent.
				canvas.drawText(labels[i], this.legend.left + rectWidth + this.getWidth() * 0.020f * 2.0f, this.legend.top
						+ this.getHeight() * 0.040f + this.getHeight() * 0.120f * i + rectWidth / 2f + this.getGraphicsContext().getFont().getTextDescentNormal() * 5f / 3f,
						this.getGraphicsContext().getFont().getTextPaint());

			}
			break;
		case Bottom:
		case Top:
			// 画legend,在legend区域内由左到右依次放置图例
			for (int i = 0; i < length; i++) {
				// The font is set before drawing because the label and seperator's width both use
				// this entry's own style.
				this.setFont(this.getShape().getChartLegend().getEntryTextStyle(i));

				// 绘制图例色块
				canvas.drawRect(this.getLegendRect(
						this.legend.left + this.getWidth() * 0.038f * (i + 1) + this.getWidth() * 0.020f * i + seperator + rectWidth * i,
						this.legend.top + this.getHeight() * 0.030f, rectWidth), this.paints[i]);

				// 绘制图注
				canvas.drawText(
						labels[i],
						this.legend.left + this.getWidth() * 0.038f * (i + 1) + this.getWidth() * 0.020f * i + seperator + (i + 1) * rectWidth + this.getWidth() * 0.020f,
						this.legend.top + this.getHeight() * 0.030f + rectWidth / 2f + this.getGraphicsContext().getFont().getTextDescentNormal() * 5f / 3f,
						this.getGraphicsContext().getFont().getTextPaint());

				// seperator is the summed widths of the labels drawn so far, each measured in its
				// own entry font.
				seperator += this.getGraphicsContext().getFont().getTextWidth(labels[i]);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void drawPlotArea(Canvas canvas) {

		// The main pie is drawn first, then the secondary area.
		this.drawFirstDrawingArea(canvas);
		this.drawSecondDrawingArea(canvas);
	}

	public void drawFirstDrawingArea(Canvas canvas) {
		if (this.plotArea != null) {
			// Paths and paints have the same length, because getFirstDrawingPaints sizes its array
			// from firstDrawingPaths.
			for (int i = 0; i < this.firstDrawingPaths.length; i++) {
				canvas.drawPath(this.firstDrawingPaths[i], this.firstDrawingPaints[i]);
			}
		}
	}

	public void drawSecondDrawingArea(Canvas canvas) {
		if (this.plotArea != null) {
			for (int i = 0; i < this.secondDrawingPaths.length; i++) {
				// Null slots appear when the secondary area is not a bar and are skipped.
				if (this.secondDrawingPaths[i] != null) {
					canvas.drawPath(this.secondDrawingPaths[i], this.secondDrawingPaints[i]);
				}
			}
		}
	}

	// 获取饼ofpie统计图的数据,并且将第一个系列的数据返回
	public PieChartSeries getPieChartSeries() {

		// Only the first series is used; if it is not a PieChartSeries, the cast throws
		// ClassCastException.
		return (PieChartSeries) this.getShape().getSeries().getChartSeries().get(0);

	}

	/**
	 * A data point's own fill takes precedence; otherwise the chart style picks fill i of n; with
	 * neither, the Paint keeps its defaults.
	 */
	private Paint[] getStylePaints() {
		List<DataPoint> dataPoints = getPieChartSeries().getDataPoints();

		Paint[] paints = new Paint[getPieChartSeries().getCategoryData().length];
		IntProperty property = this.getShape().getChartStyle();
		IChartStyle style = null;
		if (property != null) {
			style = new ChartStyle(property.getValue());
		}

		for (int i = 0; i < paints.length; i++) {
			paints[i] = new Paint();
			paints[i].setAntiAlias(true);

			// 得到对应的数据点，下面根据数据点来设置element绘制时的paint
			DataPoint dp = null;
			FillProperty dpFp = null;
			// Only indices inside the data-point list are looked up; getDataPointById can still
			// return null, which falls through to the style.
			if (dataPoints != null && i < dataPoints.size()) {
				dp = getPieChartSeries().getDataPointById(i);

				if (dp != null) {
					dpFp = dp.getFillStyle();
				}
			}

			FillPropertyShader fps = new FillPropertyShader();
			ColorScheme scheme = this.getColorScheme();

			if (dpFp != null) {
				fps.setFillShapder(paints[i], dpFp, scheme, plotArea.width(), plotArea.height(), getSheet()
						.getContext(), getGraphicsContext());

			} else if (style != null) {
				fps.setFillShapder(paints[i],
						style.get2DFillDataPointFillStyle(i, paints.length), getSheet().getTheme(), scheme, plotArea.width(), plotArea.height(),
						getSheet().getContext(), getGraphicsContext());
			}
		}
		return paints;

	}

	/**
	 * 获得第一个饼图的path,中心点,角度都是按照plotarea来计算的
	 */
	private Path[] getFirstDrawingPaths() {
		PieChartSeries series = this.getPieChartSeries();
		int explosion = series.getExplosion();
		OfPieChartShape shape = (OfPieChartShape) this.getShape();
		int gapWidth = shape.getGapWidth();
		int secondPieSizeValue = shape.getSecondPieSizeValue();
		// width is the main pie radius. The plot width holds two main radii, the gap and two
		// secondary radii, and the gap and secondary size are percentages of that radius; e.g. 600
		// px, gapWidth 100 and secondPieSizeValue 75 give 600 / (1 + 2 + 1.5) = 133.3.
		float width = plotArea.width()
				/ (gapWidth / 100f + 2 + secondPieSizeValue / 100f * 2);
		float verticalCenter = (plotArea.top + plotArea.bottom) / 2f;
		// The pie touches plotArea.left and is centred vertically.
		float horizontalCenter = plotArea.left + width;
		RectF rectF = new RectF(horizontalCenter - width, verticalCenter
				- width, horizontalCenter + width, verticalCenter + width);

		double splitPosition = shape.getSplitPosition();
		double [] data = series.getData();
		// The total includes the moved values, which is consistent because the aggregate slot
		// carries them.
		double sum = 0;
		for (int i = 0; i < data.length; i++) {
			sum += data[i];
		}

		float startAngle = 0;
		float[] last = new float[2];
		// 按拆分方式把数据分到第一和第二绘图区域
		switch (shape.getSplitType()) {
		case Auto:
		case Position:// 由position控制
			setDrawingDataByPosition(data, splitPosition);
			break;
		case Custom:// 由secondPiePoints指定放在第二绘图区域的点
			setDrawingDataByCustom(data, splitPosition, shape.getSecondPiePoints());
			break;
		case Percentage:// 由position对应的百分比控制,注意position占数值数据的百分比
			setDrawingDataByPercentage(data, splitPosition);
			break;
		case Value:// 由position控制
			setDrawingDataByValue(splitPosition, data);
			break;
		default:
		}

		Path[] paths = new Path[firstDrawingData.length];
		// 获得所有block旋转的角度
		float rotatedDegree = getRotatedDegree(firstDrawingData, sum,
				paths.length);

		for (int i = 0; i < paths.length; i++) {
			paths[i] = new Path();
			float sweepAngle = getSweepAngle(firstDrawingData[i], sum);
			// The first slice starts at 270 degrees, the top of the circle, because Android arc
			// angles grow clockwise from the positive x axis.
			if (i == 0) {
				paths[i].moveTo(horizontalCenter, verticalCenter);
				startAngle = 270;
				float[] ret = getPoint(horizontalCenter, verticalCenter, width,
						startAngle);
				paths[i].lineTo(ret[0], ret[1]);
				paths[i].arcTo(rectF, startAngle, sweepAngle);
				paths[i].lineTo(horizontalCenter, verticalCenter);
			} else {
				paths[i].moveTo(horizontalCenter, verticalCenter);
				// Each later slice starts at the end point of the previous arc, which is kept in
				// last.
				paths[i].lineTo(last[0], last[1]);
				paths[i].arcTo(rectF, startAngle, sweepAngle);
				paths[i].lineTo(horizontalCenter, verticalCenter);
			}
			// Explosion pushes along the slice's middle angle; e.g. a 90 degree slice starting at
			// 270 has its middle at 315.
			transformPathWithExplosion(series.getDataPointById(i), paths[i],
					width, (startAngle + sweepAngle / 2) % 360, explosion, rotatedDegree, horizontalCenter, verticalCenter);

			// The modulo keeps the angle in the 0 to 360 range that getPoint handles.
			startAngle = (startAngle + sweepAngle) % 360;
			last = getPoint(horizontalCenter, verticalCenter, width,
					startAngle);
		}
		return paths;
	}

	/**
	 * Colours use style indices over the full data count; the aggregate last slot takes index
	 * count of count, one past the real points.
	 */
	private Paint[] getFirstDrawingPaints() {
		List<DataPoint> dataPoints = getPieChartSeries().getDataPoints();

		Paint[] paints = new Paint[firstDrawingPaths.length];
		IntProperty property = this.getShape().getChartStyle();
		int count = this.getPieChartSeries().getData().length;
		IChartStyle style = null;
		if (property != null) {
			style = new ChartStyle(property.getValue());
		}

		for (int i = 0; i < paints.length; i++) {
			paints[i] = new Paint();
			paints[i].setAntiAlias(true);

			// 得到对应的数据点，下面根据数据点来设置element绘制时的paint
			DataPoint dp = null;
			FillProperty dpFp = null;
			if (dataPoints != null && i < dataPoints.size()) {
				dp = getPieChartSeries().getDataPointById(i);

				if (dp != null) {
					dpFp = dp.getFillStyle();
				}
			}

			FillPropertyShader fps = new FillPropertyShader();
			ColorScheme scheme = this.getColorScheme();

			if (dpFp != null) {
				fps.setFillShapder(paints[i], dpFp, scheme, plotArea.width(), plotArea.height(), getSheet()
						.getContext(), getGraphicsContext());
			} else if (style != null) {
				// 最后一个块代表第二绘图区域的总和
				if (i == paints.length - 1) {
					fps.setFillShapder(paints[i],
							style.get2DFillDataPointFillStyle(count, count),
							getSheet().getTheme(), scheme, plotArea.width(),
							plotArea.height(), getSheet().getContext(),
							getGraphicsContext());
				} else {
					fps.setFillShapder(paints[i], style
									.get2DFillDataPointFillStyle(i, this.getPieChartSeries()
													.getData().length),
							getSheet().getTheme(), scheme,
							plotArea.width(), plotArea.height(),
							getSheet().getContext(), getGraphicsContext());
				}
			}
		}
		return paints;
	}

	/**
	 * The radius here divides the view width from getWidth(), not the plot width, by the same
	 * factor the main pie uses.
	 */
	private Path[] getSecondDrawingPaths() {
		Path[] paths = new Path[secondDrawingData.length];
		float secondSum = 0;

		for (int i = 0; i < secondDrawingData.length; i++) {
			secondSum += secondDrawingData[i];
		}
		OfPieChartShape shape = (OfPieChartShape) this.getShape();
		int gapWidth = shape.getGapWidth();
		int secondPieSizeValue = shape.getSecondPieSizeValue();
		float secondPieScale = secondPieSizeValue / 100f;
		float firstPieWidth = getWidth()
				/ (gapWidth / 100f + 2 + secondPieScale * 2);

		if (shape.getOfPieType() == OfPieType.Bar) {

			// 柱形图的第二绘图区域贴着plotarea右边框,垂直居中
			float x1 = secondPieScale * firstPieWidth;
			float x2 = this.plotArea.right - x1 / 2;
			float y1 = this.plotArea.right;
			float y2 = (this.plotArea.height() - x1) / 2
					+ this.plotArea.top;

			for (int i = 0; i < paths.length; i++) {
				// Segments stack downward, each with height proportional to its share; e.g. x1 =
				// 75 with values 2 and 1 gives heights of 50 and 25.
				float dis = (float) (secondDrawingData[i] / secondSum * x1);
				paths[i] = new Path();
				paths[i].moveTo(x2, y2);
				paths[i].lineTo(y1, y2);
				y2 += dis;
				paths[i].lineTo(y1, y2);
				paths[i].lineTo(x2, y2);
				paths[i].close();
			}

		}
		// For any other type, every entry remains null.
		return paths;
	}

	/**
	 * Index firstDrawingPaints.length + i - 1 is the number of real main slices plus i, so
	 * secondary colours continue after the main ones; e.g. 3 slices plus the aggregate give length
	 * 4 and index 3 for i = 0.
	 */
	private Paint[] getSecondDrawingPaints() {

		List<DataPoint> dataPoints = getPieChartSeries().getDataPoints();
		Paint[] paints = new Paint[secondDrawingPaths.length];
		IntProperty property = this.getShape().getChartStyle();
		int count = this.getPieChartSeries().getData().length;
		IChartStyle style = null;
		if (property != null) {
			style = new ChartStyle(property.getValue());
		}

		for (int i = 0; i < paints.length; i++) {
			paints[i] = new Paint();
			paints[i].setAntiAlias(true);

			// 得到对应的数据点，下面根据数据点来设置element绘制时的paint
			DataPoint dp = null;
			FillProperty dpFp = null;
			if (dataPoints != null && i < dataPoints.size()) {
				dp = getPieChartSeries().getDataPointById(i);

				if (dp != null) {
					dpFp = dp.getFillStyle();
				}
			}

			FillPropertyShader fps = new FillPropertyShader();
			ColorScheme scheme = this.getColorScheme();

			if (dpFp != null) {
				fps.setFillShapder(paints[i], dpFp, scheme, plotArea.width(), plotArea.height(), getSheet()
						.getContext(), getGraphicsContext());

			} else if (style != null) {
				fps.setFillShapder(paints[i],
						style.get2DFillDataPointFillStyle(firstDrawingPaints.length + i - 1, count), getSheet().getTheme(), scheme, plotArea.width(), plotArea.height(),
						getSheet().getContext(), getGraphicsContext());
			}
		}
		return paints;
	}

	/**
	 * 获取圆周上某个角度对应的点坐标。
	 * 
	 * @param centerX
	 *            中心的x坐标
	 * @param centerY
	 *            中心的y坐标
	 * @param width
	 *            半径
	 * @param startAngle
	 *            角度
	 * @return 点的x,y坐标
	 */
	private float[] getPoint(float centerX, float centerY, float width,
			float startAngle) {

		// Each quadrant branch reduces to the centre plus the radius times the cos and sin of the
		// angle; angles outside 0 to 360 leave both coordinates at 0. For example, 270 gives (cx,
		// cy - r), the top.
		float[] ret = new float[2];

		if (0f <= startAngle && startAngle < 90f) {
			ret[0] = (float) (centerX + width
					* Math.cos(Math.toRadians(startAngle)));
			ret[1] = (float) (centerY + width
					* Math.sin(Math.toRadians(startAngle)));

		} else if (90f <= startAngle && startAngle < 180f) {
			ret[0] = (float) (centerX - width
					* Math.cos(Math.toRadians(180f - startAngle)));
			ret[1] = (float) (centerY + width
					* Math.sin(Math.toRadians(180f - startAngle)));

		} else if (180f <= startAngle && startAngle < 270f) {
			ret[0] = (float) (centerX - width
					* Math.cos(Math.toRadians(startAngle - 180f)));
			ret[1] = (float) (centerY - width
					* Math.sin(Math.toRadians(startAngle - 180f)));

		} else if (270f <= startAngle && startAngle <= 360f) {
			ret[0] = (float) (centerX + width
					* Math.cos(Math.toRadians(360f - startAngle)));
			ret[1] = (float) (centerY - width
					* Math.sin(Math.toRadians(360f - startAngle)));
		}
		return ret;
	}

	/**
	 * 处理有爆炸的情形
	 * 
	 * @param dataPoint
	 * @param path
	 * @param pathWidth
	 * @param middle
	 * @param seriesExplosion
	 *            系列整体爆炸,会按照自己的比例以中心进行放大缩小
	 * @param rotatedDegree
	 * @param horizontalCenter
	 * @param verticalCenter
	 */
	private void transformPathWithExplosion(@Nullable DataPoint dataPoint, Path path,
			float pathWidth, float middle, int seriesExplosion,
			float rotatedDegree, float horizontalCenter, float verticalCenter) {

		// 系列整体的爆炸
		float sextExplosion = seriesExplosion / 100.0f;
		// The series explosion shrinks every slice about the centre (20 gives scale 0.8) and by
		// default pushes it out by 20% of the radius.
		float scale = 1 - sextExplosion;
		float dis = sextExplosion * pathWidth;

		if (dataPoint != null) {
			// A data point replaces only the push distance; the shrink from the series explosion
			// still applies.
			dis = dataPoint.getExplosion() / 100.0f * pathWidth;
		}

		path.transform(getDataPointMartix(middle, dis, scale, rotatedDegree, horizontalCenter, verticalCenter));
	}

	private Matrix getDataPointMartix(float middle, float dis, float scale,
			float rotatedDegree, float horizontalCenter, float verticalCenter) {

		Matrix matrix = new Matrix();

		float[] trans = getTranslation(middle, dis);

		float tx = trans[0];
		float ty = trans[1];

		// Scale about the centre, push along the unrotated middle angle, then rotate everything
		// about the centre, so the push direction turns with the slice.
		matrix.setScale(scale, scale, horizontalCenter, verticalCenter);
		matrix.postTranslate(tx, ty);
		matrix.postRotate(rotatedDegree, horizontalCenter, verticalCenter);

		return matrix;
	}

	// 沿middle角度方向平移dis的距离
	private float[] getTranslation(float middle, float dis) {

		// Uses the same quadrant scheme as getPoint to give dis times the cos and sin of middle;
		// e.g. middle 90 and dis 10 give (0, 10), straight down on screen.
		float[] ret = new float[2];

		if (0f <= middle && middle < 90f) {

			ret[0] = (float) (dis * Math.cos(Math.toRadians(middle)));
			ret[1] = (float) (dis * Math.sin(Math.toRadians(middle)));

		} else if (90f <= middle && middle < 180f) {
			ret[0] = -(float) (dis * Math.cos(Math.toRadians(180f - middle)));
			ret[1] = (float) (dis * Math.sin(Math.toRadians(180f - middle)));

		} else if (180f <= middle && middle < 270f) {
			ret[0] = -(float) (dis * Math.cos(Math.toRadians(middle - 180f)));
			ret[1] = -(float) (dis * Math.sin(Math.toRadians(middle - 180f)));
		} else if (270f <= middle && middle <= 360f) {
			ret[0] = (float) (dis * Math.cos(Math.toRadians(360f - middle)));
			ret[1] = -(float) (dis * Math.sin(Math.toRadians(360f - middle)));
		}

		return ret;
	}

	private float getRotatedDegree(double[] data, double sum, int length) {
		// Replays the slice angles from 270 and keeps the middle angle of the last slice, the
		// aggregate; e.g. data [3, 1] gives middles 45 and 225, so the rotation is 135 and the
		// aggregate points to 0 degrees, toward the bar on the right.
		float degree = 0;
		float startAngle = 270;

		for (int i = 0; i < length; i++) {

			// 计算扇形的中间角度和扫过的角度。
			float sweepAngel = getSweepAngle(data[i], sum);
			degree = sweepAngel / 2 + startAngle;
			degree %= 360;
			startAngle = (startAngle + sweepAngel) % 360;
		}

		// 旋转后最后一个块的中间正好位于0度方向
		return 360 - degree;
	}

	/**
	 * 会根据value将数据分为两个绘图区域
	 * 
	 * @param value
	 * @param data
	 */
	private void setDrawingDataByValue(double value, double[] data) {

		// Values at or above value stay in the main pie and smaller ones move, both in original
		// order; e.g. [5, 1, 2] with value 3 gives first [5, 3] and second [1, 2]. If nothing
		// moves, the aggregate slot is 0.
		List<Integer> firstIndex = new ArrayList<Integer>();
		List<Integer> secondIndex = new ArrayList<Integer>();

		int length = data.length;
		float seconePieSum = 0;
		// 小于value的放到第二个绘图区域中
		for (int i = 0; i < length; i++) {
			if (data[i] >= value) {
				firstIndex.add(i);
			} else {
				secondIndex.add(i);
				seconePieSum += data[i];
			}
		}

		firstDrawingData = new double[firstIndex.size() + 1];
		secondDrawingData = new double[secondIndex.size()];

		// 将first的集合放到first对应的数据
		for (int i = 0; i < firstDrawingData.length; i++) {
			if (i < firstDrawingData.length - 1) {
				firstDrawingData[i] = data[firstIndex.get(i)];
			} else {
				firstDrawingData[i] = seconePieSum;
			}
		}

		if (secondDrawingData.length != 0) {
			for (int i = 0; i < secondDrawingData.length; i++) {
				secondDrawingData[i] = data[secondIndex.get(i)];
			}
		}

	}

	private void setDrawingDataByPosition(double[] data, double position) {

		int length = data.length;

		// 最后position个数据放到第二绘图区域
		firstDrawingData = new double[length - (int) position + 1];
		secondDrawingData = new double[(int) position];

		for (int i = 0; i < firstDrawingData.length; i++) {
			if (i < firstDrawingData.length - 1) {
				firstDrawingData[i] = data[i];
			} else {
				double remainSum = 0;
				// Here i equals length - position, so this sums exactly the values copied into
				// secondDrawingData.
				for (int j = i; j < data.length; j++) {
					remainSum += data[j];
				}
				// 最后的一部动就是剩余的总和
				firstDrawingData[i] = remainSum;
			}
		}

		if (secondDrawingData.length != 0) {
			for (int i = 0; i < secondDrawingData.length; i++) {
				secondDrawingData[i] = data[data.length - secondDrawingData.length + i];
			}
		}
	}

	private void setDrawingDataByPercentage(double[] data, double position) {

		double sum = 0;
		for (int i = 0; i < data.length; i++) {
			sum += data[i];
		}
		// For example, a total of 200 and position 10 give a threshold of 20, and the split then
		// works as in Value.
		double value = position / 100 * sum;

		setDrawingDataByValue(value, data);
	}

	private void setDrawingDataByCustom(double[] data, double position,
			List<Integer> secondPiePoints) {

		List<Double> first = new ArrayList<Double>();
		List<Double> second = new ArrayList<Double>();
		double secondPieSum = 0;

		for (int i = 0; i < data.length; i++) {
			// Membership is by original index, so duplicates in secondPiePoints add nothing; e.g.
			// [4, 3, 2] with points [0] gives first [3, 2, 4] and second [4].
			if (!secondPiePoints.contains(i)) {
				first.add(data[i]);
			} else {
				second.add(data[i]);
				secondPieSum += data[i];
			}
		}

		firstDrawingData = new double[first.size() + 1];
		secondDrawingData = new double[second.size()];

		for (int i = 0; i < firstDrawingData.length; i++) {
			if (i < firstDrawingData.length - 1) {
				firstDrawingData[i] = first.get(i);
			} else {
				firstDrawingData[i] = secondPieSum;
			}
		}

		for (int i = 0; i < secondDrawingData.length; i++) {
			secondDrawingData[i] = second.get(i);
		}
	}

	private float getSweepAngle(double data, double sum) {
		// Returns the value's share of the total in degrees; e.g. 1 of 4 gives 90.
		double percent = data / sum;
		return (float) (360 * percent);
	}
}
