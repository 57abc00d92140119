package com.lanrobex.office.util;

import java.util.ConcurrentModificationException;

/**
 * Base of iterators that must fail when their collection changes under them: the change count is
 * taken when the iterator is made and checkValidity compares it with the current one.
 */
public abstract class FailFast {
	private final int _expectedChangeCount;

	public FailFast() {
		// This runs before any subclass field is set, so getChangeCount must not depend on the
		// subclass's own fields.
		_expectedChangeCount = getChangeCount();
	}

	protected abstract int getChangeCount();

	protected void checkValidity() {
		if (getChangeCount() != _expectedChangeCount)
			throw new ConcurrentModificationException();
	}
}
