package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.compound.util.LittleEndian;

/**
 * Builds the FKP page of the layout validity cache: the FCs of the run bounds from the start
 * and the run count in the last byte.
 */
public class LvcPageWriter extends MemPage {
	/**
	 * (512 - 1) / 4 = 127 FCs fit in front of the count byte.
	 */
	private static final int MAX_FCS = (PAGE_SIZE - 1) / 4;

	private final int[] _rgfc = new int[MAX_FCS];
	private int _count;

	public void appendFc(int fc) {
		// An FC equal to the one before it is dropped. FCs beyond the 127th are dropped too.
		if (_count < MAX_FCS && (_count == 0 || _rgfc[_count - 1] != fc)) {
			_rgfc[_count++] = fc;
		}
	}

	public void writeToBuffer() {
		for (int i = 0; i < _count; i++) {
			LittleEndian.putInt(page, i * 4, _rgfc[i]);
		}
		// n bounds make n - 1 runs. An empty page still stores 0.
		page[PAGE_SIZE - 1] = (byte) Math.max(0, _count - 1);
	}
}
