/*
 * Holds one comment author's id, name, initials, last comment index and colour index, plus an
 * optional extension list read from the only accepted child.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_CommentAuthor extends ElementRecord {

	public long id;
	public String name;
	public String initials;
	public long lastIdx;
	public long clrIdx;
	public CT_ExtensionList extLst;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		// Every attribute here is required. A missing id, lastIdx or clrIdx makes Long.parseLong
		// throw NumberFormatException. A missing name or initials makes the String constructor
		// throw NullPointerException. In either case earlier fields stay set and later ones keep
		// their defaults.
		id = Long.parseLong(attrs.getValue("id"));
		name = new String(attrs.getValue("name"));
		initials = new String(attrs.getValue("initials"));
		lastIdx = Long.parseLong(attrs.getValue("lastIdx"));
		clrIdx = Long.parseLong(attrs.getValue("clrIdx"));
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("extLst".equals(localName)) {
			extLst = new CT_ExtensionList();
			return extLst;
		} else {
			throw new RuntimeException(
					"Element 'CT_CommentAuthor' sholdn't have child element '"
							+ localName + "'!");
		}
	}

}
