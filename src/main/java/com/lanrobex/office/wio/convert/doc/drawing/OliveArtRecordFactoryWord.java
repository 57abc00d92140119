/*
 * Turns the start of a serialized OfficeArt record into an empty record object of the right class.
 * It reads only the 4-byte header: a little-endian 16-bit options word, then a 16-bit record type.
 * Containers, blips, known atoms and unknown types are told apart in that order. The factory is
 * passed to the fillFields calls of OliveArtContent and OliveArtWordDrawing, which parse record
 * bodies into the objects it creates.
 */
package com.lanrobex.office.wio.convert.doc.drawing;

import com.lanrobex.office.drawing.oliveart.record.OliveArtArcRule;
import com.lanrobex.office.drawing.oliveart.record.OliveArtBSE;
import com.lanrobex.office.drawing.oliveart.record.OliveArtBlip;
import com.lanrobex.office.drawing.oliveart.record.OliveArtBlipBitmap;
import com.lanrobex.office.drawing.oliveart.record.OliveArtBlipMetafile;
import com.lanrobex.office.drawing.oliveart.record.OliveArtCalloutRule;
import com.lanrobex.office.drawing.oliveart.record.OliveArtChildAnchor;
import com.lanrobex.office.drawing.oliveart.record.OliveArtColorMRU;
import com.lanrobex.office.drawing.oliveart.record.OliveArtConnectorRule;
import com.lanrobex.office.drawing.oliveart.record.OliveArtContainer;
import com.lanrobex.office.drawing.oliveart.record.OliveArtDGSL;
import com.lanrobex.office.drawing.oliveart.record.OliveArtDg;
import com.lanrobex.office.drawing.oliveart.record.OliveArtDgg;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.drawing.oliveart.record.OliveArtPSPL;
import com.lanrobex.office.drawing.oliveart.record.OliveArtRIT;
import com.lanrobex.office.drawing.oliveart.record.OliveArtRecord;
import com.lanrobex.office.drawing.oliveart.record.OliveArtRecordFactory;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSecondaryOPT;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSp;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSpgr;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSplitMenuColor;
import com.lanrobex.office.drawing.oliveart.record.OliveArtTertiaryOPT;
import com.lanrobex.office.drawing.oliveart.record.UnknownOliveArtRecord;
import com.lanrobex.office.drawing.util.LittleEndian;

public class OliveArtRecordFactoryWord implements
        OliveArtRecordFactory {

    /**
     * Never returns null: each branch either returns an instance or assigns one before the end.
     * The caller must ensure at least four bytes exist from offset.
     */
    @Override
    public OliveArtRecord createRecord(byte[] data, int offset) {
        OliveArtRecord record = null;
        // The low 4 bits of this word mark a container when they equal 0xF; for example, options
        // 0x002F is a container and 0x0012 is not.
        short recordOptions = LittleEndian.getShort(data, offset);
        short recordType = LittleEndian.getShort(data, offset + 2);

        // client text box (-4083) and client data (-4079) are never containers
        if (((recordOptions & 0x0F) == (short) 0x000F)
                && recordType != -4083
                && recordType != -4079) {
            // Only the header is set here; child records are not read by this method.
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
                // These switch cases lie outside -4072..-3817 (for example, -3816 is just above
                // it), so the earlier range test never shadows them.
                case -4083:
                    record = new OliveArtClientTextBoxWord();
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
                    record = new OliveArtClientAnchorWord();
                    break;

                case -4079:
                    record = new OliveArtClientDataWord();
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
                    // Unrecognized types keep their header values through the constructor, so the
                    // setters below are skipped on purpose.
                    return new UnknownOliveArtRecord(recordOptions, recordType);
            }
            // Options and type are set only after a case has chosen a class, so each known atom
            // leaves with both header fields copied from the input.
            record.setOptions(recordOptions);
            record.setType(recordType);
        }

        return record;
    }

}
