/*
 * Lays out and paints a two-dimensional line chart on an Android Canvas. Layout runs in the
 * constructor and again in onStatusChanged: first the title, legend and plot rectangle, then
 * value-axis and category-axis geometry for each axis group that exists (major and minor), stored
 * in a Container per group. onDraw reads those Containers to paint the backgrounds, legend, title,
 * grid lines, axes, tick labels and finally the series polylines. The inherited legend and
 * plotArea rectangles and the two Containers are the shared state. Layout must therefore finish
 * before drawing, and the plot rectangle must exist before any axis geometry is computed.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.lanrobex.office.powerpoint.convert.pptx.Utils;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.chartspace.IChartAxisScaling;
import com.lanrobex.office.powerpoint.model.chartspace.IChartSeries;
import com.lanrobex.office.powerpoint.model.chartspace.IChartStyle;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartAxisScaling;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartCategoryAxis;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartSeries;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartSeriesContainer;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartStyle;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartValueAxis;
import com.lanrobex.office.powerpoint.model.objects.Sheet;
import com.lanrobex.office.powerpoint.model.shape.ChartShape;
import com.lanrobex.office.powerpoint.properties.DoubleProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.properties.ManualLayoutProperties;
import com.lanrobex.office.powerpoint.properties.SpanProperties;
import com.lanrobex.office.powerpoint.properties.ext.LayoutModeEnum;
import com.lanrobex.office.powerpoint.properties.getter.LinePropertiesGetter;
import com.lanrobex.office.powerpoint.view.ChartShapeView;
import com.lanrobex.office.powerpoint.view.IGroupScaleProvider;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;
import com.lanrobex.office.powerpoint.view.shader.FillPropertyShader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 2D线图
 * 
 */

public class LineChartShape2DView extends ChartShapeView {
	/**
	 * Geometry for the major axis group. The constructor creates it only when getMajorAxisShape()
	 * is non-null, so it stays null otherwise, and every use is guarded by that same check.
	 */
	private Container majorContainer;
	/**
	 * Geometry for the minor axis group, created and guarded the same way as majorContainer but
	 * keyed on getMinorAxisShape().
	 */
	private Container minorContainer;

	/**
	 * Order matters here. computePlotAreaLayout reads the legend rectangle set by
	 * computeLegendLayout, and both axis computations do nothing while plotArea is null.
	 * computeValueAxis must also run before computeCategoryAxis, because it allocates pointsX and
	 * pointsY, which the category pass then fills.
	 */
	public LineChartShape2DView(GraphicsContext gc, Sheet sheet,
			ChartShape chartShape, IGroupScaleProvider graphicsScaleProvider2) {
		super(gc, sheet, chartShape, graphicsScaleProvider2);
		computeTitleLayout();
		computeLegendLayout();
		computePlotAreaLayout();
		LineChartShape2D lineChartShape = (LineChartShape2D) getShape();
		if (lineChartShape.getMajorAxisShape() != null) {
			// Each group gets its own Container, so the major and minor axes keep separate tick
			// positions and series points.
			majorContainer = new Container();
			computeValueAxis(lineChartShape.getMajorAxisShape(), majorContainer);
			computeCategoryAxis(lineChartShape.getMajorAxisShape(), majorContainer);
		}
		if (lineChartShape.getMinorAxisShape() != null) {
			minorContainer = new Container();
			computeValueAxis(lineChartShape.getMinorAxisShape(), minorContainer);
			computeCategoryAxis(lineChartShape.getMinorAxisShape(), minorContainer);
		}
	}

	/**
	 * Paint order sets the stacking. Backgrounds, legend and title come first. Then, for each axis
	 * group, grid lines, axis lines and tick labels. The series lines of both groups are drawn
	 * only after both groups are done, so every polyline lies above every axis and grid line.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		LineChartShape2D lineChartShape = (LineChartShape2D) getShape();
		//绘制GraphicFrame背景
		drawChartArea(canvas);
		//绘制绘图区背景
		drawPlotArea(canvas);
		//绘制图例
		drawLegend(canvas);
		//绘制Title文本
		drawTitle(canvas);
		// Minor grid lines are drawn before major ones, so the major lines paint over them
		// wherever their pixels overlap.
		if (lineChartShape.getMajorAxisShape() != null) {
			//绘制值轴小网格线
			drawValueAxisMinorGridLines(lineChartShape.getMajorAxisShape(), canvas, majorContainer);
			//绘制值轴大网格线
			drawValueAxisMajorGridLines(lineChartShape.getMajorAxisShape(), canvas, majorContainer);
			//绘制分类轴小网格线
			drawCategoryAxisMinorGridLines(lineChartShape.getMajorAxisShape(), canvas, majorContainer);
			//绘制分类轴大网格线
			drawCategoryAxisMajorGridLines(lineChartShape.getMajorAxisShape(), canvas, majorContainer);
			//绘制值轴
			drawValueAxis(lineChartShape.getMajorAxisShape(), canvas, majorContainer);
			//绘制分类轴
			drawCategoryAxis(lineChartShape.getMajorAxisShape(), canvas, majorContainer);
			//绘制值轴标签文本
			drawValueAxisText(lineChartShape.getMajorAxisShape(), canvas, majorContainer);
			//绘制分类轴标签文本
			drawCategoryAxisText(lineChartShape.getMajorAxisShape(), canvas, majorContainer);
		}
		if (lineChartShape.getMinorAxisShape() != null) {
			//绘制值轴小网格线
			drawValueAxisMinorGridLines(lineChartShape.getMinorAxisShape(), canvas, minorContainer);
			//绘制值轴大网格线
			drawValueAxisMajorGridLines(lineChartShape.getMinorAxisShape(), canvas, minorContainer);
			//绘制分类轴小网格线
			drawCategoryAxisMinorGridLines(lineChartShape.getMinorAxisShape(), canvas, minorContainer);
			//绘制分类轴大网格线
			drawCategoryAxisMajorGridLines(lineChartShape.getMinorAxisShape(), canvas, minorContainer);
			//绘制值轴
			drawValueAxis(lineChartShape.getMinorAxisShape(), canvas, minorContainer);
			//绘制分类轴
			drawCategoryAxis(lineChartShape.getMinorAxisShape(), canvas, minorContainer);
			//绘制值轴标签文本
			drawValueAxisText(lineChartShape.getMinorAxisShape(), canvas, minorContainer);
			//绘制分类轴标签文本
			drawCategoryAxisText(lineChartShape.getMinorAxisShape(), canvas, minorContainer);
		}
		// Series are drawn in a separate pass after both axis groups, so the minor group's grid
		// lines and axes cannot paint over the major group's polylines.
		if (lineChartShape.getMajorAxisShape() != null) {
			//绘制系列折线
			drawSeriesLines(lineChartShape.getMajorAxisShape(), canvas, majorContainer);
		}
		if (lineChartShape.getMinorAxisShape() != null) {
			//绘制系列折线
			drawSeriesLines(lineChartShape.getMinorAxisShape(), canvas, minorContainer);
		}
	}

	/**
	 * Repeats the constructor's layout sequence in the same order after a status change. The
	 * existing Containers are reused, and the compute methods reallocate their arrays.
	 */
	@Override
	public void onStatusChanged() {
		super.onStatusChanged();
		computeTitleLayout();
		computeLegendLayout();
		computePlotAreaLayout();
		LineChartShape2D lineChartShape = (LineChartShape2D) getShape();
		if (lineChartShape.getMajorAxisShape() != null) {
			computeValueAxis(lineChartShape.getMajorAxisShape(), majorContainer);
			computeCategoryAxis(lineChartShape.getMajorAxisShape(), majorContainer);
		}
		if (lineChartShape.getMinorAxisShape() != null) {
			computeValueAxis(lineChartShape.getMinorAxisShape(), minorContainer);
			computeCategoryAxis(lineChartShape.getMinorAxisShape(), minorContainer);
		}
	}

