/*
 * Reads a pattern brush record into an Android Bitmap, and on draw hands that bitmap to the
 * playback device as the brush pattern; before read, the bitmap is null.
 */
package com.lanrobex.mfconverter.emf.objects;

import android.graphics.Bitmap;

import com.lanrobex.mfconverter.base.DrawableObject;
import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.base.ReadableObject;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.enums.DIBColorEnum;
import com.lanrobex.mfconverter.raster.ImageReadHelper;
import com.lanrobex.office.andorid.ui.BitMapOpener;

import java.io.IOException;

public class PatternBrush implements ReadableObject, DrawableObject {

	private DIBColorEnum dibColor;
	protected Bitmap dib;
			
	@Override
	public void draw(PlaybackDevice playbackDevice) {
    	playbackDevice.setBrushPatternBmp(dib);		
	}

	@Override
	public void read(InputStreamWrapper io, int recordSize) throws IOException {
		@SuppressWarnings("unused")
		long header = io.readUnsignedInt();
		this.dibColor = DIBColorEnum.findByVal((int)io.readUnsignedInt());
		// Java evaluates arguments left to right, so the four unsigned ints are consumed in stream
		// order as the helper's parameters. The header and color-usage values read above must come
		// first.
		this.dib = BitMapOpener.getBitmapFromArray(ImageReadHelper.getImageFromEMF(io, (int)io.readUnsignedInt(), (int)io.readUnsignedInt(), (int)io.readUnsignedInt(), (int)io.readUnsignedInt(), 32));
	}

	public String toString() {
		return super.toString()
				+ " dib len: "
					+ (this.dib == null
							? "null" : 
								this.dib.getWidth() + " " + this.dib.getHeight());
	}
}
