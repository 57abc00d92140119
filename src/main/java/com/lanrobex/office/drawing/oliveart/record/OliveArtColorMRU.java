package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.oliveart.type.OliveArtOCR;
import com.lanrobex.office.drawing.util.LittleEndian;
import com.lanrobex.office.drawing.util.RecordFormatException;

import proguard.annotation.Keep;

/**
 * Keeps a list of recently used colors, each stored as four bytes in the body after the 8-byte
 * header. fillFields derives the count from the declared body length and builds one OliveArtOCR
 * per four bytes; serialize writes red, green, blue and flags for each entry. Sizes come from the
 * ocr array length, not colorNum. updateInstance is the only place that copies that length into
 * the instance value, so it belongs after setOcr.
 */
public class OliveArtColorMRU extends OliveArtRecord
{
	public static final String RECORD_DESCRIPTION = "OliveArtColorMRU";

	@Keep
	public static final short TYPE = (short) -3814;

	/** Number of recently used colors. */
	private int colorNum;
	/** The recently used colors. */
	private OliveArtOCR[] ocr;

	public OliveArtColorMRU()
	{
		setVer((short) 0);
		setType(OliveArtColorMRU.TYPE);
	}

	/**
	 * Also replaces a null ocr with an empty array, which lets getRecordSize work on a record with
	 * no colors set.
	 */
	public void updateInstance()
	{
		if (ocr == null) ocr = new OliveArtOCR[0];
		setInstance((short) ocr.length);
	}

	@Override
	public int fillFields(byte[] data, int offset, OliveArtRecordFactory recordFactory)
	{
		int bytesRead;
		int remainingBytes;

		// Read the header.
		remainingBytes = readHeader(data, offset);
		offset += 8;

		// Read the fields, 4 bytes per color.
		if (remainingBytes < 0 || remainingBytes > data.length - offset)
			throw new RecordFormatException("Invalid record length: " + remainingBytes + " byte(s).");
		// A body of 12 bytes gives 3 colors; 14 bytes also gives 3, leaving 2 bytes that the check
		// below rejects.
		this.colorNum = remainingBytes / 4;
		ocr = new OliveArtOCR[colorNum];

		int pos = 0;
		for (int i = 0; i != colorNum; i++) {
			byte ocrBytes[] = new byte[4];
			System.arraycopy(data, offset + pos, ocrBytes, 0, 4);
			pos += 4;

			this.ocr[i] = new OliveArtOCR(ocrBytes);
		}
		remainingBytes -= pos;

		if (remainingBytes != 0)
			throw new RecordFormatException("Expecting no remaining data but got " + remainingBytes + " byte(s).");

		// Adds the header, so a 12-byte body returns 20.
		pos += 8;
		bytesRead = pos + remainingBytes;

		return bytesRead;
	}

	@Override
	public int getRecordSize()
	{
		final int recordSize = 8 + this.ocr.length * 4;
		return recordSize;
	}

	@Override
	public int getRecordLength()
	{
		return this.ocr.length * 4;
	}

	public int getColorNum()
	{
		return colorNum;
	}

	/**
	 * Changes only the stored count; neither the size methods nor serialize read it.
	 */
	public void setColorNum(int colorNum)
	{
		this.colorNum = colorNum;
	}

	public OliveArtOCR[] getOcr()
	{
		return ocr;
	}

	public void setOcr(OliveArtOCR[] ocr)
	{
		this.ocr = ocr;
	}
	
	@Override
	public int serialize(byte[] data, int offset)
	{
		final int destOffset = offset;

		LittleEndian.putShort(data, offset, getOptions());
		offset += 2;
		LittleEndian.putShort(data, offset, getType());
		offset += 2;
		LittleEndian.putInt(data, offset, getRecordSize() - 8);
		offset += 4;

		if (ocr != null && ocr.length > 0)
			for (int i = 0; i != ocr.length; i++) {
				data[ offset ] = this.ocr[ i ].getRed(); offset++;
				data[ offset ] = this.ocr[ i ].getGreen(); offset++;
				data[ offset ] = this.ocr[ i ].getBlue(); offset++;
				data[ offset ] = this.ocr[ i ].getFlags(); offset++;
			}

		return (offset - destOffset);
	}

	@Override
	public String getRecordName()
	{
		return OliveArtColorMRU.RECORD_DESCRIPTION;
	}
}
