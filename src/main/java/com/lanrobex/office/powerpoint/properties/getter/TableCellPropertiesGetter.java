/*
 * Resolves the border and fill properties of one table cell by layering the cell's own settings
 * over the conditional parts of a table style. The constructor packs the table's enabled style
 * options into a bitmask. init binds the getter to one cell by character position and precomputes
 * its six borders. getProperty then answers lookups from those borders, from the cell's own
 * properties, and from a fill derived from the style. init must run before getProperty, because
 * getProperty reads the border array and cell properties that init stores.
 */
package com.lanrobex.office.powerpoint.properties.getter;

import com.lanrobex.office.powerpoint.model.shape.ITableShape;
import com.lanrobex.office.powerpoint.model.shape.TableShape;
import com.lanrobex.office.powerpoint.properties.ContainerProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.properties.LineProperties;
import com.lanrobex.office.powerpoint.properties.Property;
import com.lanrobex.office.powerpoint.properties.TableCellProperties;
import com.lanrobex.office.powerpoint.properties.TableRowProperties;
import com.lanrobex.office.powerpoint.properties.ext.ElementPropertiesType;
import com.lanrobex.office.powerpoint.tree.IElementsTreeIterator;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Holds state for one cell at a time; calling init again rebinds the getter to another cell and
 * recomputes its borders.
 */
public class TableCellPropertiesGetter extends TableCellPropertiesGetterBase {
	/**
	 * The cell's own properties found at charPosition; explicit values here take precedence over
	 * anything taken from the table style.
	 */
	private TableCellProperties props;
	/**
	 * Six resolved borders indexed left, top, right, bottom, diagonal down, diagonal up; a null
	 * entry makes getProperty fall through to the cell's own property.
	 */
	private LineProperties [] border;
	/**
	 * Character position inside the table text that identifies the cell; it is also passed to
	 * getCNFStyle to ask which conditional parts apply to this cell.
	 */
	private int charPosition;
	private ITableShape table;
	@Nullable
	private TableStyleGetter tableStyle;
	/**
	 * Bitmask of style options the table enables, set once in the constructor; a style part is
	 * used only when its bit is set both here and in the cell's cnfStyle.
	 */
	private int cnfMode;

	/**
	 * Builds cnfMode from the six table flags, one bit each; for example, first row plus banded
	 * rows gives 0x1 | 0x10 = 0x11.
	 */
	public TableCellPropertiesGetter(@Nonnull TablePropertiesGetter getter,
			@Nonnull TableStyleGetter tableStyle) {
		this.tableStyle = tableStyle;

		if (getter.isStyleFirstRow())
			cnfMode |= 0x1;

		if (getter.isStyleLastRow())
			cnfMode |= 0x2;

		if (getter.isStyleFirstColumn())
			cnfMode |= 0x4;

		if (getter.isStyleLastColumn())
			cnfMode |= 0x8;

		if (getter.isStyleBandedRows())
			cnfMode |= 0x10;

		if (getter.isStyleBandedColumns())
			cnfMode |= 0x20;
	}

	/**
	 * Binds this getter to the cell at charPosition; it must be called before getProperty, which
	 * dereferences props and border.
	 */
	public void init(TableShape table, int charPosition) {
		props = (TableCellProperties) table.getPropertiesAt(charPosition,
				ElementPropertiesType.TableCellProperties);
		this.charPosition = charPosition;
		this.table = table;
		// computeCellBorder reads props, table and charPosition, so it has to run after the three
		// assignments above.
		this.border = computeCellBorder();
	}

	/**
	 * Border ids 511 to 516 are answered from the precomputed border array, any other id from the
	 * cell's own properties, and id 506 falls back to the style fill when the cell sets none.
	 */
	@Override
	protected Property getProperty(int propertyId) {
		Property p;
		// Border ids map to border[0..5]: left, top, right, bottom, diagonal down, diagonal up
		if (propertyId == 512 && border[0] != null)
			return ContainerProperty.create(border[0]);

		if (propertyId == 511 && border[1] != null)
			return ContainerProperty.create(border[1]);

		if (propertyId == 514 && border[2] != null)
			return ContainerProperty.create(border[2]);

		if (propertyId == 513 && border[3] != null)
			return ContainerProperty.create(border[3]);

		if (propertyId == 515 && border[4] != null)
			return ContainerProperty.create(border[4]);

		if (propertyId == 516 && border[5] != null)
			return ContainerProperty.create(border[5]);

		// Reached also for a border id whose slot is null, such as the left border of a cell
		// outside column 1, so the cell's own value, possibly null, is returned then.
		p = props.getProperty(propertyId);

		// Get Condition style properties
		if (p == null) {
			// An explicit cell fill always wins over the style; computeCellFill is consulted only
			// when the cell has none, and it never returns null thanks to its NoFill fallback.
			if (propertyId == 506)
				return computeCellFill();
		}

		return p;
	}

