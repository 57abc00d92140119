/*
 * Adds no behaviour of its own: every event is handled as in BaseWordViewStatus, bound to the
 * given view.
 */
package com.lanrobex.office.word.status;

import com.lanrobex.office.word.view.WordViewImplBase;

public class ScaleEndRendPenddingStatus extends BaseWordViewStatus {

	public ScaleEndRendPenddingStatus(WordViewImplBase view) {
		super(view);
	}

}
