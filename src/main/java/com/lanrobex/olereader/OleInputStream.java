/*
 * Turns a directory entry's chain into a seekable stream. The constructor walks nextLocation once
 * to record every unit location, and read copies from one cached unit, loading another through
 * readUnit only when the position moves into it. Subclasses supply both hooks, for sectors or for
 * mini sectors.
 */
package com.lanrobex.olereader;

import com.lanrobex.office.io.PositionInputStream;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A stream of a compound file, read unit by unit (sector or mini sector) along its chain.
 */
public abstract class OleInputStream extends PositionInputStream {

	protected final OleReader reader;
	private final long size;
	private final int unitSize;
	private final int[] chain;
	private final ByteBuffer unit;
	/**
	 * -1 means no unit is cached yet.
	 */
	private int unitIndex = -1;
	private long position;

	protected OleInputStream(OleReader reader, OleDirManager.DirEntry entry, int unitSize) throws IOException {
		this.reader = reader;
		this.size = entry.streamSize;
		this.unitSize = unitSize;
		// Rounds up: size 1000 with 512-byte units needs 2 units.
		int count = (int) ((size + unitSize - 1) / unitSize);
		chain = new int[count];
		int location = entry.startSector;
		for (int i = 0; i < count; i++) {
			OleReader.validateSectorLocation(location);
			chain[i] = location;
			location = nextLocation(location);
		}
		unit = ByteBuffer.allocate(unitSize);
	}

	protected abstract int nextLocation(int location) throws IOException;

	protected abstract void readUnit(int location, ByteBuffer dst) throws IOException;

	@Override
	public long size() {
		return size;
	}

	@Override
	public long position() {
		return position;
	}

	@Override
	public void position(long p) throws IOException {
		if (p < 0 || p > size) {
			throw new IOException("Invalid position : " + p);
		}
		position = p;
	}

	@Override
	public int read() throws IOException {
		byte[] b = new byte[1];
		return read(b, 0, 1) == 1 ? b[0] & 0xFF : -1;
	}

	@Override
	public int read(byte[] b) throws IOException {
		return read(b, 0, b.length);
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		// At the end, a zero-length read returns 0 and any other read returns -1, as InputStream
		// requires.
		if (position >= size) {
			return len == 0 ? 0 : -1;
		}
		int total = 0;
		while (len > 0 && position < size) {
			int index = (int) (position / unitSize);
			if (index != unitIndex) {
				unit.clear();
				readUnit(chain[index], unit);
				unitIndex = index;
			}
			int inUnit = (int) (position % unitSize);
			// Bounded by the request, the unit and the stream: position 700, unit 512 and size
			// 1000 give inUnit 188 and n at most 300.
			int n = (int) Math.min(Math.min(len, unitSize - inUnit), size - position);
			System.arraycopy(unit.array(), inUnit, b, off, n);
			off += n;
			len -= n;
			total += n;
			position += n;
		}
		return total;
	}

	@Override
	public long skip(long n) {
		// Clamped to 0..remaining, so a negative n skips nothing.
		long s = Math.max(0, Math.min(n, size - position));
		position += s;
		return s;
	}

	@Override
	public int available() {
		return (int) Math.min(Integer.MAX_VALUE, size - position);
	}
}
