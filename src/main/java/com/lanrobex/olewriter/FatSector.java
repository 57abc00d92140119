/*
 * Keeps one 512-byte FAT sector on disk as a table of 4-byte chain entries, each covering one
 * global location number. Entries are appended in order with addDataLocation, while
 * changeDataLocation and getNextLocation rewrite or read an entry already written by mapping its
 * location number to a byte offset from startLocation.
 */
package com.lanrobex.olewriter;

import java.io.IOException;
import java.io.RandomAccessFile;

import com.google.common.base.Preconditions;

public class FatSector extends OleSector {

	/**
	 * 512 / 4 gives 128 entries per sector.
	 */
	public static final int LOCATION_COUNT = OleSector.SECTOR_SIZE / 4;
	
	private long startLocation;
	public final long endLocation;
	
	public FatSector(RandomAccessFile file, long offset, long startLocation, byte[] byte512) throws IOException {
		super(file, offset, byte512);
		this.startLocation = startLocation;
		// The end is exclusive, so a sector starting at 128 covers locations 128 to 255.
		this.endLocation = startLocation + LOCATION_COUNT;
	}
	
	public void addDataLocation(int location, byte[] byte512) throws IOException {
		// Stops appends once all 128 entries are filled.
		Preconditions.checkState(offset < SECTOR_SIZE);
		BufferUtils.putInt(byte512, 0, location);
		file.seek(pos + offset);
		file.write(byte512, 0, 4);
		offset += 4;
	}

	public void changeDataLocation(int currentLocation, int nextLocation, byte[] byte512) throws IOException {
		Preconditions.checkArgument(startLocation <= currentLocation && currentLocation < endLocation);
		
		// calculate location within this FAT sector
		BufferUtils.putInt(byte512, 0, nextLocation);
		// Location 130 in a sector starting at 128 lies at byte offset 8.
		long off = ((long) (currentLocation - startLocation))*4;
		file.seek(pos + off);
		file.write(byte512, 0, 4);
	}
	
	public int getNextLocation(int currentLocation, byte[] byte512) throws IOException {
		Preconditions.checkArgument(startLocation <= currentLocation && currentLocation < endLocation);
		
		// calculate location within this FAT sector
		long off = ((long) (currentLocation - startLocation))*4;
		file.seek(pos + off);
		file.read(byte512, 0, 4);
		// Joins the four bytes little-endian first, so bytes FE FF FF FF give -2.
		return ((byte512[3] & 0xff) << 8 | (byte512[2] & 0xff)) << 16 | 
			   ((byte512[1] & 0xff) << 8 | (byte512[0] & 0xff));
	}	
	
}
