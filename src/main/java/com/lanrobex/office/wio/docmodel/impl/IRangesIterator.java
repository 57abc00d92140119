package com.lanrobex.office.wio.docmodel.impl;

import java.util.ListIterator;

public interface IRangesIterator<T> extends ListIterator<T> {

	/**
	 * @return true if next range from iterator is empty
	 */
	boolean isNextRangeEmpty();
}
