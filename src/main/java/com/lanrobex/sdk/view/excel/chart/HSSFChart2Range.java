/*
 * Holds a sheet number and the four corner cells of a range, with -1 for unset, and converts it to
 * and from CellRangeAddress.
 */
package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.util.CellRangeAddress;

class HSSFChart2Range {
	public int m_bottomCell = -1;
	public int m_leftCell = -1;
	public int m_rightCell = -1;
	public int m_sheet = -1;
	public int m_topCell = -1;

	/**
	 * A null address leaves all fields unchanged.
	 */
	public void setCellRange(CellRangeAddress address) {
		if (address == null)
			return;
		this.m_sheet = address.get_sheet();
		this.m_topCell = address.getFirstRow();
		this.m_leftCell = address.getFirstColumn();
		this.m_rightCell = address.getLastColumn();
		this.m_bottomCell = address.getLastRow();
	}

	/**
	 * Only the four corners are checked; the sheet number may still be -1.
	 */
	public boolean isValidate() {
		boolean bool = false;
		if ((this.m_topCell >= 0) && (this.m_leftCell >= 0)
				&& (this.m_rightCell >= 0) && (this.m_bottomCell >= 0))
			bool = true;
		return bool;
	}

	public CellRangeAddress cellRangeAddress() {
		// The constructor takes first row, last row, first column and last column in that order.
		CellRangeAddress address = new CellRangeAddress(
				this.m_topCell, this.m_bottomCell, this.m_leftCell,
				this.m_rightCell);
		address.set_sheet(this.m_sheet);
		return address;
	}
}
