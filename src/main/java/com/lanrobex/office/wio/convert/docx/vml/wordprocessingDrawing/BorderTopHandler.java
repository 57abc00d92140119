/*
 * Binds the shared border handling to the top edge's tag name.
 */
package com.lanrobex.office.wio.convert.docx.vml.wordprocessingDrawing;

/**
 * The w10 bordertop element.
 */
public class BorderTopHandler extends BorderHandler {
	public BorderTopHandler(IBorderConsumer consumer) {
		super(consumer, "bordertop");
	}
}
