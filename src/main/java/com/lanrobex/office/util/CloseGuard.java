package com.lanrobex.office.util;

import android.util.Log;

/**
 * Notices a resource that is dropped without being closed: open records where it was opened,
 * warnIfOpen (called when the owner is finalized) logs that place if close was never called.
 */
public class CloseGuard {
	private Throwable _openedAt;

	/**
	 * Each call returns a new guard with nothing recorded.
	 */
	public static CloseGuard get() {
		return new CloseGuard();
	}

	public void open(String closer) {
		// The Throwable is never thrown; it keeps the stack of the open call for the warning.
		_openedAt = new Throwable("Explicit termination method '" + closer + "' not called");
	}

	public void close() {
		// After close, warnIfOpen logs nothing.
		_openedAt = null;
	}

	public void warnIfOpen() {
		if (_openedAt != null)
			Log.w("CloseGuard", "A resource was acquired and never released", _openedAt);
	}
}
