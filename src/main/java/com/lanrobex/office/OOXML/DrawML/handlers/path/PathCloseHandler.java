/*
 * Turns each close element into a close segment on the path descriptor it was built with. The
 * segment carries a null point list and is added as soon as the tag starts, before the superclass
 * handles the tag.
 */
package com.lanrobex.office.OOXML.DrawML.handlers.path;

import com.lanrobex.office.OOXML.DrawML.PathDescriptor;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import org.xml.sax.Attributes;

/**
 * Handles a close element: adds a close segment, without arguments, to the current path.
 */
public class PathCloseHandler extends OOXMLFixedTagAttrOnlyHandler {
    private PathDescriptor _builder;

    public PathCloseHandler(PathDescriptor p) {
        super(null);
        _builder = p;
    }

    @Override
    public void StartParsingTag(String tagName, Attributes attrs, OOXMLParser parser) throws OOXMLException {
        _builder.addSegmentToCurrentPath(PathDescriptor.SEG_CLOSE, null);
        super.StartParsingTag(tagName, attrs, parser);
    }
}
