/*
 * Sequence descriptor that fixes the first base-class argument at -1000, the same id the color
 * handlers pass to GetNameSpaceByID. Callers give only the tag name, the handler and the flag.
 */
package com.lanrobex.office.OOXML.DrawML.handlers;

import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLTagHandler;

public class DMLSequenceDescriptor extends OOXMLSequenceDescriptor {

	public DMLSequenceDescriptor(String tagName) {
		super(-1000, tagName);
	}
	
	
	public DMLSequenceDescriptor(String tagName,
			OOXMLTagHandler handler) {
		super(-1000, tagName, handler);
	}


	public DMLSequenceDescriptor(String tagName,
			OOXMLTagHandler handler, boolean needParent) {
		super(-1000, tagName, handler, needParent);
	}
}
