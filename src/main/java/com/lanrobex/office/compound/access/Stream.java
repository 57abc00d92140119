package com.lanrobex.office.compound.access;

import com.lanrobex.office.compound.olivefs.filesystem.DocumentNode;
import com.lanrobex.office.compound.util.LittleEndian;
import com.lanrobex.office.compound.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * An in-memory view of one document node, with a cursor for reading, overwriting, inserting and
 * removing little-endian values.
 */
public class Stream extends Element {

	public static final int READ_ERR = -1;
	public static final int SKIP_ERR = -1;
	public static final int STREAM_END = -1;
	private DocumentNode node = null;
	/**
	 * Holds the working copy of the stream. Every read, modify, write and remove operates on this
	 * buffer, and the node changes only through updateStream().
	 */
	private byte[] streamData = new byte[0];
	/**
	 * The cursor for every read, write and remove. Valid values run from 0 to streamData.length
	 * inclusive.
	 */
	private int streamPointer = 0;

	public Stream(DocumentNode node, Element parent) throws IOException {
		this.parent = parent;
		this.node = node;
		name = node.getName();
	}

	public byte[] open() throws IOException {
		// The whole stream is loaded into memory with the size the node reports. The result of the
		// single read() call is not checked, so any bytes it does not fill stay zero.
		streamData = new byte[node.getSize()];
		((Storage) parent).getDirectoryNode()
				.createDocumentInputStream(node).read(streamData);
		return streamData;
	}

	private void generateData() throws IOException {
		// Same loading as open(), but without returning the buffer.
		streamData = new byte[node.getSize()];
		((Storage) parent).getDirectoryNode()
				.createDocumentInputStream(node).read(streamData);
	}

	public void updateStream() throws IOException {
		// An empty buffer is never written back, so a stream that has been fully removed keeps its
		// old contents in the node.
		if (streamData != null && streamData.length > 0) {
			node.updateNode(name, new ByteArrayInputStream(streamData));
		}
	}

	public void updateStream(InputStream stream) throws IOException {
		// available() is used as the emptiness test. A stream that reports 0 available bytes is
		// not written, even if it could still yield data.
		if (stream != null && stream.available() > 0) {
			node.updateNode(name, stream);
		}
	}

	@Override
	public boolean isStorage() {
		return false;
	}

	@Override
	public boolean isStream() {
		return true;
	}

	@Override
	public List<Element> getChildren() {
		// A stream has no children, so this returns null rather than an empty list.
		return null;
	}

	public byte[] getStreamData() throws IOException {
			return streamData;
	}

	public int getStreamSize() {
		// This is the size of the working buffer, which can differ from the node's size after
		// writes or removals.
		return streamData.length;
	}

	@Override
	public void close() {
		// After close the buffer and the node are null, so any later read, write or size query
		// throws NullPointerException.
		streamPointer = 0;
		streamData = null;
		node = null;
		super.close();
	}
	
	/***********************Reading/Seek APIs********************************/

	/**
	 * 返回当前位置的字节位置。这个指针位置用于了总体分配操作，例如分配一个RECORD结构，一个字段的字节大小，或是RECORD包括的另一个RECORD.在所有的分配操作进行前，应该获得指针当前的位置。在操作结束时，应该应用seek限制指针，操作完成后的实际位置。
	 * 
	 * @return 当前位置
	 */
	public int getStreamPointer() {
		return streamPointer;
	}

	/**
	 * 返回当前位置的字节位置。这个指针位置用于了总体分配操作，例如分配一个RECORD结构，一个字段的字节大小，或是RECORD包括的另一个RECORD.在所有的分配操作进行前，应该获得指针当前的位置。在操作结束时，应该应用seek限制指针，操作完成后的实际位置。
	 * 
	 * @return 当前位置
	 */
	public int position() {
		return streamPointer;
	}

