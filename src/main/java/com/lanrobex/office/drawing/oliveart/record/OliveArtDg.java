/*
 * Reads and writes a fixed 16-byte record: the 8-byte header and two ints, the number of shapes
 * and the last shape id. The drawing id is kept in the header's instance.
 */
package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.util.LittleEndian;

/**
 * A drawing's shape count and last shape id (type 0xF008); the instance is the drawing id.
 */
public class OliveArtDg extends OliveArtRecord {
	public static final short TYPE = (short) 0xF008;

	private int numShapes;
	private int lastMSOSPID;

	public OliveArtDg() {
		setType(TYPE);
	}

	@Override
	public int fillFields(byte[] data, int offset, OliveArtRecordFactory recordFactory) {
		int length = readHeader(data, offset);
		numShapes = LittleEndian.getInt(data, offset + 8);
		lastMSOSPID = LittleEndian.getInt(data, offset + 12);
		// Returns the declared size, so the parent skips any extra body bytes, though only the
		// first 8 are read.
		return 8 + length;
	}

	@Override
	public int serialize(byte[] data, int offset) {
		LittleEndian.putShort(data, offset, getOptions());
		LittleEndian.putShort(data, offset + 2, getType());
		// The body length is always written as 8, whatever was read.
		LittleEndian.putInt(data, offset + 4, 8);
		LittleEndian.putInt(data, offset + 8, numShapes);
		LittleEndian.putInt(data, offset + 12, lastMSOSPID);
		return 16;
	}

	@Override
	public int getRecordSize() {
		return 16;
	}

	@Override
	public String getRecordName() {
		return "Dg";
	}

	public int getNumShapes() {
		return numShapes;
	}

	public void setNumShapes(int numShapes) {
		this.numShapes = numShapes;
	}

	public void setLastMSOSPID(int lastMSOSPID) {
		this.lastMSOSPID = lastMSOSPID;
	}

	public void setDrawingId(short id) {
		setInstance(id);
	}
}
