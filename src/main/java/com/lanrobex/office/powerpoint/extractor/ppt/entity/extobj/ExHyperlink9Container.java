/*
 * Models container record 4068, which pairs a hyperlink reference atom with an
 * ExHyperlinkFlagsAtom and an optional CString screen tip. A new instance appends the reference
 * atom first and then the flags atom, leaving the screen tip null. Parsing scans every child and
 * caches the known types, taking any CString as the screen tip whatever its instance. writeOut
 * serializes m_children.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.CString;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

public class ExHyperlink9Container extends RecordContainer {
   public static final int EXHYPERLINK9CONTAINER = 0;
   public static final int TYPE = 4068;
   /**
    * Parsing never compares a string's instance to this value; every CString child becomes the
    * screen tip.
    */
   public static final int SCREENTIP = 0;
   private ExHyperlinkAtom m_exHyperlinkRefAtom;
   private ExHyperlinkFlagsAtom m_exHyperlinkFlagsAtom;
   private CString m_screenTipAtom;

   public ExHyperlink9Container() {
      this.setOptions((short)15);
      this.setType((short)4068);
      this.m_exHyperlinkRefAtom = new ExHyperlinkAtom();
      this.appendChildRecord(this.m_exHyperlinkRefAtom);
      this.m_exHyperlinkFlagsAtom = new ExHyperlinkFlagsAtom();
      // Both atoms are appended, so m_children lists the reference atom first and then the flags
      // atom.
      this.appendChildRecord(this.m_exHyperlinkFlagsAtom);
   }

   public ExHyperlink9Container(byte[] data, int offset, int length) {
      this.readHeader(data, offset);
      this.m_children = Record.findChildRecords(data, offset + 8, length - 8);

      // A repeated type leaves its last occurrence cached, a missing one leaves null, and other
      // record types are skipped.
      for(int index = 0; index != this.m_children.length; ++index) {
         if (this.m_children[index] instanceof ExHyperlinkAtom) {
            this.m_exHyperlinkRefAtom = (ExHyperlinkAtom)this.m_children[index];
         } else if (this.m_children[index] instanceof CString) {
            // With several CString children, only the last is kept as the screen tip.
            this.m_screenTipAtom = (CString)this.m_children[index];
         } else if (this.m_children[index] instanceof ExHyperlinkFlagsAtom) {
            this.m_exHyperlinkFlagsAtom = (ExHyperlinkFlagsAtom)this.m_children[index];
         }
      }

   }

   public ExHyperlinkAtom getExHyperlinkRefAtom() {
      return this.m_exHyperlinkRefAtom;
   }

   public void setExHyperlinkRefAtom(ExHyperlinkAtom exHyperlinkRefAtom) {
      this.m_exHyperlinkRefAtom = exHyperlinkRefAtom;
   }

   public CString getScreenTipAtom() {
      return this.m_screenTipAtom;
   }

   public void setScreenTipAtom(CString screenTipAtom) {
      // Only the field changes; m_children, which writeOut emits, keeps its old screen tip or
      // none.
      this.m_screenTipAtom = screenTipAtom;
   }

   public ExHyperlinkFlagsAtom getExHyperlinkFlagsAtom() {
      return this.m_exHyperlinkFlagsAtom;
   }

   public void setExHyperlinkFlagsAtom(ExHyperlinkFlagsAtom exHyperlinkFlagsAtom) {
      this.m_exHyperlinkFlagsAtom = exHyperlinkFlagsAtom;
   }

   public void writeOut(OutputStream out) throws IOException {
      this.writeOut(this.getOptions(), this.getType(), this.m_children, out);
   }

   @Override
   public long getRecordType() {
      return 4068L;
   }
}
