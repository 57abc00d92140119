/*
 * Describes a selected block of cells by inclusive bounds top..bottom (rows) and left..right
 * (columns), plus an anchor cell selRow/selCol. A bottom or right of Integer.MAX_VALUE marks whole
 * columns or rows, tracked by bColSelected and bRowSelected; when both flags are set, the whole
 * sheet is selected. The state can be copied with clone, saved with write and restored with read,
 * and read and write must use the same field order.
 */
package com.lanrobex.sdk.view.excel.view;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;

public class Selection implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * True if whole colums are selected.
	 */
	public boolean bColSelected = false;

	/**
	 * True if whole rows are selected.
	 */
	public boolean bRowSelected = false;

	public int top = 0;

	public int left = 0;

	public int right = 0;

	public int bottom = 0;

	public int selCol = 0;

	public int selRow = 0;

	public boolean isCellSelected(int x, int y) {
		// Here x is tested against the row bounds top..bottom and y against the column bounds
		// left..right.
		return x >= top && x <= bottom && y >= left && y <= right;
	}

	public boolean isHeaderSelectedCol(int x) {
		return x >= left && x <= right;
	}

	public boolean isHeaderSelectedRow(int x) {
		return x <= bottom && x >= top;
	}

	public boolean isVisible(TableRange rv) {
		// A null range counts as not visible. Without whole columns, only the row overlap is
		// tested. With whole columns but not whole rows, only the column overlap is tested. With
		// both flags set, any range is visible.
		boolean visible = true;
		if (rv != null) {
			if (!bColSelected) {
				if (rv.firstRow > bottom) {
					visible = false;
				}
				if (rv.lastRow < top) {
					visible = false;
				}
			} else {
				if (!bRowSelected) {
					if (rv.firstColumn > right) {
						visible = false;
					}
					if (rv.lastColumn < left) {
						visible = false;
					}
				}
			}
		} else {
			visible = false;
		}
		return visible;

	}

	public void set(int selRow, int selCol) {
		// -1 means no index. A row alone selects that row, a column alone selects that column, and
		// neither selects everything. The anchor is then overwritten with the raw arguments, so it
		// can hold -1.
		if (selRow != -1) {
			if (selCol != -1) {
				this.top = selRow;
				this.bottom = selRow;
				this.left = selCol;
				this.right = selCol;
				bRowSelected = false;
				bColSelected = false;
			} else {
				setRowSelected(selRow);
			}
		} else if (selCol != -1) {
			setColSelected(selCol);
		} else {
			selectAll();
		}

		this.selRow = selRow;
		this.selCol = selCol;
	}

	public void set(int top, int left, int bottom, int right, int selRow,
			int SelCol) {
		this.top = top;
		this.bottom = bottom;
		this.left = left;
		this.right = right;

		// -1 on either side widens that axis to the full range 0..Integer.MAX_VALUE.
		if (this.left == -1 || this.right == -1) {
			this.left = 0;
			this.right = Integer.MAX_VALUE;
		}
		if (this.top == -1 || this.bottom == -1) {
			this.top = 0;
			this.bottom = Integer.MAX_VALUE;
		}
		this.selRow = selRow;
		this.selCol = SelCol;

		// The flags read the right and bottom arguments as passed. Only an explicit
		// Integer.MAX_VALUE sets them, not a -1 that was widened above.
		bRowSelected = right == Integer.MAX_VALUE ? true : false;
		bColSelected = bottom == Integer.MAX_VALUE ? true : false;
	}

	public void setColSelected(int col) {
		bColSelected = true;
		bRowSelected = false;

		this.left = col;
		this.right = col;

		this.top = 0;
		this.bottom = Integer.MAX_VALUE;

		selRow = 0;
		selCol = col;
	}

	public void setColSelected(int left, int right, int col) {
		bColSelected = true;
		bRowSelected = false;

		this.top = 0;
		this.left = left;
		this.right = right;
		this.bottom = Integer.MAX_VALUE;

		selCol = col;
	}

	public void setRowSelected(int row) {
		bRowSelected = true;
		bColSelected = false;

		this.top = row;
		this.bottom = row;

		left = 0;
		right = Integer.MAX_VALUE;

		selRow = row;
		selCol = 0;
	}
	public void setRowsSelected(int top, int bottom, int row) {
		bRowSelected = true;
		bColSelected = false;

		this.top = top;
		this.bottom = bottom;

		left = 0;
		right = Integer.MAX_VALUE;

		selRow = row;
		selCol = 0;
	}
	@Override
	public Object clone() {
		Selection clone = new Selection();
		clone.bColSelected = this.bColSelected;
		clone.bRowSelected = this.bRowSelected;
		clone.bottom = this.bottom;
		clone.left = this.left;
		clone.right = this.right;
		clone.selCol = this.selCol;
		clone.selRow = this.selRow;
		clone.top = this.top;
		return clone;
	}	

	/*
	 * The new RV that does not depend on row or column selection. 
	 */
	public void extend(int firstRow, int firstColumn, int lastRow,
			int lastColumn) {
		// Grows the bounds to cover the given range and never shrinks them. For example, rows 2..4
		// extended by rows 1..3 become rows 1..4.
		if (bRowSelected || bColSelected) {
			return; //those ranges cannot be extended.
		}
		if (firstRow < top) {
			top = firstRow;
		}
		if (firstColumn < left) {
			left = firstColumn;
		}
		if (lastRow > bottom) {
			bottom = lastRow;
		}
		if (lastColumn > right) {
			right = lastColumn;
		}
	}

	public boolean isOneCell() {
		return left == right && top == bottom;
	}

	public void selectAll() {
		bRowSelected = true;
		bColSelected = true;

		left = 0;
		right = Integer.MAX_VALUE;

		top = 0;
		bottom = Integer.MAX_VALUE;

		selRow = 0;
		selCol = 0;
	}

	public void read(RandomAccessFile f) throws IOException {
		// The layout is six 4-byte ints followed by two 1-byte booleans, 26 bytes in all, in the
		// same order that write uses.
		top = f.readInt();
		bottom = f.readInt();
		left = f.readInt();
		right = f.readInt();

		selRow = f.readInt();
		selCol = f.readInt();

		bRowSelected = f.readBoolean();
		bColSelected = f.readBoolean();
	}

	public void write(RandomAccessFile f) throws IOException {
		f.writeInt(top);
		f.writeInt(bottom);
		f.writeInt(left);
		f.writeInt(right);

		f.writeInt(selRow);
		f.writeInt(selCol);

		f.writeBoolean(bRowSelected);
		f.writeBoolean(bColSelected);
	}


}
