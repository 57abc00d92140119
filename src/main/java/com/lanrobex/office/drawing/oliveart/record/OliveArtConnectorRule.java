/*
 * Handles a record with a fixed 24-byte body of six little-endian ints after the 8-byte header.
 * Both fillFields and serialize use the order ruleId, spIdStart, spIdEnd, spIdConnector,
 * csIndexStart, csIndexEnd, which differs from the declaration order, so a new field has to go
 * into both methods at the same position. getRecordLength, getRecordSize and the constructor's
 * setLength all use 24, and getType always returns the class constant.
 */
package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.util.LittleEndian;
import com.lanrobex.office.drawing.util.RecordFormatException;

import proguard.annotation.Keep;

public class OliveArtConnectorRule extends OliveArtRecord
{
	public static final String RECORD_DESCRIPTION = "OliveArtConnectorRule";

	@Keep
	public static final short TYPE = (short) -4078;

	/** The index of the connector shape. */
	private int spIdConnector;
	/** The index of the shape at the origination point. */
	private int spIdStart;
	/** The index of the shape at the termination point. */
	private int spIdEnd;
	/** The index of the connection point for the shape at the origination point. */
	private int csIndexStart;
	/** The index of the connection point for the shape at the termination point. */
	private int csIndexEnd;
	/** The index of the rule. */
	private int ruleId;

	public OliveArtConnectorRule()
	{
		// Version 1 here, where the callout rule and anchor records in this package start at
		// version 0.
		setVer((short) 1);
		setInstance((short) 0);
		setType(OliveArtConnectorRule.TYPE);
		setLength(24);
	}

	@Override
	public int fillFields(byte[] data, int offset, OliveArtRecordFactory recordFactory)
	{
		int bytesRead;

		final int destOffset = offset;
		int remainingBytes;

		// Read the header.
		remainingBytes = readHeader(data, offset);
		offset += 8;

		// Read the fields.
		this.ruleId = LittleEndian.getInt(data, offset + 0);
		this.spIdStart = LittleEndian.getInt(data, offset + 4);
		this.spIdEnd = LittleEndian.getInt(data, offset + 8);
		this.spIdConnector = LittleEndian.getInt(data, offset + 12);
		this.csIndexStart = LittleEndian.getInt(data, offset + 16);
		this.csIndexEnd = LittleEndian.getInt(data, offset + 20);

		offset += 24;
		// Declared length minus the six ints read; a header declaring 28 leaves 4 and throws,
		// while 24 leaves 0.
		remainingBytes -= 24;

		if (remainingBytes != 0)
			throw new RecordFormatException("Expecting no remaining data but got " + remainingBytes + " byte(s).");

		// With remainingBytes at 0 this is 8 + 24 = 32.
		bytesRead = offset + remainingBytes - destOffset;

		return bytesRead;
	}

	public int getRuleId()
	{
		return ruleId;
	}

	public void setRuleId(int ruleId)
	{
		this.ruleId = ruleId;
	}

	public int getSpIdStart()
	{
		return spIdStart;
	}

	public void setSpIdStart(int spIdStart)
	{
		this.spIdStart = spIdStart;
	}

	public int getSpIdEnd()
	{
		return spIdEnd;
	}

	public void setSpIdEnd(int spIdEnd)
	{
		this.spIdEnd = spIdEnd;
	}

	public int getSpIdConnector()
	{
		return spIdConnector;
	}

	public void setSpIdConnector(int spIdConnector)
	{
		this.spIdConnector = spIdConnector;
	}

	public int getCsIndexStart()
	{
		return csIndexStart;
	}

	public void setCsIndexStart(int csIndexStart)
	{
		this.csIndexStart = csIndexStart;
	}

	public int getCsIndexEnd()
	{
		return csIndexEnd;
	}

	public void setCsIndexEnd(int csIndexEnd)
	{
		this.csIndexEnd = csIndexEnd;
	}
	
	@Override
	public int serialize(byte[] data, int offset)
	{
		final int destOffset = offset;

		LittleEndian.putShort(data, offset, getOptions());
		offset += 2;
		LittleEndian.putShort(data, offset, getType());
		offset += 2;
		// getRecordSize() - 8 writes 24, the fixed body length, regardless of any length read by
		// fillFields.
		LittleEndian.putInt(data, offset, getRecordSize() - 8);
		offset += 4;

		LittleEndian.putInt(data, offset, this.ruleId);
		offset += 4;
		LittleEndian.putInt(data, offset, this.spIdStart);
		offset += 4;
		LittleEndian.putInt(data, offset, this.spIdEnd);
		offset += 4;
		LittleEndian.putInt(data, offset, this.spIdConnector);
		offset += 4;
		LittleEndian.putInt(data, offset, this.csIndexStart);
		offset += 4;
		LittleEndian.putInt(data, offset, this.csIndexEnd);
		offset += 4;

		return (offset - destOffset);
	}

	@Override
	public int getRecordLength()
	{
		return 24;
	}

	@Override
	public String getRecordName()
	{
		return OliveArtConnectorRule.RECORD_DESCRIPTION;
	}

	@Override
	public int getRecordSize()
	{
		// Header plus body; serialize writes exactly this many bytes.
		return 24 + 8;
	}

	@Override
	public short getType()
	{
		return OliveArtConnectorRule.TYPE;
	}
}
