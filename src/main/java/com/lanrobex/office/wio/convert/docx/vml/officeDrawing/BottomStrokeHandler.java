/*
 * Handles a bottom stroke child; the shared parsing logic and the strokeChild object come from
 * StrokeChildHandler.
 */
package com.lanrobex.office.wio.convert.docx.vml.officeDrawing;

public class BottomStrokeHandler extends StrokeChildHandler{
	public BottomStrokeHandler(IStrokeChildConsumer parentConsumer){
	    super(-6, "bottom");
	    if(parentConsumer != null)
	    	this.parentConsumer = parentConsumer;
	    strokeChild.setTagName("bottom");
	}
}
