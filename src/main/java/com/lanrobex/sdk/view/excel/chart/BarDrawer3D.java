/*
 * Draws a chart series as 3D-looking vertical bars on a BaseDrawer, one bar per visible grid step
 * where the series is defined. Each draw method walks the visible x range in m_grid.m_step
 * increments and builds a front rectangle. It then fills a top parallelogram and a right-side
 * parallelogram, using colours the grid derives from the series colour. The plain draw uses the
 * series' own value with m_xOffset and m_drawWidth, while the stacked draw and draw100 take
 * heights from getY or getY100 over the passed series list. In those two modes, isEndPointFunction
 * decides which segment of a stack gets the top face.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Path;
import android.graphics.Rect;

import java.util.ArrayList;

public class BarDrawer3D extends FunctionDrawerBase {

	public BarDrawer3D() {
		m_bStepsAdded = true;
	}

	@Override
	public void draw(BaseDrawer drawer) {
		// Nothing is drawn until both a series and a grid are attached.
		if (m_function == null || m_grid == null)
			return;

		double ptx = m_grid.getFirstVisibleX();
		final double last = m_grid.getLastVisibleX();
		final double step = m_grid.m_step;
		final Rect bounds = new Rect();
		// A third of the grid depth, truncated to whole pixels, shifts the front face right and
		// up; the remainder becomes the diagonal reach of the top and side faces. For a depth of
		// 30, zOffset is 10 and floatPathDelta is 20.
		final float zDelta = m_grid.getZ();
		final int zOffset = (int)(zDelta/3.0f);
		final float floatZOffset = (float)zOffset;
		final float floatPathDelta = zDelta - floatZOffset;
		// One Path is reused for every face and reset before each outline.
		Path facePath = new Path();
		// The bound is inclusive, so a step landing exactly on the last visible x still draws a
		// bar.
		while (ptx <= last) {
			// Points where the series is undefined draw nothing but still advance ptx.
			if (m_function.isXInD(ptx)) {
				double pty = m_function.getY(ptx);
				float ptxCoord = m_grid.getXCoord(ptx);
				ptxCoord += m_xOffset;
				ptxCoord += floatZOffset;
				// Front face: x runs from the slot coordinate plus m_xOffset and zOffset across
				// m_drawWidth, and y runs from the value's coordinate to the baseline, both raised
				// by zOffset.
				bounds.set((int)ptxCoord, (int)(m_grid.getYCoord(pty) - floatZOffset), (int)(ptxCoord + m_drawWidth), (int)m_grid.getBaseCoord() - zOffset);
				// A value on the other side of the baseline gives top below bottom; swapping keeps
				// the Rect ordered for fillRect and for the face paths built from top and bottom.
				if (bounds.top > bounds.bottom) {
					int temp = bounds.bottom;
					bounds.bottom = bounds.top;
					bounds.top = temp;
				}
				drawer.fillRect(bounds, m_color);
				int topColor = m_grid.getTopColor(m_color);
				// Top face: a parallelogram over the front top edge, shifted up and right by
				// floatPathDelta.
				facePath.reset();
				facePath.moveTo((float)bounds.left, (float)bounds.top);
				facePath.lineTo((float)bounds.left + floatPathDelta, (float)bounds.top - floatPathDelta);
				facePath.lineTo((float)bounds.right + floatPathDelta, (float)bounds.top - floatPathDelta);
				facePath.lineTo((float)bounds.right, (float)bounds.top);
				facePath.lineTo((float)bounds.left, (float)bounds.top);
				drawer.fillPath(facePath, topColor);
				int sideColor = m_grid.getSideColor(m_color);
				// Right side face: a parallelogram from the front right edge, shifted by the same
				// delta.
				facePath.reset();
				facePath.moveTo((float)bounds.right, (float)bounds.top);
				facePath.lineTo((float)bounds.right + floatPathDelta, (float)bounds.top - floatPathDelta);
				facePath.lineTo((float)bounds.right + floatPathDelta, (float)bounds.bottom - floatPathDelta);
				facePath.lineTo((float)bounds.right, (float)bounds.bottom);
				facePath.lineTo((float)bounds.right, (float)bounds.top);
				drawer.fillPath(facePath, sideColor);
			}
			ptx += step;
		}
	
	}

	@Override
	public void draw(BaseDrawer drawer, ArrayList<FunctionBase> functions) {
		if (m_function == null || m_grid == null)
			return;

		double ptx = m_grid.getFirstVisibleX();
		final double last = m_grid.getLastVisibleX();
		final double step = m_grid.m_step;
		final Rect bounds = new Rect();
		// Stacked bars are half a slot wide and centred. With m_drawStep 40, sideOffset is 10 and
		// the bar spans 10 to 30 px into the slot, before the zOffset shift.
		final float barSize = m_grid.m_drawStep;
		final float sideOffset = barSize / 4;
		final float zDelta = m_grid.getZ();
		final int zOffset = (int)(zDelta/3.0f);
		final float floatZOffset = (float)zOffset;
		final float floatPathDelta = zDelta - floatZOffset;
		Path facePath = new Path();
		while (ptx <= last) {
			if (m_function.isXInD(ptx)) {
				// The height is the running total of same-sign series up to this one, so each
				// segment's top lands where the next one starts.
				double pty = getY(ptx, functions, m_function);
				float ptxCoord = m_grid.getXCoord(ptx);
				ptxCoord += sideOffset;
				ptxCoord += floatZOffset;
				bounds.set((int)ptxCoord, 
							(int)(m_grid.getYCoord(pty) - floatZOffset), 
							(int)(ptxCoord + barSize - 2.0f * sideOffset), 
							(int)m_grid.getBaseCoord() - zOffset);
				if (bounds.top > bounds.bottom) {
					int temp = bounds.bottom;
					bounds.bottom = bounds.top;
					bounds.top = temp;
				}
				drawer.fillRect(bounds, m_color);
				// Only the segment picked by isEndPointFunction gets a top face; the other
				// segments show only their front and side.
				if (isEndPointFunction(ptx, functions, m_function)) {
					int topColor = m_grid.getTopColor(m_color);
					facePath.reset();
					facePath.moveTo((float)bounds.left, (float)bounds.top);
					facePath.lineTo((float)bounds.left + floatPathDelta, (float)bounds.top - floatPathDelta);
					facePath.lineTo((float)bounds.right + floatPathDelta, (float)bounds.top - floatPathDelta);
					facePath.lineTo((float)bounds.right, (float)bounds.top);
					facePath.lineTo((float)bounds.left, (float)bounds.top);
					drawer.fillPath(facePath, topColor);
				}
				int sideColor = m_grid.getSideColor(m_color);
				facePath.reset();
				facePath.moveTo((float)bounds.right, (float)bounds.top);
				facePath.lineTo((float)bounds.right + floatPathDelta, (float)bounds.top - floatPathDelta);
				facePath.lineTo((float)bounds.right + floatPathDelta, (float)bounds.bottom - floatPathDelta);
				facePath.lineTo((float)bounds.right, (float)bounds.bottom);
				facePath.lineTo((float)bounds.right, (float)bounds.top);
				drawer.fillPath(facePath, sideColor);
			}
			ptx += step;
		}
	
	}

	@Override
	public void draw100(BaseDrawer drawer, ArrayList<FunctionBase> functions) {
		if (m_function == null || m_grid == null)
			return;

		double ptx = m_grid.getFirstVisibleX();
		final double last = m_grid.getLastVisibleX();
		final double step = m_grid.m_step;
		final Rect bounds = new Rect();
		final float barSize = m_grid.m_drawStep;
		final float sideOffset = barSize / 4;
		final float zDelta = m_grid.getZ();
		final int zOffset = (int)(zDelta/3.0f);
		final float floatZOffset = (float)zOffset;
		final float floatPathDelta = zDelta - floatZOffset;
		Path facePath = new Path();
		while (ptx <= last) {
			if (m_function.isXInD(ptx)) {
				// Same as the stacked draw, but the height is this series' cumulative share of the
				// column total, in percent.
				double pty = getY100(ptx, functions, m_function);
				float ptxCoord = m_grid.getXCoord(ptx);
				ptxCoord += sideOffset;
				ptxCoord += floatZOffset;
				bounds.set((int)ptxCoord, 
							(int)(m_grid.getYCoord(pty) - floatZOffset), 
							(int)(ptxCoord + barSize - 2.0f * sideOffset), 
							(int)m_grid.getBaseCoord() - zOffset);
				if (bounds.top > bounds.bottom) {
					int temp = bounds.bottom;
					bounds.bottom = bounds.top;
					bounds.top = temp;
				}
				drawer.fillRect(bounds, m_color);
				if (isEndPointFunction(ptx, functions, m_function)) {
					int topColor = m_grid.getTopColor(m_color);
					facePath.reset();
					facePath.moveTo((float)bounds.left, (float)bounds.top);
					facePath.lineTo((float)bounds.left + floatPathDelta, (float)bounds.top - floatPathDelta);
					facePath.lineTo((float)bounds.right + floatPathDelta, (float)bounds.top - floatPathDelta);
					facePath.lineTo((float)bounds.right, (float)bounds.top);
					facePath.lineTo((float)bounds.left, (float)bounds.top);
					drawer.fillPath(facePath, topColor);
				}
				int sideColor = m_grid.getSideColor(m_color);
				facePath.reset();
				facePath.moveTo((float)bounds.right, (float)bounds.top);
				facePath.lineTo((float)bounds.right + floatPathDelta, (float)bounds.top - floatPathDelta);
				facePath.lineTo((float)bounds.right + floatPathDelta, (float)bounds.bottom - floatPathDelta);
				facePath.lineTo((float)bounds.right, (float)bounds.bottom);
				facePath.lineTo((float)bounds.right, (float)bounds.top);
				drawer.fillPath(facePath, sideColor);
			}
			ptx += step;
		}
	
	}

	protected static final int TRANSPARENT = -1;
	
	/**
	 * Sums the values at ptx of the series from the start of the list up to and including
	 * function, counting only those whose sign matches function's own value; zero counts as
	 * non-negative. For values 3, -2, 5 with function third, the result is 3 + 5 = 8. Null entries
	 * add nothing, the whole list is summed if function is absent, and a null list gives 0.
	 */
	@Override
	protected double getY(double ptx, ArrayList<FunctionBase> functions, FunctionBase function) {
		double result = 0.0f;
		if (functions != null) {
			int count = functions.size();
			FunctionBase p_function;
			double pty = function.getY(ptx);
			boolean isPtyNeg = pty < 0.0;
			for (int i = 0; i < count; i++) {
				p_function = functions.get(i);
				if (p_function != null) {
					double ptyDelta = p_function.getY(ptx);
					if (ptyDelta < 0.0) {
						if (isPtyNeg) {
							result += ptyDelta;
						}
					} else {
						if (!isPtyNeg) {
							result += ptyDelta;
						}
					}
				}
				if (p_function == function) {
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * Returns 100 times the same-sign sum through function (computed as in getY), divided by the
	 * sum of the absolute values of every series at ptx. For values 3, -2, 5 with function third,
	 * that is 8 / 10, giving 80. A null list gives 0.
	 */
	@Override
	protected double getY100(double ptx, ArrayList<FunctionBase> functions, FunctionBase function) {
		double nominator = 0.0f;
		double denominator = 0.0f;
		if (functions != null) {
			int count = functions.size();
			FunctionBase p_function;
			double pty = function.getY(ptx);
			boolean isPtyNeg = pty < 0.0;
			boolean after = false;
			for (int i = 0; i < count; i++) {
				p_function = functions.get(i);
				if (p_function != null) {
					double ptyDelta = p_function.getY(ptx);
					if (!after) {
						if (ptyDelta < 0.0) {
							if (isPtyNeg) {
								nominator += ptyDelta;
							}
						} else {
							if (!isPtyNeg) {
								nominator += ptyDelta;
							}
						}
					}
					// The total uses absolute values of every series. If all values are 0, the
					// result is 0.
					denominator += ptyDelta < 0.0 ? - ptyDelta : ptyDelta;
				}
				// The flag is set only after function's own value is added, so later series still
				// count in the denominator but not in the numerator.
				if (p_function == function) {
					after = true;
				}
			}
			if (denominator == 0.0) {
				return 0.0;
			}
			return 100.0 * nominator / denominator;
		}
		return 0.0;
	}

	/**
	 * Returns true when function is the last series in the list that is defined at ptx with a
	 * non-negative value, that is, the top of a positive stack. If function's own value is
	 * negative, or function is undefined at ptx, no series is picked and the result is false. Null
	 * entries are skipped.
	 */
	@Override
	protected boolean isEndPointFunction(double ptx, ArrayList<FunctionBase> functions, FunctionBase function) {
		boolean result = false;
		if (functions != null) {
			int count = functions.size();
			FunctionBase p_function;
			if (function.isXInD(ptx)) {
				double pty = function.getY(ptx);
				FunctionBase endPointFunction = null;
				for (int i = 0; i < count; i++) {
					p_function = functions.get(i);
					if (p_function != null && p_function.isXInD(ptx)) {
						double ptyNew = p_function.getY(ptx);
						if (pty >= 0.0 && ptyNew >= 0.0) {
							endPointFunction = p_function;
						}
					}
				}
				result = (endPointFunction == function);
			}
		}
		return result;
	}

	/**
	 * The grid rectangle width divided by 9, or 2 when no grid is attached; a width of 900 gives
	 * 100.
	 */
	@Override
	public float minimumStep() {
		return m_grid == null ? 2.0f : m_grid.m_gridRect.width() / 9;
	}
	

}
