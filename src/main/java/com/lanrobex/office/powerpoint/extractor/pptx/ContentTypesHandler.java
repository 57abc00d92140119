package com.lanrobex.office.powerpoint.extractor.pptx;

import com.lanrobex.office.powerpoint.extractor.pptx.ct.CT_Types;

/**
 * SAX handler that builds the record tree of [Content_Types].xml, rooted at a Types element.
 */
public class ContentTypesHandler extends BaseHandler {

	@Override
	protected ElementRecord newRoot(String name) {
		// Only a root named exactly Types is accepted; anything else makes startRecord throw.
		return "Types".equals(name) ? new CT_Types() : null;
	}
}
