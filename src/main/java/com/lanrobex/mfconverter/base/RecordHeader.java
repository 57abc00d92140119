/*
 * Holds a record's ID and byte length, both changeable through setters; MFInputStream uses the
 * length to find where a record ends.
 */
package com.lanrobex.mfconverter.base;

public class RecordHeader {
	int recordID;
	long length;
	
	public RecordHeader(int recordID, long length) {
		this.recordID = recordID;
		this.length = length;
	}
	
	public int getRecordId() {
		return recordID;
	}
	public long getLength() {
		return length;
	}
	public void setLength(long length) {
		this.length = length;
	}
	public void setRecord(int recordID) {
		this.recordID = recordID;
	}	
}