	private boolean checkStreamPointer() {
		// Reading needs the pointer strictly inside the data. At the end position this returns
		// false, so reads there return READ_ERR instead of 0.
		if (streamPointer >= 0 && streamPointer < streamData.length) {
			return true;
		}

		return false;
	}

	/**
	 * 直接定位到流中指定的位置。位置超出流的范围时不做任何改变。
	 * 
	 * @param offset
	 *            流中的绝对位置
	 */
	public void seek(int offset) {
		// The end position itself, offset == length, is allowed so that writes can append. Any
		// offset out of range is ignored silently.
		if (offset >= 0 && offset <= streamData.length) {
			streamPointer = offset;
		}
	}

	/**
	 * 跳过流当前偏移量n 个字节。可以用于跳过一个条目或预留的位置。
	 * 
	 * @param n
	 *            the numbers of bytes you want to skip from stream.
	 * @return number of byte which has been skipped, or SKIP_ERR.
	 */
	public int skip(int n) {
		// A skip that would pass the end is clamped to the end. The number actually skipped is
		// returned, so with 10 bytes and the pointer at 8, skip(5) returns 2. Zero or a negative n
		// returns SKIP_ERR and leaves the pointer alone.
		if (n > 0 && streamPointer + n <= streamData.length) {
			streamPointer += n;
			return n;
		} else if (n > 0 && (n + streamPointer) > streamData.length) {
			int skipped = streamData.length - streamPointer;
			streamPointer = streamData.length;
			return skipped;
		}

		return SKIP_ERR;
	}

	/**
	 * 
	 * 从流的当前位置读取数据放入指定byte数组中。
	 * 
	 * @param b
	 *            期望作为媒介的byte数组
	 * 
	 * @return the number of bytes successfully read.if errors occur, return
	 *         Stream.READ_ERR
	 */
	public int read(byte[] b) {
		return read(b, 0, b.length);
	}

	/**
	 * 
	 * 从流的当前位置读取指定长度(length)的字节，放入字节数组b的offset起始处。
	 * 
	 * @param b
	 *            目标字节数组
	 * @param offset
	 *            目标字节数组写入的起始点
	 * @param length
	 *            需要读取字节的长度
	 * 
	 * @return the number of bytes successfully read.If errors occur, return
	 *         Stream.READ_ERR
	 */
	public int read(byte[] b, int offset, int length) {
		if (checkStreamPointer()) {
			// A request past the end is clamped. Only the remaining bytes are copied, and their
			// count is returned, so callers must compare the result with length.
			if (streamData.length - streamPointer >= length) {
				System.arraycopy(streamData, streamPointer, b, offset, length);
				streamPointer += length;
				return length;
			} else {
				System.arraycopy(streamData, streamPointer, b, offset,
						streamData.length - streamPointer);
				int len = streamData.length - streamPointer;
				streamPointer = streamData.length;
				return len;
			}
		}

		return READ_ERR;
	}

	/**
	 * 读取流中的特定字符长度(length)的ANSI字符串。从当前偏移量开始。
	 * 
	 * @param length
	 *            期望读取的长度
	 * 
	 * @return the string which got from stream.
	 */
	public String readAnsiString(int length) {
		byte[] newStringData = new byte[length];
		// The result of the read is not checked. If the stream runs short, the unread tail of the
		// buffer stays zero and is still decoded.
		read(newStringData, 0, length);
		return StringUtil.getFromCompressedUnicode(newStringData, 0, length);
	}

	/**
	 * 读取流中的特定字符长度(length)的UNICODE字符串。从当前偏移量开始。
	 * 
	 * @param length
	 *            the length of string which excepted to be got.
	 * 
	 * @return the string which got from stream.
	 */
	public String readUnicodeString(int length) {
		// length counts 16-bit chars, so twice as many bytes are read.
		byte[] newStringData = new byte[length * 2];
		read(newStringData, 0, length * 2);
		return StringUtil.getFromUnicodeLE(newStringData);
	}

