/*
 * Reads a record body that holds only a size, kept as a Rect whose width and height toString
 * reports; read must run before toString, and subclasses supply the record type and any drawing.
 */
package com.lanrobex.mfconverter.emf.records.base;

import android.graphics.Rect;

import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

public class BaseExt extends EMFRecord {

	protected Rect size;

	protected BaseExt(int recordType) {
		super(recordType);
	}

	@Override
	public void read(InputStreamWrapper input, int recordSize)
			throws IOException {
		this.size = input.readSizeL();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append(String.format(" w: %1$d h: %2$d", size.width(), size.height()));
		return sb.toString();
	}
	
}
