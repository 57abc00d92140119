/*
 * Builds the section table as a PLC of cp boundaries paired with SectionDescriptor entries,
 * loading or writing one descriptor at a time through the base class.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

//SectionTable 是 PLCTable 的一个特例，其数据项为 section descriptor
public class SectionsTable extends PLCTable<SectionDescriptor> {

    public SectionsTable(OLEStream stream, int size) throws IOException {
        super(stream, size);
    }

    /**
     * Seeds the first boundary at cp 0, so each later append keeps one more boundary than
     * descriptors.
     */
    public SectionsTable() {
        super();
        characterCoordinates.add(0);
    }

    @Override
    protected synchronized SectionDescriptor loadSingleData(OLEStream stream) throws IOException {
        return new SectionDescriptor(stream);
    }

    @Override
    protected synchronized int writeSingleData(OLEOutputStream2 stream, SectionDescriptor data) throws IOException {
        return data.write(stream);
    }


    public void append(int lastEndCp, int fc) {
        characterCoordinates.add(lastEndCp);
        SectionDescriptor sed = new SectionDescriptor(fc);
        _data.add(sed);
    }

    public int getDataSize() {
        // Each descriptor takes 12 bytes.
        return 4 * 3;
    }

    /**
     * Overwrites the last boundary instead of adding one; boundaries [0, 40] become [0, 55] after
     * finish(55).
     */
    public void finish(int lastEndCp) {
        characterCoordinates.set(characterCoordinates.size() - 1, lastEndCp);
    }
}