	/**
	 * 读取流中的boolean类型的值,已知长度为1。从当前偏移量开始。
	 * 
	 * @return the value which is boolean type.
	 */
	public boolean readBoolean() {
		// The typed readers do no bounds check of their own. Reading at or past the end throws
		// from the array access or from LittleEndian, and the pointer always advances by the
		// field's fixed width.
		if (streamData[streamPointer] != 0x00) {
			streamPointer += 1;
			return true;
		}

		streamPointer += 1;
		return false;
	}

	/**
	 * 读取流中的Byte类型的值,已知长度为1。从当前偏移量开始。
	 * 
	 * @return the value which is Byte type.
	 */
	public byte readByte() {
		byte readValue = streamData[streamPointer];
		streamPointer += 1;
		return readValue;
	}

	/**
	 * 读取流中的Double类型的值,已知长度为8。从当前偏移量开始。
	 * 
	 * @return the value which is Double type.
	 */
	public double readDouble() {
		double readValue = LittleEndian.getDouble(streamData, streamPointer);
		streamPointer += 8;
		return readValue;
	}

	/**
	 * 读取流中的Float类型的值,已知长度为4。从当前偏移量开始。
	 * 
	 * @return the value which is Float type.
	 */
	public float readFloat() {
		float readValue = LittleEndian.getFloat(streamData, streamPointer);
		streamPointer += 4;
		return readValue;
	}

	/**
	 * 读取流中的int类型的值,已知长度为4。从当前偏移量开始。
	 * 
	 * @return the value which is int type.
	 */
	public int readInt() {
		int readValue = LittleEndian.getInt(streamData, streamPointer);
		streamPointer += 4;
		return readValue;
	}

	/**
	 * 读取流中的long类型的值,已知长度为8。从当前偏移量开始。
	 * 
	 * @return the value which is long type.
	 */
	public long readLong() {
		long readValue = LittleEndian.getLong(streamData, streamPointer);
		streamPointer += 8;
		return readValue;
	}

	/**
	 * 读取流中的short类型的值,已知长度为2。从当前偏移量开始。
	 * 
	 * @return the value which is short type.
	 */
	public short readShort() {
		short readValue = LittleEndian.getShort(streamData, streamPointer);
		streamPointer += 2;
		return readValue;
	}

	/**
	 * 读取流中的UByte类型的值,已知长度为1。从当前偏移量开始。
	 * 
	 * @return the value which is UByte type.
	 */
	public short readUnsignedByte() {
		short readValue = LittleEndian.getUByte(streamData, streamPointer);
		streamPointer += 1;
		return readValue;
	}

	/**
	 * 读取流中的UShort类型的值,已知长度为2。从当前偏移量开始。
	 * 
	 * @return the value which is UShort type.
	 */
	public int readUnsignedShort() {
		int readValue = LittleEndian.getUShort(streamData, streamPointer);
		streamPointer += 2;
		return readValue;
	}

	/**
	 * 读取流中的UInt类型的值,已知长度为4。从当前偏移量开始。
	 * 
	 * @return the value which is UInt type.
	 */
	public long readUnsignedInt() {
		long readValue = LittleEndian.getUInt(streamData, streamPointer);
		streamPointer += 4;
		return readValue;
	}


