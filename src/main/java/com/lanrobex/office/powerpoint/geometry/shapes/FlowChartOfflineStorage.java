/*
 * Draws a downward-pointing triangle with a short horizontal bar near its tip, using paths on
 * small fixed grids, plus four connection points and a text box. update caches three quarters of
 * the width in rightX. The right connection site and the text box read rightX, so update must run
 * after w is set and before those getters.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class FlowChartOfflineStorage extends Geometry
{
    /**
     * The triangle's right edge at half height: that side runs from (2, 0) to (1, 2) on the 2-unit
     * grid, so at y = 1 it is at x = 1.5, three quarters of the way across.
     */
    private double rightX;

    public FlowChartOfflineStorage()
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
     * The side sites sit on the slanted edges at half height (x = w / 4 and x = rightX), and the
     * bottom site is the tip at (w / 2, h).
     */
    public List<ConnectionSite> getConnectionSites()
    {
        List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
        sites.add(new ConnectionSite(0d, rightX, h / 2));
        sites.add(new ConnectionSite(5400000d, w / 2, h));
        sites.add(new ConnectionSite(10800000d, w / 4, h / 2));
        sites.add(new ConnectionSite(16200000d, w / 2, 0));
        return sites;
    }

    @Override
    public Rectangle getTextRectangle()
    {
        // Covers the wide upper half of the triangle; with w = 100 and h = 80 the arguments are
        // 25, 0, 75, 40.
        return new Rectangle((int) (w / 4), 0, (int) rightX, (int) (h / 2));
    }

    @Override
    public List<CommonPath> getPaths()
    {
        List<CommonPath> paths = new ArrayList<CommonPath>();
        {
            // Fill only, with no stroke.
            CommonPath path = new CommonPath();
            path.setExtrusionOk(false);
            path.setWidth(2d);
            path.setHeight(2d);
            path.setStroke(false);
            path.addCommand(new MoveToCommand(0d, 0d));
            path.addCommand(new LineToCommand(2d, 0d));
            path.addCommand(new LineToCommand(1d, 2d));
            path.addCommand(new CloseCommand());
            paths.add(path);
        }
        {
            // On a 5-unit grid the bar lies at 4/5 of the height, from 2/5 to 3/5 of the width.
            // That is exactly where the triangle's sides cross that height, so the bar spans the
            // triangle's full width there.
            CommonPath path = new CommonPath();
            path.setExtrusionOk(false);
            path.setFill(CommonPath.Fill.None);
            path.setWidth(5d);
            path.setHeight(5d);
            path.addCommand(new MoveToCommand(2d, 4d));
            path.addCommand(new LineToCommand(3d, 4d));
            paths.add(path);
        }
        {
            // The same triangle again, unfilled; it is the only one of the three paths with
            // extrusion allowed.
            CommonPath path = new CommonPath();
            path.setExtrusionOk(true);
            path.setFill(CommonPath.Fill.None);
            path.setWidth(2d);
            path.setHeight(2d);
            path.addCommand(new MoveToCommand(0d, 0d));
            path.addCommand(new LineToCommand(2d, 0d));
            path.addCommand(new LineToCommand(1d, 2d));
            path.addCommand(new CloseCommand());
            paths.add(path);
        }

        return paths;
    }

    @Override
    public void update()
    {
        rightX = w * 3d / 4d;
    }
}
