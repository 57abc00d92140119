/*
 * Buffers one stream's bytes and stores them in the compound file through OleWriter, either in the
 * shared mini stream or as chained 512-byte sectors. Writes fill a 4096-byte buffer; when it
 * overflows, writeBuf flushes it to sectors and records where the chain starts. A seek installs a
 * Seeker that overwrites bytes already written until it reaches the old end, after which writes
 * append again. close picks mini stream or sectors and stores the final size.
 */
package com.lanrobex.olewriter;

import java.io.IOException;

public class OleStream {
	private final int dirIndex;
	private long size;
	private boolean closed;
	
	private byte[] buf;
	private int offset;
	private Seeker seeker;
	/**
	 * FAT index of the newest sector of this stream, -1 before the first flush; it is the
	 * predecessor the next sector is chained after.
	 */
	private int location;
	private OleSector sector;
	
	private static final int BUFFER_SIZE = 4096;
	
	public OleStream(int dirIndex) {
		this.dirIndex = dirIndex;
		size = 0;
		closed = false;
		
		buf = new byte[BUFFER_SIZE];
		offset = 0;
		seeker = null;
		location = -1;
		sector = null;
	}
	
	/**
	 * Copies only what fits and returns the count, e.g. offset 4000 and len 200 copy 96; a full
	 * buffer gives 0.
	 */
	private int copyToBuf(byte[] data, int off, int len) {
		if (BUFFER_SIZE - offset < len)
			len = BUFFER_SIZE - offset;
		if (len > 0) {
			System.arraycopy(data, off, buf, offset, len);
			offset += len;
			return len;
		}
		
		return 0;
	}
	
	/**
	 * Tops up the last partly filled sector, then makes new sectors in 512-byte pieces: 1300 bytes
	 * with no prior sector give 512, 512 and 276.
	 */
	private void writeBuf(OleWriter writer) throws IOException {
		if (closed)
			throw new IOException("Stream closed");
		
		int off = 0, len = offset;
		offset = 0;
		if (len > 0) {
			int n;
			if (sector != null) {
				n = sector.write(buf, off, len);
				size += n;
				if (n == len)
					return;
				off += n;
				len -= n;
			}
			
			// Only the first flush starts a chain, so only then is the start location sent to the
			// directory.
			boolean firstNewSector = (location == -1);
			int firstLocation = -1;
			while (len > 0) {
				n = len > 512 ? 512 : len;
				
				// Read before the sector is created, so it is the new sector's own index.
				int last = writer.getLastSectorLocation() + 1;
				sector = writer.createDataSector(location, buf, off, n);
				location = last;
				size += n;
				
				if (firstNewSector && firstLocation == -1)
					firstLocation = location;
				
				// A short last piece drives len negative, which ends the loop.
				len -= 512;
				off += 512;
			}
			
			if (firstNewSector)
				writer.setStreamStartLocation(dirIndex, firstLocation);
		}
	}
	
	
	public void write(OleWriter writer, byte[] data, int off, int len)
			throws IOException {
		if (closed)
			throw new IOException("Stream closed");
		
		int n;
		
		// An active seeker overwrites existing bytes first; anything past the old end falls
		// through to the append path.
		if (seeker != null) {
			n = seeker.write(writer, data, off, len);
			if (seeker.endReached())
				seeker = null;
			off += n;
			len -= n;
			if (len <= 0)
				return;
		}
	
		n = copyToBuf(data, off, len);
		// A short copy means the buffer filled, so it is flushed and the rest copied; a buffer
		// filled exactly stays unflushed until the next write or close.
		while (n != len) {
			writeBuf(writer);
			off += n;
			len -= n;
			n = copyToBuf(data, off, len);
		}
	}
	
	
	
