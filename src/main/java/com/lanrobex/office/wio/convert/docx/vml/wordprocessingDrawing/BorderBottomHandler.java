/*
 * Binds the shared border handling to the bottom edge's tag name.
 */
package com.lanrobex.office.wio.convert.docx.vml.wordprocessingDrawing;

/**
 * The w10 borderbottom element.
 */
public class BorderBottomHandler extends BorderHandler {
	public BorderBottomHandler(IBorderConsumer consumer) {
		super(consumer, "borderbottom");
	}
}
