package com.lanrobex.office.crypto.rc4;

/**
 * RC4 cipher state: the permutation and the two indices.
 */
public class RC4Key {
	/**
	 * The permutation holds STATE_LENGTH bytes, and x and y index into it.
	 */
	public byte[] state = new byte[RC4Base.STATE_LENGTH];
	public int x;
	public int y;
}
