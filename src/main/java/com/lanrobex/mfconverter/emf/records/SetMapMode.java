/*
 * Maps the DWORD in a map-mode record to a MapModeEnum through findByVal and sets that mode on the
 * device during playback.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;
import com.lanrobex.mfconverter.emf.enums.MapModeEnum;

import java.io.IOException;

public class SetMapMode extends EMFRecord {
	protected MapModeEnum mapMode;

    /**
     * Protected, which lets a subclass reuse the read and draw logic under its own record type.
     */
    protected SetMapMode( int type ) {
        super(type);
    }

	public SetMapMode(){
		super(0x00000011);
	}

	@Override
	public void draw(final PlaybackDevice pd) {
	    pd.setMapMode(mapMode);
	}
	
	@Override
	public void read(InputStreamWrapper in, int recordSize) throws IOException {
		mapMode = MapModeEnum.findByVal(in.readDWord());
	}

	@Override
	public String toString() {
		return super.toString() +
				" mode: " + mapMode.name();
	}
}
