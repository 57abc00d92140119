/*
 * Keeps a fixed block of 22 ints, addressed by the index constants, that is read from or written
 * to a table stream as a short count followed by the ints. A caller either calls initDefault on a
 * new instance or reads one from a stream, then uses getValue and setValue. sizeInBytes matches
 * what write emits.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.io.Serializable;

import junit.framework.Assert;

/**
 * This class holds all the longs as defined by the Word binary file format.
 * Typically you won't need to worry about these Longs and can leave them with
 * their default values.
 */
public class FIBLongHandler implements Serializable
{
	private static final long serialVersionUID = -2863234902893094133L;
	private final static short ELEMENT_COUNT = 22;

	private int[] values = new int[ELEMENT_COUNT];
	
	public final static int WORD_DOCUMENT_STREAM_LENGTH = 0;
	public final static int PRODUCT_CREATED = 1;
	public final static int PRODUCT_REVISED = 2;
	public final static int MAIN_DOCUMENT_TEXT_LENGTH = 3;
	public final static int FOOTNOTE_TEXT_LENGTH = 4;
	public final static int HEADER_TEXT_LENGTH = 5;
	public final static int MACRO_TEXT_LENGTH = 6;
	public final static int COMMENT_TEXT_LENGTH = 7;
	public final static int ENDNOTE_TEXT_LENGTH = 8;
	public final static int TEXTBOX_TEXT_LENGTH = 9;
	public final static int HEADER_TEXTBOX_TEXT_LENGTH = 10;
	public final static int PNFBPCHPFIRST = 11;
	public final static int PNCHPFIRST = 12;
	public final static int CPNBTECHP = 13;
	public final static int PNFBPPAPFIRST = 14;
	public final static int PNPAPFIRST = 15;
	public final static int CPNBTEPAP = 16;
	public final static int PNFBPLVCFIRST = 17;
	public final static int PNLVCFIRST = 18;
	public final static int CPNBTELVC = 19;
	public final static int FCISLANDFIRST = 20;
	public final static int FCISLANDLIM = 21;
	
	/**
	 * Fills in the default values.
	 */
	public void initDefault()
	{
		// Only these five slots get non-zero defaults; every other slot stays 0 from array
		// creation.
		values[PRODUCT_CREATED] = 1082014;
		values[PRODUCT_REVISED] = 1082014;
	
		values[PNFBPCHPFIRST] = 1048575;
		values[PNFBPPAPFIRST] = 1048575;
		values[PNFBPLVCFIRST] = 1048575;
	}

	/**
	 * Reads the values from the stream.
	 */
	public void read(OLEStream stream) throws IOException
	{

		short count = stream.getShort();
		// A count other than 22 fails through JUnit's Assert, which throws AssertionFailedError
		// before any int is read.
		Assert.assertEquals(ELEMENT_COUNT, count);

		for (int i = 0; i < count; i++) 
		{
			values[i] = stream.getInt();
		}

	}

	void write(OLEOutputStream2 tableStream) throws IOException
	{
		tableStream.putShort(ELEMENT_COUNT);

		for (int i = 0; i < ELEMENT_COUNT; i++ )
		{
			tableStream.putInt(values[i]);
		}
	}

	public int getValue(int index)
	{
		// There is no range check beyond the array's own, so an index outside 0-21 throws
		// ArrayIndexOutOfBoundsException.
		return values[index];
	}

	public void setValue(int index, int value)
	{
		values[index] = (value);
	}

	int sizeInBytes()
	{
		// 22 ints of 4 bytes each plus the 2-byte count make 90 bytes.
		return (ELEMENT_COUNT * 4) + 2;
	}

}
