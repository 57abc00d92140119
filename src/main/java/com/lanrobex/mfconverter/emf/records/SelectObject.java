/*
 * Makes a graphics object current by index: non-negative indexes load a record-defined object from
 * the device, while negative ones select a stock object. The chosen object applies itself through
 * its own draw call, and a missing object is only logged.
 */
package com.lanrobex.mfconverter.emf.records;

import android.util.Log;

import com.lanrobex.mfconverter.base.DrawableObject;
import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFInputStream;
import com.lanrobex.mfconverter.emf.EMFRecord;
import com.lanrobex.mfconverter.emf.enums.StockObjectEnum;
import com.lanrobex.mfconverter.emf.objects.StockObject;

import java.io.IOException;

/*
 * selects the EMFObjectRecord as current drawing object
 */
public class SelectObject  extends EMFRecord {

	protected int index;

	public SelectObject() {
		super(0x25);
	}

	public SelectObject(int index) {
		this();
		this.index = index;
	}

	@Override
	public void draw(PlaybackDevice device) {
		DrawableObject o = null;
		// Looked up before the branch so the warning and toString can name the stock object even
		// when the index is not negative.
		StockObjectEnum soe = StockObjectEnum.findByVal(index);

		int index = this.index ;
		// A read value with its top bit set is negative as a signed int and so goes to the
		// stock-object lookup.
		if(index >= 0){
			o = device.loadRecordObject(index);
		} else {
			o = StockObject.get( soe);
		}
		if(o == null){			
			String n  = (soe == null)? "null" : soe.name();
			Log.w("RENDER", "SELECT OBJECT: o is null, index:"+this.index +" Stock object: " + n);
		}
		if(o != null)
			o.draw(device);		
	}

	/**
	 * Builds a separate record from the stream instead of filling this one.
	 */
	public EMFRecord read(int recordType, EMFInputStream is, int recordSize)
			throws IOException {
		SelectObject ret = new SelectObject(is.readDWord());
		return ret;
	}

	@Override
	public void read(InputStreamWrapper is, int size) throws IOException {
		index = is.readDWord();
	}

	public String toString() {
		String ret = super.toString();
		StockObjectEnum soe = StockObjectEnum.findByVal(index);
		ret += " index: " + index;
		return ret + " Stock object: " + ((soe == null)? "null": soe.name());
	}
}
