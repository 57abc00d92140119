package com.lanrobex.office.powerpoint.view.screenbox;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TableBoxTest {

	/** One row of a 10-high and a 20-high cell, the row at least the given height. */
	private static TableBox row(int minHeight) {
		TableBox table = new TableBox();
		TableCellBox low = new TableCellBox();
		low.setHeight(10);
		TableCellBox high = new TableCellBox();
		high.setHeight(20);
		table.addCell(low);
		table.addCell(high);
		table.RecalculateRowHeight(0, minHeight);
		return table;
	}

	private static int cellAtY(TableBox table, int y) {
		return ((TableBox.TableBoxIterator) table.GetChildByY(y))._cellIndex;
	}

	/**
	 * A vertical offset gives the first cell on its row that reaches down to it; below every
	 * cell of a row taller than its cells, the row's last cell.
	 */
	@Test
	public void cellByVerticalOffsetIsTheOneReachingIt() {
		assertEquals(0, cellAtY(row(0), 5));
		assertEquals(1, cellAtY(row(0), 15));
		assertEquals(1, cellAtY(row(30), 25));
	}
}
