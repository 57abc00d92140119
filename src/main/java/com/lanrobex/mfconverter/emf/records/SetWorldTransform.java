/*
 * Reads a world transform through BaseWorldTransform into matrix, shares that matrix with the
 * input stream, and applies it on playback through the inherited setWorldTransform.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Matrix;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.records.base.BaseWorldTransform;

import java.io.IOException;

public class SetWorldTransform extends BaseWorldTransform {

	public SetWorldTransform(){
		super(0x00000023);
	}
	
	public SetWorldTransform(Matrix xForm) {
        this();
		this.matrix = xForm;
	}
	
	@Override
	public void draw(PlaybackDevice pd) {
		setWorldTransform(pd);
	}

    @Override
    public void read(InputStreamWrapper in, int recordSize) throws IOException {
        super.read(in, recordSize);
        // Placed after super.read so the stream receives matrix as it stands once the base class
        // has read the record.
        in.setMatrix(this.matrix);
    }

    @Override
	public String toString() {
		return super.toString() + "|" + this.matrix.toShortString();
	}
}
