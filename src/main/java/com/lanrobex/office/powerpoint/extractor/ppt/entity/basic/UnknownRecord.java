package com.lanrobex.office.powerpoint.extractor.ppt.entity.basic;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Unknown Record
 * 
 * 
 */
public class UnknownRecord extends Record {
   /**
    *
    * @param data byte array data.
    * @param offset offset of start record in data array.
    * @param recordLen total length of the record, including the 8-byte record header.
    */
   public UnknownRecord(byte[] data, int offset, int recordLen) {
      // The header is read before the bounds check, so a data array shorter than the header can
      // fail inside readHeader rather than with the IllegalArgumentException below.
      readHeader(data, offset);
      // The length rule is written as subtractions, not offset + recordLen, so a large offset or
      // length cannot overflow int. Example: 20 bytes at offset 4 allow a recordLen of at most 16.
      if (recordLen < 8 || offset < 0 || offset > data.length - 8
            || recordLen - 8 > data.length - offset - 8) {
         throw new IllegalArgumentException("Record length " + recordLen
               + " exceeds available data at offset " + offset);
      }
      // A recordLen of exactly 8 gives an empty body, and writeOut then writes a length of 0.
      m_remainData = new byte[recordLen - 8];
      System.arraycopy(data, offset + 8, m_remainData, 0, m_remainData.length);
   }

   @Override
   public boolean isAnAtom() {
      return !isContainer();
   }

   @Override
   public Record[] getChildRecords() {
      return null;
   }

   private byte[] m_remainData;               //data after the head of a record
   
   /**
    * 
    * @return data after the head of a record
    */
   public byte[] getRemainData() {
      return m_remainData;
   }

   /**
    * 
    * @param remainData data after the head of a record
    */
   public void setRemainData(byte[] remainData) {
      m_remainData = remainData;
   }

   @Override
   public long getRecordType() {
      // Every unknown record reports type 0 here, whatever type value its header held.
      return 0;
   }

   @Override
   public void writeOut(OutputStream out) throws IOException {
      writeLittleEndian(getOptions(), out);
      writeLittleEndian(getType(), out);
      writeLittleEndian(m_remainData.length, out);
      out.write(m_remainData);
   }
}
