package com.lanrobex.office.drawing.oliveart.property;

import com.lanrobex.office.drawing.util.LittleEndian;

import java.io.Serializable;

/**
 * One property of a shape's property table (OPT): a 14-bit property number with the blip-id and
 * complex flags, and a 32-bit value. A complex property's value is the size of its extra data,
 * which follows the table.
 */
public abstract class OliveArtProperty implements Serializable {
	private final short id;

	protected OliveArtProperty(short propertyNumber, boolean isComplex, boolean isBlipId) {
		// The number is masked to 14 bits, so higher bits are dropped. Number 0x0181 marked
		// complex gives 0x8181.
		this.id = (short) ((propertyNumber & 0x3FFF) | (isComplex ? 0x8000 : 0) | (isBlipId ? 0x4000 : 0));
	}

	public short getId() {
		return id;
	}

	public short getPropertyNumber() {
		return (short) (id & 0x3FFF);
	}

	public boolean isComplex() {
		return (id & 0x8000) != 0;
	}

	public boolean isBlipId() {
		return (id & 0x4000) != 0;
	}

	public abstract int getValue();

	/**
	 * Size in the table plus the size of the extra data.
	 */
	public int getPropertySize() {
		// The table entry is 6 bytes: a 2-byte id and a 4-byte value.
		return 6;
	}

	public int serializeSimplePart(byte[] data, int offset) {
		LittleEndian.putShort(data, offset, id);
		LittleEndian.putInt(data, offset + 2, getValue());
		return 6;
	}

	/**
	 * There is no extra data here, so nothing is written.
	 */
	public int serializeComplexPart(byte[] data, int offset) {
		return 0;
	}
}
