package com.lanrobex.olewriter;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import com.google.common.base.Preconditions;

/**
 * Hands out FAT locations in order and writes each FAT entry straight into the file, adding FAT
 * and MasterFAT sectors as the table grows.
 */
public class FatManager {

	private RandomAccessFile file;
	
	private MasterFatSector masterFatSector;
	
	private List<FatSector> fats;
	
	/**
	 * Number of FAT entries handed out so far; the next new location always equals this value.
	 */
	private int locationCount;

	public FatManager(RandomAccessFile file) {
		this.file = file;
		this.masterFatSector = null;
		this.fats = new ArrayList<FatSector>();
		this.locationCount = 0;
	}
	
	public int init(OleHeader header, long curPos, byte[] byte512) throws IOException {
		
		// May run only once, before any location exists, because the first FAT sector must get
		// location 0.
		Preconditions.checkState(locationCount == 0);
		
		/**
		 * create first fat sector (contains the locations of next fat and mini-fat sectors)
		 */

		FatSector fat = new FatSector(file, curPos, 0, byte512);
		
		// first fat sector is always the location #0, and the contents of the fat
		// sector are their own location, so add the location now.
		fat.addDataLocation(-3, byte512);
		
		// add the first fat sector to the list
		fats.add(fat);
		
		// the location of the first fat is stored in the header
		header.addFatSector(0);
		
		// Increment the location count for each 4 bytes in the FAT sector
		locationCount+=1;
		
		return OleHeader.BIG_SECTOR_SIZE;
	}
	
	public int getLocationCount() {
		return locationCount;
	}
	
	
	public int getNextLocation(int location, byte[] byte512) throws IOException {
		// Each FAT sector covers LOCATION_COUNT consecutive locations, so integer division picks
		// the sector; with 128 per sector, location 130 is in sector 1.
		int select = location / FatSector.LOCATION_COUNT;
		FatSector fat = fats.get(select);
		return fat.getNextLocation(location, byte512);
	}

	/**
	 * Expands the FAT sectors to include the given sector. This is done by finding
	 * a free position in the fat table to store the (currently) final sector.
	 * This method can be called to add the sector initially, and then also to
	 * add the next sector to the FAT as as ensure this new sector fits into the
	 * table as well.
	 * 
	 * @param header
	 * @param pos
	 * @return the size of the newly created sector(s)
	 * @throws IOException 
	 */
	public int addSector(OleHeader header, long pos, int jumpTo, byte[] byte512) throws IOException {

		// The location about to be handed out, saved before the count changes so jumpTo can be
		// linked to it.
		int freeLocation = locationCount;
		int createdSize = 0;
		
		int fatIndex = fats.size()-1;
		FatSector fat = fats.get(fatIndex);
		
		// The last FAT sector has no free entry left, so a new FAT sector takes this location and
		// gets its own entries.
		if (fat.endLocation <= locationCount) {
			createdSize += addNewFatSector(header, pos, byte512);
		}
		else {
			// the new location ends its chain until another one is linked to it
			fat.addDataLocation(-2, byte512);
			locationCount++;
		}

		// if jumpTo is not -1, the location there is linked to the new location
		if (jumpTo != -1) {
			// The linked entry may sit in an older FAT sector than the one just written.
			fatIndex = jumpTo / FatSector.LOCATION_COUNT;
			fat = fats.get(fatIndex);
			fat.changeDataLocation(jumpTo, freeLocation, byte512);
		}
		
		return createdSize;
	}
	
	private int addNewFatSector(OleHeader header, long pos, byte[] byte512) throws IOException {

		int createdSize = 512;
		
		// The new FAT sector starts at the current count, so its first entry is the location for
		// the sector being added.
		FatSector fat = new FatSector(file, pos, locationCount, byte512);
		
		// add it to the list (later required for iterating over the FAT)
		fats.add(fat);
		
		// the first new location ends its chain
		fat.addDataLocation(-2, byte512);
		locationCount++;
		
		// the location of this FAT sector
		int fatLocation = locationCount;
		
		// mark the location of this FAT sector
		fat.addDataLocation(-3, byte512);
		locationCount++;
		
		// a new MasterFAT sector follows this FAT sector
		long nextPos = pos + 512;

		// expand MasterFAT table
		
		boolean headerFilled = header.canAddFatLocation();
		header.addFatSector(fatLocation);
		
		if (!headerFilled) {
			
			// The header is full, so the location also goes into a MasterFAT sector
			
			if (masterFatSector != null && masterFatSector.getFreeSpace() <= 0) {
				// This MasterFAT sector is full: link it to the next one, which
				// gets the current location.
				masterFatSector.setNextMasterFatSectorLocation(locationCount, byte512);
				
				// Cleared so the block below creates the next MasterFAT sector at the location
				// just linked.
				masterFatSector = null;
			}
			
			if (masterFatSector == null) {
				// create a new MasterFAT sector
				masterFatSector = new MasterFatSector(file, nextPos, byte512);

				// The new MasterFAT sector takes the current location, the one a full predecessor
				// was just linked to.
				header.addDIFatSector(locationCount);
				
				// isMasterFat
				fat.addDataLocation(-4, byte512);
				locationCount++;

				// the MasterFat added another 512 bytes
				createdSize += 512;
			}
			
			// Runs only once the header is full, so each FAT beyond the header's limit is listed
			// in a MasterFAT sector.
			masterFatSector.addFatSectorLocation(fatLocation, byte512);
		}

		return createdSize;
	}

}
