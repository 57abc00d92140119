package com.lanrobex.olewriter;

import java.io.IOException;

/**
 * Output operations for one stream, with seek support so already written data can be rewritten.
 */
public interface IOleOutputStream {

	public abstract void write(int arg0) throws IOException;

	public abstract void write(byte[] arg0) throws IOException;

	public abstract void write(byte[] arg0, int arg1, int arg2) throws IOException, IndexOutOfBoundsException;

	public abstract void close() throws IOException;

	/**
	 * Restores the write position of this stream.
	 */
	public abstract void restorePos() throws IOException;

	/**
	 * Seek to a global position in this stream.
	 * 
	 * @param pos
	 *          New position for the stream. The stream then continues here.
	 * @throws IOException
	 *           Operation failed.
	 */

	public abstract void seek(long pos) throws IOException;

}
