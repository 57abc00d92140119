/*
 * Holds a rectangle as four little-endian ints, left, top, right and bottom, in a fixed 16-byte
 * body after the 8-byte header; fillFields and serialize keep that order.
 */
package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.util.LittleEndian;

import proguard.annotation.Keep;

public class OliveArtChildAnchor extends OliveArtRecord
{
	public static final String RECORD_DESCRIPTION = "OliveArtChildAnchor";

	@Keep
	public static final short TYPE = (short) -4081;

	private int xLeft;
	private int yTop;
	private int xRight;
	private int yBottom;

	/**
	 * The length 0x10 set here matches getRecordLength and the 16 bytes fillFields reads.
	 */
	public OliveArtChildAnchor()
	{
		setVer((short) 0x00);
		setInstance((short) 0x00);
		setType(OliveArtChildAnchor.TYPE);
		setLength(0x10);
	}

	@Override
	public int fillFields(byte[] data, int offset, OliveArtRecordFactory recordFactory)
	{
		// Unlike the rule records, the body length from readHeader is discarded: the method always
		// reads 16 bytes and returns 24, whatever the header declares.
		final int destOffset = offset;

		// Read the header.
		readHeader(data, offset);
		offset += 8;

		// Read the fields.
		this.xLeft = LittleEndian.getInt(data, offset + 0);
		this.yTop = LittleEndian.getInt(data, offset + 4);
		this.xRight = LittleEndian.getInt(data, offset + 8);
		this.yBottom = LittleEndian.getInt(data, offset + 12);

		offset += 16;

		return (offset - destOffset);
	}

	public int getXleft()
	{
		return xLeft;
	}

	public void setXleft(int xLeft)
	{
		this.xLeft = xLeft;
	}

	public int getYtop()
	{
		return yTop;
	}

	public void setYtop(int yTop)
	{
		this.yTop = yTop;
	}

	public int getXright()
	{
		return xRight;
	}

	public void setXright(int xRight)
	{
		this.xRight = xRight;
	}

	public int getYbottom()
	{
		return yBottom;
	}

	public void setYbottom(int yBottom)
	{
		this.yBottom = yBottom;
	}
	
	@Override
	public int serialize(byte[] data, int offset)
	{
		final int destOffset = offset;

		LittleEndian.putShort(data, offset, getOptions());
		offset += 2;
		LittleEndian.putShort(data, offset, getType());
		offset += 2;
		// Writes 16, the fixed body length, not any length read earlier.
		LittleEndian.putInt(data, offset, getRecordSize() - 8);
		offset += 4;

		LittleEndian.putInt(data, offset, this.xLeft);
		offset += 4;
		LittleEndian.putInt(data, offset, this.yTop);
		offset += 4;
		LittleEndian.putInt(data, offset, this.xRight);
		offset += 4;
		LittleEndian.putInt(data, offset, this.yBottom);
		offset += 4;

		// Always 24: the 8-byte header plus four 4-byte ints.
		return (offset - destOffset);
	}

	@Override
	public int getRecordLength()
	{
		return 0x10;
	}

	@Override
	public String getRecordName()
	{
		return OliveArtChildAnchor.RECORD_DESCRIPTION;
	}

	@Override
	public int getRecordSize()
	{
		return 0x10 + 8;
	}

	/**
	 * Returns the constant regardless of setType.
	 */
	@Override
	public short getType()
	{
		return OliveArtChildAnchor.TYPE;
	}
}
