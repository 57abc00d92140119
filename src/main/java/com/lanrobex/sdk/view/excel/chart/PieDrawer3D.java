/*
 * Draws a tilted pie with depth, starting from the same absolute-value sum as the flat pie. It
 * builds three ellipse bounds: the top face, a copy one pixel higher, and a bottom face lower by a
 * sixth of the diameter. Each in-domain value becomes a slice from the previous end angle,
 * starting at 270. Where a slice has a visible side wall between 0 and 180 degrees, that wall is
 * filled first in the shaded color from get3DColor; the top-face wedge is then filled over it in
 * the function's color.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;

public class PieDrawer3D extends FunctionDrawerBase {

	@Override
	public void draw(BaseDrawer canvas) {
		if (m_function == null || m_grid == null) {
			return;
		}
		double d = m_function.minX();
		double d1 = m_function.maxX();
		double d2 = m_grid.m_step;
		double d3 = 0;
		for(double d4 = d;d4 <= d1; d4+=d2) {
			if (m_function.isXInD(d4)) {
				double d5 = m_function.getY(d4);
				if (d5 < 0.0F) {
					d5 = -d5;
				}
				d3 += d5;
			}
		}
		
		canvas.painter.setStrokeWidth(1);
		
		RectF rect = new RectF();
		RectF rect1 = new RectF();
		RectF rect2 = new RectF();

		float f = m_grid.m_gridRect.width();
		if (f > m_grid.m_gridRect.height())
			f = m_grid.m_gridRect.height();
		f /= 2F;
		rect.top = m_grid.m_gridRect.top + (m_grid.m_gridRect.height() / 2 - f);
		rect.left = m_grid.m_bounds.left + (m_grid.m_bounds.width() / 2 - f);
		rect.right = rect.left + 2F * f;
		rect.bottom = rect.top + 2F * f;
		rect1.set(rect);
		// Worked size: a 300 by 200 grid gives radius 100 and diameter 200, so f1 is about 33.3.
		// The top face is 200 wide and 100 tall, and the bottom face is the same size but 33.3
		// lower. f1 then gains one pixel so the wall height matches the gap between rect1 and
		// rect2, and f returns to the radius.
		f *= 2F;
		float f1 = f / 3F / 2F;
		rect.bottom -= 2F * f1;
		rect.top += f1;
		rect1.top += 2F * f1;
		rect1.bottom -= f1;
		rect2.set(rect);
		rect2.top--;
		rect2.bottom--;
		f1++;
		f /= 2F;

		int i = 270;
		int j = 270;
		boolean wrapped = false;
		Path path = new Path();
		for (double d6 = d; d6 <= d1; d6+=d2) {
			if (!m_function.isXInD(d6))
				continue;
			double d7 = m_function.getY(d6);
			// The last slice closes at the starting angle: at 270 if an earlier slice already
			// wrapped past 360, otherwise at 630 so it takes the wrapping branch below.
			if (d6 == d1)
				i = wrapped ? 270 : 630;
			else
				i = gradus(d7, d3) + j;
			int k1 = m_function.getColor(d6, m_grid);
			int k2 = m_grid.get3DColor(k1);
			if (i >= 360) {
				// Only the front half, 0 to 180 degrees, gets a wall: the path runs along rect1,
				// up by f1, back along rect2 and down again. A wrapping slice gets a wall from its
				// start to 180 when it starts before 180, and from 0 to its end, capped at 180.
				if (180 > j) {
					// 画弧
					path.reset();
					path.arcTo(rect1, j, 180 - j);
					path.rLineTo(0, -f1);
					path.arcTo(rect2, 180, j - 180);
					path.rLineTo(0, +f1);
					canvas.fillPath(path, k2);
				}
				int l = i - 360;
				if (l > 180) {
					l = 180;
				}
				if (l > 0) {
					// 画弧
					path.reset();
					path.arcTo(rect1, 0, l);
					path.rLineTo(0, -f1);
					path.arcTo(rect2, l, -l);
					path.rLineTo(0, +f1);
					canvas.fillPath(path, k2);
				}
				path.reset();
				// The top face is f tall, so its centre lies f / 2 below rect.top, which this
				// expression gives.
				path.moveTo(rect.left + f, rect.top + f - f / 2F);
				path.arcTo(rect, j, 360 - j);
				path.lineTo(rect.left + f, rect.top + f - f / 2F);
				canvas.fillPath(path, k1);
				l = i - 360;
				path.reset();
				path.moveTo(rect.left + f, rect.top + f - f / 2F);
				path.arcTo(rect, 0, l);
				path.lineTo(rect.left + f, rect.top + f - f / 2F);
				canvas.fillPath(path, k1);
				j = l;
				wrapped = true;
			} else {
				// Slices lying wholly between 180 and 360 are at the back and get no wall; the
				// others get a wall up to 180 at most.
				int i1 = i <= 180 ? i : 180;
				if (i1 > j) {
					// 画弧
					path.reset();
					path.arcTo(rect1, j, i1 - j);
					path.rLineTo(0, -f1);
					path.arcTo(rect2, i1, j - i1);
					path.rLineTo(0, +f1);
					canvas.fillPath(path, k2);
				}
				path.reset();
				path.moveTo(rect.left + f, rect.top + f - f / 2F);
				path.arcTo(rect, j, i - j);
				path.lineTo(rect.left + f, rect.top + f - f / 2F);
				canvas.fillPath(path, k1);
				j = i;
			}
		}

	}

	@Override
	public void draw(BaseDrawer canvas, ArrayList<FunctionBase> skip) {
		draw(canvas);
	}

	@Override
	public void draw100(BaseDrawer canvas, ArrayList<FunctionBase> skip) {
		draw(canvas);
	}
	
	/**
	 * Uses the same rounding as the flat pie: d 1 of sum 4 gives (360 + 2) / 4 = 90.5, cast to 90.
	 */
	protected int gradus(double d, double d1) {
		if (d < 0.0D)
			d = -d;
		return (int) ((d * 360D + d1 / 2D) / d1);
	}

	@Override
	public float minimumStep() {
		return 1;
	}
}
