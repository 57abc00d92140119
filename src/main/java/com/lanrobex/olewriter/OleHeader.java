package com.lanrobex.olewriter;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

import com.google.common.base.Preconditions;

/**
 * Represents the ole file header.
 * 
 * 
 */
public class OleHeader {

	/**
	 * Size of a big ole sector.
	 */
	public static final int BIG_SECTOR_SIZE = 512;

	/**
	 * Size of a small ole sector.
	 */
	public static final int MINI_SECTOR_SIZE = 64;

	/**
	 * Maximum size of a mini stream. Smaller streams will reside in the mini
	 * stream.
	 */
	protected static final int MINI_STREAM_MAX_SIZE = 4096;
	
	/**
	 * Size of the first 512 bytes (headerblock).
	 */
	private static final int HEADER_SIZE = 512;
	
	/**
	 * Number of FAT sector locations the header can hold.
	 */
	private static final int MAX_FAT_IN_HEADER = 109;
	

	/** 
	 * offset of the location of the first difat sector in the header
	 */
	private static final int OFFSET_DIFAT_START = 0x44;

	/** 
	 * offset of the number of difat sectors in the header
	 */
	private static final int OFFSET_DIFAT_COUNT = 0x48;
	
	/** 
	 * offset of the location of the first mini-fat sector in the header
	 */
	private static final int OFFSET_MINIFAT_START = 0x3C;
	
	/** 
	 * offset of the number of mini-fat sectors in the header
	 */
	private static final int OFFSET_MINIFAT_COUNT = 0x40;
	
	/** 
	 * offset of the number of fat sectors in the header
	 */
	private static final int OFFSET_FAT_COUNT = 0x2C;
	
	/** 
	 * offset of the location of the first directory sector in the header
	 */
	private static final int OFFSET_DIR_INDEX = 0x30;
	
	/** 
	 * offset of the first fat sector location in the header: FAT_FIRST
	 */
	private static final int OFFSET_FAT_FIRST = 0x4C;
	
	/**
	 * The first 80 bytes in an OLE file.
	 */
	private static final byte[] HEADER_START =  {
													(byte) 0xd0, (byte) 0xcf, 0x11, (byte) 0xe0, 
													(byte) 0xa1, (byte) 0xb1, 0x1a, (byte) 0xe1, 
													0, 0, 0, 0,
													0, 0, 0, 0,
													0, 0, 0, 0,
													0, 0, 0, 0,
													0x3e, 0, 3, 0,
													(byte) 0xfe, (byte) 0xff, 0x09, 0x00,
													0x06, 0, 0, 0,
													0, 0, 0, 0,
													0, 0, 0, 0,
													0, 0, 0, 0,
													(byte) 0xfe, (byte) 0xff, (byte) 0xff, (byte) 0xff,
													0,0,0,0,
													0,0x10,0,0,
													(byte) 0xfe, (byte) 0xff, (byte) 0xff, (byte) 0xff,
													0,0,0,0,
													(byte) 0xfe, (byte) 0xff, (byte) 0xff, (byte) 0xff,
													0,0,0,0,
													0,0,0,0,
												};
	
	/**
	 * Every setter restores the file pointer afterwards, so header updates can run while sectors
	 * are being written elsewhere.
	 */
	private RandomAccessFile file;
	
	/** A byte array to use as temporary buffer */
	private byte[] tmpBuf = new byte[4];
	
	/** the location of the first difat sector */
	private int diFatStart = -2;
	
	/** the number of difat sectors */
	private int diFatCount = 0;
	
	/** the location of the first fat sector */
	private int fatStart = 0;
	
	/** the number of fat sectors */
	private int fatCount = 0;
	
	/** the location of the first mini-fat sector */
	private int miniFatStart = -2;
	
	/** the number of mini-fat sectors */
	private int miniFatCount = 0;
	
	/** the location of the root main sector */
	private int dirSector = -2;
	
	public OleHeader(RandomAccessFile file) throws IOException {
		this.file = Preconditions.checkNotNull(file);
		
		/** write initial ole header */
		writeToFile();
	}
	
	// ************************************************************************
    // *	Setters, Getters, and Manipulators
	// ************************************************************************
	
