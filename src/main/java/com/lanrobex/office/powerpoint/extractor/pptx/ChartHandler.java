package com.lanrobex.office.powerpoint.extractor.pptx;

import com.lanrobex.office.powerpoint.extractor.pptx.chart.CT_ChartSpace;

/**
 * SAX handler that builds the record tree of a chart part, rooted at a chartSpace element.
 */
public class ChartHandler extends BaseHandler {

	@Override
	protected ElementRecord newRoot(String name) {
		// With any other root element, startRecord throws an unexpected-root exception.
		return "chartSpace".equals(name) ? new CT_ChartSpace() : null;
	}
}
