package com.lanrobex.office.wio.docmodel.tree;

import java.io.Serializable;

import javax.annotation.Nonnegative;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Note: implementors of this interface should feel free to support ListIterator
 * at every possible position.
 */
public interface IElementsTree<T> extends Serializable {

	/**
	 * Sets an element at a certain position in the tree.
	 */
	void setElementAtPosition(@Nonnull T element, @Nonnegative int position);

	/**
	 * Returns the element at a certain query position.
	 * 
	 * @return The found element or null if nothing was found at that query.
	 */
	public @Nullable
	T getElementAtPosition(@Nonnegative int position);

	/**
	 * Returns the position of the cell in which position resides.
	 * 
	 * @return The position of the element found for the query position, or -1
	 *         if none found.
	 */
	int getExactPositionOfElement(int position);

	/**
	 * Returns the position of the element before the one found for position,
	 * or -1 if none found.
	 */
	int getPreviousElementPosition(int position);

	/**
	 * Get an iterator that retrieves positions starting at a certain positions
	 * as reported by getElementAtPosition(start).
	 * 
	 * @param position
	 *            The offset at which to start iterating.
	 */
	public IElementsTreeIterator<T> getIterator(int position);

	/**
	 * Does not remove elements.
	 */
	public void shiftRight(int from, int to);

	/**
	 * Deletes positions such that the amount of elements whose positions are
	 * changed is contained in [start, end), excluding end.
	 */
	public void deletePositions(int start, int end);
	
	/**
	 * Removes the elements such that the amount of elements whose positions are
	 * changed is contained in [start, end) without modifying the positions of
	 * any elements thereafter.
	 */
	public void removeElements(int start, int end);

	/**
	 * Returns the number of elements in the range [start, end).
	 */
	public int getNumElements(int start, int end);

	/**
	 * True when the tree holds no elements.
	 */
	public boolean isEmpty();

}
