/*
 * Holds a 4-byte atom of type 4051 whose body is one little-endian int, the hyperlink id. The same
 * class serves as the reference atom in ExHyperlink9Container, so both constants hold 0.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class ExHyperlinkAtom extends RecordAtom {
   public static final int EXHYPERLINKATOM = 0;
   public static final int EXHYPERLINKREFATOM = 0;
   public static final int TYPE = 4051;
   private int m_exHyperlinkId;

   public ExHyperlinkAtom() {
      this.setOptions((short)0);
      this.setType((short)4051);
      // The body length is 4 to match the single int written after the header.
      this.setLength(4);
   }

   public ExHyperlinkAtom(byte[] data, int offset, int length) {
      this.readHeader(data, offset);
      // The id is the first four bytes after the 8-byte header.
      this.m_exHyperlinkId = LittleEndian.getInt(data, offset + 8);
   }

   public int getExHyperlinkId() {
      return this.m_exHyperlinkId;
   }

   public void setExHyperlinkId(int exHyperlinkId) {
      this.m_exHyperlinkId = exHyperlinkId;
   }

   public void writeOut(OutputStream out) throws IOException {
      this.writeOutHeader(out);
      this.writeLittleEndian(this.m_exHyperlinkId, out);
   }

   @Override
   public long getRecordType() {
      return 4051L;
   }
}
