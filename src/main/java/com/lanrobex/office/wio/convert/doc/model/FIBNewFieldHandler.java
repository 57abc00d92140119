/*
 * Holds a variable-length array of shorts, built either from a table stream (a short count, then
 * that many shorts) or sized by Word version. It is written back in the same count-then-values
 * form.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.office.wio.convert.doc.types.FIBAbstractType;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.io.Serializable;

import junit.framework.Assert;

/**
 * This class holds the new fields of the FIB introduced by Word 2000.
 */
public class FIBNewFieldHandler implements Serializable
{

	private static final long serialVersionUID = -2677000239337637813L;
	private short[] fields;

	public final static int FIB_VERSION = 0;
	public final static int QUICK_SAVES = 1;
	public final static int LID_THEME_OTHER = 2;
	public final static int LID_THEME_FE = 3;
	public final static int LID_THEME_CS = 4;

	/**
	 * Reads the fields from the stream.
	 */
	public FIBNewFieldHandler(OLEStream stream)  throws IOException
	{

		short count = stream.getShort();
		// The count is signed, so a negative value makes the array allocation throw
		// NegativeArraySizeException.
		fields = new short[count];
		for (int i = 0; i < count; i++)
		{
			fields[i] = stream.getShort();
		}

	}

	public FIBNewFieldHandler(FIBAbstractType.WordVersion ver)
	{
		if (ver == FIBAbstractType.WordVersion.word97)
		{
			fields = new short[0];
		} 
		else if (ver == FIBAbstractType.WordVersion.word2000)
		{
			fields = new short[2];
		} 
		else if (ver == FIBAbstractType.WordVersion.word2003)
		{
			fields = new short[2];
		} 
		else if (ver == FIBAbstractType.WordVersion.word2007)
		{
			fields = new short[5];
		} 
		else
		{
			// Any other version, including null, fails here with AssertionFailedError.
			Assert.fail();
		}
	}

	public void initDefault()
	{
		// This needs at least one field: a word97 instance has a zero-length array, so this store
		// would throw ArrayIndexOutOfBoundsException.
		fields[FIB_VERSION] = (short) 268;
	}

	void write(OLEOutputStream2 tableStream) throws IOException
	{
		// The output is 2 + 2 × length bytes, for example 12 bytes for the five word2007 fields.
		tableStream.putShort((short) fields.length);

		for (int i = 0; i < fields.length; i++) {
			tableStream.putShort( fields[i]);
		}
	}

	public int getNumFields()
	{
		return fields.length;
	}

	public short getField(int index)
	{
		return fields[index];
	}

	public void setField(int index, short value)
	{
		fields[index] = value;
	}

}
