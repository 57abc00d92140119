/*
 * Generic record of a deleted position range in an elements tree, together with the elements
 * needed to restore it. Subclasses and callers add each removed element with its position, and
 * then apply redo or undo to the same tree. restoreObjects and restorePositions are parallel
 * lists, and each index pairs an element with its position.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.list.IntArrayList;
import com.lanrobex.office.wio.docmodel.tree.IElementsTree;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class DeleteCommand<T extends Serializable> implements Serializable 
{
	private static final long serialVersionUID = -7501719056462622754L;
	public ArrayList<T> restoreObjects;
	public IntArrayList restorePositions;
	public int _start;
	public int _length;

	public DeleteCommand(int start, int length)
	{
		restoreObjects = new ArrayList<T>();
		restorePositions = new IntArrayList();
		_start = start;
		_length = length;
	}

	public void addElementInfo(T obj, int pos)
	{
		restoreObjects.add(obj);
		restorePositions.add(pos);
	}

	public void changeStartAndLength(int start, int length)
	{
		_start = start;
		_length = length;
	}

	public void clear()
	{
		restoreObjects.clear();
		restorePositions.clear();
	}

	public void redo(IElementsTree<T> elements)
	{
		// The end is exclusive. For example, start 10 and length 5 delete positions 10 to 14.
		elements.deletePositions(_start, _start+_length);
	}

	public void undo(IElementsTree<T> elements)
	{
		// The gap is reopened first, so the recorded positions point at the restored layout again.
		// Elements are then put back in the order they were added.
		elements.shiftRight(_start, _length);
		for (int i=0;i<restoreObjects.size();i++) {
			elements.setElementAtPosition(restoreObjects.get(i), restorePositions.get(i));
		}
	}
	
}
