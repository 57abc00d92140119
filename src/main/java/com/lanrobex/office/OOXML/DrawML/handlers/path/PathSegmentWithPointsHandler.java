/*
 * Base for segment handlers whose element is a sequence of pt children. The pt handler is given
 * this object as its point consumer, so subclasses receive each parsed point through point() and
 * write segments into the shared _builder.
 */
package com.lanrobex.office.OOXML.DrawML.handlers.path;

import com.lanrobex.office.OOXML.DrawML.PathDescriptor;
import com.lanrobex.office.OOXML.DrawML.handlers.Point2DStringHandler;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;

public abstract class PathSegmentWithPointsHandler extends OOXMLSequenceHandler implements Point2DStringHandler.IPointStringConsumer {
    protected PathDescriptor _builder;

    public PathSegmentWithPointsHandler(PathDescriptor p) {
        super(null);
        _builder = p;
        _sequenceDescription = new OOXMLSequenceDescriptor[] { new OOXMLSequenceDescriptor(-1000, "pt", new Point2DStringHandler(this)) };
    }

}
