/*
 * Lays out one 512-byte page of character run properties in memory. Run boundary positions are
 * packed from the start of the page and followed by one offset byte per run, while each run's
 * property bytes are stacked downward from the end, with the run count in the final byte. Callers
 * check canConsumeData before appendSpanProps and add runs until the page is full. They then call
 * writeToBuffer to fill in the boundaries, offsets and count, and call reset to start a new page.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.compound.util.LittleEndian;
import com.lanrobex.util.ByteArray;

import junit.framework.Assert;

import com.google.common.base.Preconditions;

public class ChpxPageWriter extends MemPage {
	
	int _count;

	// ======================= Data =============================
	int _rgfc[] = new int[102];
	// it's actually a half of offset
	short _rgb[] = new short[101];

	int _lastSPRMPosition;

	// occupied length of current page
	int _occupedLength;

	// including the padding after SPRMs whose size is an odd number
	int _wholeSpanLength;
	// ======================= Data =============================

	public ChpxPageWriter() {
		init();
	}

	public void appendSpanProps(int startFc, int endFc, ByteArray props) {
		Preconditions.checkArgument(canConsumeData(props.getLength()));

		if (_count == 0)
			_rgfc[_count] = startFc;
		// Only the first run's start is stored, and each later run starts at the previous run's
		// end, so runs must be appended contiguously and in order.
		_rgfc[_count + 1] = endFc;

		if (props.getLength() > 0) {
			// the length is stored in a single byte in front of the SPRMs
			_lastSPRMPosition -= (props.getLength() + 1);// +1 here is for the length field
			_wholeSpanLength += props.getLength() + 1;

			// keep the SPRM position even, since only half of it is stored
			if ((_lastSPRMPosition & 0x1) != 0) {
				_lastSPRMPosition--;
				_occupedLength += 1;
				_wholeSpanLength += 1;
			}
			_rgb[_count] = (short) _lastSPRMPosition;
			page[_lastSPRMPosition] = (byte) props.getLength();
			System.arraycopy(props.getByteBuffer(), 0, page,
					_lastSPRMPosition + 1, props.getLength());
			_occupedLength += 1 + props.getLength();
		} else {
			_rgb[_count] = 0;
		}

		// 5 bytes are expected for each Chpx 
		_count++;
		_occupedLength += 4 + 1;

		// Every run costs a 4-byte boundary plus a 1-byte offset, and 5 more bytes cover the extra
		// closing boundary and the count byte.
		Assert
				.assertEquals(_occupedLength, _count * 5 + 5
						+ _wholeSpanLength);
		Assert.assertTrue(_count * 5 + 5 + _wholeSpanLength < 512);
	}
	
	public boolean canConsumeData(int requiredLength) {
		if (requiredLength == 0) {
			return _occupedLength + 5 < 512;
		}
		else if (((_lastSPRMPosition - (requiredLength + 1)) & 0x1) == 0) {
			return _occupedLength + requiredLength + 5 + 1 < 512;
		}
		else {
			return _occupedLength + requiredLength + 5 + 1 + 1 < 512;
		}
	}
	
	public int getCount() {
		return _count;
	}
	
	public int getRgfc(int idx) {
		Preconditions.checkArgument(idx <= _count);
		return _rgfc[idx];
	}
	
	protected void init() {
		_lastSPRMPosition = 511;// the last byte of page holds the run count
		_count = 0;
		_occupedLength = 4 + 1;// first FC and the count byte
		_wholeSpanLength = 0;
	}
	
	public boolean isEmpty() {
		return _count == 0;
	}
	
	@Override
	public void reset() {
		super.reset();
		init();
	}

	public void writeToBuffer() {
		Assert.assertTrue(_count != 0);

		page[511] = (byte) (_count & 0xFF);
		for (int x = 0; x < _count + 1; x++) {
			LittleEndian.putInt(page, x * 1 * 4, _rgfc[x]);
		}

		int rgbOffset = (_count + 1) * 4;
		for (int x = 0; x < _count; x++) {
			LittleEndian.putByte(page, rgbOffset + x * 1, (_rgb[x] / 2) & 0xFF);
		}
	}

}
