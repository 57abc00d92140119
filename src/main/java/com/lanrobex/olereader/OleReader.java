/*
 * Reads a compound file through four managers built by initWithHeader. It parses and checks the
 * 512-byte header and assembles the list of FAT sector numbers from the header's 109 entries plus
 * any DIFAT sectors. It then builds the FAT, directory, mini FAT and mini stream managers in that
 * order, because the mini stream's start and size come from the directory. Subclasses supply
 * length, positioning and reading, and the managers stay null until initWithHeader runs.
 * openStream picks a FAT-based or mini-stream-based input stream by entry size, and the
 * synchronized methods serialize use of the single read position.
 */
package com.lanrobex.olereader;

import com.lanrobex.office.io.PositionInputStream;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Map;

import javax.annotation.Nonnegative;

/**
 * Compound File Reader
 */
public abstract class OleReader implements Closeable {

	/**
	 * The highest valid sector number, computed from the file length.
	 */
	int maxSectorLocation;

	/**
	 * SECTOR: A compound file is comprised of one or more sectors. The Header
	 * and all SECTORs in a compound file are the same length. The sector size
	 * is determined by the sector shift described below. Three types of sectors
	 * are described below: standard SECTOR, FAT SECTOR, and DIFAT SECTOR.
	 */
	public int sectorSize;
	int miniSectorSize;
	/**
	 * Streams whose size is at least this value are read through the FAT; smaller ones go through
	 * the mini stream.
	 */
	int cutoffSize;

	public static final int MAX_SECTOR = Integer.MAX_VALUE;
	/**
	 * Also used as the "no sector" value when a chain is empty.
	 */
	public static final int SECTOR_END_OF_CHAIN = -2;

	OleFatManager fat;
	OleMiniFatManager miniFat;
	OleMiniStreamManager miniStream;
	OleDirManager dir;

	/**
	 * HEADER
	 * 
	 * The Binary Compound File Format begins with a HEADER SEGMENT which
	 * contains information vital to the access of its storages and streams.
	 */

	private static final int HEADER_SIZE = 512;
	/**
	 * The same eight signature bytes read as one little-endian long, so the check is a single
	 * comparison.
	 */
	private static final long HEADER_SIGNATURE_L = 0xe11ab1a1e011cfd0L;
	public static final byte[] HEADER_SIGNATURE = new byte[] { (byte) 0xd0,
			(byte) 0xcf, (byte) 0x11, (byte) 0xe0, (byte) 0xa1, (byte) 0xb1,
			(byte) 0x1a, (byte) 0xe1 };

	/**
	 * Contains an array of FAT sector locations in a compound file. This is a
	 * fixed field of 436 bytes. When a DIFAT sector is in the compound file,
	 * then this array is filled.However, when no DIFAT sectors are in the
	 * compound file, then this array ends with 109 SECID_FREE entries.
	 */
	private static final int HEADER_DIFAT = 0x6d;

	// ///////////////////////////////////////////////////////////////////////

	public static boolean isOleHeader(InputStream in) throws IOException {
		byte[] header = new byte[HEADER_SIGNATURE.length];
		in.read(header);
		return Arrays.equals(header, HEADER_SIGNATURE);
	}

	public static OleReader open(String filepath) throws IOException {
		return new OleFileReader(filepath);
	}

	public static OleReader open(File file) throws IOException {
		return new OleFileReader(file);
	}

	public static OleReader open(PositionInputStream in) throws IOException {
		return new OleStreamReader(in);
	}

	// ///////////////////////////////////////////////////////////////////////

	public static void validateSectorLocation(int sectorIndex)
			throws IOException {
		// Negative values, including the END_OF_CHAIN marker -2, are rejected, so callers use this
		// to treat a chain ending too early as corruption.
		if (sectorIndex < 0 || sectorIndex >= Integer.MAX_VALUE) {
			throw new OleCorruptedException(
					"Invalidate sector index : " + sectorIndex);
		}
	}

