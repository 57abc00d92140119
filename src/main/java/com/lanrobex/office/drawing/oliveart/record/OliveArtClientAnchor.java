package com.lanrobex.office.drawing.oliveart.record;

import proguard.annotation.Keep;

/**
 * Abstract base that fixes version 0, instance 0 and the client-anchor type for its subclasses;
 * getType returns that constant even if setType is later called with another value.
 */
public abstract class OliveArtClientAnchor extends OliveArtRecord
{
	public static final String RECORD_DESCRIPTION = "OliveArtClientAnchor";

	@Keep
	public static final short TYPE = (short) -4080;

	public OliveArtClientAnchor()
	{
		setVer((short) 0x00);
		setInstance((short) 0x00);
		setType(OliveArtClientAnchor.TYPE);
	}

	@Override
	public String getRecordName()
	{
		return OliveArtClientAnchor.RECORD_DESCRIPTION;
	}

	@Override
	public short getType()
	{
		return OliveArtClientAnchor.TYPE;
	}
}
