/*
 * Handles a record whose body is exactly two little-endian ints, a rule id followed by a callout
 * shape id, after the 8-byte header; fillFields and serialize use the same order, and the size
 * methods report the fixed 8-byte body.
 */
package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.util.LittleEndian;
import com.lanrobex.office.drawing.util.RecordFormatException;

import proguard.annotation.Keep;

public class OliveArtCalloutRule extends OliveArtRecord
{
	public static final String RECORD_DESCRIPTION = "OliveArtCalloutRule";

	@Keep
	public static final short TYPE = (short) -4073;

	private int ruleId;
	private int spIdCallout;

	/**
	 * The length of 8 matches getRecordLength, so a fresh instance has header and body in
	 * agreement.
	 */
	public OliveArtCalloutRule()
	{
		setVer((short) 0);
		setInstance((short) 0);
		setType(OliveArtCalloutRule.TYPE);
		setLength(0x8);
	}

	@Override
	public int fillFields(byte[] data, int offset, OliveArtRecordFactory recordFactory)
	{
		int remainingBytes;

		final int destOffset = offset;

		// Read the header.
		remainingBytes = readHeader(data, offset);
		offset += 8;

		// Read the fields.
		this.ruleId = LittleEndian.getInt(data, offset + 0);
		this.spIdCallout = LittleEndian.getInt(data, offset + 4);

		offset += 8;
		remainingBytes -= 8;
		// Any declared body length other than 8 is rejected, but only after both ints have already
		// been read from the buffer.
		if (remainingBytes != 0)
			throw new RecordFormatException("Expecting no remaining data but got " + remainingBytes + " byte(s).");

		// remainingBytes is 0 here, so this returns 16, header plus body.
		return (offset + remainingBytes - destOffset);
	}

	public int getRuleId()
	{
		return ruleId;
	}

	public void setRuleId(int ruleId)
	{
		this.ruleId = ruleId;
	}

	public int getSpIdCallout()
	{
		return spIdCallout;
	}

	public void setSpIdCallout(int spIdCallout)
	{
		this.spIdCallout = spIdCallout;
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

		LittleEndian.putInt(data, offset, this.ruleId);
		offset += 4;
		LittleEndian.putInt(data, offset, this.spIdCallout);
		offset += 4;

		return (offset - destOffset);
	}

	@Override
	public int getRecordLength()
	{
		return 0x8;
	}

	@Override
	public String getRecordName()
	{
		return OliveArtCalloutRule.RECORD_DESCRIPTION;
	}

	@Override
	public int getRecordSize()
	{
		return 0x8 + 8;
	}

	/**
	 * Returns the constant whatever setType stored.
	 */
	@Override
	public short getType()
	{
		return OliveArtCalloutRule.TYPE;
	}
}
