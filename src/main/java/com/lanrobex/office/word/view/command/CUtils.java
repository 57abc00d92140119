/*
 * Decides whether a character range reaches across more than one table cell, using the render
 * blocks that the layout reports for that range. It returns false at once when no table block is
 * hit. It returns true when several blocks are hit. For a single table it compares the cells that
 * hold the first and last character, then recurses into that cell's own layout to catch nested
 * tables.
 */
package com.lanrobex.office.word.view.command;

import com.lanrobex.office.word.content.Table;
import com.lanrobex.office.word.content.TableCell;
import com.lanrobex.office.word.rendering.RenderBlock;
import com.lanrobex.office.word.rendering.WordLayout;
import com.lanrobex.office.word.util.AUtils;
import com.lanrobex.office.word.view.Selection;

import java.util.List;

/**
 * CommandUtils.
 * 
 */
public class CUtils {

	/**
	 * Check whether a range crosses table cells, descending into nested cell
	 * layouts.
	 */
	public static boolean acrossTableCells(int start, int end, WordLayout rendering) {
		// Any block count above one with a table among them already means the range leaves a cell,
		// so only the single-table case needs closer checking.
		List<RenderBlock> list = rendering.getRenderBlocksForSelection(new Selection(start, end));
		boolean hasTable = false;
		for (RenderBlock block : list) {
			if (block.isTable()) {
				hasTable = true;
				break;
			}
		}
		if (!hasTable) {
			return false;
		} else if (list.size() > 1) {
			return true;
		}
		// Here the list holds exactly one block and it is a table.
		Table table = AUtils.first(list).asTable().table();
		TableCell cell1 = table.findCellByCP(start);
		// end is exclusive, so end - 1 is the last selected character; for range 10..15 the cells
		// at 10 and 14 are compared.
		TableCell cell2 = table.findCellByCP(end - 1);
		if (cell1 != cell2) {
			return true;
		}
		WordLayout layout = cell1.renderer().wordLayout();
		if (layout == null) {
			return false;
		}
		// Both ends share one cell, so the same test is repeated inside that cell's layout to find
		// nested tables.
		return acrossTableCells(start, end, layout);
	}
}