	protected void initWithHeader() throws IOException {
		ByteBuffer header = ByteBuffer.allocate(HEADER_SIZE);
		header.order(ByteOrder.LITTLE_ENDIAN);

		if (read(header) != HEADER_SIZE) {
			throw new OleCorruptedException("Read header fail");
		}

		((Buffer) header).flip();
		final long signatureLong = header.getLong();
		if (signatureLong != HEADER_SIGNATURE_L) {
			throw new OleCorruptedException(
					"Invalidate header signature : 0x"
							+ Long.toHexString(signatureLong));
		}

		// skip the signature and the 16-byte CLSID
		((Buffer) header).position(HEADER_SIGNATURE.length + 16);

		// Skips the minor version.
		header.getShort();
		final short version = header.getShort();
		final short byteOrder = header.getShort();
		final short sectorShift = header.getShort();
		final short miniSectorShift = header.getShort();

		((Buffer) header).position(header.position() + 10);
		// After the 10-byte skip these reads start at offset 44 and end at 76, leaving 436 bytes
		// (109 FAT sector numbers) in the buffer for fat.put below.
		final int numberOfFATSectors = header.getInt();
		final int mainDirStart = header.getInt();
		// Reserved
		header.getInt();
		final int cutoffSize = header.getInt();
		int firstMiniFatSector = header.getInt();
		final int miniFatSectorCount = header.getInt();
		int firstDIFATSector = header.getInt();
		final int DIFATSectorCount = header.getInt();

		// The short 0xFFFE sign-extends to -2, which equals the int literal 0xfffffffe, so only
		// that byte order mark passes.
		if (byteOrder != 0xfffffffe) {
			throw new OleCorruptedException("Invalidate byte order.");
		}
		// Version 3 needs 512-byte sectors (shift 9) and version 4 needs 4096-byte sectors (shift
		// 12); any other version is reported as unsupported, not corrupt.
		if (version == 3) {
			if (sectorShift != 9) {
				throw new OleCorruptedException("Invalidate sector shift : "
						+ sectorShift);
			}
		} else if (version == 4) {
			if (sectorShift != 12) {
				throw new OleCorruptedException("Invalidate sector shift : "
						+ sectorShift);
			}
		} else {
			throw new IOException("Unsupported file version : " + version);
		}
		if (miniSectorShift != 6) {
			throw new OleCorruptedException("Invalidate mini sector shift : "
					+ miniSectorShift);
		}

		if (DIFATSectorCount < 0) {
			throw new OleCorruptedException();
		} else if (DIFATSectorCount == 0) {
			// With no DIFAT sectors the start field is ignored and the loop below does not run.
			firstDIFATSector = SECTOR_END_OF_CHAIN;
		} else {
			OleReader.validateSectorLocation(firstDIFATSector);
		}

		if (numberOfFATSectors <= 0) {
			throw new OleCorruptedException();
		}

		OleReader.validateSectorLocation(mainDirStart);

		if (miniFatSectorCount < 0) {
			throw new OleCorruptedException();
		} else if (miniFatSectorCount == 0) {
			firstMiniFatSector = SECTOR_END_OF_CHAIN;
		} else {
			OleReader.validateSectorLocation(firstMiniFatSector);
		}

		// Before open dir, we should open fat, mini fat and miniStream

		maxSectorLocation = (int) (((length() - 1) >> sectorShift) - 1);
		this.sectorSize = 1 << sectorShift;
		this.miniSectorSize = 1 << miniSectorShift;
		this.cutoffSize = cutoffSize;

		/**
		 * DIFAT sectors.
		 */
		if ((long) DIFATSectorCount > (long) maxSectorLocation + 1
				|| (long) sectorSize * DIFATSectorCount + HEADER_DIFAT * 4 > Integer.MAX_VALUE) {
			throw new OleCorruptedException("Invalidate DIFAT sector count : "
					+ DIFATSectorCount);
		}
		// The size was checked above in long arithmetic, so this int product cannot overflow.
		ByteBuffer fat = ByteBuffer.allocate(sectorSize * DIFATSectorCount
				+ HEADER_DIFAT * 4);
		fat.order(ByteOrder.LITTLE_ENDIAN);
		// Copies the 436 header bytes left after the fixed fields, which are the first 109 FAT
		// sector numbers.
		fat.put(header);

		// Each pass reads one sector into a sectorSize window that starts 4 bytes before the
		// previous window's end, so the previous sector's trailing link gets overwritten; with
		// 512-byte sectors the windows start at 436, 944 and 1452. After each read, the last 4
		// bytes give the next DIFAT sector.
		for (int i = 0, pos = 0; i < DIFATSectorCount; i++) {
			OleReader.validateSectorLocation(firstDIFATSector);

			positionSector(firstDIFATSector);

			// Each DIFAT sector overwrites the next-sector link at the end of
			// the previous one.
			((Buffer) fat).position(i * sectorSize + HEADER_DIFAT * 4 - pos * 4);
			pos++;
			((Buffer) fat).limit((i + 1) * sectorSize + HEADER_DIFAT * 4 - i * 4);

			int readCount = read(fat);

			if (readCount != sectorSize) {
				/*
				 * DIFAT sectors contain fragments of the FAT. Each sector ends
				 * with a SECID that specifies the next DIFAT sector location or
				 * DIFSECT_END_OF_CHAIN if the sector is the last DIFAT sector.
				 */
				throw new EOFException();
			}

			((Buffer) fat).position(fat.position() - 4);
			int nextSector = fat.getInt();
			firstDIFATSector = nextSector;
		}

		((Buffer) fat).flip();

		// After the flip the manager sees entries from 0 to the end of the last DIFAT sector read.
		this.fat = new OleFatManager(this, fat, numberOfFATSectors);
		this.dir = new OleDirManager(this, mainDirStart);

		miniFat = new OleMiniFatManager(this, firstMiniFatSector, miniFatSectorCount);
		// The directory must exist first because its root entry supplies the mini stream's start
		// sector and size.
		int miniStreamStartLocation = dir.getMiniStreamStartSector();
		// The size is cast to int. A negative result is rejected as corrupt, and zero means there
		// is no mini stream, so the start becomes end-of-chain.
		int miniStreamSize = (int) dir.getMiniStreamSize();
		if (miniStreamSize < 0) {
			throw new OleCorruptedException();
		} else if (miniStreamSize == 0) {
			miniStreamStartLocation = SECTOR_END_OF_CHAIN;
		} else {
			OleReader.validateSectorLocation(miniStreamStartLocation);
		}
		miniStream = new OleMiniStreamManager(this, miniStreamStartLocation, miniStreamSize);
	}

