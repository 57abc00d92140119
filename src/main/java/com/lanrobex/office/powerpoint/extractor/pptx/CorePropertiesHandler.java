package com.lanrobex.office.powerpoint.extractor.pptx;

import com.lanrobex.office.powerpoint.extractor.pptx.prop.CT_CoreProperties;

/**
 * SAX handler that builds the record tree of the core properties part (docProps/core.xml), rooted at a coreProperties element.
 */
public class CorePropertiesHandler extends BaseHandler {

	@Override
	protected ElementRecord newRoot(String name) {
		// Only coreProperties is accepted as root. The prefix has already been stripped, so any
		// namespace prefix is allowed.
		return "coreProperties".equals(name) ? new CT_CoreProperties() : null;
	}
}
