/*
 * For each point delivered by its pt child, adds one segment with code 0 holding the x and y
 * strings.
 */
package com.lanrobex.office.OOXML.DrawML.handlers.path;

import com.lanrobex.office.OOXML.DrawML.PathDescriptor;

public class PathMoveToHandler extends PathSegmentWithPointsHandler {
    public PathMoveToHandler(PathDescriptor p) {
        super(p);
    }

    @Override
    public void point(String x, String y) {
        String[] arguments = new String[]{x,y};
        _builder.addSegmentToCurrentPath(0, arguments);
    }
}
