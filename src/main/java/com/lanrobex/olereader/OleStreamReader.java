/*
 * Adapts a PositionInputStream to the abstract size, seek and read operations that OleReader
 * declares, then reads the header at construction.
 */
package com.lanrobex.olereader;

import com.lanrobex.office.io.PositionInputStream;

import java.io.IOException;
import java.nio.ByteBuffer;

public class OleStreamReader extends OleReader {

	private PositionInputStream in;

	public OleStreamReader(PositionInputStream in) throws IOException {
		// The stream is stored before initWithHeader runs so the overrides below can use it.
		this.in = in;

		initWithHeader();
	}

	@Override
	protected long length() throws IOException {
		return in.size();
	}

	@Override
	protected long position() throws IOException {
		return in.position();
	}

	@Override
	protected void position(long newPosition) throws IOException {
		in.position(newPosition);
	}

	@Override
	protected int read(ByteBuffer dst) throws IOException {
		return in.read(dst);
	}

}
