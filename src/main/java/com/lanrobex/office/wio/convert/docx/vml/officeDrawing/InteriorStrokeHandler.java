package com.lanrobex.office.wio.convert.docx.vml.officeDrawing;

/**
 * 联系：CT_StrokeChild
 */
public class InteriorStrokeHandler extends StrokeChildHandler {

    public InteriorStrokeHandler(StrokeChildHandler.IStrokeChildConsumer consumer) {
        // The element name is "column", even though the class is named for an interior stroke.
        // Both the matched tag and the stored tag name must stay in step.
        super(-6, "column");

        if (consumer != null) //if not null, assign caller as consumer
            parentConsumer = consumer;

        this.strokeChild.setTagName("column");
    }
}
