package com.lanrobex.sdk.view.excel.chart;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The axis ranges that a chart grid takes from its series. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExcelGridTest {

	private static FunctionBase series(double minX, double maxX) {
		FunctionBase f = new FunctionBase();
		f.m_minX = minX;
		f.m_maxX = maxX;
		f.m_maxY = 5;
		return f;
	}

	/** Stacked series whose values sit in rows 3 to 8 give an X axis from 3 to 8, not from 0. */
	@Test
	public void stackedGridsTakeTheXRangeOfTheirSeries() {
		GridBase[] grids = { new ExcelGridAddBase3DV(null), new ExcelGridAdd100Base(null),
				new ExcelGridAdd100Base3D(null) };
		for (GridBase grid : grids) {
			grid.setBounds(new Rect(0, 0, 400, 300));
			grid.addFunction(series(3, 8));
			grid.addFunction(series(4, 8));
			grid.calcRanges();
			assertEquals(grid.getClass().getSimpleName(), 3, grid.m_minX, 0);
			assertEquals(grid.getClass().getSimpleName(), 8, grid.m_maxX, 0);
		}
	}
}
