/*
 * Draws 3D-looking bars that lie horizontally: the value, through getYCoord, sets the bar's
 * left–right extent, and the category coordinate from getXCoord sets its vertical place. It reuses
 * the parent's getY, getY100 and isEndPointFunction, and the same depth split, where a truncated
 * third of the grid depth shifts the front face and the rest forms the diagonal of the faces. In
 * the stacked and percent modes every segment gets a top face, and only the end-point segment gets
 * the right side face.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Path;
import android.graphics.Rect;

import java.util.ArrayList;

public class BarDrawer3DV extends BarDrawer3D {

	/**
	 * With all bits set, ANDing a colour with this leaves every channel unchanged; it hides the
	 * parent's field of the same name.
	 */
	protected static final int TRANSPARENT = -1;

	public BarDrawer3DV() {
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
		final float zDelta = m_grid.getZ();
		final int zOffset = (int)(zDelta/3.0f);
		final float floatZOffset = (float)zOffset;
		final float floatPathDelta = zDelta - floatZOffset;
		Path facePath = new Path();
		while (ptx <= last) {
			if (m_function.isXInD(ptx)) {
				double pty = m_function.getY(ptx);
				float ptxCoord = m_grid.getXCoord(ptx);
				// The bar is placed back from the far end of the slot. With m_drawStep 40,
				// m_xOffset 5, zOffset 10 and m_drawWidth 10, it spans 35 to 45 px past the
				// category coordinate.
				ptxCoord += m_grid.m_drawStep - m_xOffset;
				ptxCoord += floatZOffset;
				ptxCoord -= m_drawWidth;
				// Rect arguments are left, top, right, bottom: horizontally from the value
				// coordinate to the baseline, both moved left by zOffset, and vertically across
				// the bar width.
				bounds.set((int)(m_grid.getYCoord(pty) - floatZOffset), (int)ptxCoord, (int)m_grid.getBaseCoord() - zOffset, (int)(ptxCoord + m_drawWidth));
				// A value on the other side of the baseline puts left past right; swapping keeps
				// the Rect ordered for fillRect and the face paths.
				if (bounds.left > bounds.right) {
					int temp = bounds.right;
					bounds.right = bounds.left;
					bounds.left = temp;
				}
				drawer.fillRect(bounds, m_color);
				int topColor = m_grid.getTopColor(m_color);
				facePath.reset();
				facePath.moveTo((float)bounds.left, (float)bounds.top);
				facePath.lineTo((float)bounds.left + floatPathDelta, (float)bounds.top - floatPathDelta);
				facePath.lineTo((float)bounds.right + floatPathDelta, (float)bounds.top - floatPathDelta);
				facePath.lineTo((float)bounds.right, (float)bounds.top);
				facePath.lineTo((float)bounds.left, (float)bounds.top);
				drawer.fillPath(facePath, topColor);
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
	public void draw(BaseDrawer drawer, ArrayList<FunctionBase> functions) {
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
				double pty = getY(ptx, functions, m_function);
				// The names are crossed here: ptxCoord holds the horizontal value end and ptyCoord
				// the vertical category position.
				float ptxCoord = m_grid.getYCoord(pty) - floatZOffset;
				float ptyCoord = m_grid.getXCoord(ptx);
				ptyCoord += sideOffset;
				ptyCoord += floatZOffset;
				// Thickness is barSize minus twice sideOffset, which is half a slot, starting a
				// quarter slot in.
				bounds.set((int)ptxCoord, 
							(int)ptyCoord, 
							(int)m_grid.getBaseCoord() - zOffset, 
							(int)(ptyCoord + (barSize - 2.0f * sideOffset)));
				if (bounds.left > bounds.right) {
					int temp = bounds.right;
					bounds.right = bounds.left;
					bounds.left = temp;
				}
				drawer.fillRect(bounds, m_color & TRANSPARENT);
				int topColor = m_grid.getTopColor(m_color);
				facePath.reset();
				facePath.moveTo((float)bounds.left, (float)bounds.top);
				facePath.lineTo((float)bounds.left + floatPathDelta, (float)bounds.top - floatPathDelta);
				facePath.lineTo((float)bounds.right + floatPathDelta, (float)bounds.top - floatPathDelta);
				facePath.lineTo((float)bounds.right, (float)bounds.top);
				facePath.lineTo((float)bounds.left, (float)bounds.top);
				drawer.fillPath(facePath, topColor);
				// Only the stack's end-point segment, as picked by the parent's
				// isEndPointFunction, gets the right side face.
				if (isEndPointFunction(ptx, functions, m_function)) {
					int sideColor = m_grid.getSideColor(m_color);
					facePath.reset();
					facePath.moveTo((float)bounds.right, (float)bounds.top);
					facePath.lineTo((float)bounds.right + floatPathDelta, (float)bounds.top - floatPathDelta);
					facePath.lineTo((float)bounds.right + floatPathDelta, (float)bounds.bottom - floatPathDelta);
					facePath.lineTo((float)bounds.right, (float)bounds.bottom);
					facePath.lineTo((float)bounds.right, (float)bounds.top);
					drawer.fillPath(facePath, sideColor);
				}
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
				// The height here is the percent share from getY100; the bar is otherwise built
				// like in the stacked mode.
				double pty = getY100(ptx, functions, m_function);
				double ptxCoord = m_grid.getYCoord(pty) - floatZOffset;
				float ptyCoord = m_grid.getXCoord(ptx);
				ptyCoord += sideOffset;
				ptyCoord += floatZOffset;
				bounds.set((int)ptxCoord, 
							(int)ptyCoord, 
							(int)m_grid.getBaseCoord() - zOffset, 
							(int)(ptyCoord + barSize - 2.0f * sideOffset));
				if (bounds.left > bounds.right) {
					int temp = bounds.right;
					bounds.right = bounds.left;
					bounds.left = temp;
				}
				drawer.fillRect(bounds, m_color & TRANSPARENT);
				int topColor = m_grid.getTopColor(m_color);
				facePath.reset();
				facePath.moveTo((float)bounds.left, (float)bounds.top);
				facePath.lineTo((float)bounds.left + floatPathDelta, (float)bounds.top - floatPathDelta);
				facePath.lineTo((float)bounds.right + floatPathDelta, (float)bounds.top - floatPathDelta);
				facePath.lineTo((float)bounds.right, (float)bounds.top);
				facePath.lineTo((float)bounds.left, (float)bounds.top);
				drawer.fillPath(facePath, topColor);
				if (isEndPointFunction(ptx, functions, m_function)) {
					int sideColor = m_grid.getSideColor(m_color);
					facePath.reset();
					facePath.moveTo((float)bounds.right, (float)bounds.top);
					facePath.lineTo((float)bounds.right + floatPathDelta, (float)bounds.top - floatPathDelta);
					facePath.lineTo((float)bounds.right + floatPathDelta, (float)bounds.bottom - floatPathDelta);
					facePath.lineTo((float)bounds.right, (float)bounds.bottom);
					facePath.lineTo((float)bounds.right, (float)bounds.top);
					drawer.fillPath(facePath, sideColor);
				}
			}
			ptx += step;
		}
	
	}

	/**
	 * Uses the grid rectangle height over 9, since categories run vertically here, or 2 without a
	 * grid.
	 */
	@Override
	public float minimumStep() {
		return m_grid == null ? 2.0f : m_grid.m_gridRect.height() / 9;
	}
	

}
