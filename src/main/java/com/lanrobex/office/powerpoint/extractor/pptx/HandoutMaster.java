/*
 * Pairs a parsed handout master part with the handler that holds that part's relationships. It
 * exposes the pair as PPTX raw data of type HANDOUT_MASTER. The constructor supplies both
 * handlers, and the setters can later replace either one.
 */
package com.lanrobex.office.powerpoint.extractor.pptx;

import com.lanrobex.office.DocumentFormat;
import com.lanrobex.office.powerpoint.RawData;

public class HandoutMaster implements RawData<HandoutMaster> {
    private HandoutMasterHandler handoutMaster;
    private RelationshipsHandler handoutMasterRels;

    public HandoutMaster(HandoutMasterHandler handoutMaster, RelationshipsHandler handoutMasterRels) {
        super();
        this.handoutMaster = handoutMaster;
        this.handoutMasterRels = handoutMasterRels;
    }

    public HandoutMasterHandler getHandoutMaster() {
        return handoutMaster;
    }

    public void setHandoutMaster(HandoutMasterHandler handoutMaster) {
        this.handoutMaster = handoutMaster;
    }

    public RelationshipsHandler getHandoutMasterRels() {
        return handoutMasterRels;
    }

    public void setHandoutMasterRels(RelationshipsHandler handoutMasterRels) {
        this.handoutMasterRels = handoutMasterRels;
    }

    @Override
    public com.lanrobex.office.DocumentFormat getDocumentFormat() {
        return DocumentFormat.PPTX;
    }

    @Override
    public RawType getRawDataType() {
        return RawData.RawType.HANDOUT_MASTER;
    }

    /**
     * Returns the instance itself. A caller working through the RawData interface therefore gets
     * the same object, whose getters give the two handlers.
     */
    @Override
    public HandoutMaster getData() {
        return this;
    }

}
