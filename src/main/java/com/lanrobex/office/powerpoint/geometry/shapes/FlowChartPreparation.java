/*
 * Draws a flat hexagon with pointed left and right ends, as one path on a 10 by 10 grid, with four
 * connection points and a text box spanning its flat top. update caches four fifths of the width
 * in rightX for the text box, so it must run after w is set and before getTextRectangle.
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

public class FlowChartPreparation extends Geometry
{
    private double rightX;

    public FlowChartPreparation()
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
     * The left and right sites, at (0, h / 2) and (w, h / 2), are the hexagon's side points; all
     * four sites read w and h directly.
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
        // Matches the corners at x 2 and 8 on the 10-unit grid; with w = 100 and h = 40 the
        // arguments are 20, 0, 80, 40.
        return new Rectangle((int) (w / 5), 0, (int) rightX, (int) h);
    }

    @Override
    public List<CommonPath> getPaths()
    {
        List<CommonPath> paths = new ArrayList<CommonPath>();
        {
            CommonPath path = new CommonPath();
            path.setWidth(10d);
            path.setHeight(10d);
            // Six vertices, starting at the left point and going over the top first. Fill, stroke
            // and extrusion are left at their defaults.
            path.addCommand(new MoveToCommand(0d, 5d));
            path.addCommand(new LineToCommand(2d, 0d));
            path.addCommand(new LineToCommand(8d, 0d));
            path.addCommand(new LineToCommand(10d, 5d));
            path.addCommand(new LineToCommand(8d, 10d));
            path.addCommand(new LineToCommand(2d, 10d));
            path.addCommand(new CloseCommand());
            paths.add(path);
        }

        return paths;
    }

    @Override
    public void update()
    {
        // With w = 100, rightX = 80.
        rightX = w * 4d / 5d;
    }
}
