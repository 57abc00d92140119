package com.lanrobex.olewriter;

/**
 * A 64-byte in-memory buffer for one sector of the mini stream.
 */
public class OleMiniSector {

	/** the ole small-sector size in bytes */
	public static final int SECTOR_SIZE = OleHeader.MINI_SECTOR_SIZE;

	/** holds the sector data */
	private byte[] data;
	
	private int offset;
	

	/**
	 * Create a small sector for the small ole stream.
	 */
	public OleMiniSector() {
		data = new byte[SECTOR_SIZE];
		clear();
	}
	
	private void clear() {
		BufferUtils.prepareForNewBlock(data);
		this.offset = 0;
	}

	/**
	 * Gets the number of bytes still free to write to.
	 */
	public int getFreeSpace() {
		return SECTOR_SIZE-offset;
	}
	
	/**
	 * Attempts to add byte[] into the sector, copying the bytes.
	 */
	public int write(byte[] copyFrom) {
		int length = copyFrom.length;
		int freeSpace = getFreeSpace();
		// Cannot copy outside of sector:
		if (length > freeSpace) {
			// Input longer than the free space is cut; the caller writes the rest through the
			// returned count.
			length = freeSpace;
		}
		System.arraycopy(copyFrom, 0, this.data, offset, length);
		offset += length;
		return length;
    }

}