	/**
	 * Finds the cell's grid column and row, asks the table style for eight position-dependent
	 * borders, then merges those with the cell's explicit borders into the six-slot result.
	 */
	private LineProperties[] computeCellBorder() {
		// rowBegin and rowEnd bound the character range of the row that contains the cell; only
		// cells starting inside that range take part in the column count.
		int rowBegin = table.getBeginingOfElementAt(charPosition,
				ElementPropertiesType.TableRowProperties);
		int rowEnd = rowBegin
				+ table.howLongIsElementAt(rowBegin,
						ElementPropertiesType.TableRowProperties);

		// Calculate the column number of the cell.
		TableCellProperties cellProp = (TableCellProperties) table
				.getPropertiesAt(charPosition,
						ElementPropertiesType.TableCellProperties);
		TableShape tableShape = (TableShape) table;
		IElementsTreeIterator<TableCellProperties> cell_start = tableShape
				.getTableCellTree().getIterator(rowBegin);
		IElementsTreeIterator<TableCellProperties> it_end = tableShape
				.getTableCellTree().getIterator(rowEnd);
		// The cell found at rowEnd is where the scan stops; when the iterator has nothing there,
		// as for the last row, compareCell stays null and the scan runs to the end of the tree.
		TableCellProperties compareCell = null;
		if (it_end.hasNext())
			compareCell = it_end.next();

		TableCellProperties if_cell;
		boolean left = false;
		int colNo = 1;
		int colCount = 0;
		int colEnd = 0;
		// Walks the row's cells left to right, summing grid spans: colNo ends as the cell's
		// 1-based first grid column, colEnd as its last, and colCount as the row's total grid
		// columns.
		while (cell_start.hasNext()) {
			if_cell = cell_start.next();
			// Cells are matched by reference, so the target must be the same object the table
			// returned for charPosition.
			if (cellProp == if_cell)
				left = true;

			// Property 504 holds how many grid columns a cell covers; when it is absent the cell
			// counts as one column.
			IntProperty gridSpan = (IntProperty) if_cell.getProperty(504);
			int span = 1;
			if (gridSpan != null)
				span = gridSpan.getValue();

			if (cellProp == if_cell)
				colEnd = colNo + span - 1;

			// Once the target has been seen, colNo stops growing, so it counts only the spans of
			// the cells before it, plus one.
			if (!left)
				colNo += span;

			// The break comes before colCount is increased, so the span of the stopping cell,
			// which lies past the row's end, is never counted.
			if (compareCell != null && if_cell == compareCell)
				break;

			// When the last cell spans more than one column, colNo is smaller than colCount. For
			// example, spans 1, 1, 2 give colNo 3 of 4, so colEnd, the cell's last grid column,
			// decides whether it takes the right edge.
			colCount += span;
		}

		TableRowProperties rowProp = (TableRowProperties) table
				.getPropertiesAt(charPosition,
						ElementPropertiesType.TableRowProperties);
		// Calculate the row number of the cell.
		IElementsTreeIterator<TableRowProperties> row_start = tableShape
				.getTableRowTree().getIterator(0);
		TableRowProperties row_if = null;
		int rowNo = 1;
		int rowCount = 0;
		left = false;
		while (row_start.hasNext()) {
			row_if = row_start.next();
			if (rowProp == row_if)
				left = true;

			if (!left)
				rowNo++;

			rowCount++;
		}

		LineProperties[] returnValue = new LineProperties[6];

		// leftBorder = 0;
		// topBorder = 1;
		// rightBorder = 2;
		// bottomBorder = 3;
		// DownBorder = 4;
		// UpBorder = 5;
		LineProperties[] def_border = getTableStyleCellProperties(rowNo,
				rowCount, colNo, colCount);

		LineProperties left_border = null;
		ContainerProperty leftProp = (ContainerProperty) props
				.getProperty(512);
		if (leftProp != null)
			left_border = (LineProperties) leftProp.getProperties();

		// Only first-column cells get a left border here; other cells leave it null, so the edge
		// between two cells is given only by the right border of the cell to its left.
		if (colNo == 1) {
			if (left_border != null)
				returnValue[0] = left_border;
			else
				returnValue[0] = def_border[0];
		} else
			returnValue[0] = null;

		LineProperties top_border = null;
		ContainerProperty topProp = (ContainerProperty) props
				.getProperty(511);
		if (topProp != null)
			top_border = (LineProperties) topProp.getProperties();

		// As with the left edge, only first-row cells get a top border, and interior horizontal
		// edges come from the bottom border of the cell above.
		if (rowNo == 1) {
			if (top_border != null)
				returnValue[1] = top_border;
			else
				returnValue[1] = def_border[1];
		} else
			returnValue[1] = null;

		LineProperties right_border = null;
		ContainerProperty rightProp = (ContainerProperty) props
				.getProperty(514);
		if (rightProp != null)
			right_border = (LineProperties) rightProp.getProperties();

		// Right edge: an explicit border wins, else the outer right border when the cell reaches
		// the last grid column, else the inside vertical one; with spans 1, 1, 2 the second cell
		// has colEnd 2 against colCount 4 and takes slot 7.
		if (right_border != null)
			returnValue[2] = right_border;
		else if (colEnd == colCount)
			returnValue[2] = def_border[2];
		else
			returnValue[2] = def_border[7];

		LineProperties bottom_border = null;
		ContainerProperty bottomProp = (ContainerProperty) props
				.getProperty(513);
		if (bottomProp != null)
			bottom_border = (LineProperties) bottomProp.getProperties();

		// Bottom edge: explicit border first, else the outer bottom border for the last row, else
		// the inside horizontal slot; in a three-row table, a row-2 cell takes slot 6.
		if (bottom_border != null)
			returnValue[3] = bottom_border;
		else if (rowNo == rowCount)
			returnValue[3] = def_border[3];
		else
			returnValue[3] = def_border[6];

		LineProperties DownBorder = null;
		ContainerProperty DownProp = (ContainerProperty) props
				.getProperty(515);
		if (DownProp != null)
			DownBorder = (LineProperties) DownProp.getProperties();

		// Diagonals do not depend on position, so they take the explicit border or the style's
		// diagonal as is.
		if (DownBorder != null)
			returnValue[4] = DownBorder;
		else
			returnValue[4] = def_border[4];

		LineProperties UpBorder = null;
		ContainerProperty UpProp = (ContainerProperty) props
				.getProperty(516);
		if (UpProp != null)
			UpBorder = (LineProperties) UpProp.getProperties();

		if (UpBorder != null)
			returnValue[5] = UpBorder;
		else
			returnValue[5] = def_border[5];

		return returnValue;
	}

