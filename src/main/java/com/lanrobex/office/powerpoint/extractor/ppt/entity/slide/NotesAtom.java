/*
 * Reads and writes a notes atom record of type 1009 whose 8-byte body is a slide id reference, a
 * 16-bit flags word and a 16-bit field kept as unused. Three named bits of the flags word are
 * exposed through boolean getters and setters that all go through getFlag and setFlag, which read
 * and rewrite slideFlags in place.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.slide;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class NotesAtom extends RecordAtom {
   public static final int TYPE = 1009;
   public static final int NOTESATOM = 0;
   /**
    * Bit masks for slideFlags: 1, 2 and 4 are separate bits, so they can be combined.
    */
   public static final int fMasterObjects = 1;
   public static final int fMasterScheme = 2;
   public static final int fMasterBackground = 4;
   private int slideIdRef;
   private short slideFlags;
   private short unused;

   public NotesAtom() {
      this.setOptions((short)1);
      this.setType((short)1009);
      // Length 8 is the 4-byte id plus the two 2-byte shorts.
      this.setLength(8);
   }

   public NotesAtom(byte[] source, int startLoc, int recLen) {
      this.readHeader(source, startLoc);
      this.slideIdRef = LittleEndian.getInt(source, startLoc + 0 + 8);
      // Fields follow the 8-byte header: the id at startLoc+8, the flags at +12 and the unused
      // short at +14.
      this.slideFlags = LittleEndian.getShort(source, startLoc + 4 + 8);
      this.unused = LittleEndian.getShort(source, startLoc + 6 + 8);
   }

   public int getSlideIdRef() {
      return this.slideIdRef;
   }

   public void setSlideIdRef(int slideIdRef) {
      this.slideIdRef = slideIdRef;
   }

   public short getSlideFlags() {
      return this.slideFlags;
   }

   public boolean inheritsMasterObjects() {
      return this.getFlag(1);
   }

   public void setInheritsMasterObjects(boolean inheritsMasterObjects) {
      this.setFlag(1, inheritsMasterObjects);
   }

   public boolean inheritsMasterScheme() {
      return this.getFlag(2);
   }

   public void setInheritsMasterScheme(boolean inheritsMasterScheme) {
      this.setFlag(2, inheritsMasterScheme);
   }

   public boolean inheritsMasterBackground() {
      return this.getFlag(4);
   }

   public void setInheritsMasterBackground(boolean inheritsMasterBackground) {
      this.setFlag(4, inheritsMasterBackground);
   }

   public boolean getFlag(int flag) {
      int fl = this.getSlideFlags();
      // True when any bit of the mask is set: with slideFlags 5, masks 1 and 4 give true and mask
      // 2 gives false.
      return (flag & fl) != 0;
   }

   public void setFlag(int flag, boolean value) {
      short sFlags = this.getSlideFlags();
      // -(flag + 1) equals ~flag in two's complement, so clearing ANDs with the inverted mask:
      // flags 7 with mask 2 cleared gives 7 & ~2 = 5, and setting it again gives 5 | 2 = 7.
      sFlags = (short)(value?flag | sFlags:-(flag + 1) & sFlags);
      this.setSlideFlags(sFlags);
   }

   public void setSlideFlags(short slideFlags) {
      this.slideFlags = slideFlags;
   }

   public short getUnused() {
      return this.unused;
   }

   public void setUnused(short unused) {
      this.unused = unused;
   }

   public void writeOut(OutputStream out) throws IOException {
      this.writeOutHeader(out);
      this.writeLittleEndian(this.slideIdRef, out);
      this.writeLittleEndian(this.slideFlags, out);
      this.writeLittleEndian(this.unused, out);
   }

   public long getRecordType() {
      return 1009L;
   }
}
