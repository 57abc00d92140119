package com.lanrobex.office.powerpoint.extractor.pptx;

import com.lanrobex.office.powerpoint.extractor.pptx.prop.CT_Properties;

/**
 * SAX handler that builds the record tree of the extended properties part (docProps/app.xml), rooted at a Properties element.
 */
public class ExtendedPropertiesHandler extends BaseHandler {

	@Override
	protected ElementRecord newRoot(String name) {
		return "Properties".equals(name) ? new CT_Properties() : null;
	}
}
