/*
 * ListIterator that also reports the tree position of the next element.
 */
package com.lanrobex.office.wio.docmodel.tree;

import java.util.ListIterator;

public interface IElementsTreeIterator<T> extends ListIterator<T> {
	
	public int getNextElementPosition();

}
