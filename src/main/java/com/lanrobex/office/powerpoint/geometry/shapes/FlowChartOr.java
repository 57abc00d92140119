/*
 * Draws an ellipse that fills the shape's bounds, with a cross through its centre, using paths in
 * shape units taken directly from the inherited w and h. update finds the four points at 45
 * degrees around the ellipse; eight connection sites and the text box read them, so update must
 * run after w and h change and before those getters. getPaths reads w and h when it is called, so
 * it needs no update, but it must be called again after a resize.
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

public class FlowChartOr extends Geometry
{
    /**
     * The four diag fields bound the rectangle whose corners are the ellipse's 45-degree points.
     */
    private double diagLeft;

    private double diagTop;

    private double diagRight;

    private double diagBottom;

    public FlowChartOr()
    {
    }

    public List<AdjustHandle> getAdjustHandles()
    {
        List<AdjustHandle> handles = new ArrayList<AdjustHandle>();
        return handles;
    }

    /**
     * Eight sites in order: starting at the top midpoint and going through the left side, the
     * bottom and the right, each edge midpoint alternates with the next diagonal point.
     */
    public List<ConnectionSite> getConnectionSites()
    {
        List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
        sites.add(new ConnectionSite(16200000d, w / 2, 0));
        sites.add(new ConnectionSite(16200000d, diagLeft, diagTop));
        sites.add(new ConnectionSite(10800000d, 0, h / 2));
        sites.add(new ConnectionSite(5400000d, diagLeft, diagBottom));
        sites.add(new ConnectionSite(5400000d, w / 2, h));
        sites.add(new ConnectionSite(5400000d, diagRight, diagBottom));
        sites.add(new ConnectionSite(0d, w, h / 2));
        sites.add(new ConnectionSite(16200000d, diagRight, diagTop));
        return sites;
    }

    @Override
    public Rectangle getTextRectangle()
    {
        // The rectangle inscribed at the diagonal points; with w = 200 and h = 100 the arguments
        // truncate to 29, 14, 170, 85.
        return new Rectangle((int) diagLeft, (int) diagTop, (int) diagRight, (int) diagBottom);
    }

    @Override
    public List<CommonPath> getPaths()
    {
        List<CommonPath> paths = new ArrayList<CommonPath>();
        {
            // Fill-only ellipse with no stroke and no extrusion. It starts at the left midpoint,
            // is built from four ArcToCommand segments sized by half the width and height, and is
            // then closed.
            CommonPath path = new CommonPath();
            path.setExtrusionOk(false);
            path.setStroke(false);
            path.addCommand(new MoveToCommand(0d, h / 2d));
            path.addCommand(new ArcToCommand(w / 2d, h / 2d, 10800000d, 5400000d));
            path.addCommand(new ArcToCommand(w / 2d, h / 2d, 16200000d, 5400000d));
            path.addCommand(new ArcToCommand(w / 2d, h / 2d, 0d, 5400000d));
            path.addCommand(new ArcToCommand(w / 2d, h / 2d, 5400000d, 5400000d));
            path.addCommand(new CloseCommand());
            paths.add(path);
        }
        {
            // Two separate open strokes, one vertical and one horizontal, through the centre, with
            // no fill.
            CommonPath path = new CommonPath();
            path.setExtrusionOk(false);
            path.setFill(CommonPath.Fill.None);
            path.addCommand(new MoveToCommand(w / 2d, 0d));
            path.addCommand(new LineToCommand(w / 2d, h));
            path.addCommand(new MoveToCommand(0d, h / 2d));
            path.addCommand(new LineToCommand(w, h / 2d));
            paths.add(path);
        }
        {
            // The same ellipse again, unfilled so only its outline is drawn; extrusion is left at
            // the default.
            CommonPath path = new CommonPath();
            path.setFill(CommonPath.Fill.None);
            path.addCommand(new MoveToCommand(0d, h / 2d));
            path.addCommand(new ArcToCommand(w / 2d, h / 2d, 10800000d, 5400000d));
            path.addCommand(new ArcToCommand(w / 2d, h / 2d, 16200000d, 5400000d));
            path.addCommand(new ArcToCommand(w / 2d, h / 2d, 0d, 5400000d));
            path.addCommand(new ArcToCommand(w / 2d, h / 2d, 5400000d, 5400000d));
            path.addCommand(new CloseCommand());
            paths.add(path);
        }

        return paths;
    }

    @Override
    public void update()
    {
        // For an ellipse with half-axes w / 2 and h / 2, the 45-degree point lies cos 45 and sin
        // 45 (both about 0.7071) of each half-axis from the centre. With w = 200 and h = 100, cx
        // is about 70.71 and cy about 35.36.
        double cx = w / 2d * Math.cos(Math.toRadians(45d));
        double cy = h / 2d * Math.sin(Math.toRadians(45d));

        // Offsetting from the centre (100, 50) gives diagLeft ≈ 29.29, diagRight ≈ 170.71, diagTop
        // ≈ 14.64 and diagBottom ≈ 85.36.
        diagLeft = 0 + w / 2d - cx;
        diagRight = 0 + w / 2d + cx;
        diagTop = 0 + h / 2d - cy;
        diagBottom = 0 + h / 2d + cy;
    }
}
