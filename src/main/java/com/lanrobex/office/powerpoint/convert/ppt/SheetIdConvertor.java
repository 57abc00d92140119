/*
 * Collects persist id references for slides, masters, layouts and notes from the parsed document's
 * DocumentContainer. Each getter looks up the record at path "/" named "DocumentContainer" on its
 * own, walks one of its slide lists in stored order, stores the resulting array in its own field
 * and returns it. Slide ids and notes ids are copied straight from their lists. Main master,
 * layout and slide master ids all come from the master list; the layout and slide master getters
 * keep only ids whose persisted record is a SlideContainer or a MainMasterContainer, respectively.
 * A missing container or list yields an empty array rather than null.
 */
package com.lanrobex.office.powerpoint.convert.ppt;

import com.lanrobex.office.powerpoint.extract.PersistResourceEntity;
import com.lanrobex.office.powerpoint.extract.ResourceEntityContainer;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.DocumentContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.slidelist.SlideListWithTextContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.slidelist.SlidePersistAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.MainMasterContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.SlideContainer;

import java.util.ArrayList;

public class SheetIdConvertor {
    /**
     * Each array field holds the result of the last call to its matching getter and is replaced on
     * every call.
     */
    private Integer[] m_slideIds;
    private Integer[] m_mainMasterIds;
    private Integer[] m_slideLayoutIds;
    private Integer[] m_slideMasterIds;
    private Integer[] m_notesIds;

    /**
     * Returns one persist id per entry of the slide list, in list order, with duplicates kept; a
     * list of three atom sets gives three ids.
     */
    public Integer[] getSlideIds(ResourceEntityContainer resourceEntityContainer) {
        ResourcePath resourcePath = new ResourcePath("/", "DocumentContainer");
        ArrayList<Integer> slideIdReference = new ArrayList<Integer>();
        if (resourceEntityContainer.contain(resourcePath)) {
            Record record = ((PersistResourceEntity) resourceEntityContainer.get(resourcePath)).getResource();
            if (record instanceof DocumentContainer) {
                DocumentContainer documentContainer = (DocumentContainer) record;
                SlideListWithTextContainer slideListWithTextContainer = documentContainer.getSlideListWithTextContainer();
                if (slideListWithTextContainer != null) {
                    SlideListWithTextContainer.SlideAtomsSet[] slideAtomsSets = slideListWithTextContainer.getSlideAtomsSets();
                    for (int i = 0; i != slideAtomsSets.length; i++) {
                        SlidePersistAtom slidePersistAtom = slideAtomsSets[i].getSlidePersistAtom();
                        slideIdReference.add(new Integer(slidePersistAtom.getPersistIdRef()));
                    }
                }
            }
        }
        // The list is copied into an array of the same size, so an absent document or list gives a
        // zero-length array.
        m_slideIds = slideIdReference.toArray(new Integer[slideIdReference.size()]);
        return m_slideIds;
    }


    /**
     * Every entry of the master list is returned here, without checking what record type its id
     * refers to.
     */
    public Integer[] getMainMasterIds(ResourceEntityContainer resourceEntityContainer) {
        ResourcePath resourcePath = new ResourcePath("/", "DocumentContainer");
        ArrayList<Integer> mainMasterIdReference = new ArrayList<Integer>();
        if (resourceEntityContainer.contain(resourcePath)) {
            Record record = ((PersistResourceEntity) resourceEntityContainer.get(resourcePath)).getResource();
            if (record instanceof DocumentContainer) {
                DocumentContainer documentContainer = (DocumentContainer) record;
                SlideListWithTextContainer masterListWithTextContainer = documentContainer.getMasterListWithTextContainer();
                if (masterListWithTextContainer != null) {
                    SlideListWithTextContainer.SlideAtomsSet[] slideAtomsSets = masterListWithTextContainer.getSlideAtomsSets();
                    for (int i = 0; i != slideAtomsSets.length; i++) {
                        SlidePersistAtom slidePersistAtom = slideAtomsSets[i].getSlidePersistAtom();
                        mainMasterIdReference.add(new Integer(slidePersistAtom.getPersistIdRef()));
                    }
                }
            }
        }
        m_mainMasterIds = mainMasterIdReference.toArray(new Integer[mainMasterIdReference.size()]);
        return m_mainMasterIds;
    }

