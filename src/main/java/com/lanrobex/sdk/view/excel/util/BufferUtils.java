/*
 * Writes char, short, int and 16.16 fixed-point values into byte arrays in little-endian order,
 * with the low byte at the given offset. prepareForNewBlock fills the whole array with 0xFF.
 */
package com.lanrobex.sdk.view.excel.util;

import java.util.Arrays;

public class BufferUtils
{
 
    /**
     * Every byte of the array is set to 0xFF, not just a range.
     */
    protected static void prepareForNewBlock(byte[] data){
    	Arrays.fill(data, (byte)0xFF);
    }
	
    public static void putChar(byte[] b, int offset, char value)
    {
        if (b == null) throw new AssertionError();
        if (offset < 0) throw new AssertionError();
        if (offset >= b.length) throw new AssertionError();

        b[offset] = (byte)(value         & 0xff); // low order byte
        b[offset+1] = (byte)((value >> 8) & 0xff); // high order byte
    }
    public static void putFixedPoint(byte[] b, int offset, float value)
    {
        if (b == null) throw new AssertionError();
        if (offset < 0) throw new AssertionError();
        if (offset >= b.length) throw new AssertionError();
        
        // The integer part goes in the upper two bytes and the fraction, scaled by 65536, in the
        // lower two. For 1.5, high is 1 and low is 32768, giving bytes 00 80 01 00.
        int itemp = (int)value;
        short high = (short)(itemp);
        short low =  (short)((value - high)*0x10000);

        b[offset+2] = (byte)(high         & 0xff); // low order byte
        b[offset+3] = (byte)((high >> 8) & 0xff); // high order byte

        b[offset  ] = (byte)(low         & 0xff); // low order byte
        b[offset+1] = (byte)((low >> 8) & 0xff); // high order byte
    }

    public static void putInt(byte[] b, int offset, int value)
    {
        if (b == null) throw new AssertionError();
        if (offset < 0) throw new AssertionError();
        if (offset >= b.length) throw new AssertionError();

        // For 0x12345678 the bytes written are 78 56 34 12.
        b[offset]   = (byte)(value         & 0xff); // lowest order bits
        b[offset+1] = (byte)((value >> 8)  & 0xff); 
        b[offset+2] = (byte)((value >> 16) & 0xff); 
        b[offset+3] = (byte)((value >> 24) &0xff); //highest order bits
    }

    public static void putShort(byte[] b, int offset, short value)
    {
        if (b == null) throw new AssertionError();
        if (offset < 0) throw new AssertionError();
        if (offset >= b.length) throw new AssertionError();

        b[offset] = (byte)(value & 0xff); // low order byte
        b[offset+1] = (byte)((value >> 8) & 0xff); // high order byte
    }
}
