package com.lanrobex.mfconverter.emf.records;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;
import com.lanrobex.mfconverter.emf.enums.RecordIdEnum;
import com.lanrobex.mfconverter.emf.enums.Rop3Enum;
import com.lanrobex.mfconverter.raster.ImageArtist;
import com.lanrobex.mfconverter.raster.ImageReadHelper;
import com.lanrobex.office.andorid.ui.BitMapOpener;

import java.io.IOException;

/**
 * EMR_BITBLT record specifies a block transfer of the color data corresponding
 * to a rectangle of pixels from the specified source device context into a
 * destination device context.
 * 
 */
public class BitBlt extends EMFRecord
{
	private int height;

	private int width;

	private int y;

	private int x;

	private int xSrc;

	private int ySrc;

	private Matrix matrix;

	private int bitmapSize;

	private int bmiSize;

	protected int bkg;

	protected int usage;

	private Bitmap image;

	private Rop3Enum rop3;

	public BitBlt()
	{
		super(RecordIdEnum.EMR_BITBLT.getVal());

	}

	@Override
	public void draw(PlaybackDevice output)
	{
		try
		{

			// The source size equals the destination size, so there is no stretching. The image
			// may be null for pattern-only raster operations, and any exception from drawing is
			// dropped.
			new ImageArtist().drawImage(image, output.getBitmap(),
					output.getCanvas(), output.getBrushPaint(), xSrc, ySrc,
					width, height, x, y, width, height, rop3);

		} catch (Exception e)
		{

		}
	}

	@Override
	public void read(InputStreamWrapper input, int size) throws IOException
	{

		input.readRectL(); /* Bounds */
		this.x = (int) input.readLong_(); /* X-coordinate of destination rectangle */
		this.y = (int) input.readLong_(); /* Y-coordinate of destination rectangle */
		this.width = (int) input.readLong_(); /* Width of dest rectangle */
		this.height = (int) input.readLong_(); /* Height of dest rectangle */
		this.rop3 = Rop3Enum.findByIndex(input.readDWord()); /* Raster-operation code */

		this.xSrc = (int) input.readLong_(); /*
											 * X-coordinate of source
											 * rectangle
											 */
		this.ySrc = (int) input.readLong_(); /*
											 * Y-coordinate of source
											 * rectangle
											 */
		this.matrix = input.readMatrix(); /* Source transform */
		this.bkg = input.readColor(); /* RGB value of background color */

		this.usage = input.readDWord(); /* Color usage of the source bitmap */

		int offBmi = input.readDWord(); /*
										 * Offset of the source bitmap info structure
										 */
		bmiSize = input.readDWord(); /* Size of the source bitmap info structure */
		int offBits = input.readDWord(); /*
										 * Offset of the source bitmap bit buffer
										 */
		bitmapSize = input.readDWord(); /* Size of the source bitmap bit buffer */

		image = BitMapOpener.getBitmapFromArray(ImageReadHelper.getImageFromEMF(
				input, offBmi, bmiSize, offBits, bitmapSize, 100));

		// The pattern and destination-only operations need no source bitmap, so a null image is
		// expected for them and not logged.
		if (image == null && rop3 != Rop3Enum.PATINVERT
				&& rop3 != Rop3Enum.PATCOPY && rop3 != Rop3Enum.D)
			Log.e("IMAGE", "IMAGE IS NULL! rop3: " + rop3.name());

	}

	@Override
	public String toString()
	{
		// matrix is only set by read, so toString on a record that has not been read throws an
		// exception.
		return super.toString()
				+ String.format(
						"\n"
								+ "bitmap len: %1$d, x: %2$d, y: %3$d, width: %4$d, height: %5$d, xSrc: %6$d, ySrc: %7$d, rop: %8$s, matrix: %9$s",
						bmiSize + bitmapSize, x, y, width, height, xSrc, ySrc,
						rop3, matrix.toShortString());
	}
}
