package com.lanrobex.office.powerpoint.extractor.pptx;

import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_CommentList;

/**
 * SAX handler that builds the record tree of a slide's comments part, rooted at a cmLst element.
 */
public class CommentHandler extends BaseHandler {

	@Override
	protected ElementRecord newRoot(String name) {
		// Only cmLst is accepted as root; any other first element aborts the parse.
		return "cmLst".equals(name) ? new CT_CommentList() : null;
	}
}
