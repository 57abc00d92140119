package com.lanrobex.mfconverter.emf.records.base;

import android.graphics.Matrix;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

/**
 * Base of the records that carry a world-transform matrix (XForm).
 */
public abstract class BaseWorldTransform extends EMFRecord {

	protected Matrix matrix;

	protected BaseWorldTransform(int recordType) {
		super(recordType);
	}

	/**
	 * Replaces the world transform: inside a path bracket the path matrix, else the canvas matrix
	 * on top of the page mapping.
	 */
	protected void setWorldTransform(PlaybackDevice device) {
		if (device.isPathStarted()) {
			// A copy, so later changes to this record's matrix don't reach the device.
			device.setPathMatrix(new Matrix(matrix));
		} else {
			// Reset to the page mapping first, so the world transform replaces the previous one
			// instead of compounding it.
			device.resetMatrix();
			device.getCanvas().concat(matrix);
		}
	}

	@Override
	public void read(InputStreamWrapper in, int recordSize) throws IOException {
		matrix = in.readMatrix();
	}
}
