/*
 * Declares a positioned stream over OLE data with typed reads of bytes, shorts, ints, chars,
 * strings and arrays, matching typed writes, and size, position, end-of-file and seek operations.
 * Seeking uses OLEOutputStream2.SeekType, so it takes the same positioning modes as the output
 * stream.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

public interface IOLEDataStream {
	byte getByte() throws IOException;

	int read(byte[] buffer, int offset, int length) throws IOException;

	int read(byte[] buffer, int offset) throws IOException;

	int read(byte[] buffer) throws IOException;

	void read(char[] buffer) throws IOException;

	/**
	 * The unsigned reads return a wider type than they read, short for a byte and int for a short,
	 * so values above the signed range stay positive.
	 */
	short getUByte() throws IOException;

	short getShort() throws IOException;

	int getUShort() throws IOException;

	int getInt() throws IOException;

	boolean ensureAvailiable(int length) throws IOException;

	boolean eof();

	long position();

	char getChar() throws IOException;

	String getString(int n, String encoding) throws IOException;

	String readString(int cch) throws IOException;

	byte[] getByteArray(int length) throws IOException;

	long getSize();

	void putUByte(short n) throws IOException;

	void putShort(short n) throws IOException;

	void putByte(byte n) throws IOException;

	void putInt(int n) throws IOException;

	long seek(OLEOutputStream2.SeekType type, long n) throws IOException;

	void putByteArray(byte[] array);
}
