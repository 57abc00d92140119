/*
 * Holds one record of storage bytes that may be zlib-compressed behind a 4-byte little-endian
 * length prefix. It is built either empty or by parsing an 8-byte header plus payload from a byte
 * array. A cached compression flag is set from the record instance at parse time and by setData.
 * Readers use that flag to strip the prefix or inflate the payload. getRecordData and writeOut
 * both rebuild the header from the current payload length.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.PersistRecord;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.PositionDependentRecord;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * This record holds OLE object, OLE control or VBA project storage data,
 * optionally zlib-compressed.
 */
public class ExternalOleObjectStg extends RecordAtom implements
        PositionDependentRecord, PersistRecord {
    public static final int EXOLEOBJSTGCOMPRESSEDATOM = 1;

    public static final int EXOLEOBJSTGUNCOMPRESSEDATOM = 0;

    public static final int EXCONTROLSTGCOMPRESSEDATOM = 1;

    public static final int EXCONTROLSTGUNCOMPRESSEDATOM = 0;

    public static final int VBAPROJECTSTGCOMPRESSEDATOM = 1;

    public static final int VBAPROJECTSTGUNCOMPRESSEDATOM = 0;

    public static final int TYPE = 4113;
    /**
     * Persist ID and last on-disk offset are only stored and returned here; nothing in this class
     * reads them.
     */
    private int m_persistId;
    protected int m_myLastOnDiskOffset;
    
    private byte[] m_stgData;
    
    private boolean m_isCompressed;
    
    /**
     * Starts with options 0 and an empty payload, so until setData is called the record reports
     * itself uncompressed with length 0.
     */
    public ExternalOleObjectStg () {
        super ();
        this.setOptions((short)0x0000);
        this.setType((short)TYPE);
        
        // size will be set upon changing data
        m_stgData = new byte[0];
    }
    
    public ExternalOleObjectStg (byte[] src, int offset, int len) {
        super ();
        readHeader (src, offset);
        
        // read data
        int dataLength = getLength ();
        // Rejects a negative length and any length that would run past the source array; for
        // example, with a 100-byte array and offset 10, at most 82 payload bytes may follow the
        // 8-byte header.
        if (dataLength < 0 || dataLength > src.length - offset - 8) {
            throw new IllegalArgumentException ("Record length " + dataLength
                    + " exceeds the available data");
        }
        m_stgData = new byte[dataLength];
        System.arraycopy (src, offset + 8, m_stgData, 0, m_stgData.length);
        
        // Caches the instance-based check once; later reads use this flag, which only setData and
        // setCompressed change.
        m_isCompressed = isCompressed ();
    }
    
    /**
     * Retrieve the raw data of this record, header included.
     */
    public byte[] getRecordData () throws IOException
    {
        // Writes the header as options (2 bytes), type (2) and length (4). The length comes from
        // the current array rather than the stored length field.
        byte[] result = new byte[m_stgData.length + 8];
        LittleEndian.putShort (result, 0, getOptions ());
        LittleEndian.putShort (result, 2, getType ());
        LittleEndian.putInt (result, 4, m_stgData.length);
        System.arraycopy (m_stgData, 0, result, 8, m_stgData.length);
        
        return result;
    }
    
    /**
     * Retrieves whether or not the contained data is zip compressed.
     * 
     * @return <code>true</code> if compressed, <code>false</code> otherwise.
     */
    public boolean isCompressed () {
        return (getInstance () != EXOLEOBJSTGUNCOMPRESSEDATOM);
    }
    
    /**
     * Retrieves the length of the contained data; when compressed, the
     * decompressed length.
     */
    public int getDataLength() {
        // When compressed, the first four payload bytes hold the inflated size, so this returns
        // that size rather than the stored byte count.
        if (m_isCompressed) {
            return LittleEndian.getInt(m_stgData, 0);
        }
        return m_stgData.length;
    }
    
    /**
     * Retrieves the raw decompressed size of the binary data.
     * 
     * @return The decompressed size or -1 if not compressed.
     */
    public int getDecompressedSize () {
        if (m_isCompressed)
            return LittleEndian.getInt (m_stgData, 0);
        else
            return -1;
    }
    
    /**
     * Retrieves the stored data without the decompressed-length prefix.
     */
    public byte[] getRealData() {
        if (m_isCompressed) {
            // Needs at least the 4-byte prefix when compressed; the uncompressed branch returns
            // the internal array itself, not a copy.
            byte[] res = new byte[m_stgData.length - 4];
            System.arraycopy(m_stgData, 4, res, 0, res.length);
            return res;
        } else {
            return m_stgData;
        }
    }
    
    /**
     * Retrieves the binary data contained by this record as an instance of
     * <code>ByteArrayInputStream</code>. If the binary data was compressed, it
     * is decompressed using an instance of <code>InflaterInputStream</code>.
     * 
     * @return An inputstream to obtain the contained data.
     */
    public InputStream getData ()
    {
        InputStream ret;
        
        if (m_isCompressed) {
            // Starts reading after the 4-byte length prefix, so the inflater sees only the deflate
            // stream.
            ByteArrayInputStream bais =
                new ByteArrayInputStream (m_stgData, 4, m_stgData.length);
            ret = new InflaterInputStream (bais);
        } else {
            // uncompressed
            ret = new ByteArrayInputStream (m_stgData, 0, m_stgData.length);
        }
        
        return ret;
    }

    /**
    * Compresses the given data and stores it, prefixed with its uncompressed
    * length.
    * 
    * @param data The new data contained by this record;
    */
     public void setData (byte[] data)
     throws IOException
     {
        ByteArrayOutputStream baos = new ByteArrayOutputStream ();
        // The prefix records the uncompressed size; for 1000 input bytes it holds the
        // little-endian int 1000, and the deflate output follows it.
        byte[] decomLen = new byte[4];
        LittleEndian.putInt (decomLen, data.length);
        baos.write(decomLen);
        
        DeflaterOutputStream dos = new DeflaterOutputStream (baos);
        dos.write(data, 0, data.length);
        // finish flushes the remaining compressed output into baos, and it must run before
        // toByteArray or the stream would be truncated.
        dos.finish ();
        
        m_stgData = baos.toByteArray();
        m_isCompressed = true;
        // Keeps the low four option bits and sets the bits above them to 0x0010, clearing any
        // other high bits. An options value of 0x0000 thus becomes 0x0010.
        setOptions ((short)((getOptions () & 0x000F) | (EXOLEOBJSTGCOMPRESSEDATOM << 4)));
        
        setLength (m_stgData.length);
     }

    /**
     * Retrieves the actual data contained by this record.
     * 
     * @return The data contained by this record.
     */
    public byte[] getStgData() {
        // Returns the internal array, so changes made by the caller alter this record's payload
        // directly.
        return m_stgData;
    }

    /**
     * @param data
     *            The new data contained by this record.
     */
    public void setStgData(byte[] data) {
        // Replaces the payload without touching the length field or the compression flag.
        // Serialization still uses this array's length.
        this.m_stgData = data;
    }

    /**
     * The persist ID of this object.
     * 
     */
    public int getPersistId() {
        return m_persistId;
    }

    /**
     * The persist ID of this object.
     * 
     */
    public void setPersistId(int id) {
        m_persistId = id;
    }

    /**
     * Obtain the last on-disk offset of this object.
     * 
     */
    public int getLastOnDiskOffset() {
        return m_myLastOnDiskOffset;
    }

    /**
     * save the last on-disk offset of this object.
     * 
     */
    public void setLastOnDiskOffset(int offset) {
        m_myLastOnDiskOffset = offset;
    }
    
    /**
     * Retrieves whether this record's data is compressed.
     *
     */
    public boolean IsCompressed ()
    {
        // Returns the cached flag, which can differ from isCompressed once setCompressed or
        // setData has changed it.
        return m_isCompressed;
    }

    
    /**
     * Sets whether this record's data is compressed.
     *
     */
    public void setCompressed (boolean isCompressed)
    {
        this.m_isCompressed = isCompressed;
    }


    /**
     * Write the contents of the record back, so it can be written
     * to disk.
     * 
     */
    public void writeOut(OutputStream o) throws IOException {
        // Uses the same layout as getRecordData: options, type, then the actual payload length,
        // followed by the payload bytes.
        writeLittleEndian (getOptions (), o);
        writeLittleEndian (getType (), o);
        writeLittleEndian (m_stgData.length, o);
        o.write (m_stgData);
   }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    /**
     * Updates any other internal reference to values in the ptr hash
     * 
     * @param oldToNewReferencesLookup
     *            a previous to new persist ID mapping
     */
    public void updateOtherRecordReferences (Hashtable<Integer, Integer> oldToNewReferencesLookup)
    {
        // nothing to do
    }
}
