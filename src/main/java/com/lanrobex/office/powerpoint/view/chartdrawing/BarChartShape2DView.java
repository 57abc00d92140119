/*
 * Lays out and draws a two-dimensional bar or column chart on an Android Canvas. Construction and
 * onStatusChanged run one fixed chain: title, legend and plot-area rectangles, then, for each of
 * the major and minor axis shapes present, computeValueAxis followed by computeCategoryAxis. These
 * two fill a per-axis Container with tick coordinates and bar rectangles, and computeCategoryAxis
 * finishes with computeBarWidth. As a result, each bar gets its value-direction extent from the
 * value axis scale and its category-direction extent from gap width and overlap. onDraw then reads
 * the Containers to draw grid lines, axis lines, labels and finally the bars. The Containers are
 * mutable state shared between the compute and draw methods, so drawing reflects whatever the last
 * compute pass stored.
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
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartLegend;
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
import com.lanrobex.office.powerpoint.properties.ext.BarDirection;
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
 * 2D 条形图/柱形图视图：计算标题、图例、绘图区和坐标轴的布局，
 * 并绘制主、次坐标轴上的系列。
 */
public class BarChartShape2DView extends ChartShapeView {

	/**
	 * Layout order matters here. The plot area reads the legend rectangle for Left, Right, Top and
	 * TopRight legends, and both axis passes read plotArea. So the legend must be laid out before
	 * the plot area, and both before the axis passes.
	 */
	public BarChartShape2DView(GraphicsContext graphicsContext, Sheet sheet,
			ChartShape chartShape, IGroupScaleProvider parentScaleProvider) {
		super(graphicsContext, sheet, chartShape, parentScaleProvider);
		computeTitleLayout();
		computeLegendLayout();
		computePlotAreaLayout();
		// getShape must be a BarChartShape2D; any other shape type makes this cast throw
		// ClassCastException.
		BarChartShape2D bar = (BarChartShape2D) getShape();
		
		// 准备major轴
		if (bar.getMajorAxisShape() != null) {
			// The containers are created only here. onStatusChanged refills the existing ones, so
			// it relies on the same axis shapes being present as at construction.
			majorContainer = new Container();
			// 值轴布局
			computeValueAxis(bar.getMajorAxisShape(), majorContainer);
			// 类别轴布局
			computeCategoryAxis(bar.getMajorAxisShape(), majorContainer);
		}
		
		// 准备minor轴
		if (bar.getMinorAxisShape() != null) {
			// The minor container is computed exactly like the major one but from the minor axis
			// shape, so its ticks and bars are independent of the major axis scale.
			minorContainer = new Container();
			// 值轴布局
			computeValueAxis(bar.getMinorAxisShape(), minorContainer);
			// 类别轴布局
			computeCategoryAxis(bar.getMinorAxisShape(), minorContainer);
		}
	}

	/**
	 * Runs the superclass update first, then replays the constructor's layout chain in the same
	 * order. It writes into the containers created at construction instead of allocating new ones.
	 */
	@Override
	public void onStatusChanged() {
		super.onStatusChanged();
		computeTitleLayout();
		computeLegendLayout();
		computePlotAreaLayout();
		BarChartShape2D bar = (BarChartShape2D) getShape();
		// 准备major轴
		if (bar.getMajorAxisShape() != null) {
			// 值轴布局
			computeValueAxis(bar.getMajorAxisShape(), majorContainer);
			// 类别轴布局
			computeCategoryAxis(bar.getMajorAxisShape(), majorContainer);
		}
		
		// 准备minor轴
		if (bar.getMinorAxisShape() != null) {
			// 值轴布局
			computeValueAxis(bar.getMinorAxisShape(), minorContainer);
			// 类别轴布局
			computeCategoryAxis(bar.getMinorAxisShape(), minorContainer);
		}
	}

	/**
	 * Geometry for the major axis shape, filled by computeValueAxis and computeCategoryAxis and
	 * read by every draw call made from onDraw for that shape.
	 */
	private Container majorContainer;
	/**
	 * Geometry for the minor axis shape. It stays null when the shape had no minor axis at
	 * construction.
	 */
	private Container minorContainer;
	
	/**
	 * 没有手动布局时，按默认布局属性和图例位置计算绘图区域。
	 */
	@Override
	public void computePlotAreaLayout() {
		// A manual plot-area layout from the model takes priority and is delegated to the
		// superclass. Everything below computes an automatic layout.
		if (getShape().getPlotAreaLayout() != null) {
			super.computePlotAreaLayout();
		} else {
			float width = getWidth();
			float height = getHeight();
			
			// 准备默认的设置
			EnumProperty target = (EnumProperty) ManualLayoutProperties.DEFAULT_BARCHARTSHAPE_2D
					.getProperty(3001);
			
			EnumProperty layoutX = (EnumProperty) ManualLayoutProperties.DEFAULT_BARCHARTSHAPE_2D
					.getProperty(3002);
			
			EnumProperty layoutY = (EnumProperty) ManualLayoutProperties.DEFAULT_BARCHARTSHAPE_2D
					.getProperty(3003);
			
			// xMode and yMode decide how the default fractions x and y become the right and bottom
			// edges. Edge measures the fraction of the full size from the shape's origin; Factor
			// adds the fraction of the full size to the computed left or top offset.
			EnumProperty xMode = (EnumProperty) ManualLayoutProperties.DEFAULT_BARCHARTSHAPE_2D
					.getProperty(3004);
			EnumProperty yMode = (EnumProperty) ManualLayoutProperties.DEFAULT_BARCHARTSHAPE_2D
					.getProperty(3005);

			// x and y are fractions of the shape's width and height, read from the same default
			// property set as the modes.
			DoubleProperty x = (DoubleProperty) ManualLayoutProperties.DEFAULT_BARCHARTSHAPE_2D
					.getProperty(3008);
			DoubleProperty y = (DoubleProperty) ManualLayoutProperties.DEFAULT_BARCHARTSHAPE_2D
					.getProperty(3009);
			BarChartShape2D bar = (BarChartShape2D) getShape();
			
			ChartLegend test = getShape().getChartLegend();
			
			// Without a legend, the left edge leaves room for the widest value-axis label and the
			// top edge is 6% of the height. For example, with width 400, left offset 50 and x =
			// 0.8, Edge gives right = 320 while Factor gives right = 370.
			if (test == null) {
				float left = computeAutomaticLeftOffset(bar.getMajorAxisShape());
				float top = computeAutomaticTopOffset(bar.getMajorAxisShape());
				float right = 0;
				// Only Edge and Factor are handled, so any other mode leaves right at 0.
				switch ((LayoutModeEnum) xMode.getValue()) {
				case Edge:
					right = (float) (x.getValue() * width);
					break;
				case Factor:
					right = (float) (left + x.getValue() * width);
					break;
				}
				float bottom = 0;
				// Same rule on the vertical axis. For example, with height 300, top 18 and y =
				// 0.7, Edge gives bottom = 210 while Factor gives bottom = 228.
				switch ((LayoutModeEnum) yMode.getValue()) {
				case Edge:
					bottom = (float) (y.getValue() * height);
					break;
				case Factor:
					bottom = (float) (top + y.getValue() * height);
					break;
				}
				// plotArea is the rectangle that every axis and bar computation divides up, so it
				// must be set before computeValueAxis and computeCategoryAxis run.
				plotArea = new RectF(left, top, right, bottom);
			}else{
				float left = 0;
				float top = 0;
				float right = 0;
				float bottom = 0;
				
				// 存在legend时，由legend的位置来决定绘图区域
				switch (getShape().getChartLegend().getLegendPosition()) {
				// With the legend at the bottom, the plot spans from the label offset to the full
				// width, starts 5% down and is 70% of the height tall. For example, height 300
				// gives top 15 and bottom 225, leaving the lower band for the legend.
				case Bottom:
					left = computeAutomaticLeftOffset(bar.getMajorAxisShape());
					top = height*0.050F;
					bottom = top+height*0.7F;
					right = width;
					break;
				case Left:
					// With the legend on the left, the plot starts past legend.right, plus a gap
					// of 1.5% of the width, plus the label offset. Right and bottom then follow
					// the default modes as in the no-legend case.
					left = legend.right + getWidth() * 0.015F + computeAutomaticLeftOffset(bar.getMajorAxisShape());
					
					switch ((LayoutModeEnum)xMode.getValue()) {
					case Edge:
						right = (float) (x.getValue()*width);
						break;
					case Factor:
						right = (float) (left+x.getValue()*width);
						break;
					default:
						right = 0;
						break;
					}
					
					top = computeAutomaticTopOffset(bar.getMajorAxisShape());
					
					switch ((LayoutModeEnum)yMode.getValue()) {
					case Edge:
						bottom = (float) (y.getValue()*height);
						break;
					case Factor:
						bottom = (float) (top+y.getValue()*height);
						break;
					default:
						bottom = 0;
						break;
					}	
					break;
				// With the legend on the right, the plot ends 2.3% of the width before
				// legend.left. For example, width 400 and legend.left 340 give right = 330.8. Only
				// the bottom uses the default y mode.
				case Right:
					left = computeAutomaticLeftOffset(bar.getMajorAxisShape());
					right = legend.left - getWidth() * 0.023F;
					top = computeAutomaticTopOffset(bar.getMajorAxisShape());
					
					switch ((LayoutModeEnum)yMode.getValue()) {
					case Edge:
						bottom = (float) (y.getValue()*height);
						break;
					case Factor:
						bottom = (float) (top+y.getValue()*height);
						break;
					default:
						bottom = 0;
						break;
					}	
					break;
				// With the legend at the top, the plot starts 5% of the height below legend.bottom
				// and is 70% of the height tall, reaching the full width.
				case Top:
					left = computeAutomaticLeftOffset(bar.getMajorAxisShape());
					top = 0.05F*height + legend.bottom;
					bottom = top + 0.7F*height;
					right = width;
					break;
				// A top-right legend narrows the plot on the right the way Right does, and pushes
				// it down the way Top does, with a shorter height of 52.2%.
				case TopRight:
					left = computeAutomaticLeftOffset(bar.getMajorAxisShape());
					top = 0.050F*height + legend.bottom;
					bottom = top + 0.522F*height;
					right = legend.left - getWidth() * 0.023F;
					break;
				}
				// A legend position with no case above leaves all four edges at 0.
				plotArea = new RectF(left, top, right, bottom);
			}
		}
	}
	
	/**
	 * @return 主值轴刻度文字的最大宽度，再加15
	 */
	public float computeAutomaticLeftOffset(BarChartShape2D barShape) {
		// Starting from the smallest positive float means an empty tick list yields a result just
		// above 15.
		float offset = Float.MIN_VALUE;

		ChartAxisScaling.ScalingTick tick = (ChartAxisScaling.ScalingTick) barShape.getValueAxis().getTick(barShape.getSeries());
		//设置字体,获得宽度
		setFont(barShape.getValueAxis().getAxisTextStyle());
		// The major tick list is the same list drawValueAxisText labels, so this width matches the
		// labels that are actually drawn.
		List<Double> list = tick.getMajorList();
		for (int i = 0; i < list.size(); i++) {
			double value = list.get(i);
			int intValue = (int) value;
			float len = 0;
			// A value equal to its int cast is measured without decimals. For example, 20.0 is
			// measured as "20", while 2.5 is measured as "2.500". Values outside the int range
			// fail this equality and take the decimal branch.
			if (value == intValue) {
				len = getGraphicsContext().getFont().getTextWidth(String.valueOf(intValue));
			}else{
				// The BigDecimal is built from the exact double and truncated toward zero to three
				// places before its text width is measured.
				BigDecimal bg = new BigDecimal(value);
				len = getGraphicsContext().getFont().getTextWidth(bg.setScale(3, RoundingMode.DOWN).toString());
			}
			if (offset < len) {
				offset = len;
			}
		}
		// The widest label plus 15 becomes the left edge of the plot, so longer tick labels push
		// the plot area to the right.
		return offset+15;
	}
	
	/**
	 * @return 绘图区的上边距，取高度的6%
	 */
	public float computeAutomaticTopOffset(BarChartShape2D barShape) {
		return 0.06F*getHeight();
	}

