package com.lanrobex.office.wio.convert.docx.vml.officeDrawing;

/**
 * 联系：CT_StrokeChild
 */
public class LeftStrokeHandler extends StrokeChildHandler {

	public LeftStrokeHandler(StrokeChildHandler.IStrokeChildConsumer consumer) {
		super(-6, "left");

		if (consumer != null) //if not null, assign caller as consumer
			parentConsumer = consumer;

		// Keeps the stored tag name equal to the "left" tag matched by the superclass call.
		this.strokeChild.setTagName("left");
	}
}
