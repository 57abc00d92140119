/*
 * Extends a style-change command with a list of paragraph property holders that are cleared when
 * the command is discarded. The document version is captured at construction; clear passes it to
 * each added holder and then delegates to the parent clear.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.wio.docmodel.impl.PropertiesHolder;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;

import java.util.ArrayList;
import java.util.Iterator;

public class SetParagraphPropertiesCommand extends ChangeStyleCommand {
	private static final long serialVersionUID = -4448951522230195812L;

	public SetParagraphPropertiesCommand(TextDocument textDocument, int start, int length) {
		super(textDocument, start, length);

		_documentVersion = textDocument.getCurrentDocumentVersion();
	}

	/**
	 * Holds only what addHolder adds, and clear casts each element back to PropertiesHolder.
	 */
	private ArrayList _clearHolders = new ArrayList();
	private int _documentVersion;

	public void addHolder(PropertiesHolder holder) {
		_clearHolders.add(holder);
	}

	@Override
	public void clear() {
		int version = _documentVersion;
		for (Iterator it = _clearHolders.iterator(); it.hasNext();) {
			PropertiesHolder holder = (PropertiesHolder) it.next();
			holder.clear(version);
		}
		_clearHolders.clear();
		super.clear();
	}
}
