package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.TimeNodeType;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The TimeNodeAtom record specifies the properties
 * of a time node.
 */
public class TimeNodeAtom extends RecordAtom implements TimeNodeType
{
    /**
     * TimeNodeAtom.
     */
    public static final int             TIMENODEATOM               = 0;

    /**
     * Type: 0xF127.
     */
    public static final int             TYPE                       = 0xF127;

    /**
     * fFillProperty.
     */
    public static final int             fFillProperty              = 0x0001;

    /**
     * fRestartProperty.
     */
    public static final int             fRestartProperty           = 0x0002;

    /**
     * fGroupingTypeProperty.
     */
    public static final int             fGroupingTypeProperty      = 0x0008;

    /**
     * fDurationProperty.
     */
    public static final int             fDurationProperty          = 0x0010;

    /**
     * The data layout is five 4-byte ints, then one byte and 3 unused bytes, then two more ints,
     * which is 32 bytes in all.
     */
    private int                         m_reserved1;
    private int                         m_restart;
    private int                         m_timeNodeType;
    private int                         m_fill;
    private int                         m_reserved2;
    private byte                        m_reserved3;
    private byte[]                      m_unused;
    private int                         m_duration;
    private int                         m_flags;

    /**
     * Initialize this TimeNodeAtom with values from the given byte array.
     * 
     * @param source
     *            Array containing the bytes of this TimeNodeAtom.
     * @param startIndex
     *            Beginning of the data of this TimeNodeAtom in the given byte array.
     * @param recordLength
     *            Length of the data of this TimeNodeAtom in the given byte array.
     */
    public TimeNodeAtom(final byte[] source, final int startIndex, final int recordLength)
    {
        this.readHeader(source, startIndex);

        // TIMENODEATOM is 0, so the fields start right after the 8-byte header at startIndex.
        int offset = startIndex + TIMENODEATOM;
        // The data follows the 8-byte record header.
        this.m_reserved1 = LittleEndian.getInt(source, offset + 8);
        this.m_restart = LittleEndian.getInt(source, offset + 0x4 + 8);
        this.m_timeNodeType = LittleEndian.getInt(source, offset + 0x8 + 8);
        this.m_fill = LittleEndian.getInt(source, offset + 0xC + 8);
        this.m_reserved2 = LittleEndian.getInt(source, offset + 0x10 + 8);   
        // A single byte at 0x14 breaks the run of ints; the 3 bytes after it (0x15–0x17) pad the
        // next int out to offset 0x18.
        this.m_reserved3 = source[offset + 0x14 + 8];
        this.m_unused = new byte[0x3];
        // The unused bytes are copied out rather than skipped, so writeOut can return them
        // unchanged.
        System.arraycopy(source, offset + 0x15 + 8, this.m_unused, 0, this.m_unused.length);
        this.m_duration = LittleEndian.getInt(source, offset + 0x18 + 8);
        this.m_flags = LittleEndian.getInt(source, offset + 0x1C + 8);
    }

    /**
     * Initialize a new empty TimeNodeAtom.
     */
    public TimeNodeAtom()
    {
        this.setOptions((short) (0));
        this.setType((short) TYPE);
        // 0x20 is 32 data bytes, matching the layout that writeOut emits.
        this.setLength((short) 0x00000020);

        // A new array is already zero-filled in Java, so the loop below does not change its
        // contents; its length of 3 is required so that writeOut keeps the 32-byte layout.
        this.m_unused = new byte[3];

        for (int i = 0; i != this.m_unused.length; i++)
        {
            this.m_unused[i] = 0;
        }
    }

    /**
     * Get the value for reserved1.
     * 
     * @return Value for reserved1.
     */
    public int getReserved1()
    {
        return this.m_reserved1;
    }

    /**
     * Set the value for reserved1.
     * 
     * @param reserved1
     *            Value for reserved1.
     */
    public void setReserved1(final int reserved1)
    {
        this.m_reserved1 = reserved1;
    }

    /**
     * Get the value for restart.
     * 
     * @return Value for restart.
     */
    public int getRestart()
    {
        return this.m_restart;
    }

    /**
     * Set the value for restart.
     * 
     * @param restart
     *            Value for restart.
     */
    public void setRestart(final int restart)
    {
        this.m_restart = restart;
    }

    /**
     * Get the value for timeNodeType.
     * 
     * @return Value for timeNodeType.
     */
    public int getTimeNodeType()
    {
        return this.m_timeNodeType;
    }

    /**
     * Set the value for timeNodeType.
     * 
     * @param timeNodeType
     *            Value for timeNodeType.
     */
    public void setTimeNodeType(final int timeNodeType)
    {
        this.m_timeNodeType = timeNodeType;
    }

    /**
     * Get the value for fill.
     * 
     * @return Value for fill.
     */
    public int getFill()
    {
        return this.m_fill;
    }

    /**
     * Set the value for fill.
     * 
     * @param fill
     *            Value for fill.
     */
    public void setFill(final int fill)
    {
        this.m_fill = fill;
    }

    /**
     * Get the value for reserved2.
     * 
     * @return Value for reserved2.
     */
    public int getReserved2()
    {
        return this.m_reserved2;
    }

    /**
     * Set the value for reserved2.
     * 
     * @param reserved2
     *            Value for reserved2.
     */
    public void setReserved2(final int reserved2)
    {
        this.m_reserved2 = reserved2;
    }

