/*
 * Adds to a list iterator a query for the position of the next element.
 */
package com.lanrobex.office.powerpoint.tree;

import java.util.ListIterator;

public interface IElementsTreeIterator<T> extends ListIterator<T>
{
	int getNextElementPosition();
}
