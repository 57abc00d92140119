/*
 * Supplies OleReader with length, position and read over the channel of a read-only
 * RandomAccessFile; the constructor parses the header through initWithHeader.
 */
package com.lanrobex.olereader;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Compound file reader over a file on disk.
 */
public class OleFileReader extends OleReader {

	private RandomAccessFile file;
	private FileChannel channel;

	public OleFileReader(String path) throws IOException {
		this(new File(path));
	}

	public OleFileReader(File file) throws IOException {
		this.file = new RandomAccessFile(file, "r");
		this.channel = this.file.getChannel();
		try {
			initWithHeader();
		} catch (IOException e) {
			close();
			throw e;
		}
	}

	@Override
	protected long length() throws IOException {
		return channel.size();
	}

	@Override
	protected long position() throws IOException {
		return channel.position();
	}

	@Override
	protected void position(long newPosition) throws IOException {
		channel.position(newPosition);
	}

	@Override
	protected int read(ByteBuffer dst) throws IOException {
		// A channel read may return fewer bytes than asked, so this loops until dst is full or the
		// file ends; the total can therefore be short.
		int total = 0;
		while (dst.hasRemaining()) {
			int n = channel.read(dst);
			if (n < 0) {
				break;
			}
			total += n;
		}
		return total;
	}

	@Override
	public void close() throws IOException {
		file.close();
	}
}
