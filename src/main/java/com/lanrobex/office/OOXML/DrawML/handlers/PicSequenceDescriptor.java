/*
 * Sequence descriptor with the first base argument fixed at -1002, the same value that PicHandler
 * and BlipFillHandler pass to their own base constructors.
 */
package com.lanrobex.office.OOXML.DrawML.handlers;

import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLTagHandler;

public class PicSequenceDescriptor extends OOXMLSequenceDescriptor {

	public PicSequenceDescriptor(String tagName, OOXMLTagHandler handler) {
		super(-1002, tagName, handler);
	}

	public PicSequenceDescriptor(String tagName, OOXMLTagHandler handler, boolean required) {
		super(-1002, tagName, handler, required);
	}
}
