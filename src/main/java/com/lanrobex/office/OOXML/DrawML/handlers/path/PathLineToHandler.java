package com.lanrobex.office.OOXML.DrawML.handlers.path;

import com.lanrobex.office.OOXML.DrawML.PathDescriptor;

/**
 * Each pt inside lnTo adds a line segment to that point.
 */
public class PathLineToHandler extends PathSegmentWithPointsHandler {

    public PathLineToHandler(PathDescriptor p) {
        super(p);
    }

    @Override
    public void point(String x, String y) {
        // Coordinates stay strings, and each pt adds its own segment, so two pts make two lines.
        _builder.addSegmentToCurrentPath(PathDescriptor.SEG_LINE_TO, new String[]{x, y});
    }
}
