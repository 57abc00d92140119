package com.lanrobex.olewriter;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A 512-byte sector at absolute file position pos, filled from offset onward.
 */
public class OleSector {

	public OleSector(RandomAccessFile file, long offset) {
		this.file = file;
		this.pos = offset;
		this.offset = 0;
	}
	
	public OleSector(RandomAccessFile file, long offset, byte[] byte512) throws IOException {
		this(file, offset);
		// Fills the sector on disk at once so later sectors land after it even before its data is
		// written.
		reserveInFile(byte512);
	}
	
	public OleSector(RandomAccessFile file, long offset, byte[] data, int start, int len, byte[] byte512) throws IOException {
		this(file, offset);
		if (len > SECTOR_SIZE) {
			len = SECTOR_SIZE;
		}
		// Data beyond one sector is dropped, and any unused part of the sector is filled after it.
		this.offset = write(data, start, len);
		if (len < SECTOR_SIZE) {
			BufferUtils.prepareForNewBlock(byte512);
			this.file.seek(pos + this.offset);
			// With len clamped to SECTOR_SIZE, this fills exactly from the data's end to the
			// sector's end.
			this.file.write(byte512, 0, SECTOR_SIZE - len);
		}
	}

	/** Reserve sector in file */
	protected void reserveInFile(byte[] byte512) throws IOException {
		BufferUtils.prepareForNewBlock(byte512);
		file.seek(pos);
		file.write(byte512);
	}

	/** the sector size in bytes */
	public static final int SECTOR_SIZE = OleHeader.BIG_SECTOR_SIZE;

	/**
	 * The absolute (global) location in the file where this sector data can be found.
	 */
	protected long pos;

	/** A handle to the file where the data is written into */
	protected RandomAccessFile file;
	
	/** The current position which is free for use in the sector */
	protected int offset;

	/**
	 * Gets the number of bytes still free to write to.
	 */
	public int getFreeSpace() {
		return SECTOR_SIZE-offset;
	}
	
	public int getOffset() {
		return offset;
	}
	
	public void setOffset(int offset) {
		this.offset = offset;
	}
	
	/**
	 * Writes a part of the given buffer to the current sector.
	 * 
	 * @param data mutable data-source.
	 * @param offset the offset within the data-source
	 * @param len the number of bytes to write.
	 * @return the number of bytes actually written. Only free space is considered.
	 * @throws IOException
	 */
    public int write(byte[] data, int offset, int len) throws IOException {
    	
    	int free = getFreeSpace();
    	// Writes stop at the sector boundary; callers must use the returned count to carry on.
    	if (len > free) {
    		len = free;
    	}
    	file.seek(pos + this.offset);
        file.write(data, offset, len);
        
        this.offset += len;

    	return len;
    }
	
}
