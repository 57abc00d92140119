/*
 * Wraps a container record of type 12000 that groups one comment atom with up to three string
 * children. Parsing walks the child records once and caches the author, text and initials strings
 * by their instance value and the Comment10Atom by class. writeOut serializes the child array
 * rather than the cached fields.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.slide;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.CString;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

public class Comment10Container extends RecordContainer {
   public static final int TYPE = 12000;
   public static final int COMMENT10CONTAINER = 0;
   public static final int COMMENTAUTHOR = 0;
   public static final int COMMENTTEXT = 1;
   public static final int COMMENTAUTHORINITIALS = 2;
   private CString commentAuthorAtom;
   private CString commentTextAtom;
   private CString commentAuthorInitialsAtom;
   private Comment10Atom comment10Atom;

   public Comment10Container() {
      // Options 15 is the version value this format uses for container records; only the comment
      // atom is added, so the three string fields stay null until set.
      super.setOptions((short)15);
      super.setType((short)12000);
      this.comment10Atom = new Comment10Atom();
      this.appendChildRecord(this.comment10Atom);
   }

   public Comment10Container(byte[] source, int startLoc, int recLen) {
      this.readHeader(source, startLoc);
      // Children start after the 8-byte header and span the body length, recLen minus 8.
      this.m_children = Record.findChildRecords(source, startLoc + 8, recLen - 8);

      for(int i = 0; i != this.m_children.length; ++i) {
         if(this.m_children[i] instanceof CString) {
            CString str = (CString)this.m_children[i];
            // Instance 0, 1 and 2 select author, text and initials, matching the COMMENT*
            // constants; any other instance is ignored, and a repeated instance keeps the last one
            // seen.
            switch(str.getInstance()) {
            case 0:
               this.commentAuthorAtom = str;
               break;
            case 1:
               this.commentTextAtom = str;
               break;
            case 2:
               this.commentAuthorInitialsAtom = str;
            }
         } else if(this.m_children[i] instanceof Comment10Atom) {
            this.comment10Atom = (Comment10Atom)this.m_children[i];
         }
      }

   }

   public CString getCommentAuthorAtom() {
      return this.commentAuthorAtom;
   }

   public void setCommentAuthorAtom(CString commentAuthorAtom) {
      this.commentAuthorAtom = commentAuthorAtom;
   }

   public CString getCommentTextAtom() {
      return this.commentTextAtom;
   }

   public void setCommentTextAtom(CString commentTextAtom) {
      this.commentTextAtom = commentTextAtom;
   }

   public CString getCommentAuthorInitialsAtom() {
      return this.commentAuthorInitialsAtom;
   }

   public void setCommentAuthorInitialsAtom(CString commentAuthorInitialsAtom) {
      this.commentAuthorInitialsAtom = commentAuthorInitialsAtom;
   }

   public Comment10Atom getComment10Atom() {
      return this.comment10Atom;
   }

   public void setComment10Atom(Comment10Atom comment10Atom) {
      this.comment10Atom = comment10Atom;
   }

   public void writeOut(OutputStream out) throws IOException {
      // Output comes from m_children, so a setter that only replaces a cached field does not
      // change what is written.
      super.writeOut(super.getOptions(), super.getType(), this.m_children, out);
   }

   public long getRecordType() {
      return 12000L;
   }
}
