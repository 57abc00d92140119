/*
 * Draws a rectangle with a vertical line inset one eighth from each side, built from three paths
 * on fixed grids, with four connection points at the edge midpoints and a text box between the
 * inner lines. update caches seven eighths of the width in rightX for the text box, so it must run
 * after w is set and before getTextRectangle.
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

public class FlowChartPredefinedProcess extends Geometry
{
    private double rightX;

    public FlowChartPredefinedProcess()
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
     * Reads w and h directly, so these sites need no prior update.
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
        // Spans the gap between the two inner lines; with w = 160 and h = 90 the arguments are 20,
        // 0, 140, 90.
        return new Rectangle((int) (w / 8), 0, (int) rightX, (int) h);
    }

    @Override
    public List<CommonPath> getPaths()
    {
        List<CommonPath> paths = new ArrayList<CommonPath>();
        {
            // Unit-square fill with no stroke and no extrusion.
            CommonPath path = new CommonPath();
            path.setExtrusionOk(false);
            path.setWidth(1d);
            path.setHeight(1d);
            path.setStroke(false);
            path.addCommand(new MoveToCommand(0d, 0d));
            path.addCommand(new LineToCommand(1d, 0d));
            path.addCommand(new LineToCommand(1d, 1d));
            path.addCommand(new LineToCommand(0d, 1d));
            path.addCommand(new CloseCommand());
            paths.add(path);
        }
        {
            // On an 8-unit grid, two open vertical strokes at x 1 and x 7, the same 1/8 and 7/8
            // fractions the text box uses.
            CommonPath path = new CommonPath();
            path.setExtrusionOk(false);
            path.setFill(CommonPath.Fill.None);
            path.setWidth(8d);
            path.setHeight(8d);
            path.addCommand(new MoveToCommand(1d, 0d));
            path.addCommand(new LineToCommand(1d, 8d));
            path.addCommand(new MoveToCommand(7d, 0d));
            path.addCommand(new LineToCommand(7d, 8d));
            paths.add(path);
        }
        {
            // The same square outlined without fill, placed after the inner lines in the list.
            CommonPath path = new CommonPath();
            path.setFill(CommonPath.Fill.None);
            path.setWidth(1d);
            path.setHeight(1d);
            path.addCommand(new MoveToCommand(0d, 0d));
            path.addCommand(new LineToCommand(1d, 0d));
            path.addCommand(new LineToCommand(1d, 1d));
            path.addCommand(new LineToCommand(0d, 1d));
            path.addCommand(new CloseCommand());
            paths.add(path);
        }

        return paths;
    }

    @Override
    public void update()
    {
        // With w = 160, rightX = 140.
        rightX = w * 7d / 8d;
    }
}