	/**
	 * 绘制值轴的轴线及主次刻度线
	 */
	public void drawValueAxis(BarChartShape2D barShape, Canvas canvas, Container container) {
		// Nothing is drawn until a plot area exists, because tick clipping below compares against
		// its edges.
		if (plotArea == null) {
			return;
		}
		if (barShape.getValueAxises().size() == 0) {
			return;
		}
		
		ChartValueAxis valueAxis = barShape.getValueAxis();
		LinePropertiesGetter line = valueAxis.getAxisLineStyle();
		// Without an explicit axis line style, the axis falls back to the chart style's axis line
		// resolved against the sheet theme. With neither, no axis line or ticks are drawn.
		if (line == null) {
			IntProperty chartStyle = barShape.getChartStyle();
			if (chartStyle != null) {
				ChartStyle test = new ChartStyle(chartStyle.getValue());
				line = test.getAxisLineStyle().getLineProperties(
						getSheet().getTheme());
			}
		}
		if (line != null) {

			Paint linePaint = new Paint();
			setLinePaint(linePaint, line);
			float offsetMajor = 0;
			float offsetMinor = 0;
			// Major ticks are 8 units long and minor ticks 6. A reversed (MaxMin) category axis
			// negates both, so In and Out ticks swap sides; with no category axis the positive
			// lengths are used.
			if (barShape.getCategoryAxis() != null) {
				switch (barShape.getCategoryAxis().getAxisScaling()
						.getOrientation()) {
				case MaxMin:
					offsetMajor = -8;
					offsetMinor = -6;
					break;
				case MinMax:
				default:
					offsetMajor = 8;
					offsetMinor = 6;
					break;
				}
			} else {
				offsetMajor = 8;
				offsetMinor = 6;
			}

			// In a Bar chart the value axis is horizontal. Each tick is a vertical segment at its
			// X, drawn only when that X lies within the plot's left and right edges.
			switch (barShape.getBarDirection()) {
			case Bar:// y轴
				switch (container.valueAxisMajorTickType) {
				// Cross spans offsetMajor on both sides of the axis. In (below) goes toward
				// smaller Y for a positive offset, and Out goes toward larger Y.
				case Cross:
					// computeValueAxis allocates the X and Y tick arrays with the same length, so
					// looping on the Y length and indexing X stays in range.
					for (int i = 0; i < container.valueAxisMajorTickStartY.length; i++) {
						if ((float) container.valueAxisMajorTickStartX[i] <= plotArea.right
								&& (float) container.valueAxisMajorTickStartX[i] >= plotArea.left) {
							canvas.drawPath(
									getLinePath(
											container.valueAxisMajorTickStartX[i],
											container.valueAxisMajorTickStartY[i]
													- offsetMajor,
											container.valueAxisMajorTickStartX[i],
											container.valueAxisMajorTickStartY[i]
													+ offsetMajor), linePaint);
						}
					}
					break;
				// In ends at startY - offsetMajor, which is above the axis when the offset is
				// positive, toward the bars.
				case In:
					for (int i = 0; i < container.valueAxisMajorTickStartY.length; i++) {
						if ((float) container.valueAxisMajorTickStartX[i] <= plotArea.right
								&& (float) container.valueAxisMajorTickStartX[i] >= plotArea.left) {
							canvas.drawPath(
									getLinePath(
											container.valueAxisMajorTickStartX[i],
											container.valueAxisMajorTickStartY[i],
											container.valueAxisMajorTickStartX[i],
											container.valueAxisMajorTickStartY[i]
													- offsetMajor), linePaint);
						}
					}
					break;
				// Out ends at startY + offsetMajor, which is below the axis when the offset is
				// positive.
				case Out:
					for (int i = 0; i < container.valueAxisMajorTickStartY.length; i++) {
						if ((float) container.valueAxisMajorTickStartX[i] <= plotArea.right
								&& (float) container.valueAxisMajorTickStartX[i] >= plotArea.left) {
							canvas.drawPath(
									getLinePath(
											container.valueAxisMajorTickStartX[i],
											container.valueAxisMajorTickStartY[i],
											container.valueAxisMajorTickStartX[i],
											container.valueAxisMajorTickStartY[i]
													+ offsetMajor), linePaint);
						}
					}
					break;
				case None:
					break;
				default:
					break;
				}
				// Minor ticks follow the same three shapes with the shorter offsetMinor, using the
				// minor tick arrays and the minor tick type.
				switch (container.valueAxisMinorTickType) {
				case Cross:
					for (int i = 0; i < container.valueAxisMinorTickStartY.length; i++) {
						if ((float) container.valueAxisMinorTickStartX[i] <= plotArea.right
								&& (float) container.valueAxisMinorTickStartX[i] >= plotArea.left) {
							canvas.drawPath(
									getLinePath(
											container.valueAxisMinorTickStartX[i],
											container.valueAxisMinorTickStartY[i]
													- offsetMinor,
											container.valueAxisMinorTickStartX[i],
											container.valueAxisMinorTickStartY[i]
													+ offsetMinor), linePaint);
						}
					}
					break;
				case In:
					for (int i = 0; i < container.valueAxisMinorTickStartY.length; i++) {
						if ((float) container.valueAxisMinorTickStartX[i] <= plotArea.right
								&& (float) container.valueAxisMinorTickStartX[i] >= plotArea.left) {
							canvas.drawPath(
									getLinePath(
											container.valueAxisMinorTickStartX[i],
											container.valueAxisMinorTickStartY[i],
											container.valueAxisMinorTickStartX[i],
											container.valueAxisMinorTickStartY[i]
													- offsetMinor), linePaint);
						}
					}
					break;
				case Out:
					for (int i = 0; i < container.valueAxisMinorTickStartY.length; i++) {
						if ((float) container.valueAxisMinorTickStartX[i] <= plotArea.right
								&& (float) container.valueAxisMinorTickStartX[i] >= plotArea.left) {
							canvas.drawPath(
									getLinePath(
											container.valueAxisMinorTickStartX[i],
											container.valueAxisMinorTickStartY[i],
											container.valueAxisMinorTickStartX[i],
											container.valueAxisMinorTickStartY[i]
													+ offsetMinor), linePaint);
						}
					}
					break;
				case None:
					break;
				default:
					break;
				}
				// With no major ticks there is no Y for the axis line, so it is skipped. Otherwise
				// the line crosses the plot at the first major tick's Y, which the category
				// crossing may have moved up from the bottom.
				if (container.valueAxisMajorTickStartY.length == 0)
					break;
				canvas.drawPath(
						getLinePath(plotArea.left,
								(float) container.valueAxisMajorTickStartY[0],
								plotArea.right,
								(float) container.valueAxisMajorTickStartY[0]),
						linePaint);
				break;
			// In a Column chart the value axis is vertical. Each tick is a horizontal segment at
			// its Y, drawn only when that Y lies between the plot's top and bottom.
			case Column:// x轴
				// Here In extends to the right (+offset) and Out to the left (-offset). A reversed
				// category axis swaps them through the sign of the offset.
				switch (container.valueAxisMajorTickType) {
				case Cross:
					for (int i = 0; i < container.valueAxisMajorTickStartX.length; i++) {
						if ((float) container.valueAxisMajorTickStartY[i] <= plotArea.bottom
								&& (float) container.valueAxisMajorTickStartY[i] >= plotArea.top) {
							canvas.drawPath(
									getLinePath(
											container.valueAxisMajorTickStartX[i]
													- offsetMajor,
											container.valueAxisMajorTickStartY[i],
											container.valueAxisMajorTickStartX[i]
													+ offsetMajor,
											container.valueAxisMajorTickStartY[i]),
									linePaint);
						}
					}
					break;
				case In:
					for (int i = 0; i < container.valueAxisMajorTickStartX.length; i++) {
						if ((float) container.valueAxisMajorTickStartY[i] <= plotArea.bottom
								&& (float) container.valueAxisMajorTickStartY[i] >= plotArea.top) {
							canvas.drawPath(
									getLinePath(
											container.valueAxisMajorTickStartX[i],
											container.valueAxisMajorTickStartY[i],
											container.valueAxisMajorTickStartX[i]
													+ offsetMajor,
											container.valueAxisMajorTickStartY[i]),
									linePaint);
						}
					}
					break;
				// Out ends at startX - offsetMajor, to the left of the axis for a positive offset.
				case Out:
					for (int i = 0; i < container.valueAxisMajorTickStartX.length; i++) {
						if ((float) container.valueAxisMajorTickStartY[i] <= plotArea.bottom
								&& (float) container.valueAxisMajorTickStartY[i] >= plotArea.top) {
							canvas.drawPath(
									getLinePath(
											container.valueAxisMajorTickStartX[i]
													- offsetMajor,
											container.valueAxisMajorTickStartY[i],
											container.valueAxisMajorTickStartX[i],
											container.valueAxisMajorTickStartY[i]),
									linePaint);
						}
					}
					break;
				case None:
					break;
				default:
					break;
				}
				switch (container.valueAxisMinorTickType) {
				case Cross:
					for (int i = 0; i < container.valueAxisMinorTickStartX.length; i++) {
						if ((float) container.valueAxisMinorTickStartY[i] <= plotArea.bottom
								&& (float) container.valueAxisMinorTickStartY[i] >= plotArea.top) {
							canvas.drawPath(
									getLinePath(
											container.valueAxisMinorTickStartX[i]
													- offsetMinor,
											container.valueAxisMinorTickStartY[i],
											container.valueAxisMinorTickStartX[i]
													+ offsetMinor,
											container.valueAxisMinorTickStartY[i]),
									linePaint);
						}
					}
					break;
				case In:
					for (int i = 0; i < container.valueAxisMinorTickStartX.length; i++) {
						if ((float) container.valueAxisMinorTickStartY[i] <= plotArea.bottom
								&& (float) container.valueAxisMinorTickStartY[i] >= plotArea.top) {
							canvas.drawPath(
									getLinePath(
											container.valueAxisMinorTickStartX[i],
											container.valueAxisMinorTickStartY[i],
											container.valueAxisMinorTickStartX[i]
													+ offsetMinor,
											container.valueAxisMinorTickStartY[i]),
									linePaint);
						}
					}
					break;
				case Out:
					for (int i = 0; i < container.valueAxisMinorTickStartX.length; i++) {
						if ((float) container.valueAxisMinorTickStartY[i] <= plotArea.bottom
								&& (float) container.valueAxisMinorTickStartY[i] >= plotArea.top) {
							canvas.drawPath(
									getLinePath(
											container.valueAxisMinorTickStartX[i]
													- offsetMinor,
											container.valueAxisMinorTickStartY[i],
											container.valueAxisMinorTickStartX[i],
											container.valueAxisMinorTickStartY[i]),
									linePaint);
						}
					}
					break;
				case None:
					break;
				default:
					break;
				}
				// The vertical value axis line sits at the first major tick's X, which the
				// category crossing may have shifted, and spans the full plot height.
				if (container.valueAxisMajorTickStartX.length == 0)
					break;
				canvas.drawPath(
						getLinePath(
								(float) container.valueAxisMajorTickStartX[0],
								plotArea.bottom,
								(float) container.valueAxisMajorTickStartX[0],
								plotArea.top), linePaint);
				break;
			}
		}
	}

