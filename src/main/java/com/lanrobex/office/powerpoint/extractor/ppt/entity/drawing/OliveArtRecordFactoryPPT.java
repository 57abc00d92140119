package com.lanrobex.office.powerpoint.extractor.ppt.entity.drawing;

import com.lanrobex.office.drawing.oliveart.record.*;
import com.lanrobex.office.drawing.util.LittleEndian;

/**
 * Makes drawing records for PowerPoint: the client anchor, text box and data records are the
 * PowerPoint ones.
 */
public class OliveArtRecordFactoryPPT implements
        OliveArtRecordFactory {

    @Override
    public OliveArtRecord createRecord(byte[] data, int offset) {
        OliveArtRecord record = null;
        short recordOptions = LittleEndian.getShort(data, offset);
        short recordType = LittleEndian.getShort(data, offset + 2);
        if (((recordOptions & 0x0F) == (short) 0x000F)
                && recordType != -4083
                && recordType != -4079) {
            record = new OliveArtContainer();
            record.setType(recordType);
            record.setOptions(recordOptions);
            return record;
        } else if (recordType >= -4072 && recordType <= -3817) {
            if (recordType == -4065
                    || recordType == -4067
                    || recordType == -4066) {
                record = new OliveArtBlipBitmap();
            } else if (recordType == -4070
                    || recordType == -4069
                    || recordType == -4068) {
                record = new OliveArtBlipMetafile();
            } else
                record = new OliveArtBlip();
            record.setType(recordType);
            record.setOptions(recordOptions);
            return record;
        } else {
            switch (recordType) {
                case -4083:
                    record = new OliveArtClientTextBoxPPT();
                    break;
                case -4076:
                    record = new OliveArtArcRule();
                    break;
                case -4073:
                    record = new OliveArtCalloutRule();
                    break;

                case -4090:
                    record = new OliveArtDgg();
                    break;

                case -4089:
                    record = new OliveArtBSE();
                    break;

                case -4088:
                    record = new OliveArtDg();
                    break;

                case -4087:
                    record = new OliveArtSpgr();
                    break;

                case -4086:
                    record = new OliveArtSp();
                    break;

                case -4085:
                    record = new OliveArtOPT();
                    break;

                case -4081:
                    record = new OliveArtChildAnchor();
                    break;

                case -4080:
                    record = new OliveArtClientAnchorPPT();
                    break;

                case -4079:
                    record = new OliveArtClientDataPPT();
                    break;

                case -4078:
                    record = new OliveArtConnectorRule();
                    break;

                case -3816:
                    record = new OliveArtRIT();
                    break;
                case -3815:
                    record = new OliveArtDGSL();
                    break;
                case -3814:
                    record = new OliveArtColorMRU();
                    break;
                case -3811:
                    record = new OliveArtPSPL();
                    break;
                case -3810:
                    record = new OliveArtSplitMenuColor();
                    break;
                case -3807:
                    record = new OliveArtSecondaryOPT();
                    break;
                case -3806:
                    record = new OliveArtTertiaryOPT();
                    break;

                default:
                    return new UnknownOliveArtRecord(recordOptions, recordType);
            }
            record.setOptions(recordOptions);
            record.setType(recordType);
        }

        return record;
    }

}
