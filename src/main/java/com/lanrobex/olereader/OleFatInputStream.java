package com.lanrobex.olereader;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A stream at or above the cutoff size, stored in regular sectors.
 */
public class OleFatInputStream extends OleInputStream {

	public OleFatInputStream(OleReader reader, OleDirManager.DirEntry entry) throws IOException {
		// The unit is a whole sector, and the chain is followed through the FAT.
		super(reader, entry, reader.sectorSize);
	}

	@Override
	protected int nextLocation(int location) throws IOException {
		return reader.fat.getNextLocation(location);
	}

	@Override
	protected void readUnit(int location, ByteBuffer dst) throws IOException {
		reader.readSector(location, dst, false);
	}
}