	/**
	 * Draws the category axis line and its ticks from the container. Unlike drawValueAxis, these
	 * ticks are not clipped to the plot area.
	 */
	public void drawCategoryAxis(BarChartShape2D barShape, Canvas canvas, Container container) {
		if (plotArea == null) {
			return;
		}
		// Both a category axis and a non-empty category axis list are required, since the tick
		// arrays exist only when computeCategoryAxis got past the same checks.
		if (barShape.getCategoryAxis() == null
				|| barShape.getCategoryAxises().size() == 0) {
			return;
		}
		ChartCategoryAxis categoryAxis = barShape.getCategoryAxis();
		// Same fallback as the value axis: the explicit line style, else the chart style's axis
		// line against the theme, else nothing.
		LinePropertiesGetter line = categoryAxis.getAxisLineStyle();
		if (line == null) {
			IntProperty chartStyle = barShape.getChartStyle();
			if (chartStyle != null) {
				ChartStyle test = new ChartStyle(chartStyle.getValue());
				line = test.getAxisLineStyle().getLineProperties(
						getSheet().getTheme());
			}
		}
		if (line != null) {
			Paint linePaint = new Paint();
			setLinePaint(linePaint, line);
			float offsetMajor = 0;
			float offsetMinor = 0;
			// The category axis sits where the value axis crossing puts it, so a reversed value
			// axis negates the tick lengths and flips In and Out.
			switch (barShape.getValueAxis().getAxisScaling().getOrientation()) {
			case MaxMin:
				offsetMajor = -8;
				offsetMinor = -6;
				break;
			case MinMax:
			default:
				offsetMajor = 8;
				offsetMinor = 6;
				break;
			}

			// Bar direction decides the orientation: for Bar the category axis is vertical, for
			// Column it is horizontal.
			switch (barShape.getBarDirection()) {
			// Vertical category axis: ticks are horizontal segments at each band boundary. Cross
			// spans both sides, In goes right and Out goes left for positive offsets.
			case Bar:// y轴
				// Major ticks sit at the categories+1 band boundaries computed in
				// computeCategoryAxis.
				switch (container.categoryAxisMajorTickType) {
				case Cross:
					for (int i = 0; i < container.categoryAxisMajorTickStartY.length; i++) {
						canvas.drawLine(
								(float) container.categoryAxisMajorTickStartX[i]
										- offsetMajor,
								(float) container.categoryAxisMajorTickStartY[i],
								(float) container.categoryAxisMajorTickStartX[i]
										+ offsetMajor,
								(float) container.categoryAxisMajorTickStartY[i],
								linePaint);
					}
					break;
				// In extends toward the plot interior, which is to the right for the unreversed
				// value axis.
				case In:
					for (int i = 0; i < container.categoryAxisMajorTickStartX.length; i++) {
						canvas.drawLine(
								(float) container.categoryAxisMajorTickStartX[i],
								(float) container.categoryAxisMajorTickStartY[i],
								(float) container.categoryAxisMajorTickStartX[i]
										+ offsetMajor,
								(float) container.categoryAxisMajorTickStartY[i],
								linePaint);
					}
					break;
				// Out extends away from the plot, which is to the left for the unreversed value
				// axis.
				case Out:
					for (int i = 0; i < container.categoryAxisMajorTickStartX.length; i++) {
						canvas.drawLine(
								(float) container.categoryAxisMajorTickStartX[i],
								(float) container.categoryAxisMajorTickStartY[i],
								(float) container.categoryAxisMajorTickStartX[i]
										- offsetMajor,
								(float) container.categoryAxisMajorTickStartY[i],
								linePaint);
					}
					break;
				case None:
					break;
				default:
					break;
				}
				// Minor ticks mark every half band with the shorter offsetMinor.
				switch (container.categoryAxisMinorTickType) {
				case Cross:
					for (int i = 0; i < container.categoryAxisMinorTickStartY.length; i++) {
						canvas.drawLine(
								(float) container.categoryAxisMinorTickStartX[i]
										- offsetMinor,
								(float) container.categoryAxisMinorTickStartY[i],
								(float) container.categoryAxisMinorTickStartX[i]
										+ offsetMinor,
								(float) container.categoryAxisMinorTickStartY[i],
								linePaint);
					}
					break;
				case In:
					for (int i = 0; i < container.categoryAxisMinorTickStartX.length; i++) {
						canvas.drawLine(
								(float) container.categoryAxisMinorTickStartX[i],
								(float) container.categoryAxisMinorTickStartY[i],
								(float) container.categoryAxisMinorTickStartX[i]
										+ offsetMinor,
								(float) container.categoryAxisMinorTickStartY[i],
								linePaint);
					}
					break;
				case Out:
					for (int i = 0; i < container.categoryAxisMinorTickStartX.length; i++) {
						canvas.drawLine(
								(float) container.categoryAxisMinorTickStartX[i],
								(float) container.categoryAxisMinorTickStartY[i],
								(float) container.categoryAxisMinorTickStartX[i]
										- offsetMinor,
								(float) container.categoryAxisMinorTickStartY[i],
								linePaint);
					}
					break;
				case None:
					break;
				default:
					break;
				}
				// The axis line runs the full plot height at the crossing X. That X is stored in
				// every major tick, and the array has categories+1 entries, so index 0 exists once
				// computeCategoryAxis has run.
				canvas.drawPath(getLinePath((float)container.categoryAxisMajorTickStartX[0], (float)plotArea.top,(float)container.categoryAxisMajorTickStartX[0], plotArea.bottom), linePaint);
				break;
			// Horizontal category axis: ticks are vertical segments at each band boundary. In goes
			// up (-offset) and Out goes down (+offset) for positive offsets.
			case Column:// x轴
				// Cross draws from startY - offsetMajor to startY + offsetMajor, centred on the
				// axis line.
				switch (container.categoryAxisMajorTickType) {
				case Cross:
					for (int i = 0; i < container.categoryAxisMajorTickStartY.length; i++) {
						canvas.drawLine(
								(float) container.categoryAxisMajorTickStartX[i],
								(float) container.categoryAxisMajorTickStartY[i]
										- offsetMajor,
								(float) container.categoryAxisMajorTickStartX[i],
								(float) (container.categoryAxisMajorTickStartY[i]
										+ offsetMajor),
								linePaint);
					}
					break;
				// In rises toward the bars when the value axis is not reversed.
				case In:
					for (int i = 0; i < container.categoryAxisMajorTickStartY.length; i++) {
						canvas.drawLine(
								(float) container.categoryAxisMajorTickStartX[i],
								(float) container.categoryAxisMajorTickStartY[i],
								(float) container.categoryAxisMajorTickStartX[i],
								(float) (container.categoryAxisMajorTickStartY[i]
										- offsetMajor), linePaint);
					}
					break;
				// Out drops below the axis line, toward the category labels, when the value axis
				// is not reversed.
				case Out:
					for (int i = 0; i < container.categoryAxisMajorTickStartY.length; i++) {
						canvas.drawLine(
								(float) container.categoryAxisMajorTickStartX[i],
								(float) container.categoryAxisMajorTickStartY[i],
								(float) container.categoryAxisMajorTickStartX[i],
								(float) (container.categoryAxisMajorTickStartY[i]
										+ offsetMajor), linePaint);
					}
					break;
				case None:
					break;
				default:
					break;
				}
				switch (container.categoryAxisMinorTickType) {
				case Cross:
					for (int i = 0; i < container.categoryAxisMinorTickStartY.length; i++) {
						canvas.drawLine(
								(float) container.categoryAxisMinorTickStartX[i],
								(float) container.categoryAxisMinorTickStartY[i]
										- offsetMinor,
								(float) container.categoryAxisMinorTickStartX[i],
								(float) (container.categoryAxisMinorTickStartY[i]
										+ offsetMinor), linePaint);
					}
					break;
				case In:
					for (int i = 0; i < container.categoryAxisMinorTickStartY.length; i++) {
						canvas.drawLine(
								(float) container.categoryAxisMinorTickStartX[i],
								(float) container.categoryAxisMinorTickStartY[i],
								(float) container.categoryAxisMinorTickStartX[i],
								(float) (container.categoryAxisMinorTickStartY[i]
										- offsetMinor), linePaint);
					}
					break;
				case Out:
					for (int i = 0; i < container.categoryAxisMinorTickStartY.length; i++) {
						canvas.drawLine(
								(float) container.categoryAxisMinorTickStartX[i],
								(float) container.categoryAxisMinorTickStartY[i],
								(float) container.categoryAxisMinorTickStartX[i],
								(float) (container.categoryAxisMinorTickStartY[i]
										+ offsetMinor), linePaint);
					}
					break;
				case None:
					break;
				default:
					break;
				}
				// The horizontal axis line spans the plot width at the crossing Y, which
				// computeCategoryAxis wrote into every major tick.
				canvas.drawPath(getLinePath(plotArea.left, (float)container.categoryAxisMajorTickStartY[0],plotArea.right, (float)container.categoryAxisMajorTickStartY[0]), linePaint);
				break;
			}
		}
	}

	/**
	 * Draws one line across the whole plot at each major value tick. The paint is rebuilt on each
	 * call and kept in the container.
	 */
	public void drawValueAxisMajorGridLines(BarChartShape2D barShape,
			Canvas canvas, Container container) {
		if (plotArea == null) {
			return;
		}
		// The axis flag decides whether major grid lines appear at all, before any style lookup.
		if (!barShape.getValueAxis().isDrawMajorGridLines()) {
			return;
		}
		LinePropertiesGetter line = null;
		// The axis's own grid style is used only when its major line properties differ from
		// Utils.DEFAULT_CHART_LINE. Otherwise, or if that style is null, the chart style's major
		// gridline style resolved against the theme is used.
		if (!barShape.getValueAxis().getMajorLineProperties()
				.equals(Utils.DEFAULT_CHART_LINE)) {
			line = barShape.getValueAxis().getMajorGridLinesStyle();
		}

		// If neither an explicit style nor a chart style is available, line stays null and no grid
		// lines are drawn.
		if (line == null) {
			IntProperty chartStyle = barShape.getChartStyle();
			if (chartStyle != null) {
				ChartStyle test = new ChartStyle(chartStyle.getValue());
				line = test.getMajorGridlinesStyle().getLineProperties(
						getSheet().getTheme());
			}
		}
		if (line != null) {
			container.valueAxisMajorGridLinesPaint = new Paint();
			setLinePaint(container.valueAxisMajorGridLinesPaint, line);
			BarDirection barDirection = barShape.getBarDirection();
			switch (barDirection) {
			// Bar: values run horizontally, so each grid line is vertical, from plot top to plot
			// bottom at the tick X.
			case Bar:
				for (int i = 0; i < container.valueAxisMajorTickStartX.length; i++) {
					canvas.drawPath(getLinePath((float) container.valueAxisMajorTickStartX[i], plotArea.top, (float)container.valueAxisMajorTickStartX[i], plotArea.bottom), container.valueAxisMajorGridLinesPaint);
				}
				break;
			// Column: values run vertically, so each grid line is horizontal, from plot left to
			// plot right at the tick Y.
			case Column:
				for (int i = 0; i < container.valueAxisMajorTickStartY.length; i++) {
					canvas.drawPath(getLinePath(plotArea.left, (float)container.valueAxisMajorTickStartY[i], plotArea.right, (float)container.valueAxisMajorTickStartY[i]), container.valueAxisMajorGridLinesPaint);
				}
				break;
			}
			
		}
	}

	/**
	 * 非对数轴时，每隔5条跳过一条次网格线（与主网格线位置重合）
	 */
	public void drawValueAxisMinorGridLines(BarChartShape2D barShape,
			Canvas canvas, Container container) {
		if (plotArea == null) {
			return;
		}
		if (!barShape.getValueAxis().isDrawMinorGridLines()) {
			return;
		}
		LinePropertiesGetter line = null;
		if (!barShape.getValueAxis().getMinorLineProperties()
				.equals(Utils.DEFAULT_CHART_LINE)) {
			line = barShape.getValueAxis().getMinorGridLinesStyle();
		}

		if (line == null) {
			IntProperty chartStyle = barShape.getChartStyle();
			if (chartStyle != null) {
				ChartStyle test = new ChartStyle(chartStyle.getValue());
				line = test.getMinorGridlinesStyle().getLineProperties(
						getSheet().getTheme());
			}
		}
		if (line != null) {
			// The tick data is fetched again only to learn whether the axis is logarithmic.
			ChartAxisScaling.ScalingTick tick = (ChartAxisScaling.ScalingTick) barShape.getValueAxis().getTick(barShape.getSeries());
			// A null log marks a linear axis.
			Double log = tick.getLog();
			container.valueAxisMinorGridLinesPaint = new Paint();
			setLinePaint(container.valueAxisMinorGridLinesPaint, line);
			BarDirection barDirection = barShape.getBarDirection();
			switch (barDirection) {
			case Bar:
				for (int i = 0; i < container.valueAxisMinorTickStartX.length; i++) {
					if (log == null) {
						// On a linear axis, indices divisible by 5 are skipped, including index 0.
						// For example, minor ticks 0 to 10 get lines everywhere except 0, 5 and
						// 10.
						if (i % 5 != 0) {
							canvas.drawPath(getLinePath((float) container.valueAxisMinorTickStartX[i], plotArea.top, (float)container.valueAxisMinorTickStartX[i], plotArea.bottom), container.valueAxisMinorGridLinesPaint);
						}
					}else{
						// On a log axis, every minor tick gets a line because minor positions are
						// not a regular five-step subdivision.
						canvas.drawPath(getLinePath((float) container.valueAxisMinorTickStartX[i], plotArea.top, (float)container.valueAxisMinorTickStartX[i], plotArea.bottom), container.valueAxisMinorGridLinesPaint);
					}
				}
				break;
			case Column:
				for (int i = 0; i < container.valueAxisMinorTickStartY.length; i++) {
					if (log == null) {
						if (i % 5 != 0) {
							canvas.drawPath(getLinePath(plotArea.left, (float)container.valueAxisMinorTickStartY[i], plotArea.right, (float)container.valueAxisMinorTickStartY[i]), container.valueAxisMinorGridLinesPaint);
						}
					}else{
						canvas.drawPath(getLinePath(plotArea.left, (float)container.valueAxisMinorTickStartY[i], plotArea.right, (float)container.valueAxisMinorTickStartY[i]), container.valueAxisMinorGridLinesPaint);
					}
				}
				break;
			}
		}
	}

	/**
	 * Draws one grid line per category boundary, using the categories+1 major tick positions.
	 */
	public void drawCategoryAxisMajorGridLines(BarChartShape2D barShape, Canvas canvas, Container container) {
		if (plotArea == null) {
			return;
		}
		// A missing category axis or a cleared flag means no category grid lines.
		if (barShape.getCategoryAxis() == null
				|| !barShape.getCategoryAxis().isDrawMajorGridLines()) {
			return;
		}

		// Style selection matches the value axis: an explicit style unless it equals
		// Utils.DEFAULT_CHART_LINE, else the chart style's major gridlines.
		LinePropertiesGetter line = null;
		if (!barShape.getCategoryAxis().getMajorLineProperties()
				.equals(Utils.DEFAULT_CHART_LINE)) {
			line = barShape.getCategoryAxis().getMajorGridLinesStyle();
		}

		if (line == null) {
			IntProperty chartStyle = barShape.getChartStyle();
			if (chartStyle != null) {
				ChartStyle test = new ChartStyle(chartStyle.getValue());
				line = test.getMajorGridlinesStyle().getLineProperties(
						getSheet().getTheme());
			}
		}
		if (line != null) {
			container.categoryAxisMajorGridLinesPaint = new Paint();
			setLinePaint(container.categoryAxisMajorGridLinesPaint, line);
			BarDirection barDirection = barShape.getBarDirection();
			switch (barDirection) {
			// Bar: categories stack vertically, so boundary lines are horizontal across the plot.
			case Bar:
				for (int i = 0; i < container.categoryAxisMajorTickStartY.length; i++) {
					canvas.drawPath(
							getLinePath(plotArea.left, (float)container.categoryAxisMajorTickStartY[i], plotArea.right, (float)container.categoryAxisMajorTickStartY[i]), 
							container.categoryAxisMajorGridLinesPaint);
				}
				break;
			// Column: categories run horizontally, so boundary lines are vertical from bottom to
			// top.
			case Column:
				for (int i = 0; i < container.categoryAxisMajorTickStartX.length; i++) {
					canvas.drawPath(
							getLinePath((float)container.categoryAxisMajorTickStartX[i], plotArea.bottom,(float)container.categoryAxisMajorTickStartX[i],  plotArea.top), 
							container.categoryAxisMajorGridLinesPaint);
				}
				break;
			}
		}
	}

