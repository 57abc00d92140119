/*
 * Parses a piece table: a byte length gives the piece count, each piece taking a 4-byte position
 * plus a descriptor, with one extra position closing the table; getPieceIndex maps a character
 * position to its piece.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.exceptions.word.BadWordFormatException;
import com.lanrobex.office.wio.convert.doc.OLEStream;

import java.io.IOException;
import java.util.Arrays;

/**
 * 文本块表描述文档的正文块的关系。基本原理如下： 文档内容由若干个连续的文本块组成，该表描述文本块收尾和逻辑顺序的关系。
 */
public class TextPieceTable {
	public PieceDescriptor[] pieceDescriptors;
	public int[] characterCoordinates;

	public TextPieceTable() {

	}

	public TextPieceTable(OLEStream stream) throws IOException {
		// 由表的长度计算 piece 数量
		int pieceCount = (stream.getInt() - 4) / 12;

		if (pieceCount <= 0) {
			throw new BadWordFormatException();
		}

		pieceDescriptors = new PieceDescriptor[pieceCount];
		characterCoordinates = new int[pieceCount + 1];

		for (int i = 0; i < characterCoordinates.length; i++) {
			characterCoordinates[i] = stream.getInt();
		}

		for (int i = 0; i < pieceDescriptors.length; i++) {
			pieceDescriptors[i] = new PieceDescriptor(stream);
		}
	}

	public int getPieceIndex(int charStart) {
		int index = Arrays.binarySearch(characterCoordinates, charStart);

		// A miss yields the insertion point minus one, the piece starting before charStart: for
		// {0,10,20} and 15, binarySearch gives -3, so 1.
		if (index < 0)
			index = -index - 2;

		return index;
	}


}
