/*
 * Holds a 64-bit time value as two 32-bit halves, low then high. The byte-array constructor reads
 * the halves as little-endian ints from offsets 0 and 4, and writeOut writes them back in that
 * same order.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.common;

import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/** 
 *A FILETIME structure is a 64-bit value representing the
 *number of 100 nano-second intervals since January 1, 1601 (UTC)
 *
 */
public class FileTimeStruct {
   /**
    * The halves are signed ints; the full value is ((long) high << 32) | (low & 0xFFFFFFFFL), and
    * masking low keeps a negative low half from setting the upper 32 bits.
    */
   private int m_dwLowDateTime;
   private int m_dwHighDateTime;

   public FileTimeStruct() {
      super();
   }

   public FileTimeStruct(int lowDateTime, int highDateTime) {
      m_dwLowDateTime = lowDateTime;
      m_dwHighDateTime = highDateTime;
   }
   
   public FileTimeStruct(byte[] data) {
      m_dwLowDateTime = LittleEndian.getInt(data, 0);
      m_dwHighDateTime = LittleEndian.getInt(data, 4);
   }
   
   /**
    * 
    * @return dwLowDateTim
    */
   public int getDwLowDateTime() {
      return m_dwLowDateTime;
   }
   /**
    * 
    * @param lowDateTime
    */
   public void setDwLowDateTime(int lowDateTime) {
      m_dwLowDateTime = lowDateTime;
   }

   /**
    * 
    * @return dwHighDateTime
    */
   public int getDwHighDateTime() {
      return m_dwHighDateTime;
   }
   /**
    * 
    * @param highDateTime
    */
   public void setDwHighDateTime(int highDateTime) {
      m_dwHighDateTime = highDateTime;
   }

   
   
   public void writeOut(OutputStream out) throws IOException
   {
      // Low half first, matching the constructor's read at offset 0.
      LittleEndian.putInt(m_dwLowDateTime, out);
      LittleEndian.putInt(m_dwHighDateTime, out);
   }
}
