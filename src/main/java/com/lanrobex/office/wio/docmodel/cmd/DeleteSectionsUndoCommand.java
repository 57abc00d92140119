/*
 * Section deletion that uses the inherited delete and restore behaviour unchanged.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.wio.docmodel.impl.PropertiesHolder;

public class DeleteSectionsUndoCommand extends DeleteCommand<PropertiesHolder> {

	private static final long serialVersionUID = 1L;

	public DeleteSectionsUndoCommand(int start, int length) {
		super(start, length);
	}

}
