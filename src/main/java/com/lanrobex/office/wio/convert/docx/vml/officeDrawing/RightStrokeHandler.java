/*
 * Handles a right stroke-side element by reusing StrokeChildHandler with namespace -6 and tag
 * "right".
 */
package com.lanrobex.office.wio.convert.docx.vml.officeDrawing;

public class RightStrokeHandler extends StrokeChildHandler {

	public RightStrokeHandler(IStrokeChildConsumer parentConsumer){
		super(-6, "right");
		if(parentConsumer != null){
			this.parentConsumer = parentConsumer;
		}
		strokeChild.setTagName("right");
	}


}
