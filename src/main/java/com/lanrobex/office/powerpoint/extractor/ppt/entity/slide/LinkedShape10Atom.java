/*
 * Reads and writes a record of type 12006 whose 8-byte body holds two 4-byte little-endian shape
 * id references. The byte constructor and writeOut handle the fields in the same order, shape id
 * then linked shape id, so a change to one side must be matched on the other.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.slide;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class LinkedShape10Atom extends RecordAtom {
   public static final int TYPE = 12006;
   public static final int LINKEDSHAPE10ATOM = 0;
   private int shapeIdRef;
   private int linkedShapeIdRef;

   public LinkedShape10Atom() {
      this.setOptions((short)0);
      this.setType((short)12006);
      // Length 8 covers the two int fields.
      this.setLength(8);
   }

   public LinkedShape10Atom(byte[] source, int startLoc, int recLen) {
      this.readHeader(source, startLoc);
      // Both values sit right after the 8-byte header, at startLoc+8 and startLoc+12.
      this.shapeIdRef = LittleEndian.getInt(source, startLoc + 0 + 8);
      this.linkedShapeIdRef = LittleEndian.getInt(source, startLoc + 4 + 8);
   }

   public int getShapeIdRef() {
      return this.shapeIdRef;
   }

   public void setShapeIdRef(int shapeIdRef) {
      this.shapeIdRef = shapeIdRef;
   }

   public int getLinkedShapeIdRef() {
      return this.linkedShapeIdRef;
   }

   public void setLinkedShapeIdRef(int linkedShapeIdRef) {
      this.linkedShapeIdRef = linkedShapeIdRef;
   }

   public void writeOut(OutputStream out) throws IOException {
      this.writeOutHeader(out);
      this.writeLittleEndian(this.shapeIdRef, out);
      this.writeLittleEndian(this.linkedShapeIdRef, out);
   }

   public long getRecordType() {
      return 12006L;
   }
}