	/**
	 * Draws lines at half-band steps. There are 2*categories of them starting at the first
	 * boundary, so the last boundary gets no minor line.
	 */
	public void drawCategoryAxisMinorGridLines(BarChartShape2D barShape, Canvas canvas, Container container) {
		if (plotArea == null) {
			return;
		}
		if (barShape.getCategoryAxis() == null
				|| !barShape.getCategoryAxis().isDrawMinorGridLines()) {
			return;
		}

		LinePropertiesGetter line = null;
		if (!barShape.getCategoryAxis().getMinorLineProperties()
				.equals(Utils.DEFAULT_CHART_LINE)) {
			line = barShape.getCategoryAxis().getMinorGridLinesStyle();
		}

		if (line == null) {
			IntProperty chartStyle = barShape.getChartStyle();
			if (chartStyle != null) {
				ChartStyle test = new ChartStyle(chartStyle.getValue());
				line = test.getMinorGridlinesStyle().getLineProperties(
						getSheet().getTheme());
			}
		}
		if (line != null) {
			container.categoryAxisMinorGridLinesPaint = new Paint();
			setLinePaint(container.categoryAxisMinorGridLinesPaint, line);
			BarDirection barDirection = barShape.getBarDirection();
			switch (barDirection) {
			// Bar: horizontal lines at each half-band Y.
			case Bar:
				for (int i = 0; i < container.categoryAxisMinorTickStartY.length; i++) {
					canvas.drawPath(
							getLinePath(plotArea.left, (float)container.categoryAxisMinorTickStartY[i], plotArea.right, (float)container.categoryAxisMinorTickStartY[i]), 
							container.categoryAxisMinorGridLinesPaint);
				}
				break;
			// Column: vertical lines at each half-band X.
			case Column:
				for (int i = 0; i < container.categoryAxisMinorTickStartX.length; i++) {
					canvas.drawPath(
							getLinePath((float)container.categoryAxisMinorTickStartX[i], plotArea.bottom,(float)container.categoryAxisMinorTickStartX[i],  plotArea.top),
							container.categoryAxisMinorGridLinesPaint);
				}
				break;
			}
		}
	}

	/**
	 * 按系列的填充和线型（缺省时取图表样式）绘制每个bar
	 */
	public void drawBars(BarChartShape2D barShape, Canvas canvas, Container container) {
		// One fill paint and one line paint per series position. A null entry means that part of
		// the bar is not drawn, so a series without a fill and without a chart style is only
		// outlined.
		Paint barLinePaint[] = new Paint[container.series];
		Paint barFillPaint[] = new Paint[container.series];
		if (plotArea == null) {
			return;
		}

		// The chart style number, when present, supplies default fills and lines for series that
		// do not set their own.
		IntProperty chartStyle = barShape.getChartStyle();
		IChartStyle outterStyle = null;
		if (chartStyle != null) {
			outterStyle = new ChartStyle(chartStyle.getValue());
		}

		ChartSeriesContainer seriesContainer = barShape.getSeries();
		// The style's fill and line for a series are chosen from the series' own index and the
		// highest index, not from its position in the list.
		int maxIndex = seriesContainer.getMaxSeriesIndex();
		List<IChartSeries> series = seriesContainer.getChartSeries();

		for (int i = 0; i < series.size(); i++) {
			ChartSeries chart = (ChartSeries) series.get(i);
			int index = chart.getIndex();
			// 填充处理
			FillProperty fillProperty = chart.getSeriesFill();
			// A series' own fill takes priority over the chart style.
			if (fillProperty != null) {
				barFillPaint[i] = new Paint();
				FillPropertyShader shader = new FillPropertyShader();
				ColorScheme colorScheme = getColorScheme();
				// The shader is given the plot area's width and height rather than a single bar's
				// size.
				shader.setFillShapder(barFillPaint[i], fillProperty,
						colorScheme, (float) plotArea.width(),
						(float) plotArea.height(), getSheet().getContext(),
						getGraphicsContext());
			} else {
				// Without a series fill, the chart style's data-point fill for this index is
				// resolved against the theme. With no chart style either, the fill paint stays
				// null.
				if (outterStyle != null) {
					barFillPaint[i] = new Paint();
					FillPropertyShader shader = new FillPropertyShader();
					ColorScheme colorScheme = getColorScheme();
					shader.setFillShapder(barFillPaint[i],
							outterStyle.get2DFillDataPointFillStyle(index,
									maxIndex), getSheet().getTheme(),
							colorScheme,
							(float) plotArea.width(),
							(float) plotArea.height(),
							getSheet().getContext(), getGraphicsContext());
				}
			}

			// 线处理
			LinePropertiesGetter line = chart.getSeriesLineStyle();
			// The series line style wins; otherwise the chart style's data-point line for this
			// index is used.
			if (line == null && outterStyle != null) {
				line = outterStyle.get2DFillDataPointLineStyle(index, maxIndex)
						.getLineProperties(getSheet().getTheme());
			}
			if (line != null) {
				barLinePaint[i] = new Paint();
				setLinePaint(barLinePaint[i], line);
			}
		}

		switch (barShape.getBarDirection()) {
		// Bar rectangles: barsTop and barsBottom hold X values (the axis base and the value end),
		// and barsLeft and barsRight hold Y values (category direction). They are passed to
		// getBarPath as x1, y1, x2, y2.
		case Bar:
			for (int i = 0; i < container.series; i++) {
				// The length guards stop at the shorter of the series count and the allocated
				// rows, and at the shorter of the category count and each row.
				if (i >= container.barsLeft.length) {
					break;
				}

				// A null row means the series has no bar geometry and is passed over.
				if (container.barsLeft[i] == null) {
					continue;
				}
				for (int j = 0; j < container.categories; j++) {
					if (j >= container.barsLeft[i].length) {
						break;
					}
					// Fill is drawn before the outline so that the outline stays visible on top.
					if (barFillPaint[i] != null) {
						canvas.drawPath(getBarPath(
								(float) container.barsTop[i][j],
								(float) container.barsLeft[i][j],
								(float) container.barsBottom[i][j],
								(float) container.barsRight[i][j]),
								barFillPaint[i]);
					}
					if (barLinePaint[i] != null) {
						canvas.drawPath(getBarPath((float)container.barsTop[i][j], (float)container.barsLeft[i][j],
								(float)container.barsBottom[i][j], (float)container.barsRight[i][j]), barLinePaint[i]);
					}
				}
			}
			break;
		// Column rectangles: barsLeft and barsRight are X values, barsTop is the Y of the axis
		// base and barsBottom is the Y of the value end.
		case Column:
			for (int i = 0; i < container.series; i++) {
				if (i >= container.barsLeft.length) {
					break;
				}

				if (container.barsLeft[i] == null) {
					continue;
				}

				for (int j = 0; j < container.categories; j++) {
					if (j >= container.barsLeft[i].length) {
						break;
					}

					// Before drawing, the top is clamped to the plot top and the bottom to the
					// plot bottom, and the clamped values are written back into the container. For
					// example, with plot top 20, a stored top of 12 becomes 20.
					if (container.barsTop[i][j] < plotArea.top) {
						container.barsTop[i][j] = plotArea.top;
					}
					if (container.barsBottom[i][j] > plotArea.bottom) {
						container.barsBottom[i][j] = plotArea.bottom;
					}
					// Fill first, then the outline, on the same rectangle.
					if (barFillPaint[i] != null) {
						canvas.drawPath(getBarPath((float)container.barsLeft[i][j], (float)container.barsTop[i][j],
								(float)container.barsRight[i][j], (float)container.barsBottom[i][j]), barFillPaint[i]);
					}
					
					if (barLinePaint[i] != null) {
						canvas.drawPath(getBarPath((float)container.barsLeft[i][j], (float)container.barsTop[i][j], 
								(float)container.barsRight[i][j], (float)container.barsBottom[i][j]), barLinePaint[i]);
					}
				}
			}
			break;
		}
	}

	/**
	 * 在值轴的主刻度处绘制刻度值，小数保留三位（向下截断）
	 */
	public void drawValueAxisText(BarChartShape2D barShape, Canvas canvas, Container container) {
		// Labels need both a plot area and a value axis; the font is then taken from the value
		// axis text style.
		if (plotArea == null || barShape.getValueAxis() == null) {
			return;
		}

		setFont(barShape.getValueAxis().getAxisTextStyle());

		ChartValueAxis valueAxis = barShape.getValueAxis();
		// 负号
		int number = 1;
		if (barShape.getCategoryAxis() != null) {
			switch (barShape.getCategoryAxis().getAxisScaling()
					.getOrientation()) {
			case MaxMin:
				number = -1;
				break;
			case MinMax:
			default:
				number = 1;
				break;
			}
		}

		ChartAxisScaling.ScalingTick tick = (ChartAxisScaling.ScalingTick) valueAxis.getTick(barShape.getSeries());
		List<Double> mainList = tick.getMajorList();

		// lineOffset moves labels 10 units away from the axis line, on the side chosen by number.
		float lineOffset = number * 10;
		float h = 0;
		float w = 0;
		switch (barShape.getBarDirection()) {
		// Bar: each label is centred horizontally on its tick X (x - w/2). Its baseline drops a
		// quarter of the text height plus lineOffset below the axis; with text height 16 and
		// number 1, that is 14 units below the tick.
		case Bar:// y轴
			for (int i = 0; i < mainList.size(); i++) {
				
				// Label i uses tick position i. This relies on the container's major arrays having
				// been built from the same major list in computeValueAxis.
				double value = mainList.get(i);
				int intValue = (int) value;

				if (value == intValue) {// 整数
					w = getGraphicsContext().getFont().getTextWidth(String.valueOf(intValue));
					h = getGraphicsContext().getFont().getTextHeight();
					String text = String.valueOf(intValue);
					// Integral values print without decimals, e.g. 20.0 prints "20".
					canvas.drawText(text, (float)(container.valueAxisMajorTickStartX[i] - w / 2.0F), (float)container.valueAxisMajorTickStartY[i] + h * number / 4.0F + lineOffset, getGraphicsContext().getFont().getTextPaint());
				} else {//小数
					// Decimals go through String.valueOf before BigDecimal, then are truncated
					// toward zero to three places. For example, 0.12345 prints "0.123" and -1.5
					// prints "-1.500".
					BigDecimal bg = new BigDecimal(String.valueOf(value));
					w = getGraphicsContext().getFont().getTextWidth(bg.setScale(3, RoundingMode.DOWN).toString());
					h = getGraphicsContext().getFont().getTextHeight();
					String text = String.valueOf(bg.setScale(3, RoundingMode.DOWN).toString());
					canvas.drawText(text, (float)(container.valueAxisMajorTickStartX[i] - w / 2.0F), (float)container.valueAxisMajorTickStartY[i] + h * number / 4.0F + lineOffset, getGraphicsContext().getFont().getTextPaint());
				}
			}
			break;
		// Column: each label ends lineOffset to the left of the tick (x - w - 10) and its baseline
		// sits a quarter text height below the tick Y, which roughly centres it. For example, a
		// 30-wide label at tick X 80 starts at 40. With number -1, the label moves to x + 10,
		// right of the axis.
		case Column:// x轴
			for (int i = 0; i < mainList.size(); i++) {
				double value = mainList.get(i);
				int intValue = (int) value;

				if (value == intValue) {// 整数
					w = getGraphicsContext().getFont().getTextWidth(String.valueOf(intValue));
					h = getGraphicsContext().getFont().getTextHeight();
					String text = String.valueOf(intValue);
					// For a reversed category axis, w * number and lineOffset both become
					// negative, so the label starts 10 units right of the axis instead of ending
					// left of it.
					canvas.drawText(text, (float)(container.valueAxisMajorTickStartX[i] - w * number - lineOffset), (float)container.valueAxisMajorTickStartY[i] + h / 4.0F, getGraphicsContext().getFont().getTextPaint());
				} else {//小数
					BigDecimal bg = new BigDecimal(String.valueOf(value));
					w = getGraphicsContext().getFont().getTextWidth(bg.setScale(3, RoundingMode.DOWN).toString());
					h = getGraphicsContext().getFont().getTextHeight();
					String text = String.valueOf(bg.setScale(3, RoundingMode.DOWN).toString());
					canvas.drawText(text, (float)(container.valueAxisMajorTickStartX[i] - w * number - lineOffset), (float)container.valueAxisMajorTickStartY[i] + h / 4.0F, getGraphicsContext().getFont().getTextPaint());
				}
			}
			break;
		}

	}

