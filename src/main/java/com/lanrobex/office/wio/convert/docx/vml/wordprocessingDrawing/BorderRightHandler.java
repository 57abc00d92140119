/*
 * Binds the shared border handling to the right edge's tag name.
 */
package com.lanrobex.office.wio.convert.docx.vml.wordprocessingDrawing;

/**
 * The w10 borderright element.
 */
public class BorderRightHandler extends BorderHandler {
	public BorderRightHandler(IBorderConsumer consumer) {
		super(consumer, "borderright");
	}
}
