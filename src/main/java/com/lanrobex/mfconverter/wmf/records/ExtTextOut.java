/*
 * Parses a WMF text-output record into a TextA held in the inherited text field: position, string
 * length, option flags, an optional rectangle, the string bytes and optional per-character widths.
 * Bytes consumed are tracked so that widths are read only when the record size leaves room after
 * the text.
 */
package com.lanrobex.mfconverter.wmf.records;

import android.graphics.Point;

import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.common.InputStreamWrapperImpl;
import com.lanrobex.mfconverter.emf.objects.TextA;
import com.lanrobex.mfconverter.emf.records.base.BaseExtText;

import java.io.IOException;

/**
 * The ExtTextOut record renders a character string by using the font, text color, and background color that are defined
 * in the playback device context. The string can optionally be clipped and/or opaqued.
 */
public class ExtTextOut extends BaseExtText {

    public ExtTextOut() {
        super(0x0A32);
    }

    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        text = new TextA();
        // Coordinates arrive y first, then x. The cast below requires in to be an
        // InputStreamWrapperImpl.
        short relY = in.readShort();
        short relX = in.readShort();
        ((InputStreamWrapperImpl)in).updateMinMaxValues(relX, relY);
        ((TextA)text).setPos(new Point(relX, relY));
        int stringLength = in.readShort();
        if (stringLength < 0) {
            throw new IOException("Invalid string length: " + stringLength);
        }
        ((TextA)text).setOptions(in.readWord());
        // If option exists, specify rectangle must exist
        int startReadingPos = 8;
        if ((((TextA)text).getOptions() & 4) != 0) {
            startReadingPos = 16;
            ((TextA)text).setHasRect(true);
            ((TextA)text).setRect(in.readRect());
        }
        byte[] data = in.readByte_(stringLength);
        ((TextA)text).setStringBytes(data);
        if (stringLength % 2 == 1) {
            in.readByte();
            stringLength++; // align
        }
        // Eight bytes precede the string, or sixteen with the rectangle. For example, a 5-byte
        // string without a rectangle is padded to 6, so widths are read only if size exceeds 14.
        // One width is read per unpadded byte.
        if (size > startReadingPos + stringLength) {
            int[] widths = new int[data.length];
            for (int i = 0; i < data.length; i++) {
                widths[i] = in.readSignedShort();
            }
            ((TextA)text).setWidths(widths);
        }
    }
}
