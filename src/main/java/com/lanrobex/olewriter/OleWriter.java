/*
 * Builds a compound (OLE) file by appending at pos: init lays out the header, FAT and directory,
 * and each later helper returns the bytes it wrote so pos moves past them. Streams sit in a list
 * whose index is the id given to OleOutputStream; the package-level methods look the id up while
 * locked on the writer and forward to OleStream, which calls back into the sector and directory
 * helpers. Small streams share one mini stream made of 64-byte mini sectors tracked by the mini
 * FAT.
 */
package com.lanrobex.olewriter;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.InvalidParameterException;
import java.util.ArrayList;

public class OleWriter implements Closeable {
	/**
	 * Special FAT values for free, end-of-chain, FAT and DIFAT sectors in the compound file
	 * format.
	 */
	public static final int SECTOR_FREE = -1;
	public static final int END_OF_CHAIN = -2;
	public static final int SECTOR_FAT = -3;
	public static final int SECTOR_DIFAT = -4;
	
	private OleHeader header;
	private FatManager fat;
	private MiniFatManager miniFat;
	private DirManager dir;
	
	private byte[] buf;
	private RandomAccessFile file;
	/**
	 * File offset where the next new sector is written.
	 */
	private long pos;
	
	private ArrayList<OleStream> streams;
	
	/**
	 * Regular sector holding the tail of the mini stream; miniSectorLocation is its FAT index and
	 * miniStreamOffset the next 64-byte-aligned free spot in it.
	 */
	private OleSector miniStream;
	private int miniSectorLocation;
	private int miniStreamOffset;
	private int miniStreamSize;
	
	
	public OleWriter(String filename) throws InvalidParameterException, SecurityException, IOException  {
		this(new File(filename));
	}
	
	public OleWriter(File file) throws IOException {
		
		buf = new byte[512];
		this.file = new RandomAccessFile(file, "rw");
		this.pos = 0;
		
		streams = new ArrayList<OleStream>();
		miniStream = null;
		miniSectorLocation = -1;
		miniStreamOffset = 0;
		miniStreamSize = 0;
		
		init();
	}
	
	/**
	 * Truncates an existing file so the layout starts at offset 0.
	 */
	private void prepareFile() throws IOException {
		file.seek(0);
		if (file.length() > 0)
			file.setLength(0);
	}
	
	/**
	 * The order matters because each part is placed at the pos left by the one before.
	 */
	private void init() throws IOException {
		prepareFile();
		header = new OleHeader(file);
		pos += header.getSize();
		
		fat = new FatManager(file);
		pos += fat.init(header, pos, buf);
		miniFat = new MiniFatManager(file);
		
		dir = new DirManager(file);
		pos += dir.init(pos, fat, header, buf);
	}
	
	@Override
	public void close() throws IOException {
		// Streams are closed first so buffered data is written and sizes reach the directory
		// before the file is released.
		for (OleStream stream : streams)
			if (stream != null)
				stream.close(this);
		
		file.close();
	}
	
	
	public void createStorage(String storageName) throws IOException {
		pos += dir.createStorage(header, fat, pos, storageName, null, buf);
	}
	
	public void createStorage(String storageName, byte[] clsid)
			throws IOException {
		pos += dir.createStorage(header, fat, pos, storageName, clsid, buf);
	}
	
	public boolean openStorage(String storageName) {
		return dir.openStorage(storageName);
	}
	
	public void goBack() {
		dir.goBack();
	}
	
	public OleOutputStream createStream(String filename) throws IOException {
		pos += dir.createStream(header, fat, pos, filename, buf);
		
		// create stream
	    int dirIndex = dir.getLastEntryIndex();
	    
		OleStream stream = new OleStream(dirIndex);
		streams.add(stream);
		// The id is the list position, not the directory index; entries are never removed, so ids
		// stay valid.
		int stream_id = streams.size() - 1;
		
		// create output stream
		OleOutputStream ostream = new OleOutputStream(this, stream_id);
		return ostream;
	}
	
	
	public void closeStream(int stream_id) throws IOException {
		synchronized(this) {
			if (stream_id < 0 || stream_id >= streams.size())
				return;

			OleStream oleStream = streams.get(stream_id);
			if (oleStream != null)
				oleStream.close(this);
		}	
	}
	
	int getLastSectorLocation() {
		// FAT count minus one, so callers add one to get the index the next created sector
		// receives.
		return fat.getLocationCount() - 1;
	}
	
	int getNextSectorLocation(int location) throws IOException {
		return fat.getNextLocation(location, buf);
	}
	