	/*
	 * cnfMode bits: 0x1 first row, 0x2 last row, 0x4 first column,
	 * 0x8 last column, 0x10 banded rows, 0x20 banded columns.
	 */
	private LineProperties[] getTableStyleCellProperties(int rowNo,
			int rowCount, int colNo, int colCount) {
		// Fills the eight slots from the style's parts in priority order: four corner parts, first
		// row, last row, first column, last column, banded columns, banded rows, then the whole
		// table. Each part fills only slots that are still null, so an earlier part wins. cnfStyle
		// lists, as bits laid out like cnfMode, the parts the table reports for this cell.
		int cnfStyle = table.getCNFStyle(charPosition, cnfMode);

		LineProperties[] returnValue = new LineProperties[8];
		// leftBorder = 0;
		// topBorder = 1;
		// rightBorder = 2;
		// bottomBorder = 3;
		// DownBorder = 4;
		// UpBorder = 5;
		// HBorder = 6;
		// VBorder = 7;
		boolean complete = (returnValue[0] != null && returnValue[1] != null
				&& returnValue[2] != null && returnValue[3] != null
				&& returnValue[4] != null && returnValue[5] != null
				&& returnValue[6] != null && returnValue[7] != null);
		// Northwest corner part, used when both first row and first column are enabled and both
		// apply to this cell.
		if (!complete) {
			if (((cnfMode & 0x1) == 0x1) && ((cnfStyle & 0x1) == 0x1)
					&& ((cnfMode & 0x4) == 0x4) && ((cnfStyle & 0x4) == 0x4)) {
				if (returnValue[1] == null)
					returnValue[1] = tableStyle.getNorthwestStyle()
							.getTopBorder();

				if (returnValue[3] == null)
					returnValue[3] = tableStyle.getNorthwestStyle()
							.getBottomBorder();

				if (returnValue[0] == null)
					returnValue[0] = tableStyle.getNorthwestStyle()
							.getLeftBorder();

				if (returnValue[7] == null)
					returnValue[7] = tableStyle.getNorthwestStyle()
							.getInsideVBorder();

				if (returnValue[2] == null)
					returnValue[2] = tableStyle.getNorthwestStyle()
							.getRightBorder();

				if (returnValue[6] == null)
					returnValue[6] = tableStyle.getNorthwestStyle()
							.getInsideHBorder();

				if (returnValue[4] == null)
					returnValue[4] = tableStyle.getNorthwestStyle()
							.getTL2RBBorder();

				if (returnValue[5] == null)
					returnValue[5] = tableStyle.getNorthwestStyle()
							.getTR2BLBorder();

				// Once all eight slots hold a border, later parts are skipped by their own
				// completeness check.
				complete = (returnValue[0] != null && returnValue[1] != null
						&& returnValue[2] != null && returnValue[3] != null
						&& returnValue[4] != null && returnValue[5] != null
						&& returnValue[6] != null && returnValue[7] != null);
			}
		}

		// Northeast corner part: first row combined with last column.
		if (!complete) {
			if (((cnfMode & 0x1) == 0x1) && ((cnfStyle & 0x1) == 0x1)
					&& ((cnfMode & 0x8) == 0x8) && ((cnfStyle & 0x8) == 0x8)) {
				if (returnValue[1] == null)
					returnValue[1] = tableStyle.getNortheastStyle()
							.getTopBorder();

				if (returnValue[3] == null)
					returnValue[3] = tableStyle.getNortheastStyle()
							.getBottomBorder();

				if (returnValue[0] == null)
					returnValue[0] = tableStyle.getNortheastStyle()
							.getLeftBorder();

				if (returnValue[7] == null)
					returnValue[7] = tableStyle.getNortheastStyle()
							.getInsideVBorder();

				if (returnValue[2] == null)
					returnValue[2] = tableStyle.getNortheastStyle()
							.getRightBorder();

				if (returnValue[6] == null)
					returnValue[6] = tableStyle.getNortheastStyle()
							.getInsideHBorder();

				if (returnValue[4] == null)
					returnValue[4] = tableStyle.getNortheastStyle()
							.getTL2RBBorder();

				if (returnValue[5] == null)
					returnValue[5] = tableStyle.getNortheastStyle()
							.getTR2BLBorder();

				complete = (returnValue[0] != null && returnValue[1] != null
						&& returnValue[2] != null && returnValue[3] != null
						&& returnValue[4] != null && returnValue[5] != null
						&& returnValue[6] != null && returnValue[7] != null);
			}
		}

		// Southwest corner part: last row combined with first column.
		if (!complete) {
			if (((cnfMode & 0x2) == 0x2) && ((cnfStyle & 0x2) == 0x2)
					&& ((cnfMode & 0x4) == 0x4) && ((cnfStyle & 0x4) == 0x4)) {
				if (returnValue[1] == null)
					returnValue[1] = tableStyle.getSouthwestStyle()
							.getTopBorder();

				if (returnValue[3] == null)
					returnValue[3] = tableStyle.getSouthwestStyle()
							.getBottomBorder();

				if (returnValue[0] == null)
					returnValue[0] = tableStyle.getSouthwestStyle()
							.getLeftBorder();

				if (returnValue[7] == null)
					returnValue[7] = tableStyle.getSouthwestStyle()
							.getInsideVBorder();

				if (returnValue[2] == null)
					returnValue[2] = tableStyle.getSouthwestStyle()
							.getRightBorder();

				if (returnValue[6] == null)
					returnValue[6] = tableStyle.getSouthwestStyle()
							.getInsideHBorder();

				if (returnValue[4] == null)
					returnValue[4] = tableStyle.getSouthwestStyle()
							.getTL2RBBorder();

				if (returnValue[5] == null)
					returnValue[5] = tableStyle.getSouthwestStyle()
							.getTR2BLBorder();

				complete = (returnValue[0] != null && returnValue[1] != null
						&& returnValue[2] != null && returnValue[3] != null
						&& returnValue[4] != null && returnValue[5] != null
						&& returnValue[6] != null && returnValue[7] != null);
			}
		}

		// Southeast corner part: last row combined with last column.
		if (!complete) {
			if (((cnfMode & 0x2) == 0x2) && ((cnfStyle & 0x2) == 0x2)
					&& ((cnfMode & 0x8) == 0x8) && ((cnfStyle & 0x8) == 0x8)) {
				if (returnValue[1] == null)
					returnValue[1] = tableStyle.getSoutheastStyle()
							.getTopBorder();

				if (returnValue[3] == null)
					returnValue[3] = tableStyle.getSoutheastStyle()
							.getBottomBorder();

				if (returnValue[0] == null)
					returnValue[0] = tableStyle.getSoutheastStyle()
							.getLeftBorder();

				if (returnValue[7] == null)
					returnValue[7] = tableStyle.getSoutheastStyle()
							.getInsideVBorder();

				if (returnValue[2] == null)
					returnValue[2] = tableStyle.getSoutheastStyle()
							.getRightBorder();

				if (returnValue[6] == null)
					returnValue[6] = tableStyle.getSoutheastStyle()
							.getInsideHBorder();

				if (returnValue[4] == null)
					returnValue[4] = tableStyle.getSoutheastStyle()
							.getTL2RBBorder();

				if (returnValue[5] == null)
					returnValue[5] = tableStyle.getSoutheastStyle()
							.getTR2BLBorder();

				complete = (returnValue[0] != null && returnValue[1] != null
						&& returnValue[2] != null && returnValue[3] != null
						&& returnValue[4] != null && returnValue[5] != null
						&& returnValue[6] != null && returnValue[7] != null);
			}
		}

		// First-row part, reached when no corner part has filled every slot.
		if (!complete) {
			if (((cnfMode & 0x1) == 0x1) && (cnfStyle & 0x1) == 0x1) {
				if (returnValue[1] == null)
					returnValue[1] = tableStyle.getFirstRowStyle().getTopBorder();

				if (returnValue[3] == null)
					returnValue[3] = tableStyle.getFirstRowStyle().getBottomBorder();

				if (returnValue[0] == null)
					returnValue[0] = tableStyle.getFirstRowStyle().getLeftBorder();

				if (returnValue[7] == null)
					returnValue[7] = tableStyle.getFirstRowStyle().getInsideVBorder();

				if (returnValue[2] == null)
					returnValue[2] = tableStyle.getFirstRowStyle().getRightBorder();

				// A cell in row 1 uses the first row's bottom border as its inside horizontal
				// border, so in a multi-row table its bottom edge, which computeCellBorder takes
				// from slot 6, draws that bottom border.
				if (returnValue[6] == null) {
					if (rowNo == 1)
						returnValue[6] = tableStyle.getFirstRowStyle().getBottomBorder();
					else
						returnValue[6] = tableStyle.getFirstRowStyle().getInsideHBorder();
				}

				if (returnValue[4] == null)
					returnValue[4] = tableStyle.getFirstRowStyle().getTL2RBBorder();

				if (returnValue[5] == null)
					returnValue[5] = tableStyle.getFirstRowStyle().getTR2BLBorder();

				complete = (returnValue[0] != null && returnValue[1] != null
						&& returnValue[2] != null && returnValue[3] != null
						&& returnValue[4] != null && returnValue[5] != null
						&& returnValue[6] != null && returnValue[7] != null);
			}
		}

		// Last-row part, used after the first-row part, which it can fill in behind only where
		// slots remain null.
		if (!complete) {
			if (((cnfMode & 0x2) == 0x2) && (cnfStyle & 0x2) == 0x2) {
				if (returnValue[1] == null)
					returnValue[1] = tableStyle.getLastRowStyle().getTopBorder();

				if (returnValue[3] == null)
					returnValue[3] = tableStyle.getLastRowStyle().getBottomBorder();

				if (returnValue[0] == null)
					returnValue[0] = tableStyle.getLastRowStyle().getLeftBorder();

				if (returnValue[7] == null)
					returnValue[7] = tableStyle.getLastRowStyle().getInsideVBorder();

				if (returnValue[2] == null)
					returnValue[2] = tableStyle.getLastRowStyle().getRightBorder();

				// For a cell in the last row, slot 6 takes the last row's top border instead of
				// its inside horizontal border.
				if (returnValue[6] == null) {
					if (rowNo == rowCount)
						returnValue[6] = tableStyle.getLastRowStyle().getTopBorder();
					else
						returnValue[6] = tableStyle.getLastRowStyle().getInsideHBorder();
				}

				if (returnValue[4] == null)
					returnValue[4] = tableStyle.getLastRowStyle().getTL2RBBorder();

				if (returnValue[5] == null)
					returnValue[5] = tableStyle.getLastRowStyle().getTR2BLBorder();

				complete = (returnValue[0] != null && returnValue[1] != null
						&& returnValue[2] != null && returnValue[3] != null
						&& returnValue[4] != null && returnValue[5] != null
						&& returnValue[6] != null && returnValue[7] != null);
			}
		}

		if (!complete) {
			if (((cnfMode & 0x4) == 0x4) && (cnfStyle & 0x4) == 0x4) {
				if (returnValue[1] == null)
					returnValue[1] = tableStyle.getFirstColumnStyle().getTopBorder();

				if (returnValue[3] == null)
					returnValue[3] = tableStyle.getFirstColumnStyle().getBottomBorder();

				if (returnValue[0] == null)
					returnValue[0] = tableStyle.getFirstColumnStyle().getLeftBorder();

				// Example: in a three-column table a colNo 1 cell gets the right border here, and
				// since its colEnd 1 differs from colCount 3, computeCellBorder uses slot 7 as its
				// right edge.
				if (returnValue[7] == null) {
					// For a first-column cell that is not also the last column, the inside
					// vertical slot takes the part's right border.
					if (colNo != colCount)
						returnValue[7] = tableStyle.getFirstColumnStyle().getRightBorder();
					else
						returnValue[7] = tableStyle.getFirstColumnStyle().getInsideVBorder();
				}

				if (returnValue[2] == null)
					returnValue[2] = tableStyle.getFirstColumnStyle().getRightBorder();

				if (returnValue[6] == null)
					returnValue[6] = tableStyle.getFirstColumnStyle().getInsideHBorder();

				if (returnValue[4] == null)
					returnValue[4] = tableStyle.getFirstColumnStyle().getTL2RBBorder();

				if (returnValue[5] == null)
					returnValue[5] = tableStyle.getFirstColumnStyle().getTR2BLBorder();

				complete = (returnValue[0] != null && returnValue[1] != null
						&& returnValue[2] != null && returnValue[3] != null
						&& returnValue[4] != null && returnValue[5] != null
						&& returnValue[6] != null && returnValue[7] != null);
			}
		}

		// Last-column part, the final single-edge part before the banded parts.
		if (!complete) {
			if (((cnfMode & 0x8) == 0x8) && (cnfStyle & 0x8) == 0x8) {
				if (returnValue[1] == null)
					returnValue[1] = tableStyle.getLastColumnStyle().getTopBorder();
				if (returnValue[3] == null)
					returnValue[3] = tableStyle.getLastColumnStyle().getBottomBorder();
				if (returnValue[0] == null)
					returnValue[0] = tableStyle.getLastColumnStyle().getLeftBorder();
				// For a cell whose first grid column is the last one, slot 7 takes the last
				// column's left border instead of its inside vertical border.
				if (returnValue[7] == null) {
					if (colNo == colCount)
						returnValue[7] = tableStyle.getLastColumnStyle().getLeftBorder();
					else
						returnValue[7] = tableStyle.getLastColumnStyle().getInsideVBorder();
				}
				if (returnValue[2] == null)
					returnValue[2] = tableStyle.getLastColumnStyle().getRightBorder();
				if (returnValue[6] == null)
					returnValue[6] = tableStyle.getLastColumnStyle().getInsideHBorder();
				if (returnValue[4] == null)
					returnValue[4] = tableStyle.getLastColumnStyle().getTL2RBBorder();
				if (returnValue[5] == null)
					returnValue[5] = tableStyle.getLastColumnStyle().getTR2BLBorder();

				complete = (returnValue[0] != null && returnValue[1] != null
						&& returnValue[2] != null && returnValue[3] != null
						&& returnValue[4] != null && returnValue[5] != null
						&& returnValue[6] != null && returnValue[7] != null);
			}
		}

		// Banded columns take precedence over banded rows because this part runs first; band 1
		// applies when the cell carries bit 0x20, otherwise band 2.
		if (!complete) {
			if ((cnfMode & 0x20) == 0x20) {
				if ((cnfStyle & 0x20) == 0x20) {
					if (returnValue[1] == null)
						returnValue[1] = tableStyle.getBand1VerticalStyle().getTopBorder();
					if (returnValue[3] == null)
						returnValue[3] = tableStyle.getBand1VerticalStyle().getBottomBorder();
					if (returnValue[0] == null)
						returnValue[0] = tableStyle.getBand1VerticalStyle().getLeftBorder();
					if (returnValue[7] == null)
						returnValue[7] = tableStyle.getBand1VerticalStyle().getInsideVBorder();
					if (returnValue[2] == null)
						returnValue[2] = tableStyle.getBand1VerticalStyle().getRightBorder();
					if (returnValue[6] == null)
						returnValue[6] = tableStyle.getBand1VerticalStyle().getInsideHBorder();
					if (returnValue[4] == null)
						returnValue[4] = tableStyle.getBand1VerticalStyle().getTL2RBBorder();
					if (returnValue[5] == null)
						returnValue[5] = tableStyle.getBand1VerticalStyle().getTR2BLBorder();
				} else {
					if (returnValue[1] == null)
						returnValue[1] = tableStyle.getBand2VerticalStyle().getTopBorder();
					if (returnValue[3] == null)
						returnValue[3] = tableStyle.getBand2VerticalStyle().getBottomBorder();
					if (returnValue[0] == null)
						returnValue[0] = tableStyle.getBand2VerticalStyle().getLeftBorder();
					if (returnValue[7] == null)
						returnValue[7] = tableStyle.getBand2VerticalStyle().getInsideVBorder();
					if (returnValue[2] == null)
						returnValue[2] = tableStyle.getBand2VerticalStyle().getRightBorder();
					if (returnValue[6] == null)
						returnValue[6] = tableStyle.getBand2VerticalStyle().getInsideHBorder();
					if (returnValue[4] == null)
						returnValue[4] = tableStyle.getBand2VerticalStyle().getTL2RBBorder();
					if (returnValue[5] == null)
						returnValue[5] = tableStyle.getBand2VerticalStyle().getTR2BLBorder();
				}

				complete = (returnValue[0] != null && returnValue[1] != null
						&& returnValue[2] != null && returnValue[3] != null
						&& returnValue[4] != null && returnValue[5] != null
						&& returnValue[6] != null && returnValue[7] != null);
			}
		}

		// Banded rows, band 1 when the cell carries bit 0x10, otherwise band 2; it still fills any
		// slots the column band left null.
		if (!complete) {
			if ((cnfMode & 0x10) == 0x10) {
				if ((cnfStyle & 0x10) == 0x10) {
					if (returnValue[1] == null)
						returnValue[1] = tableStyle.getBand1HorizontalStyle().getTopBorder();
					if (returnValue[3] == null)
						returnValue[3] = tableStyle.getBand1HorizontalStyle().getBottomBorder();
					if (returnValue[0] == null)
						returnValue[0] = tableStyle.getBand1HorizontalStyle().getLeftBorder();
					if (returnValue[7] == null)
						returnValue[7] = tableStyle.getBand1HorizontalStyle().getInsideVBorder();
					if (returnValue[2] == null)
						returnValue[2] = tableStyle.getBand1HorizontalStyle().getRightBorder();
					if (returnValue[6] == null)
						returnValue[6] = tableStyle.getBand1HorizontalStyle().getInsideHBorder();
					if (returnValue[4] == null)
						returnValue[4] = tableStyle.getBand1HorizontalStyle().getTL2RBBorder();
					if (returnValue[5] == null)
						returnValue[5] = tableStyle.getBand1HorizontalStyle().getTR2BLBorder();
				} else {
					if (returnValue[1] == null)
						returnValue[1] = tableStyle.getBand2HorizontalStyle().getTopBorder();
					if (returnValue[3] == null)
						returnValue[3] = tableStyle.getBand2HorizontalStyle().getBottomBorder();
					if (returnValue[0] == null)
						returnValue[0] = tableStyle.getBand2HorizontalStyle().getLeftBorder();
					if (returnValue[7] == null)
						returnValue[7] = tableStyle.getBand2HorizontalStyle().getInsideVBorder();
					if (returnValue[2] == null)
						returnValue[2] = tableStyle.getBand2HorizontalStyle().getRightBorder();
					if (returnValue[6] == null)
						returnValue[6] = tableStyle.getBand2HorizontalStyle().getInsideHBorder();
					if (returnValue[4] == null)
						returnValue[4] = tableStyle.getBand2HorizontalStyle().getTL2RBBorder();
					if (returnValue[5] == null)
						returnValue[5] = tableStyle.getBand2HorizontalStyle().getTR2BLBorder();
				}

				complete = (returnValue[0] != null && returnValue[1] != null
						&& returnValue[2] != null && returnValue[3] != null
						&& returnValue[4] != null && returnValue[5] != null
						&& returnValue[6] != null && returnValue[7] != null);
			}
		}

		// The whole-table part fills whatever is left without any condition; a slot stays null
		// only if this part also has no border for it.
		if (!complete) {
			if (returnValue[1] == null)
				returnValue[1] = tableStyle.getWholeTableStyle().getTopBorder();
			if (returnValue[3] == null)
				returnValue[3] = tableStyle.getWholeTableStyle().getBottomBorder();
			if (returnValue[0] == null)
				returnValue[0] = tableStyle.getWholeTableStyle().getLeftBorder();
			if (returnValue[7] == null)
				returnValue[7] = tableStyle.getWholeTableStyle().getInsideVBorder();
			if (returnValue[2] == null)
				returnValue[2] = tableStyle.getWholeTableStyle().getRightBorder();
			if (returnValue[6] == null)
				returnValue[6] = tableStyle.getWholeTableStyle().getInsideHBorder();
			if (returnValue[4] == null)
				returnValue[4] = tableStyle.getWholeTableStyle().getTL2RBBorder();
			if (returnValue[5] == null)
				returnValue[5] = tableStyle.getWholeTableStyle().getTR2BLBorder();
		}

		return returnValue;
	}

