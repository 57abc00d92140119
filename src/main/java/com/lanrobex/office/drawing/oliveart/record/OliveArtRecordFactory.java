package com.lanrobex.office.drawing.oliveart.record;

/**
 * Makes the empty record object for the record whose header starts at offset; the caller then
 * fills it with fillFields.
 */
public interface OliveArtRecordFactory {
	/**
	 * A record whose fillFields returns zero or less ends the container's read.
	 */
	public OliveArtRecord createRecord(byte[] data, int offset);
}
