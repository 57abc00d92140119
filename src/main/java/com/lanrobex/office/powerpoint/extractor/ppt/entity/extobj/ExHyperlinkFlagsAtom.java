/*
 * Holds a 4-byte atom of type 4120 whose body is one little-endian int used as a bit set. The
 * three public constants are single-bit masks, and each named accessor pair tests or changes one
 * mask through getFlag and setFlag. All changes go through m_flags, which writeOut emits after the
 * header.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class ExHyperlinkFlagsAtom extends RecordAtom {
   public static final int EXHYPERLINKFLAGSATOM = 0;
   public static final int TYPE = 4120;
   /**
    * These are bit masks, 1, 2 and 4, that can be combined with OR.
    */
   public static final int fInsertHyperlinkDialog = 1;
   public static final int fLocationIsNamedShow = 2;
   public static final int fNamedShowReturnToSlide = 4;
   private int m_flags;

   public ExHyperlinkFlagsAtom() {
      this.setOptions((short)0);
      this.setType((short)4120);
      this.setLength(4);
   }

   public ExHyperlinkFlagsAtom(byte[] data, int offset, int length) {
      this.readHeader(data, offset);
      // The flags int is the first four bytes after the 8-byte header.
      this.m_flags = LittleEndian.getInt(data, offset + 8);
   }

   public int getFlags() {
      return this.m_flags;
   }

   public void setFlags(int flags) {
      this.m_flags = flags;
   }

   public boolean getFlag(int flag) {
      // This is true if any bit of flag is set, so a combined mask such as 3 returns true when
      // either bit is on.
      return (flag & this.getFlags()) != 0;
   }

   public void setFlag(int flag, boolean value) {
      int flags = this.getFlags();
      // Setting ORs the mask in, and clearing ANDs with its complement. With flags 5, setFlag(4,
      // false) gives ~4 & 5 = 1, and setFlag(2, true) gives 2 | 5 = 7.
      this.setFlags(value ? flag | flags : ~flag & flags);
   }

   public boolean isInsertHyperlinkDialog() {
      return this.getFlag(1);
   }

   public void setInsertHyperlinkDialog(boolean value) {
      this.setFlag(1, value);
   }

   public boolean isLocationIsNamedShow() {
      return this.getFlag(2);
   }

   public void setLocationIsNamedShow(boolean value) {
      this.setFlag(2, value);
   }

   public boolean isNamedShowReturnToSlide() {
      return this.getFlag(4);
   }

   public void setNamedShowReturnToSlide(boolean value) {
      this.setFlag(4, value);
   }

   public void writeOut(OutputStream out) throws IOException {
      this.writeOutHeader(out);
      this.writeLittleEndian(this.m_flags, out);
   }

   @Override
   public long getRecordType() {
      return 4120L;
   }
}
