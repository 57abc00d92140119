/*
 * Holds a PLC whose data entries are single shorts. One constructor reads the boundaries and then
 * getLength() shorts from a stream. The other fills preset slots through add and finish, and write
 * emits the boundaries followed by the data.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

public class ShortPLCTable extends PLCTableBase {
    short[] _data;

    public ShortPLCTable(OLEStream stream, int cpCount) throws IOException {
        super(stream, cpCount);
        int length = getLength();
        _data = new short[length];
        for (int i = 0; i < length; i++) {
            _data[i] = stream.getShort();
        }
    }

    public ShortPLCTable(int numCps) {
        super();
        _data = new short[numCps];
    }

    @Override
    public int getDataSize() {
        return 2;
    }

    /**
     * The slot matches the new boundary's position, so the nth add fills slot n-1. More adds than
     * numCps throw AssertionError.
     */
    public void add(int cp, short pcdIndex) {
        characterCoordinates.add(cp);
        if (characterCoordinates.size() > _data.length) {
            throw new AssertionError();
        }
        _data[characterCoordinates.size() - 1] = pcdIndex;
    }

    /**
     * Adds the closing boundary with no data slot.
     */
    public void finish(int cp) {
        characterCoordinates.add(cp);
    }

    /**
     * Reads the entry before currentIndex, so currentIndex must be at least 1.
     */
    public short getCurrentData() {
        if (currentIndex < 1) {
            throw new AssertionError();
        }
        return _data[currentIndex - 1];
    }

    @Override
    public int write(OLEOutputStream2 stream) throws IOException {
        int size = super.write(stream);
        for (int i = 0; i < _data.length; i++) {
            stream.putShort(_data[i]);
        }
        // Adds two bytes per short to the base size, so three entries add 6 bytes.
        return size + _data.length * getDataSize();
    }
}
