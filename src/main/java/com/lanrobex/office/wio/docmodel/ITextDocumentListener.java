/*
 * Change notifications for insertion, deletion, appending and style changes, given as start and
 * end positions, with group start and end calls around a batch.
 */
package com.lanrobex.office.wio.docmodel;

public interface ITextDocumentListener
{
	void notifyTextInserted(int start, int end);

	void notifyTextDeleted(int start, int end);

	void notifyTextAppended();

	void notifyTextStyleChanged(int start, int end);

	void startGroupNotify();

	void endGroupNotify();
}
