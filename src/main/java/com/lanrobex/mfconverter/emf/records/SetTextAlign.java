/*
 * Keeps a text alignment mode read as one DWORD and passes that raw integer to the device on
 * playback.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFInputStream;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

public class SetTextAlign extends EMFRecord {

	protected int mode;

	public SetTextAlign() {
		super(0x00000016);
	}

	public SetTextAlign(int textAlignmentMode) {
		this();
		this.mode = textAlignmentMode;
	}
	
	@Override
	public void draw(PlaybackDevice pd) {
        pd.setTextAlignMode(mode);
    }

	public EMFRecord read(int recordType, EMFInputStream in, int recordSize) throws IOException {
		return new SetTextAlign(in.readDWord());
	}

	@Override
	public void read(InputStreamWrapper in, int recordSize) throws IOException {
        mode = in.readDWord();
	}
	
	@Override
	public String toString() {
		return super.toString() + 
				String.format(" %1$h", mode);
	}
	
	/**
	 * TA_LEFT, TA_TOP and TA_NOUPDATECP share 0, so no value maps back to one constant; TA_CENTER
	 * (6) includes TA_RIGHT's bit 2 and TA_BASELINE (0x18) includes TA_BOTTOM's bit 8, so compare
	 * whole masks rather than single bits.
	 */
	public enum TextAlignmentMode {
		TA_LEFT(0x0000),
		TA_TOP(0x0000),
		TA_NOUPDATECP(0x0000),
		TA_UPDATECP(0x0001),
		TA_RIGHT(0x0002),
		TA_CENTER(0x0006),
		TA_BOTTOM(0x0008),
		TA_BASELINE(0x0018);
		
		private int mode;
		
		TextAlignmentMode(int mode){
			this.mode = mode;
		}
		public int getMode(){
			return this.mode;
		}
	}
}
