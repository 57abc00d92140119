/*
 * Replays a clip-region record. read takes a region size, a combine mode and, when the size
 * exceeds 8, the region itself. draw builds a path from the region's rectangles and bounds, then
 * hands it to the inherited clip while the canvas is temporarily mapped from device bounds to
 * bitmap pixels.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.objects.Region;
import com.lanrobex.mfconverter.emf.records.base.BaseClipPath;

import java.io.IOException;

public class ExtSelectClipRgn extends BaseClipPath{	
	private Region rgn;
	
	
	public ExtSelectClipRgn() {
		super(0x4B, android.graphics.Region.Op.UNION);
	}

	@Override
	public void draw(PlaybackDevice device) {
		if(rgn == null || rgn.getBounds() == null) {
			// RGN_COPY without a region restores the default clip
			if(mode == android.graphics.Region.Op.REPLACE)
				device.removeClip();
			return;
		}
		Path path = new Path();
		// Winding fill keeps overlapping clockwise rectangles filled instead of cancelling each
		// other out.
		path.setFillType(Path.FillType.WINDING);	
		for(Rect r : rgn.getRects()){		
			if(r == null)
				continue;
			path.addRect(r.left, r.top, r.right, r.bottom,Path.Direction.CW);
		}
		path.addRect(rgn.getBounds().left, rgn.getBounds().top, rgn.getBounds().right, rgn.getBounds().bottom, Path.Direction.CW);
		// The region is in device units: clip it through the bounds-to-bitmap mapping alone.
		Canvas canvas = device.getCanvas();
		// The current matrix is saved and restored after clipping, so later records keep their own
		// coordinate mapping.
		Matrix m = canvas.getMatrix();
		Matrix toBitmap = new Matrix();
		Rect b = device.getBounds();
		// Example: bounds (100,50)-(300,250) on a 400x400 canvas translate by (-100,-50), then
		// scale by 2, so (300,250) maps to (400,400); null or empty bounds leave the identity
		// matrix.
		if(b != null && b.width() != 0 && b.height() != 0){
			toBitmap.setTranslate(-b.left, -b.top);
			toBitmap.postScale((float) canvas.getWidth() / b.width(), (float) canvas.getHeight() / b.height());
		}
		canvas.setMatrix(toBitmap);
		clip(device, path);
		canvas.setMatrix(m);
		return;
	}


	@Override
	public void read(InputStreamWrapper is, int size) throws IOException {
		int rgnSize = is.readDWord();
		mode = findMode(is.readDWord());
		// A size of 8 or less leaves rgn null, which draw treats as no region.
		rgn = rgnSize <=8? null : new Region(is);
	}

	public String toString(){
		if(rgn==null)
			return super.toString();
		StringBuilder sb = new StringBuilder(super.toString());
		if(rgn != null && rgn.getBounds() != null){
			sb.append(" bounds: ");
			sb.append(rgn.getBounds().toShortString());
			sb.append(" rects: ");
		}
		if(rgn.getRects() != null){
			for(Rect r : rgn.getRects()){
				sb.append(" r: ");
				sb.append(r.toShortString());
				sb.append(";");
			}
		}
		return super.toString() + sb.toString();
	}
}
