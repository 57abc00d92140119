package com.lanrobex.office.powerpoint.extractor.pptx;

/**
 * A record whose element carries text content; the handlers pass that text to setValue.
 */
public interface BaseType {

	/**
	 * This may be called several times for one element, once per SAX text chunk.
	 */
	void setValue(String value);
}
