/*
 * Packs paragraph-property runs into one page. appendParaProps writes each run's property bytes
 * downward from the end of the page, records its FCs and its word offset, and counts the bytes the
 * run takes, so canConsumeData can turn away a run that would not fit. After the last append,
 * writeToBuffer stores the header; reset starts an empty page.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.compound.util.LittleEndian;
import com.lanrobex.util.ByteArray;

import com.google.common.base.Preconditions;

/**
 * Builds a paragraph-property FKP page: the run count in the last byte, the FCs of the run
 * bounds from the start, after them one BX per run (the PAPX offset in words and an empty
 * 12-byte PHE), and the PAPXs (size byte(s), style index and SPRMs) growing down from the end.
 */
public class PapxPageWriter extends MemPage {
	private static final int BX_SIZE = 13;
	private static final int MAX_RUNS = 29;

	private int _count;
	private final int[] _rgfc = new int[MAX_RUNS + 1];
	private final int[] _rgb = new int[MAX_RUNS];
	private int _lastPapxPosition;
	private int _occupiedLength;

	public PapxPageWriter() {
		init();
	}

	/**
	 * The largest style index plus SPRMs a page can hold in one run.
	 */
	public static int getMaxSPRMSize() {
		return PAGE_SIZE - 1 - 2 * 4 - BX_SIZE - 2 - 1;
	}

	/**
	 * The result is always even, so every PAPX starts on a word boundary: an odd length of 5 gives
	 * 1 count byte plus 5 = 6, and an even length of 4 gives a zero byte, a count byte and 4 = 6.
	 */
	private static int papxSize(int length) {
		int size = (length & 1) != 0 ? length + 1 : length + 2;
		return size + (size & 1);
	}

	public boolean canConsumeData(int length) {
		return _count < MAX_RUNS && _occupiedLength + 4 + BX_SIZE + papxSize(length) + 1 < PAGE_SIZE;
	}

	public void appendParaProps(int startFc, int endFc, ByteArray props) {
		int length = props.getLength();
		Preconditions.checkArgument(canConsumeData(length));
		// Only the first run supplies a start FC, since each later run starts at the previous end
		// FC, so their startFc is not used.
		if (_count == 0) {
			_rgfc[0] = startFc;
		}
		_rgfc[_count + 1] = endFc;
		int size = papxSize(length);
		_lastPapxPosition -= size;
		int p = _lastPapxPosition;
		if ((length & 1) != 0) {
			page[p++] = (byte) ((length + 1) / 2);
		} else {
			page[p++] = 0;
			page[p++] = (byte) (length / 2);
		}
		System.arraycopy(props.getByteBuffer(), 0, page, p, length);
		// Stored in words, which is exact because papxSize keeps every position even.
		_rgb[_count] = _lastPapxPosition / 2;
		_occupiedLength += 4 + BX_SIZE + size;
		_count++;
	}

	public int getCount() {
		return _count;
	}

	public int getRgfc(int index) {
		Preconditions.checkArgument(index <= _count);
		return _rgfc[index];
	}

	public boolean isEmpty() {
		return _count == 0;
	}

	private void init() {
		_count = 0;
		_lastPapxPosition = PAGE_SIZE - 1;
		_lastPapxPosition -= _lastPapxPosition & 1;
		// Counts the closing FC of the array and the run-count byte in the last position.
		_occupiedLength = 4 + 1;
	}

	@Override
	public void reset() {
		super.reset();
		init();
	}

	public void writeToBuffer() {
		page[PAGE_SIZE - 1] = (byte) _count;
		for (int i = 0; i <= _count; i++) {
			LittleEndian.putInt(page, i * 4, _rgfc[i]);
		}
		int bx = (_count + 1) * 4;
		for (int i = 0; i < _count; i++) {
			page[bx + i * BX_SIZE] = (byte) _rgb[i];
		}
	}
}
