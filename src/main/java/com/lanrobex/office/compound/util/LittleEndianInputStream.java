package com.lanrobex.office.compound.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream that reads little-endian values.
 */
public class LittleEndianInputStream extends FilterInputStream {

	public LittleEndianInputStream(InputStream in) {
		super(in);
	}

	public int readInt() throws IOException {
		return LittleEndian.readInt(in);
	}
}
