/*
 * Parses and writes a recolor record. The 8-byte header is followed by 12 fixed bytes: flags, a
 * color count, a fill count and a 6-byte mono color. After these come 44-byte RecolorEntry items
 * and any trailing bytes. Parsing clamps the entry count to the room the header length and the
 * array allow, and keeps the leftover bytes. writeOut builds the whole record in memory and then
 * patches the length field from the real size.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.shape;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.common.WideColorStruct;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Represents RecolorInfoAtom specifies recolor information of MetaFile.
 */
public class RecolorInfoAtom extends RecordAtom {
	public static final int RECOLORINFOATOM = 0;
	public static final int TYPE = 0xFE7;
	/**
	 * Single-bit masks applied to m_masks by getFlag and setFlag. The setters leave all other bits
	 * unchanged.
	 */
	public static final int fShouldRecolor = 0x0001;
	public static final int fMissingColors = 0x0002;
	public static final int fMissingFills = 0x0004;
	public static final int fMonoRecolor = 0x0010;
	private short m_masks;
	private short m_numColors;
	private short m_numFills;
	private WideColorStruct m_monoColor;
	private RecolorEntry[] m_recolorEntrySet;
	/**
	 * Bytes left after the last whole entry inside the record. After parsing, this stays null when
	 * no bytes remain.
	 */
	private byte[] m_unused3;

	/**
	 * Initializes the fields with default values.
	 */
	public RecolorInfoAtom() {
		setOptions((short) 0);
		setType((short) TYPE);
		// The default atom has zero counts, no entries and no trailing bytes, so writeOut emits a
		// 20-byte record whose length field is 12.
		m_monoColor = new WideColorStruct(new byte[6]);
		m_recolorEntrySet = new RecolorEntry[0];
		m_unused3 = new byte[0];
	}

	/**
	 * Initializes with the byte array and the start offset of record header.
	 */
	public RecolorInfoAtom(byte[] datas, int baseOffset, int availableSpace) {
		readHeader(datas, baseOffset);
		int offset = 0;
		// skip the 8-byte record header
		offset += 8;
		m_masks = LittleEndian.getShort(datas, baseOffset + offset);
		offset += Short.SIZE / Byte.SIZE;
		m_numColors = LittleEndian.getShort(datas, baseOffset + offset);
		offset += Short.SIZE / Byte.SIZE;
		m_numFills = LittleEndian.getShort(datas, baseOffset + offset);
		offset += Short.SIZE / Byte.SIZE;
		byte[] monoColorData = new byte[6];
		System.arraycopy(datas, baseOffset + offset, monoColorData, 0,
				monoColorData.length);
		m_monoColor = new WideColorStruct(monoColorData);
		offset += 6;
		// 12 bytes of fixed fields precede the 44-byte entries
		int available = Math.max(0, Math.min(getLength() - 12, datas.length
				- baseOffset - offset));
		// available is the body past the fixed fields, capped by what datas really holds. For
		// example, a length of 110 gives 98; with 1 color and 1 fill, the count is min(2, 98 / 44
		// = 2) = 2, which leaves 10 bytes for m_unused3. Math.max keeps the count at zero if the
		// two shorts sum to a negative number.
		int entryCount = Math.max(0, m_numColors + m_numFills);
		// Limiting the count to whole 44-byte entries keeps the loop from reading past the record
		// or the array.
		entryCount = Math.min(entryCount, available / 44);
		m_recolorEntrySet = new RecolorEntry[entryCount];
		for (int i = 0; i != m_recolorEntrySet.length; i++) {
			byte[] entryData = new byte[44];
			System.arraycopy(datas, baseOffset + offset, entryData, 0,
					entryData.length);
			offset += 44;
			// Each entry parses its own 44-byte copy, so its offsets start at zero.
			m_recolorEntrySet[i] = new RecolorEntry(entryData);
		}
		int remaining = available - entryCount * 44;
		if (remaining > 0) {
			m_unused3 = new byte[remaining];
			System.arraycopy(datas, baseOffset + offset, m_unused3, 0,
					m_unused3.length);
		}
	}

