package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The TimeMotionBehaviorContainer record specifies a motion
 * animation behavior.
 */
public class TimeMotionBehaviorContainer extends RecordContainer
{
    /**
     * TimeMotionBehaviorContainer.
     */
    public static final int       TIMEMOTIONBEHAVIORCONTAINER = 0;

    /**
     * motionPath.
     */
    public static final int       MOTIONPATH = 1;

    /**
     * Type: 0xF12E.
     */
    public static final int       TYPE       = 0xF12E;

    /**
     * A field that is null means no child of that type was found when parsing.
     */
    private TimeMotionBehaviorAtom m_timeMotionBehaviorAtom;
    private TimeVariant           m_motionPath;
    private TimeVariant           m_reserved;
    private TimeBehaviorContainer m_timeBehaviorContainer;

    /**
     * Initialize this TimeMotionBehaviorContainer with values from the given byte array.
     * 
     * @param source
     *            Array containing the bytes of this TimeMotionBehaviorContainer.
     * @param startIndex
     *            Beginning of the data of this TimeMotionBehaviorContainer in the given byte array.
     * @param recordLength
     *            Length of the data of this TimeMotionBehaviorContainer in the given byte array.
     */
    public TimeMotionBehaviorContainer(final byte[] source, final int startIndex, final int recordLength)
    {
        // recordLength is taken to include the 8-byte header, so the children span recordLength -
        // 8 bytes.
        this.readHeader(source, startIndex);

        // Child records follow the 8-byte record header.
        this.m_children = Record.findChildRecords(source, startIndex + 8, recordLength - 8);

        // When several children share a type, the later one overwrites the earlier one, so the
        // last match wins.
        for (int i = 0; i != this.m_children.length; i++)
        {
            if (this.m_children[i] instanceof TimeMotionBehaviorAtom)
            {
                this.m_timeMotionBehaviorAtom = (TimeMotionBehaviorAtom) this.m_children[i];
            }
            else if (this.m_children[i] instanceof TimeVariant)
            {
                final TimeVariant variant = (TimeVariant) this.m_children[i];
                // Only the TimeVariant whose instance is MOTIONPATH (1) is taken as the path; any
                // other instance goes to m_reserved.
                if (MOTIONPATH == variant.getInstance())
                {
                    this.m_motionPath = variant;
                }
                else
                {
                    this.m_reserved = variant;
                }
            }
            else
            {
                if (this.m_children[i] instanceof TimeBehaviorContainer)
                {
                    this.m_timeBehaviorContainer = (TimeBehaviorContainer) this.m_children[i];
                }
            }
        }
    }

    /**
     * Initialize a new empty TimeMotionBehaviorContainer.
     */
    public TimeMotionBehaviorContainer()
    {
        // Options 0xF mark a container record, which is what writeOut's container path expects.
        this.setOptions((short) (0xF));
        this.setType((short) TYPE);

        // Only the atom and the behavior container are added as children; a motion path must be
        // added as a child separately to appear in the output.
        this.m_timeMotionBehaviorAtom = new TimeMotionBehaviorAtom();
        this.appendChildRecord(this.m_timeMotionBehaviorAtom);

        this.m_timeBehaviorContainer = new TimeBehaviorContainer();
        this.appendChildRecord(this.m_timeBehaviorContainer);
    }

    /**
     * Get the value for timeMotionBehaviorAtom.
     * 
     * @return Value for timeMotionBehaviorAtom.
     */
    public TimeMotionBehaviorAtom getTimeMotionBehaviorAtom()
    {
        return this.m_timeMotionBehaviorAtom;
    }

    /**
     * Set the value for timeMotionBehaviorAtom.
     * 
     * @param timeMotionBehaviorAtom
     *            Value for timeMotionBehaviorAtom.
     */
    public void setTimeMotionBehaviorAtom(final TimeMotionBehaviorAtom timeMotionBehaviorAtom)
    {
        // The setters change only the cached field, not m_children, so writeOut keeps writing the
        // original child records.
        this.m_timeMotionBehaviorAtom = timeMotionBehaviorAtom;
    }

    /**
     * Get the value for motionPath.
     * 
     * @return Value for motionPath.
     */
    public TimeVariant getMotionPath()
    {
        return this.m_motionPath;
    }

    /**
     * Set the value for motionPath.
     * 
     * @param motionPath
     *            Value for motionPath.
     */
    public void setMotionPath(final TimeVariant motionPath)
    {
        this.m_motionPath = motionPath;
    }

    /**
     * Get the value for reserved.
     * 
     * @return Value for reserved.
     */
    public TimeVariant getReserved()
    {
        return this.m_reserved;
    }

    /**
     * Set the value for reserved.
     * 
     * @param reserved
     *            Value for reserved.
     */
    public void setReserved(final TimeVariant reserved)
    {
        this.m_reserved = reserved;
    }

    /**
     * Get the value for timeBehaviorContainer.
     * 
     * @return Value for timeBehaviorContainer.
     */
    public TimeBehaviorContainer getTimeBehaviorContainer()
    {
        return this.m_timeBehaviorContainer;
    }

    /**
     * Set the value for timeBehaviorContainer.
     * 
     * @param timeBehaviorContainer
     *            Value for timeBehaviorContainer.
     */
    public void setTimeBehaviorContainer(final TimeBehaviorContainer timeBehaviorContainer)
    {
        this.m_timeBehaviorContainer = timeBehaviorContainer;
    }

    @Override
    public void writeOut(final OutputStream stream)
        throws IOException
    {
        // Output is built from m_children alone, so any field replaced through a setter is not
        // serialized.
        this.writeOut(this.getOptions(), this.getType(), this.m_children, stream);
    }

    @Override
    public long getRecordType()
    {
        return TYPE;
    }
}
