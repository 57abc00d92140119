/*
 * Draws a shape with a straight top and bottom and curved ends, as one path on a 6 by 6 grid, with
 * four connection points and a text box. update caches five sixths of the width in rightX. The
 * right connection site and the text box read it, so update must run after w is set and before
 * those getters.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class FlowChartOnlineStorage extends Geometry
{
    /**
     * The x used by the right connection site and as the text box's third argument.
     */
    private double rightX;

    public FlowChartOnlineStorage()
    {
    }

    /**
     * No adjust handles; every call returns a new empty list.
     */
    public List<AdjustHandle> getAdjustHandles()
    {
        List<AdjustHandle> handles = new ArrayList<AdjustHandle>();
        return handles;
    }

    /**
     * The right site is at rightX rather than w, one sixth of the width in from the right edge.
     */
    public List<ConnectionSite> getConnectionSites()
    {
        List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
        sites.add(new ConnectionSite(16200000d, w / 2, 0));
        sites.add(new ConnectionSite(10800000d, 0, h / 2));
        sites.add(new ConnectionSite(5400000d, w / 2, h));
        sites.add(new ConnectionSite(0d, rightX, h / 2));
        return sites;
    }

    @Override
    public Rectangle getTextRectangle()
    {
        // Starts one sixth in from the left, matching the path's starting x of 1 on the 6-unit
        // grid; with w = 120 and h = 60 the arguments are 20, 0, 100, 60.
        return new Rectangle((int) (w / 6), 0, (int) rightX, (int) h);
    }

    @Override
    public List<CommonPath> getPaths()
    {
        List<CommonPath> paths = new ArrayList<CommonPath>();
        {
            CommonPath path = new CommonPath();
            path.setWidth(6d);
            path.setHeight(6d);
            // The top edge runs from x 1 to 6, then comes an arc command, the bottom edge back to
            // x 1 at y 6, and a second arc before closing. Both arcs take 1 and 3 as their first
            // two arguments, and their last arguments have opposite signs.
            path.addCommand(new MoveToCommand(1d, 0d));
            path.addCommand(new LineToCommand(6d, 0d));
            path.addCommand(new ArcToCommand(1d, 3d, 16200000d, -10800000d));
            path.addCommand(new LineToCommand(1d, 6d));
            path.addCommand(new ArcToCommand(1d, 3d, 5400000d, 10800000d));
            path.addCommand(new CloseCommand());
            paths.add(path);
        }

        return paths;
    }

    @Override
    public void update()
    {
        // With w = 120, rightX = 100.
        rightX = w * 5d / 6d;
    }
}