	private void positionSector(int sectorLocation) throws IOException {
		// The header fills the first sectorSize bytes, so sector n begins at (n + 1) * sectorSize;
		// for example, sector 0 begins at 512.
		position((sectorLocation + 1) * sectorSize);
	}

	// ///////////////////////////////////////////////////////////////////////

	protected abstract long length() throws IOException;

	protected abstract long position() throws IOException;

	protected abstract void position(long newPosition) throws IOException;

	protected abstract int read(ByteBuffer dst) throws IOException;

	@Override
	public void close() throws IOException {
	}

	// ///////////////////////////////////////////////////////////////////////

	void readSector(@Nonnegative int sectorLocation, ByteBuffer dst)
			throws IOException {
		readSector(sectorLocation, dst, true);
	}

	synchronized void readSector(@Nonnegative int sectorLocation,
			ByteBuffer dst, boolean throwCorrupt) throws IOException {
		positionSector(sectorLocation);
		// A short read throws EOFException, unless throwCorrupt is false, in which case it only
		// prints a warning and leaves dst partly filled.
		if (read(dst) != sectorSize) {
			if (throwCorrupt) {
				throw new EOFException();
			} else {
				System.out.println("OLE warn : bad sector!");
			}
		}
	}

	synchronized void readMiniSector(@Nonnegative int sectorIndex,
			ByteBuffer dst) throws IOException {
		// An index beyond the mini stream returns END_OF_CHAIN, which the next line turns into
		// OleCorruptedException.
		int location = miniStream.getStreamSectorLocation(sectorIndex);
		OleReader.validateSectorLocation(location);
		positionSector(location);
		position(position() + miniStream.getOffsetInMiniSector(sectorIndex));
		if (read(dst) != miniSectorSize) {
			throw new EOFException();
		}
	}

	// ////////////////////////////////////////////////////////////////////////

	public synchronized boolean openStorage(String storageName) {
		return dir.openStorage(storageName);
	}

	public synchronized OleInputStream openStream(String streamName)
			throws IOException {
		OleDirManager.DirEntry d = dir.findStream(streamName);
		if (d != null) {
			// For example, with a cutoff of 4096 a 4096-byte stream uses the FAT and a 4095-byte
			// one uses the mini stream.
			if (d.streamSize >= cutoffSize) {
				return new OleFatInputStream(this, d);
			} else {
				return new OleMiniFatInputStream(this, d);
			}
		} else {
			throw new FileNotFoundException(streamName);
		}
	}

	public synchronized Map<String, Boolean> listFiles() {
		return dir.listFiles();
	}

	public synchronized boolean goBackStorage() {
		return dir.goBackStorage();
	}

}