	/******************************* Modify APIs *********************************/
	/**
	 * 
	 * 修改当前流中指定位置(当前位置)的字节数组。读取流中特定偏移位置的制定长度的数组，并放入新的置换的值。插入的区域按照指定byte数组b的长度来决定。注意：调用该API时，该电子表格的值不要跨越当前流。
	 * 
	 * @param b
	 *            置换的byte数组
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void modify(byte[] b) throws IOException {
		modify(b, 0, b.length);
	}

	/**
	 * 
	 * 修改当前流中指定位置(当前位置)的字节数组。读取流中特定偏移位置的制定长度的数组，并放入新的置换的值。插入的区域按照指定byte数组b的指定长度(length)来决定。注意：调用该API时，该电子表格的值不要跨越当前流。
	 * 
	 * @param b
	 *            置换的byte数组
	 * @param offset
	 *            此次置换时，b的偏移地址
	 * @param length
	 *            此次置换的长度
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void modify(byte[] b, int offset, int length) throws IOException {
		// The region from the pointer must hold at least length bytes, or nothing changes and no
		// exception is raised. The bytes are overwritten in place, so the size stays the same and
		// the pointer is not moved. With 10 bytes, pointer 4 and length 2, bytes 4 and 5 are
		// replaced and bytes 6 to 9 are kept as the tail.
		if (streamData.length - streamPointer >= length) {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			byte[] head = new byte[streamPointer];
			byte[] tail = new byte[streamData.length - streamPointer - length];

			System.arraycopy(streamData, 0, head, 0, head.length);
			System.arraycopy(streamData, (streamPointer + length), tail, 0,
					tail.length);

			byteArrayOutputStream.write(head);
			byteArrayOutputStream.write(b, offset, length);
			byteArrayOutputStream.write(tail);

			streamData = byteArrayOutputStream.toByteArray();

			byteArrayOutputStream.close();
		}
	}

	/**
	 * 
	 * 修改当前流中指定位置(当前位置)的boolean值。读取流中特定偏移位置的制定长度的数组，并放入新的置换的值。插入的区域，boolean类型的值决定其占用的byte数组的长度（为1）。注意：调用该API时，该电子表格的值不要跨越当前流。
	 * 
	 * @param value
	 *            boolean类型的值
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void modifyBoolean(boolean value) throws IOException {
		byte[] b = new byte[1];
		if (value) {
			// A boolean is stored as a single byte, 0x01 or 0x00. The same size limit as modify
			// applies.
			b[0] = (byte) 0x01;
		} else {
			b[0] = (byte) 0x00;
		}

		modify(b, 0, b.length);
	}

	/**
	 * 
	 * 修改当前流中指定位置(当前位置)的byte值。读取流中特定偏移位置的制定长度的数组，并放入新的置换的值。插入的区域，byte类型的值决定其占用的byte数组的长度（为1）。注意：调用该API时，该电子表格的值不要跨越当前流。
	 * 
	 * @param value
	 *            byte类型的值
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void modifyByte(byte value) throws IOException {
		byte[] b = new byte[1];
		b[0] = value;
		modify(b, 0, b.length);
	}

	/**
	 * 
	 * 修改当前流中指定位置(当前位置)的double值。读取流中特定偏移位置的制定长度的数组，并放入新的置换的值。插入的区域，double类型的值决定其占用的byte数组的长度（为8）。注意：调用该API时，该电子表格的值不要跨越当前流。
	 * 
	 * @param value
	 *            double类型的值
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void modifyDouble(double value) throws IOException {

		byte[] b = new byte[8];
		LittleEndian.putDouble(b, 0, value);
		modify(b, 0, b.length);
	}

	/**
	 * 
	 * 修改当前流中指定位置(当前位置)的float值。读取流中特定偏移位置的制定长度的数组，并放入新的置换的值。插入的区域，float类型的值决定其占用的byte数组的长度（为4）。注意：调用该API时，该电子表格的值不要跨越当前流。
	 * 
	 * @param value
	 *            float类型的值
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 */
	public void modifyFloat(float value) throws IOException {

		byte[] b = new byte[4];
		LittleEndian.putFloat(b, 0, value);
		modify(b, 0, b.length);
	}

