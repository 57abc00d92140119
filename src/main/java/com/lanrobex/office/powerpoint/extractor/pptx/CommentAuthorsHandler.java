package com.lanrobex.office.powerpoint.extractor.pptx;

import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_CommentAuthorList;

/**
 * SAX handler that builds the record tree of the comment authors part, rooted at a cmAuthorLst element.
 */
public class CommentAuthorsHandler extends BaseHandler {

	@Override
	protected ElementRecord newRoot(String name) {
		// The match is case-sensitive, and any other root element makes the parse throw.
		return "cmAuthorLst".equals(name) ? new CT_CommentAuthorList() : null;
	}
}
