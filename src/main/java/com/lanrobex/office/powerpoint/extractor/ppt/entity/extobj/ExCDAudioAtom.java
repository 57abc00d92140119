/*
 * Holds a fixed 8-byte atom of type 4114 made of two TmsfTimeStruct values, a start and an end.
 * Parsing copies two 4-byte slices from after the header into new structs. writeOut emits the
 * header and then each struct's track, minute, second and frame, one byte apiece, in that order.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.common.TmsfTimeStruct;

import java.io.IOException;
import java.io.OutputStream;

public class ExCDAudioAtom extends RecordAtom {
   public static final int EXCDAUDIOATOM = 0;
   public static final int TYPE = 4114;
   private TmsfTimeStruct m_start;
   private TmsfTimeStruct m_end;

   public ExCDAudioAtom() {
      this.setOptions((short)0);
      this.setType((short)4114);
      // The body length is 8 because writeOut emits exactly two 4-byte time structs after the
      // header.
      this.setLength(8);
      this.m_start = new TmsfTimeStruct();
      this.m_end = new TmsfTimeStruct();
   }

   public ExCDAudioAtom(byte[] data, int offset, int length) {
      this.readHeader(data, offset);
      byte[] startBytes = new byte[4];
      byte[] endBytes = new byte[4];
      // The start struct takes body bytes 0–3 and the end struct bytes 4–7. The length argument is
      // not checked, so data must hold at least offset + 16 bytes, or arraycopy throws
      // IndexOutOfBoundsException.
      System.arraycopy(data, offset + 0 + 8, startBytes, 0, startBytes.length);
      System.arraycopy(data, offset + startBytes.length + 8, endBytes, 0, endBytes.length);
      this.m_start = new TmsfTimeStruct(startBytes);
      this.m_end = new TmsfTimeStruct(endBytes);
   }

   public TmsfTimeStruct getStart() {
      return this.m_start;
   }

   public void setStart(TmsfTimeStruct start) {
      this.m_start = start;
   }

   public TmsfTimeStruct getEnd() {
      return this.m_end;
   }

   public void setEnd(TmsfTimeStruct end) {
      this.m_end = end;
   }

   public void writeOut(OutputStream out) throws IOException {
      this.writeOutHeader(out);
      // OutputStream.write(int) keeps only the low 8 bits of each value, so each field must fit in
      // one byte.
      out.write(this.m_start.getTrack());
      out.write(this.m_start.getMinute());
      out.write(this.m_start.getSecond());
      out.write(this.m_start.getFrame());
      out.write(this.m_end.getTrack());
      out.write(this.m_end.getMinute());
      out.write(this.m_end.getSecond());
      out.write(this.m_end.getFrame());
   }

   @Override
   public long getRecordType() {
      return 4114L;
   }
}