	/**
	 * With an explicit plot-area layout, the superclass places the plot. Otherwise the rectangle
	 * is derived from the shape size, the legend rectangle and automatic margins. Width and height
	 * modes and fractions are read from the default manual layout table.
	 */
	@Override
	public void computePlotAreaLayout() {
		if (getShape().getPlotAreaLayout() != null) {
			super.computePlotAreaLayout();
		} else {
			float shapeWidth = getWidth();
			float shapeHeight = getHeight();
			// The width and height entries select Edge or Factor mode, and the two DoubleProperty
			// entries read below supply the fractions those modes apply.
			EnumProperty plotAreax = (EnumProperty) ManualLayoutProperties.DEFAULT_BARCHARTSHAPE_2D.getProperty(3001);
			EnumProperty plotAreay = (EnumProperty) ManualLayoutProperties.DEFAULT_BARCHARTSHAPE_2D.getProperty(3002);
			EnumProperty plotAreaw = (EnumProperty) ManualLayoutProperties.DEFAULT_BARCHARTSHAPE_2D.getProperty(3004);
			EnumProperty plotAreah = (EnumProperty) ManualLayoutProperties.DEFAULT_BARCHARTSHAPE_2D.getProperty(3005);
			EnumProperty plotArealayoutTarget = (EnumProperty) ManualLayoutProperties.DEFAULT_BARCHARTSHAPE_2D
					.getProperty(3003);
			DoubleProperty plotAreaXMode = (DoubleProperty) ManualLayoutProperties.DEFAULT_BARCHARTSHAPE_2D
					.getProperty(3008);
			DoubleProperty plotAreaYMode = (DoubleProperty) ManualLayoutProperties.DEFAULT_BARCHARTSHAPE_2D
					.getProperty(3009);
			LineChartShape2D chartShape = (LineChartShape2D) getShape();
			// 默认
			if (getShape().getChartLegend() == null) {
				// 左上角内部
				float leftOffset = computeAutomaticLeftOffset(chartShape
						.getMajorAxisShape());
				float topOffset = computeAutomaticTopOffset(chartShape
						.getMajorAxisShape());
				// Edge treats the fraction as an absolute right edge, while Factor treats it as a
				// width added to the left margin. For example, width 800 and fraction 0.9 give
				// right 720 under Edge, or 765 under Factor with a 45 px left margin. Any other
				// mode leaves right at 0.
				float right = 0f;
				float bottom = 0f;
				switch ((LayoutModeEnum) plotAreaw.getValue()) {
				case Edge:
					right = (float) (plotAreaXMode.getValue() * shapeWidth);
					break;
				case Factor:
					right = (float) (leftOffset + plotAreaXMode.getValue()
							* shapeWidth);
					break;
				}
				// The bottom edge uses the same two modes, measured from the top margin in Factor
				// mode. Height 500 with fraction 0.8 and a 30 px top margin gives bottom 400 under
				// Edge, or 430 under Factor.
				switch ((LayoutModeEnum) plotAreah.getValue()) {
				case Edge:
					bottom = (float) (plotAreaYMode.getValue() * shapeHeight);
					break;
				case Factor:
					bottom = (float) (topOffset + plotAreaYMode.getValue()
							* shapeHeight);
					break;
				}
				plotArea = new RectF(leftOffset, topOffset, right, bottom);
			} else {
				float left = 0f;
				float top = 0f;
				float right = 0f;
				float bottom = 0f;
				// With a legend, each position reserves room on the legend's side. The Left, Top,
				// TopRight and Right cases read the legend rectangle, so computeLegendLayout must
				// have run first.
				switch (getShape().getChartLegend().getLegendPosition()) {
				case Bottom:
					left = computeAutomaticLeftOffset(chartShape.getMajorAxisShape());
					right = shapeWidth;
					// Bottom legend: the plot ends at 77% of the height, minus the category-axis
					// label height, minus a further 4.5%. Height 500 with 20 px labels gives 385 -
					// 20 - 22.5 = 342.5, and the top sits at 5%, here 25.
					bottom = 0.77f * getHeight()
							- getAxisMaxHeight(((LineChartShape2D) getShape())
									.getCategoryAxis().getAxisTextStyle())
							- getHeight() * 0.045f;
					top = shapeHeight * 0.05f;
					break;
				case Left:
					// Left legend: the plot starts 1.5% of the width past the legend's right edge,
					// plus the room the value-axis labels need.
					left = getWidth() * 0.015f + legend.right
							+ computeAutomaticLeftOffset(chartShape.getMajorAxisShape());
					switch ((LayoutModeEnum) plotAreaw.getValue()) {
					case Edge:
						right = (float) (plotAreaXMode.getValue() * shapeWidth);
						break;
					case Factor:
						right = (float) (left + plotAreaXMode.getValue()
								* shapeWidth);
						break;
					}
					top = computeAutomaticTopOffset(chartShape.getMajorAxisShape());
					switch ((LayoutModeEnum) plotAreah.getValue()) {
					case Edge:
						bottom = (float) (plotAreaYMode.getValue() * shapeHeight);
						break;
					case Factor:
						bottom = (float) (top + plotAreaYMode.getValue()
								* shapeHeight);
						break;
					}
					break;
				case Top:
					left = computeAutomaticLeftOffset(chartShape.getMajorAxisShape());
					right = shapeWidth;
					// Top legend: the plot starts 5% of the height below the legend and spans a
					// fixed 70% of the height, whatever the legend's size.
					top = legend.bottom + shapeHeight * 0.05f;
					bottom = shapeHeight * 0.7f + top;
					break;
				case TopRight:
					left = computeAutomaticLeftOffset(chartShape.getMajorAxisShape());
					// TopRight legend: the plot stops 2.3% of the width short of the legend's left
					// edge and is 52.2% of the height tall, starting 5% below the legend.
					right = legend.left - shapeWidth * 0.023f;
					top = legend.bottom + shapeHeight * 0.05f;
					bottom = shapeHeight * 0.522f + top;
					break;
				case Right:
					left = computeAutomaticLeftOffset(chartShape.getMajorAxisShape());
					// Right legend: the right edge ends 2.3% of the width before the legend. The
					// bottom follows the same Edge or Factor rule as the no-legend case.
					right = legend.left - getWidth() * 0.023f;
					top = computeAutomaticTopOffset(chartShape.getMajorAxisShape());
					switch ((LayoutModeEnum) plotAreah.getValue()) {
					case Edge:
						bottom = (float) (plotAreaYMode.getValue() * shapeHeight);
						break;
					case Factor:
						bottom = (float) (top + plotAreaYMode.getValue()
								* shapeHeight);
						break;
					}
					break;
				}
				plotArea = new RectF(left, top, right, bottom);
			}
		}
	}

	/**
	 * This method sizes the legend from its entry texts only when the legend has no explicit
	 * layout. A first pass measures every series name with its own entry font to get the summed
	 * width, the tallest height and the widest width. It also records a line width that the
	 * stacked positions add to the legend height.
	 */
	@Override
	public void computeLegendLayout() {
		if (getShape().getChartLegend() != null) {
			if (getShape().getChartLegend().getLayout() == null) {
				String[] serieData = getShape().getSeries().getSerieData();
				ChartSeriesContainer series = getShape().getSeries();
				int totalSeries = series.getMaxSeriesIndex();
				List<IChartSeries> chartSeries = series.getChartSeries();
				IChartStyle chartStyle = null;
				IntProperty property = getShape().getChartStyle();
				if (property != null) {
					chartStyle = new ChartStyle(property.getValue());
				}
				float textSumwidth = 0f;
				float textmaxheight = 0f;
				float textmaxwidth = 0f;
				LinePropertiesGetter getter = null;
				float linewidth = 0;
				for (int i = 0; i < serieData.length; i++) {
					// chartSeries is indexed by position in the serie-name array, so the series
					// list must hold at least as many entries as there are names.
					ChartSeries chartSerie = (ChartSeries) chartSeries.get(i);
					int index = chartSerie.getIndex();
					setFont(getShape().getChartLegend().getEntryTextStyle(i));
					textSumwidth += getGraphicsContext().getFont().getTextWidth(
							serieData[i]);
					if (textmaxheight < getGraphicsContext().getFont()
							.getTextHeight()) {
						textmaxheight = getGraphicsContext().getFont()
								.getTextHeight();
					}
					if (textmaxwidth < getGraphicsContext().getFont()
							.getTextWidth(serieData[i])) {
						textmaxwidth = getGraphicsContext().getFont()
								.getTextWidth(serieData[i]);
					}
					// The line width kept after the loop is the one resolved for the last series
					// that had an explicit line style or a chart style. In the chart-style branch,
					// the width is the fixed 28448 EMU value converted to pixels, not the style's
					// own width.
					getter = chartSerie.getSeriesLineStyle();
					if (getter == null && chartStyle != null) {
						getter = chartStyle.getLineDataPointLineStyle(index,
								totalSeries).getLineProperties(
								getSheet().getTheme());
						linewidth = getGraphicsContext()
								.getPixelInEMUSExtract(28448);
					} else if (getter != null) {
						linewidth = getGraphicsContext()
								.getPixelInEMUSExtract(getter.getWidth());
					}
				}
				switch (getShape().getChartLegend().getLegendPosition()) {
				case Bottom:
					// A Bottom legend is one centred row. Each entry takes a 3% gap, a 4.6% sample
					// line, 6 px and its text, and a trailing 3% gap ends the row. Width 1000,
					// three series and 150 px of text give 120 + 138 + 18 + 150 = 426, so l = 287.
					float b = getHeight() - getHeight() * 0.035f;
					float t = b - (textmaxheight + (getHeight() * 0.03f) * 2);
					float width = getWidth() * 0.03f * (serieData.length + 1)
							+ getWidth() * 0.046f * serieData.length
							+ serieData.length * 6 + textSumwidth;
					float l = (getWidth() - width) / 2;
					legend = new RectF(l, t, l + width, b);
					break;
				case Left:
					// Left and Right legends stack entries vertically, one row per series at 12.5%
					// of the height, plus the last resolved line width, and centre the box
					// vertically. The box is as wide as the widest name plus 4% of the width and
					// 12 px.
					float l1 = getWidth() * 0.02f;
					float r1 = getWidth() * 0.04f + 12f + textmaxwidth + l1;
					float height = 0.125f * getHeight() * serieData.length
							+ linewidth;
					float t1 = (getHeight() - height) / 2;
					legend = new RectF(l1, t1, r1, height + t1);
					break;
				case Right:
					float r2 = getWidth() - getWidth() * 0.02f;
					float l2 = r2 - textmaxwidth - getWidth() * 0.04f - 12f;
					float height1 = 0.125f * getHeight() * serieData.length
							+ linewidth;
					float t2 = (getHeight() - height1) / 2;
					legend = new RectF(l2, t2, r2, height1 + t2);
					break;
				case Top:
					// A Top legend is a single row sized like Bottom, placed 3.5% of the height
					// below the top edge, with 20% of the text height as padding above and below.
					float t3 = getHeight() * 0.035f;
					float width1 = getWidth() * 0.03f * (serieData.length + 1)
							+ getWidth() * 0.046f * serieData.length
							+ serieData.length * 6 + textSumwidth;
					float l3 = (getWidth() - width1) / 2;
					legend = new RectF(l3, t3, l3 + width1, t3 + textmaxheight
							+ textmaxheight * 0.2f * 2);
					break;
				case TopRight:
					// A TopRight legend stacks rows like Right, but the box is anchored 3.6% below
					// the top instead of being centred vertically.
					float t4 = getHeight() * 0.036f;
					float b4 = getHeight() * 0.125f * serieData.length
							+ linewidth + t4;
					float r4 = getWidth() - getWidth() * 0.02f;
					float l4 = r4 - textmaxwidth - getWidth() * 0.04f - 12f;
					legend = new RectF(l4, t4, r4, b4);
					break;
				}
			} else {
				super.computeLegendLayout();
			}
		}
	}
	
