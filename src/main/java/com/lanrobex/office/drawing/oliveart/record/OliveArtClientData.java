package com.lanrobex.office.drawing.oliveart.record;

import proguard.annotation.Keep;

/**
 * Abstract base that sets version 0x0F, instance 0 and the client-data type; getRecordName and
 * getType both return the class constants regardless of later setters.
 */
public abstract class OliveArtClientData extends OliveArtRecord
{
	public static final String RECORD_DESCRIPTION = "OliveArtClientData";

	@Keep
	public static final short TYPE = (short) -4079;

	public OliveArtClientData()
	{
		setVer((short) 0x0F);
		setInstance((short) 0x00);
		setType(OliveArtClientData.TYPE);
	}

	@Override
	public String getRecordName()
	{
		return OliveArtClientData.RECORD_DESCRIPTION;
	}

	@Override
	public short getType()
	{
		return OliveArtClientData.TYPE;
	}
}
