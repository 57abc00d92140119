/*
 * Holds a string whose 16-bit little-endian mask packs an ANSI flag in the top bit and a character
 * count in the low 15 bits. fillFields sizes the byte buffer from that mask, and writeOut emits
 * the mask and the bytes as they are stored.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class PBString {

	private short m_masks;
	private byte[] m_stringByte;

	public static final int fCCH = 0x7FFF;
	public static final int fAnsiString = 0x8000;

	public PBString(short masks, byte[] stringByte) {
		m_masks = masks;
		m_stringByte = stringByte;
	}

	public PBString() {

	}

	/**
	 * 填充成员变量
	 * 
	 * @param b
	 *            需要解析的字符串
	 * @param offset
	 *            当前解析到的位置
	 * @return 本次解析的字节数
	 */
	public int fillFields(byte[] b, int offset) {
		this.m_masks = LittleEndian.getShort(b, offset);
		int bstr = (this.m_masks >> 15);

		offset += 2;

		// Keeps the low 15 bits: mask 0x8003 is the short -32765, and subtracting -32768 leaves
		// cch 3.
		int cch = m_masks - (m_masks >> 15 << 15);
		// The buffer holds cch + 1 characters, one byte each for ANSI or two for Unicode, so cch 3
		// gives 4 or 8 bytes and the method returns 6 or 10.
		if (bstr != 0) {
			/* Ansi string */
			this.m_stringByte = new byte[cch + 1];
		} else {
			/* unicode string */
			this.m_stringByte = new byte[(cch + 1) * 2];
		}
		System.arraycopy(b, offset, this.m_stringByte, 0,
				this.m_stringByte.length);

		return 2 + this.m_stringByte.length;
	}

	public short getMasks() {
		return m_masks;
	}

	public void setMasks(short masks) {
		this.m_masks = masks;
	}

	public short getCCH() {
		int bstr = (this.m_masks >> 15);
		return (short) (m_masks - (bstr << 15));
	}

	public boolean isAnsiString() {
		int bstr = (this.m_masks >> 15);
		return (bstr != 0);
	}

	public boolean isUnicodeString() {
		return (!this.isAnsiString());
	}

	public boolean getFlag(int mask) {
		return ((getMasks() & mask) != 0);
	}

	public void setFlag(int mask, boolean val) {
		int masks = getMasks();

		if (val) {
			masks = masks | mask;
		} else {
			masks = masks & (~mask);
		}

		setMasks((short) masks);
	}

	public byte[] getStringByte() {
		return m_stringByte;
	}

	public void setStringByte(byte[] stringByte) {
		this.m_stringByte = stringByte;
	}

	/**
	 * 将该类转换为字节流，然后输出。
	 * 
	 * @param out
	 *            需要输出到的文档
	 */
	public void writeOut(OutputStream out) throws IOException {
		// The mask is not recomputed from the buffer, so it must match the buffer's size for the
		// output to parse back.
		LittleEndian.putShort(m_masks, out);

		out.write(m_stringByte);
	}

}