    /**
     * Returns only the master list ids that resolve to a SlideContainer record.
     */
    public Integer[] getSlideLayoutIds(ResourceEntityContainer resourceEntityContainer) {
        ResourcePath resourcePath = new ResourcePath("/", "DocumentContainer");
        ArrayList<Integer> slideLayoutIdReference = new ArrayList<Integer>();
        if (resourceEntityContainer.contain(resourcePath)) {
            Record record = ((PersistResourceEntity) resourceEntityContainer.get(resourcePath)).getResource();
            if (record instanceof DocumentContainer) {
                DocumentContainer documentContainer = (DocumentContainer) record;
                SlideListWithTextContainer masterListWithTextContainer = documentContainer.getMasterListWithTextContainer();
                if (masterListWithTextContainer != null) {
                    SlideListWithTextContainer.SlideAtomsSet[] slideAtomsSets = masterListWithTextContainer.getSlideAtomsSets();
                    for (int i = 0; i != slideAtomsSets.length; i++) {
                        SlidePersistAtom slidePersistAtom = slideAtomsSets[i].getSlidePersistAtom();
                                int slideLayoutIdId = slidePersistAtom.getPersistIdRef();
                                // The persist id is looked up under the SlideContainer name, and
                                // ids with no stored record, or with a record of another type, are
                                // skipped. For example, a master list with ids 5 and 6 where only
                                // 6 is stored as a SlideContainer returns [6].
                                ResourcePath path = new ResourcePath("/", "SlideContainer", slideLayoutIdId);
                                if (resourceEntityContainer.contain(path)) {
                                    Record slideLayoutRecord = ((PersistResourceEntity) resourceEntityContainer.get(path)).getResource();
                                    if (slideLayoutRecord instanceof SlideContainer) {
                                        slideLayoutIdReference.add(slideLayoutIdId);
                                    }
                            }
                    }
                }
            }
        }
        m_slideLayoutIds = slideLayoutIdReference.toArray(new Integer[slideLayoutIdReference.size()]);
        return m_slideLayoutIds;
    }

    /**
     * Filters the same master list as getSlideLayoutIds, but keeps the ids that resolve, under the
     * MainMasterContainer name, to a MainMasterContainer record.
     */
    public Integer[] getSlideMasterIds(ResourceEntityContainer resourceEntityContainer) {
        ResourcePath resourcePath = new ResourcePath("/", "DocumentContainer");
        ArrayList<Integer> m_slideMasterIdReference = new ArrayList<Integer>();
        if (resourceEntityContainer.contain(resourcePath)) {
            Record record = ((PersistResourceEntity) resourceEntityContainer.get(resourcePath)).getResource();
            if (record instanceof DocumentContainer) {
                DocumentContainer documentContainer = (DocumentContainer) record;
                SlideListWithTextContainer masterListWithTextContainer = documentContainer.getMasterListWithTextContainer();
                if (masterListWithTextContainer != null) {
                    SlideListWithTextContainer.SlideAtomsSet[] slideAtomsSet = masterListWithTextContainer.getSlideAtomsSets();
                    for (int i = 0; i != slideAtomsSet.length; i++) {
                        int slideMasterIdId = slideAtomsSet[i].getSlidePersistAtom().getPersistIdRef();
                        ResourcePath path = new ResourcePath("/", "MainMasterContainer", slideMasterIdId);
                        if (resourceEntityContainer.contain(path)) {
                            Record slideMasterRecord = ((PersistResourceEntity) resourceEntityContainer.get(path)).getResource();
                            if (slideMasterRecord instanceof MainMasterContainer) {
                                m_slideMasterIdReference.add(slideMasterIdId);
                            }
                        }
                    }
                }
            }
        }
        m_slideMasterIds = m_slideMasterIdReference.toArray(new Integer[m_slideMasterIdReference.size()]);
        return m_slideMasterIds;
    }

    /**
     * Returns one persist id per entry of the notes list, in list order, without checking the
     * referenced records.
     */
    public Integer[] getNotesIds(ResourceEntityContainer resourceEntityContainer) {
        ResourcePath resourcePath = new ResourcePath("/", "DocumentContainer");
        ArrayList<Integer> notesIdReference = new ArrayList<Integer>();
        if (resourceEntityContainer.contain(resourcePath)) {
            Record record = ((PersistResourceEntity) resourceEntityContainer.get(resourcePath)).getResource();
            if (record instanceof DocumentContainer) {
                DocumentContainer documentContainer = (DocumentContainer) record;
                SlideListWithTextContainer notesListWithTextContainer = documentContainer.getNotesListWithTextContainer();
                if (notesListWithTextContainer != null) {
                    SlideListWithTextContainer.SlideAtomsSet[] slideAtomsSets = notesListWithTextContainer.getSlideAtomsSets();
                    for (int i = 0; i != slideAtomsSets.length; i++) {
                        SlidePersistAtom slidePersistAtom = slideAtomsSets[i].getSlidePersistAtom();
                        notesIdReference.add(new Integer(slidePersistAtom.getPersistIdRef()));
                    }
                }
            }
        }
        m_notesIds = notesIdReference.toArray(new Integer[notesIdReference.size()]);
        return m_notesIds;
    }
}
