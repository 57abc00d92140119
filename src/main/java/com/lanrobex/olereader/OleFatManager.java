/*
 * Reads the FAT sectors listed from the DIFAT buffer's current position into one int table, so a
 * sector location indexes its successor directly. getNextLocation is the lookup the chains use.
 */
package com.lanrobex.olereader;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The file allocation table: the next sector of every sector's chain. The FAT sectors are read
 * once, from the locations the DIFAT lists.
 */
public class OleFatManager {

	private final int[] next;

	public OleFatManager(OleReader reader, ByteBuffer difat, int numberOfFATSectors) throws IOException {
		// Each listed location takes 4 bytes of the DIFAT buffer, read relatively so that its
		// position advances.
		if ((long) numberOfFATSectors * 4 > difat.remaining()) {
			throw new OleCorruptedException("Invalidate FAT sector count : " + numberOfFATSectors);
		}
		int perSector = reader.sectorSize / 4;
		// With 512-byte sectors perSector = 128, so FAT sector i covers locations
		// i*128..i*128+127.
		next = new int[numberOfFATSectors * perSector];
		ByteBuffer sector = ByteBuffer.allocate(reader.sectorSize);
		sector.order(ByteOrder.LITTLE_ENDIAN);
		for (int i = 0; i < numberOfFATSectors; i++) {
			int location = difat.getInt();
			OleReader.validateSectorLocation(location);
			sector.clear();
			reader.readSector(location, sector);
			sector.flip();
			for (int j = 0; j < perSector; j++) {
				next[i * perSector + j] = sector.getInt();
			}
		}
	}

	public int getNextLocation(int location) throws IOException {
		if (location < 0 || location >= next.length) {
			throw new OleCorruptedException("Invalidate sector location : " + location);
		}
		return next[location];
	}
}
