/*
 * Models container record 4055, which holds an ExHyperlinkAtom and up to three CString parts of a
 * link. Parsing scans every child; a CString is sorted by its instance value into friendly name
 * (0), target (1) or location (3), matching the constants. A new instance has only the hyperlink
 * atom, so all three strings are null. writeOut serializes m_children.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.CString;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

public class ExHyperlinkContainer extends RecordContainer {
   public static final int EXHYPERLINKCONTAINER = 0;
   public static final int TYPE = 4055;
   public static final int FRIENDLYNAME = 0;
   public static final int TARGET = 1;
   /**
    * No constant names instance 2, and a string with instance 2 is skipped when parsing.
    */
   public static final int LOCATION = 3;
   private ExHyperlinkAtom m_exHyperlinkAtom;
   private CString m_targetAtom;
   private CString m_friendlyNameAtom;
   private CString m_locationAtom;

   public ExHyperlinkContainer() {
      this.setOptions((short)15);
      this.setType((short)4055);
      this.m_exHyperlinkAtom = new ExHyperlinkAtom();
      this.appendChildRecord(this.m_exHyperlinkAtom);
   }

   public ExHyperlinkContainer(byte[] data, int offset, int length) {
      this.readHeader(data, offset);
      this.m_children = Record.findChildRecords(data, offset + 8, length - 8);

      // For repeated types the last child wins, and missing ones leave their field null.
      for(int index = 0; index != this.m_children.length; ++index) {
         if (this.m_children[index] instanceof ExHyperlinkAtom) {
            this.m_exHyperlinkAtom = (ExHyperlinkAtom)this.m_children[index];
         } else if (this.m_children[index] instanceof CString) {
            CString string = (CString)this.m_children[index];

            // the string's instance tells which part of the link it holds
            switch(string.getInstance()) {
            case 0:
               this.m_friendlyNameAtom = string;
               break;
            case 1:
               this.m_targetAtom = string;
               break;
            // Instance 2 falls through with the default case, so that string, like any unlisted
            // instance, fills no field yet stays in m_children.
            case 2:
            default:
               break;
            case 3:
               this.m_locationAtom = string;
               break;
            }
         }
      }

   }

   public ExHyperlinkAtom getExHyperlinkAtom() {
      return this.m_exHyperlinkAtom;
   }

   public void setExHyperlinkAtom(ExHyperlinkAtom exHyperlinkAtom) {
      this.m_exHyperlinkAtom = exHyperlinkAtom;
   }

   public CString getFriendlyNameAtom() {
      return this.m_friendlyNameAtom;
   }

   public void setFriendlyNameAtom(CString friendlyNameAtom) {
      this.m_friendlyNameAtom = friendlyNameAtom;
   }

   public CString getTargetAtom() {
      return this.m_targetAtom;
   }

   public void setTargetAtom(CString targetAtom) {
      this.m_targetAtom = targetAtom;
   }

   public CString getLocationAtom() {
      return this.m_locationAtom;
   }

   public void setLocationAtom(CString locationAtom) {
      // Setters change only the cached field; writeOut still emits whatever m_children holds.
      this.m_locationAtom = locationAtom;
   }

   public void writeOut(OutputStream out) throws IOException {
      this.writeOut(this.getOptions(), this.getType(), this.m_children, out);
   }

   @Override
   public long getRecordType() {
      return 4055L;
   }
}
