package com.lanrobex.office.powerpoint.ink;

import com.lanrobex.office.powerpoint.util.Key;

/**
 * This contains all things about the "timestamp": its id, by which contexts refer to it.
 */
public class InkTimestampBase {
	/**
	 * Fixed at construction. Contexts find the timestamp by this key.
	 */
	private final Key id;

	public InkTimestampBase(Key id) {
		this.id = id;
	}

	public Key getId() {
		return id;
	}
}