    /**
     * Get the value for reserved3.
     * 
     * @return Value for reserved3.
     */
    public byte getReserved3()
    {
        return this.m_reserved3;
    }

    /**
     * Set the value for reserved3.
     * 
     * @param reserved3
     *            Value for reserved3.
     */
    public void setReserved3(final byte reserved3)
    {
        this.m_reserved3 = reserved3;
    }    
    
    /**
     * Get the value for unused.
     * 
     * @return Value for unused.
     */
    public byte[] getUnused()
    {
        return this.m_unused;
    }

    /**
     * Set the value for unused.
     * 
     * @param unused
     *            Value for unused.
     */
    public void setUnused(final byte[] unused)
    {
        // The array is stored as given; writeOut writes all of its bytes, so a length other than 3
        // shifts every later field and breaks the record length.
        this.m_unused = unused;
    }

    /**
     * Get the value for duration.
     * 
     * @return Value for duration.
     */
    public int getDuration()
    {
        return this.m_duration;
    }

    /**
     * Set the value for duration.
     * 
     * @param duration
     *            Value for duration.
     */
    public void setDuration(final int duration)
    {
        this.m_duration = duration;
    }

    /**
     * Get the value for flags.
     * 
     * @return Value for flags.
     */
    public int getFlags()
    {
        return this.m_flags;
    }

    /**
     * Set the value for flags.
     * 
     * @param flags
     *            Value for flags.
     */
    public void setFlags(final int flags)
    {
        this.m_flags = flags;
    }

    /**
     * Indicates if the <strong>fill</strong> property is defined
     * in this object.
     * 
     * @return true if and only if the <strong>fill</strong> property is defined in this object.
     */
    public boolean isFillProperty()
    {
        return this.getFlag(fFillProperty);
    }

    /**
     * Sets a flag indicating wheter the <strong>fill</strong> property is defined
     * in this object.
     * 
     * @param value
     *            true if and only if the <strong>fill</strong> property is defined in this object.
     */
    public void setFillPropertyFlag(final boolean value)
    {
        this.setFlag(fFillProperty, value);
    }

    /**
     * Indicates if the <strong>restart</strong> property is defined
     * in this object.
     * 
     * @return true if and only if the <strong>restart</strong> property is defined in this object.
     */
    public boolean isRestartProperty()
    {
        return this.getFlag(fRestartProperty);
    }

    /**
     * Sets a flag indicating wheter the <strong>restart</strong> property is defined
     * in this object.
     * 
     * @param value
     *            true if and only if the <strong>restart</strong> property is defined in this object.
     */
    public void setRestartPropertyFlag(final boolean value)
    {
        this.setFlag(fRestartProperty, value);
    }

    /**
     * Indicates if the <strong>groupingType</strong> property is defined
     * in this object.
     * 
     * @return true if and only if the <strong>groupingType</strong> property is defined in this object.
     */
    public boolean isGroupingTypeProperty()
    {
        return this.getFlag(fGroupingTypeProperty);
    }

    /**
     * Sets a flag indicating wheter the <strong>groupingType</strong> property is defined
     * in this object.
     * 
     * @param value
     *            true if and only if the <strong>groupingType</strong> property is defined in this object.
     */
    public void setGroupingTypePropertyFlag(final boolean value)
    {
        this.setFlag(fGroupingTypeProperty, value);
    }

    /**
     * Indicates if the <strong>duration</strong> property is defined
     * in this object.
     * 
     * @return true if and only if the <strong>duration</strong> property is defined in this object.
     */
    public boolean isDurationProperty()
    {
        return this.getFlag(fDurationProperty);
    }

    /**
     * Sets a flag indicating wheter the <strong>duration</strong> property is defined
     * in this object.
     * 
     * @param value
     *            true if and only if the <strong>duration</strong> property is defined in this object.
     */
    public void setDurationPropertyFlag(final boolean value)
    {
        this.setFlag(fDurationProperty, value);
    }

    /**
     * Returns the value of the specified flag.
     * 
     * @param mask
     *            The flag to get.
     * 
     * @return The value of the specified flag.
     */
    public boolean getFlag(final int mask)
    {
        // The flags here are stored in m_flags, the last int of the record, not in a separate
        // masks field; bit 0x0004 has no constant here.
        return ((mask & this.getFlags()) != 0);
    }

    /**
     * Sets the value of the specified flag.
     * 
     * @param mask
     *            The flag to set.
     * @param value
     *            The new value for the specified flag.
     */
    public void setFlag(final int mask, final boolean value)
    {
        final int oldMasks = this.getFlags();
        // Setting ORs the bits in and clearing ANDs them out; other bits in m_flags are kept.
        this.setFlags(value ? (oldMasks | mask) : (oldMasks & ~mask));
    }

    @Override
    public void writeOut(final OutputStream stream) throws IOException
    {
        this.writeOutHeader(stream);

        writeLittleEndian(this.m_reserved1, stream);
        writeLittleEndian(this.m_restart, stream);
        writeLittleEndian(this.m_timeNodeType, stream);
        writeLittleEndian(this.m_fill, stream);
        writeLittleEndian(this.m_reserved2, stream);
        // OutputStream.write(int) writes only the low 8 bits, which is exactly the one stored
        // byte.
        stream.write(this.m_reserved3);
        stream.write(this.m_unused);
        writeLittleEndian(this.m_duration, stream);
        writeLittleEndian(this.m_flags, stream);
    }

    @Override
    public long getRecordType()
    {
        return TYPE;
    }
}
