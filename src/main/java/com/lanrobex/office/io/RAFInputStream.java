/*
 * Reads a file through a RandomAccessFile and its FileChannel. The channel's position serves as
 * the stream position for reads, skip, seeking and mark/reset.
 */
package com.lanrobex.office.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class RAFInputStream extends PositionInputStream {

	private RandomAccessFile raf;
	private long markPosition;
	private FileChannel chennel;
	/**
	 * A one-byte buffer reused by every single-byte read().
	 */
	private ByteBuffer bb = ByteBuffer.allocate(1);

	public RAFInputStream(File f) throws FileNotFoundException {
		raf = new RandomAccessFile(f, "r");
		chennel = raf.getChannel();
		markPosition = 0;
	}

	@Override
	public long size() throws IOException {
		return raf.length();
	}

	@Override
	public long position() throws IOException {
		return chennel.position();
	}

	@Override
	public void position(long p) throws IOException {
		chennel.position(p);
	}

	@Override
	public int read(ByteBuffer bb) throws IOException {
		return chennel.read(bb);
	}

	@Override
	public int read() throws IOException {
		((Buffer) bb).rewind();
		int count = read(bb);
		if (count <= 0) {
			return -1;
		}
		((Buffer) bb).rewind();
		return bb.get() & 0x00ff;
	}

	@Override
	public int read(byte[] buffer) throws IOException {
		return read(buffer, 0, buffer.length);
	}

	@Override
	public int read(byte[] buffer, int offset, final int length) throws IOException {
		// A zero-length request returns 0 before the channel is touched, so 0 is not mistaken for
		// end of file below.
		if (length == 0) {
			return 0;
		}
		// The caller's array is wrapped without copying. A 0 result from the channel is also
		// reported as -1.
		int nRead = chennel.read(ByteBuffer.wrap(buffer, offset, length));
		if (nRead == 0) {
			return -1;
		}
		return nRead;
	}

	@Override
	public long skip(long byteCount) throws IOException {
		if (byteCount < 0) {
			return 0;
		}
		long currentPosition = chennel.position();
		// The new position is clamped to the file length: at position 90 of a 100-byte file,
		// skip(50) moves to 100 and returns 10. Negative counts skip nothing.
		long newPosition = Math.min(raf.length(), byteCount + currentPosition);
		chennel.position(newPosition);
		return newPosition - currentPosition;
	}

	@Override
	public int available() throws IOException {
		// Returns the bytes left between the channel position and the end of the file, cast to
		// int.
		return (int) (raf.length() - chennel.position());
	}

	@Override
	public void close() throws IOException {
		chennel.close();
		raf.close();
	}

	@Override
	public synchronized void mark(int readLimit) {
		try {
			// readLimit is ignored; the mark is just the channel position, so reset can return to
			// it any number of times.
			markPosition = chennel.position();
		} catch (IOException e) {
			throw new UnsupportedOperationException(e);
		}
	}

	@Override
	public synchronized void reset() throws IOException {
		chennel.position(markPosition);
	}

	@Override
	public boolean markSupported() {
		return true;
	}
}
