/*
 * Adds random access to InputStream (reading and setting the position, plus the total size) and a
 * ByteBuffer read that subclasses may override.
 */
package com.lanrobex.office.io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public abstract class PositionInputStream extends InputStream {
	public abstract long position() throws IOException;

	public abstract void position(long p) throws IOException;

	public abstract long size() throws IOException;

	/**
	 * Copies through a temporary array of at most 128 bytes until the buffer's remaining space is
	 * used or the stream ends. It returns -1 only when nothing was copied; otherwise it returns
	 * the number of bytes put.
	 */
	public int read(ByteBuffer buffer) throws IOException {
		int totalRead = 0;
		int left = buffer.position();
		int bytesToRead = buffer.remaining();
		final byte[] tempBuffer = new byte[Math.min(bytesToRead, 128)];
		while (bytesToRead > 0) {
			int count = Math.min(bytesToRead, tempBuffer.length);
			int nRead = read(tempBuffer, 0, count);
			if (nRead == -1) {
				if (buffer.position() == left) {
					return -1;
				}
				break;
			}
			buffer.put(tempBuffer, 0, nRead);
			bytesToRead -= count;
		}
		totalRead = buffer.position() - left;
		return totalRead;
	}
}