	/**
	 * 计算自动左边距
	 */
	public float computeAutomaticLeftOffset(LineChartShape2D lineChartShape) {
		// Reserves room for the value-axis labels: the widest major-tick label plus a fixed 15 px.
		// Each label is formatted exactly as drawValueAxisText formats it, so the measured widths
		// match what is painted. Without a value axis, only the 15 px is returned.
		float autoLeftOffset = 15;
		float maxValueTextWidth = Float.MIN_VALUE;
		ChartAxisScaling.ScalingTick tick;
		if (lineChartShape.getValueAxis() != null) {
			tick = (ChartAxisScaling.ScalingTick) lineChartShape.getValueAxis().getTick(
					lineChartShape.getSeries());
			// setFont changes the shared graphics-context font, so text measured after this call
			// uses the value-axis text style until another setFont runs.
			setFont(lineChartShape.getValueAxis().getAxisTextStyle());
			List<Double> mList = tick.getMajorList();
			for (int i = 0; i < mList.size(); i++) {
				double m = mList.get(i);
				float textWidth;
				// Whole values print without decimals, so 5.0 becomes "5". Other values are
				// truncated to three places, so 2.5 becomes "2.500". BigDecimal(double) keeps the
				// exact binary value, so 0.1 truncates to "0.100".
				int mInteger = (int) m;
				if (m == (double) mInteger) {
					textWidth = getGraphicsContext().getFont().getTextWidth(
							String.valueOf(mInteger));
				} else {
					BigDecimal bg = new BigDecimal(m);
					textWidth = getGraphicsContext().getFont()
							.getTextWidth(bg.setScale(3, RoundingMode.DOWN).toString());
				}
				if (maxValueTextWidth < textWidth) {
					maxValueTextWidth = textWidth;
				}
			}
			return maxValueTextWidth + autoLeftOffset;
		}
		return autoLeftOffset;
	}

	/**
	 * 计算自动上边距
	 */
	public float computeAutomaticTopOffset(LineChartShape2D lineChartShape) {
		// The top margin is a fixed 6% of the shape height, for example 30 px for a height of 500.
		float autoTopOffset = getHeight() * 0.06f;
		return autoTopOffset;
	}

