/*
 * Reads a pattern block-transfer record and draws it by having ImageArtist paint the brush over a
 * rectangle, using a ternary raster operation looked up from the record. Reading also widens the
 * stream's coordinate bounds to both corners of that rectangle.
 */
package com.lanrobex.mfconverter.wmf.records;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.common.InputStreamWrapperImpl;
import com.lanrobex.mfconverter.emf.EMFRecord;
import com.lanrobex.mfconverter.emf.enums.Rop3Enum;
import com.lanrobex.mfconverter.raster.ImageArtist;

import java.io.IOException;

/**
 * The PatBlt record renders a pattern on the output surface.
 */
public class PATBLT extends EMFRecord {

    /**
     * A 32-bit code, resolved to a Rop3Enum only when drawn.
     */
    private int rasterOperation;

    private int height;

    private int width;

    private int yLeft;

    private int xLeft;

    public PATBLT() {
        super(0x061D);
    }

    @Override
    public void draw(PlaybackDevice device) {
        ImageArtist artist = new ImageArtist();
        Rop3Enum rop3 = Rop3Enum.findByIndex(rasterOperation);
        // There is no source image, so its origin and size are zero; the destination rectangle is
        // the record's own, painted with the device's brush paint.
        artist.drawImage(null, device.getBitmap(), device.getCanvas(), device.getBrushPaint(), 0,
                0, 0, 0, xLeft, yLeft, width, height, rop3);
    }

    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        // Fields are stored as raster code, height, width, y, x. The far corner then joins the
        // bounds: for example, xLeft 10 with width 20 extends the x range to 30.
        rasterOperation = in.readDWord();
        height = in.readSignedShort();
        width = in.readSignedShort();
        yLeft = in.readSignedShort();
        xLeft = in.readSignedShort();
        ((InputStreamWrapperImpl)in).updateMinMaxValues(xLeft, yLeft);
        ((InputStreamWrapperImpl)in).updateMinMaxValues(xLeft + width, yLeft + height);
    }
}
