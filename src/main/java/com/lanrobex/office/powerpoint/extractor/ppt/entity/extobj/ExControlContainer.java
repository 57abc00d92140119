/*
 * Models container record 4078, which collects an ExControlAtom, an ExOleObjAtom, up to three
 * CString names and a MetafileBlob. A new instance holds only the control atom followed by the OLE
 * atom, so the three names and the metafile are null. Parsing scans every child and caches each
 * known type; a CString goes to the menu name, prog id or clipboard name by its instance value,
 * which matches the MENUNMAE, PROGID and CLIPBOARDNAME constants. writeOut serializes m_children,
 * not the cached fields.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.CString;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.MetafileBlob;

import java.io.IOException;
import java.io.OutputStream;

public class ExControlContainer extends RecordContainer {
   public static final int EXCONTROLCONTAINER = 0;
   public static final int TYPE = 4078;
   /**
    * Instance values that pick which cached CString a parsed string fills.
    */
   public static final int MENUNMAE = 1;
   public static final int PROGID = 2;
   public static final int CLIPBOARDNAME = 3;
   private ExControlAtom m_exControlAtom;
   private ExOleObjAtom m_exOleObjAtom;
   private CString m_clipboardNameAtom;
   private CString m_progIdAtom;
   private CString m_menuNameAtom;
   private MetafileBlob m_metafile;

   public ExControlContainer() {
      this.setOptions((short)15);
      this.setType((short)4078);
      this.m_exControlAtom = new ExControlAtom();
      this.appendChildRecord(this.m_exControlAtom);
      this.m_exOleObjAtom = new ExOleObjAtom();
      // The OLE atom is placed after the control atom, so m_children holds them in that order.
      this.addChildAfter(this.m_exOleObjAtom, this.m_exControlAtom);
   }

   public ExControlContainer(byte[] data, int offset, int length) {
      this.readHeader(data, offset);
      // The body after the 8-byte header is split into child records before they are scanned.
      this.m_children = Record.findChildRecords(data, offset + 8, length - 8);

      // For each type the last matching child wins, and a missing type leaves its field null.
      // Records of any other type stay in m_children but are not cached.
      for(int index = 0; index != this.m_children.length; ++index) {
         if (this.m_children[index] instanceof ExControlAtom) {
            this.m_exControlAtom = (ExControlAtom)this.m_children[index];
         } else if (this.m_children[index] instanceof ExOleObjAtom) {
            this.m_exOleObjAtom = (ExOleObjAtom)this.m_children[index];
         } else if (this.m_children[index] instanceof CString) {
            CString string = (CString)this.m_children[index];

            // the string's instance tells which name it holds
            switch(string.getInstance()) {
            case 1:
               this.m_menuNameAtom = string;
               break;
            case 2:
               this.m_progIdAtom = string;
               break;
            case 3:
               this.m_clipboardNameAtom = string;
               break;
            // A string with instance 0 or any value above 3 stays in m_children and fills no
            // field.
            default:
               break;
            }
         } else if (this.m_children[index] instanceof MetafileBlob) {
            this.m_metafile = (MetafileBlob)this.m_children[index];
         }
      }

   }

   public ExControlAtom getExControlAtom() {
      return this.m_exControlAtom;
   }

   public void setExControlAtom(ExControlAtom exControlAtom) {
      this.m_exControlAtom = exControlAtom;
   }

   public ExOleObjAtom getExOleObjAtom() {
      return this.m_exOleObjAtom;
   }

   public void setExOleObjAtom(ExOleObjAtom exOleObjAtom) {
      this.m_exOleObjAtom = exOleObjAtom;
   }

   public CString getMenuNameAtom() {
      return this.m_menuNameAtom;
   }

   public void setMenuNameAtom(CString menuNameAtom) {
      this.m_menuNameAtom = menuNameAtom;
   }

   public CString getProgIdAtom() {
      return this.m_progIdAtom;
   }

   public void setProgIdAtom(CString progIdAtom) {
      this.m_progIdAtom = progIdAtom;
   }

   public CString getClipboardNameAtom() {
      return this.m_clipboardNameAtom;
   }

   public void setClipboardNameAtom(CString clipboardNameAtom) {
      this.m_clipboardNameAtom = clipboardNameAtom;
   }

   public MetafileBlob getMetafile() {
      return this.m_metafile;
   }

   public void setMetafile(MetafileBlob metafile) {
      // Like every setter here, this changes only the field and not m_children, so writeOut output
      // does not change.
      this.m_metafile = metafile;
   }

   public void writeOut(OutputStream out) throws IOException {
      this.writeOut(this.getOptions(), this.getType(), this.m_children, out);
   }

   @Override
   public long getRecordType() {
      return 4078L;
   }
}
