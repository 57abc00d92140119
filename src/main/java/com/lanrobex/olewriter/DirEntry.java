/*
 * Holds one 128-byte directory entry of a RandomAccessFile being written. The constructor writes
 * the whole entry at once with no siblings or child, start sector -2 and size 0. The write methods
 * then patch single fields in place. Every file access restores the previous file pointer, so
 * entry updates can interleave with sequential writing. All methods share the tmpBuf passed in,
 * and each call overwrites it.
 */
package com.lanrobex.olewriter;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

import com.google.common.base.Preconditions;

public class DirEntry {

	public static final int DIR_ENTRY_SIZE = 128;
	protected static final int DIR_NAME_MAX_LENGTH = 32;
	protected static final int DIR_NOSTREAM = -1;

	protected final static byte TYPE_INVALID = 0x00;
	protected final static byte TYPE_STORAGE = 0x01;
	protected final static byte TYPE_STREAM = 0x02;
	/**
	 * @deprecated not included in spec
	 */
	@Deprecated
	protected final static byte TYPE_LOCKBYTES = 0x03;
	/**
	 * @deprecated not included in spec
	 */
	@Deprecated
	protected final static byte TYPE_PROPERTY = 0x04;
	protected final static byte TYPE_ROOT = 0x05;

	protected final static byte COLOR_RED = 0x00;
	protected final static byte COLOR_BLACK = 0x01;

	/**
	 * These hold entry numbers, or DIR_NOSTREAM (-1) when absent.
	 */
	protected int childSID;
	protected int leftSID, rightSID;
	
	public final byte type;
	
	private RandomAccessFile file;
	private long posInFile;
	private String name;
	/**
	 * Scratch buffer, at least DIR_ENTRY_SIZE bytes, used by write() and by the 4-byte field
	 * writers.
	 */
	private byte[] tmpBuf;
	private byte[] classID;

	protected DirEntry(RandomAccessFile file, long pos, String name, byte type, byte[] tmp, byte[] clsId) throws IOException {
		Preconditions.checkNotNull(name);
		Preconditions.checkArgument(name.length() <= DIR_NAME_MAX_LENGTH);
		this.classID = new byte[16];
		Arrays.fill(this.classID, (byte) 0);
		this.posInFile = pos;
		this.file = file;
		this.name = name;
		this.type = type;
		leftSID = rightSID = childSID = DIR_NOSTREAM;
		this.tmpBuf = tmp;
		int arraySize = this.classID.length;
		// A null clsId leaves 16 zero bytes; a non-null one must have at least 16 bytes.
		if (clsId != null) {
			System.arraycopy(clsId, 0, this.classID, 0, arraySize);
		}
		write();
	}

	/**
	 * Compares by name length first, then by name.
	 * 
	 * @param e
	 * @return
	 */
	protected int Compare(DirEntry e) {
		// Shorter names sort first, so "Z" comes before "AB"; compareTo decides only between equal
		// lengths.
		if (this.name.length() > e.name.length()) {
			return 1;
		} else if (this.name.length() < e.name.length()) {
			return -1;
		} else {
			return this.name.compareTo(e.name);
		}
	}
	
	protected int CompareStr(String n) {
		if (this.name.length() > n.length()) {
			return 1;
		} else if (this.name.length() < n.length()) {
			return -1;
		} else {
			return this.name.compareTo(n);
		}
	}
	
	protected int readSectorStart() throws IOException {
		long curPos = file.getFilePointer();
		file.seek(this.posInFile + 116);
		file.read(tmpBuf, 0, 4);
		//8, 16, 24
		int start = (((int)tmpBuf[3] & 0xff) << 8 | ((int)tmpBuf[2] & 0xff));
		start = (start << 8) | ((int)tmpBuf[1] & 0xff);
		start = (start << 8) | ((int)tmpBuf[0] & 0xff);
		file.seek(curPos);
		return start;
	}

	protected void loadToBuf(byte[] buf) {

		int nameLen = this.name.length(), pos = 0;
		int i;

		/* write name */
		for (i = 0; i < nameLen; i++) {
			BufferUtils.putChar(buf, pos, this.name.charAt(i));
			pos += 2;
		}
		for (i = nameLen; i < DIR_NAME_MAX_LENGTH; i++) {
			BufferUtils.putShort(buf, pos, (short) 0);
			pos += 2;
		}
		// The stored length counts a terminating null in UTF-16 bytes; for example, a 10-character
		// name gives 22.
		int entryLen = (nameLen + 1) * 2;
		BufferUtils.putShort(buf, 64, (short) entryLen);
		buf[66] = type;
		buf[67] = COLOR_BLACK; // all entries are marked black

		BufferUtils.putInt(buf, 68, leftSID);
		BufferUtils.putInt(buf, 72, rightSID);
		BufferUtils.putInt(buf, 76, childSID);
		// Only storages keep the class ID at bytes 80-95; all other bytes up to 127 are zeroed, so
		// the size at 120 is written as 0.
		if (type == TYPE_STORAGE) {
			for (i = 0; i < classID.length; i++) {
				buf[i + 80] = classID[i];
			}
			for (i = 96; i < DIR_ENTRY_SIZE; i++) {
				buf[i] = 0;
			}
		} else {
			for (i = 80; i < DIR_ENTRY_SIZE; i++) {
				buf[i] = 0;
			}
		}
		BufferUtils.putInt(buf, 116, -2); // default start sector
	}

	/**
	 * Calling this again rewrites every field from memory, so a start sector or size set through
	 * writeSectorStart or writeStreamSize reverts to -2 and 0.
	 */
	protected void write() throws IOException {
		long curPos = file.getFilePointer();
		file.seek(this.posInFile);
		loadToBuf(tmpBuf);
		file.write(tmpBuf, 0, DIR_ENTRY_SIZE);
		file.seek(curPos);
	}

	protected void writeLeftSid(int leftSid) throws IOException {
		long curPos = file.getFilePointer();
		file.seek(this.posInFile + 68);
		BufferUtils.putInt(tmpBuf, 0, leftSid);
		file.write(tmpBuf, 0, 4);
		file.seek(curPos);
		// The field is updated too, so a later write() keeps this link.
		this.leftSID = leftSid;
	}

	protected void writeRightSid(int rightSid) throws IOException {
		long curPos = file.getFilePointer();
		file.seek(this.posInFile + 72);
		BufferUtils.putInt(tmpBuf, 0, rightSid);
		file.write(tmpBuf, 0, 4);
		file.seek(curPos);
		this.rightSID = rightSid;
	}

	protected void writeChildSid(int childSid) throws IOException {
		long curPos = file.getFilePointer();
		file.seek(this.posInFile + 76);
		BufferUtils.putInt(tmpBuf, 0, childSid);
		file.write(tmpBuf, 0, 4);
		file.seek(curPos);
		this.childSID = childSid;
	}

	/**
	 * No field keeps the start sector, so readSectorStart is the only way to get it back.
	 */
	protected void writeSectorStart(int sectorStart)  throws IOException {
		long curPos = file.getFilePointer();
		file.seek(this.posInFile + 116);
		BufferUtils.putInt(tmpBuf, 0, sectorStart);
		file.write(tmpBuf, 0, 4);
		file.seek(curPos);
	}
	
	protected void writeStreamSize(long streamSize) throws IOException {
		long curPos = file.getFilePointer();
		file.seek(this.posInFile + 120);
		// Only the low 32 bits of the size are stored.
		BufferUtils.putInt(tmpBuf, 0, (int)streamSize);
		file.write(tmpBuf, 0, 4);
		file.seek(curPos);
	}
	
}
