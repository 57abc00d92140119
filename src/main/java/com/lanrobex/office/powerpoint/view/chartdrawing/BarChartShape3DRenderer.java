/*
 * OpenGL renderer for a 3D bar chart that also serves as the drawing context's graphics model and
 * data point model. The constructor reads the gaps as fractions of the stored percentages, along
 * with the series and category counts. onSurfaceChanged then sizes each data point and the chart
 * depth from the viewport, places a perspective camera facing the viewport centre, and creates the
 * ChartBar3DDrawing. onDrawFrame and onExternal2DDrawing both delegate to that drawing, so they
 * need onSurfaceChanged to have run first. The model getters expose the values computed there to
 * the drawing.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing;

import android.graphics.Canvas;
import android.opengl.GLU;

import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartSeriesContainer;
import com.lanrobex.office.powerpoint.properties.ext.BarDirection;
import com.lanrobex.office.powerpoint.properties.ext.BarGrouping;
import com.lanrobex.office.powerpoint.view.chartdrawing.opengl.BarChart3DDrawingContext;
import com.lanrobex.office.powerpoint.view.chartdrawing.opengl.ChartBar3DDrawing;
import com.lanrobex.office.powerpoint.view.chartdrawing.opengl.IBarChart3DContext;
import com.lanrobex.office.powerpoint.view.chartdrawing.opengl.IBarChartDataPointModel;
import com.lanrobex.office.powerpoint.view.chartdrawing.opengl.IBarChartGraphicsModel;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import javax.annotation.Nonnegative;

public class BarChartShape3DRenderer extends AbstractShape3DRenderer implements IBarChartGraphicsModel,
		IBarChartDataPointModel {

	/**
	 * 水平方向的视口大小
	 */
	private int viewportWidth;
	/**
	 * 垂直方向的视口大小, 与 viewportWidth 统一构成视口大小
	 */
	private int viewportHeight;
	private IBarChart3DContext chartContext;
	private ChartBar3DDrawing drawing;
	private BarChartShape3D barChartShape;
	/**
	 * 最大类别计数
	 */
	private int categoryCount;
	/**
	 * 系列计数
	 */
	private int seriesCount;
	/**
	 * 图表中的一个数据点的宽度
	 */
	private float dataPointWidth;
	/**
	 * 图表中的一个数据点的深度
	 */
	private float dataPointDepth;
	/**
	 * 数据的间隔宽度
	 */
	private float gapWidth;
	/**
	 * 数据点的间隔深度
	 */
	private float gapDepth;
	/**
	 * 图表宽度
	 */
	private float chartDrawingWidth;
	/**
	 * 图表高度
	 */
	private float chartDrawingHeight;
	/**
	 * 图表深度
	 */
	private float chartDrawingDepth;

	public BarChartShape3DRenderer(BarChartShape3D barChartShape, IChartContext context) {
		super(barChartShape);
		this.barChartShape = barChartShape;
		// This is passed twice, once as the graphics model and once as the data point model.
		chartContext = new BarChart3DDrawingContext(context, this, this);
		initProps();
	}

	private void initProps() {
		// Stored percentages become fractions, so the default 150 becomes 1.5.
		gapDepth = ((float) barChartShape.getGapDepth()) / 100;
		gapWidth = ((float) barChartShape.getGapWidth()) / 100;
		ChartSeriesContainer series = barChartShape.getSeries();
		seriesCount = series.getChartSeries().size();
        // Both counts feed the sizing in onSurfaceChanged. A category count of zero makes the
        // float division there produce an infinite width.
        categoryCount = series.getCategoriesData().length;
	}

	// Call back when the surface is first created or re-created.
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Depth testing with LEQUAL still draws a face whose depth equals one already drawn.
		gl.glClearColor(1, 1, 1, 0.0f);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearDepthf(1.0f);
		gl.glDisable(GL10.GL_BLEND);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_DONT_CARE);
	}

	// Call back after onSurfaceCreated() or whenever the window's size changes.
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		viewportWidth = width;
		viewportHeight = height;
		final BarDirection barDirection = barChartShape.getBarDirection();
		final BarGrouping barGrouping = barChartShape.getBarGrouping();

		/*
		 * 初始化 OpenGL 的视口
		 */
		chartDrawingWidth = width;
		chartDrawingHeight = height;
		// 计算需要的空间
		if (barDirection == BarDirection.Column) {
			// Columns share the width among categories, while horizontal bars share the height.
			dataPointWidth = chartDrawingWidth / categoryCount;
		} else {
			dataPointWidth = chartDrawingHeight / categoryCount;
		}
		// Example with width 800, 4 categories and gapWidth 1.5: each category slot is 200.
		// Standard, Stacked and PercentStacked fit one bar plus one gap, giving 200 / 2.5 = 80.
		// Other groupings place the series side by side, so 3 series give 200 / 4.5, about 44.4.
		if (barGrouping == BarGrouping.Standard || barGrouping == BarGrouping.Stacked
				|| barGrouping == BarGrouping.PercentStacked) {
			dataPointWidth = dataPointWidth / (gapWidth + 1);
		} else {
			dataPointWidth = dataPointWidth / (seriesCount + gapWidth);
		}
		dataPointDepth = dataPointWidth * depthPercent;
		// Example with dataPointDepth 80, gapDepth 1.5 and 3 series: Standard grouping gives 80 *
		// 3 * 2.5 = 600, and the other groupings give 200.
		if (barGrouping == BarGrouping.Standard) {
			// 三维图的深度是按系列来进行拆分的
			chartDrawingDepth = dataPointDepth * seriesCount * (1 + gapDepth);
		} else {
			// 其余分组方式只占一个数据点的深度
			chartDrawingDepth = dataPointDepth * (1 + gapDepth);
		}
		gl.glViewport(0, 0, viewportWidth, viewportHeight);
		gl.glMatrixMode(GL10.GL_PROJECTION); // select projection matrix
		gl.glLoadIdentity(); // reset projection matrix
		final float theta = perspective;
		final float screenX = viewportWidth / 2.0f;
		final float screenY = viewportHeight / 2.0f;
		// The distance places the half height of the viewport exactly at the edge of the vertical
		// field of view, so one model unit spans one pixel at z = 0. For example, a height of 600
		// with perspective 15 gives 300 / tan(7.5°), about 2279.
		final float cameraDistance = (float) (screenY / Math.tan(Math.toRadians(theta / 2)));
		// The near and far planes enclose z from 10 down to -(chartDrawingDepth + 10), so the
		// whole chart depth stays inside the view with a margin.
		GLU.gluPerspective(gl, perspective, ((float) viewportWidth) / viewportHeight, cameraDistance - 10,
				cameraDistance + chartDrawingDepth + 10f);
		GLU.gluLookAt(gl, screenX, screenY, cameraDistance,// eye
				screenX, screenY, 0,// center
				0, 1, 0);// up vector
		// 做完这两行操作之后，视点就固定了，如果需要移动或者旋转视角，需要使用到 GL_ModelView 方法
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();

		// A new drawing is built on every size change, so nothing held by the previous drawing
		// carries over.
		drawing = new ChartBar3DDrawing(chartContext, barChartShape);
		drawing.onCreate(gl);
	}

	// Call back when drawing is needed
	@Override
	public void onDrawFrame(GL10 gl) {
		// clear the color and depth buffers
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glClearDepthf(1.0f);
		// The model-view matrix is reset each frame, so transforms applied during the last onDraw
		// do not accumulate.
		gl.glLoadIdentity();
		drawing.onDraw(gl);
		gl.glDisable(GL10.GL_LIGHTING);
	}

	@Override
	public void onExternal2DDrawing(Canvas canvas) {
		super.onExternal2DDrawing(canvas);
		// drawing is null until onSurfaceChanged has run.
		drawing.onDraw(canvas);
	}

	/**
	 * 图表空间的宽度
	 * 
	 * @return 图表空间的宽度
	 */
	@Nonnegative
	@Override
	public float getModelWidth() {
		// Width and height equal the viewport size from onSurfaceChanged and are 0 before it runs.
		return chartDrawingWidth;
	}

	/**
	 * 图表空间的高度
	 * 
	 * @return 图表空间的高度
	 */
	@Nonnegative
	@Override
	public float getModelHeight() {
		return chartDrawingHeight;
	}

	/**
	 * 图表空间的深度
	 * 
	 * @return 图表空间的深度
	 */
	@Nonnegative
	@Override
	public float getModelDepth() {
		return chartDrawingDepth;
	}

	/**
	 * 根据当前的配置信息, 获取图表需要绘制的类别数量
	 * 
	 * @return 绘制类别的数量
	 */
	@Override
	public int getCategoryCount() {
		return categoryCount;
	}

	@Override
	public int getSeriesCount() {
		return seriesCount;
	}

	/**
	 * 得到单个数据点的宽度
	 * 
	 * @return 宽度
	 */
	@Override
	public float getDataPointWidth() {
		// The value is already divided by the gap and series factors, so it is not the raw
		// category slot.
		return dataPointWidth;
	}

	@Override
	public float getDataPointDepth() {
		return dataPointDepth;
	}

	@Override
	public float getDataPointGapWidth() {
		// Returned as a fraction of a data point width, for example 1.5 for the default 150.
		return gapWidth;
	}

	@Override
	public float getDataPointGapDepth() {
		return gapDepth;
	}
}
