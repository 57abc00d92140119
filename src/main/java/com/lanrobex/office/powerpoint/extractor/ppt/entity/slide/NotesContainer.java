/*
 * Models a notes container record of type 1008: it keeps the parsed child records and caches the
 * notes atom, drawing, colour scheme atom, a name string, program tags and a list of round-trip
 * atoms of three kinds. The byte constructor classifies every child once in file order, and the
 * round-trip getters search only that collected list. writeOut serializes the child array, so the
 * cached fields and their setters do not by themselves change the output.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.slide;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.CString;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.PositionDependentRecordContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.taginfo.ProgTagsContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripColorMappingAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripNotesMasterTextStyles12Atom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripThemeAtom;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class NotesContainer extends PositionDependentRecordContainer {
   public static final int TYPE = 1008;
   public static final int NOTESCONTAINER = 0;
   private NotesAtom notesAtom;
   private DrawingContainer drawingContainer;
   private SlideSchemeColorSchemeAtom slideSchemeColorSchemeAtom;
   private CString slideNameAtom;
   private ProgTagsContainer slideProgTagsContainer;
   private Record[] notesRoundTripAtomSet;

   public NotesContainer() {
      // Options 15 marks a container; the notes atom is appended first, then the drawing made with
      // 2, and the scheme atom made with 1 is placed relative to the drawing.
      super.setOptions((short)15);
      super.setType((short)1008);
      this.notesAtom = new NotesAtom();
      this.appendChildRecord(this.notesAtom);
      this.drawingContainer = new DrawingContainer(2);
      this.appendChildRecord(this.drawingContainer);
      this.slideSchemeColorSchemeAtom = new SlideSchemeColorSchemeAtom(1);
      this.addChildAfter(this.slideSchemeColorSchemeAtom, this.drawingContainer);
      // An empty round-trip list lets the three lookup getters return null rather than fail.
      this.notesRoundTripAtomSet = new Record[0];
   }

   public NotesContainer(byte[] source, int startLoc, int recLen) {
      this.readHeader(source, startLoc);
      // Children are parsed from just after the 8-byte header through the rest of the body, recLen
      // minus 8 bytes.
      this.m_children = Record.findChildRecords(source, startLoc + 8, recLen - 8);
      ArrayList atomSet = new ArrayList();

      // Each child takes the first branch it matches, and a later child of a cached kind replaces
      // the earlier one; unmatched children stay only in m_children.
      for(int i = 0; i != this.m_children.length; ++i) {
         if(this.m_children[i] instanceof NotesAtom) {
            this.notesAtom = (NotesAtom)this.m_children[i];
         } else if(this.m_children[i] instanceof DrawingContainer) {
            this.drawingContainer = (DrawingContainer)this.m_children[i];
         } else if(1 == this.m_children[i].getInstance() && 2032L == this.m_children[i].getType()) {
            this.slideSchemeColorSchemeAtom = (SlideSchemeColorSchemeAtom)this.m_children[i];
         } else if(this.m_children[i] instanceof CString) {
            this.slideNameAtom = (CString)this.m_children[i];
         } else if(this.m_children[i].getInstance() == 0 && 5000L == this.m_children[i].getType()) {
            this.slideProgTagsContainer = (ProgTagsContainer)this.m_children[i];
         } else if(this.m_children[i] instanceof RoundTripThemeAtom) {
            atomSet.add(this.m_children[i]);
         } else if(this.m_children[i] instanceof RoundTripColorMappingAtom) {
            atomSet.add(this.m_children[i]);
         } else if(this.m_children[i] instanceof RoundTripNotesMasterTextStyles12Atom) {
            atomSet.add(this.m_children[i]);
         }
      }

      // toArray keeps the order in which the round-trip atoms appeared; no matches give a
      // zero-length array.
      this.notesRoundTripAtomSet = (Record[])atomSet.toArray(new Record[atomSet.size()]);
   }

   public NotesAtom getNotesAtom() {
      return this.notesAtom;
   }

   public void setNotesAtom(NotesAtom notesAtom) {
      this.notesAtom = notesAtom;
   }

   public DrawingContainer getDrawingContainer() {
      return this.drawingContainer;
   }

   public void setDrawingContainer(DrawingContainer drawingContainer) {
      this.drawingContainer = drawingContainer;
   }

   public SlideSchemeColorSchemeAtom getSlideSchemeColorSchemeAtom() {
      return this.slideSchemeColorSchemeAtom;
   }

   public void setSlideSchemeColorSchemeAtom(SlideSchemeColorSchemeAtom slideSchemeColorSchemeAtom) {
      this.slideSchemeColorSchemeAtom = slideSchemeColorSchemeAtom;
   }

   public CString getSlideNameAtom() {
      return this.slideNameAtom;
   }

   public void setSlideNameAtom(CString slideNameAtom) {
      this.slideNameAtom = slideNameAtom;
   }

   public ProgTagsContainer getSlideProgTagsContainer() {
      return this.slideProgTagsContainer;
   }

   public void setSlideProgTagsContainer(ProgTagsContainer slideProgTagsContainer) {
      this.slideProgTagsContainer = slideProgTagsContainer;
   }

   public Record[] getNotesRoundTripAtomSet() {
      return this.notesRoundTripAtomSet;
   }

   public void setNotesRoundTripAtomSet(Record[] notesRoundTripAtomSet) {
      this.notesRoundTripAtomSet = notesRoundTripAtomSet;
   }

   /**
    * Each round-trip getter returns the first atom of its class in the list, or null if none was
    * parsed.
    */
   public RoundTripThemeAtom getRoundTripThemeAtom() {
      for(int i = 0; i != this.notesRoundTripAtomSet.length; ++i) {
         if(this.notesRoundTripAtomSet[i] instanceof RoundTripThemeAtom) {
            return (RoundTripThemeAtom)this.notesRoundTripAtomSet[i];
         }
      }

      return null;
   }

   public RoundTripColorMappingAtom getRoundTripColorMappingAtom() {
      for(int i = 0; i != this.notesRoundTripAtomSet.length; ++i) {
         if(this.notesRoundTripAtomSet[i] instanceof RoundTripColorMappingAtom) {
            return (RoundTripColorMappingAtom)this.notesRoundTripAtomSet[i];
         }
      }

      return null;
   }

   public RoundTripNotesMasterTextStyles12Atom getRoundTripNotesMasterTextStyles12Atom() {
      for(int i = 0; i != this.notesRoundTripAtomSet.length; ++i) {
         if(this.notesRoundTripAtomSet[i] instanceof RoundTripNotesMasterTextStyles12Atom) {
            return (RoundTripNotesMasterTextStyles12Atom)this.notesRoundTripAtomSet[i];
         }
      }

      return null;
   }

   /**
    * Writes the header options and type followed by every child in m_children.
    */
   public void writeOut(OutputStream out) throws IOException {
      super.writeOut(super.getOptions(), super.getType(), this.m_children, out);
   }

   public long getRecordType() {
      return 1008L;
   }
}
