package com.lanrobex.office.wio.docmodel;

import java.io.Serializable;

/**
 * The view showing a text document; undo and redo hand it back the state (selection, scroll) it had.
 */
public interface IView {
	void restoreState(Serializable state);
}
