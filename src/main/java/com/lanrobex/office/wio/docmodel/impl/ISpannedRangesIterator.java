/*
 * Iterator whose caller can ask whether the next range starts or ends.
 */
package com.lanrobex.office.wio.docmodel.impl;

import java.util.Iterator;

public interface ISpannedRangesIterator<T> extends Iterator<T> {

	boolean isNextRangeStarting();

	boolean isNextRangeEnding();
}
