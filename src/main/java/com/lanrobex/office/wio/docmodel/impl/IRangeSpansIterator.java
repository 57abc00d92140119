package com.lanrobex.office.wio.docmodel.impl;

import java.util.Iterator;

public interface IRangeSpansIterator<T> extends Iterator<ISpannedRangesIterator<T>> {

	/**
	 * @return index of first char of next range
	 */
	int getNextPos();
}
