package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The TimeRotationBehaviorAtom record specifies the values
 * for a TimeRotationBehaviorContainer.
 */
public class TimeRotationBehaviorAtom extends RecordAtom
{
    /**
     * TimeRotationBehaviorAtom.
     */
    public static final int       TIMEROTATIONBEHAVIORATOM = 0;

    /**
     * Type: 0xF138.
     */
    public static final int       TYPE                     = 0xF138;

    /**
     * fByPropertyUsed.
     */
    public static final int       fByPropertyUsed          = 0x00000001;

    /**
     * fFromPropertyUsed.
     */
    public static final int       fFromPropertyUsed        = 0x00000002;

    /**
     * fToPropertyUsed.
     */
    public static final int       fToPropertyUsed          = 0x00000004;

    /**
     * fDirectionPropertyUsed.
     */
    public static final int       fDirectionPropertyUsed   = 0x00000008;

    /**
     * Bit set for the fXxxPropertyUsed constants, read and written by getFlag and setFlag.
     */
    private int                   m_masks;
    private int                   m_by;
    private int                   m_from;
    private int                   m_to;
    private int                   m_rotationDirection;

    /**
     * Initialize this TimeRotationBehaviorAtom with values from the given byte array.
     * 
     * @param source
     *            Array containing the bytes of this TimeRotationBehaviorAtom.
     * @param startIndex
     *            Beginning of the data of this TimeRotationBehaviorAtom in the given byte array.
     * @param recordLength
     *            Length of the data of this TimeRotationBehaviorAtom in the given byte array.
     */
    public TimeRotationBehaviorAtom(
        final byte[] source,
        final int startIndex,
        final int recordLength)
    {
        // The header is read first so that type, options and length come from the source.
        this.readHeader(source, startIndex);

        // TIMEROTATIONBEHAVIORATOM is 0, so offset is startIndex and the fields begin after the
        // 8-byte header.
        int offset = startIndex + TIMEROTATIONBEHAVIORATOM;

        // The data follows the 8-byte record header.
        this.m_masks = LittleEndian.getInt(source, offset + 8);
        // Each field is a 4-byte little-endian int at 8 + 4·n; for example, from at n = 2 is read
        // from startIndex + 16.
        this.m_by = LittleEndian.getInt(source, offset + 0x4 + 8);
        this.m_from = LittleEndian.getInt(source, offset + 0x8 + 8);
        this.m_to = LittleEndian.getInt(source, offset + 0xC + 8);
        // The last field ends at 0x10 + 4 = 0x14 bytes, which matches the length set by the empty
        // constructor; recordLength is not checked.
        this.m_rotationDirection = LittleEndian.getInt(source, offset + 0x10 + 8);
    }

    /**
     * Initialize a new empty TimeRotationBehaviorAtom.
     */
    public TimeRotationBehaviorAtom()
    {
        this.setOptions((short) (0));
        this.setType((short) TYPE);
        // 0x14 is 20 bytes: five 4-byte fields, which is what writeOut emits.
        this.setLength((short) 0x00000014);
    }

    /**
     * Get the value for masks.
     * 
     * @return Value for masks.
     */
    public int getMasks()
    {
        return this.m_masks;
    }

    /**
     * Set the value for masks.
     * 
     * @param masks
     *            Value for masks.
     */
    public void setMasks(final int masks)
    {
        this.m_masks = masks;
    }

    /**
     * Indicates if the <strong>by</strong> property is defined
     * in this object.
     * 
     * @return true if and only if the <strong>by</strong> property is defined in this object.
     */
    public boolean isByPropertyUsed()
    {
        return this.getFlag(fByPropertyUsed);
    }

    /**
     * Sets a flag indicating wheter the <strong>by</strong> property is defined
     * in this object.
     * 
     * @param value
     *            true if and only if the <strong>by</strong> property is defined in this object.
     */
    public void setByPropertyUsed(final boolean value)
    {
        this.setFlag(fByPropertyUsed, value);
    }