	public void seek(OleWriter writer, long offset) throws IOException {
		
		if (seeker != null)
			seeker = null;
		
		if (closed)
			throw new IOException("Invalid Ole seek");
		
		// With no sector yet all data is in buf, so only offsets below its fill level get a
		// seeker; seeks at or past the end leave none and writes keep appending.
		if (sector == null) {
			if (offset < this.offset)
				seeker = new MiniSeeker((int) offset, this.offset, buf);
		} else {
			// Flushing first makes size final and puts every byte where BigSeeker can reach it.
			writeBuf(writer);
			
			if (offset < size) {
				int firstLocation = writer.getStreamStartLocation(dirIndex);
				seeker = new BigSeeker(writer, (int) offset, firstLocation, (int) size);
			}
		}
		
	}
	
	public void restorePos() {
		if (seeker != null)
			seeker = null;
	}
	
	
	public void close(OleWriter writer) throws IOException {
		if (!closed) {
			// A stream that never left the buffer goes to the mini stream, except one of exactly
			// 4096 bytes, which goes to regular sectors.
			if (sector == null) {
				if (BUFFER_SIZE != offset) {
					writer.writeToMiniStream(dirIndex, buf, offset);
					size = offset;
				} else {
					writeBuf(writer);
				}
			} else {
				writeBuf(writer);
			}
			
			writer.setStreamSize(dirIndex, size);
			closed = true;
		}
	}
	
	
	
	
	
	
	protected static abstract class Seeker {
		
		public Seeker() {
			
		}
		
		public abstract int write(OleWriter writer, byte[] data, int off, int len) throws IOException;
		
		public abstract boolean endReached();
				   
		
	}
	
	/**
	 * Receives the stream's own buffer array from seek, so its copies change the buffered data
	 * directly.
	 */
	protected static class MiniSeeker extends Seeker {
		private int offset;
		private int streamSize;
		private byte[] streamData;
		
		public MiniSeeker(int offset, int streamSize, byte[] streamData) {
			this.offset = offset;
			this.streamSize = streamSize;
			this.streamData = streamData;
		}
		
		@Override
		public int write(OleWriter writer, byte[] data, int off, int len)
				throws IOException {
			int n = Math.min(len, streamSize - offset);
			if (n > 0) {
				System.arraycopy(data, off, streamData, offset, n);
				offset += n;
				return n;
			}
			return 0;
		}

		@Override
		public boolean endReached() {
			return streamSize - offset <= 0;
		}
		
	}
	
	protected static class BigSeeker extends Seeker {
		private int offset;
		private int location;
		private int streamSize;
		private OleSector sector;
		private int sectorOffset;
		
		public BigSeeker(OleWriter writer, int offset, int firstLocation, int streamSize) throws IOException {
			this.offset = offset;
			this.location = firstLocation;
			this.streamSize = streamSize;
			
			initBlock(writer);
		}
		
		/**
		 * Walks the chain to the sector holding offset: for 1000 it advances once, sectorOffset
		 * becomes 512 and writing starts 488 bytes into that sector.
		 */
		private void initBlock(OleWriter writer) throws IOException {
			sectorOffset = 0;
			while (sectorOffset + 512 < offset) {
				location = writer.getNextSectorLocation(location);
				if (location == OleWriter.SECTOR_FREE)
					throw new IOException();
				sectorOffset += 512;
			}
			sector = writer.getDataSector(location);
			sector.setOffset(offset - sectorOffset);
		}

		@Override
		public int write(OleWriter writer, byte[] data, int off, int len)
				throws IOException {
			// Capped at the old size, so a seeker never lengthens the stream; each filled sector
			// is followed by the next in the chain from offset 0.
			len = Math.min(len, streamSize - this.offset);
			if (len > 0) {
				int n;
				int total = 0;
				while (len > 0) {
					n = sector.write(data, off, len);
					len -= n;
					off += n;
					total += n;
					this.offset += n;
					
					if (sector.getFreeSpace() > 0)
						continue;
					
					location = writer.getNextSectorLocation(location);
					if (location == OleWriter.SECTOR_FREE)
						throw new IOException();
					sectorOffset += 512;
					
					if (location == OleWriter.END_OF_CHAIN)
						break;
					
					sector = writer.getDataSector(location);
					sector.setOffset(0);
				}
				return total;
			}
			return 0;
		}

		@Override
		public boolean endReached() {
			return streamSize - offset <= 0;
		}
		
	}
}