	/**
	 * 在每个类别区间内居中绘制类别名称，类别轴反向时按相反顺序放置
	 */
	public void drawCategotyAxisText(BarChartShape2D barShape, Canvas canvas, Container container) {
		if (plotArea == null || barShape.getCategoryAxis() == null) {
			return;
		}

		setFont(barShape.getCategoryAxis().getAxisTextStyle());

		// One label per category name; the band count below is the length of this array.
		String[] texts = barShape.getSeries().getCategoriesData();
		int number = 1;// 负号
		switch (barShape.getValueAxis().getAxisScaling().getOrientation()) {
		case MaxMin:
			number = -1;
			break;
		case MinMax:
		default:
			number = 1;
			break;
		}
		// The label side follows the value axis orientation because the category axis lies at the
		// value axis crossing.
		double lineOffset = number * 10;
		float w = 0;
		switch (barShape.getBarDirection()) {
		case Bar:// y轴
			// yGraduated is the height of one category band, e.g. plot height 200 with 4
			// categories gives 50.
			double yGraduated = (plotArea.bottom - plotArea.top)
					/ texts.length;
			switch (barShape.getCategoryAxis().getAxisScaling().getOrientation()) {
			case MaxMin:
				for (int i = 0; i < texts.length; i++) {
					w = getGraphicsContext().getFont().getTextWidth(texts[i]);
					// offset lifts the baseline off the lower band boundary by half the spare
					// space. For example, a band of 50 and text height 16 give 17.
					double offset = (yGraduated - getGraphicsContext().getFont().getTextHeight()) / 2.0;
					// Reversed: label i uses boundary texts.length - i - 1, so the first category
					// lands in the top band. X comes from any major tick because
					// computeCategoryAxis gives them all the crossing X.
					canvas.drawText(texts[i], (float)(container.categoryAxisMajorTickStartX[i] - w * number - lineOffset), (float)(container.categoryAxisMajorTickStartY[texts.length - i - 1] - offset), getGraphicsContext().getFont().getTextPaint());
				}
				break;
			case MinMax:
				for (int i = 0; i < texts.length; i++) {
					w = getGraphicsContext().getFont().getTextWidth(texts[i]);
					double offset = (yGraduated - getGraphicsContext().getFont().getTextHeight()) / 2.0;
					// Normal order: label i sits in band i counted up from the plot bottom, left
					// of the axis by its width plus lineOffset.
					canvas.drawText(texts[i], (float)(container.categoryAxisMajorTickStartX[i] - w * number - lineOffset), (float)(container.categoryAxisMajorTickStartY[i] - offset), 
							getGraphicsContext().getFont().getTextPaint());
				}
				break;
			}
			break;
		case Column:// x轴
			// xGrduated is the width of one category band, e.g. plot width 300 with 3 categories
			// gives 100.
			double xGrduated = (plotArea.right - plotArea.left)
					/ texts.length;
			switch (barShape.getCategoryAxis().getAxisScaling().getOrientation()) {
			case MaxMin:
				for (int i = 0; i < texts.length; i++) {
					w = getGraphicsContext().getFont().getTextWidth(texts[i]);
					float h = getGraphicsContext().getFont().getTextHeight();
					// offset centres the label within its band: a 40-wide label in a 100 band
					// starts 30 past the band's left boundary.
					double offset = (xGrduated - w) / 2.0;
					// Reversed: label i uses band texts.length - i - 1, so the first category sits
					// in the rightmost band. The baseline lies one text height below the axis, or
					// above it when number is -1.
					canvas.drawText(texts[i], (float)(container.categoryAxisMajorTickStartX[texts.length - i - 1] + offset), (float)container.categoryAxisMajorTickStartY[i] + h * number, getGraphicsContext().getFont().getTextPaint());
				}
				break;
			case MinMax:
				for (int i = 0; i < texts.length; i++) {
					w = getGraphicsContext().getFont().getTextWidth(texts[i]);
					float h = getGraphicsContext().getFont().getTextHeight();
					double offset = (xGrduated - w) / 2.0;
					String text = texts[i];
					// A null category name is drawn as an empty string.
					if(text == null){
						text = "";
					}
					canvas.drawText(text, (float)(container.categoryAxisMajorTickStartX[i] + offset), (float)container.categoryAxisMajorTickStartY[i] + h * number, getGraphicsContext().getFont().getTextPaint());
				}

				break;
			}
			break;
		}
	}

	/**
	 * 没有手动布局时，按图例位置和各项文字的大小计算图例区域
	 */
	@Override
	public void computeLegendLayout() {
		if (getShape().getChartLegend() != null) {
			if (getShape().getChartLegend().getLayout() == null) {
				// One legend entry per series name.
				String[] serieDatas = getShape().getSeries().getSerieData();
				
				float desWidth = 0;
				float height = 0;
				float strWidth = 0;
				// Each entry is measured with its own text style. desWidth sums all widths for the
				// one-row Top and Bottom legends, strWidth keeps the widest for the one-column
				// Left and Right legends, and height keeps the tallest.
				for (int i = 0; i < serieDatas.length; i++) {
					setFont(getShape().getChartLegend().getEntryTextStyle(i));
					desWidth = desWidth + getGraphicsContext().getFont().getTextWidth(serieDatas[i]);
					if (height < getGraphicsContext().getFont().getTextHeight()) {
						height = getGraphicsContext().getFont().getTextHeight();
					}
					if (strWidth < getGraphicsContext().getFont().getTextWidth(serieDatas[i])) {
						strWidth = getGraphicsContext().getFont().getTextWidth(serieDatas[i]);
					}
				}

				// The halved text height is used as a per-entry size, horizontally in the width
				// sums and vertically in the row heights below.
				height = height*0.5F;
				
				switch (getShape().getChartLegend().getLegendPosition()) {
				case TopRight:
					// Top-right: 2% margin from the right edge; the width is two 2% gaps, the
					// halved height and the widest name. For example, width 400, height 300,
					// widest name 60, halved height 8 and 3 entries give left 308, right 392, top
					// 10.5 and bottom 106.5.
					float right = getWidth() - 0.02F * getWidth();
					float left = right - 0.02F * getWidth()-height-0.02F*getWidth()-strWidth;
					float top = 0.035F*getHeight();
					float bottom = 0.08F*getHeight()*serieDatas.length+height*serieDatas.length+top;
					legend = new RectF(left, top, right, bottom);	
					break;
					
				// Right: same width as top-right, but vertically centred. Each entry contributes
				// the halved height plus 8% of the chart height.
				case Right:
					right = getWidth() - 0.02F * getWidth();
					left = right - 0.02F * getWidth()-height-0.02F*getWidth()-strWidth;
					float h = height*serieDatas.length+0.08F*getHeight()*serieDatas.length;
					top = (getHeight() - h) / 2.0F;
					bottom = top+h;
					legend = new RectF(left, top, right, bottom);
					break;
					
				// Left: the mirror of Right, starting 2% in from the left edge.
				case Left:
					left = 0.02F * getWidth();
					right = left + 0.02F * getWidth()+height+0.02F * getWidth()+strWidth;
					h = height*serieDatas.length+0.08F*getHeight()*serieDatas.length;
					top = (getHeight() - h) / 2.0F;
					bottom = top+h;
					legend = new RectF(left, top, right, bottom);
					break;
					
				// Top: a single centred row whose height is the halved text height plus two 3%
				// gaps. For example, width 400, 2 entries, name widths summing to 100 and halved
				// height 8 give a width of 177.6 and left 111.2.
				case Top:
					top = 0.035F*getHeight();
					bottom = top+height+0.03F*getHeight()*2;
					float wid = 0.038F*getWidth()*(serieDatas.length+1)+0.02F * getWidth()*serieDatas.length+desWidth+height*(serieDatas.length); // 总宽度
					left = (getWidth() - wid) / 2.0F;
					right = left+wid;
					legend = new RectF(left, top, right, bottom);
					break;

				// Bottom: the same row width as Top, with the bottom 3.5% of the height above the
				// shape's bottom edge.
				case Bottom:
					bottom = getHeight() - 0.035F*getHeight();
					top = bottom-height-0.03F*getHeight()*2;
					wid = 0.038F*getWidth()*(serieDatas.length+1)+0.02F * getWidth()*serieDatas.length+desWidth+height*(serieDatas.length); // 总宽度
					left = (getWidth() - wid) / 2.0F;
					right = left+wid;
					legend = new RectF(left, top, right, bottom);
				}
			}else{
				// A manual legend layout from the model is handled by the superclass.
				super.computeLegendLayout();
			}
		}
		
		
	}

	/**
	 * Draws back to front: the chart and plot backgrounds, the legend and title, then for each
	 * axis shape its grid lines, axis lines and labels, and finally the bars.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		BarChartShape2D bar = (BarChartShape2D) getShape();
		//绘制区域
		drawChartArea(canvas);
		//绘图区域
		drawPlotArea(canvas);
		//绘制图例
		drawLegend(canvas);
		//绘制标题
		drawTitle(canvas);
		
		// Minor grid lines go down before major ones, and both before the axis lines, so that axis
		// lines stay on top.
		if (bar.getMajorAxisShape() != null) {
			drawValueAxisMinorGridLines(bar.getMajorAxisShape(), canvas, majorContainer);
			drawValueAxisMajorGridLines(bar.getMajorAxisShape(), canvas, majorContainer);
			drawCategoryAxisMinorGridLines(bar.getMajorAxisShape(), canvas, majorContainer);
			drawCategoryAxisMajorGridLines(bar.getMajorAxisShape(), canvas, majorContainer);
			drawValueAxis(bar.getMajorAxisShape(), canvas, majorContainer);
			drawCategoryAxis(bar.getMajorAxisShape(), canvas, majorContainer);
			drawValueAxisText(bar.getMajorAxisShape(), canvas, majorContainer);
			drawCategotyAxisText(bar.getMajorAxisShape(), canvas, majorContainer);
		}
		
		if (bar.getMinorAxisShape() != null) {
			drawValueAxisMinorGridLines(bar.getMinorAxisShape(), canvas, minorContainer);
			drawValueAxisMajorGridLines(bar.getMinorAxisShape(), canvas, minorContainer);
			drawCategoryAxisMinorGridLines(bar.getMinorAxisShape(), canvas, minorContainer);
			drawCategoryAxisMajorGridLines(bar.getMinorAxisShape(), canvas, minorContainer);
			drawValueAxis(bar.getMinorAxisShape(), canvas, minorContainer);
			drawCategoryAxis(bar.getMinorAxisShape(), canvas, minorContainer);
			drawValueAxisText(bar.getMinorAxisShape(), canvas, minorContainer);
			drawCategotyAxisText(bar.getMinorAxisShape(), canvas, minorContainer);
		}
		
		// Bars for both axis shapes are drawn after every axis decoration, so they cover grid
		// lines and axis lines.
		if (bar.getMajorAxisShape() != null) {
			drawBars(bar.getMajorAxisShape(), canvas, majorContainer);
		}
		
		if (bar.getMinorAxisShape() != null) {
			drawBars(bar.getMinorAxisShape(), canvas, minorContainer);
		}
	}
	
	/**
	 * Geometry for one axis shape, in canvas coordinates. Each X array is paired with a Y array of
	 * the same length, and the tick types stay Cross until the axis supplies a position.
	 */
	public class Container{
		//值轴
		private double[] valueAxisMajorTickStartX;
		private double[] valueAxisMajorTickStartY;
		private double[] valueAxisMinorTickStartX;
		private double[] valueAxisMinorTickStartY;
		/**
		 * The Cross default is kept when the value axis has no tick mark position.
		 */
		private IChartAxisScaling.ScalingTickMark valueAxisMajorTickType = IChartAxisScaling.ScalingTickMark.Cross;
		private IChartAxisScaling.ScalingTickMark valueAxisMinorTickType = IChartAxisScaling.ScalingTickMark.Cross;
		/**
		 * Paints for grid lines, recreated by each grid-line draw call.
		 */
		private Paint valueAxisMajorGridLinesPaint;
		private Paint valueAxisMinorGridLinesPaint;
		//分类轴
		private double[] categoryAxisMajorTickStartX;
		private double[] categoryAxisMajorTickStartY;
		private double[] categoryAxisMinorTickStartX;
		private double[] categoryAxisMinorTickStartY;
		private IChartAxisScaling.ScalingTickMark categoryAxisMajorTickType = IChartAxisScaling.ScalingTickMark.Cross;
		private IChartAxisScaling.ScalingTickMark categoryAxisMinorTickType = IChartAxisScaling.ScalingTickMark.Cross;
		private Paint categoryAxisMajorGridLinesPaint;
		private Paint categoryAxisMinorGridLinesPaint;
		
