package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The TimeMotionBehaviorAtom record specifies the values
 * for a motion animation behavior.
 */
public class TimeMotionBehaviorAtom extends RecordAtom
{
    /**
     * TimeMotionBehaviorAtom.
     */
    public static final int       TIMEMOTIONBEHAVIORATOM = 0;

    /**
     * Type: 0xF137.
     */
    public static final int       TYPE                   = 0xF137;

    /**
     * fByPropertyUsed.
     */
    public static final int       fByPropertyUsed        = 0x00000001;

    /**
     * fFromPropertyUsed.
     */
    public static final int       fFromPropertyUsed      = 0x00000002;

    /**
     * fToPropertyUsed.
     */
    public static final int       fToPropertyUsed        = 0x00000004;

    /**
     * fOriginPropertyUsed.
     */
    public static final int       fOriginPropertyUsed    = 0x00000008;

    /**
     * fPathPropertyUsed.
     */
    public static final int       fPathPropertyUsed      = 0x00000010;

    /**
     * fEditRotationPropertyUsed.
     */
    public static final int       fEditRotationPropertyUsed         = 0x00000040;

    /**
     * fPointsTypesPropertyUsed.
     */
    public static final int       fPointsTypesPropertyUsed          = 0x00000080;

    /**
     * Holds the bit set tested by getFlag and setFlag; each fXxxPropertyUsed constant is one bit,
     * and bit 0x20 has no constant here.
     */
    private int                   m_masks;
    private int                   m_xBy;
    private int                   m_yBy;
    private int                   m_xFrom;
    private int                   m_yFrom;
    private int                   m_xTo;
    private int                   m_yTo;
    private int                   m_behaviorOrigin;

    /**
     * Initialize this TimeMotionBehaviorAtom with values from the given byte array.
     * 
     * @param source
     *            Array containing the bytes of this TimeMotionBehaviorAtom.
     * @param startIndex
     *            Beginning of the data of this TimeMotionBehaviorAtom in the given byte array.
     * @param recordLength
     *            Length of the data of this TimeMotionBehaviorAtom in the given byte array.
     */
    public TimeMotionBehaviorAtom(final byte[] source, final int startIndex, final int recordLength)
    {
        // The header is read first, so the record type, options and length come from the source
        // before any field is parsed.
        this.readHeader(source, startIndex);

        // TIMEMOTIONBEHAVIORATOM is 0, so offset equals startIndex; the constant only names the
        // start of this record's fields.
        int offset = startIndex + TIMEMOTIONBEHAVIORATOM;

        // The data follows the 8-byte record header.
        this.m_masks = LittleEndian.getInt(source, offset + 8);
        // Each field is a 4-byte little-endian int read at 8 + 4·n; for example, xBy at n = 1 sits
        // at startIndex + 12.
        this.m_xBy = LittleEndian.getInt(source, offset + 0x4 + 8);
        this.m_yBy = LittleEndian.getInt(source, offset + 0x8 + 8);
        this.m_xFrom = LittleEndian.getInt(source, offset + 0xC + 8);
        this.m_yFrom = LittleEndian.getInt(source, offset + 0x10 + 8);
        this.m_xTo = LittleEndian.getInt(source, offset + 0x14 + 8);
        this.m_yTo = LittleEndian.getInt(source, offset + 0x18 + 8);
        // The last field ends at byte 0x1C + 4 = 0x20 past the header, which matches the length
        // set by the empty constructor; recordLength is never checked, so a shorter source array
        // fails with an index error.
        this.m_behaviorOrigin = LittleEndian.getInt(source, offset + 0x1C + 8);
    }

