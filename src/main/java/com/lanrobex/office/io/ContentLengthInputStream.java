/*
 * Wraps a stream and reports end of stream after length bytes, even if the wrapped stream holds
 * more. position counts the bytes actually delivered by read and skip, and each request is clamped
 * to length minus position.
 */
package com.lanrobex.office.io;

import java.io.IOException;
import java.io.InputStream;

public class ContentLengthInputStream extends InputStream {
	private InputStream stream;
	private long position;
	private long length;
	private long markedPososition;
	
	public ContentLengthInputStream(InputStream stream, long length) {
		this.stream = stream;
		this.length = length;
	}

	/**
	 * The cap at Integer.MAX_VALUE lets a remaining count above 2 GB fit the int read API.
	 */
	protected int remaining() {
		return (int) Math.min(length - position, Integer.MAX_VALUE);
	}

	@Override
	public int read() throws IOException {
		if (position < length) {
			int v = stream.read();
			if(v >= 0) {
				// Only bytes actually returned advance position; a -1 from the wrapped stream
				// leaves it unchanged.
				position++;
			}
			return v;
		}
		return -1;
	}

	@Override
	public int read(byte[] buffer) throws IOException {
		return read(buffer, 0, buffer.length);
	}

	@Override
	public int read(byte[] buffer, int offset, int length) throws IOException {
		int remaining = remaining();
		if (remaining > 0) {
			// Example: with length 100 and position 90, a request for 64 bytes reads at most 10.
			if (length > remaining) {
				// It won't be much more than 2Gb
						length = remaining;
			}
			int count = stream.read(buffer, offset, length);
			if(count > 0) {
				position += count;
			}
			return count;
		}
		return -1;
	}

	@Override
	public long skip(long count) throws IOException {
		long remaining = length - position;
		if (count > remaining) {
			count = remaining;
		}
		long skipped = stream.skip(count);
		if(skipped > 0) {
			position += skipped;
		}
		return skipped;
	}

	@Override
	public int available() throws IOException {
		int available = stream.available();
		int remaining = remaining();
		return available > remaining ? remaining : available;
	}

	@Override
	public void close() throws IOException {
		stream.close();
	}

	@Override
	public void mark(int readLimit) {
		stream.mark(readLimit);
		// The position is saved with the wrapped stream's mark and restored on reset, so the limit
		// still counts from the right place afterward.
		markedPososition = position;
	}

	@Override
	public void reset() throws IOException {
		stream.reset();
		position = markedPososition;
	}

	@Override
	public boolean markSupported() {
		return stream.markSupported();
	}
	
}
