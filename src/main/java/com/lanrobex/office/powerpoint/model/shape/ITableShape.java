/*
 * A text shape organised as a table that reports, for each cell, a bit set of table style flags.
 * The four edge flags take one bit each, and each corner constant is the OR of its row and column
 * bits. Banded rows and banded columns use their own bits.
 */
package com.lanrobex.office.powerpoint.model.shape;

public interface ITableShape extends ITextShape {

	public final static int CNF_FirstRow = 0x01;

	public final static int CNF_LastRow = 0x02;

	public final static int CNF_FirstColumn = 0x04;

	public final static int CNF_LastColumn = 0x08;

	/**
	 * 0x01 | 0x04 = 0x05, that is FirstRow combined with FirstColumn. NorthEast is 0x01 | 0x08 =
	 * 0x09, SouthWest is 0x02 | 0x04 = 0x06 and SouthEast is 0x02 | 0x08 = 0x0a.
	 */
	public final static int CNF_NorthWest = 0x05;

	public final static int CNF_NorthEast = 0x09;

	public final static int CNF_SouthWest = 0x06;

	public final static int CNF_SouthEast = 0x0a;

	public final static int CNF_BandedRows = 0x10;

	public final static int CNF_BandedColumn = 0x20;

	/**
	 * The result can combine several flags with bitwise OR, so callers should test each flag with
	 * a mask rather than with equality.
	 */
	public abstract int getCNFStyle(int row, int col);

}
