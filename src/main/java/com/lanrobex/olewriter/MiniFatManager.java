package com.lanrobex.olewriter;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands out mini-FAT locations, keeps the mini-FAT sectors, and chains each new mini-FAT sector
 * through the big FAT.
 */
public class MiniFatManager {

	private RandomAccessFile file;
	
	private int locationCount;
	
	private List<FatSector> fat;

	/**
	 * Big-FAT location of the newest mini-FAT sector; -1 until init runs.
	 */
	private int currentSectorLocation;
	
	public MiniFatManager(RandomAccessFile file) {
		this.file = file;
		this.fat = new ArrayList<FatSector>();
		this.locationCount = 0;
		this.currentSectorLocation = -1;
	}

	public boolean isEmpty() {
		return currentSectorLocation == -1;
	}
	
	public int init(OleHeader header, FatManager fatManager, long curPos, byte[] byte512) throws IOException {
		
		FatSector fat = new FatSector(file, curPos, locationCount, byte512);
		
		// keep the first mini-fat sector
		this.fat.add(fat);
		
		// create first location for the first minifat sector in the file-based fat table
		int locationBeforeMiniFat = fatManager.getLocationCount();
		// jumpTo -1 opens a new chain, since this is the first mini-FAT sector.
		int fatSize = fatManager.addSector(header, curPos + 512, -1, byte512);
		this.currentSectorLocation = locationBeforeMiniFat;
		
		header.addMiniFatSector(currentSectorLocation);
		
		return OleHeader.BIG_SECTOR_SIZE + fatSize;
		
	}
	
	// Adds a new mini-fat sector and returns the number of bytes it took in the file.
	private int addNewMiniFatSector(OleHeader header, FatManager fatManager, long curPos, byte[] byte512) throws IOException {

		int size = 0;
		
		// create a new mini-fat sector
		FatSector fat = new FatSector(file, curPos, locationCount, byte512);
		this.fat.add(fat);
		// the first location of the new sector ends its chain
		fat.addDataLocation(-2, byte512);
		locationCount+=1;
	
		// the location of the new sector in the fat
		// will be the location of the minifat
		int locationBeforeMiniFat = fatManager.getLocationCount();
		// add the location of the next MiniFat Sector to the
		// MiniFat linked-list
		size += fatManager.addSector(header, curPos + 512, currentSectorLocation, byte512) + 512;
		this.currentSectorLocation = locationBeforeMiniFat;
		
		// add this new minifat sector location to the minifat location list
		header.addMiniFatSector(currentSectorLocation);
		
		return size;
	}
	
	
	
	

	public int addSector(OleHeader header, FatManager fatManager, long curPos, int nextLocation, byte[] byte512) throws IOException {
		int newSize = 0;
		
		// Saved before the count changes so nextLocation can be linked to the location being
		// created.
		int freeLocation = locationCount;
		
		int fatIndex = fat.size()-1;
		FatSector fat = this.fat.get(fatIndex);
		
		if(fat.endLocation > locationCount) {
			// there is still room in the last mini-fat sector
			fat.addDataLocation(-2, byte512);
			locationCount+=1;
		}
		else {
			// the last mini-fat sector is full
			
			// add mini-fat location in the fat, also creates a new mini-fat sector
			newSize += addNewMiniFatSector(header, fatManager, curPos, byte512);
			
			// addNewMiniFatSector appended exactly one sector, so the next index is the new one.
			fatIndex++;
			fat = this.fat.get(fatIndex);
		}
		
		// link the given location to the new one
		if(nextLocation != -1) {
			// The entry being linked may sit in an older mini-FAT sector.
			fatIndex = nextLocation / FatSector.LOCATION_COUNT;
			fat = this.fat.get(fatIndex);
			fat.changeDataLocation(nextLocation, freeLocation, byte512);
		}
		
		return newSize;
	}

	public int getLocationCount() {
		return locationCount;
	}
	
}
