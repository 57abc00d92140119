/*
 * Holds a 4-byte atom of type 4091 with one int, m_slideIdRef, which is read from and written back
 * as the first four little-endian body bytes.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class ExControlAtom extends RecordAtom {
   public static final int EXCONTROLATOM = 0;
   public static final int TYPE = 4091;
   private int m_slideIdRef;

   public ExControlAtom() {
      this.setOptions((short)0);
      this.setType((short)4091);
      // The length is 4 because the body is the single int that writeOut emits after the header.
      this.setLength(4);
   }

   public ExControlAtom(byte[] data, int offset, int length) {
      this.readHeader(data, offset);
      // The int starts right after the 8-byte header.
      this.m_slideIdRef = LittleEndian.getInt(data, offset + 8);
   }

   public int getSlideIdRef() {
      return this.m_slideIdRef;
   }

   public void setSlideIdRef(int slideIdRef) {
      this.m_slideIdRef = slideIdRef;
   }

   public void writeOut(OutputStream out) throws IOException {
      this.writeOutHeader(out);
      this.writeLittleEndian(this.m_slideIdRef, out);
   }

   @Override
   public long getRecordType() {
      return 4091L;
   }
}
