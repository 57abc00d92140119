/*
 * Binds the shared stroke-child parsing to the top element in namespace -6 and supplies its
 * consumer.
 */
package com.lanrobex.office.wio.convert.docx.vml.officeDrawing;

// CT_StrokeChild

public class TopStrokeHandler extends StrokeChildHandler {

	public TopStrokeHandler(IStrokeChildConsumer parent) {
		super(-6, "top");
		
		if (parent != null) {
			parentConsumer = parent;
		}
		strokeChild.setTagName("top");
		
	}

}
