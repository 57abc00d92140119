/*
 * World-transform record that reads a matrix through the base class, then a mode word, and applies
 * the matrix to either the canvas or the device's path matrix. Identity resets, left multiply
 * pre-concatenates, right multiply post-concatenates and set delegates to setWorldTransform.
 * Whether the canvas or the path matrix changes depends on whether the device holds a path or has
 * one started, so transforms given during path building act on the path geometry instead.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Matrix;
import android.util.Log;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.CONST;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.enums.WorldTransformEnum;
import com.lanrobex.mfconverter.emf.records.base.BaseWorldTransform;

import java.io.IOException;

public class ModifyWorldTransform extends BaseWorldTransform implements CONST {
	private WorldTransformEnum mode;

	public ModifyWorldTransform() {
		super(0x24);
	}

	@Override
	public void draw(PlaybackDevice device) {
		if (mode == WorldTransformEnum.MWT_IDENTITY){
			// With no path, the canvas matrix is reset; otherwise a fresh identity Matrix replaces
			// the path matrix.
			if(device.getPath() == null)
				device.resetMatrix();
			else 
				device.setPathMatrix(new Matrix());
		}
		else if ( mode == WorldTransformEnum.MWT_LEFTMULTIPLY){
			// preConcat and Canvas.concat both put the record matrix before the existing one, so
			// it acts first on the coordinates.
			if (device.isPathStarted() && device.getPathMatrix() != null) {
				device.getPathMatrix().preConcat(matrix);
			} else {
				device.getCanvas().concat(matrix);
			}
		} else if (mode == WorldTransformEnum.MWT_RIGHTMULTIPLY) {
			if(device.getPath() == null) {
				// Canvas.getMatrix returns a copy, so the post-concatenated result must be written
				// back with setMatrix to take effect.
				Matrix gcmm = device.getCanvas().getMatrix();
				boolean rette = gcmm.postConcat(matrix);
				device.getCanvas().setMatrix(gcmm);
				if (rette == false) {
					Log.w("RENDER", "could not post concat on " +getName());
				}
			} else {
				device.getPathMatrix().postConcat(matrix);
			}
		}
		else if ( mode == WorldTransformEnum.MWT_SET){
			setWorldTransform(device);
		} else {
			Log.w("ModifyWorldTransform", "unknown!!2");
		}
	}

	@Override
	public void read(InputStreamWrapper is, int recordSize) throws IOException {
		super.read(is, recordSize);
		// The mode word follows the matrix fields read by the base class; an unmatched value makes
		// draw fall through to the warning branch.
		mode = WorldTransformEnum.findByValue(is.readDWord());
	}

	public String toString() {
		String ret = super.toString();

		ret += "|" + matrix.toShortString() + " mode: " + mode.name();
		return ret;
	}
}
