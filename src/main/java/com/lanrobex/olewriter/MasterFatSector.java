package com.lanrobex.olewriter;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A sector of FAT sector locations whose last four bytes link to the next MasterFAT sector.
 */
public class MasterFatSector extends OleSector {
	
	public MasterFatSector(RandomAccessFile file, long off, byte[] byte512) throws IOException {
		super(file, off, byte512);
	}
	
	@Override
	public int getFreeSpace() {
		// leave room for the location of the next DIFat sector
		return SECTOR_SIZE - offset-4;
	}
	
	public void addFatSectorLocation(int location, byte[] byte512) throws IOException {
		BufferUtils.putInt(byte512, 0, location);
		file.seek(pos + offset);
		file.write(byte512, 0, 4);
		offset += 4;
	}	
	
    /**
     * Adds the location of a next MasterFat sector to the end of this grouping
     * thereby forming a linked-list of difats.
     */
    public void setNextMasterFatSectorLocation(int location, byte[] byte512) throws IOException {
    	// after finishing a MasterFat sector, the location of the next difat sector
    	// is stored after all the 127 fat-locations
    	BufferUtils.putInt(byte512, 0, location);
		// Byte 508 is the last four-byte slot of the 512-byte sector.
		file.seek(pos + 508);
		file.write(byte512, 0, 4);
    }
	
    @Override
	protected void reserveInFile(byte[] byte512) throws IOException {
    	BufferUtils.prepareForNewBlock(byte512);
    	// end of the linked-list
    	BufferUtils.putInt(byte512, 508, -2);
		file.seek(pos);
		file.write(byte512);
	}
}
