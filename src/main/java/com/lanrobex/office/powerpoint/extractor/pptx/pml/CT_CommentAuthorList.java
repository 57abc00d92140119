/*
 * Collects comment authors. Each cmAuthor child adds a new CT_CommentAuthor to the list in
 * document order and is returned for filling, while any other child throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_CommentAuthorList extends ElementRecord {

	/**
	 * Starts empty. Authors with duplicate ids are all kept, each as its own entry.
	 */
	public List<CT_CommentAuthor> cmAuthor = new ArrayList<CT_CommentAuthor>();

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("cmAuthor".equals(localName)) {
			CT_CommentAuthor temp = new CT_CommentAuthor();
			cmAuthor.add(temp);
			return temp;
		} else {
			throw new RuntimeException(
					"Element 'CT_CommentAuthorList' sholdn't have child element '"
							+ localName + "'!");
		}
	}

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
	}

}