	/**
	 * Builds one stroke paint per series, then draws a short sample line and the series name for
	 * each entry, laid out to match the legend position. The colour comes from the series fill, or
	 * else the chart style's fill for that series index; the width comes from the series line
	 * style, or else the chart style.
	 */
	@Override
	public void drawLegend(Canvas canvas) {
		if (legend != null) {
			IChartStyle chartStyle = null;
			IntProperty property = getShape().getChartStyle();
			if (property != null) {
				chartStyle = new ChartStyle(property.getValue());
			}
			ChartSeriesContainer series = getShape().getSeries();
			int totalSeries = series.getMaxSeriesIndex();
			List<IChartSeries> chartSeries = series.getChartSeries();
			String[] serieData = getShape().getSeries().getSerieData();
			Paint[] paint = new Paint[serieData.length];
			float textmaxheight = 0f;
			float textmaxwidth = 0f;
			LinePropertiesGetter getter = null;
			for (int i = 0; i < serieData.length; i++) {
				setFont(getShape().getChartLegend().getEntryTextStyle(i));
				if (textmaxheight < getGraphicsContext().getFont()
						.getTextHeight()) {
					textmaxheight = getGraphicsContext().getFont()
							.getTextHeight();
				}
				if (textmaxwidth < getGraphicsContext().getFont().getTextWidth(
						serieData[i])) {
					textmaxwidth = getGraphicsContext().getFont()
							.getTextWidth(serieData[i]);
				}
				ChartSeries chartSerie = (ChartSeries) chartSeries.get(i);
				int index = chartSerie.getIndex();
				// 为每一个数据系列设置画笔
				FillProperty seriesFill = chartSerie.getSeriesFill();
				paint[i] = new Paint();
				paint[i].setAntiAlias(true);
				paint[i].setStyle(Paint.Style.STROKE);
				// An explicit series fill wins over the chart style; with neither, the paint keeps
				// the default colour of a new Paint. The shader is sized from the plot rectangle,
				// so plotArea must already be computed.
				if (seriesFill != null) {
					FillPropertyShader fillShapder = new FillPropertyShader();
					ColorScheme theme = getColorScheme();
					fillShapder.setFillShapder(paint[i], seriesFill, theme,
							plotArea.width(), plotArea.height(), getSheet()
									.getContext(), getGraphicsContext());
				} else if (chartStyle != null) {
					FillPropertyShader fillShapder = new FillPropertyShader();
					ColorScheme theme = getColorScheme();
					fillShapder.setFillShapder(paint[i],
							chartStyle.get2DFillDataPointFillStyle(index, totalSeries),
							getSheet().getTheme(), theme, plotArea.width(),
							plotArea.height(), getSheet()
									.getContext(), getGraphicsContext());
				}
				getter = chartSerie.getSeriesLineStyle();
				// The width fallback mirrors computeLegendLayout. The chart-style branch uses the
				// fixed 28448 EMU width, an explicit line style uses its own width, and with
				// neither the paint keeps its default stroke width.
				if (getter == null && chartStyle != null) {
					getter = chartStyle.getLineDataPointLineStyle(index,
							totalSeries).getLineProperties(getSheet().getTheme());
					paint[i].setStrokeWidth(getGraphicsContext()
							.getPixelInEMUSExtract(28448));
				} else if (getter != null) {
					paint[i].setStrokeWidth(getGraphicsContext()
							.getPixelInEMUSExtract(getter.getWidth()));
				}
			}
			// Left, Right and TopRight fall through to one vertical layout, and Top falls through
			// to Bottom for one horizontal layout.
			switch (getShape().getChartLegend().getLegendPosition()) {
			case Left:
				// 图例在左边
			case Right:
				// 图例在右边
			case TopRight:
				// 图例在右上角
				float linesum1 = 0;
				for (int i = 0; i < serieData.length; i++) {
					float sx = legend.left + 3;
					// Row i is centred half a row (6.25% of the height) plus i rows of 12.5% below
					// the legend top, pushed down by the stroke widths of the rows so far. This
					// matches the height computeLegendLayout reserved. A height of 400 puts rows
					// at 25, 75 and 125 before the stroke offsets.
					float sy = legend.top + getHeight() * 0.0625f + getHeight()
							* 0.125f * i + linesum1;
					float ex = sx + getWidth() * 0.046f;
					float ey = sy;
					canvas.drawLine(sx, sy, ex, ey, paint[i]);
					linesum1 += paint[i].getStrokeWidth();
					setFont(getShape().getChartLegend().getEntryTextStyle(i));
					// The name starts 3 px past the end of the sample line, which runs from
					// legend.left + 3 for 4.6% of the width.
					float tx = legend.left + 6 + getWidth() * 0.046f;
					// The baseline is pushed below the sample line by the accumulated stroke
					// widths, half the current stroke and five-thirds of the font's descent.
					float ty = legend.top + getHeight() * 0.0625f + getHeight()
							* 0.125f * i + linesum1
							+ paint[i].getStrokeWidth() / 2
							+ getGraphicsContext().getFont()
									.getTextDescentNormal() * 5f / 3;
					canvas.drawText(serieData[i], tx, ty, getGraphicsContext()
							.getFont().getTextPaint());
				}
				break;
			case Top:
				// 在图例上方
			case Bottom:
				// 在图例下方
				float linesum = 0;
				for (int i = 0; i < serieData.length; i++) {
					setFont(getShape().getChartLegend().getEntryTextStyle(i));
					// Entry i starts after i+1 gaps of 3%, i sample lines of 4.6% and the widths
					// of all earlier names. With width 1000, the second entry's line starts 30 * 2
					// + 46 px plus the first name's width past legend.left.
					float sx = legend.left + getWidth() * 0.03f * (i + 1)
							+ getWidth() * 0.046f * i + linesum;
					float sy = (legend.top + legend.bottom) / 2;
					float ex = legend.left + getWidth() * 0.03f * (i + 1)
							+ getWidth() * 0.046f * (i + 1) + linesum;
					float ey = (legend.top + legend.bottom) / 2;
					canvas.drawLine(sx, sy, ex, ey, paint[i]);
					float tx = ex + 6;
					// Lines sit on the legend's vertical centre. The baseline drops five-thirds of
					// the font descent below it, and the text begins 6 px right of the line end.
					float ty = sy + getGraphicsContext().getFont()
							.getTextDescentNormal() * 5f / 3;
					canvas.drawText(serieData[i], tx, ty, getGraphicsContext()
							.getFont().getTextPaint());
					linesum += getGraphicsContext().getFont().getTextWidth(
							serieData[i]);
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Draws tick marks and the axis line from the positions computeValueAxis stored in the
	 * container. The line style is the axis's own or, if that is absent, the chart style's axis
	 * line. Nothing is drawn when neither exists.
	 */
	public void drawValueAxis(LineChartShape2D lineChartShape, Canvas canvas,
			Container container) {
		if (plotArea != null && lineChartShape.getValueAxises() != null
				&& lineChartShape.getValueAxises().size() != 0) {
			LinePropertiesGetter valueAxisLinePro = lineChartShape.getValueAxis().getAxisLineStyle();
			if (valueAxisLinePro == null) {
				// 如果值轴没设置轴线属性的话，就全部用样式来绘制
				IntProperty b = lineChartShape.getChartStyle();
				if (b != null) {
					IChartStyle chartStyle = new ChartStyle(b.getValue());
					valueAxisLinePro = chartStyle.getAxisLineStyle()
							.getLineProperties(getSheet().getTheme());
				}
			}
			if (valueAxisLinePro != null) {
				// Ticks are 8 px (major) and 6 px (minor). When the category axis runs MaxMin, the
				// value axis stands at the right edge, so the sign flips and In ticks still point
				// into the plot.
				float valueAxisMajorTickSize = 8;
				float valueAxisMinorTickSize = 6;
				switch (lineChartShape.getCategoryAxis().getAxisScaling().getOrientation()) {
				case MaxMin:
					// 分类轴倒置
					valueAxisMajorTickSize = -8;
					valueAxisMinorTickSize = -6;
					break;
				default:
					break;
				}
				Paint valueAxisLineStylePaint = new Paint();
				setLinePaint(valueAxisLineStylePaint, valueAxisLinePro);
				// In ticks run from the axis toward the plot, Out ticks from outside up to the
				// axis, and Cross ticks across both sides. Ticks whose y lies outside the plot's
				// top-to-bottom span are skipped.
				switch (container.valueAxisMajorTickType) {
				case In:
					for (int i = 0; i < container.valueAxisMajorTickStartX.length; i++) {
						if ((float) container.valueAxisMajorTickStartY[i] <= plotArea.bottom 
								&& (float) container.valueAxisMajorTickStartY[i] >= plotArea.top) {
							double sx = container.valueAxisMajorTickStartX[i];
							double sy = container.valueAxisMajorTickStartY[i];
							double ex = sx + valueAxisMajorTickSize;
							double ey = sy;
							canvas.drawPath(getLinePath(sx, sy, ex, ey), valueAxisLineStylePaint);
						}
					}
					break;
				case Out:
					for (int i = 0; i < container.valueAxisMajorTickStartX.length; i++) {
						if ((float) container.valueAxisMajorTickStartY[i] <= plotArea.bottom 
								&& (float) container.valueAxisMajorTickStartY[i] >= plotArea.top) {
							double sx = container.valueAxisMajorTickStartX[i] - valueAxisMajorTickSize;
							double sy = container.valueAxisMajorTickStartY[i];
							double ex = container.valueAxisMajorTickStartX[i];
							double ey = container.valueAxisMajorTickStartY[i];
							canvas.drawPath(getLinePath(sx, sy, ex, ey), valueAxisLineStylePaint);
						}
					}
					break;
				case Cross:
					for (int i = 0; i < container.valueAxisMajorTickStartX.length; i++) {
						if ((float) container.valueAxisMajorTickStartY[i] <= plotArea.bottom 
								&& (float) container.valueAxisMajorTickStartY[i] >= plotArea.top) {
							double sx = container.valueAxisMajorTickStartX[i] - valueAxisMajorTickSize;
							double sy = container.valueAxisMajorTickStartY[i];
							double ex = container.valueAxisMajorTickStartX[i] + valueAxisMajorTickSize;
							double ey = container.valueAxisMajorTickStartY[i];
							canvas.drawPath(getLinePath(sx, sy, ex, ey), valueAxisLineStylePaint);
						}
					}
					break;
				}
				// Minor ticks use the same three shapes and the same vertical range check, with
				// the 6 px length.
				switch (container.valueAxisMinorTickType) {
				case In:
					for (int i = 0; i < container.valueAxisMinorTickStartX.length; i++) {
						if ((float) container.valueAxisMinorTickStartY[i] <= plotArea.bottom
								&& (float) container.valueAxisMinorTickStartY[i] >= plotArea.top) {
							double sx = container.valueAxisMinorTickStartX[i];
							double sy = container.valueAxisMinorTickStartY[i];
							double ex = sx + valueAxisMinorTickSize;
							double ey = sy;
							canvas.drawPath(getLinePath(sx, sy, ex, ey), valueAxisLineStylePaint);
						}
					}
					break;
				case Out:
					for (int i = 0; i < container.valueAxisMinorTickStartX.length; i++) {
						if ((float) container.valueAxisMinorTickStartY[i] <= plotArea.bottom 
								&& (float) container.valueAxisMinorTickStartY[i] >= plotArea.top) {
							double sx = container.valueAxisMinorTickStartX[i] - valueAxisMinorTickSize;
							double sy = container.valueAxisMinorTickStartY[i];
							double ex = container.valueAxisMinorTickStartX[i];
							double ey = container.valueAxisMinorTickStartY[i];
							canvas.drawPath(getLinePath(sx, sy, ex, ey), valueAxisLineStylePaint);
						}
					}
					break;
				case Cross:
					for (int i = 0; i < container.valueAxisMinorTickStartX.length; i++) {
						if ((float) container.valueAxisMinorTickStartY[i] <= plotArea.bottom 
								&& (float) container.valueAxisMinorTickStartY[i] >= plotArea.top) {
							double sx = container.valueAxisMinorTickStartX[i] - valueAxisMinorTickSize;
							double sy = container.valueAxisMinorTickStartY[i];
							double ex = container.valueAxisMinorTickStartX[i] + valueAxisMinorTickSize;
							double ey = container.valueAxisMinorTickStartY[i];
							canvas.drawPath(getLinePath(sx, sy, ex, ey), valueAxisLineStylePaint);
						}
					}
					break;
				}
				// The axis line runs the full plot height at the x of the first major tick, so the
				// major tick array must be non-empty. After a crossing shift, that x can lie
				// inside the plot.
				float sx = (float) container.valueAxisMajorTickStartX[0];
				float sy = plotArea.bottom;
				float ex = (float) container.valueAxisMajorTickStartX[0];
				float ey = plotArea.top;
				canvas.drawPath(getLinePath(sx, sy, ex, ey), valueAxisLineStylePaint);
			}
		}
	}

	/**
	 * Counterpart of drawValueAxis for the horizontal axis. The line style falls back to the chart
	 * style's axis line, ticks are vertical, and their sign flips when the value axis runs MaxMin,
	 * where the axis height is measured from the plot top.
	 */
	public void drawCategoryAxis(LineChartShape2D lineChartShape,
			Canvas canvas, Container container) {
		if (plotArea != null && lineChartShape.getCategoryAxises() != null
				&& lineChartShape.getCategoryAxises().size() != 0) {
			// 绘制分类轴
			LinePropertiesGetter categoryAxisLinePro = lineChartShape
					.getCategoryAxis().getAxisLineStyle();
			if (categoryAxisLinePro == null) {
				IntProperty b = lineChartShape.getChartStyle();
				if (b != null) {
					IChartStyle chartStyle = new ChartStyle(b.getValue());
					categoryAxisLinePro = chartStyle.getAxisLineStyle()
							.getLineProperties(getSheet().getTheme());
				}
			}
			if (categoryAxisLinePro != null) {
				float categoryAxisMajorTickSize = 8;
				float categoryAxisMinorTickSize = 6;
				switch (lineChartShape.getValueAxis().getAxisScaling().getOrientation()) {
				case MaxMin:
					// 值轴倒置
					categoryAxisMajorTickSize = -8;
					categoryAxisMinorTickSize = -6;
					break;
				default:
					break;
				}
				Paint categoryAxisLineStylePaint = new Paint();
				setLinePaint(categoryAxisLineStylePaint, categoryAxisLinePro);
				// In ticks run upward (smaller y) into the plot, Out ticks downward, and Cross
				// ticks both ways. No vertical range check is applied here.
				switch (container.categoryAxisMajorTickType) {
				case In:
					for (int i = 0; i < container.categoryAxisMajorTickStartY.length; i++) {
						float sx = (float) container.categoryAxisMajorTickStartX[i];
						float sy = (float) container.categoryAxisMajorTickStartY[i];
						float ex = (float) container.categoryAxisMajorTickStartX[i];
						float ey = (float) (container.categoryAxisMajorTickStartY[i] - categoryAxisMajorTickSize);
						canvas.drawLine(sx, sy, ex, ey, categoryAxisLineStylePaint);
					}
					break;
				case Out:
					for (int i = 0; i < container.categoryAxisMajorTickStartY.length; i++) {
						float sx = (float) container.categoryAxisMajorTickStartX[i];
						float sy = (float) container.categoryAxisMajorTickStartY[i];
						float ex = (float) container.categoryAxisMajorTickStartX[i];
						float ey = (float) (container.categoryAxisMajorTickStartY[i] + categoryAxisMajorTickSize);
						canvas.drawLine(sx, sy, ex, ey, categoryAxisLineStylePaint);
					}
					break;
				case Cross:
					for (int i = 0; i < container.categoryAxisMajorTickStartY.length; i++) {
						float sx = (float) container.categoryAxisMajorTickStartX[i];
						float sy = (float) container.categoryAxisMajorTickStartY[i] - categoryAxisMajorTickSize;
						float ex = (float) container.categoryAxisMajorTickStartX[i];
						float ey = (float) (container.categoryAxisMajorTickStartY[i] + categoryAxisMajorTickSize);
						canvas.drawLine(sx, sy, ex, ey, categoryAxisLineStylePaint);
					}
					break;
				}
				switch (container.categoryAxisMinorTickType) {
				case In:
					for (int i = 0; i < container.categoryAxisMinorTickStartY.length; i++) {
						float sx = (float) container.categoryAxisMinorTickStartX[i];
						float sy = (float) container.categoryAxisMinorTickStartY[i];
						float ex = (float) container.categoryAxisMinorTickStartX[i];
						float ey = (float) (container.categoryAxisMinorTickStartY[i] - categoryAxisMinorTickSize);
						canvas.drawLine(sx, sy, ex, ey, categoryAxisLineStylePaint);
					}
					break;
				case Out:
					for (int i = 0; i < container.categoryAxisMinorTickStartY.length; i++) {
						float sx = (float) container.categoryAxisMinorTickStartX[i];
						float sy = (float) container.categoryAxisMinorTickStartY[i];
						float ex = (float) container.categoryAxisMinorTickStartX[i];
						float ey = (float) (container.categoryAxisMinorTickStartY[i] + categoryAxisMinorTickSize);
						canvas.drawLine(sx, sy, ex, ey, categoryAxisLineStylePaint);
					}
					break;
				case Cross:
					for (int i = 0; i < container.categoryAxisMinorTickStartY.length; i++) {
						float sx = (float) container.categoryAxisMinorTickStartX[i];
						float sy = (float) container.categoryAxisMinorTickStartY[i] - categoryAxisMinorTickSize;
						float ex = (float) container.categoryAxisMinorTickStartX[i];
						float ey = (float) (container.categoryAxisMinorTickStartY[i] + categoryAxisMinorTickSize);
						canvas.drawLine(sx, sy, ex, ey, categoryAxisLineStylePaint);
					}
					break;
				}
				// The axis line spans the plot width at the y of the first major tick;
				// computeCategoryAxis gives every category tick the same y.
				float sx = plotArea.left;
				float sy = (float) container.categoryAxisMajorTickStartY[0];
				float ex = plotArea.right;
				float ey = (float) container.categoryAxisMajorTickStartY[0];
				canvas.drawPath(getLinePath(sx, sy, ex, ey), categoryAxisLineStylePaint);
			}
		}
	}
	
	/**
	 * Draws a horizontal line across the plot at every major value tick. An axis whose major line
	 * properties equal Utils.DEFAULT_CHART_LINE counts as unstyled, so the chart style's major
	 * gridline style is used instead. With no chart style either, nothing is drawn.
	 */
	public void drawValueAxisMajorGridLines(LineChartShape2D lineChartShape,
			Canvas canvas, Container container) {
		// 绘制值轴大网格线
		if (plotArea != null
				&& lineChartShape.getValueAxis() != null
				&& lineChartShape.getValueAxis().isDrawMajorGridLines() == true) {
			LinePropertiesGetter valueAxisMajorGridLinesLinePro = null;
			if (!lineChartShape.getValueAxis().getMajorLineProperties()
					.equals(Utils.DEFAULT_CHART_LINE)) {
				// 如果设置样式就用设置的样式
				valueAxisMajorGridLinesLinePro = lineChartShape
						.getValueAxis().getMajorGridLinesStyle();
			}
			if (valueAxisMajorGridLinesLinePro == null) {
				// 如果没有设置样式就用样式样式来绘制
				IntProperty b = lineChartShape.getChartStyle();
				if (b != null) {
					IChartStyle chartStyle = new ChartStyle(b.getValue());
					valueAxisMajorGridLinesLinePro = chartStyle
							.getMajorGridlinesStyle().getLineProperties(
									getSheet().getTheme());
				}
			}
			if (valueAxisMajorGridLinesLinePro != null) {
				// The paint is rebuilt on every draw and kept in the container, overwriting the
				// one from the previous frame.
				container.valueAxisMajorGridLinesPaint = new Paint();
				setLinePaint(container.valueAxisMajorGridLinesPaint,
						valueAxisMajorGridLinesLinePro);
				for (int i = 0; i < container.valueAxisMajorTickStartY.length; i++) {
					float sx = (float) plotArea.left;
					float sy = (float) container.valueAxisMajorTickStartY[i];
					float ex = (float) plotArea.right;
					float ey = (float) container.valueAxisMajorTickStartY[i];
					canvas.drawPath(getLinePath(sx, sy, ex, ey),
							container.valueAxisMajorGridLinesPaint);
				}
			}
		}
	}

	/**
	 * Uses the same fallback as the major grid lines, but with the axis's minor properties and the
	 * chart style's minor gridline style.
	 */
	public void drawValueAxisMinorGridLines(LineChartShape2D lineChartShape,
			Canvas canvas, Container container) {
		// 绘制值轴小网格线
		if (plotArea != null
				&& lineChartShape.getValueAxis() != null
				&& lineChartShape.getValueAxis().isDrawMinorGridLines() == true) {
			LinePropertiesGetter valueAxisMinorGridLinesLinePro = null;
			if (!lineChartShape.getValueAxis().getMinorLineProperties()
					.equals(Utils.DEFAULT_CHART_LINE)) {
				// 如果设置样式就用设置的样式
				valueAxisMinorGridLinesLinePro = lineChartShape
						.getValueAxis().getMinorGridLinesStyle();
			}
			if (valueAxisMinorGridLinesLinePro == null) {
				// 如果没有设置样式就用样式样式来绘制
				IntProperty b = lineChartShape.getChartStyle();
				if (b != null) {
					IChartStyle chartStyle = new ChartStyle(b.getValue());
					valueAxisMinorGridLinesLinePro = chartStyle
							.getMinorGridlinesStyle().getLineProperties(
									getSheet().getTheme());
				}
			}
			if (valueAxisMinorGridLinesLinePro != null) {
				container.valueAxisMinorGridLinesPaint = new Paint();
				setLinePaint(container.valueAxisMinorGridLinesPaint,
						valueAxisMinorGridLinesLinePro);
				// On a linear axis (no log base), indices 0, 5, 10 and so on are skipped. On a log
				// axis, every minor tick gets a line.
				Double log = ((ChartAxisScaling.ScalingTick) lineChartShape.getValueAxis().getTick(
						lineChartShape.getSeries())).getLog();
				for (int i = 0; i < container.valueAxisMinorTickStartY.length; i++) {
					if (log == null) {
						if (i % 5 != 0) {
							float sx = (float) plotArea.left;
							float sy = (float) container.valueAxisMinorTickStartY[i];
							float ex = (float) plotArea.right;
							float ey = (float) container.valueAxisMinorTickStartY[i];
							canvas.drawPath(getLinePath(sx, sy, ex, ey),
									container.valueAxisMinorGridLinesPaint);
						}
					} else {
						float sx = (float) plotArea.left;
						float sy = (float) container.valueAxisMinorTickStartY[i];
						float ex = (float) plotArea.right;
						float ey = (float) container.valueAxisMinorTickStartY[i];
						canvas.drawPath(getLinePath(sx, sy, ex, ey),
								container.valueAxisMinorGridLinesPaint);
					}
				}
			}
		}
	}

	/**
	 * Draws vertical grid lines at every category boundary, from the plot bottom to the top. Four
	 * categories give five lines, including both plot edges.
	 */
	public void drawCategoryAxisMajorGridLines(LineChartShape2D lineChartShape,
			Canvas canvas, Container container) {
		// 绘制分类轴大网格线
		if (plotArea != null
				&& lineChartShape.getCategoryAxis() != null
				&& lineChartShape.getCategoryAxis().isDrawMajorGridLines() == true) {
			LinePropertiesGetter categoryAxisMajorGridLinesLinePro = null;
			if (!lineChartShape.getCategoryAxis().getMajorLineProperties()
					.equals(Utils.DEFAULT_CHART_LINE)) {
				// 如果设置样式就用设置的样式
				categoryAxisMajorGridLinesLinePro = lineChartShape
						.getCategoryAxis().getMajorGridLinesStyle();
			}
			if (categoryAxisMajorGridLinesLinePro == null) {
				// 如果没有设置样式就用样式样式来绘制
				IntProperty b = lineChartShape.getChartStyle();
				if (b != null) {
					IChartStyle chartStyle = new ChartStyle(b.getValue());
					categoryAxisMajorGridLinesLinePro = chartStyle
							.getMajorGridlinesStyle().getLineProperties(
									getSheet().getTheme());
				}
			}
			if (categoryAxisMajorGridLinesLinePro != null) {
				container.categoryAxisMajorGridLinesPaint = new Paint();
				setLinePaint(container.categoryAxisMajorGridLinesPaint,
						categoryAxisMajorGridLinesLinePro);
				for (int i = 0; i < container.categoryAxisMajorTickStartX.length; i++) {
					float sx = (float) container.categoryAxisMajorTickStartX[i];
					float sy = (float) plotArea.bottom;
					float ex = (float) container.categoryAxisMajorTickStartX[i];
					float ey = (float) plotArea.top;
					canvas.drawPath(getLinePath(sx, sy, ex, ey),
							container.categoryAxisMajorGridLinesPaint);
				}
			}
		}
	}

	/**
	 * Draws minor vertical lines at every half category. With 4 categories on a 400 px plot
	 * starting at x = 50, there are eight lines at 50, 100, and so on up to 400.
	 */
	public void drawCategoryAxisMinorGridLines(LineChartShape2D lineChartShape,
			Canvas canvas, Container container) {
		// 绘制分类轴小网格线
		if (plotArea != null
				&& lineChartShape.getCategoryAxis() != null
				&& lineChartShape.getCategoryAxis().isDrawMinorGridLines() == true) {
			LinePropertiesGetter categoryAxisMinorGridLinesLinePro = null;
			if (!lineChartShape.getCategoryAxis().getMinorLineProperties()
					.equals(Utils.DEFAULT_CHART_LINE)) {
				// 如果设置样式就用设置的样式
				categoryAxisMinorGridLinesLinePro = lineChartShape
						.getCategoryAxis().getMinorGridLinesStyle();
			}
			if (categoryAxisMinorGridLinesLinePro == null) {
				// 如果没有设置样式就用样式样式来绘制
				IntProperty b = lineChartShape.getChartStyle();
				if (b != null) {
					IChartStyle chartStyle = new ChartStyle(b.getValue());
					categoryAxisMinorGridLinesLinePro = chartStyle
							.getMinorGridlinesStyle().getLineProperties(
									getSheet().getTheme());
				}
			}
			if (categoryAxisMinorGridLinesLinePro != null) {
				container.categoryAxisMinorGridLinesPaint = new Paint();
				setLinePaint(container.categoryAxisMinorGridLinesPaint,
						categoryAxisMinorGridLinesLinePro);
				for (int i = 0; i < container.categoryAxisMinorTickStartX.length; i++) {
					float sx = (float) container.categoryAxisMinorTickStartX[i];
					float sy = (float) plotArea.bottom;
					float ex = (float) container.categoryAxisMinorTickStartX[i];
					float ey = (float) plotArea.top;
					canvas.drawPath(getLinePath(sx, sy, ex, ey),
							container.categoryAxisMinorGridLinesPaint);
				}
			}
		}
	}

	/**
	 * Builds one stroke paint per series, with the same fill and width fallbacks as drawLegend,
	 * then joins each series' points in category order into a polyline. Runs only when
	 * computeValueAxis found at least one series.
	 */
	public void drawSeriesLines(LineChartShape2D lineChartShape, Canvas canvas,
			Container container) {
		if (plotArea != null && container.series != 0) {
			Paint[] seriesPath = new Paint[container.series];
			IntProperty b = lineChartShape.getChartStyle();
			IChartStyle chartStyle = null;
			if (b != null) {
				chartStyle = new ChartStyle(b.getValue());
			}
			ChartSeriesContainer series = lineChartShape.getSeries();
			int totalSeries = series.getMaxSeriesIndex();
			List<IChartSeries> chartSeries = series.getChartSeries();
			LinePropertiesGetter getter = null;
			for (int i = 0; i < chartSeries.size(); i++) {
				ChartSeries chartSerie = (ChartSeries) chartSeries.get(i);
				int index = chartSerie.getIndex();
				// 为每一个数据系列设置画笔
				FillProperty seriesFill = chartSerie.getSeriesFill();
				seriesPath[i] = new Paint();
				seriesPath[i].setAntiAlias(true);
				seriesPath[i].setStyle(Paint.Style.STROKE);
				if (seriesFill != null) {
					FillPropertyShader fillShapder = new FillPropertyShader();
					ColorScheme theme = getColorScheme();
					fillShapder.setFillShapder(seriesPath[i], seriesFill,
							theme, plotArea.width(), plotArea.height(),
							getSheet().getContext(),
							getGraphicsContext());
				} else if (chartStyle != null) {
					FillPropertyShader fillShapder = new FillPropertyShader();
					ColorScheme theme = getColorScheme();
					fillShapder.setFillShapder(seriesPath[i],
							chartStyle.get2DFillDataPointFillStyle(index, totalSeries),
							getSheet().getTheme(), theme, plotArea.width(),
							plotArea.height(), getSheet().getContext(),
							getGraphicsContext());
				}
				getter = chartSerie.getSeriesLineStyle();
				if (getter == null && chartStyle != null) {
					getter = chartStyle.getLineDataPointLineStyle(index,
							totalSeries).getLineProperties(getSheet().getTheme());
					seriesPath[i]
							.setStrokeWidth(getGraphicsContext()
									.getPixelInEMUSExtract(28448));
				} else if (getter != null) {
					seriesPath[i].setStrokeWidth(getGraphicsContext()
							.getPixelInEMUSExtract(getter.getWidth()));
				}
			}
			Path[] paths = new Path[container.series];
			for (int i = 0; i < container.series; i++) {
				paths[i] = new Path();
				// The loop runs to container.categories, so each non-null point row must hold at
				// least that many entries. A null row leaves the path empty, and nothing is drawn
				// for that series.
				for (int j = 0; container.pointsX[i] != null && j < container.categories; j++) {
					if (j == 0) {
						paths[i].moveTo((float) container.pointsX[i][j],
								(float) container.pointsY[i][j]);
					} else {
						paths[i].lineTo((float) container.pointsX[i][j],
								(float) container.pointsY[i][j]);
					}
				}
				canvas.drawPath(paths[i], seriesPath[i]);
			}
		}
	}

	/**
	 * Fills the container with value-axis tick positions, allocates the per-series point arrays,
	 * and shifts the ticks horizontally to where the category axis crosses. It needs plotArea, at
	 * least one value axis and category data; without them, the container keeps its earlier
	 * values.
	 */
	public void computeValueAxis(LineChartShape2D lineChartShape, Container container) {
		if (plotArea != null && lineChartShape.getValueAxises() != null
				&& lineChartShape.getValueAxises().size() != 0
				&& lineChartShape.getSeries().getCategoriesData() != null) {
			ChartValueAxis valueAxis = lineChartShape.getValueAxis();
			// Tick mark types replace the Cross defaults only when the axis specifies a position.
			if (valueAxis.getMajorTickMarkPosition() != null) {
				container.valueAxisMajorTickType = valueAxis.getMajorTickMarkPosition();
			}
			if (valueAxis.getMinorTickMarkPosition() != null) {
				container.valueAxisMinorTickType = valueAxis.getMinorTickMarkPosition();
			}
			ChartAxisScaling.ScalingTick tick = (ChartAxisScaling.ScalingTick) valueAxis.getTick(lineChartShape.getSeries());
			double[][] seriesData = lineChartShape.getSeries().getSeriesData();
			// Point rows are allocated here but filled by computeCategoryAxis. A row stays null
			// when its series data is null or empty.
			container.series = seriesData.length;
			container.pointsX = new double[container.series][];
			container.pointsY = new double[container.series][];
			for (int i = 0; i < seriesData.length; i++) {
				for (int j = 0; seriesData[i] != null && j < seriesData[i].length; j++) {
					container.pointsX[i] = new double[seriesData[i].length];
					container.pointsY[i] = new double[seriesData[i].length];
				}
			}
			List<Double> majorList = tick.getMajorList();
			List<Double> minorList = tick.getMinorList();
			// 获取对数度量单位
			Double log = tick.getLog();
			ChartCategoryAxis categoryAxis = lineChartShape.getCategoryAxis();
			int categoryAxisCategoryNum = lineChartShape.getSeries()
					.getCategoriesData().length;
			double categoryAxisCrossesAt = valueAxis
					.axisCrossesAt(lineChartShape.getSeries());
			switch (valueAxis.getAxisScaling().getOrientation()) {
			case MinMax:
				// 方向正常
				if (log == null) {
					// Linear ticks are evenly spaced from bottom to top. With top 20, bottom 220
					// and five major values, the step is 50 and ticks lie at 220, 170, 120, 70 and
					// 20. A one-entry list divides by zero in double arithmetic, so its single
					// position becomes NaN.
					double minorStep = (plotArea.bottom - plotArea.top)
							/ (minorList.size() - 1);
					double step = (plotArea.bottom - plotArea.top)
							/ (majorList.size() - 1);
					container.valueAxisMinorTickStartX = new double[minorList.size()];
					container.valueAxisMinorTickStartY = new double[minorList.size()];
					for (int i = 0; i < minorList.size(); i++) {
						container.valueAxisMinorTickStartX[i] = plotArea.left;
						container.valueAxisMinorTickStartY[i] = plotArea.bottom - i * minorStep;
					}
					container.valueAxisMajorTickStartX = new double[majorList.size()];
					container.valueAxisMajorTickStartY = new double[majorList.size()];
					for (int i = 0; i < majorList.size(); i++) {
						container.valueAxisMajorTickStartX[i] = plotArea.left;
						container.valueAxisMajorTickStartY[i] = plotArea.bottom - i * step;
					}
				} else {
					// On a log scale, major ticks stay evenly spaced, one step per power of the
					// base. Each minor value is placed log-base-log of itself steps from the
					// bottom: with base 10, value 100 sits two steps up and value 50 about 1.7
					// steps up.
					double step = (plotArea.bottom - plotArea.top)
							/ (majorList.size() - 1);
					container.valueAxisMinorTickStartX = new double[minorList.size()];
					container.valueAxisMinorTickStartY = new double[minorList.size()];
					for (int i = 0; i < minorList.size(); i++) {
						container.valueAxisMinorTickStartX[i] = plotArea.left;
						double p = Math.log10(minorList.get(i)) / Math.log10(log);
						container.valueAxisMinorTickStartY[i] = plotArea.bottom - p * step;
					}
					container.valueAxisMajorTickStartX = new double[majorList.size()];
					container.valueAxisMajorTickStartY = new double[majorList.size()];
					for (int i = 0; i < majorList.size(); i++) {
						container.valueAxisMajorTickStartX[i] = plotArea.left;
						container.valueAxisMajorTickStartY[i] = plotArea.bottom - i * step;
					}
				}
				break;
			case MaxMin:
				// 值轴倒置
				if (log == null) {
					// MaxMin mirrors these positions by measuring down from the top, so the
					// smallest value sits at the top edge.
					double minorStep = (plotArea.bottom - plotArea.top)
							/ (minorList.size() - 1);
					double step = (plotArea.bottom - plotArea.top)
							/ (majorList.size() - 1);
					container.valueAxisMinorTickStartX = new double[minorList.size()];
					container.valueAxisMinorTickStartY = new double[minorList.size()];
					for (int i = 0; i < minorList.size(); i++) {
						container.valueAxisMinorTickStartX[i] = plotArea.left;
						container.valueAxisMinorTickStartY[i] = plotArea.top + i * minorStep;
					}
					container.valueAxisMajorTickStartX = new double[majorList.size()];
					container.valueAxisMajorTickStartY = new double[majorList.size()];
					for (int i = 0; i < majorList.size(); i++) {
						container.valueAxisMajorTickStartX[i] = plotArea.left;
						container.valueAxisMajorTickStartY[i] = plotArea.top + i * step;
					}
				} else {
					double step = (plotArea.bottom - plotArea.top)
							/ (majorList.size() - 1);
					container.valueAxisMinorTickStartX = new double[minorList.size()];
					container.valueAxisMinorTickStartY = new double[minorList.size()];
					for (int i = 0; i < minorList.size(); i++) {
						container.valueAxisMinorTickStartX[i] = plotArea.left;
						double p = Math.log10(minorList.get(i)) / Math.log10(log);
						container.valueAxisMinorTickStartY[i] = plotArea.top + p * step;
					}
					container.valueAxisMajorTickStartX = new double[majorList.size()];
					container.valueAxisMajorTickStartY = new double[majorList.size()];
					for (int i = 0; i < majorList.size(); i++) {
						container.valueAxisMajorTickStartX[i] = plotArea.left;
						container.valueAxisMajorTickStartY[i] = plotArea.top + i * step;
					}
				}
				break;
			}
			// Moves the value axis to the category where it crosses. In MinMax, a crossing n
			// shifts it n-1 category widths right, capped at count+1, which lands on the right
			// edge. Four categories over 400 px with crossing 3 shift it 200 px, and a crossing of
			// 0 leaves it at plot left.
			if (categoryAxis != null && categoryAxis.getAxisScaling() != null) {
				switch (categoryAxis.getAxisScaling().getOrientation()) {
				case MinMax:
					//分类轴方向正常
					if (categoryAxisCrossesAt != 0) {
						if (categoryAxisCrossesAt > (double) (categoryAxisCategoryNum + 1)) {
							categoryAxisCrossesAt = categoryAxisCategoryNum + 1;
						}
						float areaWidth = plotArea.width();
						double categoryWidth = areaWidth / categoryAxisCategoryNum;
						for (int i = 0; i < container.valueAxisMajorTickStartX.length; i++) {
							container.valueAxisMajorTickStartX[i] += (categoryAxisCrossesAt - 1)
									* categoryWidth;
						}
						for (int i = 0; i < container.valueAxisMinorTickStartX.length; i++) {
							container.valueAxisMinorTickStartX[i] += (categoryAxisCrossesAt - 1)
									* categoryWidth;
						}
					}
					break;
				case MaxMin:
					// 分类轴方向反向
					float areaWidth = plotArea.width();
					double categoryWidth = areaWidth / categoryAxisCategoryNum;
					for (int i = 0; i < container.valueAxisMajorTickStartX.length; i++) {
						if(categoryAxisCrossesAt == 0) {
							container.valueAxisMajorTickStartX[i] = plotArea.right;
						} else {
							if (categoryAxisCrossesAt > (double) (categoryAxisCategoryNum + 1)) {
								categoryAxisCrossesAt = categoryAxisCategoryNum + 1;
							}
							container.valueAxisMajorTickStartX[i] = plotArea.right
									- (categoryAxisCrossesAt - 1) * categoryWidth;
						}
					}
					for (int i = 0; i < container.valueAxisMinorTickStartX.length; i++) {
						if(categoryAxisCrossesAt == 0) {
							container.valueAxisMinorTickStartX[i] = plotArea.right;
						} else {
							if (categoryAxisCrossesAt > (double) (categoryAxisCategoryNum + 1)) {
								categoryAxisCrossesAt = categoryAxisCategoryNum + 1;
							}
							container.valueAxisMinorTickStartX[i] = plotArea.right
									- (categoryAxisCrossesAt - 1) * categoryWidth;
						}
					}
					break;
				}
			}
		}
	}

	/**
	 * Places the category tick marks, the category-axis height and every series point. X positions
	 * divide the plot width evenly among the categories. Y positions map values through the
	 * value-axis tick range, either linearly or on a log scale. computeValueAxis must have
	 * allocated pointsX and pointsY first.
	 */
	public void computeCategoryAxis(LineChartShape2D lineChartShape,
			Container container) {
		if (plotArea != null && lineChartShape.getCategoryAxises() != null
				&& lineChartShape.getCategoryAxises().size() != 0) {
			ChartCategoryAxis categoryAxis = lineChartShape.getCategoryAxis();
			// 获得分类轴类别
			String[] categories = lineChartShape.getSeries().getCategoriesData();
			// Stored for drawSeriesLines, which walks this many points per series.
			container.categories = categories.length;
			int categoryAxisCategoryNum = categories.length;
			// 获取刻度的跨度
			int categoryAxisTickMarkSkip = categoryAxis.getTickMarkSkip();
			if (categoryAxis.getMajorTickMarkPosition() != null) {
				container.categoryAxisMajorTickType = categoryAxis.getMajorTickMarkPosition();
			}
			if (categoryAxis.getMinorTickMarkPosition() != null) {
				container.categoryAxisMinorTickType = categoryAxis.getMinorTickMarkPosition();
			}
			ChartValueAxis valueAxis = lineChartShape.getValueAxis();
			double[][] seriesData = lineChartShape.getSeries().getSeriesData();
			// 获取分类轴位于哪个刻度
			double categoryAxisCrossesAt = categoryAxis
					.axisCrossesAt(lineChartShape.getSeries());
			ChartAxisScaling.ScalingTick tick = (ChartAxisScaling.ScalingTick) valueAxis.getTick(lineChartShape.getSeries());
			// 获取对数度量单位
			Double log = tick.getLog();
			// 计算分类坐标点（x轴）
			float areaWidth = plotArea.width();
			double categoryWidth = areaWidth / categoryAxisCategoryNum;
			double halfCategoryWidth = categoryWidth / 2;
			// 计算大刻度线点，特殊处理，因为大刻度线点格式固定，大刻度线个数就是分类轴个数+1
			container.categoryAxisMajorTickStartX = new double[categoryAxisCategoryNum + 1];
			container.categoryAxisMajorTickStartY = new double[categoryAxisCategoryNum + 1];
			for (int i = 0; i < categoryAxisCategoryNum + 1; i++) {
				container.categoryAxisMajorTickStartX[i] = plotArea.left
						+ categoryWidth * i;
				container.categoryAxisMajorTickStartY[i] = plotArea.bottom;
			}
			// 计算小刻度线点，特殊处理，因为小刻度线点格式固定，小刻度线个数就是(分类轴个数)*2
			container.categoryAxisMinorTickStartX = new double[categoryAxisCategoryNum * 2];
			container.categoryAxisMinorTickStartY = new double[categoryAxisCategoryNum * 2];
			for (int i = 0; i < categoryAxisCategoryNum * 2; i++) {
				container.categoryAxisMinorTickStartX[i] = plotArea.left
						+ halfCategoryWidth * i;
				container.categoryAxisMinorTickStartY[i] = plotArea.bottom;
			}
			// 计算每个分类间某个系列数据点的y轴
			switch (valueAxis.getAxisScaling().getOrientation()) {
			case MinMax:
				// 值轴正常
				if (log == null) {
					// Linear mapping: y = bottom - (value - min) / (max - min) x height. With min
					// 0, max 100, height 200 and bottom 220, value 25 lands at 170. The category
					// axis uses the same formula with its crossing value, so crossing 0 with min 0
					// puts it on the bottom edge.
					double max = valueAxis.getTick(lineChartShape.getSeries()).getMaxTick();
					double min = valueAxis.getTick(lineChartShape.getSeries()).getMinTick();
					double m = max - min;
					double k = (categoryAxisCrossesAt - min) / m * plotArea.height();
					for (int i = 0; i < container.categoryAxisMajorTickStartY.length; i++) {
						container.categoryAxisMajorTickStartY[i] = plotArea.bottom - k;
					}
					for (int i = 0; i < container.categoryAxisMinorTickStartY.length; i++) {
						container.categoryAxisMinorTickStartY[i] = plotArea.bottom - k;
					}
					for (int i = 0; i < container.pointsY.length; i++) {
						for (int j = 0; container.pointsY[i] != null && j < container.pointsY[i].length; j++) {
							double value = seriesData[i][j];
							double delY = (value - min) / m * plotArea.height();
							container.pointsY[i][j] = plotArea.bottom - delY;
						}
					}
				} else {
					// Log mapping counts major steps as powers of the base: y = bottom -
					// log_base(value) x step. With base 10 and five major values over 200 px (step
					// 50), value 1000 sits 150 px up. A crossing of 0 is treated as 1, which keeps
					// the axis on the bottom edge.
					double majoreStep = plotArea.height()
							/ (tick.getMajorList().size() - 1);
					double k = Math.log10(categoryAxisCrossesAt == 0 ? 1 : categoryAxisCrossesAt)
							/ Math.log10(log);
					for (int i = 0; i < container.categoryAxisMajorTickStartY.length; i++) {
						container.categoryAxisMajorTickStartY[i] = plotArea.bottom - k * majoreStep;
					}
					for (int i = 0; i < container.categoryAxisMinorTickStartY.length; i++) {
						container.categoryAxisMinorTickStartY[i] = plotArea.bottom - k * majoreStep;
					}
					for (int i = 0; i < container.pointsY.length; i++) {
						for (int j = 0; container.pointsY[i] != null && j < container.pointsY[i].length; j++) {
							double value = seriesData[i][j];
							double delY = (Math.log10(value) / Math.log10(log)) * majoreStep;
							container.pointsY[i][j] = plotArea.bottom - delY;
						}
					}
				}
				break;
			case MaxMin:
				// 值轴反向
				if (log == null) {
					// Reversed linear mapping uses the same distances but measures downward from
					// the plot top, so larger values sit lower.
					double max = valueAxis.getTick(lineChartShape.getSeries()).getMaxTick();
					double min = valueAxis.getTick(lineChartShape.getSeries()).getMinTick();
					double m = max - min;
					double k = (categoryAxisCrossesAt - min) / m * plotArea.height();
					for (int i = 0; i < container.categoryAxisMajorTickStartY.length; i++) {
						container.categoryAxisMajorTickStartY[i] = plotArea.top + k;
					}
					for (int i = 0; i < container.categoryAxisMinorTickStartY.length; i++) {
						container.categoryAxisMinorTickStartY[i] = plotArea.top + k;
					}
					for (int i = 0; i < container.pointsY.length; i++) {
						for (int j = 0; container.pointsY[i] != null && j < container.pointsY[i].length; j++) {
							double value = seriesData[i][j];
							double delY = (value - min) / m * plotArea.height();
							container.pointsY[i][j] = plotArea.top + delY;
						}
					}
				} else {
					// Reversed log mapping adds the same log-scaled distance to the plot top
					// instead of subtracting it from the bottom.
					double majoreStep = plotArea.height()
							/ (tick.getMajorList().size() - 1);
					double k = Math.log10(categoryAxisCrossesAt == 0 ? 1 : categoryAxisCrossesAt)
							/ Math.log10(log);
					for (int i = 0; i < container.categoryAxisMajorTickStartY.length; i++) {
						container.categoryAxisMajorTickStartY[i] = plotArea.top + k * majoreStep;
					}
					for (int i = 0; i < container.categoryAxisMinorTickStartY.length; i++) {
						container.categoryAxisMinorTickStartY[i] = plotArea.top + k * majoreStep;
					}
					for (int i = 0; i < container.pointsY.length; i++) {
						for (int j = 0; container.pointsY[i] != null && j < container.pointsY[i].length; j++) {
							double value = seriesData[i][j];
							double delY = (Math.log10(value) / Math.log10(log)) * majoreStep;
							container.pointsY[i][j] = plotArea.top + delY;
						}
					}
				}
				break;
			}
			// Points sit at category centres: left + half width + j widths. With left 50 and 100
			// px categories, that gives 100, 200, 300 and 400. MaxMin runs from the right (right -
			// half - j widths), so the first category lands at 400 and the last at 100.
			switch (categoryAxis.getAxisScaling().getOrientation()) {
			case MinMax:
				// 分类轴方向正常
				for (int i = 0; i < container.pointsX.length; i++) {
					for (int j = 0; container.pointsX[i] != null && j < container.pointsX[i].length; j++) {
						container.pointsX[i][j] = plotArea.left + halfCategoryWidth + categoryWidth * j;
					}
				}
				break;
			case MaxMin:
				// 分类轴方向反向
				for (int i = 0; i < container.pointsX.length; i++) {
					for (int j = 0; container.pointsX[i] != null && j < container.pointsX[i].length; j++) {
						container.pointsX[i][j] = plotArea.right - halfCategoryWidth - categoryWidth * j;
					}
				}
				break;
			}
		}
	}
	
	/**
	 * Writes each major tick value beside its tick, formatted the same way
	 * computeAutomaticLeftOffset measures it. Normally a label ends 10 px left of the axis: a tick
	 * at x = 100 with a 30 px label draws from 60. When the category axis runs MaxMin, direction
	 * -1 moves it right, starting at 140.
	 */
	public void drawValueAxisText(LineChartShape2D lineChartShape,
			Canvas canvas, Container container) {
		//绘制值轴文本标签
		if(plotArea != null && lineChartShape.getValueAxis() != null) {
			setFont(lineChartShape.getValueAxis().getAxisTextStyle());
			ChartValueAxis valueAxis = lineChartShape.getValueAxis();
			int direction;
			switch (lineChartShape.getCategoryAxis().getAxisScaling().getOrientation()) {
			case MaxMin:
				direction = -1;
				break;
			default:
				direction = 1;
				break;
			}
			ChartAxisScaling.ScalingTick tick = (ChartAxisScaling.ScalingTick) valueAxis.getTick(lineChartShape.getSeries());
			List<Double> majorList = tick.getMajorList();
			float deltaX = direction * 10;
			// Index i reads the container's major tick arrays, so they must be at least as long as
			// majorList.
			for (int i = 0; i < majorList.size(); i++) {
				double m = majorList.get(i);
				int mInteger = (int) m;
				if(m == (double)mInteger) {
					float textWidth = getGraphicsContext().getFont().getTextWidth(String.valueOf(mInteger));
					float textHeight = getGraphicsContext().getFont().getTextHeight();
					float x = (float) (container.valueAxisMajorTickStartX[i] - textWidth * direction - deltaX);
					// Adding a quarter of the text height to the tick's y lowers the baseline, so
					// the label sits roughly centred on its tick.
					float y = (float) container.valueAxisMajorTickStartY[i] + textHeight / 4;
					canvas.drawText(String.valueOf(mInteger), x, y, getGraphicsContext().getFont().getTextPaint());
				} else {
					BigDecimal bg = new BigDecimal(m);
					float textWidth = getGraphicsContext().getFont().getTextWidth(bg.setScale(3, RoundingMode.DOWN).toString());
					float textHeight = getGraphicsContext().getFont().getTextHeight();
					float x = (float) (container.valueAxisMajorTickStartX[i] - textWidth * direction - deltaX);
					float y = (float) container.valueAxisMajorTickStartY[i] + textHeight / 4;
					canvas.drawText(bg.setScale(3, RoundingMode.DOWN).toString(), x, y, getGraphicsContext().getFont().getTextPaint());
				}
			}
		}
	}

	/**
	 * Centres each category name in its slot: x is the slot's left boundary tick plus (category
	 * width - text width) / 2. y is one text height below the axis line, or above it when the
	 * value axis runs MaxMin.
	 */
	public void drawCategoryAxisText(LineChartShape2D lineChartShape,
			Canvas canvas, Container container) {
		//绘制分类轴标签文本
		if(plotArea != null && lineChartShape.getValueAxis() != null
				&& lineChartShape.getCategoryAxis() != null) {
			setFont(lineChartShape.getCategoryAxis().getAxisTextStyle());
			String[] categories = lineChartShape.getSeries().getCategoriesData();
			float areaWidth = plotArea.right - plotArea.left;
			double categoryWidth = areaWidth / categories.length;
			int direction = 1;
			switch (lineChartShape.getValueAxis().getAxisScaling().getOrientation()) {
			case MaxMin:
				direction = -1;
				break;
			default:
				direction = 1;
			}
			switch (lineChartShape.getCategoryAxis().getAxisScaling().getOrientation()) {
			case MinMax:
				for (int i = 0; i < categories.length; i++) {
					// Null category names are skipped in both normal and reversed order.
					if(categories[i] != null) {
						float textWidth = getGraphicsContext().getFont().getTextWidth(categories[i]);
						float textHeight = getGraphicsContext().getFont().getTextHeight();
						float x = (float) (container.categoryAxisMajorTickStartX[i]
							+ (categoryWidth - textWidth) / 2);
						float y = (float) container.categoryAxisMajorTickStartY[i]
							+ textHeight * direction;
						canvas.drawText(categories[i], x, y, getGraphicsContext().getFont().getTextPaint());
					}
				}
				break;
			case MaxMin:
				// Reversed categories take their slot from the mirrored tick index length - i - 1,
				// so with 4 categories the first name is drawn in the rightmost slot, matching the
				// reversed point positions.
				for (int i = 0; i < categories.length; i++) {
					if (categories[i] == null) continue;
					float textWidth = getGraphicsContext().getFont().getTextWidth(categories[i]);
					float textHeight = getGraphicsContext().getFont().getTextHeight();
					float x = (float) (container.categoryAxisMajorTickStartX[categories.length - i - 1]
						+ (categoryWidth - textWidth) / 2);
					float y = (float) container.categoryAxisMajorTickStartY[i]
						+ textHeight * direction;
					canvas.drawText(categories[i], x, y, getGraphicsContext().getFont().getTextPaint());
				}
				break;
			}
		}
	}
	
	/**
	 * Returns the text height of the given style's font, or 0 for a null style. setFont changes
	 * the shared font, so callers measuring other text afterwards must set their own font again.
	 */
	private float getAxisMaxHeight(SpanProperties sp) {
		if (sp != null) {
			setFont(sp);
			return getGraphicsContext().getFont().getTextHeight();
		}
		return 0;
	}

	/**
	 * 封装
	 */
	public class Container {
		/**
		 * Per-group geometry. computeValueAxis and computeCategoryAxis write the tick positions
		 * and point arrays, and the draw methods read them. Each X array shares its index with the
		 * matching Y array.
		 */
		private double[] valueAxisMajorTickStartX;
		private double[] valueAxisMajorTickStartY;
		private double[] valueAxisMinorTickStartX;
		private double[] valueAxisMinorTickStartY;
		/**
		 * Grid line paints stay null until a grid line draw call finds a style, and are recreated
		 * on each such call.
		 */
		private Paint valueAxisMajorGridLinesPaint;
		private Paint valueAxisMinorGridLinesPaint;
		/**
		 * pointsX[i][j] and pointsY[i][j] are the pixel position of series i at category j. A row
		 * is null for a series whose data is null or empty.
		 */
		private double[][] pointsX;
		private double[][] pointsY;
		/**
		 * series counts the rows of the series data and categories counts the category names.
		 * drawSeriesLines uses both as loop bounds.
		 */
		private int series;
		private int categories;
		private double[] categoryAxisMajorTickStartX;
		private double[] categoryAxisMajorTickStartY;
		private double[] categoryAxisMinorTickStartX;
		private double[] categoryAxisMinorTickStartY;
		private Paint categoryAxisMajorGridLinesPaint;
		private Paint categoryAxisMinorGridLinesPaint;
		/**
		 * Tick mark styles start as Cross and are replaced only when the axis gives a non-null
		 * tick mark position.
		 */
		private IChartAxisScaling.ScalingTickMark valueAxisMajorTickType = IChartAxisScaling.ScalingTickMark.Cross;
		private IChartAxisScaling.ScalingTickMark valueAxisMinorTickType = IChartAxisScaling.ScalingTickMark.Cross;
		private IChartAxisScaling.ScalingTickMark categoryAxisMajorTickType = IChartAxisScaling.ScalingTickMark.Cross;
		private IChartAxisScaling.ScalingTickMark categoryAxisMinorTickType = IChartAxisScaling.ScalingTickMark.Cross;
	}

}
