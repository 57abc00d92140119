package com.lanrobex.sdk.view.excel.chart;

import java.util.ArrayList;

/**
 * base class of function drawers. the default draw methods do nothing.
 */
public class FunctionDrawerBase {
	// this flag indicates whether function shapes already drawn(use for 3-dim
	// drawing)
	protected boolean m_bStepsAdded = false;

	// color of function
	protected int m_color = 0xFF000000;

	// size of one pixel(use for line drawing)
	protected float m_drawWidth = 1.0f;

	// references to function, grid, xoffset
	protected FunctionBase m_function = null;
	protected GridBase m_grid = null;
	protected float m_xOffset = 0;

	// offset of z(for 3-dim)
	protected float m_zOffset = 0;
	protected float m_zWidth = 0;

	protected double getPrevY(double x, ArrayList<FunctionBase> fa,
			FunctionBase draw) {
		// Sums the functions listed before draw, which gives the stacked base of draw at x. If
		// draw is not in fa, all functions are summed.
		double y = 0;
		if (fa != null) {
			int c = fa.size();
			for (int i = 0; i < c; i++) {
				FunctionBase f1 = (FunctionBase) fa.get(i);
				if (f1 == draw)
					return y;
				if (f1 != null)
					y += f1.getY(x);
			}
			return y;
		}
		return 0;
	}

	protected double getPrevY100(double x, ArrayList<FunctionBase> fa,
			FunctionBase draw) {
		double y = 0;
		if (fa != null) {
			int c = fa.size();
			// a sums the values before draw, ay sums the absolute values of all. The base as a
			// percentage: 2 before, out of a total of 8, gives 25.
			double a = 0;
			double ay = 0;
			boolean bBeyond = false;
			for (int i = 0; i < c; i++) {
				FunctionBase f1 = (FunctionBase) fa.get(i);
				if (f1 == draw)
					bBeyond = true;

				if (f1 != null) {
					double y0 = f1.getY(x);
					if (!bBeyond)
						a += y0;
					if (y0 < 0)
						y0 = -y0;
					ay += y0;
				}
			}

			// When every value at x is 0, ay is 0 and the percentage is taken as 0.
			y = (ay == 0) ? 0 : a * 100.0 / ay;
			return y;
		}
		return y;
	}

	protected double getY(double x, ArrayList<FunctionBase> fa,
			FunctionBase draw) {
		// Like getPrevY but includes draw, so the result is the top of its stack segment.
		double y = 0;
		if (fa != null) {
			int c = fa.size();
			for (int i = 0; i < c; i++) {
				FunctionBase f1 = (FunctionBase) fa.get(i);
				if (f1 != null)
					y += f1.getY(x);
				if (f1 == draw)
					return y;
			}
			return y;
		}
		return 0;
	}

	protected double getY100(double x, ArrayList<FunctionBase> fa,
			FunctionBase draw) {
		if (fa != null) {
			int c = fa.size();
			double y = 0;
			double a = 0;
			boolean bBeyond = false;
			for (int i = 0; i < c; i++) {
				FunctionBase f1 = fa.get(i);
				if (f1 != null) {
					double y0 = f1.getY(x);
					// The sum stops after draw, which is included. Example: values 2, 3 with draw
					// second out of a total of 10 give 50.
					if (!bBeyond)
						y += y0;
					if (y0 < 0)
						y0 = -y0;
					a += y0;
				}
				if (f1 == draw)
					bBeyond = true;
			}
			y = (a == 0) ? 0 : y * 100 / a;
			return y;
		}
		return 0;
	}

	/**
	 * determine whether draw function is the goal to draw endpoints
	 * 
	 * @param x
	 * @param fa
	 * @param draw
	 * @return true if yes
	 */
	protected boolean isEndPointFunction(double x, ArrayList<FunctionBase> fa,
			FunctionBase draw) {
		if (fa != null) {
			int c = fa.size();
			if (draw.isXInD(x)) {
				double y0 = draw.getY(x);
				FunctionBase maxF = null;
				FunctionBase minF = null;
				for (int i = 0; i < c; i++) {
					FunctionBase f1 = fa.get(i);
					if (f1 != null && f1.isXInD(x)) {
						double y = f1.getY(x);
						// The last non-negative function with the same sign as draw wins, so only
						// the outermost segment of a stack draws endpoints.
						if (y0 >= 0 && y >= 0)
							maxF = f1;
						if (y0 < 0 && y < 0)
							minF = f1;
					}
				}

				return (maxF == draw) || (minF == draw);
			}
		}
		return false;
	}

	/**
	 * TRUE if draw is the last function in fa (or fa is null)
	 * 
	 * @param fa
	 * @param draw
	 */
	protected boolean isLastFunction(ArrayList<FunctionBase> fa,
			FunctionBase draw) {
		if (fa != null) {
			// An empty list throws here, because size() - 1 is -1.
			FunctionBase f1 = fa.get(fa.size() - 1);
			return (f1 == draw);
		}
		return true;
	}

	/**
	 * draw a 2-d function. this default method does nothing.
	 * 
	 * @param bd
	 */
	public void draw(BaseDrawer bd) {
	}

	/**
	 * draw a series of 2-d functions). this default method does nothing.
	 */
	public void draw(BaseDrawer bd, ArrayList<FunctionBase> fa) {
	}

	/**
	 * draw a series of 2-d functions(100).this default method does nothing.
	 */
	public void draw100(BaseDrawer bd, ArrayList<FunctionBase> fa) {
	}

	/**
	 * return whether zoffset value have been changed.
	 */
	public boolean isZMoved() {
		return false;
	}

	/**
	 * return minimum step in x axis at this drawer
	 */
	public float minimumStep() {
		return 5;
	}

	/**
	 * set function color
	 * 
	 * @param color
	 */
	public void setColor(int color) {
		m_color = color;
	}

	public void setDrawWidth(float value) {
		m_drawWidth = value;
	}

	/**
	 * set reference to function
	 * 
	 * @param f
	 */
	public void setFunction(FunctionBase f) {
		m_function = f;
	}

	/**
	 * set reference to grid object
	 * 
	 * @param g
	 * @see GridBase
	 */
	public void setGrid(GridBase g) {
		m_grid = g;
	}

	public void setXOffset(float s) {
		m_xOffset = s;
	}

	public void setZOffset(float v) {
		m_zOffset = v;
	}

	public void setZWidth(float v) {
		m_zWidth = v;
	}

	/**
	 * return whether shapes of functions have been build
	 */
	public boolean stepsAdded() {
		return m_bStepsAdded;
	}
}
