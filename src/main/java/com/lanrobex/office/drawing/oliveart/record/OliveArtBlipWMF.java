/*
 * Parses and writes a picture record whose body is a fixed 50-byte block followed by raw metafile
 * bytes. fillFields reads the 8-byte header through readHeader, copies a 16-byte secondary UID,
 * eight little-endian ints and two single bytes, then takes the rest of the declared body as the
 * payload. serialize writes the same layout back in the same order. The size methods and serialize
 * all measure the payload array, so data must be set by fillFields or setData before any of them
 * runs. The nested WMFHeader is held only through its accessors and never enters the byte stream
 * here.
 */
package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.util.LittleEndian;
import com.lanrobex.office.drawing.util.RecordFormatException;

public class OliveArtBlipWMF extends OliveArtBlip
{
	/**
	 * Mutable holder for bounds, units and a checksum; the constructor leaves left, top, right and
	 * bottom at 0 and sets inch to 72.
	 */
	public static class WMFHeader
	{
		public static final int WMF_KEY = 0x9ac6cdd7;

		public short left;
		public short top;
		public short right;
		public short bottom;
		public short handle;
		public short inch;
		public int reserved;
		public short checksum;

		public WMFHeader()
		{
			handle = 0;
			inch = 72;
			reserved = 0;
		}

		/**
		 * XORs the high and low 16-bit halves of WMF_KEY with left, top, right, bottom and inch;
		 * handle and reserved take no part, so changing them leaves the result unchanged.
		 */
		public short getChecksum()
		{
			// The checksum field is reset and then XORed in place, so calling this again gives
			// the same result.
			checksum = 0;
			// The compound assignment narrows each int result to short, so only the low 16 bits
			// are kept, and the sign bits spread by shifting the negative key right never reach
			// the checksum.
			checksum ^= WMF_KEY >> 16;
			checksum ^= WMF_KEY & 0xFFFF;
			checksum ^= left;
			checksum ^= top;
			checksum ^= right;
			checksum ^= bottom;
			checksum ^= inch;
			return checksum;
		}
	}

	/** The secondary UID. */
	private byte[] secondaryUID;
	/** The cache of the metafile size. */
	private int cacheOfSize;
	/**
	 * These eight ints follow the UID in the body at offsets 16 to 44, four bytes apart, in the
	 * order cacheOfSize, boundaryTop, boundaryLeft, boundaryWidth, boundaryHeight, width, height,
	 * cacheOfSavedSize.
	 */
	private int boundaryTop;
	private int boundaryLeft;
	private int boundaryWidth;
	private int boundaryHeight;
	private int width;
	private int height;
	/** The cache of the saved metafile size. */
	private int cacheOfSavedSize;
	/** A compression flag. */
	private byte compressionFlag;
	/** filter. */
	private byte filter;
	/** picture data. */
	private byte[] data;

	// extra fields
	private WMFHeader wmfHeader = null;

	/**
	 * data stays null until fillFields or setData assigns it, and the size methods and serialize
	 * all read its length.
	 */
	public OliveArtBlipWMF()
	{
		setVer((short) 0);

		setInstance((short) 0x216);

		setType((short) -4069);

		secondaryUID = new byte[16];
		for (int i = 0; i != secondaryUID.length; i++)
			secondaryUID[i] = 0;
	}

	public void setWmfHeader(WMFHeader wmfHeader)
	{
		this.wmfHeader = wmfHeader;
	}

	public WMFHeader getWmfHeader()
	{
		return wmfHeader;
	}

	@Override
	public int fillFields(byte[] data, int offset, OliveArtRecordFactory recordFactory)
	{
		int bytesRead;

		final int destOffset = offset;

		// Read the header.
		int dataLength = readHeader(data, offset);
		// The header is a short of options, a short of type and an int body length, the layout
		// serialize writes; dataLength holds that body length.
		offset += 8;

		// Read the fields.
		this.secondaryUID = new byte[16];
		System.arraycopy(data, offset + 0, this.secondaryUID, 0, 16);

		this.cacheOfSize = LittleEndian.getInt(data, offset + 16);
		this.boundaryTop = LittleEndian.getInt(data, offset + 20);
		this.boundaryLeft = LittleEndian.getInt(data, offset + 24);
		this.boundaryWidth = LittleEndian.getInt(data, offset + 28);
		this.boundaryHeight = LittleEndian.getInt(data, offset + 32);
		this.width = LittleEndian.getInt(data, offset + 36);
		this.height = LittleEndian.getInt(data, offset + 40);
		this.cacheOfSavedSize = LittleEndian.getInt(data, offset + 44);

		this.compressionFlag = data[offset + 48];
		this.filter = data[offset + 49];

		// fill the metafile buffer
		offset += 50;
		// Body minus the fixed block is the payload size; a declared body of 1050 leaves 1000
		// payload bytes.
		dataLength -= 50;
		// Rejects a body shorter than the 50-byte block, or a payload that would run past the end
		// of the buffer, before anything is allocated.
		if (dataLength < 0 || dataLength > data.length - offset)
			throw new RecordFormatException("Invalid metafile data length: " + dataLength + " byte(s).");
		this.data = new byte[dataLength];
		System.arraycopy(data, offset, this.data, 0, dataLength);

		offset += dataLength;
		// Bytes consumed are header, fixed block and payload: 8 + 50 + 1000 = 1058 in the example
		// above.
		bytesRead = offset - destOffset;

		return bytesRead;
	}

