/*
 * Binds the shared border handling to the left edge's tag name.
 */
package com.lanrobex.office.wio.convert.docx.vml.wordprocessingDrawing;

/**
 * The w10 borderleft element.
 */
public class BorderLeftHandler extends BorderHandler {
	public BorderLeftHandler(IBorderConsumer consumer) {
		super(consumer, "borderleft");
	}
}
