package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.list.IntArrayList;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.util.ArrayList;

/**
 * @see TextPieceTable
 */
public class TextPieceTableWriter {

	private IntArrayList characterCoordinates = new IntArrayList();
	private ArrayList<PieceDescriptor> pieceDescriptors;

	public TextPieceTableWriter() {
		// Seeds coordinate 0, so this list always holds one more entry than pieceDescriptors.
		characterCoordinates.add(0);
		pieceDescriptors = new ArrayList<>();
	}
	
	/**
	 * 添加一个 piece，记录了 cp 到 fc 的映射关系，fc 对应到字符写入的 byte 数组，cp 对应到字符串的长度。
	 * @param cp
	 * @param fc
	 */
	public void append(int cp, int fc) {
		// cp ends this piece and starts the next; values must ascend for
		// TextPieceTable.getPieceIndex.
		characterCoordinates.add(cp);
		PieceDescriptor descriptor = new PieceDescriptor(fc, true);
		pieceDescriptors.add(descriptor);
	}
	
	/**
	 * 写入并返回写入的总字节数（lcb 加上 5 字节的头部）。
	 * @param out
	 * @return 写入的字节数
	 * @throws IOException
	 */
	public int write(OLEOutputStream2 out) throws IOException {
		// This type byte and the 4-byte lcb are the 5 added to the return value. With one piece
		// and an 8-byte descriptor, lcb is 8 + 8 = 16 and 21 bytes are written. With no pieces lcb
		// is 4, which TextPieceTable reads as zero pieces and rejects.
		out.putByte((byte) 2);
		int lcb;
		int n = pieceDescriptors.size();
		// 加一是因为有最后一个位置
		lcb = PieceDescriptor.getSizeInBytes()*n + 4 * (n + 1);
		// 写 lcb
		out.putInt(lcb);
		// 写 PlcPcd
		for (int i = 0; i < n + 1; i++) {
			out.putInt(characterCoordinates.get(i));
		}
		for (PieceDescriptor descriptor : pieceDescriptors) {
			descriptor.write(out);
		}
		return lcb + 5;
	}
}
