package com.lanrobex.office.OOXML;

/**
 * Receives the share of the stream read so far while a part is parsed.
 */
public interface IProgressBarInterface {
	/**
	 * Called only when the value changes, with values from 0 to 100, and only when the stream size
	 * is known.
	 */
	void setProgress(int percent);
}
