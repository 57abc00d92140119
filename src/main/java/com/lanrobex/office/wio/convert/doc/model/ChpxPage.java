package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.compound.util.LittleEndian;
import com.lanrobex.office.exceptions.word.BadWordFormatException;
import com.lanrobex.office.wio.convert.doc.IDocDocument;
import com.lanrobex.office.wio.convert.doc.OLEBufferStream;
import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;
import com.lanrobex.util.ArrayUtils;

import java.io.IOException;

import junit.framework.Assert;

/**
 * A 512-byte page. Byte 511 holds the run count; crun + 1 FCs start at byte 0, followed by crun
 * one-byte halved offsets.
 */
public class ChpxPage extends MemPage {
    int _count;

    // bookmarking the composition-position of this span through the Span reading process
    int _currentFCIndex;

    int _currentFC;

    // ======================= Data =============================
    int _rgfc[] = new int[102];
    // it's actually a half of offset
    short _rgb[] = new short[101];

    int _lastSPRMPosition;

    // occupied length of current page
    int _occupedLength;
    // ======================= Data =============================

    OLEBufferStream _bufferStream = new OLEBufferStream();
    SpanPropertiesLoader _spanPropsLoader;

    public ChpxPage(IDocDocument docModel) {
        _spanPropsLoader = new SpanPropertiesLoader(docModel);
    }

    /// read when called
    private DocSpanProperties readSpanProperties(short o, SpanStyle defaultSpanStyle) throws IOException {
        // Offset 0 means the run has no properties, so default properties are returned.
        if (o != 0) {
            // +1 cause the first byte is the length.
            short rgb_0_Value = (short) (page[o] & 0xFF);

            // The byte at the offset is the SPRM length, and the SPRMs follow it.
            _bufferStream.wrap(page, o + 1, rgb_0_Value);
            return _spanPropsLoader.load(_bufferStream, defaultSpanStyle);
        } else {
            return new DocSpanProperties();
        }
    }

    @Override
    public void load(OLEStream f, int offset) throws IOException {
        super.load(f, offset);

        int crun = LittleEndian.getUByte(page, 511);
        _count = crun;

        // Allows 1 to 101 runs; 101 runs need 102 FCs, which fills _rgfc.
        if (crun <= 0 || crun > 101)
            throw new BadWordFormatException();

        for (int x = 0; x < crun + 1; x++) {
            int fc = LittleEndian.getInt(page, x * 4);
            _rgfc[x] = fc;
        }

        // With crun 3 the FCs take 16 bytes, so the offsets start at byte 16.
        int rgbOffset = (crun + 1) * 4;
        for (int x = 0; x < crun; x++) {
            // Holds half the offset; getSpanProperties doubles it, so 0x80 means byte 256.
            short o = LittleEndian.getUByte(page, rgbOffset + x * 1);
            // stored as half of the offset; doubled when read
            _rgb[x] = o;
        }

        // after load, we should set the pointer to head
        _currentFCIndex = 1;
    }

    public int getFirstFC() {
        return _rgfc[0];
    }

    public int getLastFC() {
        // FC _count is the end of the last run.
        return _rgfc[_count];
    }

    public int getNextSpanEnd() {
        Assert.assertTrue(_currentFCIndex <= _count);
        return _rgfc[_currentFCIndex];
    }

    public DocSpanProperties getSpanProperties(SpanStyle defaultSpanStyle) throws IOException {
        Assert.assertTrue(_currentFCIndex - 1 <= _count);
        return readSpanProperties((short) (_rgb[_currentFCIndex - 2] * 2), defaultSpanStyle);
    }

    /**
     * Moves the current index to the span whose end follows fc.
     */
    public void setPosition(int fc) {
        if (_currentFCIndex == 0) {
            if (fc < _rgfc[_currentFCIndex] && fc >= _rgfc[_rgfc.length - 1])
                return;
        } else if (_currentFCIndex < 0 || _currentFCIndex > _rgfc.length - 1) {
            return;
        } else if (fc < _rgfc[_currentFCIndex] && fc >= _rgfc[_currentFCIndex - 1]) {
            // already inside the current span
            return;
        }

        int result = ArrayUtils.binarySearch(_rgfc, fc, 0, _count);
        // An exact hit means fc starts a run, so the index moves one past it to that run's end.
        if (_rgfc[result] == fc) {
            _currentFCIndex = result + 1;
        } else {
            _currentFCIndex = result;
        }

    }
}
