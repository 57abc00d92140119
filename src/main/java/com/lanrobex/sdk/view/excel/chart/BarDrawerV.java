/*
 * Draws flat horizontal bars: the value's getYCoord sets the bar's end against the baseline, and
 * the category coordinate from getXCoord sets its vertical place. draw uses this series' own value
 * with m_xOffset and m_drawWidth. The other two methods take heights from getY and getY100 over
 * the series list and draw a half-slot-thick bar starting a quarter slot in. Every method steps
 * through the visible x range in m_grid.m_step increments and skips points where the series is
 * undefined.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Rect;

import java.util.ArrayList;

public class BarDrawerV extends BarDrawer {

	public BarDrawerV() {
		m_bStepsAdded = true;
	}

	@Override
	public void draw(BaseDrawer drawer) {
		if (m_function == null || m_grid == null)
			return;

		double ptx = m_grid.getFirstVisibleX();
		final double last = m_grid.getLastVisibleX();
		final double step = m_grid.m_step;
		final Rect bounds = new Rect();
		while (ptx <= last) {
			if (m_function.isXInD(ptx)) {
				double pty = m_function.getY(ptx);
				float ptyCoord = m_grid.getYCoord(pty);
				float ptxCoord = m_grid.getXCoord(ptx);
				// With m_drawStep 40, m_xOffset 5 and m_drawWidth 10, the bar spans 25 to 35 px
				// past the category coordinate.
				ptxCoord += m_grid.m_drawStep - m_xOffset;
				ptxCoord -= m_drawWidth;
				// The bar stops one pixel short of the baseline coordinate; the swap below
				// reorders left and right when the value lies on the other side of it.
				bounds.set((int)ptyCoord, (int)ptxCoord, (int)m_grid.getBaseCoord() - 1, (int)(ptxCoord + m_drawWidth));
				if (bounds.left > bounds.right) {
					int temp = bounds.right;
					bounds.right = bounds.left;
					bounds.left = temp;
				}
				drawer.fillRect(bounds, m_color);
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
		final float barSize = m_grid.m_drawStep;
		final float sideOffset = barSize / 4;
		while (ptx <= last) {
			if (m_function.isXInD(ptx)) {
				double pty = getY(ptx, functions, m_function);
				float ptyCoord = m_grid.getXCoord(ptx);
				ptyCoord += sideOffset;
				// Left is the value coordinate and right the baseline; top and bottom cover half
				// the slot, starting a quarter slot in.
				bounds.set((int)m_grid.getYCoord(pty), 
							(int)ptyCoord, 
							(int)m_grid.getBaseCoord() - 1, 
							(int)(ptyCoord + barSize - 2.0f * sideOffset));
				if (bounds.left > bounds.right) {
					int temp = bounds.right;
					bounds.right = bounds.left;
					bounds.left = temp;
				}
				drawer.fillRect(bounds, m_color);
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
		while (ptx <= last) {
			if (m_function.isXInD(ptx)) {
				double pty = getY100(ptx, functions, m_function);
				float ptyCoord = m_grid.getXCoord(ptx);
				ptyCoord += sideOffset;
				bounds.set((int)m_grid.getYCoord(pty), 
							(int)ptyCoord, 
							(int)m_grid.getBaseCoord() - 1, 
							(int)(ptyCoord + barSize - 2.0f * sideOffset));
				if (bounds.left > bounds.right) {
					int temp = bounds.right;
					bounds.right = bounds.left;
					bounds.left = temp;
				}
				drawer.fillRect(bounds, m_color);
			}
			ptx += step;
		}
	
	}

	@Override
	public float minimumStep() {
		// Uses the grid's getBounds height over 10, not the grid rectangle, or 2 without a grid.
		return m_grid == null ? 2.0f : m_grid.getBounds().height() / 10;
	}
	

}
