/*
 * Callbacks for the start of an undo command transaction and for its commit.
 */
package com.lanrobex.office.wio.docmodel;

public interface IWordDocumentListener
{
	void beginUndoCommandTransaction();

	void undoCommandCommitted();	
}
