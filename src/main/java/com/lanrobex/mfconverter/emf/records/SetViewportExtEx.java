/*
 * Sets the device's viewport size from the extent held in BaseExt's size and then calls
 * resetMatrix, so the reset runs after the new size is in place.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.emf.records.base.BaseExt;

public class SetViewportExtEx extends BaseExt {

	public SetViewportExtEx(){
		super(0x00000b);
	}

    public SetViewportExtEx(int type) {
        super(type);
    }

    @Override
	public void draw(PlaybackDevice pd) {
	    pd.setViewportSize(size);
        pd.resetMatrix();
	}
}
