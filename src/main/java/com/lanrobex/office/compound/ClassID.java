package com.lanrobex.office.compound;

import com.lanrobex.office.compound.util.HexDump;

/**
 * A representation of the Class identifiers used on Windows.
 */
public class ClassID {

    /**
     * A class ID is always 16 bytes. toString() assumes this length even when setBytes() or read()
     * was used.
     */
    public static final int LENGTH = 16;

    protected byte[] bytes;

    /**
     * Create a Class id from a byte stream, starting at the
     *  specified offset
     * @param source The byte stream the Class id is from
     * @param offset The offset in the byte stream
     */
    public ClassID(byte[] source, int offset)
    {
        read(source, offset);
    }

    /**
     * Create an empty Class id
     */
    public ClassID()
    {
        // A new class ID is all zero bytes.
        bytes = new byte[16];
        for (int i = 0; i < 16; i++) {
            bytes[i] = 0;
        }
    }

    /**
     * Get a ref on the ClassID bytes
     * @return a ref on the ClassID byte bytes
     */
    public byte[] getBytes() {
        // Returns the internal array itself, so writes to it change this ClassID.
        return bytes;
    }

    /**
     * Set a ref on the ClassID
     * @param array a ref on the ClassID byte bytes
     */
    public void setBytes(byte[] array) {
        // Copies the first 16 elements of the array. The array must hold at least that many, or an
        // ArrayIndexOutOfBoundsException is thrown.
        for (int j = 0; j < bytes.length; j++) {
            bytes[j] = array[j];
        }
    }

    /**
     * Read a Class ID from a byte stream, starting at the specified offset
     * @param source The byte stream to read from
     * @param offset the offset within the byte stream
     * @return The Class ID 
     */
    public byte[] read(byte[] source, int offset)
    {
        // The first three groups (4, 2 and 2 bytes) are stored little-endian and are reversed
        // here. The last 8 bytes are copied as they are. For example, source bytes 01 02 03 04
        // become bytes[0..3] = 04 03 02 01. The source needs 16 bytes from the offset.
        bytes = new byte[16];
        bytes[0] = source[3 + offset];
        bytes[1] = source[2 + offset];
        bytes[2] = source[1 + offset];
        bytes[3] = source[0 + offset];
        bytes[4] = source[5 + offset];
        bytes[5] = source[4 + offset];
        bytes[6] = source[7 + offset];
        bytes[7] = source[6 + offset];
        for(int k=8; k < LENGTH; k++)
        {
            bytes[k] = source[k + offset];
        }

        return bytes;
    }

    /**
     * Write a Class ID into a byte array, starting at the specified offset
     * @param destination The byte stream the Class ID is written to
     * @param offset The offset within the byte stream
     */
    public void write(byte[] destination, int offset) throws ArrayStoreException
    {
        if (destination.length < 16) {
            throw new ArrayStoreException(
                    "Destination byte[] must have room for at least 16 bytes, " +
                            "but has a length of only " + destination.length + "."
            );
        }
        // Applies the same group swaps in reverse, so write() after read() reproduces the source
        // bytes.
        destination[offset + 0] = bytes[3];
        destination[offset + 1] = bytes[2];
        destination[offset + 2] = bytes[1];
        destination[offset + 3] = bytes[0];
        destination[offset + 4] = bytes[5];
        destination[offset + 5] = bytes[4];
        destination[offset + 6] = bytes[7];
        destination[offset + 7] = bytes[6];
        for(int i=8; i < LENGTH; i++)
        {
            destination[i + offset] = bytes[i];
        }
    }


    /**
     * checks for equality of the content of two ClassID objects
     * @param o the Object to compare to
     * @return true, if the object in compareTo is a ClassID object and both
     *         objects contain the same byte array, false otherwise
     */
    public boolean equals(Object o)
    {
        if (o == null || !(o instanceof ClassID))
        {
            return false;
        }

        ClassID _id    = (ClassID) o;
        int     length = bytes.length;

        if (length != _id.bytes.length)
        {
            return false;
        }
        for (int j = 0; j < length; j++)
        {
            if (bytes[ j ] != _id.bytes[ j ])
            {
                return false;
            }
        }
        return true;
    }

    /**
     * calculates a hashcode based on the data bytes
     *
     * @return the calculated hashcode
     */
    public int hashCode()
    {
        // Built only from the byte contents, so two ClassIDs that are equal under equals() get the
        // same hash.
        return new String(bytes).hashCode();
    }

    /**
     * Convert a Class ID into its Windows {XXXXXXXX-XXXX-XXXX-XXXX-XXXXXXXXXXXX} format
     * representation
     * @return the converted Class ID
     */
    public String toString()
    {
        StringBuffer buf   = new StringBuffer(38);

        buf.append('{');
        for (int j = 0; j < LENGTH; j++)
        {
            buf.append(HexDump.toHex(bytes[ j ]));
            // Dashes after bytes 3, 5, 7 and 9 give the 8-4-4-4-12 hex grouping. That is 32 hex
            // digits, 4 dashes and 2 braces, 38 characters in all, which matches the buffer size.
            if ((j == 3) || (j == 5) || (j == 7) || (j == 9))
            {
                buf.append('-');
            }
        }
        buf.append('}');
        return buf.toString();
    }

    public int length()
    {
        return LENGTH;
    }

}
