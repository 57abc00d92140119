/*
 * Adds no behaviour: every event is handled as in BaseWordViewStatus, bound to the given view.
 */
package com.lanrobex.office.word.status;

import com.lanrobex.office.word.view.WordViewImplBase;

public class ScaleStatus extends BaseWordViewStatus {

	public ScaleStatus(WordViewImplBase view) {
		super(view);
	}
}
