package com.lanrobex.olereader;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A stream below the cutoff size, stored in mini sectors of the mini stream.
 */
public class OleMiniFatInputStream extends OleInputStream {

	public OleMiniFatInputStream(OleReader reader, OleDirManager.DirEntry entry) throws IOException {
		// The unit is a mini sector, chained through the mini FAT and read from the mini stream.
		super(reader, entry, reader.miniSectorSize);
	}

	@Override
	protected int nextLocation(int location) throws IOException {
		return reader.miniFat.getNextLocation(location);
	}

	@Override
	protected void readUnit(int location, ByteBuffer dst) throws IOException {
		reader.readMiniSector(location, dst);
	}
}
