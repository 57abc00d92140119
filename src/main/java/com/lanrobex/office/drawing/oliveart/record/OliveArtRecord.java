package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.util.LittleEndian;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * A record of an Office drawing: an 8-byte header (options holding version and instance, type,
 * body length) and a body. Containers hold child records; every record knows its parent.
 */
public abstract class OliveArtRecord implements Serializable {
	private short options;
	private short type;
	private int length;
	private OliveArtRecord parent;

	protected OliveArtRecord() {
	}

	/**
	 * Reads the record at offset and returns the number of bytes it took.
	 */
	public abstract int fillFields(byte[] data, int offset, OliveArtRecordFactory recordFactory);

	/**
	 * Writes the record at offset and returns the number of bytes written.
	 */
	public abstract int serialize(byte[] data, int offset);

	/**
	 * Size of the record with its header.
	 */
	public abstract int getRecordSize();

	public abstract String getRecordName();

	/**
	 * Size of the record's body.
	 */
	public int getRecordLength() {
		return getRecordSize() - 8;
	}

	public byte[] serialize() {
		// The buffer is sized by getRecordSize, so serialize must write exactly that many bytes.
		byte[] data = new byte[getRecordSize()];
		serialize(data, 0);
		return data;
	}

	/**
	 * Reads the header and returns the body length.
	 */
	protected int readHeader(byte[] data, int offset) {
		options = LittleEndian.getShort(data, offset);
		type = LittleEndian.getShort(data, offset + 2);
		// Kept as read. serialize writes the current body size instead.
		length = LittleEndian.getInt(data, offset + 4);
		return length;
	}

	public boolean isContainerRecord() {
		// Version 0x0F in the low four bits marks a container.
		return (options & 0x0F) == 0x0F;
	}

	public short getOptions() {
		return options;
	}

	public void setOptions(short options) {
		this.options = options;
	}

	public short getVer() {
		return (short) (options & 0x0F);
	}

	public void setVer(short ver) {
		// Replaces the low four bits and keeps the instance.
		options = (short) ((options & 0xFFF0) | (ver & 0x0F));
	}

	public short getInstance() {
		// The mask stops sign extension, so the instance is the top 12 bits unsigned. Options
		// 0xF00F give 0xF00.
		return (short) ((options & 0xFFFF) >> 4);
	}

	public void setInstance(short instance) {
		// Instance goes in the top 12 bits and version stays in the low 4. Instance 4 with version
		// 0xF gives 0x004F. Bits above 12 are lost.
		options = (short) ((instance << 4) | (options & 0x0F));
	}

	public short getType() {
		return type;
	}

	public void setType(short type) {
		this.type = type;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public OliveArtRecord getParent() {
		return parent;
	}

	public void setParent(OliveArtRecord parent) {
		this.parent = parent;
	}

	public List<OliveArtRecord> getChildRecords() {
		// Leaf records have no children. The shared empty list cannot be modified.
		return Collections.emptyList();
	}

	public OliveArtRecord getChild(int index) {
		return getChildRecords().get(index);
	}
}
