/*
 * Asks the Word factory for the record at the offset, then replaces a Word client text box, client
 * anchor or client data record with a new PowerPoint one carrying the same options and type; any
 * other record comes back exactly as the Word factory made it.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.drawing;

import com.lanrobex.office.drawing.oliveart.record.OliveArtRecord;
import com.lanrobex.office.wio.convert.doc.drawing.OliveArtClientAnchorWord;
import com.lanrobex.office.wio.convert.doc.drawing.OliveArtClientDataWord;
import com.lanrobex.office.wio.convert.doc.drawing.OliveArtClientTextBoxWord;
import com.lanrobex.office.wio.convert.doc.drawing.OliveArtRecordFactoryWord;

/**
 * Makes drawing records for PowerPoint: the record table is Word's, but the client anchor, text box and data records
 * are the PowerPoint ones.
 */
public class OliveArtRecordFactoryPPT extends OliveArtRecordFactoryWord {

    @Override
    public OliveArtRecord createRecord(byte[] data, int offset) {
        OliveArtRecord record = super.createRecord(data, offset);
        // The replacement is a new, empty object, so only options and type are copied below; its
        // body is read later by the caller's fillFields, as DrawingContainer does.
        OliveArtRecord client = record instanceof OliveArtClientTextBoxWord ? new OliveArtClientTextBoxPPT()
                : record instanceof OliveArtClientAnchorWord ? new OliveArtClientAnchorPPT()
                : record instanceof OliveArtClientDataWord ? new OliveArtClientDataPPT() : null;
        if (client == null) {
            return record;
        }
        client.setOptions(record.getOptions());
        client.setType(record.getType());
        return client;
    }

}