	private void writeToFile() throws IOException {
		byte[] byte512 = new byte[512];
		System.arraycopy(HEADER_START, 0, byte512, 0, HEADER_START.length);
		// Bytes past the fixed start are filled with 0xff so unused FAT slots in the header read
		// as -1.
		Arrays.fill(byte512, HEADER_START.length, byte512.length, (byte) 0xff);
		
		file.seek(0);
		file.write(byte512);
	}
	
	/**
	 * Writes the location of the first Dif sector to the ole header.
	 * Once written, this header will remain the same.
	 */
	private void setFirstDIFatSector(int location) throws IOException {
		// write first difat sector into header
		// 1. Remember current position
		long currentPosition = file.getFilePointer();
		// 2. write loc into loc
		file.seek(OFFSET_DIFAT_START);
		BufferUtils.putInt(tmpBuf, 0, location);
		file.write(tmpBuf);
		// 3. seek back
		file.seek(currentPosition);
		this.diFatStart = location;
	}
	
	/**
	 * Records a difat sector in the header: the location of the first one
	 * and the number of them.
	 */
    public void addDIFatSector(int location) throws IOException {
		long currentPosition = file.getFilePointer();
    	// -2 means no DIFAT sector has been recorded yet, so only the first one sets the start
    	// field.
    	if (this.diFatStart == -2) {
    		setFirstDIFatSector(location);
    	}
		this.diFatCount++;
		file.seek(OFFSET_DIFAT_COUNT);
		BufferUtils.putInt(tmpBuf, 0, this.diFatCount);
		file.write(tmpBuf);
		file.seek(currentPosition);
	}
    
	/**
	 * Checks if there is still space in the OLE-header for a location of a FAT.
	 */
	public boolean canAddFatLocation() {
		return this.fatCount < MAX_FAT_IN_HEADER;
	}
    
	/**
	 * Adds the location of a fat sector.
	 */
    public void addFatSector(int location) throws IOException {
		long currentPosition = file.getFilePointer();
		// Only the first FAT sector sets fatStart.
		if (this.fatCount == 0) {
			this.fatStart = location;
		}
		
		// Taken before the count rises; the count keeps growing past 109, but only the first 109
		// locations go into the header.
		boolean headerAddition = canAddFatLocation();
		
		this.fatCount++;
		file.seek(OFFSET_FAT_COUNT);
		BufferUtils.putInt(tmpBuf, 0, this.fatCount);
		file.write(tmpBuf);
		
		if (headerAddition) {
			// Slot for the nth FAT location; the first is at 0x4C, the second at 0x50.
			file.seek(OFFSET_FAT_FIRST+(this.fatCount-1) * 4);
			BufferUtils.putInt(tmpBuf, 0, location);
			file.write(tmpBuf);
		}
		
		file.seek(currentPosition);
	}
    
	/**
	 * Writes the location of the first mini-fat sector to the ole header.
	 * Once written, this header will remain the same.
	 */
	private void setFirstMiniFatSector(int location) throws IOException {
		// write first mini-fat sector into header
		// 1. Remember current position
		long currentPosition = file.getFilePointer();
		// 2. write loc into loc
		file.seek(OFFSET_MINIFAT_START);
		BufferUtils.putInt(tmpBuf, 0, location);
		file.write(tmpBuf);
		// 3. seek back
		file.seek(currentPosition);
		this.miniFatStart = location;
	}
	
	/**
	 * Records a mini-fat sector in the header: the location of the first one
	 * and the number of them.
	 */
    public void addMiniFatSector(int location) throws IOException {
		long currentPosition = file.getFilePointer();
    	// -2 means no mini-FAT sector has been recorded yet.
    	if (this.miniFatStart == -2) {
    		setFirstMiniFatSector(location);
    	}
		this.miniFatCount++;
		file.seek(OFFSET_MINIFAT_COUNT);
		BufferUtils.putInt(tmpBuf, 0, miniFatCount);
		file.write(tmpBuf);
		file.seek(currentPosition);
	}

    /**
     * Sets the index of the first directory sector.
     */
    public void setFirstDirSector(int index) throws IOException {
		// write first directory sector into header
		// 1. Remember current position
		long currentPosition = file.getFilePointer();
		// 2. write loc into loc
		file.seek(OFFSET_DIR_INDEX);
		BufferUtils.putInt(tmpBuf, 0, index);
		file.write(tmpBuf);
		// 3. seek back
		file.seek(currentPosition);
		this.dirSector = index;
    }
    
    /*
     * The header has a fixed size.
     */
    public long getSize() {
    	return HEADER_SIZE;
    }
}