    /**
     * Indicates if the <strong>from</strong> property is defined
     * in this object.
     * 
     * @return true if and only if the <strong>from</strong> property is defined in this object.
     */
    public boolean isFromPropertyUsed()
    {
        return this.getFlag(fFromPropertyUsed);
    }

    /**
     * Sets a flag indicating wheter the <strong>from</strong> property is defined
     * in this object.
     * 
     * @param value
     *            true if and only if the <strong>from</strong> property is defined in this object.
     */
    public void setFromPropertyUsed(final boolean value)
    {
        this.setFlag(fFromPropertyUsed, value);
    }

    /**
     * Indicates if the <strong>to</strong> property is defined
     * in this object.
     * 
     * @return true if and only if the <strong>to</strong> property is defined in this object.
     */
    public boolean isToPropertyUsed()
    {
        return this.getFlag(fToPropertyUsed);
    }

    /**
     * Sets a flag indicating wheter the <strong>to</strong> property is defined
     * in this object.
     * 
     * @param value
     *            true if and only if the <strong>to</strong> property is defined in this object.
     */
    public void setToPropertyUsed(final boolean value)
    {
        this.setFlag(fToPropertyUsed, value);
    }

    /**
     * Indicates if the <strong>rotationDirection</strong> property is defined
     * in this object.
     * 
     * @return true if and only if the <strong>rotationDirection</strong> property is defined in this object.
     */
    public boolean isDirectionPropertyUsed()
    {
        return this.getFlag(fDirectionPropertyUsed);
    }

    /**
     * Sets a flag indicating wheter the <strong>rotationDirection</strong> property is defined
     * in this object.
     * 
     * @param value
     *            true if and only if the <strong>rotationDirection</strong> property is defined in this object.
     */
    public void setDirectionPropertyUsed(final boolean value)
    {
        this.setFlag(fDirectionPropertyUsed, value);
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
        // The check is true if any bit of mask is set in m_masks.
        return ((mask & this.getMasks()) != 0);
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
        final int oldMasks = this.getMasks();
        // Only the bits in mask change; the other bits are kept.
        this.setMasks(value ? (oldMasks | mask) : (oldMasks & ~mask));
    }

    /**
     * Get the value for by.
     * 
     * @return Value for by.
     */
    public int getBy()
    {
        return this.m_by;
    }

    /**
     * Set the value for by.
     * 
     * @param by
     *            Value for by.
     */
    public void setBy(final int by)
    {
        this.m_by = by;
    }

    /**
     * Get the value for from.
     * 
     * @return Value for from.
     */
    public int getFrom()
    {
        return this.m_from;
    }

    /**
     * Set the value for from.
     * 
     * @param from
     *            Value for from.
     */
    public void setFrom(final int from)
    {
        this.m_from = from;
    }

    /**
     * Get the value for to.
     * 
     * @return Value for to.
     */
    public int getTo()
    {
        return this.m_to;
    }

    /**
     * Set the value for to.
     * 
     * @param to
     *            Value for to.
     */
    public void setTo(final int to)
    {
        this.m_to = to;
    }

    /**
     * Get the value for rotationDirection.
     * 
     * @return Value for rotationDirection.
     */
    public int getRotationDirection()
    {
        return this.m_rotationDirection;
    }

    /**
     * Set the value for rotationDirection.
     * 
     * @param rotationDirection
     *            Value for rotationDirection.
     */
    public void setRotationDirection(final int rotationDirection)
    {
        this.m_rotationDirection = rotationDirection;
    }

    /**
     * The write order matches the read order, so parsing and then writing gives back the same 20
     * data bytes.
     */
    @Override
    public void writeOut(final OutputStream stream) throws IOException
    {
        this.writeOutHeader(stream);

        writeLittleEndian(this.m_masks, stream);
        writeLittleEndian(this.m_by, stream);
        writeLittleEndian(this.m_from, stream);
        writeLittleEndian(this.m_to, stream);
        writeLittleEndian(this.m_rotationDirection, stream);

    }

    @Override
    public long getRecordType()
    {
        return TYPE;
    }
}
