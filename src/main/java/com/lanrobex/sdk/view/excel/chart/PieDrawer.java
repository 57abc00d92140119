/*
 * Draws a flat pie with one wedge per in-domain x from minX to maxX. A first pass sums the
 * absolute y values. A second pass turns each value into a share of 360 degrees and fills a wedge
 * from the end of the previous one, starting at 270, which on Android's clockwise, y-down arc
 * angles is the top. Wedge colors come from the function for each x, and draw(canvas, skip) and
 * draw100 ignore skip and draw the same pie.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;

public class PieDrawer extends FunctionDrawerBase {

	@Override
	public void draw(BaseDrawer canvas) {
		if (m_function == null || m_grid == null) {
			return;
		}
		double d = m_function.minX();
		double d1 = m_function.maxX();
		double step = m_grid.m_step;
		double sum = 0;
		for (double x = d; x <= d1; x+=step) {
			if(m_function.isXInD(x)) {
				double v = m_function.getY(x);
				if (v < 0) {
					v = -v;
				}
				sum += v;
			}
		}
		canvas.painter.setStrokeWidth(1);
		int width = m_grid.m_gridRect.width();
		int height = m_grid.m_gridRect.height();
		RectF rect = new RectF();
		// The radius is half the smaller of the grid's width and height; the circle is centred
		// horizontally in m_bounds and vertically in m_gridRect.
		float radius = width > height? height : width;
		radius /= 2;
		rect.left = m_grid.m_bounds.width() / 2 + m_grid.m_bounds.left - radius;
		rect.top = m_grid.m_gridRect.top + height / 2 - radius;
		rect.right = rect.left + radius * 2;
		rect.bottom = rect.top + radius * 2;
		int prevGrad = 270;
		int grad = 270;
		Path path = new Path();
		for (double x = d; x <= d1; x+=step) {
			if(!m_function.isXInD(x)) {
				grad = prevGrad;
				continue;
			}
			double v = m_function.getY(x);
			// The last wedge ends where the first began, which absorbs rounding. Example: prevGrad
			// 330 with a 120-degree last value gives 450, so grad becomes 630 and the wrap branch
			// fills 330 to 360 and then 0 to 270.
			if (x == d1) {
				grad = prevGrad + Gradus(v, sum) >= 450 ? 630 : 270;
			} else
				grad = prevGrad + Gradus(v, sum);
			int c = m_function.getColor(x, m_grid);
			path.reset();
			path.moveTo(rect.left + radius, rect.top + radius);
			// A wedge crossing 0 degrees is filled as two pieces, prevGrad to 360 and 0 to the
			// remainder, and the remainder becomes the next start.
			if(grad >= 360) {
				path.arcTo(rect, prevGrad, 360 - prevGrad);
				path.lineTo(rect.left + radius, rect.top + radius);
				canvas.fillPath(path, c);
				grad -= 360;
				path.reset();
				path.moveTo(rect.left + radius, rect.top + radius);
				path.arcTo(rect, 0, grad);
				path.lineTo(rect.left + radius, rect.top + radius);
				canvas.fillPath(path, c);
				prevGrad = grad;
			} else {
				path.arcTo(rect, prevGrad, grad - prevGrad);
				path.lineTo(rect.left + radius, rect.top + radius);
				canvas.fillPath(path, c);
				prevGrad = grad;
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
	 * Adding d1 / 2 before the truncating cast rounds |d| / d1 * 360 to the nearest degree: d 1 of
	 * sum 3 gives (360 + 1.5) / 3 = 120.5, cast to 120.
	 */
	protected int Gradus(double d, double d1) {
		if (d < 0.0F) {
			d = -d;
		}
		return (int) ((d * 360D + d1 / 2D) / d1);
	}
	
	@Override
	public float minimumStep() {
		return 1;
	}
}
