/*
 * Builds and draws the gridlines on one wall of a 3D chart with OpenGL ES 1.0. onCreate asks the
 * subclass for a main axis and a sub axis, then turns each axis's major and minor tick values into
 * pairs of line endpoints through a LineVertextMaker. Each set is stored as a float buffer with a
 * vertex count and a line style. onDraw renders whichever sets were loaded as GL_LINES, starting
 * with sub-axis minor lines and ending with main-axis major lines. onCreate has to run before
 * onDraw, because onDraw skips any set whose buffer is still null.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing.opengl;

import com.lanrobex.office.powerpoint.model.chartspace.IChartAxis;
import com.lanrobex.office.powerpoint.model.chartspace.IChartAxisScaling.IScalingTick;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartSeriesContainer;
import com.lanrobex.office.powerpoint.model.style.ThemedLineProperties;
import com.lanrobex.office.powerpoint.view.chartdrawing.IChartContext;
import com.lanrobex.office.powerpoint.view.opengl.Vertex;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import javax.annotation.Nonnull;

public abstract class WallDrawingBase extends Chart3DDrawingBase {
	/**
	 * Gives the two endpoints of one gridline for a tick position along the axis.
	 * createTickVertices always calls first and then second for each tick, so each consecutive
	 * pair in the list is one GL_LINES segment.
	 */
	public interface LineVertextMaker {
		public Vertex createFirstVertext(float pos);
		public Vertex createSecondVertext(float pos);
	}
	/**
	 * Lines in the plane y = yPos that run along x from xStartPos to xEndPos, with the tick
	 * position used as z.
	 */
	public static class XZHorizontalLineVertextMaker implements LineVertextMaker{
		private float xStartPos;
		private float xEndPos;
		private float yPos;
		public XZHorizontalLineVertextMaker(float xStartPos, float xEndPos, float yPos) {
			this.xStartPos = xStartPos;
			this.xEndPos = xEndPos;
			this.yPos = yPos;
		}
		@Override
		public Vertex createFirstVertext(float pos) {
			return new Vertex(xStartPos,yPos, pos);
		}
		@Override
		public Vertex createSecondVertext(float pos) {
			return new Vertex(xEndPos,yPos, pos);
		}
	}
	/**
	 * Lines in the plane y = yPos that run along z from zStartPos to zEndPos, with the tick
	 * position used as x.
	 */
	public static class XZVerticalLineVertextMaker implements LineVertextMaker{
		private float zStartPos;
		private float zEndPos;
		private float yPos;
		public XZVerticalLineVertextMaker(float zStartPos, float zEndPos, float yPos) {
			this.zStartPos = zStartPos;
			this.zEndPos = zEndPos;
			this.yPos = yPos;
		}
		@Override
		public Vertex createFirstVertext(float pos) {
			return new Vertex(pos,yPos, zStartPos);
		}
		@Override
		public Vertex createSecondVertext(float pos) {
			return new Vertex(pos,yPos, zEndPos);
		}
	}
	/**
	 * Lines in the plane x = xPos that run along z, with the tick position used as y. The
	 * constructor takes xPos last.
	 */
	public static class YZHorizontalLineVertextMaker implements LineVertextMaker{
		private float xPos;
		private float zStartPos;
		private float zEndPos;
		public YZHorizontalLineVertextMaker(float zStartPos, float zEndPos,
				float xPos) {
			this.zStartPos = zStartPos;
			this.zEndPos = zEndPos;
			this.xPos = xPos;
		}
		@Override
		public Vertex createFirstVertext(float pos) {
			return new Vertex(xPos,pos, zStartPos);
		}
		@Override
		public Vertex createSecondVertext(float pos) {
			return new Vertex(xPos,pos, zEndPos);
		}
	}
	/**
	 * Lines in the plane x = xPos that run along y from yStartPos to yEndPos, with the tick
	 * position used as z.
	 */
	public static class YZVerticalLineVertextMaker implements LineVertextMaker{
		private float yStartPos;
		private float yEndPos;
		private float xPos;
		public YZVerticalLineVertextMaker(float yStartPos, float yEndPos, float xPos) {
			super();
			this.yStartPos = yStartPos;
			this.yEndPos = yEndPos;
			this.xPos = xPos;
		}

		@Override
		public Vertex createFirstVertext(float pos) {
			return new Vertex(xPos,yStartPos, pos);
		}
		@Override
		public Vertex createSecondVertext(float pos) {
			return new Vertex(xPos,yEndPos, pos);
		}
	}
	/**
	 * Lines in the plane z = zPos that run along x, with the tick position used as y.
	 */
	public static class XYHorizontalLineVertextMaker implements LineVertextMaker{
		private float xStartPos;
		private float xEndPos;
		private float zPos;
		public XYHorizontalLineVertextMaker(float xStartPos, float xEndPos, float zPos) {
			this.xStartPos = xStartPos;
			this.xEndPos = xEndPos;
			this.zPos = zPos;
		}
		@Override
		public Vertex createFirstVertext(float pos) {
			return new Vertex(xStartPos,pos, zPos);
		}
		@Override
		public Vertex createSecondVertext(float pos) {
			return new Vertex(xEndPos,pos, zPos);
		}
	}
	/**
	 * Lines in the plane z = zPos that run along y, with the tick position used as x.
	 */
	public static class XYVerticalLineVertextMaker implements LineVertextMaker{
		private float yStartPos;
		private float yEndPos;
		private float zPos;
		public XYVerticalLineVertextMaker(float yStartPos, float yEndPos, float zPos) {
			this.yStartPos = yStartPos;
			this.yEndPos = yEndPos;
			this.zPos = zPos;
		}
		@Override
		public Vertex createFirstVertext(float pos) {
			return new Vertex(pos,yStartPos, zPos);
		}
		@Override
		public Vertex createSecondVertext(float pos) {
			return new Vertex(pos,yEndPos, zPos);
		}
	}
	/**
	 * Supplies the chart style for resolving gridline styles and is passed to
	 * setLinePropertiesInGL at draw time.
	 */
	private IChartContext drawingContex;
	protected IChartAxisWrapper chartAxises;
	protected ChartSeriesContainer seriesContainer;
	
	/**
	 * Each of the four gridline sets has three fields: tightly packed xyz floats, a vertex count
	 * of two per tick, and a style. The buffer stays null when the axis is missing or that kind of
	 * gridline is switched off.
	 */
	private FloatBuffer mainMajorVertices;
	private int mainMajorVerticesCount;
	private ThemedLineProperties mainMajorLineStyle;
	private FloatBuffer mainMinorVertices;
	private int mainMinorVerticesCount;
	private ThemedLineProperties mainMinorLineStyle;
	private FloatBuffer subMajorVertices;
	private int subMajorVerticesCount;
	private ThemedLineProperties subMajorLineStyle;
	private FloatBuffer subMinorVertices;
	private int subMinorVerticesCount;
	private ThemedLineProperties subMinorLineStyle;
	
	public WallDrawingBase(@Nonnull IChartContext context, @Nonnull IChartAxisWrapper axises, @Nonnull ChartSeriesContainer con){
		super(context);
		this.drawingContex = context;
		chartAxises = axises;
		seriesContainer = con;
	}
	@Override
	public void onCreate(GL10 gl) {
		super.onCreate(gl);
		IChartAxis mainAxis = getMainAxis();
		IChartAxis subAxis = getSubAxis();
		if(mainAxis != null) {
			// The tick object is fetched once per axis and shared by the major and minor loads, so
			// both kinds of gridline use the same min and max scaling.
			IScalingTick tick = mainAxis.getTick(seriesContainer);
			if(mainAxis.isDrawMajorGridLines())
				loadMainMajorGridline(tick);
			if(mainAxis.isDrawMinorGridLines())
				loadMainMinorGridline(tick);
		}
		if(subAxis != null) {
			IScalingTick tick = subAxis.getTick(seriesContainer);
			if(subAxis.isDrawMajorGridLines())
				loadSubMajorGridline(tick);
			if(subAxis.isDrawMinorGridLines())
				loadSubMinorGridline(tick);
		}
	}
	@Override
	public void onDraw(GL10 gl) {
		// The order sets which lines are painted over which where they overlap.
		drawSubMinorLine(gl);
		drawSubMajorLine(gl);
		drawMainMinorLine(gl);		
		drawMainMajorLine(gl);
	}
	/**
	 * Flattens the tick vertices into a float array for the GL buffer. It records the vertex count
	 * for glDrawArrays. It calls getMainAxis again, which onCreate has already checked for null.
	 */
	private void loadMainMajorGridline(IScalingTick tick){
		List<Vertex> vertices = createTickVertices(tick, true, getMainGridlineMaxDistance(),getMainGridlineVertextMaker());
		mainMajorVertices = createBuffer(Vertex.toFloatArray(vertices));
		mainMajorVerticesCount = vertices.size();
		mainMajorLineStyle = getMainAxis().getMajorGridLinesStyle(drawingContex.getChartStyle());
	}
	private void loadMainMinorGridline(IScalingTick tick){
		List<Vertex> vertices = createTickVertices(tick, false, getMainGridlineMaxDistance(),getMainGridlineVertextMaker());
		mainMinorVertices = createBuffer(Vertex.toFloatArray(vertices));
		mainMinorVerticesCount = vertices.size();
		mainMinorLineStyle = getMainAxis().getMinorGridLinesStyle(drawingContex.getChartStyle());
	}
	private void loadSubMajorGridline(IScalingTick tick){
		List<Vertex> vertices = createTickVertices(tick, true, getSubGridlineMaxDistance(),getSubGridlineVertextMaker());
		subMajorVertices = createBuffer(Vertex.toFloatArray(vertices));
		subMajorVerticesCount = vertices.size();
		subMajorLineStyle = getSubAxis().getMajorGridLinesStyle(drawingContex.getChartStyle());
	}
	private void loadSubMinorGridline(IScalingTick tick){
		List<Vertex> vertices = createTickVertices(tick, false, getSubGridlineMaxDistance(),getSubGridlineVertextMaker());
		subMinorVertices = createBuffer(Vertex.toFloatArray(vertices));
		subMinorVerticesCount = vertices.size();
		subMinorLineStyle = getSubAxis().getMinorGridLinesStyle(drawingContex.getChartStyle());
	}
	/**
	 * Applies the stored style and points GL at the buffer with three floats per vertex and stride
	 * 0. It then draws count vertices as separate segments. The vertex array state is disabled
	 * afterwards so later drawing does not inherit this pointer.
	 */
	private void drawMainMajorLine(GL10 gl){
		if(mainMajorVertices != null) {
			setLinePropertiesInGL(gl, mainMajorLineStyle, drawingContex);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mainMajorVertices);
			gl.glDrawArrays(GL10.GL_LINES, 0, this.mainMajorVerticesCount);
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		}
	}
	private void drawMainMinorLine(GL10 gl){
		if(mainMinorVertices != null) {
			setLinePropertiesInGL(gl, mainMinorLineStyle, drawingContex);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mainMinorVertices);
			gl.glDrawArrays(GL10.GL_LINES, 0, this.mainMinorVerticesCount);
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		}
	}
	private void drawSubMajorLine(GL10 gl){
		if(subMajorVertices != null) {
			setLinePropertiesInGL(gl, subMajorLineStyle, drawingContex);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, subMajorVertices);
			gl.glDrawArrays(GL10.GL_LINES, 0, this.subMajorVerticesCount);
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		}
	}
	private void drawSubMinorLine(GL10 gl){
		if(subMinorVertices != null) {
			setLinePropertiesInGL(gl, subMinorLineStyle, drawingContex);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, subMinorVertices);
			gl.glDrawArrays(GL10.GL_LINES, 0, this.subMinorVerticesCount);
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		}
	}
	/**
	 * Maps each tick value linearly from the range min to max onto 0 to maxDistance. For example,
	 * with min 0, max 100 and maxDistance 2, a tick at 25 gives pos 0.5. A negative maxDistance
	 * gives negative positions. An iterator with no values gives an empty list.
	 */
	protected List<Vertex> createTickVertices(IScalingTick tick, boolean isMajor, float maxDistance, LineVertextMaker vertextMaker){
		double min = tick.getMinTick();
		double interval = tick.getMaxTick() - min;
		Iterator<Double> tickStep;
		if(isMajor)
			tickStep = tick.getMajorTickStep();
		else
			tickStep = tick.getMinorTickStep();
		List<Vertex> list = new ArrayList<Vertex>();
		
		while(tickStep.hasNext()){
			double v = tickStep.next();
			// The cast to double happens before the division, so the ratio is computed in double
			// precision and is only narrowed to float at the end.
			float pos = (float)((double)(v - min)/ interval * maxDistance);
			list.add(vertextMaker.createFirstVertext(pos));
			list.add(vertextMaker.createSecondVertext(pos));
		}
		return list;			
	}
	/*Need to be implemented by subclass*/
	protected abstract IChartAxis getMainAxis();
	protected abstract IChartAxis getSubAxis();
	protected abstract LineVertextMaker getMainGridlineVertextMaker();
	protected abstract LineVertextMaker getSubGridlineVertextMaker();
	protected abstract float getMainGridlineMaxDistance();
	protected abstract float getSubGridlineMaxDistance();
}
