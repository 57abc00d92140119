/*
 * Describes a straight segment running from the bottom-left corner (0, h) up to the top-right
 * corner (w, 0) of the shape box, with no adjust values and no text area.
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
 * 反向斜线形状
 *
 */
public class LineInv extends Geometry {

    public List<AdjustHandle> getAdjustHandles() {
        return new ArrayList<AdjustHandle>();
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
        // The sites are the segment's two end points, in the same order the path visits them.
        sites.add(new ConnectionSite(5.4E06, 0.0, h));
        sites.add(new ConnectionSite(1.62E07, w, 0.0));

        return sites;
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> list = new ArrayList<CommonPath>();

        CommonPath path1 = new CommonPath();
        // The path is left open with no CloseCommand, and it reads w and h directly, so update has
        // nothing to precompute.
        path1.addCommand(new MoveToCommand(0, h));
        path1.addCommand(new LineToCommand(w, 0));
        list.add(path1);
        return list;
    }

    @Override
    public Rectangle getTextRectangle() {
        // Returns null, so callers have to handle the case of no text area.
        return null;
    }

    @Override
    public void update() {
    }

}
