/*
 * Describes a straight segment from the top-left corner (0, 0) to the bottom-right corner (w, h)
 * of the shape box, with no adjust values and no text area.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;

/**
 * 直线形状
 */
public class Line extends Geometry {

    public List<AdjustHandle> getAdjustHandles() {
        return new ArrayList<AdjustHandle>();
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
        // The two sites are the segment's end points, the same points where the path starts and
        // ends.
        sites.add(new ConnectionSite(5.4E06, 0.0, 0.0));
        sites.add(new ConnectionSite(1.62E07, w, h));
        return sites;
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> list = new ArrayList<CommonPath>();

        CommonPath path1 = new CommonPath();
        // The path gets no CloseCommand, so it stays an open segment; it reads w and h directly,
        // which is why update has nothing to compute.
        path1.addCommand(new MoveToCommand(0, 0));
        path1.addCommand(new LineToCommand(w, h));
        list.add(path1);
        return list;
    }

    @Override
    public Rectangle getTextRectangle() {
        // Returns null instead of a rectangle, so callers have to handle a shape with no text
        // area.
        return null;
    }

    @Override
    public void update() {
    }

}
