/*
 * Describes one run of consecutive persist ids by a start id and one stored offset per id. It is
 * read from a stream or a buffer as a packed dword followed by one little-endian int per offset.
 * Lookups and updates go through contain, getOffset and resetOffset, and write emits the same
 * packed form.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.filestruct;

import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PersistDirectoryEntry {
	private int startPersistId;
	private int[] offsets;
	private int numOffsets;

	public PersistDirectoryEntry(InputStream in) throws IOException {
		// low 20 bits: start persist id, high 12 bits: number of offsets
		int dword = LittleEndian.readInt(in);
		startPersistId = (dword & 0xFFFFF);
		// The 0xFFF mask drops any sign bits brought in by >>, so the count is always 0 to 4095.
		numOffsets = ((dword >> 20) & 0xFFF);
		offsets = new int[numOffsets];
		for (int i = 0; i < numOffsets; ++i) {
            offsets[i] = LittleEndian.readInt(in);
        }
	}

    public PersistDirectoryEntry(byte[] buffer, int start) {
        int dataStart = start;
        int dword = LittleEndian.getInt(buffer, dataStart);
        dataStart += 4;
        startPersistId = (dword & 0xFFFFF);
        numOffsets = ((dword >> 20) & 0xFFF);
        offsets = new int[numOffsets];
        for (int i = 0; i < numOffsets; ++i) {
            offsets[i] = LittleEndian.getInt(buffer, dataStart);
            dataStart += 4;
        }
    }

	/**
	 * Copies the first numOffsets values, so later changes to the caller's array have no effect
	 * here; offsets must hold at least numOffsets ints.
	 */
	public PersistDirectoryEntry(int startPersistId, int[] offsets, int numOffsets) {
		this.startPersistId = startPersistId;
		this.offsets = new int[numOffsets];
		this.numOffsets = numOffsets;
		System.arraycopy(offsets, 0, this.offsets, 0, numOffsets);
	}

	/**
	 * One dword for the packed id and count plus one per offset; 3 offsets take 16 bytes.
	 */
	public int getDataSpace() {
		return 4 * (1 + numOffsets);
	}

	public boolean contain(int slideId) {
		// The ids form a half-open range: start 10 with count 3 covers 10, 11 and 12.
		return slideId >= startPersistId && slideId < startPersistId + numOffsets;
	}

    public int getStartPersistId() {
        return startPersistId;
    }

    public int getNumOffsets() {
        return numOffsets;
    }

    public int getOffset(int slideId) {
		if (contain(slideId)) {
			return offsets[slideId - startPersistId];
		}
		else {
			// Ids outside the range return this sentinel instead of throwing.
			return PersistDirectoryAtom.INVALID_OFFSET;
		}
	}

    public void resetOffset(int slideId, int offset) {
        if (contain(slideId)) {
            // Ids outside the range leave the entry unchanged.
            offsets[slideId - startPersistId] = offset;
        }
    }

	public void write(OutputStream outputStream) throws IOException {
		// Repacks the id into the low 20 bits and the count into the high 12; startPersistId must
		// fit in 20 bits or it overlaps the count.
		int dword = startPersistId | (numOffsets << 20);
		LittleEndian.putInt(dword, outputStream);
		for (int i = 0; i < numOffsets; ++i) {
            LittleEndian.putInt(offsets[i], outputStream);
        }
	}

}
