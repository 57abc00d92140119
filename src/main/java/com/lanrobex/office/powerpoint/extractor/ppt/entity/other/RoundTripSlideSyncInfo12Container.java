/*
 * Models a record container holding three child records: two CString atoms, told apart by their
 * instance value, and one SlideSyncInfoAtom12. It keeps typed references to them next to the
 * generic child array. A record is either built with default children or parsed from bytes, where
 * each child is matched to a field by its type and instance. The setters swap a child in place, so
 * the array order that writeOut follows stays stable.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.CString;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Container holding the server id, the slide library URL and the slide sync info.
 */
public class RoundTripSlideSyncInfo12Container extends RecordContainer
{

    //#region Constructors

    /**
     * Constructs a new RoundTripSlideSyncInfo12Container record and sets the
     * fields to the default values.
     */
    public RoundTripSlideSyncInfo12Container()
    {
        super();
        // Options and type are set before the children are appended, and the children go in as
        // server id, slide library URL, then sync info, which is the order writeOut emits.
        setOptions((short) 0x000F);
        setType((short) TYPE);
        m_serverIdAtom = new CString(0x36);
        appendChildRecord(m_serverIdAtom);
        m_slideLibUrlAtom = new CString(0x37);
        appendChildRecord(m_slideLibUrlAtom);
        m_slideSyncInfoAtom12 = new SlideSyncInfoAtom12();
        appendChildRecord(m_slideSyncInfoAtom12);
    }

    /**
     * Constructs a RoundTripSlideSyncInfo12Container record and filss the
     * fields with the data read.
     *
     * @param source   The byte to read information from.
     * @param location The start offset into the byte.
     */
    public RoundTripSlideSyncInfo12Container(byte[] source, int location, int idx)
    {
        //Get the header.
        readHeader(source, location);
        //Then get the children.
        m_children = Record.findChildRecords(source, location + 8,
                idx - 8);
        //Set the member variables of this container, by checking each
        //child record.
        for (int i = 0; i != m_children.length; i++)
        {
            // A CString with instance 0 becomes the server id and one with instance 1 the slide
            // library URL; other instances are ignored, and if two children share an instance the
            // later one wins. A field with no matching child stays null.
            if (m_children[i] instanceof CString)
            {
                CString cs = (CString) m_children[i];
                switch (cs.getInstance())
                {
                    case SERVERID:
                        m_serverIdAtom = cs;
                        break;

                    case SLIDELIBURL:
                        m_slideLibUrlAtom = cs;
                        break;
                }
            }
            else if (m_children[i] instanceof SlideSyncInfoAtom12)
            {
                m_slideSyncInfoAtom12 = (SlideSyncInfoAtom12) m_children[i];
            }
        }
    }

    //#endregion

    //#region getters/setters

    public CString getServerIdAtom()
    {
        return m_serverIdAtom;
    }

    public void setServerIdAtom(CString atom)
    {
        replaceChild(m_serverIdAtom, atom);
        m_serverIdAtom = atom;
    }

    public CString getSlideLibUrlAtom()
    {
        return m_slideLibUrlAtom;
    }

    public void setSlideLibUrlAtom(CString atom)
    {
        replaceChild(m_slideLibUrlAtom, atom);
        m_slideLibUrlAtom = atom;
    }

    public SlideSyncInfoAtom12 getSlideSyncInfoAtom12()
    {
        return m_slideSyncInfoAtom12;
    }

    public void setSlideSyncInfoAtom12(SlideSyncInfoAtom12 atom)
    {
        replaceChild(m_slideSyncInfoAtom12, atom);
        m_slideSyncInfoAtom12 = atom;
    }

    /**
     * Matches by reference identity, so the new record takes the old one's slot. For example,
     * replacing the server id in a default container keeps it at index 0. If the old record is
     * null or not in the array, the new one is appended at the end; a null new record leaves the
     * children unchanged.
     */
    private void replaceChild(Record oldRecord, Record newRecord)
    {
        if (newRecord == null)
        {
            return;
        }
        if (m_children != null && oldRecord != null)
        {
            for (int i = 0; i < m_children.length; i++)
            {
                if (m_children[i] == oldRecord)
                {
                    m_children[i] = newRecord;
                    return;
                }
            }
        }
        appendChildRecord(newRecord);
    }

    //#endregion

    //#region Overrides

    /**
     * Write the contents of the record back, so that it can be written
     * to disk
     */
    @Override
    public void writeOut(OutputStream out) throws IOException
    {
        // Writes the stored options and type, then every child in array order, including any
        // children that none of the three fields track.
        writeOut(getOptions(), getType(), m_children, out);
    }

    //#endregion

    //#region Members

    /**
     * The type of the record
     */
    public static final int TYPE = (int) 14100L;

    public static final int ROUNDTRIPSLIDESYNCINFO12CONTAINER = 0;

    /**
     * These are the instance values the parsing constructor tests.
     */
    public static final int SERVERID = 0x00;
    public static final int SLIDELIBURL = 0x01;
    private CString m_serverIdAtom;
    private CString m_slideLibUrlAtom;
    private SlideSyncInfoAtom12 m_slideSyncInfoAtom12;
    //#endregion

    //#region Overrides
    @Override
    public long getRecordType()
    {
        // Returns the same constant the default constructor writes into the header, whatever type
        // a parsed header held.
        return TYPE;
    }
    //#endregion
}
