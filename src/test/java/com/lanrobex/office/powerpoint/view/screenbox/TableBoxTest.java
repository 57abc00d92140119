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

	/**
	 * A 50-high cell merged down over a 40-high row reaches 10 into the row below, so 15 into
	 * that row is the 20-high cell beside it.
	 */
	@Test
	public void mergedCellReachesOnlyWhatIsLeftBelowItsFirstRow() {
		TableBox table = new TableBox();
		TableCellBox[] cells = new TableCellBox[4];
		for (int i = 0; i < cells.length; i++) {
			cells[i] = new TableCellBox();
			if (i == 2)
				table.endRow();
			table.addCell(cells[i]);
		}
		cells[0].setHeight(50);
		cells[1].setHeight(40);
		cells[3].setHeight(20);
		cells[0]._merge = cells[2]._merge = table.NewMerge(0);
		cells[0]._merge.Add(2);
		table.RecalculateRowHeight(0);
		table.RecalculateRowHeight(1);
		assertEquals(3, cellAtY(table, 40 + 15));
		assertEquals(0, cellAtY(table, 40 + 5));
	}
}
