package com.lanrobex.sdk.view.excel.chart;

import java.util.ArrayList;

public class FunctionBase {
	public static final int AUTO_COLOR = -1;

	public FunctionBase() {
		// Five placeholder points so a new function has data before createValuesArray replaces the
		// list.
		m_values.add(new FValue(1.0));
		m_values.add(new FValue(2.0));
		m_values.add(new FValue(3.0));
		m_values.add(new FValue(4.0));
		m_values.add(new FValue(5.0));
	}

	// title
	String m_name = null;
	// categories
	protected ArrayList<String> m_categories = null;

	// color of function
	protected int m_color = AUTO_COLOR;
	protected int[] m_colors = null;
	// function values
	protected ArrayList<FValue> m_values = new ArrayList<FValue>();

	// function ranges
	protected double m_minX = 0;
	protected double m_maxX = 0;
	protected double m_minY = 0;
	protected double m_maxY = 0;

	// function drawer
	protected FunctionDrawerBase m_drawer = null;

	// is there function values?
	protected boolean m_vSet = false;

	public void init() {
	}

	/**
	 * create categories array
	 * 
	 * @param count
	 */
	protected void createCategoriesArray(int count) {
		m_categories = new ArrayList<String>();
		for (int i = 0; i < count; i++)
			m_categories.add(null);
	}

	/**
	 * create values array
	 * 
	 * @param count
	 */
	protected void createValuesArray(int count) {
		m_values = new ArrayList<FValue>();
		for (int i = 0; i < count; i++) {
			FValue v = new FValue();
			m_values.add(v);
		}
	}

	// get function drawer
	public FunctionDrawerBase drawer() {
		return m_drawer;
	}

	/**
	 * get category at x=x
	 * 
	 * @param x
	 * @return categories
	 */
	public String getCategory(double x) {
		if (x >= m_minX && x <= m_maxX) {
			if (m_categories != null) {
				// Rounds to the nearest slot: with m_minX 0, x 2.6 gives index 3. Negative indices
				// cannot occur because x is checked against m_minX first.
				int intX = (int) (x - m_minX + 0.5);
				if (intX < m_categories.size())
					return m_categories.get(intX);
			}
		}
		return null;
	}

	public int getColor() {
		return m_color;
	}

	public int getColor(double x) {
		if (m_colors != null) {
			if (isXInD(x)) {
				// Truncates instead of rounding, so x 2.6 maps to slot 2, unlike getCategory.
				int c = (int) (x - m_minX);
				if (c >= 0 && c < m_colors.length) {
					int c2 = m_colors[c];
					// A stored 0 means no per-point color, so the series color is used instead.
					if (c2 != 0)
						return c2;
					else
						return m_color;
				} else
					return m_color;
			} else
				return m_color;
		} else
			return m_color;
	}

	public int getColor(double x, GridBase g) {
		if (g != null) {
			double dx = x - m_minX;
			if (m_colors != null) {
				if (isXInD(x)) {
					// Indexes m_colors and the auto color by the offset from m_minX.
					int c = (int) dx;
					if (c >= 0 && c < m_colors.length) {
						int c2 = m_colors[c];
						if (c2 != 0)
							return c2;
						else
							return g.getAutoColor((int) dx);
					} else
						return g.getAutoColor((int) dx);
				} else
					return g.getAutoColor((int) dx);
			} else
				return g.getAutoColor((int) dx);
		}
		// 0 is returned only when no grid is given.
		return 0;
	}

	public String getName() {
		return m_name;
	}

	/**
	 * get y value at x=x
	 * 
	 * @param x
	 * @return y value
	 */
	public double getY(double x) {
		if (x >= m_minX && x <= m_maxX) {
			if (m_values != null) {
				// Truncated offset: x 3.9 with m_minX 1 reads slot 2. An unset slot reads as its
				// default 0.
				int i = (int) (x - m_minX);
				if (i < m_values.size()) {
					FValue v = m_values.get(i);
					if (v != null) {
						return v.value;
					}
				}
			}
		}
		return 0;
	}

	public boolean isXInD(double x) {
		if (x >= m_minX && x <= m_maxX) {
			if (m_values != null) {
				int i = (int) (x - m_minX);
				// Set values only count; slots from createValuesArray stay out until setValue
				// fills them.
				if (i < m_values.size()) {
					FValue v = m_values.get(i);
					if (v != null && v.set)
						return true;
				}
			}
		}
		return false;
	}

	public double maxX() {
		return m_maxX;
	}

	public double maxY() {
		return m_maxY;
	}

	public double minX() {
		return m_minX;
	}

	public double minY() {
		return m_minY;
	}

	/**
	 * set category string
	 * 
	 * @param n
	 * @param s
	 */
	protected void setCategory(int n, String s) {
		if (n >= 0 && m_categories != null) {
			if (n < m_categories.size()) {
				String a = null;
				if (s != null) {
					a = new String(s);
				}
				m_categories.set(n, a);
			}
		}
	}

	/**
	 * set function color.
	 * 
	 * @param color
	 */
	public void setColor(int color) {
		m_color = color;
	}

	/**
	 * set function drawer
	 * 
	 * @param drawer
	 */
	public void setDrawer(FunctionDrawerBase drawer) {
		if (drawer == null)
			throw new AssertionError();

		m_drawer = drawer;
		// The drawer gets a back reference first, then the current color. A later setColor call
		// does not reach it.
		m_drawer.setFunction(this);
		m_drawer.setColor(m_color);
	}

	/**
	 * set function name to name
	 * 
	 * @param name
	 */
	public void setName(String name) {
		if (name != null) {
			m_name = name;
		}
	}

	/**
	 * set function ranges
	 * 
	 * @param from
	 * @param to
	 */
	public void setRange(double from, double to) {
		m_minX = from;
		m_maxX = to;
	}

	/**
	 * set y value of at x=n
	 * 
	 * @param n
	 * @param y
	 */
	protected void setValue(int n, double y) {
		if (n >= 0 && m_values != null) {
			if (n < m_values.size()) {
				m_values.get(n).Set(y);
				// The first value starts both bounds; later ones widen them.
				if (m_vSet) {
					if (y < m_minY)
						m_minY = y;
					if (y > m_maxY)
						m_maxY = y;
				} else {
					m_vSet = true;

					m_maxY = m_minY = y;
				}
				// The lower bound is always reset to 0 and the upper one rounded down, so the axis
				// starts at zero. Example: values 250 and 1234 give 0 to 1200.
				m_minY = 0;
				m_maxY = getValueCateInteger(m_maxY);
			}
		}
	}

	// rounds values above 1000 down to hundreds and above 100 down to tens
	private double getValueCateInteger(double value) {
		if (value > 1000) {
			// Truncation through int: 1234.7 becomes 1200, 150.9 becomes 150; values of 100 or
			// less stay as they are.
			value = (((int) value) / 100) * 100;
		} else if (value <= 1000 && value > 100) {
			value = (((int) value) / 10) * 10;
		}
		return value;
	}
}
