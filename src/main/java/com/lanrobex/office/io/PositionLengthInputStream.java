/*
 * Limits a positioned stream to its first length bytes. The limit is an absolute position in the
 * wrapped stream, not a count from where the wrapper was created. Reads and skips are clamped by
 * length minus the wrapped stream's current position. Position and mark calls pass straight
 * through, so moving the wrapped stream also moves this one.
 */
package com.lanrobex.office.io;

import java.io.EOFException;
import java.io.IOException;

/**
 * An InputStream that ends after a given size even it does not end in the source stream. This is useful when providing
 * more data than expected may causes error.
 */
public class PositionLengthInputStream extends PositionInputStream {
	private PositionInputStream stream;
	private long length;

	public PositionLengthInputStream(PositionInputStream stream, long length) throws IOException {
		this.stream = stream;
		this.length = length;
		// The limit cannot exceed the wrapped stream's size; a larger length throws
		// IllegalArgumentException.
		if (length > this.stream.size()) {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Example: a length of 500 with the wrapped stream at 480 leaves 20. Past 500 the value is
	 * negative and reads return -1.
	 */
	protected int remaining() throws IOException {
		return (int) Math.min(length - stream.position(), Integer.MAX_VALUE);
	}

	@Override
	public int read() throws IOException {
		if (remaining() > 0) {
			return stream.read();
		}
		return -1;
	}

	@Override
	public int read(byte[] buffer) throws IOException {
		return read(buffer, 0, buffer.length);
	}

	@Override
	public int read(byte[] buffer, int offset, int byteCount) throws IOException {
		int remaining = remaining();
		if (remaining > 0) {
			if (byteCount > remaining) {
				// It won't be much more than 2Gb
				byteCount = remaining;
			}
			return stream.read(buffer, offset, byteCount);
		}
		return -1;
	}

	@Override
	public long skip(long byteCount) throws IOException {
		long remaining = remaining();
		if (byteCount > remaining) {
			byteCount = remaining;
		}
		return stream.skip(byteCount);
	}

	@Override
	public int available() throws IOException {
		int remaining = stream.available();
		if (remaining > remaining()) {
			remaining = remaining();
		}
		return remaining;
	}

	@Override
	public void close() throws IOException {
		stream.close();
	}

	@Override
	public void mark(int readLimit) {
		stream.mark(readLimit);
	}

	@Override
	public void reset() throws IOException {
		stream.reset();
	}

	@Override
	public boolean markSupported() {
		return stream.markSupported();
	}

	@Override
	public long size() {
		// Reports the limit, not the wrapped stream's size.
		return length;
	}

	@Override
	public long position() throws IOException {
		return stream.position();
	}

	@Override
	public void position(long p) throws IOException {
		// Positioning exactly at length is allowed, after which reads return -1; anything beyond
		// it throws EOFException.
		if (p > length) {
			throw new EOFException();
		}
		stream.position(p);
	}

}
