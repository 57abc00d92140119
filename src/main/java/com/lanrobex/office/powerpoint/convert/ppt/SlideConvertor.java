/*
 * Turns one persisted slide record into a Slide model object, using the persist id, context and
 * resource container set up through SheetConvertor. convertFromSlide calls prepare, resolves the
 * SlideContainer for the current persist id and builds the shape tree. It then uses the SlideAtom
 * flags to decide whether the slide gets its own background and whether master shapes are shown.
 * The layout and notes keys given to the constructor are passed into the Slide, and the built
 * slide is cached for getSlide.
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
import com.lanrobex.office.powerpoint.model.objects.Slide;
import com.lanrobex.office.powerpoint.model.shape.Background;
import com.lanrobex.office.powerpoint.model.shape.RootShape;
import com.lanrobex.office.powerpoint.util.Key;

import java.util.Map;

public class SlideConvertor extends SheetConvertor {

    /**
     * Handed unchanged to the Slide constructor to link the slide to its layout and its notes.
     */
    private Key m_slideLayoutID;
    private Key m_notesID;
    private Slide m_slide;

    public SlideConvertor(int slideId, Key slideLayout,Key notesID, PPTContext context,
                          Map<Integer, Key> positionMap, ResourceEntityContainer resourceEntityContainer, Utils.SheetType sheetType,int slideNumber) {
        super(slideId, context, positionMap, resourceEntityContainer, sheetType);
        this.m_slideLayoutID = slideLayout;
        this.m_notesID = notesID;
        this.m_slideNumber =slideNumber;
    }

    /**
     * prepare runs before any lookup. The method returns null when no SlideContainer record exists
     * for the current persist id.
     */
    public Slide convertFromSlide() {
        prepare();
        ResourcePath path = new ResourcePath("/", "SlideContainer", m_persistId);
        if (m_resourceEntityContainer.contain(path)) {
            Record slideRecord = ((PersistResourceEntity) m_resourceEntityContainer.get(path)).getResource();
            if (slideRecord instanceof SlideContainer) {
                SlideContainer slideContainer = (SlideContainer) slideRecord;
                DrawingContainer drawingContainer = slideContainer.getDrawingContainer();
                // The shape tree is built before the Slide because the Slide constructor takes it
                // as an argument.
                RootShape rootShape = createRootShape(drawingContainer);
                SlideAtom slideAtom = slideContainer.getSlideAtom();
                m_slide = new Slide(m_pptContext, rootShape, m_slideLayoutID,m_notesID);
                Background background = null;
                // A background is built from the drawing's first shape container unless the slide
                // inherits both the master scheme and the master background. For example, an
                // inherited scheme with a non-inherited background gives the slide its own
                // background, and a non-inherited scheme does so whenever that shape container
                // exists.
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
                // When no background was built, setBackground is skipped, so null is never passed
                // to it.
                if (background != null) {
                    m_slide.setBackground(background);
                }
                m_slide.setShowMasterShapes(slideAtom.inheritsMasterObjects());
                return m_slide;
            }
        }
        return null;
    }

    /**
     * Stays null until convertFromSlide has succeeded.
     */
    public Slide getSlide() {
        return m_slide;
    }

    public int getSlideId() {
        return m_persistId;
    }

    /**
     * Changes the persist id that the next convertFromSlide call resolves.
     */
    public void setSlideId(int slideId) {
        this.m_persistId = slideId;
    }

}
