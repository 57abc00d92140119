/*
 * Draws a box whose bottom comes to a point, as one path on a 10 by 10 grid, with four connection
 * points at the edge midpoints and a text box over its rectangular part. update caches textBottom
 * from h and getTextRectangle reads it, so update must run after h is set and before the text box
 * is requested.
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

public class FlowChartOffpageConnector extends Geometry
{
    private double textBottom;

    /**
     * No adjust handles; every call returns a new empty list.
     */
    public List<AdjustHandle> getAdjustHandles()
    {
        List<AdjustHandle> handles = new ArrayList<AdjustHandle>();
        return handles;
    }

    /**
     * Midpoints of the bounding box; the bottom one, at (w / 2, h), is the tip of the point.
     */
    public List<ConnectionSite> getConnectionSites()
    {
        List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
        sites.add(new ConnectionSite(16200000d, w / 2, 0));
        sites.add(new ConnectionSite(10800000d, 0, h / 2));
        sites.add(new ConnectionSite(5400000d, w / 2, h));
        sites.add(new ConnectionSite(0d, w, h / 2));
        return sites;
    }

    @Override
    public Rectangle getTextRectangle()
    {
        // With w = 100 and h = 50, textBottom is 40, giving the arguments 0, 0, 100, 40.
        return new Rectangle(0, 0, (int) w, (int) textBottom);
    }

    @Override
    public List<CommonPath> getPaths()
    {
        List<CommonPath> paths = new ArrayList<CommonPath>();
        {
            CommonPath path = new CommonPath();
            path.setWidth(10d);
            path.setHeight(10d);
            // The sides run straight down to y 8, then meet at (5, 10). Fill, stroke and extrusion
            // are left at CommonPath's defaults.
            path.addCommand(new MoveToCommand(0d, 0d));
            path.addCommand(new LineToCommand(10d, 0d));
            path.addCommand(new LineToCommand(10d, 8d));
            path.addCommand(new LineToCommand(5d, 10d));
            path.addCommand(new LineToCommand(0d, 8d));
            path.addCommand(new CloseCommand());
            paths.add(path);
        }

        return paths;
    }

    @Override
    public void update()
    {
        // 4/5 matches y 8 on the 10-unit grid, where the sloping bottom edges begin.
        textBottom = h * 4d / 5d;
    }
}
