/*
 * Models container record 4103, which wraps one ExVideoContainer and is built the same way as the
 * movie container of type 4102. Parsing requires the first child after the 8-byte header to be the
 * video container and caches it, while writeOut serializes m_children.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

public class ExMCIMovieContainer extends RecordContainer {
   public static final int EXMCIMOVIECONTAINER = 0;
   public static final int TYPE = 4103;
   private ExVideoContainer m_exVideoContainer;

   public ExMCIMovieContainer() {
      this.setOptions((short)15);
      this.setType((short)4103);
      this.m_exVideoContainer = new ExVideoContainer();
      // Appending the video container also puts it in m_children, so writeOut emits it.
      this.appendChildRecord(this.m_exVideoContainer);
   }

   public ExMCIMovieContainer(byte[] data, int offset, int length) {
      this.readHeader(data, offset);
      // Children are parsed from the length - 8 bytes that follow the header.
      this.m_children = Record.findChildRecords(data, offset + 8, length - 8);
      this.findInterestingChildren();
   }

   public void findInterestingChildren() {
      // With no children the field stays null; a first child of any other type throws
      // IllegalStateException with its type.
      if (this.m_children.length > 0) {
         if (!(this.m_children[0] instanceof ExVideoContainer)) {
            throw new IllegalStateException("First child record wasn\'t a ExVideoContainer, was of type " + this.m_children[0].getType());
         }

         this.m_exVideoContainer = (ExVideoContainer)this.m_children[0];
      }

   }

   public ExVideoContainer getExVideoContainer() {
      return this.m_exVideoContainer;
   }

   public void setExVideoContainer(ExVideoContainer exVideoContainer) {
      // Only the field changes; m_children keeps its old first child, and that is what writeOut
      // writes.
      this.m_exVideoContainer = exVideoContainer;
   }

   public void writeOut(OutputStream out) throws IOException {
      this.writeOut(this.getOptions(), this.getType(), this.m_children, out);
   }

   @Override
   public long getRecordType() {
      return 4103L;
   }
}
