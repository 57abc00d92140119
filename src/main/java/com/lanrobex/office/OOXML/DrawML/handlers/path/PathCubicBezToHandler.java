/*
 * Collects the three pt children of a cubicBezTo element; on the third it adds one segment with
 * code 4 and six coordinate strings to the current path.
 */
package com.lanrobex.office.OOXML.DrawML.handlers.path;

import com.lanrobex.office.OOXML.DrawML.PathDescriptor;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;

import org.xml.sax.Attributes;

public class PathCubicBezToHandler extends PathSegmentWithPointsHandler {
    public PathCubicBezToHandler(PathDescriptor p) {
        super(p);
    }

    String[] _arguments;
    int _argIdx;

    /**
     * One instance serves every cubicBezTo in a path, so the buffer and counter are reset here,
     * before the base call starts delivering points.
     */
    @Override
    public void StartParsingTag(String tagName, Attributes attrs, OOXMLParser parser) throws OOXMLException {
        _arguments = new String[6];
        _argIdx = 0;
        super.StartParsingTag(tagName, attrs, parser);
    }

    @Override
    public void point(String x, String y) {
        if (_argIdx == 0) {
            _arguments[0] = x;
            _arguments[1] = y;
            _argIdx = 1;
        } else if (_argIdx == 1) {
            _arguments[2] = x;
            _arguments[3] = y;
            _argIdx = 2;
        } else {
            _arguments[4] = x;
            _arguments[5] = y;
            _builder.addSegmentToCurrentPath(4, _arguments);
        }
    }
}