	@Override
	public int getRecordSize()
	{
		final int recordSize = 8 + 50 + data.length;
		return recordSize;
	}

	@Override
	public int getRecordLength()
	{
		// Matches the length field serialize writes and reverses the subtraction in fillFields.
		final int recordLength = 50 + data.length;
		return recordLength;
	}

	public byte[] getSecondaryUID()
	{
		return secondaryUID;
	}

	public void setSecondaryUID(byte[] secondaryUID)
	{
		this.secondaryUID = secondaryUID;
	}

	public int getCacheOfSize()
	{
		return cacheOfSize;
	}

	public void setCacheOfSize(int cacheOfSize)
	{
		this.cacheOfSize = cacheOfSize;
	}

	public int getBoundaryTop()
	{
		return boundaryTop;
	}

	public void setBoundaryTop(int boundaryTop)
	{
		this.boundaryTop = boundaryTop;
	}

	public int getBoundaryLeft()
	{
		return boundaryLeft;
	}

	public void setBoundaryLeft(int boundaryLeft)
	{
		this.boundaryLeft = boundaryLeft;
	}

	public int getBoundaryWidth()
	{
		return boundaryWidth;
	}

	public void setBoundaryWidth(int boundaryWidth)
	{
		this.boundaryWidth = boundaryWidth;
	}

	public int getBoundaryHeight()
	{
		return boundaryHeight;
	}

	public void setBoundaryHeight(int boundaryHeight)
	{
		this.boundaryHeight = boundaryHeight;
	}

	public int getWidth()
	{
		return width;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public int getHeight()
	{
		return height;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	public int getCacheOfSavedSize()
	{
		return cacheOfSavedSize;
	}

	public void setCacheOfSavedSize(int cacheOfSavedSize)
	{
		this.cacheOfSavedSize = cacheOfSavedSize;
	}

	public byte getCompressionFlag()
	{
		return compressionFlag;
	}

	public void setCompressionFlag(byte compressionFlag)
	{
		this.compressionFlag = compressionFlag;
	}

	public byte getFilter()
	{
		return filter;
	}

	public void setFilter(byte filter)
	{
		this.filter = filter;
	}

	public byte[] getData()
	{
		return data;
	}

	public void setData(byte[] data)
	{
		this.data = data;
	}
	
	@Override
	public int serialize( byte [] data, int offset )
	{
		final int destOffset = offset;

		LittleEndian.putShort(data, offset, getOptions()); offset += 2;
		LittleEndian.putShort(data, offset, getType()); offset += 2;

		LittleEndian.putInt(data, offset, this.data.length + 50); offset += 4;
		// secondaryUID must hold at least 16 bytes; setSecondaryUID stores whatever array it is
		// given without checking its length.
		System.arraycopy(this.secondaryUID, 0, data, offset, 16); offset += 16;
		LittleEndian.putInt(data, offset, this.cacheOfSize); offset += 4;
		LittleEndian.putInt(data, offset, this.boundaryTop); offset += 4;
		LittleEndian.putInt(data, offset, this.boundaryLeft); offset += 4;
		LittleEndian.putInt(data, offset, this.boundaryWidth); offset += 4;
		LittleEndian.putInt(data, offset, this.boundaryHeight); offset += 4;
		LittleEndian.putInt(data, offset, this.width); offset += 4;
		LittleEndian.putInt(data, offset, this.height); offset += 4;
		LittleEndian.putInt(data, offset, this.cacheOfSavedSize); offset += 4;
		data[ offset ] = this.compressionFlag; offset += 1;
		data[ offset ] = this.filter; offset += 1;
		// The target buffer needs getRecordSize bytes free from the starting offset; the returned
		// count equals that size.
		System.arraycopy( this.data, 0, data, offset, this.data.length ); offset += this.data.length;
		
		return offset - destOffset;
	}
}
