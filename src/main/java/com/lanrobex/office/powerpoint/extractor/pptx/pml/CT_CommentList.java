/*
 * Collects the comments of one comment list. Each cm child appends a fresh CT_Comment in document
 * order and returns it so its attributes and children can be filled.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_CommentList extends ElementRecord {

	/**
	 * Starts empty, and stays empty when the element has no cm children.
	 */
	public List<CT_Comment> cm = new ArrayList<CT_Comment>();

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("cm".equals(localName)) {
			CT_Comment temp = new CT_Comment();
			cm.add(temp);
			return temp;
		} else {
			throw new RuntimeException(
					"Element 'CT_CommentList' sholdn't have child element '"
							+ localName + "'!");
		}
	}

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
	}

}
