/*
 * Reads and writes one blip store entry: an 8-byte record header and a fixed 36-byte body, then
 * any trailing bytes kept unparsed. The fixed body holds the two picture types, a 16-byte uid, the
 * tag, size, reference count, delay-stream offset and four single bytes. fillFields and serialize
 * use the same offsets, and getRecordSize matches what serialize writes, so an entry that is read
 * writes back with the same layout.
 */
package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.util.LittleEndian;

/**
 * A blip store entry (type 0xF007): the picture's types for Windows and Mac OS, its MD4 uid,
 * size, reference count and the offset of the picture in the delay stream; the instance is the
 * Windows blip type. A picture stored inside the entry is kept as raw bytes.
 */
public class OliveArtBSE extends OliveArtRecord {
	public static final short TYPE = (short) 0xF007;

	private byte blipTypeWin32;
	private byte blipTypeMacOS;
	private byte[] uid = new byte[16];
	private short tag;
	private int size;
	private int ref;
	private int offset;
	private byte usage;
	private byte name;
	private byte unused2;
	private byte unused3;
	/**
	 * Bytes after the fixed body, such as an embedded picture; they are written back unchanged.
	 */
	private byte[] remaining = new byte[0];

	public OliveArtBSE() {
		setVer((short) 2);
		setType(TYPE);
	}

	public OliveArtBSE(byte blipType) {
		this();
		// The blip type goes into the instance and into both platform type bytes.
		setInstance(blipType);
		blipTypeWin32 = blipType;
		blipTypeMacOS = blipType;
	}

	@Override
	public int fillFields(byte[] data, int pos, OliveArtRecordFactory recordFactory) {
		// length is the header's body size. The fixed fields below are read without checking it,
		// so at least 36 body bytes must follow in data.
		int length = readHeader(data, pos);
		int p = pos + 8;
		blipTypeWin32 = data[p];
		blipTypeMacOS = data[p + 1];
		System.arraycopy(data, p + 2, uid, 0, 16);
		tag = LittleEndian.getShort(data, p + 18);
		size = LittleEndian.getInt(data, p + 20);
		ref = LittleEndian.getInt(data, p + 24);
		offset = LittleEndian.getInt(data, p + 28);
		usage = data[p + 32];
		name = data[p + 33];
		unused2 = data[p + 34];
		unused3 = data[p + 35];
		// The trailing part is the declared length minus 36, cut to what the buffer holds and
		// never negative. Length 100 with enough data gives 64 bytes; a body of 36 or less gives
		// none.
		int rest = Math.max(0, Math.min(length - 36, data.length - p - 36));
		remaining = new byte[rest];
		System.arraycopy(data, p + 36, remaining, 0, rest);
		// Returns the declared size even when fewer trailing bytes were available, so the parent
		// advances past the whole record.
		return 8 + length;
	}

	@Override
	public int serialize(byte[] data, int pos) {
		LittleEndian.putShort(data, pos, getOptions());
		LittleEndian.putShort(data, pos + 2, getType());
		// The body length is recomputed from the fixed part and the kept bytes, not copied from
		// what was read.
		LittleEndian.putInt(data, pos + 4, 36 + remaining.length);
		int p = pos + 8;
		data[p] = blipTypeWin32;
		data[p + 1] = blipTypeMacOS;
		System.arraycopy(uid, 0, data, p + 2, 16);
		LittleEndian.putShort(data, p + 18, tag);
		LittleEndian.putInt(data, p + 20, size);
		LittleEndian.putInt(data, p + 24, ref);
		LittleEndian.putInt(data, p + 28, offset);
		data[p + 32] = usage;
		data[p + 33] = name;
		data[p + 34] = unused2;
		data[p + 35] = unused3;
		System.arraycopy(remaining, 0, data, p + 36, remaining.length);
		// The 8-byte header, the 36 fixed bytes and the trailing bytes, the same total as
		// getRecordSize.
		return 44 + remaining.length;
	}

	@Override
	public int getRecordSize() {
		return 44 + remaining.length;
	}

	@Override
	public String getRecordName() {
		return "BSE";
	}

	public byte getBlipTypeWin32() {
		return blipTypeWin32;
	}

	public void setBlipTypeWin32(byte t) {
		blipTypeWin32 = t;
	}

	public byte getBlipTypeMacOS() {
		return blipTypeMacOS;
	}

	public void setBlipTypeMacOS(byte t) {
		blipTypeMacOS = t;
	}

	public byte[] getUid() {
		return uid;
	}

	public void setUid(byte[] uid) {
		this.uid = uid;
	}

	public short getTag() {
		return tag;
	}

	public void setTag(short tag) {
		this.tag = tag;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getRef() {
		return ref;
	}

	public void setRef(int ref) {
		this.ref = ref;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public byte getUsage() {
		return usage;
	}

	public byte getName() {
		return name;
	}

	public byte getUnused2() {
		return unused2;
	}

	public byte getUnused3() {
		return unused3;
	}
}
