package com.lanrobex.office.powerpoint.extractor.pptx;

/**
 * SAX handler for a custom XML part: its content, whatever the root, is kept as generic records.
 */
public class CustomXMLHandler extends BaseHandler {

	@Override
	protected ElementRecord newRoot(String name) {
		// Any root name is accepted, so a custom part never fails on its root element.
		return new UnknowElementRecord();
	}
}
