package com.lanrobex.office.drawing.common;

import com.lanrobex.office.drawing.util.LittleEndian;

/**
 * Segment entries of a freeform path (the segment-info array of a shape's geometry) and access
 * to the elements of its array properties. An array property starts with a 6-byte header:
 * number of elements, number allocated, element size; an element size of 0xFFF0 stands for
 * 4-byte elements that hold two shorts.
 */
public final class Freeform {
	public static final byte[] SEGMENTINFO_MOVETO = { 0x00, 0x40 };
	public static final byte[] SEGMENTINFO_LINETO = { 0x00, (byte) 0xAC };
	public static final byte[] SEGMENTINFO_ESCAPE = { 0x01, 0x00 };
	public static final byte[] SEGMENTINFO_ESCAPE2 = { 0x01, 0x20 };
	public static final byte[] SEGMENTINFO_CUBICTO = { 0x00, (byte) 0xAD };
	public static final byte[] SEGMENTINFO_CUBICTO2 = { 0x00, (byte) 0xB3 };
	public static final byte[] SEGMENTINFO_CUBICTO3 = { 0x00, (byte) 0xAF };
	public static final byte[] SEGMENTINFO_CUBICTO5 = { 0x00, (byte) 0xAE };
	public static final byte[] SEGMENTINFO_QUADTO = { 0x02, (byte) 0xA9 };
	public static final byte[] SEGMENTINFO_AL = { 0x03, (byte) 0xA2 };
	public static final byte[] SEGMENTINFO_NOFILL = { 0x00, (byte) 0xAA };
	public static final byte[] SEGMENTINFO_NOSTROKE = { 0x00, (byte) 0xAB };
	public static final byte[] SEGMENTINFO_CLOSE = { 0x01, (byte) 0x60 };
	public static final byte[] SEGMENTINFO_END = { 0x00, (byte) 0x80 };

	private static final int HEADER = 6;

	private Freeform() {
	}

	/**
	 * The element size is read from offset 4. A negative short is read as a marker: 0xFFF0 reads
	 * as -16, and 16 >> 2 = 4 bytes.
	 */
	public static int getActualSizeOfElements(byte[] array) {
		short size = LittleEndian.getShort(array, 4);
		return size < 0 ? (-size) >> 2 : size;
	}

	public static byte[] getElement(int index, byte[] array) {
		int size = getActualSizeOfElements(array);
		byte[] e = new byte[size];
		// If the index falls before or beyond the data, the result is a zero-filled array of the
		// element size. No exception is thrown.
		int off = HEADER + index * size;
		if (off >= 0 && off + size <= array.length) {
			System.arraycopy(array, off, e, 0, size);
		}
		return e;
	}
}
