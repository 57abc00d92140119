/*
 * Reads and writes a fixed-size record of type 12001 whose body is a 4-byte index, a 16-byte
 * date-time block and an x/y point of two 4-byte integers. The byte constructor decodes these
 * fields in that order after the 8-byte header, and writeOut emits them back in the same order, so
 * the two must change together.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.slide;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.common.DateTimeStruct;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.common.PointStruct;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class Comment10Atom extends RecordAtom {
   public static final int TYPE = 12001;
   public static final int COMMENT10ATOM = 0;
   private PointStruct anchor;
   private int index;
   private DateTimeStruct datetime;

   public Comment10Atom() {
      super.setOptions((short)0);
      super.setType((short)12001);
      // Body length 28 is 4 for the index plus 16 for the date-time plus 8 for the two point
      // coordinates.
      super.setLength(28);
      this.datetime = new DateTimeStruct();
      this.anchor = new PointStruct();
   }

   public Comment10Atom(byte[] source, int startLoc, int recLen) {
      this.readHeader(source, startLoc);
      this.index = LittleEndian.getInt(source, startLoc + 8);
      // The body starts after the 8-byte header and the 4-byte index, at startLoc+12, so the
      // date-time spans startLoc+12 to +27 and the point follows at startLoc+28 and +32.
      int pos = startLoc + 4 + 8;
      byte[] out = new byte[16];
      System.arraycopy(source, pos, out, 0, out.length);
      pos += out.length;
      this.datetime = new DateTimeStruct(out);
      int x = LittleEndian.getInt(source, pos);
      int y = LittleEndian.getInt(source, pos + 4);
      this.anchor = new PointStruct(x, y);
   }

   public int getIndex() {
      return this.index;
   }

   public void setIndex(int index) {
      this.index = index;
   }

   public DateTimeStruct getDatetime() {
      return this.datetime;
   }

   public void setDatetime(DateTimeStruct datetime) {
      this.datetime = datetime;
   }

   public PointStruct getAnchor() {
      return this.anchor;
   }

   public void setAnchor(PointStruct anchor) {
      this.anchor = anchor;
   }

   public void writeOut(OutputStream out) throws IOException {
      this.writeOutHeader(out);
      this.writeLittleEndian(this.index, out);
      this.datetime.writeOut(out);
      this.anchor.writeOut(out);
   }

   public long getRecordType() {
      return 12001L;
   }
}
