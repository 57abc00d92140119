/*
 * Lays out and paints a chart inside one rectangle. setBounds stores that rectangle and gives the
 * grid what is left after a title band is taken off the top and a legend band off the bottom. draw
 * then paints the background, the title band, the grid and the legend into those same bands. Both
 * band heights come from the current bounds height and the title, so setBounds has to run again
 * after the title or grid changes, or the grid's area will not match what draw paints.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

/**
 * A chart drawn into its bounds: background, a title band at the top, the grid with its series and a legend
 * band at the bottom.
 */
public class Chart {

	protected GridBase m_grid;
	protected Rect m_bounds = new Rect();
	protected int m_backColor = Color.WHITE;
	protected int m_textColor = Color.BLACK;
	protected int m_titleColor = Color.BLACK;
	protected int m_titleFill = Color.TRANSPARENT;
	private String m_title = "";
	private String m_titleX = "";
	private String m_titleY = "";

	public void setTitle(String title) {
		m_title = title == null ? "" : title;
	}

	public void setTitleX(String title) {
		m_titleX = title == null ? "" : title;
	}

	public void setTitleY(String title) {
		m_titleY = title == null ? "" : title;
	}

	private float getTitleTextSize() {
		// The title text size is one fifteenth of the chart height; for example, a height of 300
		// gives 20.
		return m_bounds.height() / 15f;
	}

	protected int getTitleSpace() {
		// An empty title takes no band; otherwise the band is 1.5 times the text size, so a
		// 300-pixel chart gives a 30-pixel band.
		return m_title.length() == 0 ? 0 : (int) (getTitleTextSize() * 3 / 2);
	}

	protected int getLegendSpace() {
		// With no grid there is no legend band; otherwise the band is a fifth of the height, so 60
		// of 300.
		return m_grid == null ? 0 : m_bounds.height() / 5;
	}

	/** Places the chart and lays out the grid between the title and legend bands. */
	public void setBounds(Rect bounds) {
		m_bounds.set(bounds);
		if (m_grid != null) {
			// The grid gets a narrowed copy, so m_bounds keeps the full chart area that draw
			// fills.
			Rect r = new Rect(bounds);
			r.top += getTitleSpace();
			r.bottom -= getLegendSpace();
			m_grid.setBounds(r);
		}
	}

	public void draw(Canvas canvas) {
		BaseDrawer drawer = new BaseDrawer(canvas);
		drawer.fillRect(m_bounds, m_backColor);
		int titleSpace = getTitleSpace();
		if (titleSpace > 0) {
			// The band uses m_titleFill, which is transparent unless changed.
			drawer.fillRect(new Rect(m_bounds.left, m_bounds.top, m_bounds.right, m_bounds.top + titleSpace), m_titleFill);
			drawer.setNormalTypeface();
			drawer.setTextSize(getTitleTextSize());
			drawer.setTextColor(m_titleColor);
			// Centres the title; Math.max keeps a title wider than the chart starting at the left
			// edge, where drawTextTrunc cuts it to the chart width.
			float x = m_bounds.exactCenterX() - drawer.getTextWidth(m_title) / 2;
			drawer.drawTextTrunc(m_title, Math.max(m_bounds.left, x), m_bounds.top - drawer.getTextAscent(),
					m_bounds.width());
		}
		if (m_grid != null) {
			m_grid.draw(canvas);
			int legendSpace = getLegendSpace();
			// The legend rectangle has the same height setBounds took off the grid, so the two do
			// not overlap as long as the bounds have not changed since then.
			m_grid.drawLegend(canvas, new Rect(m_bounds.left, m_bounds.bottom - legendSpace, m_bounds.right,
					m_bounds.bottom), GridBase.CENTER);
		}
	}
}
