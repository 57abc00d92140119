/*
 * Holds a parsed slide master part and the handler with that part's relationships, and reports
 * them as PPTX raw data of type SLIDE_MASTER. Both fields start as null and are filled only
 * through the two setters.
 */
package com.lanrobex.office.powerpoint.extractor.pptx;

import com.lanrobex.office.DocumentFormat;
import com.lanrobex.office.powerpoint.RawData;

public class Master_Slide implements RawData<Master_Slide> {
    private SlideMasterHandler slideMaster;
    private RelationshipsHandler slideMasterRel;

    @Override
    public com.lanrobex.office.DocumentFormat getDocumentFormat() {
        return DocumentFormat.PPTX;
    }

    @Override
    public RawType getRawDataType() {
        return RawData.RawType.SLIDE_MASTER;
    }

    public void setSlideMaster(SlideMasterHandler slideMaster) {
        this.slideMaster = slideMaster;
    }

    public void setRelationships(RelationshipsHandler slideMasterRel) {
        this.slideMasterRel = slideMasterRel;
    }

    /**
     * Returns the slide master handler stored by setSlideMaster, or null if that setter has not
     * run yet.
     */
    public SlideMasterHandler getPresentation() {
        return slideMaster;
    }

    public RelationshipsHandler getRelationships() {
        return slideMasterRel;
    }

    @Override
    public Master_Slide getData() {
        return this;
    }

}
