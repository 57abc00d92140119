/*
 * Reads a stretched bitmap record into destination and source rectangles, a raster operation, a
 * color usage and an Android Bitmap built once in read; each draw hands these to a new ImageArtist
 * with the device's bitmap, canvas and brush paint.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Bitmap;
import android.util.Log;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;
import com.lanrobex.mfconverter.emf.enums.DIBColorEnum;
import com.lanrobex.mfconverter.emf.enums.Rop3Enum;
import com.lanrobex.mfconverter.raster.ImageArtist;
import com.lanrobex.mfconverter.raster.ImageReadHelper;
import com.lanrobex.office.andorid.ui.BitMapOpener;

import java.io.IOException;

public class StretchDIBits extends EMFRecord {
    protected int x;
    protected int y;
    protected int xSrc;
    protected int ySrc;
    protected int widthSrc;
    protected int heightSrc;
    protected int width;
    protected int height;

    protected DIBColorEnum usage;

	protected Rop3Enum rop3;
	protected Bitmap image;

    /**
     * 80 bytes is the fixed part of this record in the EMF format: an 8-byte type-and-size header,
     * the 16-byte bounds rectangle and fourteen 4-byte fields.
     */
    public static final int size = 80;

    protected StretchDIBits( int type ) {
        super(type);
    }

    public StretchDIBits( ) {
        super(0x00000051);
    }

	@Override
	public void read(InputStreamWrapper in, int recordSize) throws IOException {

        // The bounds rectangle is read only to advance the stream; the reads below must stay in
        // record order, since each takes the next value.
        in.readRectL();

                x = in.readLong_();
                y = in.readLong_();
                xSrc = in.readLong_();
                ySrc = in.readLong_();
                widthSrc = in.readLong_();
                heightSrc = in.readLong_();

                int offBmiSource = in.readDWord();
                int cbBmiSource = in.readDWord();
                int offBitsSource = in.readDWord();
                int cbBitsSource = in.readDWord();

                usage = DIBColorEnum.findByVal(in.readDWord());
                rop3 = Rop3Enum.findByIndex(in.readDWord());

                width = in.readLong_();
                height = in.readLong_();

                // The four offsets and byte counts locate the bitmap header and pixel bits inside
                // the record; the helper extracts them and BitMapOpener turns the result into a
                // Bitmap.
                image =  BitMapOpener.getBitmapFromArray(ImageReadHelper.getImageFromEMF(in, offBmiSource, cbBmiSource, offBitsSource, cbBitsSource, size));

    }

	@Override
	public void draw(final PlaybackDevice pd) {
        // When no bitmap was produced, the record logs its own description and draws nothing.
        if(image == null){
            Log.e("RENDER", "image is null!!! for stretchDIBits: \n" + toString());
        }
        else {
        	ImageArtist artist = new ImageArtist();
        	artist.drawImage(image, pd.getBitmap(), pd.getCanvas(), pd.getBrushPaint(), xSrc, ySrc, widthSrc, heightSrc, x, y, width, height, rop3);
        }
	}

	@Override
	public String toString() {
        return super.toString() +
                String.format("\n x: %1$d, y: %2$d, width: %3$d, height: %4$d, \n xSrc: %5$d, ySrc: %6$d, widthSrc: %7$d, heightSrc: %8$d, rop3: %9$S, usage: %10$s", x, y, width, height, xSrc, ySrc, widthSrc, heightSrc, rop3.name(), usage.name());
        }
}
