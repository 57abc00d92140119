package com.lanrobex.office.wio.convert.docx.ooxml.values;

import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLTagHandler;

/**
 * Sequence descriptor for DOCX-specific handlers.
 * Used to avoid specifying the common namespace.
 *
 */
public class DocxSequenceDescriptor extends OOXMLSequenceDescriptor {

	/**
	 * Fixes the namespace id to -1, the main WordprocessingML namespace.
	 */
	public DocxSequenceDescriptor(String tag, OOXMLTagHandler handler) {
		super(-1, tag, handler);
	}

}