		//category轴数据
		private int categories;//分类轴的总数
		/**
		 * Number of rows in the series data, set by computeValueAxis. categories is set by
		 * computeCategoryAxis from the category names.
		 */
		private int series;
		/**
		 * Bar rectangles indexed [series][category]. barsTop holds the axis-base end and
		 * barsBottom the data-value end; barsLeft and barsRight hold the category-direction span.
		 * These are X or Y values depending on the bar direction.
		 */
		private double[][] barsTop;
		private double[][] barsLeft;
		private double[][] barsRight;
		private double[][] barsBottom;
		
	}
	
	/**
	 * 计算每个bar在类别方向上的起止位置（barsLeft/barsRight）。
	 * 每个类别的宽度按系列数、重叠比例和间隙宽度分给各个bar，
	 * 类别轴的方向决定从哪一侧开始排列。
	 */
	public void computeBarWidth(double length, int series,
			int categories, int gapWidth, int overlap,
			IChartAxisScaling.ScalingOrientation orientation, BarChartShape2D bar, Container container) {
		// gapWidth and overlap are percentages; gapRatio is the gap between category groups
		// measured in bar widths.
		double gapRatio = gapWidth / 100.0;
		double categoryCount = categories;
		// overlapRatio is the step between neighbouring series in bar widths: overlap 0 places
		// bars side by side and 100 stacks them in one slot. For example, length 300, 3
		// categories, 2 series, gap 150 and overlap 0 give w = 300 / 10.5 ≈ 28.57, a category
		// width of 100 and a half gap of ≈ 21.43.
		double overlapRatio = 1.0 - overlap / 100.0;
		// 单个bar的宽度
		double w = length / (((series - 1) * overlapRatio + 1.0) * categoryCount + gapRatio * categoryCount);

		// 类别轴的间隔
		double categoryWidth = length / categoryCount;
		// 类别两侧的间隙
		double gapWidthLength = gapRatio * w / 2.0;
		// Column bars span horizontally within a category and Bar bars span vertically, so the two
		// cases differ in axis and origin.
		switch (bar.getBarDirection()) {
		case Column:
			switch (orientation) {
			case MinMax:
				for (int i = 0; i < series; i++) {
					if (i >= container.barsLeft.length) {
						break;
					}
					
					if (container.barsLeft[i] == null) {
						// A null row is skipped.
						continue;
					}
					
					for (int j = 0; j < categories; j++) {
						if (j >= container.barsLeft[i].length) {
							break;
						}
						
						// Bars are placed left to right. With the numbers above, series 1 in
						// category 2 spans 21.43 + 28.57 + 200 = 250 to 278.57 from the plot left.
						container.barsLeft[i][j] = plotArea.left + gapWidthLength + overlapRatio * w * i
								+ j * categoryWidth;
						container.barsRight[i][j] = plotArea.left + gapWidthLength + overlapRatio * w * i
								+ j * categoryWidth + w;
					}
				}
				break;
			// Reversed category axis: the same layout measured leftward from the plot right, so
			// category 0 is rightmost.
			case MaxMin:
				for (int i = 0; i < series; i++) {
					if (i >= container.barsLeft.length) {
						break;
					}
					if (container.barsLeft[i] == null) {
						continue;
					}

					for (int j = 0; j < categories; j++) {
						if (j >= container.barsLeft[i].length) {
							break;
						}
						// barsRight is the edge nearer the plot right and barsLeft lies one bar
						// width further left.
						container.barsLeft[i][j] = plotArea.right - gapWidthLength - overlapRatio * w * i
								- j * categoryWidth - w;
						container.barsRight[i][j] = plotArea.right - gapWidthLength - overlapRatio * w * i
								- j * categoryWidth;
					}
				}
				break;
			}
			break;
		// For Bar charts the category direction is vertical. MinMax counts up from the plot
		// bottom, with barsLeft the lower Y and barsRight = barsLeft - w the upper.
		case Bar:
			switch (orientation) {
			case MinMax:
				// Unlike the Column branch, this loop does not skip null rows; a series with no
				// data array has a zero-length row here.
				for (int i = 0; i < series; i++) {
					if (i >= container.barsLeft.length) {
						break;
					}
					
					for (int j = 0; j < categories; j++) {
						if (j >= container.barsLeft[i].length) {
							break;
						}
						// For example, plot bottom 400 with the numbers above puts series 0 of
						// category 0 between Y 378.57 and 350.
						container.barsLeft[i][j] = plotArea.bottom - gapWidthLength - overlapRatio * w * i
								- j * categoryWidth;
						container.barsRight[i][j] = plotArea.bottom - gapWidthLength - overlapRatio * w * i
								- j * categoryWidth - w;
					}
				}
				break;
			case MaxMin:
				for (int i = 0; i < series; i++) {
					if (i >= container.barsLeft.length) {
						break;
					}
					
					for (int j = 0; j < categories; j++) {
						if (j >= container.barsLeft[i].length) {
							break;
						}
						// Reversed: counts down from the plot top, so category 0 is topmost and
						// barsRight = barsLeft + w.
						container.barsLeft[i][j] = plotArea.top + gapWidthLength + overlapRatio * w * i
								+ j * categoryWidth;
						container.barsRight[i][j] = plotArea.top + gapWidthLength + overlapRatio * w * i
								+ j * categoryWidth + w;
					}
				}
				break;
			}
			break;
		}
	}
	
	
	/**
	 * 计算值轴主次刻度的位置，并分配各系列bar的坐标数组。
	 * 对数轴的次刻度按log值换算位置；类别轴上的交叉位置决定值轴的平移。
	 */
	public void computeValueAxis(BarChartShape2D bar, Container container) {
		if (plotArea == null) {
			return;
		}
		
		if (bar.getValueAxises().size() == 0) {
			return;
		}
		
		ChartValueAxis valueAxis = bar.getValueAxis();
		// Tick mark positions from the axis override the Cross default, and a null keeps the
		// previous value.
		if (valueAxis.getMajorTickMarkPosition() != null) {
			container.valueAxisMajorTickType = valueAxis.getMajorTickMarkPosition();
		}
		if (valueAxis.getMinorTickMarkPosition() != null) {
			container.valueAxisMinorTickType = valueAxis.getMinorTickMarkPosition();
		}
		
		// The tick object supplies the major and minor value lists and, for log axes, the base.
		ChartAxisScaling.ScalingTick tick = (ChartAxisScaling.ScalingTick) valueAxis.getTick(bar.getSeries());
		double[][] seriesData = bar.getSeries().getSeriesData();
		// The bar arrays are sized by series count. A row whose data array is null or empty
		// gets zero-length arrays.
		container.series = seriesData.length;
		// Rows are allocated fresh on each pass, which discards the bar coordinates from the
		// previous layout.
		container.barsLeft = new double[container.series][];
		container.barsTop = new double[container.series][];
		container.barsRight = new double[container.series][];
		container.barsBottom = new double[container.series][];
		
		if (seriesData != null) {
			for (int i = 0; i < seriesData.length; i++) {
				if (seriesData[i] != null) {
					for (int j = 0; j < seriesData[i].length; j++) {
						container.barsLeft[i] = new double[seriesData[i].length];
						container.barsTop[i] = new double[seriesData[i].length];
						container.barsRight[i] = new double[seriesData[i].length];
						container.barsBottom[i] = new double[seriesData[i].length];
					}
				}
				if (container.barsLeft[i] == null) {
					container.barsLeft[i] = new double[0];
					container.barsTop[i] = new double[0];
					container.barsRight[i] = new double[0];
					container.barsBottom[i] = new double[0];
				}
			}
		}
		
		List<Double> majorList = tick.getMajorList();
		List<Double> minList = tick.getMinorList();
		Double log = tick.getLog();//若值为null则不是对数轴
		ChartCategoryAxis categoryAxis = bar.getCategoryAxis();
		// categories falls back to 1 when there is no category array.
		int categories = 1;
		if (bar.getSeries().getCategoriesData() != null) {
			categories = bar.getSeries().getCategoriesData().length;
		}
		// The 1-based category position where the value axis crosses. k shifts the axis by k - 1
		// category units, values above categories + 1 are capped there, and 0 selects the default
		// edge.
		double axisCorssAt = valueAxis.axisCrossesAt(bar.getSeries());
		switch (bar.getBarDirection()) {
		// Bar: the value axis is horizontal. Ticks get X positions along the width and Y at the
		// plot bottom, before any crossing shift.
		case Bar:// X轴
			switch (valueAxis.getAxisScaling().getOrientation()) {
			case MinMax: {
				//对数轴
				if (log != null) {
					// Log axis: each major step is one power of the base, so a minor value v sits
					// log_base(v) steps from the left edge, which corresponds to 1. For example,
					// base 10 with 4 major ticks over width 300 puts minor value 50 at 100 × 1.699
					// ≈ 169.9.
					double distance = (plotArea.right-plotArea.left)/(majorList.size() -1);
					double a = (plotArea.right-plotArea.left)/(majorList.size() -1);
					container.valueAxisMinorTickStartX = new double[minList.size()];
					container.valueAxisMinorTickStartY = new double[minList.size()];
					for (int i = 0; i < minList.size(); i++) {
						container.valueAxisMinorTickStartX[i] = plotArea.left+distance*(Math.log10(minList.get(i))/Math.log10(log));
						container.valueAxisMinorTickStartY[i] = plotArea.bottom;
					}
					
					container.valueAxisMajorTickStartX = new double[majorList.size()];
					container.valueAxisMajorTickStartY = new double[majorList.size()];
					for (int i = 0; i < majorList.size(); i++) {
						container.valueAxisMajorTickStartX[i] = plotArea.left+i*a;
						container.valueAxisMajorTickStartY[i] = plotArea.bottom;
					}
					break;
				}
				
				//普通轴
				double distance = (plotArea.right-plotArea.left)/(minList.size() -1);
				// Linear axis: major and minor ticks are each spread evenly. For example, width
				// 300 with 5 major and 21 minor ticks gives steps of 75 and 15.
				double a = (plotArea.right-plotArea.left)/(majorList.size() -1);
				container.valueAxisMinorTickStartX = new double[minList.size()];
				container.valueAxisMinorTickStartY = new double[minList.size()];
				for (int i = 0; i < minList.size(); i++) {
					container.valueAxisMinorTickStartX[i] = plotArea.left+i*distance;
					container.valueAxisMinorTickStartY[i] = plotArea.bottom;
				}
				
				container.valueAxisMajorTickStartX = new double[majorList.size()];
				container.valueAxisMajorTickStartY = new double[majorList.size()];
				for (int i = 0; i < majorList.size(); i++) {
					container.valueAxisMajorTickStartX[i] = plotArea.left+i*a;
					container.valueAxisMajorTickStartY[i] = plotArea.bottom;
				}
				break;
			}
			// Reversed value axis: the same spacing measured leftward from the plot right.
			case MaxMin: {
				//对数轴
				if (log != null) {
					double distance = (plotArea.right-plotArea.left)/(majorList.size() -1);
					double a = (plotArea.right-plotArea.left)/(majorList.size() -1);
					container.valueAxisMinorTickStartX = new double[minList.size()];
					container.valueAxisMinorTickStartY = new double[minList.size()];
					for (int i = 0; i < minList.size(); i++) {
						container.valueAxisMinorTickStartX[i] = plotArea.right-distance*(Math.log10(minList.get(i))/Math.log10(log));
						container.valueAxisMinorTickStartY[i] = plotArea.bottom;
					}
					
					container.valueAxisMajorTickStartX = new double[majorList.size()];
					container.valueAxisMajorTickStartY = new double[majorList.size()];
					for (int i = 0; i < majorList.size(); i++) {
						container.valueAxisMajorTickStartX[i] = plotArea.right-i*a;
						container.valueAxisMajorTickStartY[i] = plotArea.bottom;
					}
					break;
				}
				
				//普通轴
				double distance = (plotArea.right-plotArea.left)/(minList.size() -1);
				double a = (plotArea.right-plotArea.left)/(majorList.size() -1);
				container.valueAxisMinorTickStartX = new double[minList.size()];
				container.valueAxisMinorTickStartY = new double[minList.size()];
				for (int i = 0; i < minList.size(); i++) {
					container.valueAxisMinorTickStartX[i] = plotArea.right-i*distance;
					container.valueAxisMinorTickStartY[i] = plotArea.bottom;
				}
				
				container.valueAxisMajorTickStartX = new double[majorList.size()];
				container.valueAxisMajorTickStartY = new double[majorList.size()];
				for (int i = 0; i < majorList.size(); i++) {
					container.valueAxisMajorTickStartX[i] = plotArea.right-i*a;
					container.valueAxisMajorTickStartY[i] = plotArea.bottom;
				}
				break;
			}
			}
			//动X轴
			if (categoryAxis != null) {
				// Moves the horizontal value axis to the category crossing. MinMax lifts it by
				// crossAt - 1 category heights from the bottom; for example, height 200, 4
				// categories and crossAt 3 give 100.
				switch (categoryAxis.getAxisScaling().getOrientation()) {// Y轴的设置
					case MinMax:
						if (axisCorssAt == 0) {
							break;
						}
						
						// The cap keeps the axis at the far edge: with 4 categories a crossAt of 9
						// becomes 5, i.e. 4 units up.
						if (axisCorssAt > categories+1) {
							axisCorssAt = categories+1;
						}
						double unit = plotArea.height()/categories;
						for (int i = 0; i < container.valueAxisMajorTickStartY.length; i++) {
							container.valueAxisMajorTickStartY[i] = container.valueAxisMajorTickStartY[i] - unit*(axisCorssAt-1);
						}
						for (int i = 0; i < container.valueAxisMinorTickStartY.length; i++) {
							container.valueAxisMinorTickStartY[i] = container.valueAxisMinorTickStartY[i] - unit*(axisCorssAt-1);
						}
						
						break;
					// Reversed category axis: the axis goes crossAt - 1 units below the top, and 0
					// puts it at the top edge.
					case MaxMin:
						unit = plotArea.height()/categories;
						for (int i = 0; i < container.valueAxisMajorTickStartY.length; i++) {
							if (axisCorssAt == 0) {
								container.valueAxisMajorTickStartY[i] = plotArea.top;
							} else{
								if (axisCorssAt > categories+1) {
									axisCorssAt = categories+1;
								}
								container.valueAxisMajorTickStartY[i] = plotArea.top + unit*(axisCorssAt-1);
							}
						}
						for (int i = 0; i < container.valueAxisMinorTickStartY.length; i++) {
							if (axisCorssAt == 0) {
								container.valueAxisMinorTickStartY[i] = plotArea.top;
							} else{
								if (axisCorssAt > categories+1) {
									axisCorssAt = categories+1;
								}
								container.valueAxisMinorTickStartY[i] = plotArea.top + unit*(axisCorssAt-1);
							}
						}
						break;
				}
			}
			break;
		// Column: the value axis is vertical. Ticks get Y positions up the plot height and X at
		// the plot left.
		case Column:// Y轴
			switch (valueAxis.getAxisScaling().getOrientation()) {
			case MinMax: {
				//对数轴
				if (log != null) {
					// Log axis measured up from the bottom: minor value v sits log_base(v) major
					// steps above it.
					double distance = (plotArea.bottom-plotArea.top)/(majorList.size() -1);
					double a = (plotArea.bottom-plotArea.top)/(majorList.size() -1);
					
					container.valueAxisMinorTickStartX = new double[minList.size()];
					container.valueAxisMinorTickStartY = new double[minList.size()];
					for (int i = 0; i < minList.size(); i++) {
						container.valueAxisMinorTickStartX[i] = plotArea.left;
						container.valueAxisMinorTickStartY[i] = plotArea.bottom-distance*(Math.log10(minList.get(i))/Math.log10(log));
					}
					
					container.valueAxisMajorTickStartX = new double[majorList.size()];
					container.valueAxisMajorTickStartY = new double[majorList.size()];
					for (int i = 0; i < majorList.size(); i++) {
						container.valueAxisMajorTickStartX[i] = plotArea.left;
						container.valueAxisMajorTickStartY[i] = plotArea.bottom-i*a;
					}
					break;
				}
				//普通轴
				double distance = (plotArea.bottom-plotArea.top)/(minList.size() -1);
				// Linear axis: an even spread from bottom to top, e.g. height 200 with 5 major
				// ticks gives steps of 50.
				double a = (plotArea.bottom-plotArea.top)/(majorList.size() -1);
				
				container.valueAxisMinorTickStartX = new double[minList.size()];
				container.valueAxisMinorTickStartY = new double[minList.size()];
				for (int i = 0; i < minList.size(); i++) {
					container.valueAxisMinorTickStartX[i] = plotArea.left;
					container.valueAxisMinorTickStartY[i] = plotArea.bottom-i*distance;
				}
				
				container.valueAxisMajorTickStartX = new double[majorList.size()];
				container.valueAxisMajorTickStartY = new double[majorList.size()];
				for (int i = 0; i < majorList.size(); i++) {
					container.valueAxisMajorTickStartX[i] = plotArea.left;
					container.valueAxisMajorTickStartY[i] = plotArea.bottom-i*a;
				}
				break;
			}
			// Reversed value axis: the same spacing measured down from the top.
			case MaxMin: {
				//对数轴
				if (log != null) {
					double distance = (plotArea.bottom-plotArea.top)/(majorList.size() -1);
					double a = (plotArea.bottom-plotArea.top)/(majorList.size() -1);
					
					container.valueAxisMinorTickStartX = new double[minList.size()];
					container.valueAxisMinorTickStartY = new double[minList.size()];
					for (int i = 0; i < minList.size(); i++) {
						container.valueAxisMinorTickStartX[i] = plotArea.left;
						container.valueAxisMinorTickStartY[i] = plotArea.top+distance*(Math.log10(minList.get(i))/Math.log10(log));
					}
					
					container.valueAxisMajorTickStartX = new double[majorList.size()];
					container.valueAxisMajorTickStartY = new double[majorList.size()];
					for (int i = 0; i < majorList.size(); i++) {
						container.valueAxisMajorTickStartX[i] = plotArea.left;
						container.valueAxisMajorTickStartY[i] = plotArea.top+i*a;
					}
					break;
				}
				//普通轴
				double distance = (plotArea.bottom-plotArea.top)/(minList.size() -1);
				double a = (plotArea.bottom-plotArea.top)/(majorList.size() -1);
				
				container.valueAxisMinorTickStartX = new double[minList.size()];
				container.valueAxisMinorTickStartY = new double[minList.size()];
				for (int i = 0; i < minList.size(); i++) {
					container.valueAxisMinorTickStartX[i] = plotArea.left;
					container.valueAxisMinorTickStartY[i] = plotArea.top+i*distance;
				}
				
				container.valueAxisMajorTickStartX = new double[majorList.size()];
				container.valueAxisMajorTickStartY = new double[majorList.size()];
				for (int i = 0; i < majorList.size(); i++) {
					container.valueAxisMajorTickStartX[i] = plotArea.left;
					container.valueAxisMajorTickStartY[i] = plotArea.top+i*a;
				}
				break;
			}
			}
			//动Y轴
			if (categoryAxis != null) {
				// Moves the vertical value axis to the category crossing. MinMax shifts it right
				// by crossAt - 1 category widths; for example, width 300, 3 categories and crossAt
				// 2 give 100.
				switch (categoryAxis.getAxisScaling().getOrientation()) {// X轴的设置
					case MinMax:
						if (axisCorssAt == 0) {
							break;
						}
						
						if (axisCorssAt > categories+1) {
							axisCorssAt = categories+1;
						}
						//调整valueAxisMajorTickStartX的位置
						double unit = plotArea.width()/categories;
						for (int i = 0; i < container.valueAxisMajorTickStartX.length; i++) {
							container.valueAxisMajorTickStartX[i] = container.valueAxisMajorTickStartX[i] + unit*(axisCorssAt-1);
						}
						for (int i = 0; i < container.valueAxisMinorTickStartX.length; i++) {
							container.valueAxisMinorTickStartX[i] = container.valueAxisMinorTickStartX[i] + unit*(axisCorssAt-1);
						}
						break;
					// Reversed category axis: measured left from the plot right, and 0 puts the
					// axis on the right edge.
					case MaxMin:
						unit = plotArea.width()/categories;
						for (int i = 0; i < container.valueAxisMajorTickStartX.length; i++) {
							if (axisCorssAt == 0) {
								container.valueAxisMajorTickStartX[i] = plotArea.right;
							} else{
								if (axisCorssAt > categories+1) {
									axisCorssAt = categories+1;
								}
								container.valueAxisMajorTickStartX[i] = plotArea.right - unit*(axisCorssAt-1);
								
							}
						}
						for (int i = 0; i < container.valueAxisMinorTickStartX.length; i++) {
							if (axisCorssAt == 0) {
								container.valueAxisMinorTickStartX[i] = plotArea.right;
							} else{
								if (axisCorssAt > categories+1) {
									axisCorssAt = categories+1;
								}
								container.valueAxisMinorTickStartX[i] = plotArea.right - unit*(axisCorssAt-1);
							}
						}
						break;
					}
				}
			break;
		}
	}

