package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.io.Serializable;

import junit.framework.Assert;

/**
 * This class holds all the shorts as defined by the Word binary file format.
 * Typically you won't need to worry about these shorts and can leave them with
 * their default values.
 */
public class FIBShortHandler implements Serializable
{

	private static final long serialVersionUID = 5957956767853344076L;
	/**
	 * Read and write both use exactly 14 shorts; read fails unless the stream count matches.
	 */
	private final static short ELEMENT_COUNT = 14;
	private short[] value;
	private final static int MAGIC_CREATED = 0;
	private final static int MAGIC_REVISED = 1;
	private final static int MAGIC_CREATED_PRIVATE = 2;
	private final static int MAGIC_REVISED_PRIVATE = 3;
	public static final int LANGUAGE_ID = 13;

	/** The private transportable creator information */
	private final static short OLIVEOFFICE_PRIVATE_CREATED = (short) 0x6a63;

	static final int START = 0x0020;

	/**
	 * Creates a new instance with all shorts set to zero; initDefault
	 * fills in the default values.
	 */
	public FIBShortHandler() 
	{
		value = new short[ELEMENT_COUNT];
	}

	public void initDefault()
	{
		value[MAGIC_CREATED] = (short) 0x6a62;
		value[MAGIC_REVISED] = (short) 0x6a62;
		value[MAGIC_CREATED_PRIVATE] = OLIVEOFFICE_PRIVATE_CREATED;
		value[MAGIC_REVISED_PRIVATE] = OLIVEOFFICE_PRIVATE_CREATED;
		// 0x0409 is the US English language id.
		value[LANGUAGE_ID] = (short) 0x0409;
	}
	
	/**
	 * Reads the shorts from the stream.
	 */
	public void read(OLEStream stream) throws IOException
	{
		short sz = stream.getShort();
		// Must hold before the loop, since value has only 14 slots.
		Assert.assertEquals(ELEMENT_COUNT, sz);

		for (int x = 0; x < sz; x++) 
			value[x] = stream.getShort();
	}

	void write(OLEOutputStream2 tableStream) throws IOException
	{

		tableStream.putShort(ELEMENT_COUNT);
		for (int i = 0; i < ELEMENT_COUNT; i++)
			tableStream.putShort(value[i]);
		
	}

	public short getValue(int index)
	{
		return value[index];
	}

	int sizeInBytes()
	{
		// 2-byte count plus 14 two-byte values: 30 bytes.
		return ((ELEMENT_COUNT) * 2) + 2;
	}

}
