package com.lanrobex.olewriter;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the data of one stream of the ole file through its OleWriter.
 * 
 */
public class OleOutputStream extends OutputStream implements IOleOutputStream {

	/** a reusable byte array */
	private byte[] byte1;
	
	/** identifies the stream in the writer */
	private int stream;
	
	private OleWriter writer;
	
	/**
	 * 
	 * @param writer
	 * 		The writer that holds the stream.
	 * @param stream
	 * 		Identifies the stream in the writer.
	 */
	protected OleOutputStream(OleWriter writer, int stream) {
		this.byte1 = new byte[1];
		this.writer = writer;
		this.stream = stream;
	}
	
	@Override
	public void flush() {
		// bytes are passed through immediately
	}

	@Override
	public void write(int data) throws IOException {
		// Only the low 8 bits are kept, as OutputStream.write(int) requires.
		byte1[0] = (byte)(data & 255);
		writer.writeToStream(stream, byte1, 0, 1);
	}

	@Override
	public void write(byte[] b) throws IOException {
		writer.writeToStream(stream, b, 0, b.length);
	}

	@Override
	public void write(byte[] b, int start, int length) throws IOException, IndexOutOfBoundsException {
		// Checked here because the writer receives start and length unchecked.
		if(b.length < start+length) {
			throw new IndexOutOfBoundsException();
		}
		writer.writeToStream(stream, b, start, length);
	}
	
	@Override
	public void close() throws IOException {
		writer.closeStream(stream);
	}

	@Override
	public void restorePos() {
		writer.restoreStreamPos(stream);
	}

	@Override
	public void seek(long pos) throws IOException {
		this.writer.seekStream(stream, pos);
	}
}
