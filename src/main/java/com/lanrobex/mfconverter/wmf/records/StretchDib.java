/*
 * Parses a stretch-DIB metafile record into fields inherited from StretchDIBits. The fixed fields
 * are read in stored order, then both corners of the destination rectangle widen the stream's
 * tracked extent. The remaining bytes are decoded to a bitmap through BitMapOpener.
 */
package com.lanrobex.mfconverter.wmf.records;

import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.common.InputStreamWrapperImpl;
import com.lanrobex.mfconverter.emf.enums.DIBColorEnum;
import com.lanrobex.mfconverter.emf.enums.Rop3Enum;
import com.lanrobex.mfconverter.emf.records.StretchDIBits;
import com.lanrobex.office.andorid.ui.BitMapOpener;

import java.io.IOException;

public class StretchDib extends StretchDIBits {
    public static final int size = 28;

    @Override
    public void read(InputStreamWrapper stream, int len) throws IOException {
        // Raster operation
        rop3 = Rop3Enum.findByIndex(stream.readDWord());
        // Color usage
        usage = DIBColorEnum.findByVal(stream.readShort());
        // Src Height
        heightSrc = stream.readShort();
        // Src Width
        widthSrc = stream.readShort();
        // Src Y
        ySrc = stream.readShort();
        // Src X
        xSrc = stream.readShort();
        // Dest Height
        height = stream.readShort();
        // Dest Width
        width = stream.readShort();
        // Dest Y
        y = stream.readShort();
        // Dest X
        x = stream.readShort();

        // The extent tracking is called on the concrete InputStreamWrapperImpl, so any other
        // InputStreamWrapper passed in fails here with ClassCastException.
        InputStreamWrapperImpl wrapperImpl = (InputStreamWrapperImpl) stream;

        // Recording both corners makes the tracked bounds cover the whole destination; x 10 with
        // width 50 records 10 and 60.
        wrapperImpl.updateMinMaxValues(x, y);
        wrapperImpl.updateMinMaxValues(x + width, y + height);

        // The rest of the record holds the bitmap
        int bitmapLen = len - 22;
        // 22 is the bytes consumed above, one 4-byte DWORD plus nine 2-byte shorts, so len 122
        // leaves 100 bitmap bytes; a len under 22 is rejected before any bitmap read.
        if (bitmapLen < 0) {
            throw new IOException("Invalid record length: " + len);
        }
        image = BitMapOpener.getBitmapFromArray(stream.readByte(bitmapLen));

    }
}
