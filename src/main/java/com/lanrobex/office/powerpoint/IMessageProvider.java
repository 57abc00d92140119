package com.lanrobex.office.powerpoint;

/**
 * Supplies the user-facing text for a message number (e.g. 101 file not found, 103 file unreadable).
 */
public interface IMessageProvider {

	/**
	 * Maps a message number such as 101 to the text shown to the user.
	 */
	String getMessage(int key);
}
