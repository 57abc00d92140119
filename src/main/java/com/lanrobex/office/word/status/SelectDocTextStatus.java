/*
 * Adds no behaviour of its own: every event is handled as in BaseWordViewStatus, bound to the
 * given view.
 */
package com.lanrobex.office.word.status;

import com.lanrobex.office.word.view.WordViewImplBase;

/**
 * 选择文档内文本
 */
public class SelectDocTextStatus extends BaseWordViewStatus {

	public SelectDocTextStatus(WordViewImplBase view) {
		super(view);
	}

}
