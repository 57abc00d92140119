/*
 * Reads sectorCount mini FAT sectors, following their regular FAT chain from firstSector, into one
 * int table indexed by mini sector location. getNextLocation looks up each mini stream's next
 * link.
 */
package com.lanrobex.olereader;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The mini FAT: the chains of the 64-byte mini sectors that hold small streams.
 */
public class OleMiniFatManager {

	private final int[] next;

	public OleMiniFatManager(OleReader reader, int firstSector, int sectorCount) throws IOException {
		int perSector = reader.sectorSize / 4;
		// A negative count yields an empty table, so every lookup then throws.
		next = new int[Math.max(sectorCount, 0) * perSector];
		ByteBuffer sector = ByteBuffer.allocate(reader.sectorSize);
		sector.order(ByteOrder.LITTLE_ENDIAN);
		int location = firstSector;
		for (int i = 0; i < sectorCount; i++) {
			OleReader.validateSectorLocation(location);
			sector.clear();
			reader.readSector(location, sector);
			sector.flip();
			for (int j = 0; j < perSector; j++) {
				next[i * perSector + j] = sector.getInt();
			}
			// The mini FAT's own sectors are chained through the regular FAT.
			location = reader.fat.getNextLocation(location);
		}
	}

	public int getNextLocation(int location) throws IOException {
		if (location < 0 || location >= next.length) {
			throw new OleCorruptedException("Invalidate mini sector location : " + location);
		}
		return next[location];
	}
}
