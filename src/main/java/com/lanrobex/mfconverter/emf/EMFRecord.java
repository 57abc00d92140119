package com.lanrobex.mfconverter.emf;

import com.lanrobex.mfconverter.base.Record;

/**
 * Base of all records read from an enhanced metafile (and of the WMF records that share their
 * drawing code).
 */
public abstract class EMFRecord extends Record {

	protected EMFRecord(int recordID) {
		super(recordID);
	}

	@Override
	public String toString() {
		// The id prints in hex without leading zeros, e.g. 0x46.
		return getName() + " id: 0x" + Integer.toHexString(getRecordId());
	}
}
