/*
 * Declares a serializable container addressed by int positions: lookup and iteration from a
 * position, setting, shifting and deleting position ranges, and queries that locate elements
 * relative to a position.
 */
package com.lanrobex.office.powerpoint.tree;

import java.io.Serializable;

public interface IElementsTree<T> extends Serializable
{

	boolean isEmpty();

	T getElementAtPosition(int position);

	IElementsTreeIterator<T> getIterator(int position);

	void setElementAtPosition(T element, int position);

	void shiftRight(int startPosition, int length);

	void deletePositions(int startPosition, int length);

	int getExactPositionOfElement(int pos);

	void removeElements(int begin, int end);

	int getPreviousElementPosition(int pos);

	int getNumElements(int pos, int length);
}
