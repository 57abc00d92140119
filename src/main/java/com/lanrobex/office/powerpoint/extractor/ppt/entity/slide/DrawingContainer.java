/*
 * Holds a drawing as a list of top-level drawing records and remembers which one is the
 * DgContainer. One constructor builds a minimal drawing from scratch; the other walks the body
 * with the PowerPoint drawing record factory, so client anchors, text boxes and data come out as
 * PowerPoint records. writeOut sizes and serializes the list each time, so changes to the records
 * show up in the written length. The children are not exposed as Records and are reached through
 * getDgContainer.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.slide;

import com.lanrobex.office.drawing.oliveart.record.OliveArtContainer;
import com.lanrobex.office.drawing.oliveart.record.OliveArtDg;
import com.lanrobex.office.drawing.oliveart.record.OliveArtRecord;
import com.lanrobex.office.drawing.oliveart.record.OliveArtRecordFactory;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSp;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSpgr;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.drawing.OliveArtRecordFactoryPPT;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The drawing of a slide, master, notes or handout (type 1036): the drawing records, with the
 * DgContainer holding the shapes.
 */
public class DrawingContainer extends RecordAtom {
    public static final int TYPE = 1036;

    /**
     * Top-level drawing records in file order; writeOut writes them in this order.
     */
    private final List<OliveArtRecord> records = new ArrayList<OliveArtRecord>();
    /**
     * The last DG_CONTAINER seen while reading; null when the body has none.
     */
    private OliveArtContainer dgContainer;

    /**
     * An empty drawing with the given drawing id: a Dg record and the group that holds the
     * shapes.
     */
    public DrawingContainer(int drawingId) {
        setOptions((short) 0x000F);
        setType((short) TYPE);
        dgContainer = new OliveArtContainer(OliveArtContainer.DG_CONTAINER);
        OliveArtDg dg = new OliveArtDg();
        dg.setDrawingId((short) drawingId);
        dgContainer.addChildRecord(dg);
        // The shape group: its first shape container holds the Spgr record and a shape record
        // flagged as a group.
        OliveArtContainer spgrContainer = new OliveArtContainer(OliveArtContainer.SPGR_CONTAINER);
        OliveArtContainer spContainer = new OliveArtContainer(OliveArtContainer.SP_CONTAINER);
        spContainer.addChildRecord(new OliveArtSpgr());
        OliveArtSp sp = new OliveArtSp();
        sp.setGroupFlag(true);
        spContainer.addChildRecord(sp);
        spgrContainer.addChildRecord(spContainer);
        dgContainer.addChildRecord(spgrContainer);
        records.add(dgContainer);
    }

    public DrawingContainer(byte[] source, int start, int len) {
        readHeader(source, start);
        OliveArtRecordFactory factory = new OliveArtRecordFactoryPPT();
        int pos = start + 8;
        int end = Math.min(start + len, source.length);
        // Reads only while more than 8 bytes remain before end. end is clamped to the array, so a
        // length larger than the data cannot run past it. For start 0 and len 50, records are read
        // while pos < 42.
        while (pos < end - 8) {
            OliveArtRecord r = factory.createRecord(source, pos);
            int size = r.fillFields(source, pos, factory);
            // A size of zero or less would leave pos unchanged, so reading stops and the remaining
            // bytes are not read.
            if (size <= 0) {
                break;
            }
            records.add(r);
            if (r instanceof OliveArtContainer && r.getType() == OliveArtContainer.DG_CONTAINER) {
                dgContainer = (OliveArtContainer) r;
            }
            pos += size;
        }
    }

    public OliveArtContainer getDgContainer() {
        return dgContainer;
    }

    @Override
    public boolean isAnAtom() {
        return false;
    }

    @Override
    public Record[] getChildRecords() {
        // The drawing records are not Records of this package, so callers reach the shapes through
        // getDgContainer.
        return null;
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    @Override
    public void writeOut(OutputStream out) throws IOException {
        // Two passes: first the total size, so the body can be allocated as one array, then
        // serialization, where each call returns the number of bytes it wrote.
        int size = 0;
        for (OliveArtRecord r : records) {
            size += r.getRecordSize();
        }
        byte[] body = new byte[size];
        int pos = 0;
        for (OliveArtRecord r : records) {
            pos += r.serialize(body, pos);
        }
        // The header length is taken from the body just built, so it matches the records as they
        // are now.
        setLength(body.length);
        writeOutHeader(out);
        out.write(body);
    }
}
