package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.util.Arrays;

/**
 * One 512-byte page of a Word stream held in memory: the bytes, the page number, the file
 * offset it starts at and how many of its bytes the stream really had.
 */
public class MemPage {
	public static final int PAGE_SIZE = 512;

	public byte[] page = new byte[PAGE_SIZE];
	public int pageIndex;
	protected int startOffset;
	protected int availableLength;

	public MemPage() {
	}

	public MemPage(int pageIndex) {
		this.pageIndex = pageIndex;
		// Page numbers count from the start of the stream, so page 3 starts at byte 1536.
		this.startOffset = pageIndex * PAGE_SIZE;
	}

	public int getStartOffset() {
		return startOffset;
	}

	public void reset() {
		// Only the bytes and the read length are cleared; pageIndex and startOffset keep their
		// values.
		Arrays.fill(page, (byte) 0);
		availableLength = 0;
	}

	/**
	 * Reads page pageIndex (the page at pageIndex * PAGE_SIZE) of the stream.
	 */
	public void load(OLEStream stream, int pageIndex) throws IOException {
		this.pageIndex = pageIndex;
		startOffset = pageIndex * PAGE_SIZE;
		stream.seek(OLEOutputStream2.SeekType.begin, startOffset);
		// A negative count from read is taken as nothing read. Bytes after the ones read keep what
		// was in the array before.
		availableLength = Math.max(0, stream.read(page, 0, PAGE_SIZE));
	}
}
