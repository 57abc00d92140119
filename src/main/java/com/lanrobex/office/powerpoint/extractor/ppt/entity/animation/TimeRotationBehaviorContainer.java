package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The TimeRotationBehaviorContainer record specifies a rotation
 * animation behavior.
 */
public class TimeRotationBehaviorContainer extends RecordContainer
{
    /**
     * TimeRotationBehaviorContainer.
     */
    public static final int       TIMEROTATIONBEHAVIORCONTAINER = 0;

    /**
     * Type: 0xF12F.
     */
    public static final int       TYPE                          = 0xF12F;

    /**
     * A field that is null means no child of that type was found when parsing.
     */
    private TimeRotationBehaviorAtom  m_timeRotationBehaviorAtom;
    private TimeBehaviorContainer m_timeBehaviorContainer;

    /**
     * Initialize this TimeRotationBehaviorContainer with values from the given byte array.
     * 
     * @param source
     *            Array containing the bytes of this TimeRotationBehaviorContainer.
     * @param startIndex
     *            Beginning of the data of this TimeRotationBehaviorContainer in the given byte array.
     * @param recordLength
     *            Length of the data of this TimeRotationBehaviorContainer in the given byte array.
     */
    public TimeRotationBehaviorContainer(
        final byte[] source,
        final int startIndex,
        final int recordLength)
    {
        // recordLength is taken to include the 8-byte header.
        this.readHeader(source, startIndex);

        // Child records follow the 8-byte record header.
        this.m_children = Record.findChildRecords(source, startIndex + 8, recordLength - 8);

        // When several children share a type, the last one wins; children of other types are kept
        // in m_children only.
        for (int i = 0; i != this.m_children.length; i++)
        {
            if (this.m_children[i] instanceof TimeRotationBehaviorAtom)
            {
                this.m_timeRotationBehaviorAtom = (TimeRotationBehaviorAtom) this.m_children[i];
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
     * Initialize a new empty TimeRotationBehaviorContainer.
     */
    public TimeRotationBehaviorContainer()
    {
        // Options 0xF mark this as a container record.
        this.setOptions((short) (0xF));
        this.setType((short) TYPE);

        // Both children are added to m_children so that writeOut, which writes only m_children,
        // includes them.
        this.m_timeRotationBehaviorAtom = new TimeRotationBehaviorAtom();
        this.appendChildRecord(this.m_timeRotationBehaviorAtom);

        this.m_timeBehaviorContainer = new TimeBehaviorContainer();
        this.appendChildRecord(this.m_timeBehaviorContainer);
    }

    /**
     * Get the value for timeRotationBehaviorAtom.
     * 
     * @return Value for timeRotationBehaviorAtom.
     */
    public TimeRotationBehaviorAtom getTimeRotationBehaviorAtom()
    {
        return this.m_timeRotationBehaviorAtom;
    }

    /**
     * Set the value for timeRotationBehaviorAtom.
     * 
     * @param timeRotationBehaviorAtom
     *            Value for timeRotationBehaviorAtom.
     */
    public void setTimeRotationBehaviorAtom(final TimeRotationBehaviorAtom timeRotationBehaviorAtom)
    {
        // The child list is updated as well, so writeOut writes the new child.
        this.replaceChild(this.m_timeRotationBehaviorAtom, timeRotationBehaviorAtom);
        this.m_timeRotationBehaviorAtom = timeRotationBehaviorAtom;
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
        this.replaceChild(this.m_timeBehaviorContainer, timeBehaviorContainer);
        this.m_timeBehaviorContainer = timeBehaviorContainer;
    }

    private void replaceChild(final Record oldChild, final Record newChild)
    {
        for (int i = 0; i != this.m_children.length; i++)
        {
            if (this.m_children[i] == oldChild)
            {
                this.m_children[i] = newChild;
                return;
            }
        }
        this.appendChildRecord(newChild);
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