	OleSector createDataSector(int last, byte[] data, int off, int len)
			throws IOException {
		// Writes the data at pos, then links the sector after last in the FAT; any bytes
		// fat.addSector writes are added to pos as well.
		OleSector sector = new OleSector(file, pos, data, off, len, buf);
		pos += 512;
		pos += fat.addSector(header, pos, last, buf);
		return sector;
	}
	
	OleSector createEmptyDataSector(int last) throws IOException {
		OleSector sector = new OleSector(file, pos, buf);
		pos += 512;
		pos += fat.addSector(header, pos, last, buf);
		return sector;
	}
	
	
	OleSector getDataSector(int location) {
		// Sector n sits at (n+1)*512 because the header fills the first 512 bytes.
		return new OleSector(file, (location + 1) * 512);
	}
	
	
	void seekStream(int stream_id, long offset) throws IOException {
		synchronized(this) {
			if (stream_id < 0 || stream_id >= streams.size())
				return;
			
			OleStream stream = streams.get(stream_id);
			if (stream != null)
				stream.seek(this, offset);
		}	
		
	}
	
	void restoreStreamPos(int stream_id) {
		synchronized(this) {
			if (stream_id < 0 || stream_id >= streams.size())
				return;
			
			OleStream stream = streams.get(stream_id);
			if (stream != null)
				stream.restorePos();
		}	
	}
	
	void writeToStream(int stream_id, byte[] data, int off, int len)
			throws IOException {
		synchronized(this) {
			if (stream_id < 0 || stream_id >= streams.size())
				return;
			
			OleStream stream = streams.get(stream_id);
			if (stream != null)
				stream.write(this, data, off, len);
		}
	}
	
	
	void writeToMiniStream(int entryIndex, byte[] data, int len) throws IOException {
		if (len <= 0)
			return;
		
		if (miniFat.isEmpty())
			pos += miniFat.init(header, fat, pos, buf);
		
		boolean firstSector = (miniStream == null);
		// The mini FAT count before this call is the index of the entry's first mini sector, saved
		// as its start location at the end.
		int firstMiniLocation = miniFat.getLocationCount();
		int last;
		int sectorRegion, len1, off = 0;
		
		last = -1;
		if (miniStream != null) {
			// fill the room left in the current mini stream sector
			while (512 - miniStreamOffset >= 64) {
				len1 = miniStream.write(data, off, len);
				// Rounds up to whole mini sectors: 100 bytes give (99+64)/64 = 2, reserving 128 so
				// the next stream starts on a 64-byte boundary.
				sectorRegion = (len1 - 1 + 64) / 64;
				miniStreamOffset += sectorRegion * 64;
				miniStream.setOffset(miniStreamOffset);
				len -= len1;
				off += len1;
				last = increaseMiniStream(sectorRegion, last);
				
				if (len <= 0)
					break;
			}
		}
		
		// The rest goes into new regular sectors chained after the mini stream's previous one; the
		// first ever becomes the mini stream's start in the directory.
		while (len > 0) {
			int lastLoc = getLastSectorLocation() + 1;
			miniStream = createDataSector(miniSectorLocation, data, off, len);
			miniSectorLocation = lastLoc;
			
			len1 = len > 512 ? 512 : len;
			sectorRegion = (len1 - 1 + 64) / 64;
			miniStreamOffset = sectorRegion * 64;
			miniStream.setOffset(miniStreamOffset);
			
			if (firstSector) {
				dir.setMiniStreamStartLocation(miniSectorLocation);
				firstSector = false;
			}
			
			len -= len1;
			off += len1;
			last = increaseMiniStream(sectorRegion, last);
		}
		
		dir.setMiniStreamSize(miniStreamSize);
		dir.setEntryStartLocation(entryIndex, firstMiniLocation);
	}
	
	
	/**
	 * Adds one mini FAT entry per mini sector, each chained after the previous; last of -1 starts
	 * a new chain, and the returned index lets the next call continue it.
	 */
	private int increaseMiniStream(int sectorNumber, int last) throws IOException {
		miniStreamSize += sectorNumber * 64;
		for (int i = 0; i < sectorNumber; ++i) {
			pos += miniFat.addSector(header, fat, pos, last, buf);
			last = miniFat.getLocationCount() - 1;
		}
		return last;
	}
	
	
	void setStreamStartLocation(int entryIndex, int location) throws IOException {
		dir.setEntryStartLocation(entryIndex, location);
	}
	
	int getStreamStartLocation(int entryIndex) throws IOException {
		return dir.getEntryStartLocation(entryIndex);
	}
	
	void setStreamSize(int entryIndex, long size) throws IOException {
		dir.setEntryStreamSize(entryIndex, size);
	}
}
