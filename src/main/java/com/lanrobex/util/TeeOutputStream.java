/*
 * Duplicates a byte stream: each write, flush and close goes to the first stream and then to the
 * second, in that order.
 */
package com.lanrobex.util;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes everything to two streams.
 */
public class TeeOutputStream extends OutputStream {
	private final OutputStream _first;
	private final OutputStream _second;

	public TeeOutputStream(OutputStream first, OutputStream second) {
		_first = first;
		_second = second;
	}

	@Override
	public void write(int b) throws IOException {
		_first.write(b);
		_second.write(b);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		_first.write(b, off, len);
		_second.write(b, off, len);
	}

	@Override
	public void flush() throws IOException {
		_first.flush();
		_second.flush();
	}

	@Override
	public void close() throws IOException {
		// The finally closes the second stream even when closing the first throws; an exception
		// from the second close then replaces the first one.
		try {
			_first.close();
		} finally {
			_second.close();
		}
	}
}