    /**
     * Initialize a new empty TimeMotionBehaviorAtom.
     */
    public TimeMotionBehaviorAtom()
    {
        // The empty constructor leaves all eight fields at zero, so no "used" flag is set until a
        // setter runs.
        this.setOptions((short) (0));
        this.setType((short) TYPE);
        // 0x20 is 32 bytes: eight 4-byte fields, which is what writeOut emits after the header.
        this.setLength((short) 0x00000020);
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
        // The flag-style getters and setters all go through getFlag and setFlag, which work on
        // m_masks.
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
     * Indicates if the <strong>behaviorOrigin</strong> property is defined
     * in this object.
     * 
     * @return true if and only if the <strong>behaviorOrigin</strong> property is defined in this object.
     */
    public boolean isOriginPropertyUsed()
    {
        return this.getFlag(fOriginPropertyUsed);
    }

    /**
     * Sets a flag indicating wheter the <strong>behaviorOrigin</strong> property is defined
     * in this object.
     * 
     * @param value
     *            true if and only if the <strong>behaviorOrigin</strong> property is defined in this object.
     */
    public void setOriginPropertyUsed(final boolean value)
    {
        this.setFlag(fOriginPropertyUsed, value);
    }

    /**
     * Indicates if the <strong>path</strong> property is defined
     * in this object.
     * 
     * @return true if and only if the <strong>path</strong> property is defined in this object.
     */
    public boolean isPathPropertyUsed()
    {
        return this.getFlag(fPathPropertyUsed);
    }

    /**
     * Sets a flag indicating wheter the <strong>path</strong> property is defined
     * in this object.
     * 
     * @param value
     *            true if and only if the <strong>path</strong> property is defined in this object.
     */
    public void setPathPropertyUsed(final boolean value)
    {
        this.setFlag(fPathPropertyUsed, value);
    }

    /**
     * Indicates if the <strong>editRotation</strong> property is defined
     * in this object.
     * 
     * @return true if and only if the <strong>editRotation</strong> property is defined in this object.
     */
    public boolean isEditRotationPropertyUsed()
    {
        return this.getFlag(fEditRotationPropertyUsed);
    }

    /**
     * Sets a flag indicating wheter the <strong>editRotation</strong> property is defined
     * in this object.
     * 
     * @param value
     *            true if and only if the <strong>editRotation</strong> property is defined in this object.
     */
    public void setEditRotationPropertyUsed(final boolean value)
    {
        this.setFlag(fEditRotationPropertyUsed, value);
    }

    /**
     * Indicates if the <strong>pointsTypes</strong> property is defined
     * in this object.
     * 
     * @return true if and only if the <strong>pointsTypes</strong> property is defined in this object.
     */
    public boolean isPointsTypesPropertyUsed()
    {
        return this.getFlag(fPointsTypesPropertyUsed);
    }

    /**
     * Sets a flag indicating wheter the <strong>pointsTypes</strong> property is defined
     * in this object.
     * 
     * @param value
     *            true if and only if the <strong>pointsTypes</strong> property is defined in this object.
     */
    public void setPointsTypesPropertyUsed(final boolean value)
    {
        this.setFlag(fPointsTypesPropertyUsed, value);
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
        // The check is true if any bit of mask is set, so a combined mask asks "any of these", not
        // "all of these".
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
        // Setting ORs the bits in and clearing ANDs them out; other bits in m_masks are kept.
        this.setMasks(value ? (oldMasks | mask) : (oldMasks & ~mask));
    }

    /**
     * Get the value for <em>xBy</em>.
     * 
     * @return Value for <em>xBy</em>.
     */
    public int getXBy()
    {
        return this.m_xBy;
    }

    /**
     * Set the value for <em>xBy</em>.
     * 
     * @param xBy
     *            Value for <em>xBy</em>.
     */
    public void setXBy(final int xBy)
    {
        this.m_xBy = xBy;
    }

    /**
     * Get the value for <em>yBy</em>.
     * 
     * @return Value for <em>yBy</em>.
     */
    public int getYBy()
    {
        return this.m_yBy;
    }

    /**
     * Set the value for <em>yBy</em>.
     * 
     * @param yBy
     *            Value for <em>yBy</em>.
     */
    public void setYBy(final int yBy)
    {
        this.m_yBy = yBy;
    }

    /**
     * Get the value for <em>xFrom</em>.
     * 
     * @return Value for <em>xFrom</em>.
     */
    public int getXFrom()
    {
        return this.m_xFrom;
    }

    /**
     * Set the value for <em>xFrom</em>.
     * 
     * @param xFrom
     *            Value for <em>xFrom</em>.
     */
    public void setXFrom(final int xFrom)
    {
        this.m_xFrom = xFrom;
    }

    /**
     * Get the value for <em>yFrom</em>.
     * 
     * @return Value for <em>yFrom</em>.
     */
    public int getYFrom()
    {
        return this.m_yFrom;
    }

    /**
     * Set the value for <em>yFrom</em>.
     * 
     * @param yFrom
     *            Value for <em>yFrom</em>.
     */
    public void setYFrom(final int yFrom)
    {
        this.m_yFrom = yFrom;
    }

    /**
     * Get the value for <em>xTo</em>.
     * 
     * @return Value for <em>xTo</em>.
     */
    public int getXTo()
    {
        return this.m_xTo;
    }

    /**
     * Set the value for <em>xTo</em>.
     * 
     * @param xTo
     *            Value for <em>xTo</em>.
     */
    public void setXTo(final int xTo)
    {
        this.m_xTo = xTo;
    }

    /**
     * Get the value for <em>yTo</em>.
     * 
     * @return Value for <em>yTo</em>.
     */
    public int getYTo()
    {
        return this.m_yTo;
    }

    /**
     * Set the value for <em>yTo</em>.
     * 
     * @param yTo
     *            Value for <em>yTo</em>.
     */
    public void setYTo(final int yTo)
    {
        this.m_yTo = yTo;
    }

    /**
     * Get the value for behaviorOrigin.
     * 
     * @return Value for behaviorOrigin.
     */
    public int getBehaviorOrigin()
    {
        return this.m_behaviorOrigin;
    }

    /**
     * Set the value for behaviorOrigin.
     * 
     * @param behaviorOrigin
     *            Value for behaviorOrigin.
     */
    public void setBehaviorOrigin(final int behaviorOrigin)
    {
        this.m_behaviorOrigin = behaviorOrigin;
    }

    /**
     * The fields are written in the same order and at the same widths the byte constructor reads
     * them, so parsing and then writing gives back the same 32 data bytes.
     */
    @Override
    public void writeOut(final OutputStream stream) throws IOException
    {
        // The header is written from the stored length, which is not recomputed from the fields.
        this.writeOutHeader(stream);

        writeLittleEndian(this.m_masks, stream);
        writeLittleEndian(this.m_xBy, stream);
        writeLittleEndian(this.m_yBy, stream);
        writeLittleEndian(this.m_xFrom, stream);
        writeLittleEndian(this.m_yFrom, stream);
        writeLittleEndian(this.m_xTo, stream);
        writeLittleEndian(this.m_yTo, stream);
        writeLittleEndian(this.m_behaviorOrigin, stream);

    }

    @Override
    public long getRecordType()
    {
        return TYPE;
    }
}
