/*
 * Raw data of type T labelled with its document format and one of five presentation part kinds.
 */
package com.lanrobex.office.powerpoint;

import com.lanrobex.office.DocumentFormat;

public interface RawData<T> {
	DocumentFormat getDocumentFormat();

	RawType getRawDataType();

	T getData();

	public static enum RawType {
		PRESENTATION, SLIDE_MASTER, NOTE_MASTER, HANDOUT_MASTER, SLIDE_NOTE
	}
}
