/*
 * Reads characters one at a time from a page of a document text stream, and can also write UTF-16
 * little-endian characters into that page. currentPos holds an absolute stream offset, compared
 * against the page's startOffset. A page is loaded or reset first. setTextLength or
 * setTextStartAndLength then bounds the readable text, and callers loop over getChar, next and
 * atEnd. In single-byte text, bytes 0x80 to 0x9F are mapped through utf16Mapping and all other
 * bytes pass through as their unsigned value.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.compound.util.LittleEndian;
import com.lanrobex.office.wio.convert.doc.OLEStream;

import java.io.IOException;

import junit.framework.Assert;

import com.google.common.base.Preconditions;

/**
 * 将文本缓冲为512字节存储（如果剩余空间不足512字节则缓冲所有剩余空间）
 */
public class TextPage extends MemPage {
	/**
	 * Indexed by byte value minus 0x80, so it covers exactly the 32 bytes from 0x80 to 0x9F that
	 * getChar sends here.
	 */
	private static final char[] utf16Mapping = new char[0x20];

	/**
	 * Bytes per character: 2 for Unicode text, 1 otherwise; next advances currentPos by this
	 * amount.
	 */
	private int charSize;
	/**
	 * Absolute stream offset of the current character; subtracting startOffset gives the index
	 * into page.
	 */
	private int currentPos;
	/**
	 * 文本末端。
	 */
	private int availableTextLength;


	static {
		utf16Mapping[0] = (char) 0x20AC;
		utf16Mapping[0x1] = (char) 0x0081;
		utf16Mapping[0x2] = (char) 0x201A;
		utf16Mapping[0x3] = (char) 0x0192;
		utf16Mapping[0x4] = (char) 0x201E;
		utf16Mapping[0x5] = (char) 0x2026;
		utf16Mapping[0x6] = (char) 0x2020;
		utf16Mapping[0x7] = (char) 0x2021;
		utf16Mapping[0x8] = (char) 0x02C6;
		utf16Mapping[0x9] = (char) 0x2030;
		utf16Mapping[0xA] = (char) 0x0160;
		utf16Mapping[0xB] = (char) 0x2039;
		utf16Mapping[0xC] = (char) 0x0152;
		utf16Mapping[0xD] = (char) 0x008D;
		utf16Mapping[0xE] = (char) 0x017D;
		utf16Mapping[0xF] = (char) 0x008F;
		utf16Mapping[0x10] = (char) 0x0090;
		utf16Mapping[0x11] = (char) 0x2018;
		utf16Mapping[0x12] = (char) 0x2019;
		utf16Mapping[0x13] = (char) 0x201C;
		utf16Mapping[0x14] = (char) 0x201D;
		utf16Mapping[0x15] = (char) 0x2022;
		utf16Mapping[0x16] = (char) 0x2013;
		utf16Mapping[0x17] = (char) 0x2014;
		utf16Mapping[0x18] = (char) 0x02DC;
		utf16Mapping[0x19] = (char) 0x2122;
		utf16Mapping[0x1A] = (char) 0x0161;
		utf16Mapping[0x1B] = (char) 0x203A;
		utf16Mapping[0x1C] = (char) 0x0153;
		utf16Mapping[0x1D] = (char) 0x009D;
		utf16Mapping[0x1E] = (char) 0x017E;
		utf16Mapping[0x1F] = (char) 0x0178;
	}

	public TextPage() {
		this(0, false);
	}

	/**
	 * 初始化
	 * @param pageIndex
	 */
	public TextPage(int pageIndex, boolean isUnicode) {
		super(pageIndex);

		currentPos = startOffset;
		charSize = isUnicode ? 2 : 1;
	}

	public void reset(int pageIndex) {
		super.reset();
		availableTextLength = 0;
		// The argument is an absolute offset, not a page number, and pageIndex is derived from it,
		// e.g. 1536 gives page 3.
		currentPos = pageIndex;
		startOffset = pageIndex;
		this.pageIndex = startOffset / 512;
	}

	public void load(OLEStream stream, int fileOffset, boolean isUnicode)
			throws IOException {
		super.load(stream, fileOffset);
		charSize = isUnicode ? 2 : 1;
		currentPos = startOffset;
	}

	public void loadNext(OLEStream stream, int fileOffset) throws IOException {
		super.load(stream, fileOffset);
		currentPos = startOffset;
	}

	/**
	 * 设置TextPage的有效文本长度。该长度用于判断{@link #atEnd()}。
	 *
	 * @param chars
	 */
	public void setTextLength(int chars) {
		// Converts characters to bytes and caps the result at the loaded length; e.g. 300 Unicode
		// characters ask for 600 bytes but stop at 512 if only 512 bytes were loaded.
		availableTextLength = Math.min(availableLength, chars * charSize);
	}

	public void setTextStartAndLength(int textStartPos, int chars) {
		Preconditions.checkArgument(textStartPos - startOffset <= availableLength);

		// The text end is measured from the page start, so the bytes before textStartPos count
		// toward it.
		availableTextLength = Math.min(availableLength, (textStartPos - startOffset) +  chars * charSize);
		currentPos = textStartPos;
	}

	/**
	 * 获取当前字符
	 * @return
	 */
	public char getChar() {
		Assert.assertTrue(currentPos < startOffset + availableTextLength);
		// 如果是unicode，则是getShort
		if (charSize == 2) {
			return (char) LittleEndian.getShort(page, currentPos - startOffset);
		}
		else {
			// page holds signed bytes, so 0x80 to 0xFF arrive as -128 to -1. The test c >= -0x60
			// keeps 0x00 to 0x7F and 0xA0 to 0xFF, masked back to unsigned, while -0x80 to -0x61
			// index the table via c + 0x80; e.g. byte 0x85 is -123, giving index 5.
			int c = page[currentPos - startOffset];
			// 0x80~0x9F 之间的字节通过映射表转换
			if (c >= -0x60)
				return (char)(0xff & c);
			else
				return utf16Mapping[c + 0x80];
		}
	}

	/**
	 * 移动到下一位
	 */
	public int next() {
		return currentPos += charSize;
	}

	/**
	 * 获取当前偏移量
	 */
	public int getCurrentFC() {
		return currentPos;
	}

	public boolean isEmpty() {
		return currentPos == startOffset;
	}

	public boolean isFull() {
		// Full means the write position has reached the 512-byte page boundary.
		return currentPos == startOffset + 512;
	}

	public boolean atEnd() {
		return currentPos == startOffset + availableTextLength;
	}

	public void appendChar(char c) {
		Preconditions.checkPositionIndex(currentPos, startOffset + 512);

		// Stores the low byte first, then the high byte.
		int offset = currentPos - startOffset;
		page[offset] = (byte) (0xFF & c);
		page[offset + 1] = (byte) ((0xFF00 & c) >> 8);

		currentPos += 2;
		availableLength += 2;
	}

}
