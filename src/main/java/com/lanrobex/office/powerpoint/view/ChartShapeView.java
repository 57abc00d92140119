/*
 * Draws a chart shape onto an Android Canvas. The compute*Layout methods turn manual-layout
 * fractions into pixel rectangles in the view's own space, and the draw* methods paint whichever
 * of those rectangles have been set. The rectangle fields are the shared state, so
 * computePlotAreaLayout must run before drawChartArea and drawPlotArea, and before drawLegend and
 * setLinePaint, which read the plot area's size. Fills come from an explicit FillProperty on the
 * shape, or else from a numbered ChartStyle, through FillPropertyShader. setFont changes the
 * graphics context's single Font, so every text measurement or draw must come after the setFont
 * call for its own style.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.chartspace.IChartSeries;
import com.lanrobex.office.powerpoint.model.chartspace.IChartStyle;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartLegend;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartSeries;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartSeriesContainer;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartStyle;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartTitle;
import com.lanrobex.office.powerpoint.model.objects.Sheet;
import com.lanrobex.office.powerpoint.model.shape.ChartShape;
import com.lanrobex.office.powerpoint.properties.DoubleProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.properties.LineDashProperty;
import com.lanrobex.office.powerpoint.properties.ManualLayoutProperties;
import com.lanrobex.office.powerpoint.properties.SpanProperties;
import com.lanrobex.office.powerpoint.properties.ext.LayoutModeEnum;
import com.lanrobex.office.powerpoint.properties.ext.LegendPosition;
import com.lanrobex.office.powerpoint.properties.ext.LineStyle;
import com.lanrobex.office.powerpoint.properties.getter.LinePropertiesGetter;
import com.lanrobex.office.powerpoint.properties.getter.SpanPropertiesDirectGetter;
import com.lanrobex.office.powerpoint.view.context.Font;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;
import com.lanrobex.office.powerpoint.view.shader.FillPropertyShader;

import java.util.List;

import javax.annotation.Nullable;

public class ChartShapeView extends ShapeView<ChartShape> {

	/**
	 * Whole-view rectangle anchored at the origin; it is set by computePlotAreaLayout and stays
	 * null until then.
	 */
	protected RectF boundingBox;
	/**
	 * Set only when the shape carries a plot-area manual layout; while it is null, drawChartArea
	 * and drawPlotArea return without drawing.
	 */
	protected RectF plotArea;
	/**
	 * Pixel rectangle for the chart title, filled in by computeTitleLayout when the shape has a
	 * title.
	 */
	protected RectF title;
	/**
	 * Pixel rectangle for the legend, set only when the legend has a manual layout.
	 */
	protected RectF legend;
	/**
	 * Grey anti-aliased stroke paint built in computePlotAreaLayout; the draw methods below each
	 * create their own local Paint.
	 */
	protected Paint paint;

	public ChartShapeView(GraphicsContext graphics, Sheet master,
                          ChartShape shape, IGroupScaleProvider groupItem) {
		super(graphics, master, shape, groupItem);
	}

	/**
	 * Each manual-layout value is a fraction of the view size. For example, with x=0.1 and
	 * width=0.5 on a 400px-wide view, Factor mode gives left=40 and right=40+200=240, while Edge
	 * mode gives right=200. A missing x or y gives 0, and a missing width or height value puts
	 * that edge at 0.
	 */
	public void computePlotAreaLayout() {
		float left = 0;
		float top = 0;
		float right = getWidth();
		float bottom = getHeight();
		// The bounding box always covers the full view, whatever the layout says.
		boundingBox = new RectF(left, top, right, bottom);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.rgb(0x86, 0x86, 0x86));
		ManualLayoutProperties plotAreaLayout = getShape()
				.getPlotAreaLayout();
		if (plotAreaLayout != null) {
			// Each mode missing from the shape's layout falls back to
			// ManualLayoutProperties.DEFAULT. x and y are always read as fractions from the view's
			// top-left corner; only the width and height modes change how right and bottom are
			// derived.
			EnumProperty layoutTarget = (EnumProperty) plotAreaLayout.getProperty(3001);
			if (layoutTarget == null) {
				layoutTarget = ((EnumProperty) ManualLayoutProperties.DEFAULT
						.getProperty(3001));
			}
			EnumProperty xMode = (EnumProperty) plotAreaLayout.getProperty(3002);
			if (xMode == null) {
				xMode = ((EnumProperty) ManualLayoutProperties.DEFAULT
						.getProperty(3002));
			}
			EnumProperty yMode = (EnumProperty) plotAreaLayout.getProperty(3003);
			if (yMode == null) {
				yMode = ((EnumProperty) ManualLayoutProperties.DEFAULT
						.getProperty(3003));
			}
			EnumProperty widthMode = (EnumProperty) plotAreaLayout.getProperty(3004);
			if (widthMode == null) {
				widthMode = ((EnumProperty) ManualLayoutProperties.DEFAULT
						.getProperty(3004));
			}
			EnumProperty heightMode = (EnumProperty) plotAreaLayout.getProperty(3005);
			if (heightMode == null) {
				heightMode = ((EnumProperty) ManualLayoutProperties.DEFAULT
						.getProperty(3005));
			}
			DoubleProperty xProp = (DoubleProperty) plotAreaLayout.getProperty(3006);
			DoubleProperty yProp = (DoubleProperty) plotAreaLayout.getProperty(3007);
			DoubleProperty widthProp = (DoubleProperty) plotAreaLayout.getProperty(3008);
			DoubleProperty heightProp = (DoubleProperty) plotAreaLayout.getProperty(3009);

			left = xProp != null ? (float) (xProp.getValue() * getWidth()) : 0;
			top = yProp != null ? (float) (yProp.getValue() * getHeight()) : 0;
			// In Factor mode the width is added to left. In Edge mode the value is the right
			// edge's own position. Any other mode puts right at 0.
			LayoutModeEnum widthModeEnum = (LayoutModeEnum) widthMode.getValue();
			switch (widthModeEnum) {
			case Factor:
				right = widthProp != null ? (float) (left + widthProp.getValue() * getWidth()) : 0;
				break;

			case Edge:
				right = widthProp != null ? (float) (widthProp.getValue() * getWidth()) : 0;
				break;
			default:
				right = 0;
				break;
			}

			LayoutModeEnum heightModeEnum = (LayoutModeEnum) heightMode.getValue();

			switch (heightModeEnum) {
			case Factor:
				bottom = heightProp != null ? (float) (top + heightProp.getValue() * getHeight()) : 0;
				break;

			case Edge:
				bottom = heightProp != null ? (float) (heightProp.getValue() * getHeight()) : 0;
				break;

			default:
				bottom = 0;
				break;
			}
			// plotArea is assigned only on this branch, so a shape without a plot-area layout
			// leaves it null.
			plotArea = new RectF(left, top, right, bottom);
		}
	}

	/**
	 * Uses the same fraction arithmetic as the plot area. The legend rectangle depends only on the
	 * manual layout; the legend position is consulted later by drawLegend. Example: y=0.8 with a
	 * Factor height of 0.15 on a 300px-tall view gives top=240 and bottom=240+45=285.
	 */
	public void computeLegendLayout() {
		float left = 0;
		float top = 0;
		float right = getWidth();
		float bottom = getHeight();
		ChartLegend chartLegend = getShape().getChartLegend();
		// With no legend, the legend field stays null and drawLegend does nothing.
		if(chartLegend == null) {
			return;
		}
		LegendPosition legendPosition = chartLegend.getLegendPosition();
		ManualLayoutProperties legendLayout = chartLegend.getLayout();
		boolean overlay = chartLegend.isOverlay();
		

		if (legendLayout != null) {
			EnumProperty layoutTarget = (EnumProperty) legendLayout.getProperty(3001);
			if (layoutTarget == null) {
				layoutTarget = (EnumProperty) ManualLayoutProperties.DEFAULT
						.getProperty(3001);
			}
			EnumProperty xMode = (EnumProperty) legendLayout.getProperty(3002);
			if (xMode == null) {
				xMode = (EnumProperty) ManualLayoutProperties.DEFAULT
						.getProperty(3002);
			}
			EnumProperty yMode = (EnumProperty) legendLayout.getProperty(3003);
			if (yMode == null) {
				yMode = (EnumProperty) ManualLayoutProperties.DEFAULT
						.getProperty(3003);
			}
			EnumProperty widthMode = (EnumProperty) legendLayout.getProperty(3004);
			if (widthMode == null) {
				widthMode = (EnumProperty) ManualLayoutProperties.DEFAULT
						.getProperty(3004);
			}
			EnumProperty heightMode = (EnumProperty) legendLayout.getProperty(3005);
			if (heightMode == null) {
				heightMode = (EnumProperty) ManualLayoutProperties.DEFAULT
						.getProperty(3005);
			}
			DoubleProperty xProp = (DoubleProperty) legendLayout.getProperty(3006);
			DoubleProperty yProp = (DoubleProperty) legendLayout.getProperty(3007);
			DoubleProperty widthProp = (DoubleProperty) legendLayout.getProperty(3008);
			DoubleProperty heightProp = (DoubleProperty) legendLayout.getProperty(3009);

			left = xProp != null ? (float) (xProp.getValue() * getWidth()) : 0;
			top = yProp != null ? (float) (yProp.getValue() * getHeight()) : 0;
			LayoutModeEnum widthModeEnum = (LayoutModeEnum) widthMode.getValue();
			switch (widthModeEnum) {
			case Factor:
				if (widthProp != null) {
					right = (float) (left + widthProp.getValue() * getWidth());
				} else {
					right = 0;
				}
				break;

			case Edge:
				if (widthProp != null) {
					right = (float) (widthProp.getValue() * getWidth());
				} else {
					right = 0;
				}
				break;
			default:
				right = 0;
				break;
			}

			LayoutModeEnum heightModeEnum = (LayoutModeEnum) heightMode.getValue();
			
			switch (heightModeEnum) {
			case Factor:
				if (heightProp != null) {
					bottom = (float) (top + heightProp.getValue() * getHeight());
				} else {
					bottom = 0;
				}
				break;

			case Edge:
				if (heightProp != null) {
					bottom = (float) (heightProp.getValue() * getHeight());
				} else {
					bottom = 0;
				}
				break;

			default:
				bottom = 0;
				break;
			}
			// Reached only with a manual layout; without one, legend is never assigned.
			legend = new RectF(left, top, right, bottom);
		}
	}

	/**
	 * With a manual layout, the title uses the same fraction arithmetic as the other parts.
	 * Without one, the title is centred horizontally on its measured text. Example: on a
	 * 500px-wide view with text 100px wide, left=(500-100)/2=200 and right=200+100+6=306.
	 */
	protected void computeTitleLayout() {
		if(getShape() == null || getShape().getTitle()==null) {
			return;
		}
		float left = 0;
		float top = 0;
		float right = getWidth();
		float bottom = getHeight();

		ChartTitle chartTitle = getShape().getTitle();

		ManualLayoutProperties chartTitleLayout = chartTitle.getLayout();
		if (chartTitleLayout != null) {
			EnumProperty layoutTarget = (EnumProperty) chartTitleLayout.getProperty(3001);
			if (layoutTarget == null) {
				layoutTarget = (EnumProperty) ManualLayoutProperties.DEFAULT
						.getProperty(3001);
			}
			EnumProperty xMode = (EnumProperty) chartTitleLayout.getProperty(3002);
			if (xMode == null) {
				xMode = (EnumProperty) ManualLayoutProperties.DEFAULT
						.getProperty(3002);
			}
			EnumProperty yMode = (EnumProperty) chartTitleLayout.getProperty(3003);
			if (yMode == null) {
				yMode = (EnumProperty) ManualLayoutProperties.DEFAULT
						.getProperty(3003);
			}
			EnumProperty widthMode = (EnumProperty) chartTitleLayout.getProperty(3004);
			if (widthMode == null) {
				widthMode = (EnumProperty) ManualLayoutProperties.DEFAULT
						.getProperty(3004);
			}
			EnumProperty heightMode = (EnumProperty) chartTitleLayout.getProperty(3005);
			if (heightMode == null) {
				heightMode = (EnumProperty) ManualLayoutProperties.DEFAULT
						.getProperty(3005);
			}
			DoubleProperty xProp = (DoubleProperty) chartTitleLayout.getProperty(3006);
			DoubleProperty yProp = (DoubleProperty) chartTitleLayout.getProperty(3007);
			DoubleProperty widthProp = (DoubleProperty) chartTitleLayout.getProperty(3008);
			DoubleProperty heightProp = (DoubleProperty) chartTitleLayout.getProperty(3009);

			if (xProp != null) {
				left = (float) (xProp.getValue() * getWidth());
			} else {
				left = 0;
			}
			if (yProp != null) {
				top = (float) (yProp.getValue() * getHeight());
			} else {
				top = 0;
			}

			// The text-measuring branch runs only when neither the layout nor DEFAULT supplies a
			// width mode. The width is then the text width plus 0.6% of the view width on each
			// side.
			if (widthMode != null) {
				LayoutModeEnum widthModeEnum = (LayoutModeEnum) widthMode.getValue();
				switch (widthModeEnum) {
				case Factor:
					if (widthProp != null) {
						right = (float) (left + widthProp.getValue() * getWidth());
					} else {
						right = 0;
					}
					break;

				case Edge:
					if (widthProp != null) {
						right = (float) (widthProp.getValue() * getWidth());
					} else {
						right = 0;
					}
					break;
				default:
					right = 0;
					break;
				}
			} else {
				// The style is applied before measuring, because getTextWidth reads the shared
				// font's current settings.
				setFont(chartTitle.getTitleTextStyle());
				float widthText = getGraphicsContext().getFont()
						.getTextWidth(chartTitle.getText());
				right = left + widthText + getWidth() * 0.006f * 2;
			}

			if (heightMode != null) {
				LayoutModeEnum heightModeEnum = (LayoutModeEnum) heightMode
						.getValue();

				switch (heightModeEnum) {
				case Factor:
					if (heightProp != null) {
						bottom = (float) (top + heightProp.getValue()
								* getHeight());
					} else {
						bottom = 0;
					}
					break;

				case Edge:
					if (heightProp != null) {
						bottom = (float) (heightProp.getValue() * getHeight());
					} else {
						bottom = 0;
					}
					break;

				default:
					bottom = 0;
					break;
				}
			} else {
				setFont(chartTitle.getTitleTextStyle());
				float heightText = getGraphicsContext().getFont()
						.getTextHeight();
				// The height is the text height plus 2% of the view height above and below it.
				bottom = top + heightText + getHeight() * 0.02f * 2;
			}
			title = new RectF(left, top, right, bottom);
		} else {
			// default
			setFont(chartTitle.getTitleTextStyle());
			float widthText = getGraphicsContext().getFont().getTextWidth(
					chartTitle.getText());
			float heightText = getGraphicsContext().getFont().getTextHeight();
			left = (getWidth() - widthText) / 2;
			right = left + widthText + getWidth() * 0.006f * 2;
			top = getHeight() * 0.03f;
			bottom = top + heightText + getHeight() * 0.02f * 2;
			title = new RectF(left, top, right, bottom);
		}

	}

	@Override
	public void onStatusChanged() {
		super.onStatusChanged();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	/**
	 * Fills boundingBox, but the shader is sized from plotArea's width and height. If there is no
	 * explicit fill and no chart style number, the paint keeps Android's default settings, which
	 * are a solid black fill.
	 */
	public void drawChartArea(Canvas canvas) {
		if(boundingBox == null || plotArea == null) {
			return;
		}
		Paint paint = new Paint();
		FillProperty chartAreaFill = getShape().getChartAreaFill();
		FillPropertyShader fs = new FillPropertyShader();
		if (chartAreaFill == null) {
			IntProperty styleNum = getShape().getChartStyle();
			if (styleNum != null) {
				// When the chart area has no fill of its own, it borrows the style's 2D plot-area
				// fill.
				ChartStyle chartStyle = new ChartStyle(styleNum.getValue());
				fs.setFillShapder(paint, chartStyle.get2DPlotAreaFillStyle(), getSheet().getTheme(),
						getColorScheme(), plotArea.width(), plotArea.height(),
						getSheet().getContext(), getGraphicsContext());
			}
		} else {
			fs.setFillShapder(paint, chartAreaFill, getColorScheme(),
					plotArea.width(), plotArea.height(), getSheet()
							.getContext(), getGraphicsContext());
		}
		canvas.drawRect(boundingBox, paint);
	}

	/**
	 * Canvas.drawText treats y as the baseline, so the text starts 0.6% of the view width in from
	 * title.left, with its baseline 2% of the view height below title.top.
	 */
	public void drawTitle(Canvas canvas) {
		if(title == null) {
			return;
		}
		ChartTitle chartTitle = getShape().getTitle();
		setFont(chartTitle.getTitleTextStyle());
		canvas.drawText(chartTitle.getText(), title.left
				+ getWidth() * 0.006f, title.top + getHeight() * 0.02f,
				getGraphicsContext().getFont().getTextPaint());
	}

	/**
	 * Picks its fill the same way drawChartArea does: the shape's own plot-area fill first, then
	 * the chart style's plot-area fill, else a default Paint.
	 */
	public void drawPlotArea(Canvas canvas) {
		if(plotArea == null) {
			return;
		}
		Paint paint = new Paint();
		FillPropertyShader fs = new FillPropertyShader();
		FillProperty innerPlotAreaFill = getShape().getPlotAreaFill();

		if (innerPlotAreaFill == null) {
			IntProperty styleNum = getShape().getChartStyle();
			if (styleNum != null) {
				ChartStyle chartStyle = new ChartStyle(styleNum.getValue());
				fs.setFillShapder(paint, chartStyle.get2DPlotAreaFillStyle(), getSheet().getTheme(),
						getColorScheme(), plotArea.width(), plotArea.height(),
						getSheet().getContext(), getGraphicsContext());
			}
		} else {
			fs.setFillShapder(paint, innerPlotAreaFill, getColorScheme(),
					plotArea.width(), plotArea.height(), getSheet()
							.getContext(), getGraphicsContext());
		}

		canvas.drawRect(plotArea, paint);
	}

	/**
	 * Draws one swatch and one label per category name. Each swatch uses the fill of the series at
	 * the same list position.
	 */
	public void drawLegend(Canvas canvas) {
		if(legend == null || getShape() == null || getShape().getSeries() == null|| getShape().getSeries().getCategoriesData() == null) {
			return;
		}
		String[] categoriesData = getShape().getSeries().getCategoriesData();
		Paint[] paints = new Paint[categoriesData.length];
		// Category collect all(style and fill)
		IntProperty styleNum = getShape().getChartStyle();
		IChartStyle chartStyle = null;
		if (styleNum != null) {
			chartStyle = new ChartStyle(styleNum.getValue());
		}
		ChartSeriesContainer chartSeriesContainer = getShape().getSeries();
		// Passed to the chart style together with each series index, so the style can choose a
		// distinct data-point colour for that series.
		int length = chartSeriesContainer.getMaxSeriesIndex();
		List<IChartSeries> numChartSeries = chartSeriesContainer
				.getChartSeries();
		if(numChartSeries == null || numChartSeries.isEmpty()) {
			return;
		}
		// Fills are built per series, but they are indexed and drawn per category. Once there are
		// more series than category names, the extra series are skipped.
		for (int i = 0; i < numChartSeries.size(); i++) {
			if (i >= categoriesData.length) {
				break;
			}
			ChartSeries chartSeriesIndex = (ChartSeries) numChartSeries.get(i);
			// The series' own index, not the loop position, selects the style colour.
			int idx = chartSeriesIndex.getIndex();
			FillProperty seriesFill = chartSeriesIndex.getSeriesFill();
			if (seriesFill != null) {
				paints[i] = new Paint();
				FillPropertyShader fs = new FillPropertyShader();
				ColorScheme colorScheme = getColorScheme();
				fs.setFillShapder(paints[i], seriesFill, colorScheme,
						plotArea.width(), plotArea.height(), getSheet()
								.getContext(), getGraphicsContext());
			} else if (chartStyle != null) {
				paints[i] = new Paint();
				FillPropertyShader fs = new FillPropertyShader();
				ColorScheme colorScheme = getColorScheme();
				fs.setFillShapder(paints[i], chartStyle.get2DFillDataPointFillStyle(idx, length),
						getSheet().getTheme(),
						colorScheme, plotArea.width(), plotArea.height(),
						getSheet().getContext(), getGraphicsContext());
			}
		}
		float maxHigh = 0;
		float maxWidth = 0;
		float span = 0;
		// Each entry may have its own text style, so the font is reset for every name before it is
		// measured.
		for (int i = 0; i < categoriesData.length; i++) {
			SpanProperties entryTextStyle = getShape().getChartLegend()
					.getEntryTextStyle(i);
			setFont(entryTextStyle);
			if (maxHigh < getGraphicsContext().getFont().getTextHeight()) {
				maxHigh = getGraphicsContext().getFont().getTextHeight();
			}
			if (maxWidth < getGraphicsContext().getFont().getTextWidth(
					categoriesData[i])) {
				maxWidth = getGraphicsContext().getFont().getTextWidth(
						categoriesData[i]);
			}
		}
		// Each swatch is a square whose side is half the tallest entry's text height; for example,
		// 20px text gives 10px squares.
		span = maxHigh * 0.5f;
			
		// Only these five positions draw anything; any other legend position leaves the legend
		// blank.
		switch (getShape().getChartLegend().getLegendPosition()) {
		case Left:
		case Right:
		case TopRight:
			for (int i = 0; i < categoriesData.length; i++) {
				// category line
				RectF rect;
				// Entries form a vertical list. The first starts 4% of the view height below the
				// legend top, each later one sits a further 12% lower, and all are inset 2% of the
				// view width. Example: with a 300px height and i=2, y = top+12+72 = top+84.
				rect = getLegendRect(legend.left + getWidth() * 0.02f, 
						legend.top + getHeight() * 0.04f +  getHeight() * 0.12f * i,
						span);
				Paint p = paints[i];
				if (p == null) {
					p = new Paint();
				}
				if (rect != null) {
					canvas.drawRect(rect, p);
				}
				SpanProperties entryTextStyle = getShape().getChartLegend()
						.getEntryTextStyle(i);
				setFont(entryTextStyle);
				// A null name is replaced in the array with a single space, so drawText always
				// gets a string.
				if (categoriesData[i] == null) {
					categoriesData[i] = " ";
				}
				// The label sits one swatch width plus 4% of the view width right of the legend's
				// left edge. Its baseline is half a swatch plus 5/3 of the font descent below the
				// swatch's top.
				canvas.drawText(categoriesData[i], legend.left + span
						+ getWidth() * 0.02f * 2,
						 legend.top + getHeight() * 0.04f + getHeight() * 0.12f * i + span / 2 
								+ getGraphicsContext().getFont()
										.getTextDescentNormal() * 5f / 3,
						getGraphicsContext().getFont().getTextPaint());
			}
			break;
		case Top:
		case Bottom:
			// Running total of the label widths already drawn, used to push each later entry to
			// the right.
			float scrollNumber = 0;
			for (int i = 0; i < categoriesData.length; i++) {
				SpanProperties entryTextStyle = getShape().getChartLegend()
						.getEntryTextStyle(i);
				setFont(entryTextStyle);
				// category line
				Paint p = paints[i];
				if (p == null) {
					p = new Paint();
				}
				RectF rect;
				// x = left + 3.8%w*(i+1) + 2%w*i + earlier label widths + span*i. Example: with
				// w=500, i=1, span=10 and a first label 60px wide, the swatch starts at
				// left+38+10+60+10 = left+118... in full, 3.8%*500*2=38, 2%*500=10, plus 60 and
				// 10.
				rect = getLegendRect(legend.left + 0.038f * getWidth() * (i + 1)
						+ getWidth() * 0.02f * i + scrollNumber + span * i,
						legend.top + getHeight() * 0.03f, span);
				if (rect != null) {
					canvas.drawRect(rect, p);
				}
				if (categoriesData[i] == null) {
					categoriesData[i] = " ";
				}
				// Places the label one swatch width plus 2% of the view width to the right of its
				// own square.
				float s = getWidth() * 0.038f * (i + 1) + getWidth() * 0.02f
						* i + scrollNumber + span * (i + 1) + getWidth() * 0.02f;
				canvas.drawText(categoriesData[i],
						legend.left + s,
						legend.top + getHeight() * 0.03f + span / 2
								+ getGraphicsContext().getFont()
										.getTextDescentNormal() * 5f / 3,
						getGraphicsContext().getFont().getTextPaint());
				// Measured with this entry's own font, which was set at the top of the loop, so
				// the next entry clears this label.
				scrollNumber+=getGraphicsContext().getFont().getTextWidth(categoriesData[i]);
			}
			break;
		}
	}

	/**
	 * The shape's own colour scheme wins; the sheet's scheme is the fallback.
	 */
	public ColorScheme getColorScheme() {
		ColorScheme colorScheme = getShape().getColorScheme();
		if (colorScheme == null) {
			colorScheme = getSheet().getColorScheme();
		}
		return colorScheme;
	}

	/**
	 * Builds a two-point open path, narrowing the double coordinates to float.
	 */
	public Path getLinePath(double pointX1, double pointY1, double pointX2,
			double pointY2) {
		Path path = new Path();
		path.moveTo((float) pointX1, (float) pointY1);
		path.lineTo((float) pointX2, (float) pointY2);
		return path;
	}

	/**
	 * Sets up a stroke paint from line properties. The miter limit is stored in thousandths, so
	 * 8000 becomes 8. The stroke width is converted from EMUs to pixels.
	 */
	public void setLinePaint(Paint paint, LinePropertiesGetter linePropertiesGetter) {
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		LineStyle.LineCap cap = linePropertiesGetter.getLineCap();
		if (cap != null) {
			paint.setStrokeCap(ConvertUtils.getCap(cap));
		}
		LineStyle.LineJoin join = linePropertiesGetter.getLineJoin();
		if (join != null) {
			paint.setStrokeJoin(ConvertUtils.getJoin(join));
		}
		float miterLimit = linePropertiesGetter
				.getLineJoinMiterLimit() / 1000f;
		paint.setStrokeMiter(miterLimit);
		paint.setStrokeWidth(getGraphicsContext().getPixelInEMUSExtract(linePropertiesGetter.getWidth()));
		if (linePropertiesGetter.getDashProperty() != null) {
			// The checks compare classes, so any instance of the SOLID or NONE class counts as
			// undashed.
			if (!LineDashProperty.SOLID.getClass().isInstance(
					linePropertiesGetter.getDashProperty())
					&& !LineDashProperty.NONE.getClass().isInstance(
							linePropertiesGetter.getDashProperty())) {
				int[] phases = linePropertiesGetter.getDashProperty()
						.getDashStopList();
				float factP = getGraphicsContext().getPixelInEMUSExtract(linePropertiesGetter.getWidth());
				float[] strockPhase = new float[phases.length];
				for (int k = 0; k != phases.length; k++) {
					// Dash stops are scaled by the stroke width, so stops {3,1} at a 2px width
					// become {6,2}. The phase of 2 shifts where the pattern starts along the line.
					strockPhase[k] = phases[k] * factP;
				}
				DashPathEffect dashPathEffect = new DashPathEffect(
						strockPhase, 2);
				paint.setPathEffect(dashPathEffect);
			}
		}

		// The stroke colour comes from the line's fill, or else from the chart style's plot-area
		// fill. Both shaders read plotArea's size, so the plot-area layout must already exist.
		FillProperty innerPlotAreaFill = linePropertiesGetter.getFill();
		FillPropertyShader fs = new FillPropertyShader();
		if (innerPlotAreaFill == null) {
			IntProperty styleNum = getShape().getChartStyle();
			if (styleNum != null) {
				ChartStyle chartStyle = new ChartStyle(styleNum.getValue());
				fs.setFillShapder(paint, chartStyle.get2DPlotAreaFillStyle(), getSheet().getTheme(),
						getColorScheme(), plotArea.width(), plotArea.height(),
						getSheet().getContext(), getGraphicsContext());
			}
		} else {
			fs.setFillShapder(paint, linePropertiesGetter.getFill(), getColorScheme(),
					plotArea.width(), plotArea.height(), getSheet()
							.getContext(), getGraphicsContext());
		}
	}

	/**
	 * Resets every font attribute to the defaults before applying the given style, so nothing
	 * carries over from the previously set style; a null style leaves only the defaults. The
	 * baseline is divided by 100000, so 30000 becomes 0.3. Font sizes are converted from points to
	 * pixels.
	 */
	public void setFont(@Nullable SpanProperties currentTextStyle) {
		Font font = getGraphicsContext().getFont();
		font.setBaselineType(SpanProperties.DEFAULT_GETTER.getBaseline() / 1000f / 100f);
		font.setBold(SpanProperties.DEFAULT_GETTER.isBold());
		font.setCaps(SpanProperties.DEFAULT_GETTER.getCapsType());
		font.setItalic(SpanProperties.DEFAULT_GETTER.isItalic());
		font.setStriked(SpanProperties.DEFAULT_GETTER.getStrikeThroughType());
		font.setTextColor(SpanProperties.DEFAULT_GETTER.getTextColor(getColorScheme()));
		font.setTextSize(getGraphicsContext().getPixelInPoint(SpanProperties.DEFAULT_GETTER.getFontSize()));
		font.setUnderline(SpanProperties.DEFAULT_GETTER.getUnderlineType());
		font.setUnderlineColor(SpanProperties.DEFAULT_GETTER.getUnderlineColor(getColorScheme()));

		if (currentTextStyle != null) {

			SpanPropertiesDirectGetter spanPropertiesWriteGetter = new SpanPropertiesDirectGetter(
					currentTextStyle);
			font.setBaselineType(spanPropertiesWriteGetter.getBaseline() / 1000f / 100f);
			font.setBold(spanPropertiesWriteGetter.isBold());
			font.setCaps(spanPropertiesWriteGetter.getCapsType());
			font.setItalic(spanPropertiesWriteGetter.isItalic());
			font.setStriked(spanPropertiesWriteGetter.getStrikeThroughType());
			font.setTextColor(spanPropertiesWriteGetter.getTextColor(
					getColorScheme()));
			font.setTextSize(getGraphicsContext().getPixelInPoint(spanPropertiesWriteGetter.getFontSize()));
			font.setUnderline(spanPropertiesWriteGetter.getUnderlineType());
			font.setUnderlineColor(spanPropertiesWriteGetter.getUnderlineColor(
					getColorScheme()));
		}
	}
	/**
	 * Always returns a new square of side span with its top-left corner at (startX, startY).
	 */
	public RectF getLegendRect(float startX,float startY,float span) {
		RectF rect = new RectF(startX,startY,span+startX, span+startY);
		return rect;
	}
}