	/**
	 * 
	 * 修改当前流中指定位置(当前位置)的int值。读取流中特定偏移位置的制定长度的数组，并放入新的置换的值。插入的区域，int类型的值决定其占用的byte数组的长度（为4）。注意：调用该API时，该电子表格的值不要跨越当前流。
	 * 
	 * @param value
	 *            int类型的值
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void modifyInt(int value) throws IOException {

		byte[] b = new byte[4];
		LittleEndian.putInt(b, 0, value);
		modify(b, 0, b.length);
	}

	/**
	 * 
	 * 修改当前流中指定位置(当前位置)的long值。读取流中特定偏移位置的制定长度的数组，并放入新的置换的值。插入的区域，long类型的值决定其占用的byte数组的长度（为8）。注意：调用该API时，该电子表格的值不要跨越当前流。
	 * 
	 * @param value
	 *            long类型的值
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void modifyLong(long value) throws IOException {
		byte[] b = new byte[8];
		LittleEndian.putLong(b, 0, value);
		modify(b, 0, b.length);
	}

	/**
	 * 
	 * 修改当前流中指定位置(当前位置)的short的值。读取流中特定偏移位置的制定长度的数组，并放入新的置换的值。插入的区域，short类型的值决定其占用的byte数组的长度（为2）。注意：调用该API时，该电子表格的值不要跨越当前流。
	 * 
	 * @param value
	 *            short类型的值
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void modifyShort(short value) throws IOException {
		byte[] b = new byte[2];
		LittleEndian.putShort(b, 0, value);
		modify(b, 0, b.length);
	}

	/**
	 * 
	 * 修改当前流中指定位置(当前位置)的ubyte值。读取流中特定偏移位置的制定长度的数组，并放入新的置换的值。插入的区域，ubyte类型的值决定其占用的byte数组的长度（为1）。注意：调用该API时，该电子表格的值不要跨越当前流。
	 * 
	 * @param value
	 *            ubyte类型的值
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void modifyUnsignedByte(short value) throws IOException {
		byte[] b = new byte[1];
		LittleEndian.putUByte(b, 0, value);
		modify(b, 0, b.length);
	}

	/**
	 * 
	 * 修改当前流中指定位置(当前位置)的ushort值。读取流中特定偏移位置的制定长度的数组，并放入新的置换的值。插入的区域，ushort类型的值决定其占用的byte数组的长度（为2）。注意：调用该API时，该电子表格的值不要跨越当前流。
	 * 
	 * @param value
	 *            ushort类型的值
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void modifyUnsignedShort(int value) throws IOException {

		byte[] b = new byte[2];
		LittleEndian.putUShort(b, 0, value);
		modify(b, 0, b.length);
	}

	/**
	 * 
	 * 修改当前流中指定位置(当前位置)的uint值。读取流中特定偏移位置的制定长度的数组，并放入新的置换的值。插入的区域，uint类型的值决定其占用的byte数组的长度（为4）。注意：调用该API时，该电子表格的值不要跨越当前流。
	 * 
	 * @param value
	 *            uint类型的值
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void modifyUnsignedInt(long value) throws IOException {
		byte[] b = new byte[4];
		LittleEndian.putUInt(b, 0, value);
		modify(b, 0, b.length);
	}

	/******************************** Write APIs *************************************/

