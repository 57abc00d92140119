/*
 * Turns one persisted layout record, stored as a SlideContainer, into a SlideLayout model object
 * linked to its slide master key. convertFromDocument follows the same steps as slide conversion:
 * it calls prepare, resolves the record for the inherited persist id and builds the shape tree. It
 * then sets the layout type from the SlideAtom geometry, an optional background of its own, and
 * whether master shapes are shown.
 */
package com.lanrobex.office.powerpoint.convert.ppt;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.extract.PersistResourceEntity;
import com.lanrobex.office.powerpoint.extract.ResourceEntityContainer;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.DrawingContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.SlideAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.SlideContainer;
import com.lanrobex.office.powerpoint.model.objects.SlideLayout;
import com.lanrobex.office.powerpoint.model.shape.Background;
import com.lanrobex.office.powerpoint.model.shape.RootShape;
import com.lanrobex.office.powerpoint.util.Key;

import java.util.Map;

public class SlideLayoutConvertor extends SheetConvertor {
    /**
     * Passed into the SlideLayout constructor to link the layout to its master.
     */
    private Key m_slideMasterID;

    private SlideLayout m_slideLayout;

    public SlideLayoutConvertor(int slideLayoutId, Key slideMasterID,
                                PPTContext pptContext, Map<Integer, Key> fileObjectIndexMap,
                                ResourceEntityContainer resourceEntityContainer, Utils.SheetType sheetType) {
        super(slideLayoutId, pptContext, fileObjectIndexMap, resourceEntityContainer, sheetType);
        this.m_slideMasterID = slideMasterID;
    }

    /**
     * Returns null when no SlideContainer record exists for the persist id; otherwise it caches
     * and returns the built layout.
     */
    public SlideLayout convertFromDocument() {
        prepare();
        ResourcePath path = new ResourcePath("/", "SlideContainer", m_persistId);
        if (m_resourceEntityContainer.contain(path)) {
            Record slideLayoutRecord = ((PersistResourceEntity) m_resourceEntityContainer.get(path)).getResource();
            if (slideLayoutRecord instanceof SlideContainer) {
                SlideContainer slideLayoutContainer = (SlideContainer) slideLayoutRecord;
                DrawingContainer drawingContainer = slideLayoutContainer.getDrawingContainer();
                RootShape rootShape = createRootShape(drawingContainer);
                SlideAtom slideAtom = slideLayoutContainer.getSlideAtom();
                m_slideLayout = new SlideLayout(m_pptContext, rootShape, m_slideMasterID);
                // The layout type is derived from the SlideAtom geometry value through
                // Utils.getSlideLayoutType.
                m_slideLayout.setType(Utils.getSlideLayoutType(slideAtom.getGeom()));
                Background background = null;
                // A background is built from the drawing's first shape container unless both the
                // master scheme and the master background are inherited. It is built only when the
                // drawing has a dg container holding such a shape container.
                if (slideAtom.inheritsMasterScheme()) {
                    if (!slideAtom.inheritsMasterBackground()) {
                        if (drawingContainer.getDgContainer() != null) {
                            if (drawingContainer.getDgContainer().getFirstSpContainerFromDgContainer() != null) {
                                background = createBackground(drawingContainer.getDgContainer().getFirstSpContainerFromDgContainer());
                            }
                        }
                    }
                } else {
                    if (drawingContainer.getDgContainer() != null) {
                        if (drawingContainer.getDgContainer().getFirstSpContainerFromDgContainer() != null) {
                            background = createBackground(drawingContainer.getDgContainer().getFirstSpContainerFromDgContainer());
                        }
                    }
                }
                if (background != null) {
                    m_slideLayout.setBackground(background);
                }
                // Master shapes are shown exactly when the SlideAtom says master objects are
                // inherited.
                m_slideLayout.setShowMasterShapes(slideAtom.inheritsMasterObjects());
                return m_slideLayout;
            }
        }
        return null;
    }

    /**
     * Stays null until convertFromDocument has succeeded.
     */
    public SlideLayout getSlideLayout() {
        return m_slideLayout;
    }

    public int getSlideLayoutId() {
        return m_persistId;
    }

    /**
     * Changes the persist id that the next convertFromDocument call resolves.
     */
    public void setSlideLayoutId(int slideLayoutId) {
        this.m_persistId = slideLayoutId;
    }
}