	/**
	 * 计算类别轴主次刻度的位置，以及各bar在值方向上的起止位置，
	 * 最后由computeBarWidth计算bar在类别方向上的位置。
	 */
	public void computeCategoryAxis(BarChartShape2D barShape, Container container) {
		if (plotArea == null) {
			return;
		}
		
		if(barShape.getCategoryAxises() == null || barShape.getCategoryAxises().size() == 0){
			return ;
		}
		
		ChartCategoryAxis categoryAxis = barShape.getCategoryAxis();
		//取值，也就是类别轴的区间数
		String[] texts = barShape.getSeries().getCategoriesData();
		// The category count drives the band size here and the bar layout in computeBarWidth.
		container.categories = texts.length;
		int categories = texts.length;
		// skip is read here, but ticks are spaced one category apart whatever its value.
		int skip = categoryAxis.getTickMarkSkip();
		//tickpostion
		if (categoryAxis.getMajorTickMarkPosition() != null) {
			// Null tick positions keep the previous or default tick type.
			container.categoryAxisMajorTickType = categoryAxis.getMajorTickMarkPosition();
		}
		if (categoryAxis.getMinorTickMarkPosition() != null) {
			container.categoryAxisMinorTickType = categoryAxis.getMinorTickMarkPosition();
		}
		// The value axis scale is needed because the category axis and the bar bases sit at the
		// value where the axes cross.
		ChartValueAxis valueAxis = barShape.getValueAxis();
		double[][] seriesData = barShape.getSeries().getSeriesData();
		//类别轴与值轴交叉的值
		double axisCorssAt = categoryAxis.axisCrossesAt(barShape.getSeries());
		//获得值轴刻度，实在是为了对数轴
		ChartAxisScaling.ScalingTick tick = (ChartAxisScaling.ScalingTick) valueAxis.getTick(barShape.getSeries());
		// A non-null base switches the value-to-position mapping from linear to logarithmic.
		Double log = tick.getLog();
		
		switch (barShape.getBarDirection()) {
		case Bar:// 类别轴为Y轴
			// Bar: category bands stack up from the plot bottom. For example, height 200 and 4
			// categories give bands of 50, major ticks at 0, 50, …, 200 above the bottom and minor
			// ticks every 25 up to 175.
			double h = plotArea.height()/categories;
			double halfHeight = h/2.0;
			//大刻度
			container.categoryAxisMajorTickStartX = new double[categories+1];
			container.categoryAxisMajorTickStartY = new double[categories+1];
			for (int i = 0; i < categories+1; i++) {
				container.categoryAxisMajorTickStartX[i] = plotArea.left;
				// X is provisional; it is replaced below by the crossing X derived from the value
				// axis.
				container.categoryAxisMajorTickStartY[i] = plotArea.bottom - h*i;
			}
			//小刻度
			container.categoryAxisMinorTickStartX = new double[categories*2];
			container.categoryAxisMinorTickStartY = new double[categories*2];
			for (int i = 0; i < categories*2; i++) {
				container.categoryAxisMinorTickStartX[i] = plotArea.left;
				// Minor ticks stop one half band short of the top, as their array holds 2 ×
				// categories entries.
				container.categoryAxisMinorTickStartY[i] = plotArea.bottom - halfHeight*i;
			}
			
			// For bars the value axis is horizontal. The crossing value sets the X of the category
			// axis and of every bar base (barsTop), and each data value sets its bar end
			// (barsBottom).
			switch (valueAxis.getAxisScaling().getOrientation()) {// X轴的设置
			case MinMax:
				if (log == null) {//普通轴
					double maxValue = valueAxis.getTick(barShape.getSeries()).getMaxTick();
					double minValue = valueAxis.getTick(barShape.getSeries()).getMinTick();
					double perTick = maxValue-minValue;
					// Linear: a value maps to (v - min) / (max - min) of the width. For example,
					// min 0, max 100 and width 300 put crossAt 0 at offset 0 and a value of 40 at
					// 120.
					double offset = (axisCorssAt-minValue)/(perTick)*plotArea.width();
					//调整categoryAxisMajorTickStartX的位置
					for (int i = 0; i < container.categoryAxisMajorTickStartX.length; i++) {
						container.categoryAxisMajorTickStartX[i] = plotArea.left+offset;
					}
					//调整categoryAxisMinorTickStartX的位置
					for (int i = 0; i < container.categoryAxisMinorTickStartX.length; i++) {
						container.categoryAxisMinorTickStartX[i] = plotArea.left+offset;
					}
					//调整Bar的位置
					for (int i = 0; i < container.barsTop.length; i++) {
						for (int j = 0; j < container.barsTop[i].length; j++) {
							// Every bar starts at the category axis, so bars for values below the
							// crossing extend to the left of it.
							container.barsTop[i][j] = plotArea.left+offset;
						}
					}
					for (int i = 0; i < container.barsBottom.length; i++) {
						for (int j = 0; j < container.barsBottom[i].length; j++) {
							double a = seriesData[i][j];
							a = (a-minValue)/perTick*plotArea.width();
							// Each bar end is the data value's X on the same linear scale.
							container.barsBottom[i][j] = plotArea.left+a;
						}
					}
				}else{//对数轴
					// len is the width of one major step. crossAt 0 is treated as 1, the left
					// edge, because log10(0) would be -Infinity.
					double len = plotArea.width()/(tick.getMajorList().size()-1);
					if (axisCorssAt == 0) {
						axisCorssAt = 1;
					}
					// offset counts major steps from the left, e.g. base 10 and crossAt 100 give 2
					// steps.
					double offset = Math.log10(axisCorssAt)/Math.log10(log);
					//调整categoryAxisMajorTickStartX的位置
					for (int i = 0; i < container.categoryAxisMajorTickStartX.length; i++) {
						container.categoryAxisMajorTickStartX[i] = plotArea.left+offset*len;
					}
					//调整categoryAxisMinorTickStartX的位置
					for (int i = 0; i < container.categoryAxisMinorTickStartX.length; i++) {
						container.categoryAxisMinorTickStartX[i] = plotArea.left+offset*len;
					}
					//调整Bar的位置
					for (int i = 0; i < container.barsTop.length; i++) {
						for (int j = 0; j < container.barsTop[i].length; j++) {
							container.barsTop[i][j] = plotArea.left+offset*len;
						}
					}
					
					for (int i = 0; i < container.barsBottom.length; i++) {
						for (int j = 0; j < container.barsBottom[i].length; j++) {
							double a = seriesData[i][j];
							a = Math.log10(a)/Math.log10(log)*len;
							container.barsBottom[i][j] = plotArea.left+a;
						}
					}
				}
				
				break;
			// Reversed value axis: the same mappings measured leftward from the plot right.
			case MaxMin:
				if (log == null) {//普通轴
					double maxValue = valueAxis.getTick(barShape.getSeries()).getMaxTick();
					double minValue = valueAxis.getTick(barShape.getSeries()).getMinTick();
					double perTick = maxValue-minValue;
					// For example, min 0, max 100, width 300 and crossAt 20 put the axis at 60
					// left of the plot right.
					double offset = (axisCorssAt-minValue)/(perTick)*plotArea.width();
					//调整categoryAxisMajorTickStartX的位置
					for (int i = 0; i < container.categoryAxisMajorTickStartX.length; i++) {
						container.categoryAxisMajorTickStartX[i] = plotArea.right-offset;
					}
					//调整categoryAxisMinorTickStartX的位置
					for (int i = 0; i < container.categoryAxisMinorTickStartX.length; i++) {
						container.categoryAxisMinorTickStartX[i] = plotArea.right-offset;
					}
					//调整Bar的位置
					for (int i = 0; i < container.barsTop.length; i++) {
						for (int j = 0; j < container.barsTop[i].length; j++) {
							container.barsTop[i][j] = plotArea.right-offset;
						}
					}
					for (int i = 0; i < container.barsBottom.length; i++) {
						for (int j = 0; j < container.barsBottom[i].length; j++) {
							double a = seriesData[i][j];
							a = (a-minValue)/perTick*plotArea.width();
							// A value of 40 ends its bar 120 left of the plot right.
							container.barsBottom[i][j] = plotArea.right-a;
						}
					}
				}else{//对数轴
					// Log scale measured from the right edge, with crossAt 0 again treated as 1.
					double len = plotArea.width()/(tick.getMajorList().size()-1);
					if (axisCorssAt == 0) {
						axisCorssAt = 1;
					}
					double offset = Math.log10(axisCorssAt)/Math.log10(log);
					//调整categoryAxisMajorTickStartX的位置
					for (int i = 0; i < container.categoryAxisMajorTickStartX.length; i++) {
						container.categoryAxisMajorTickStartX[i] = plotArea.right-offset*len;
					}
					//调整categoryAxisMinorTickStartX的位置
					for (int i = 0; i < container.categoryAxisMinorTickStartX.length; i++) {
						container.categoryAxisMinorTickStartX[i] = plotArea.right-offset*len;
					}
					//调整Bar的位置
					for (int i = 0; i < container.barsTop.length; i++) {
						for (int j = 0; j < container.barsTop[i].length; j++) {
							container.barsTop[i][j] = plotArea.right-offset*len;
						}
					}
					for (int i = 0; i < container.barsBottom.length; i++) {
						for (int j = 0; j < container.barsBottom[i].length; j++) {
							double a = seriesData[i][j];
							a = Math.log10(a)/Math.log10(log)*len;
							container.barsBottom[i][j] = plotArea.right-a;
						}
					}
				}
				break;
			}
			//计算bars在类别方向上的位置
			computeBarWidth(plotArea.height(), container.series, container.categories, barShape.getGapWidth(), barShape.getOverLap(), categoryAxis.getAxisScaling().getOrientation(), barShape, container);
			break;
		case Column:// 类别轴为X轴
			// Column: category bands run left to right. For example, width 300 and 3 categories
			// give bands of 100, with major ticks at 0, 100, 200 and 300.
			double w = plotArea.width()/categories;
			double halfWidth = w / 2.0;
			
			//大刻度
			container.categoryAxisMajorTickStartX = new double[categories+1];
			container.categoryAxisMajorTickStartY = new double[categories+1];
			for (int i = 0; i < categories+1; i++) {
				container.categoryAxisMajorTickStartX[i] = plotArea.left+w*i;
				container.categoryAxisMajorTickStartY[i] = plotArea.bottom;
			}
			//小刻度
			container.categoryAxisMinorTickStartX = new double[categories*2];
			container.categoryAxisMinorTickStartY = new double[categories*2];
			for (int i = 0; i < categories*2; i++) {
				// Minor ticks every half band, e.g. at 0, 50, …, 250 for the example above; Y is
				// replaced by the crossing Y below.
				container.categoryAxisMinorTickStartX[i] = plotArea.left+halfWidth*i;
				container.categoryAxisMinorTickStartY[i] = plotArea.bottom;
			}
			
			// For columns the value axis is vertical, so the crossing value sets the Y of the
			// category axis and of the column bases.
			switch (valueAxis.getAxisScaling().getOrientation()) {// Y轴的设置
			case MinMax:
				if (log == null) {//普通轴
					double maxValue = valueAxis.getTick(barShape.getSeries()).getMaxTick();
					double minValue = valueAxis.getTick(barShape.getSeries()).getMinTick();
					double perTick = maxValue-minValue;
					// Linear, measured up from the bottom. For example, height 200, min -50, max
					// 150 and crossAt 0 place the axis 50 above the bottom, and a value of 100
					// ends 150 above it.
					double offset = (axisCorssAt-minValue)/(perTick)*plotArea.height();
					//调整categoryAxisMajorTickStartY的位置
					for (int i = 0; i < container.categoryAxisMajorTickStartY.length; i++) {
						container.categoryAxisMajorTickStartY[i] = plotArea.bottom-offset;
					}
					//调整categoryAxisMinorTickStartY的位置
					for (int i = 0; i < container.categoryAxisMinorTickStartY.length; i++) {
						container.categoryAxisMinorTickStartY[i] = plotArea.bottom-offset;
					}
					//调整Bar的位置
					for (int i = 0; i < container.barsTop.length; i++) {
						// Only this branch checks for null rows. A series whose data array is null
						// has a zero-length row.
						if (container.barsTop[i] != null) {
							for (int j = 0; j < container.barsTop[i].length; j++) {
								container.barsTop[i][j] = plotArea.bottom-offset;
							}
						}
					}
					for (int i = 0; i < container.barsBottom.length; i++) {
						if (container.barsBottom[i] != null) {
							for (int j = 0; j < container.barsBottom[i].length; j++) {
								double a = seriesData[i][j];
								a = (a-minValue)/perTick*plotArea.height();
								// Each column end is bottom minus the scaled value, so larger
								// values reach higher on screen.
								container.barsBottom[i][j] = plotArea.bottom-a;
							}
						}
					}
				}else{//对数轴
					// Log scale measured up from the bottom: len is one major step, and crossAt 0
					// is treated as 1.
					double len = plotArea.height()/(tick.getMajorList().size()-1);
					if (axisCorssAt == 0) {
						axisCorssAt = 1;
					}
					double offset = Math.log10(axisCorssAt)/Math.log10(log);
					//调整categoryAxisMajorTickStartY的位置
					for (int i = 0; i < container.categoryAxisMajorTickStartY.length; i++) {
						container.categoryAxisMajorTickStartY[i] = plotArea.bottom-offset*len;
					}
					//调整categoryAxisMinorTickStartY的位置
					for (int i = 0; i < container.categoryAxisMinorTickStartY.length; i++) {
						container.categoryAxisMinorTickStartY[i] = plotArea.bottom-offset*len;
					}
					//调整Bar的位置
					for (int i = 0; i < container.barsTop.length; i++) {
						for (int j = 0; j < container.barsTop[i].length; j++) {
							container.barsTop[i][j] = plotArea.bottom-offset*len;
						}
					}
					for (int i = 0; i < container.barsTop.length; i++) {
						for (int j = 0; j < container.barsTop[i].length; j++) {
							container.barsTop[i][j] = plotArea.bottom-offset*len;
						}
					}
					for (int i = 0; i < container.barsBottom.length; i++) {
						for (int j = 0; j < container.barsBottom[i].length; j++) {
							double a = seriesData[i][j];
							a = Math.log10(a)/Math.log10(log)*len;
							container.barsBottom[i][j] = plotArea.bottom-a;
						}
					}
				}
				break;
			// Reversed value axis: offsets are measured down from the plot top, so columns hang
			// downward from the axis.
			case MaxMin:
				if (log == null) {//普通轴
					double maxValue = valueAxis.getTick(barShape.getSeries()).getMaxTick();
					double minValue = valueAxis.getTick(barShape.getSeries()).getMinTick();
					double perTick = maxValue-minValue;
					// For example, height 200, min 0, max 100 and crossAt 0 put the axis at the
					// top, and a value of 25 ends 50 below it.
					double offset = (axisCorssAt-minValue)/(perTick)*plotArea.height();
					//调整categoryAxisMajorTickStartY的位置
					for (int i = 0; i < container.categoryAxisMajorTickStartY.length; i++) {
						container.categoryAxisMajorTickStartY[i] = plotArea.top+offset;
					}
					//调整categoryAxisMinorTickStartY的位置
					for (int i = 0; i < container.categoryAxisMinorTickStartY.length; i++) {
						container.categoryAxisMinorTickStartY[i] = plotArea.top+offset;
					}
					//调整Bar的位置
					for (int i = 0; i < container.barsTop.length; i++) {
						for (int j = 0; j < container.barsTop[i].length; j++) {
							container.barsTop[i][j] = plotArea.top+offset;
						}
					}
					
					for (int i = 0; i < container.barsBottom.length; i++) {
						for (int j = 0; j < container.barsBottom[i].length; j++) {
							double a = seriesData[i][j];
							a = (a-minValue)/perTick*plotArea.height();
							container.barsBottom[i][j] = plotArea.top+a;
						}
					}
				}else{//对数轴
					double len = plotArea.height()/(tick.getMajorList().size()-1);
					if (axisCorssAt == 0) {
						axisCorssAt = 1;
					}
					double offset = Math.log10(axisCorssAt)/Math.log10(log);
					//调整categoryAxisMajorTickStartY的位置
					for (int i = 0; i < container.categoryAxisMajorTickStartY.length; i++) {
						container.categoryAxisMajorTickStartY[i] = plotArea.top+offset*len;
					}
					//调整categoryAxisMinorTickStartY的位置
					for (int i = 0; i < container.categoryAxisMinorTickStartY.length; i++) {
						container.categoryAxisMinorTickStartY[i] = plotArea.top+offset*len;
					}
					//调整Bar的位置
					for (int i = 0; i < container.barsTop.length; i++) {
						for (int j = 0; j < container.barsTop[i].length; j++) {
							container.barsTop[i][j] = plotArea.top+offset*len;
						}
					}
					for (int i = 0; i < container.barsBottom.length; i++) {
						for (int j = 0; j < container.barsBottom[i].length; j++) {
							double a = seriesData[i][j];
							a = Math.log10(a)/Math.log10(log)*len;
							container.barsBottom[i][j] = plotArea.top+a;
						}
					}
				}
				break;
			}
			//计算bars在类别方向上的位置
			computeBarWidth(plotArea.width(), container.series, container.categories, barShape.getGapWidth(), barShape.getOverLap(), categoryAxis.getAxisScaling().getOrientation(), barShape, container);
			break;
		}
	}

	

	/**
	 * Builds a closed rectangle path from two corners. The first and third arguments are used as X
	 * and the second and fourth as Y, whatever their names suggest.
	 */
	public Path getBarPath(double top1, double left1, double top2, double right) {
		Path path = new Path();
		
		float top1F = (float) top1;
		float left1F = (float) left1;
		float top2F = (float) top2;
		float rightF = (float) right;
		
		// The path runs (top1, left1) → (top2, left1) → (top2, right) → (top1, right) and back, so
		// either corner order gives the same rectangle.
		path.moveTo(top1F, left1F);
		path.lineTo(top2F, left1F);
		path.lineTo(top2F, rightF);
		path.lineTo(top1F, rightF);
		path.lineTo(top1F, left1F);
		
		return path;
	}
}