	/**
	 * 
	 * 写入制定的byte数组到流的当前位置。写入之后的数据，将被向后顺延，制定数组在按名长度(len)将被写入。
	 * 
	 * @param b
	 *            期望写入的byte数组
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void write(byte[] b) throws IOException {
		write(b, 0, b.length);
	}

	/**
	 * 
	 * 写入制定的byte数组到流的当前位置。写入之后的数据，将被向后顺延，制定数组在按名长度(length)将被写入。
	 * 
	 * @param b
	 *            期望写入的byte数组
	 * @param offset
	 *            期望写入的byte数组的偏移地址
	 * @param length
	 *            期望写入的字节长度
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void write(byte[] b, int offset, int length) throws IOException {
		// Inserts rather than overwrites: the head and the tail are split at the pointer and the
		// new bytes go between them. The stream grows by length and the pointer ends just past the
		// inserted bytes, so repeated writes append in order. With 10 bytes, pointer 4 and 3 bytes
		// written, the size becomes 13 and the pointer becomes 7.
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		byte[] head = new byte[streamPointer];
		byte[] tail = new byte[streamData.length - streamPointer];

		System.arraycopy(streamData, 0, head, 0, head.length);
		System.arraycopy(streamData, streamPointer, tail, 0, tail.length);

		byteArrayOutputStream.write(head);
		byteArrayOutputStream.write(b, offset, length);
		byteArrayOutputStream.write(tail);

		streamData = byteArrayOutputStream.toByteArray();
		streamPointer += length;

		byteArrayOutputStream.close();
	}

	/**
	 * 
	 * 写入制定的char到流的当前位置。注意写入后的数据，将被向后顺延。
	 * 
	 * @param c
	 *            期望写入的char值
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void writeChar(char c) throws IOException {

		byte[] b = new byte[2];
		// Low byte first: 'A' (0x0041) is written as 0x41 0x00.
		b[0] = (byte) (c & 0xFF);
		b[1] = (byte) ((c & 0xFF00) >> 8);

		write(b, 0, b.length);
	}

	/**
	 * 
	 * 写入制定的带有长度的unicode字符串到到流的当前位置。注意写入后的数据，将被向后顺延。写入字节的长度=字符串长度*2+2（用于存储字符串的长度）。
	 * 
	 * @param s
	 *            期望写入的unicode的字符串
	 * 
	 * @return 以字节计的写入数据的长度
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public int writeSizedUTF16String(String s) throws IOException {
		int stringLengths = s.length();

		/** write length first. */
		writeUnsignedShort(stringLengths);
		for (short i = 0; i < stringLengths; i++) {
			writeShort((short) s.charAt(i));
		}
		// The return value counts the 2-byte length prefix plus 2 bytes per char. For "abc" that
		// is (3 + 1) * 2 = 8 bytes.
		stringLengths++;
		stringLengths *= 2;
		return stringLengths;
	}

	public void putSizedZeroString(String str, String chareset)
			throws IOException {

		int i;
		int shortStrLen = 0;
		String newStr;
		newStr = str;

		// The length is cast to short before the loop. A string longer than 32767 chars gives a
		// negative count, so no chars are written after the prefix.
		shortStrLen = (short) newStr.length();
		writeShort((short) shortStrLen);

		for (i = 0; i < shortStrLen; i++) {
			writeShort((short) newStr.charAt(i));
		}

		// A 16-bit zero follows the chars, so this form takes length * 2 + 4 bytes. The charset
		// argument is not used; every char is written as one little-endian 16-bit unit.
		writeShort((short) 0);
	}

	/**
	 * 
	 * 将指定的string写入Stream的当前位置。
	 * 写入的数据长度为指定字符串的长度。注意：写入数据之后的数据，将被向后顺延。
	 * 
	 * @param s
	 *            期望写入的字符串
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void writeAnsiString(String s) throws IOException {
		byte[] stringData = new byte[s.length()];
		// One byte is stored per char, so the array length equals the char count.
		StringUtil.putCompressedUnicode(s, stringData, 0);
		write(stringData, 0, stringData.length);
	}

	/**
	 * 
	 * 以UTF-16LE编码将指定的string写入Stream的当前位置。
	 * 写入的数据长度为指定字符串的长度的两倍。注意：写入数据之后的数据，将被向后顺延。
	 * 
	 * @param s
	 *            期望写入的字符串
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void writeUnicodeString(String s) throws IOException {
		// Two bytes are stored per char, little-endian.
		byte[] stringData = new byte[s.length() * 2];
		StringUtil.putUnicodeLE(s, stringData, 0);
		write(stringData, 0, stringData.length);
	}

	/**
	 * 
	 * 将指定的boolean写入Stream的当前位置。
	 * 写入的数据长度为1个字节的长度。注意：写入数据之后的数据，将被向后顺延。
	 * 
	 * @param value
	 *            期望写入的boolean数据
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void writeBoolean(boolean value) throws IOException {
		byte[] b = new byte[1];
		if (value) {
			// Inserts a 1-byte 0x01 or 0x00. readBoolean accepts any non-zero byte as true.
			b[0] = (byte) 0x01;
		} else {
			b[0] = (byte) 0x00;
		}

		write(b, 0, b.length);
	}

	/**
	 * 
	 * 写入制定的byte到流的指定位置(当前位置)。注意写入后的数据将被向后顺延。
	 * 
	 * @param value
	 *            期望写入的byte的值
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void writeByte(byte value) throws IOException {
		byte[] b = new byte[1];
		LittleEndian.putByte(b, 0, value);
		write(b, 0, b.length);
	}

	/**
	 * 
	 * 写入制定的double到流的指定位置(当前位置)。注意写入后的数据将被向后顺延。
	 * 
	 * @param value
	 *            期望写入的double的值
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void writeDouble(double value) throws IOException {

		byte[] b = new byte[8];
		LittleEndian.putDouble(b, 0, value);
		write(b, 0, b.length);
	}

	/**
	 * 
	 * 写入制定的float到流的指定位置(当前位置)。注意写入后的数据将被向后顺延。
	 * 
	 * @param value
	 *            期望写入的float的值
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void writeFloat(float value) throws IOException {

		byte[] b = new byte[4];
		LittleEndian.putFloat(b, 0, value);
		write(b, 0, b.length);
	}

	/**
	 * 
	 * 写入制定的int到流的指定位置(当前位置)。注意写入后的数据将被向后顺延。
	 * 
	 * @param value
	 *            期望写入的int的值
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void writeInt(int value) throws IOException {

		byte[] b = new byte[4];
		LittleEndian.putInt(b, 0, value);
		write(b, 0, b.length);
	}

	/**
	 * 
	 * 写入制定的long到流的指定位置(当前位置)。注意写入后的数据将被向后顺延。
	 * 
	 * @param value
	 *            期望写入的long的值
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void writeLong(long value) throws IOException {
		byte[] b = new byte[8];
		LittleEndian.putLong(b, 0, value);
		write(b, 0, b.length);
	}

	/**
	 * 
	 * 写入制定的short到流的指定位置(当前位置)。注意写入后的数据将被向后顺延。
	 * 
	 * @param value
	 *            期望写入的short的值
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void writeShort(short value) throws IOException {
		byte[] b = new byte[2];
		LittleEndian.putShort(b, 0, value);
		write(b, 0, b.length);
	}

	/**
	 * 
	 * 写入制定的ubyte到流的指定位置(当前位置)。注意写入后的数据将被向后顺延。
	 * 
	 * @param value
	 *            期望写入的ubyte的值
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void writeUnsignedByte(short value) throws IOException {
		byte[] b = new byte[1];
		LittleEndian.putUByte(b, 0, value);
		write(b, 0, b.length);
	}

	/**
	 * 
	 * 写入制定的ushort到流的指定位置(当前位置)。注意写入后的数据将被向后顺延。
	 * 
	 * @param value
	 *            期望写入的ushort的值
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void writeUnsignedShort(int value) throws IOException {
		byte[] b = new byte[2];
		LittleEndian.putUShort(b, 0, value);
		write(b, 0, b.length);
	}

	/**
	 * 
	 * 写入制定的uint到流的指定位置(当前位置)。注意写入后的数据将被向后顺延。
	 * 
	 * @param value
	 *            期望写入的uint的值
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void writeUnsignedInt(long value) throws IOException {
		byte[] b = new byte[4];
		LittleEndian.putUInt(b, 0, value);
		write(b, 0, b.length);
	}

	/***************************** Remove APIs *************************************/

	/**
	 * 移除流中指定位置(当前位置)的指定长度(length)的字节。
	 * 
	 * @param length
	 *            移除的长度
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void remove(int length) throws IOException {
		// Cuts length bytes out at the pointer and closes the gap. The pointer is left where it
		// was, so it now refers to the first byte of the old tail. If fewer than length bytes
		// remain, nothing is removed.
		if (streamData.length - streamPointer >= length) {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			byte[] head = new byte[streamPointer];
			byte[] tail = new byte[streamData.length - streamPointer - length];

			System.arraycopy(streamData, 0, head, 0, head.length);
			System.arraycopy(streamData, (streamPointer + length), tail, 0,
					tail.length);

			byteArrayOutputStream.write(head);
			byteArrayOutputStream.write(tail);

			streamData = byteArrayOutputStream.toByteArray();

			byteArrayOutputStream.close();
		}
	}

	/**
	 * 移除当前位置后的所有字节。
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void remove() throws IOException {
		// Truncates the stream at the pointer. If the pointer is already at the end, the data is
		// left as it is.
		if (streamData.length > streamPointer) {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			byte[] head = new byte[streamPointer];
			System.arraycopy(streamData, 0, head, 0, head.length);
			byteArrayOutputStream.write(head);
			streamData = byteArrayOutputStream.toByteArray();
			byteArrayOutputStream.close();
		}
	}

	/**
	 * 移除从当前位置起指定长度(已知，长度为1)的字节。
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void removeBoolean() throws IOException {
		remove(1);
	}

	/**
	 * 
	 * 移除从当前位置起指定长度(已知，长度为1)的字节。
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void removeByte() throws IOException {
		remove(1);
	}

	/**
	 * 移除从当前位置起指定长度(已知，长度为8)的字节。
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void removeDouble() throws IOException {
		remove(8);
	}

	/**
	 * 移除从当前位置起指定长度(已知，长度为4)的字节。
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void removeFloat() throws IOException {
		remove(4);
	}

	/**
	 * 移除从当前位置起指定长度(已知，长度为4)的字节。
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void removeInt() throws IOException {
		remove(4);
	}

	/**
	 * 移除从当前位置起指定长度(已知，长度为8)的字节。
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void removeLong() throws IOException {
		remove(8);
	}

	/**
	 * 移除从当前位置起指定长度(已知，长度为2)的字节。
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void removeShort() throws IOException {
		remove(2);
	}

	/**
	 * 移除从当前位置起指定长度(已知，长度为1)的字节。
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void removeUnsignedByte() throws IOException {
		remove(1);
	}

	/**
	 * 移除从当前位置起指定长度(已知，长度为2)的字节。
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void removeUnsignedShort() throws IOException {
		remove(2);
	}

	/**
	 * 移除从当前位置起指定长度(已知，长度为4)的字节。
	 * 
	 * @return 该函数没有返回值
	 * @exception IOException
	 *                当函数执行中报错
	 */
	public void removeUnsingedInt() throws IOException {
		remove(4);
	}

	/******************************** 转化部分 ****************************************/
	public static int convertByte(byte[] buff, byte nValue) {
		buff[0] = (byte) (nValue & 0xff);
		return 1;
	}

	/**
	 * The buffer must hold at least 4 bytes. The return value is the number of bytes filled.
	 */
	public static int convertInt(byte[] buff, int n) {
		buff[0] = (byte) (n & 0xff);
		buff[1] = (byte) ((n & 0xff00) >> 8);
		buff[2] = (byte) ((n & 0xff0000) >> 16);
		// The shift of a masked int is an arithmetic shift, but the cast to byte keeps only the
		// low 8 bits, so the sign does not matter. For 0x12345678 the buffer holds 0x78 0x56 0x34
		// 0x12.
		buff[3] = (byte) ((n & 0xff000000) >> 24);
		return 4;
	}

	/**
	 * Little-endian: 0x1234 is stored as 0x34 0x12. The buffer must hold at least 2 bytes.
	 */
	public static int convertShort(byte[] buff, short nValue) {
		buff[0] = (byte) (nValue & 0xFF);
		buff[1] = (byte) ((nValue & 0xFF00) >> 8);
		return 2;
	}

}
