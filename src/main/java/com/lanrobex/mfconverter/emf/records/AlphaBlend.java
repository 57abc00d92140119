/*
 * Decodes an alpha-blend bitmap record and paints its source bitmap into a destination rectangle
 * on the playback device. read consumes the fixed fields in stream order, then hands the
 * bitmap-info and bit-buffer offsets and sizes to ImageReadHelper and converts the result to a
 * Bitmap. draw later passes that Bitmap to ImageArtist together with both the source and the
 * destination rectangles.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Log;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;
import com.lanrobex.mfconverter.emf.enums.DIBColorEnum;
import com.lanrobex.mfconverter.emf.enums.RecordIdEnum;
import com.lanrobex.mfconverter.emf.enums.Rop3Enum;
import com.lanrobex.mfconverter.raster.ImageArtist;
import com.lanrobex.mfconverter.raster.ImageReadHelper;
import com.lanrobex.office.andorid.ui.BitMapOpener;

import java.io.IOException;

/**
 * EMR_ALPHABLEND record specifies a block transfer of pixels from a bitmap
 * (source) into a destination rectangle, modifying pixel alpha values according
 * to the specified blend function combining the source and destination pixels.
 * 
 */
public class AlphaBlend extends EMFRecord
{
	private Rect bounds;
	private int x;
	private int y;
	private int width;
	private int height;
	private Rop3Enum rop3;
	private int xSrc;
	private int ySrc;
	private Matrix matrix;
	private int bkg;
	private DIBColorEnum usage;
	private int widthSrc;
	private int heightSrc;

	private Bitmap image;

	public AlphaBlend()
	{
		super(RecordIdEnum.EMR_ALPHABLEND.getVal());

	}

	@Override
	public void draw(PlaybackDevice output)
	{
		// A failed decode leaves image null, and the record then draws nothing.
		if (image != null)
		{
			try
			{
				// Source size (widthSrc, heightSrc) and destination size (width, height) are
				// passed separately, unlike BitBlt, which repeats one size for both.
				new ImageArtist().drawImage(image, output.getBitmap(),
						output.getCanvas(), output.getBrushPaint(), xSrc, ySrc,
						widthSrc, heightSrc, x, y, width, height, rop3);
			} catch (Exception e)
			{

			}

		}
	}

	@Override
	public void read(InputStreamWrapper input, int size) throws IOException
	{
		bounds = input.readRectL();
		x = (int) input.readLong_();
		y = (int) input.readLong_();
		width = (int) input.readLong_();
		height = (int) input.readLong_();
		// This DWord is mapped through Rop3Enum and becomes the operation handed to drawImage.
		rop3 = Rop3Enum.findByIndex(input.readDWord());
		xSrc = (int) input.readLong_();
		ySrc = (int) input.readLong_();
		matrix = input.readMatrix();
		bkg = input.readColor();
		usage = DIBColorEnum.findByVal(input.readDWord());

		int offBmiSrc = input.readDWord();
		int bmiSrc = input.readDWord();
		int offBitsSrc = input.readDWord();
		int bitsSrc = input.readDWord();

		// The source extents follow the four offset and size DWords, so these reads must stay
		// after them to keep the stream aligned.
		widthSrc = (int) input.readLong_();
		heightSrc = (int) input.readLong_();

		image = BitMapOpener.getBitmapFromArray(ImageReadHelper.getImageFromEMF(
				input, offBmiSrc, bmiSrc, offBitsSrc, bitsSrc, 100));
		if (image == null)
			Log.e("IMAGE", "image is null in alphablend");

	}

}
