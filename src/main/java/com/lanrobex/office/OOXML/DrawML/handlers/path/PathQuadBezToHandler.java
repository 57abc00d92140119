/*
 * Collects the two pt children of a quadBezTo element; on the second it adds one segment with code
 * 3 and four coordinate strings to the current path.
 */
package com.lanrobex.office.OOXML.DrawML.handlers.path;

import com.lanrobex.office.OOXML.DrawML.PathDescriptor;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;

import org.xml.sax.Attributes;

public class PathQuadBezToHandler extends PathSegmentWithPointsHandler {
    public PathQuadBezToHandler(PathDescriptor p) {
        super(p);
    }

    String[] _arguments;
    int _argIdx;

    @Override
    public void StartParsingTag(String tagName, Attributes attrs, OOXMLParser parser) throws OOXMLException {
        _arguments = new String[4];
        _argIdx = 0;
        super.StartParsingTag(tagName, attrs, parser);
    }

    @Override
    public void point(String x, String y) {
        if (_argIdx == 0) {
            _arguments[0] = x;
            _arguments[1] = y;
            _argIdx = 1;
        } else {
            _arguments[2] = x;
            _arguments[3] = y;
            _builder.addSegmentToCurrentPath(3, _arguments);
        }
    }
}
