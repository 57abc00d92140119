/*
 * Reads a polygon fill mode as a DWORD and, on each draw, converts the raw value kept in fillType
 * to an Android Path.FillType for the device.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Path;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFInputStream;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

public class SetPolyFillMode extends EMFRecord {

	protected int fillType;

	public SetPolyFillMode() {
		super(0x00000013);
	}
	
	public SetPolyFillMode(int fill) {
		this();
		this.fillType = fill;
	}
	
	@Override
	public void draw(PlaybackDevice pd) {
	    pd.setFillType(getFillType(fillType));

	}

    /**
     * Value 2 gives WINDING; 1 and any other value, such as 0 or 7, fall back to EVEN_ODD, so this
     * method never returns null.
     */
    protected Path.FillType getFillType(int type) {
        switch (type){
            case 0x00000001:
                return Path.FillType.EVEN_ODD;
            case 0x00000002:
                return Path.FillType.WINDING;
            default:
                return Path.FillType.EVEN_ODD;
        }
    }

    /**
     * Builds a fresh record from the stream instead of filling this one, leaving this instance's
     * fillType untouched.
     */
    public EMFRecord read(int recordType, EMFInputStream in, int recordSize) throws IOException {
        return new SetPolyFillMode(in.readDWord());
    }

    @Override
    public void read(InputStreamWrapper in, int recordSize) throws IOException {
        fillType = in.readDWord();
    }

    @Override
	public String toString() {
		return super.toString() + " mode: " + getFillType(fillType);
	}

}
