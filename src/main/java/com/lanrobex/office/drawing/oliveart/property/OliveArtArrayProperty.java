/*
 * Keeps a complex property's extra data as one byte array. Its first six bytes are a header of
 * three little-endian shorts (element count, count in memory, element size), followed by count ×
 * element-size bytes of elements. The setters keep the array length equal to that formula by
 * resizing after header changes. getValue reports that length, so the table entry and the
 * serialized extra data agree.
 */
package com.lanrobex.office.drawing.oliveart.property;

import com.lanrobex.office.drawing.util.LittleEndian;

/**
 * A complex property. An array property's extra data starts with a 6-byte header (number of
 * elements, number allocated, element size; 0xFFF0 means 4-byte elements of two shorts)
 * followed by the elements.
 */
public class OliveArtArrayProperty extends OliveArtProperty {
	private static final int HEADER = 6;

	/**
	 * The header plus the elements. ensureHeader and resize replace this array rather than growing
	 * it, so an array obtained from getComplexData earlier may no longer be the live one after a
	 * setter.
	 */
	private byte[] complexData;

	/**
	 * @param complexSize initial size of the extra data
	 */
	public OliveArtArrayProperty(short propertyNumber, boolean isBlipId, int complexSize) {
		super(propertyNumber, true, isBlipId);
		complexData = new byte[complexSize];
	}

	public OliveArtArrayProperty(short id, byte[] complexData) {
		// Complex is always set, and the blip flag comes from bit 0x4000 of the given id; the
		// superclass keeps only the low 14 bits as the number.
		super(id, true, (id & 0x4000) != 0);
		this.complexData = complexData;
	}

	public byte[] getComplexData() {
		return complexData;
	}

	public boolean getComplexIsEmpty() {
		return complexData.length == 0;
	}

	@Override
	public int getValue() {
		return complexData.length;
	}

	@Override
	public int getPropertySize() {
		return 6 + complexData.length;
	}

	@Override
	public int serializeComplexPart(byte[] data, int offset) {
		System.arraycopy(complexData, 0, data, offset, complexData.length);
		return complexData.length;
	}

	public int getNumberOfElementsInArray() {
		// Data shorter than a header, such as the zero-length array of an empty property, counts
		// as zero elements instead of being read past its end.
		return complexData.length < HEADER ? 0 : LittleEndian.getUShort(complexData, 0);
	}

	public void setNumberOfElementsInArray(int n) {
		// Resizes for n elements at the current element size, then writes the count; a later
		// setSizeOfElements resizes again with the new size.
		resize(n);
		LittleEndian.putShort(complexData, 0, (short) n);
	}

	public void setNumberOfElementsInMemory(int n) {
		// Only pads or trims to the stored count so that the header exists; the in-memory count
		// does not change the length.
		resize(getNumberOfElementsInArray());
		LittleEndian.putShort(complexData, 2, (short) n);
	}

	public void setSizeOfElements(int size) {
		ensureHeader();
		LittleEndian.putShort(complexData, 4, (short) size);
		// Resizes after writing the size so that the element area is recomputed with it.
		resize(getNumberOfElementsInArray());
	}

	private int actualSizeOfElements() {
		short size = LittleEndian.getShort(complexData, 4);
		// A negative size is encoded: 0xFFF0 reads as -16, and 16 >> 2 gives 4-byte elements.
		return size < 0 ? (-size) >> 2 : size;
	}

	private void ensureHeader() {
		if (complexData.length < HEADER) {
			byte[] n = new byte[HEADER];
			System.arraycopy(complexData, 0, n, 0, complexData.length);
			complexData = n;
		}
	}

	private void resize(int elements) {
		ensureHeader();
		// For 3 elements of 4 bytes the array becomes 6 + 12 = 18 bytes; existing bytes are kept
		// up to the new length and any added bytes are zero.
		int size = HEADER + elements * actualSizeOfElements();
		if (size != complexData.length) {
			byte[] n = new byte[size];
			System.arraycopy(complexData, 0, n, 0, Math.min(size, complexData.length));
			complexData = n;
		}
	}

	public byte[] getElement(int index) {
		int size = actualSizeOfElements();
		byte[] e = new byte[size];
		// Elements start right after the header. The index is not checked, so an index at or past
		// the count makes arraycopy throw.
		System.arraycopy(complexData, HEADER + index * size, e, 0, size);
		return e;
	}

	public void setElement(int index, byte[] element) {
		int size = actualSizeOfElements();
		// Copies at most one element's size: a shorter element leaves the rest of the slot
		// unchanged, and a longer one is cut.
		System.arraycopy(element, 0, complexData, HEADER + index * size, Math.min(size, element.length));
	}
}