	public short getMasks() {
		return m_masks;
	}

	public void setMasks(short masks) {
		m_masks = masks;
	}

	public boolean getFlag(int mask) {
		// With masks 0x0011, fShouldRecolor and fMonoRecolor read true, while fMissingColors and
		// fMissingFills read false.
		return (mask & getMasks()) != 0;
	}

	public void setFlag(int mask, boolean value) {
		short v = getMasks();
		if (value) {
			v = (short) (v | mask);
		} else {
			// The complement clears only the given bits, and casting back to short keeps 16 bits.
			v = (short) (v & (~mask));
		}
		setMasks(v);
	}

	public boolean isShouldRecolor() {
		return getFlag(fShouldRecolor);
	}

	public void setShouldRecolor(boolean recolor) {
		setFlag(fShouldRecolor, recolor);
	}

	public boolean isMissingColors() {
		return getFlag(fMissingColors);
	}

	public void setMissingColors(boolean colros) {
		setFlag(fMissingColors, colros);
	}

	public boolean isMissingFills() {
		return getFlag(fMissingFills);
	}

	public void setMissingFills(boolean fills) {
		setFlag(fMissingFills, fills);
	}

	public boolean isMonoRecolor() {
		return getFlag(fMonoRecolor);
	}

	public void setMonoRecolor(boolean recolor) {
		setFlag(fMonoRecolor, recolor);
	}

	public short getNumColors() {
		return m_numColors;
	}

	public void setNumColors(short numColors) {
		m_numColors = numColors;
	}

	public short getNumFills() {
		return m_numFills;
	}

	public void setNumFills(short numFills) {
		m_numFills = numFills;
	}

	public WideColorStruct getMonoColor() {
		return m_monoColor;
	}

	public void setMonoColor(WideColorStruct monoColor) {
		m_monoColor = monoColor;
	}

	public RecolorEntry[] getRecolorEntrySet() {
		return m_recolorEntrySet;
	}

	/**
	 * writeOut writes numColors and numFills as stored and does not derive them from this array,
	 * so keep those counts in step with its length.
	 */
	public void setRecolorEntrySet(RecolorEntry[] recolorEntrySet) {
		m_recolorEntrySet = recolorEntrySet;
	}

	public byte[] getUnused3() {
		return m_unused3;
	}

	public void setUnused3(byte[] unused3) {
		m_unused3 = unused3;
	}

	/**
	 * Write data to an output stream.
	 */
	public void writeOut(OutputStream out) throws IOException {
		// The record is built in memory first, because its length is known only after every entry
		// and trailing byte has been written.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		LittleEndian.putShort(getOptions(), baos);
		LittleEndian.putShort(getType(), baos);
		// Four zero bytes reserve the length slot, which is overwritten once the size is known.
		baos.write(new byte[4]);
		LittleEndian.putShort(m_masks, baos);
		LittleEndian.putShort(m_numColors, baos);
		LittleEndian.putShort(m_numFills, baos);
		m_monoColor.writeOut(baos);
		// A null or empty array writes no entries. Each entry writes 44 bytes when its variant
		// object is set.
		if (m_recolorEntrySet != null && m_recolorEntrySet.length > 0) {
			for (int i = 0; i != m_recolorEntrySet.length; i++) {
				m_recolorEntrySet[i].writeOut(baos);
			}
		}
		if (m_unused3 != null && m_unused3.length > 0) {
			baos.write(m_unused3);
		}
		// For one entry and no trailing bytes, the buffer holds 8 + 12 + 44 = 64 bytes and the
		// patched length is 56.
		byte[] datas = baos.toByteArray();
		// patch the record length, which excludes the 8-byte header
		LittleEndian.putInt(datas, 4, datas.length - 8);
		out.write(datas);
	}

	public long getRecordType() {
		return TYPE;
	}

}
