/*
 * Draws a function as a line chart over the grid's visible x range, sampling every m_step. At each
 * in-domain x, the point is mapped to screen coordinates and joined to the previous point if that
 * point was also in the domain. When a run is broken by an x outside the domain, the run's last
 * point gets a small square so it stays visible, and with m_bMark set every point gets one. The
 * three draw methods share this walk and differ in how y is obtained: straight from the function,
 * from getY with the skip list, or from getY100.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Rect;

import java.util.ArrayList;

public class LineDrawer extends FunctionDrawerBase {

	protected boolean m_bMark = false;

	@Override
	public void draw(BaseDrawer canvas) {
		if (m_function == null || m_grid == null) {
			return;
		}
		double d = m_grid.getFirstVisibleX();
		double d1 = m_grid.getLastVisibleX(); 
		double d2 = m_grid.m_step;
		canvas.setColor(m_color);
		canvas.painter.setStrokeWidth(2);
		// This is half the side of a marker square, in pixels. A 600-pixel-wide grid gives 5, so a
		// 10 by 10 square; grids under 120 pixels give 0 and an empty square.
		int i = m_grid.m_gridRect.width() / 120;
		Rect rect = new Rect();
		// Each point is shifted right by half of m_drawWidth before drawing.
		float halfWidth = m_drawWidth / 2.0F;
		boolean mark = m_bMark;
		float lastX = 0;
		float lastY = 0;
		boolean bont = false;
		// a single visible point is always marked
		if(d + d2 >= d1)
			mark = true;
		for(; d <= d1; d+=d2) {
			// bont says the previous sample was plotted. This step then either joins it to the
			// current point or, if the current x is outside the domain, marks it as the end of its
			// run.
			if(bont) {
				if(!m_function.isXInD(d)) {
					rect.set((int)(lastX - i),(int)(lastY - i), (int)(lastX + i), (int)(lastY + i));
					canvas.fillRect(rect, m_color);
				} else {
					double t = m_function.getY(d);
					canvas.line(lastX, lastY, m_grid.getXCoord(d) + halfWidth, m_grid.getYCoord(t));
				}
			}
			if (!m_function.isXInD(d)) {
				bont = false;
			} else {
				double t = m_function.getY(d);
				lastX = m_grid.getXCoord(d) + halfWidth;
				lastY = m_grid.getYCoord(t);
				bont = true;
				if(mark) {
					rect.set((int)(lastX - i),(int)(lastY - i), (int)(lastX + i), (int)(lastY + i));
					canvas.fillRect(rect, m_color);
				}
			}
		}
	}

	@Override
	public void draw(BaseDrawer canvas, ArrayList<FunctionBase> skip) {
		if (skip == null || m_function == null || m_grid == null) {
			return;
		}
		double firstX = m_grid.getFirstVisibleX();
		double lastX = m_grid.getLastVisibleX(); 
		double h = m_grid.m_step;
		canvas.setColor(m_color);
		canvas.painter.setStrokeWidth(2);
		int i = m_grid.m_gridRect.width() / 120;
		Rect rect = new Rect();
		float halfWidth = m_drawWidth / 2.0F;
		boolean beginDraw = false;
		float lastX0 = 0;
		float lastY0 = 0;
		for (double x = firstX; x <= lastX; x+=h) {
			if (beginDraw) {
				if (m_function.isXInD(x)) {
					double y = getY(x, skip, m_function);
					canvas.line(lastX0, lastY0, m_grid.getXCoord(x) + halfWidth, m_grid.getYCoord(y));
				} else {
					rect.set((int) (lastX0 - i), (int) (lastY0 - i), (int) (lastX0 + i), (int) (lastY0 + i));
					canvas.fillRect(rect, m_color);
				}
			}
			
			if (!m_function.isXInD(x)) {
				beginDraw = false;
				continue;
			}
			double y = getY(x, skip, m_function);
			lastX0 = m_grid.getXCoord(x) + halfWidth;
			lastY0 = m_grid.getYCoord(y);
			beginDraw = true;

			if (m_bMark) {
				rect.set((int) (lastX0 - i), (int) (lastY0 - i), (int) (lastX0 + i), (int) (lastY0 + i));
				canvas.fillRect(rect, m_color);
			}
		}
	}

	@Override
	public void draw100(BaseDrawer canvas, ArrayList<FunctionBase> skip) {
		if (skip == null || m_function == null || m_grid == null) {
			return;
		}
		double firstX = m_grid.getFirstVisibleX();
		double lastX = m_grid.getLastVisibleX(); 
		double h = m_grid.m_step;
		canvas.setColor(m_color);
		canvas.painter.setStrokeWidth(2);
		int i = m_grid.m_gridRect.width() / 120;
		Rect rect = new Rect();
		float halfWidth = m_drawWidth / 2.0F;
		boolean beginDraw = false;
		float lastX0 = 0;
		float lastY0 = 0;
		for (double x = firstX; x <= lastX; x+=h) {
			if (beginDraw) {
				if (m_function.isXInD(x)) {
					double v = getY100(x, skip, m_function);
					canvas.line(lastX0, lastY0, m_grid.getXCoord(x) + halfWidth, m_grid.getYCoord(v));
				} else {
					rect.set((int) (lastX0 - i), (int) (lastY0 - i), (int) (lastX0 + i), (int) (lastY0 + i));
					canvas.fillRect(rect, m_color);
				}
			}
			
			if (!m_function.isXInD(x)) {
				beginDraw = false;
				continue;
			}
			
			double v = getY100(x, skip, m_function);
			lastX0 = m_grid.getXCoord(x) + halfWidth;
			lastY0 = m_grid.getYCoord(v);
			beginDraw = true;

			if (m_bMark) {
				rect.set((int) (lastX0 - i), (int) (lastY0 - i), (int) (lastX0 + i), (int) (lastY0 + i));
				canvas.fillRect(rect, m_color);
			}
		}
	}

	/**
	 * A grid whose bounds are 400 wide gives a minimum step of 20; without a grid the fallback is
	 * 2.
	 */
	@Override
	public float minimumStep() {
		if(m_grid == null)
			return 2;
		else
			return m_grid.getBounds().width() / 20;
	}

	public void setMark(boolean mark) {
		m_bMark = mark;
	}
}