	/**
	 * Returns the fill of the first matching style part that has one, using the same priority
	 * order as getTableStyleCellProperties. Unlike the borders, the first non-null fill ends the
	 * search.
	 */
	private FillProperty computeCellFill() {
		int cnfStyle = table.getCNFStyle(charPosition, cnfMode);

		FillProperty fillProperty = null;
		// A corner part needs both of its options enabled in cnfMode and both bits present in this
		// cell's cnfStyle.
		if (((cnfMode & 0x1) == 0x1) && ((cnfStyle & 0x1) == 0x1) && ((cnfMode & 0x4) == 0x4)
				&& ((cnfStyle & 0x4) == 0x4)) {
			fillProperty = tableStyle.getNorthwestStyle().getCellFill();
		}

		if (fillProperty == null) {
			if (((cnfMode & 0x1) == 0x1) && ((cnfStyle & 0x1) == 0x1) && ((cnfMode & 0x8) == 0x8)
					&& ((cnfStyle & 0x8) == 0x8))
				fillProperty = tableStyle.getNortheastStyle().getCellFill();
		}

		if (fillProperty == null) {
			if (((cnfMode & 0x2) == 0x2) && ((cnfStyle & 0x2) == 0x2) && ((cnfMode & 0x4) == 0x4)
					&& ((cnfStyle & 0x4) == 0x4)) {
				fillProperty = tableStyle.getSouthwestStyle().getCellFill();
			}
		}

		if (fillProperty == null) {
			if (((cnfMode & 0x2) == 0x2) && ((cnfStyle & 0x2) == 0x2) && ((cnfMode & 0x8) == 0x8)
					&& ((cnfStyle & 0x8) == 0x8)) {
				fillProperty = tableStyle.getSoutheastStyle().getCellFill();
			}
		}

		if (fillProperty == null) {
			if (((cnfMode & 0x1) == 0x1) && (cnfStyle & 0x1) == 0x1) {
				fillProperty = tableStyle.getFirstRowStyle().getCellFill();
			}
		}

		if (fillProperty == null) {
			if (((cnfMode & 0x2) == 0x2) && (cnfStyle & 0x2) == 0x2) {
				fillProperty = tableStyle.getLastRowStyle().getCellFill();
			}
		}

		if (fillProperty == null) {
			if (((cnfMode & 0x4) == 0x4) && (cnfStyle & 0x4) == 0x4) {
				fillProperty = tableStyle.getFirstColumnStyle().getCellFill();
			}
		}

		if (fillProperty == null) {
			if (((cnfMode & 0x8) == 0x8) && (cnfStyle & 0x8) == 0x8) {
				fillProperty = tableStyle.getLastColumnStyle().getCellFill();
			}
		}

		// With banded columns enabled, a cell without bit 0x20 still gets the band 2 fill.
		if (fillProperty == null) {
			if ((cnfMode & 0x20) == 0x20) {
				if ((cnfStyle & 0x20) == 0x20) {
					fillProperty = tableStyle.getBand1VerticalStyle().getCellFill();

				} else {
					fillProperty = tableStyle.getBand2VerticalStyle().getCellFill();
				}
			}
		}

		if (fillProperty == null) {
			if ((cnfMode & 0x10) == 0x10) {
				if ((cnfStyle & 0x10) == 0x10) {
					fillProperty = tableStyle.getBand1HorizontalStyle()
							.getCellFill();
				} else {
					fillProperty = tableStyle.getBand2HorizontalStyle()
							.getCellFill();
				}
			}
		}

		// The whole-table fill applies when no conditional part supplied a fill.
		if (fillProperty == null)
			fillProperty = tableStyle.getWholeTableStyle().getCellFill();

		// The final fallback is the shared NoFill instance, so callers of getProperty(506) receive
		// a value even when the style defines no fill at all.
		if (fillProperty == null)
			fillProperty = FillProperty.NoFill.getInstance();

		return fillProperty;
	}
}
