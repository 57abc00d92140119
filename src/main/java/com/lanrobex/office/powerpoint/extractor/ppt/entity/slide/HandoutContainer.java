/*
 * Models a handout container record of type 4041 by holding its parsed child records and caching
 * the ones callers look up: the drawing, the colour scheme atom, a name string, program tags and a
 * list of round-trip theme and colour-mapping atoms. The byte constructor classifies each child
 * once, in file order, and the round-trip getters then search only the collected list. writeOut
 * serializes the full child array, so the cached fields point into it rather than feeding output
 * themselves.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.slide;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.CString;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.PositionDependentRecordContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.taginfo.ProgTagsContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripColorMappingAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripThemeAtom;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class HandoutContainer extends PositionDependentRecordContainer {
   public static final int TYPE = 4041;
   public static final int HANDOUTCONTAINER = 0;
   private SlideSchemeColorSchemeAtom slideSchemeColorSchemeAtom;
   private DrawingContainer drawingContainer;
   private CString slideNameAtom;
   private ProgTagsContainer slideProgTagsContainer;
   private Record[] handoutRoundTripAtomSet;

   public HandoutContainer() {
      // Builds a minimal handout: a drawing container made with 3, a scheme atom made with 1
      // placed relative to the drawing, and an empty round-trip list so the lookup getters return
      // null instead of failing.
      this.drawingContainer = new DrawingContainer(3);
      this.appendChildRecord(this.drawingContainer);
      this.slideSchemeColorSchemeAtom = new SlideSchemeColorSchemeAtom(1);
      this.addChildAfter(this.drawingContainer, this.slideSchemeColorSchemeAtom);
      this.handoutRoundTripAtomSet = new Record[0];
   }

   public HandoutContainer(byte[] source, int startLoc, int recLen) {
      this.readHeader(source, startLoc);
      this.m_children = Record.findChildRecords(source, startLoc + 8, recLen - 8);
      ArrayList atomSet = new ArrayList();

      // Each child falls into the first branch it matches; a later child of the same kind
      // overwrites the earlier cached one, and children of no listed kind stay only in m_children.
      for(int i = 0; i != this.m_children.length; ++i) {
         if(this.m_children[i] instanceof DrawingContainer) {
            this.drawingContainer = (DrawingContainer)this.m_children[i];
         } else if(this.m_children[i] instanceof SlideSchemeColorSchemeAtom) {
            this.slideSchemeColorSchemeAtom = (SlideSchemeColorSchemeAtom)this.m_children[i];
         } else if(this.m_children[i] instanceof CString) {
            this.slideNameAtom = (CString)this.m_children[i];
         } else if(this.m_children[i].getInstance() == 0 && 5000L == this.m_children[i].getType()) {
            this.slideProgTagsContainer = (ProgTagsContainer)this.m_children[i];
         } else if(this.m_children[i] instanceof RoundTripThemeAtom) {
            atomSet.add(this.m_children[i]);
         } else if(this.m_children[i] instanceof RoundTripColorMappingAtom) {
            atomSet.add(this.m_children[i]);
         }
      }

      // The round-trip atoms keep the order in which they appeared among the children; an empty
      // list gives a zero-length array.
      this.handoutRoundTripAtomSet = new Record[atomSet.size()];

      for(int j = 0; j != atomSet.size(); ++j) {
         this.handoutRoundTripAtomSet[j] = (Record)atomSet.get(j);
      }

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

   public Record[] getHandoutRoundTripAtomSet() {
      return this.handoutRoundTripAtomSet;
   }

   public void setHandoutRoundTripAtomSet(Record[] handoutRoundTripAtomSet) {
      this.handoutRoundTripAtomSet = handoutRoundTripAtomSet;
   }

   /**
    * Linear search that returns the first theme atom in the round-trip list, or null if the list
    * holds none.
    */
   public RoundTripThemeAtom getRoundTripThemeAtom() {
      for(int i = 0; i != this.handoutRoundTripAtomSet.length; ++i) {
         if(this.handoutRoundTripAtomSet[i] instanceof RoundTripThemeAtom) {
            return (RoundTripThemeAtom)this.handoutRoundTripAtomSet[i];
         }
      }

      return null;
   }

   public RoundTripColorMappingAtom getRoundTripColorMappingAtom() {
      for(int i = 0; i != this.handoutRoundTripAtomSet.length; ++i) {
         if(this.handoutRoundTripAtomSet[i] instanceof RoundTripColorMappingAtom) {
            return (RoundTripColorMappingAtom)this.handoutRoundTripAtomSet[i];
         }
      }

      return null;
   }

   /**
    * Serializes the header options and type with every child in m_children, not the cached fields.
    */
   public void writeOut(OutputStream out) throws IOException {
      super.writeOut(super.getOptions(), super.getType(), this.m_children, out);
   }

   public long getRecordType() {
      return 4041L;
   }
}
