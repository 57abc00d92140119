/*
 * Holds a shape record's fixed 8-byte body: a shape id and a flag word, with the shape type kept
 * in the header's instance. fillFields and serialize use the same fixed offsets for the two
 * values. Every flag setter goes through one helper that sets or clears a single mask, leaving the
 * other bits alone.
 */
package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.oliveart.constant.OliveSpt;
import com.lanrobex.office.drawing.util.LittleEndian;

/**
 * A shape's id and flags (type 0xF00A); the instance is the shape type.
 */
public class OliveArtSp extends OliveArtRecord {
	public static final short TYPE = (short) 0xF00A;
	/**
	 * Bit masks within flags.
	 */
	private static final int GROUP = 0x1, CHILD = 0x2, FLIP_HORIZ = 0x40, FLIP_VERT = 0x80, HAVE_ANCHOR = 0x200,
			HAS_SHAPE_TYPE = 0x800;

	private int shapeId;
	private int flags;

	public OliveArtSp() {
		setVer((short) 2);
		setType(TYPE);
	}

	public OliveArtSp(short shapeType) {
		this();
		// The instance carries the shape type; setInstance keeps the version bits that this() set.
		setInstance(shapeType);
	}

	@Override
	public int fillFields(byte[] data, int offset, OliveArtRecordFactory recordFactory) {
		int length = readHeader(data, offset);
		shapeId = LittleEndian.getInt(data, offset + 8);
		flags = LittleEndian.getInt(data, offset + 12);
		// Returns the header's length even when the body is longer than the 8 bytes read.
		return 8 + length;
	}

	@Override
	public int serialize(byte[] data, int offset) {
		LittleEndian.putShort(data, offset, getOptions());
		LittleEndian.putShort(data, offset + 2, getType());
		// The body length written is always 8, whatever the header that was read said.
		LittleEndian.putInt(data, offset + 4, 8);
		LittleEndian.putInt(data, offset + 8, shapeId);
		LittleEndian.putInt(data, offset + 12, flags);
		return 16;
	}

	@Override
	public int getRecordSize() {
		return 16;
	}

	@Override
	public String getRecordName() {
		return "Sp";
	}

	public short getShapeType() {
		return getInstance();
	}

	public String getShapeName() {
		// Maps the type number to a name through OliveSpt.
		return OliveSpt.typeToName(getShapeType());
	}

	public int getShapeId() {
		return shapeId;
	}

	public void setShapeId(int shapeId) {
		this.shapeId = shapeId;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	private void flag(int mask, boolean on) {
		// Changes only the mask bits: flags 0x2 with FLIP_HORIZ turned on gives 0x42, and turning
		// it off again gives 0x2.
		flags = on ? flags | mask : flags & ~mask;
	}

	public boolean isChild() {
		return (flags & CHILD) != 0;
	}

	public boolean isFlipHoriz() {
		return (flags & FLIP_HORIZ) != 0;
	}

	public boolean isFlipVert() {
		return (flags & FLIP_VERT) != 0;
	}

	public void setGroupFlag(boolean on) {
		flag(GROUP, on);
	}

	public void setChildFlag(boolean on) {
		flag(CHILD, on);
	}

	public void setFlipHorizFlag(boolean on) {
		flag(FLIP_HORIZ, on);
	}

	public void setFlipVertFlag(boolean on) {
		flag(FLIP_VERT, on);
	}

	public void setHaveAnchorFlag(boolean on) {
		flag(HAVE_ANCHOR, on);
	}

	public void setHasShapeTypeFlag(boolean on) {
		flag(HAS_SHAPE_TYPE, on);
	}
}
