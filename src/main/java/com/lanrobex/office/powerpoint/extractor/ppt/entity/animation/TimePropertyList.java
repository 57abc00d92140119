package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.TimePropertyID4TimeBehavior;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.TimePropertyID4TimeNode;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * The TimePropertyList record holds a list of TimeVariant
 * properties of a time node or a time behavior.
 */
public class TimePropertyList extends RecordContainer implements
    TimePropertyID4TimeNode,
    TimePropertyID4TimeBehavior
{
    /**
     * TimePropertyList4TimeNodeContainer.
     */
    public static final int TIMEPROPERTYLIST4TIMENODECONTAINER = 0;

    /**
     * TimePropertyList4TimeBehavior.
     */
    public static final int TIMEPROPERTYLIST4TIMEBEHAVIOR      = 0;

    /**
     * Type: 0xF13D.
     */
    public static final int TYPE                               = 0xF13D;

    /**
     * Holds the TimeVariant children in file order; non-variant children stay only in m_children.
     */
    private TimeVariant[] m_timeVariants;

    /**
     * Initialize this TimePropertyList with values from the given byte array.
     */
    public TimePropertyList(
        final byte[] source,
        final int startIndex,
        final int recordLength)
    {
        // recordLength is taken to include the 8-byte header.
        this.readHeader(source, startIndex);

        // Child records follow the 8-byte record header.
        this.m_children = Record.findChildRecords(source, startIndex + 8, recordLength - 8);

        final Vector<TimeVariant> v = new Vector<TimeVariant>();

        for (int i = 0; i != this.m_children.length; i++)
        {
            if (this.m_children[i] instanceof TimeVariant)
            {
                v.add((TimeVariant) this.m_children[i]);
            }
        }

        this.m_timeVariants = v.toArray(new TimeVariant[v.size()]);
    }

    /**
     * Initialize a new empty TimePropertyList.
     */
    public TimePropertyList()
    {
        this.setOptions((short) (0xF));
        this.setType((short) TYPE);
        // An empty list starts with no variants, so both lookups return null.
        this.m_timeVariants = new TimeVariant[0];
    }

    /**
     * Get the TimeVariant object with specified type for timeNode.
     * 
     * @param type
     *            The type of TimeVariant to get.
     * 
     * @return The specified TimeVariant, or null if no TimeVariant of the specified type is defined for this implementation.
     */
    public TimeVariant getTimeVariant4TimeNode(final int type)
    {
        // The first variant whose instance equals type wins, and later duplicates are ignored; a
        // null entry set through setTimeVariants would throw here.
        for (int i = 0; i != this.m_timeVariants.length; i++)
        {
            if (type == this.m_timeVariants[i].getInstance())
            {
                return this.m_timeVariants[i];
            }
        }

        return null;
    }

    /**
     * Get the TimeVariant object with specified type for timeBehavior.
     * 
     * @param type
     *            The type of TimeVariant to get.
     * 
     * @return The specified TimeVariant, or null if no TimeVariant of the specified type is defined for this implementation.
     */
    public TimeVariant getTimeVariant4TimeBehavior(final int type)
    {
        // This does the same lookup as getTimeVariant4TimeNode; the two differ only in which set
        // of ID constants the caller passes.
        for (int i = 0; i != this.m_timeVariants.length; i++)
        {
            if (type == this.m_timeVariants[i].getInstance())
            {
                return this.m_timeVariants[i];
            }
        }

        return null;
    }

    /**
     * Get the value for timeVariants.
     * 
     * @return Value for timeVariants.
     */
    public TimeVariant[] getTimeVariants()
    {
        return this.m_timeVariants;
    }

    /**
     * Set the value for timeVariants.
     * 
     * @param timeVariants
     *            Value for timeVariants.
     */
    public void setTimeVariants(final TimeVariant[] timeVariants)
    {
        // Only the cached array is replaced; writeOut serializes m_children, so this change is not
        // written out.
        this.m_timeVariants = timeVariants;
    }

    @Override
    public void writeOut(final OutputStream stream)
        throws IOException
    {
        this.writeOut(this.getOptions(), this.getType(), this.m_children, stream);
    }

    @Override
    public long getRecordType()
    {
        return TYPE;
    }
}
