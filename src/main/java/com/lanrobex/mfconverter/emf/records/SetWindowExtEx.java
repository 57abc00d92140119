/*
 * Uses the extent held in BaseExt's size as the window size on the device, then calls resetMatrix
 * once that size is set.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Rect;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.emf.records.base.BaseExt;

public class SetWindowExtEx extends BaseExt {

	 public SetWindowExtEx(){
		 super(0x00000009);
	 }

    public SetWindowExtEx( int type ) {
        super(type);
    }

    /**
     * Takes the extent as a ready Rect instead of reading it from a stream.
     */
    public SetWindowExtEx( Rect rct ) {
        this();
        this.size = rct;
    }

    @Override
	public void draw(PlaybackDevice pd) {
	    pd.setWindowSize(size);
        pd.resetMatrix();
	}
}
