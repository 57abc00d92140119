/*
 * Reads and writes a record of type 12007 whose 8-byte body is a linked slide id reference
 * followed by a count stored as cLinkedShapes, both 4-byte little-endian integers. writeOut emits
 * them in the same order the byte constructor reads them, so the two must stay in step.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.slide;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class LinkedSlide10Atom extends RecordAtom {
   public static final int TYPE = 12007;
   public static final int LINKEDSLIDE10ATOM = 0;
   private int linkedSlideIdRef;
   private int cLinkedShapes;

   public LinkedSlide10Atom() {
      this.setOptions((short)0);
      this.setType((short)12007);
      // Length 8 is the two 4-byte fields.
      this.setLength(8);
   }

   public LinkedSlide10Atom(byte[] source, int startLoc, int recLen) {
      this.readHeader(source, startLoc);
      // The slide id is at startLoc+8, just past the 8-byte header, and the count at startLoc+12.
      this.linkedSlideIdRef = LittleEndian.getInt(source, startLoc + 0 + 8);
      this.cLinkedShapes = LittleEndian.getInt(source, startLoc + 4 + 8);
   }

   public int getLinkedSlideIdRef() {
      return this.linkedSlideIdRef;
   }

   public void setLinkedSlideIdRef(int linkedSlideIdRef) {
      this.linkedSlideIdRef = linkedSlideIdRef;
   }

   public int getCLinkedShapes() {
      return this.cLinkedShapes;
   }

   public void setCLinkedShapes(int linkedShapes) {
      this.cLinkedShapes = linkedShapes;
   }

   public void writeOut(OutputStream out) throws IOException {
      this.writeOutHeader(out);
      this.writeLittleEndian(this.linkedSlideIdRef, out);
      this.writeLittleEndian(this.cLinkedShapes, out);
   }

   public long getRecordType() {
      return 12007L;
   }
}
