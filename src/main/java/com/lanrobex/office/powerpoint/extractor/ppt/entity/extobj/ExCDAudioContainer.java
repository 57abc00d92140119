/*
 * Models container record 4110, which groups an ExMediaAtom and an ExCDAudioAtom. A new instance
 * creates both atoms, with the media atom first. Parsing splits the body into children and caches
 * whichever of the two atom types it finds. writeOut serializes m_children, so the cached fields
 * matter only through the getters.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

public class ExCDAudioContainer extends RecordContainer {
   public static final int EXCDAUDIOCONTAINER = 0;
   public static final int TYPE = 4110;
   private ExMediaAtom m_exMediaAtom;
   private ExCDAudioAtom m_exCDAudioAtom;

   public ExCDAudioContainer() {
      this.setOptions((short)15);
      this.setType((short)4110);
      this.m_exMediaAtom = new ExMediaAtom();
      this.appendChildRecord(this.m_exMediaAtom);
      this.m_exCDAudioAtom = new ExCDAudioAtom();
      // The CD audio atom is inserted right after the media atom, which keeps the media atom first
      // in m_children.
      this.addChildAfter(this.m_exCDAudioAtom, this.m_exMediaAtom);
   }

   public ExCDAudioContainer(byte[] data, int offset, int length) {
      this.readHeader(data, offset);
      this.m_children = Record.findChildRecords(data, offset + 8, length - 8);
      this.findInterestingChildren();
   }

   private void findInterestingChildren() {
      // Every child is scanned. If a type repeats, the last one wins; a type that is absent leaves
      // its field null; other record types are skipped.
      if (this.m_children.length > 0) {
         for(int index = 0; index != this.m_children.length; ++index) {
            if (this.m_children[index] instanceof ExMediaAtom) {
               this.m_exMediaAtom = (ExMediaAtom)this.m_children[index];
            } else if (this.m_children[index] instanceof ExCDAudioAtom) {
               this.m_exCDAudioAtom = (ExCDAudioAtom)this.m_children[index];
            }
         }

      }
   }

   public ExMediaAtom getExMediaAtom() {
      return this.m_exMediaAtom;
   }

   public void setExMediaAtom(ExMediaAtom exMediaAtom) {
      // Setters replace only the cached field, not the entry in m_children that writeOut emits.
      this.m_exMediaAtom = exMediaAtom;
   }

   public ExCDAudioAtom getExCDAudioAtom() {
      return this.m_exCDAudioAtom;
   }

   public void setExCDAudioAtom(ExCDAudioAtom exCDAudioAtom) {
      this.m_exCDAudioAtom = exCDAudioAtom;
   }

   public void writeOut(OutputStream out) throws IOException {
      this.writeOut(this.getOptions(), this.getType(), this.m_children, out);
   }

   @Override
   public long getRecordType() {
      return 4110L;
   }
}
