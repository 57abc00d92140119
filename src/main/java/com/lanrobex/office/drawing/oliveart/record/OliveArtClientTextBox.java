package com.lanrobex.office.drawing.oliveart.record;

import proguard.annotation.Keep;

/**
 * Abstract base that sets version 0, instance 0 and the client text box type; getType returns the
 * constant whatever setType later stores, and getRecordName returns the class description.
 */
public abstract class OliveArtClientTextBox extends OliveArtRecord
{
	public static final String RECORD_DESCRIPTION = "OliveArtClientTextBox";

	@Keep
	public static final short TYPE = (short) -4083;

	public OliveArtClientTextBox()
	{
		setVer((short) 0x0);
		setInstance((short) 0x00);
		setType(OliveArtClientTextBox.TYPE);
	}

	@Override
	public String getRecordName()
	{
		return OliveArtClientTextBox.RECORD_DESCRIPTION;
	}

	@Override
	public short getType()
	{
		return OliveArtClientTextBox.TYPE;
	}
}
