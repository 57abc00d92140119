/*
 * Supplies point reading for its base poly-polyline handling through readPointL, passing 0x7 to
 * the base; everything else is inherited.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Point;

import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.records.base.BasePolyPolyline;

import java.io.IOException;

public class PolyPolyline extends BasePolyPolyline { 
	public PolyPolyline() {
		super(0x7);
	}

	@Override
	protected Point[] readPoints(InputStreamWrapper is, int size)
			throws IOException {
		return super.readPointL(is, size);
	}
}
