/*
 * Table deletion that can also change the nesting level of the table begin at _start - 1.
 * beginsAtStart counts the levels to take from that begin when the range is deleted, and undo
 * gives them back. JUnit assertions check that the element at _start - 1 is a table begin and that
 * its level stays above zero, and they throw AssertionFailedError otherwise.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.wio.docmodel.impl.TablePropertiesHolder;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.tree.IElementsTree;
import com.lanrobex.office.wio.docmodel.tree.IElementsTreeIterator;

import junit.framework.Assert;

public class DeleteTablesUndoCommand extends DeleteCommand<TablePropertiesHolder> {

	private static final long serialVersionUID = -343172163549904428L;

	public DeleteTablesUndoCommand(int start, int length) {
		super(start, length);
		
	}
	
	/**
	 * Zero means no level change, and positive values come only through setBeginsAtStart.
	 */
	private int beginsAtStart =0;

	@Override
	public void redo(IElementsTree<TablePropertiesHolder> elements) {
		super.redo(elements);
		if (beginsAtStart > 0) {
			IElementsTreeIterator<TablePropertiesHolder> iter = elements.getIterator(_start - 1);
			// The iterator must stand exactly on _start - 1, and the element there must begin a
			// table.
			Assert.assertEquals(_start - 1, iter.getNextElementPosition());
			TablePropertiesHolder holder = iter.next();
			Assert.assertTrue(holder.isElementBegin(ElementPropertiesType.tableProperties));
			int elemLevel = holder.getBeginElementLevel();
			// For example, a begin at level 3 with beginsAtStart 1 drops to level 2. A result of 0
			// or less fails this assertion.
			Assert.assertTrue(elemLevel - beginsAtStart > 0);
			holder.setBeginLevel(elemLevel - beginsAtStart);
		}
	}

	@Override
	public void undo(IElementsTree<TablePropertiesHolder> elements) {
		// The level is raised again before the base undo reopens the range, while the begin still
		// sits at _start - 1.
		if (beginsAtStart > 0) {
			IElementsTreeIterator<TablePropertiesHolder> iter = elements.getIterator(_start - 1);
			Assert.assertEquals(_start - 1, iter.getNextElementPosition());
			TablePropertiesHolder holder = iter.next();
			Assert.assertTrue(holder.isElementBegin(ElementPropertiesType.tableProperties));
			holder.setBeginLevel(holder.getBeginElementLevel() + beginsAtStart);
		}
		super.undo(elements);
	}

	public void setBeginsAtStart(int beginsAtStart) {
		// _start >= 2 keeps _start - 1 at 1 or more for the iterator calls.
		Assert.assertTrue(beginsAtStart > 0 && _start >= 2);
		this.beginsAtStart = beginsAtStart;
	}

	
}
