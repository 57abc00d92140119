/*
 * Describes a stack of three offset pages with a wavy bottom edge on the front page, drawn on a
 * fixed 21600 by 21600 path grid. update converts the grid constants that the connection sites and
 * text rectangle need into shape units by scaling them with w or h, and must run before those
 * methods read the fields. getPaths returns three paths: a filled unstroked shape of three closed
 * subpaths, an unfilled stroked set of outlines in which only the front page is closed, and an
 * unfilled unstroked outer silhouette of the whole stack.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.CubicBezToCommand;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class FlowChartMultidocument extends Geometry
{
    /**
     * Each field is a grid constant from getPaths scaled by w or h in update.
     */
    private double topX;

    private double bottomX;

    private double bottomY;

    private double textTop;

    private double textRight;

    public FlowChartMultidocument()
    {
    }

    /**
     * The shape has no adjust values, so each call returns a new empty list.
     */
    public List<AdjustHandle> getAdjustHandles()
    {
        List<AdjustHandle> handles = new ArrayList<AdjustHandle>();
        return handles;
    }

    public List<ConnectionSite> getConnectionSites()
    {
        List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
        // The top site's x comes from grid value 12286. The bottom one uses 9298 and 20782, the
        // first control x and the start y of the front page's wavy edge.
        sites.add(new ConnectionSite(16200000d, topX, 0));
        sites.add(new ConnectionSite(10800000d, 0, h / 2));
        sites.add(new ConnectionSite(5400000d, bottomX, bottomY));
        sites.add(new ConnectionSite(0d, w, h / 2));
        return sites;
    }

    @Override
    public Rectangle getTextRectangle()
    {
        // Text runs from the front page's top (grid 3675) to the wave's start height (20782), and
        // from x=0 to the front page's right edge (18595), truncated to int.
        return new Rectangle(0, (int) textTop, (int) textRight, (int) bottomY);
    }

    @Override
    public List<CommonPath> getPaths()
    {
        List<CommonPath> paths = new ArrayList<CommonPath>();
        {
            CommonPath path = new CommonPath();
            path.setExtrusionOk(false);
            path.setWidth(21600d);
            path.setHeight(21600d);
            path.setStroke(false);
            // Front page: starts at the left end of the wave, follows a cubic curve with both
            // control points at x=9298 to (18595, 18022), then goes up the right side and along
            // the top at 3675 before closing.
            path.addCommand(new MoveToCommand(0d, 20782d));
            path.addCommand(new CubicBezToCommand(0d + 9298d, 23542d, 0d + 9298d, 18022d, 0d + 18595d, 18022d));
            path.addCommand(new LineToCommand(18595d, 3675d));
            path.addCommand(new LineToCommand(0d, 3675d));
            path.addCommand(new CloseCommand());
            // Middle sheet: only the L-shaped strip showing behind the front page, from y=1815 out
            // to x=20000, with a short curve meeting the front page's right edge at 16352.
            path.addCommand(new MoveToCommand(1532d, 3675d));
            path.addCommand(new LineToCommand(1532d, 1815d));
            path.addCommand(new LineToCommand(20000d, 1815d));
            path.addCommand(new LineToCommand(20000d, 16252d));
            path.addCommand(new CubicBezToCommand(19298d, 16252d, 18595d, 16352d, 18595d, 16352d));
            path.addCommand(new LineToCommand(18595d, 3675d));
            path.addCommand(new CloseCommand());
            // Back sheet: the same pattern offset again, from (2972, 0) to x=21600, curving in to
            // x=20000 at y=14467.
            path.addCommand(new MoveToCommand(2972d, 1815d));
            path.addCommand(new LineToCommand(2972d, 0));
            path.addCommand(new LineToCommand(21600d, 0));
            path.addCommand(new LineToCommand(21600d, 14392d));
            path.addCommand(new CubicBezToCommand(20800d, 14392d, 20000d, 14467d, 20000d, 14467d));
            path.addCommand(new LineToCommand(20000d, 1815d));
            path.addCommand(new CloseCommand());
            paths.add(path);
        }
        {
            // Outlines: the front page is drawn in reverse and closed, while the two rear sheets
            // are left open, so no line is stroked along the edges they share with the sheet in
            // front.
            CommonPath path = new CommonPath();
            path.setExtrusionOk(false);
            path.setFill(CommonPath.Fill.None);
            path.setWidth(21600d);
            path.setHeight(21600d);
            path.addCommand(new MoveToCommand(0d, 3675d));
            path.addCommand(new LineToCommand(18595d, 3675d));
            path.addCommand(new LineToCommand(18595d, 18022d));
            // The wave reversed: the control points swap order so the curve runs from (18595,
            // 18022) back to (0, 20782).
            path.addCommand(new CubicBezToCommand(0d + 9298d, 18022d, 0d + 9298d, 23542d, 0d, 20782d));
            path.addCommand(new CloseCommand());
            path.addCommand(new MoveToCommand(1532d, 3675d));
            path.addCommand(new LineToCommand(1532d, 1815d));
            path.addCommand(new LineToCommand(20000d, 1815d));
            path.addCommand(new LineToCommand(20000d, 16252d));
            path.addCommand(new CubicBezToCommand(19298d, 16252d, 18595d, 16352d, 18595d, 16352d));
            path.addCommand(new MoveToCommand(2972d, 1815d));
            path.addCommand(new LineToCommand(2972d, 0));
            path.addCommand(new LineToCommand(21600d, 0));
            path.addCommand(new LineToCommand(21600d, 14392d));
            path.addCommand(new CubicBezToCommand(20800d, 14392d, 20000d, 14467d, 20000d, 14467d));
            paths.add(path);
        }
        {
            // Outer silhouette in one closed subpath round the three pages, following each sheet's
            // lower curve and the stepped top-left corner; it has no fill and stroke is off.
            CommonPath path = new CommonPath();
            path.setFill(CommonPath.Fill.None);
            path.setWidth(21600d);
            path.setHeight(21600d);
            path.setStroke(false);
            path.addCommand(new MoveToCommand(0d, 20782d));
            path.addCommand(new CubicBezToCommand(0d + 9298d, 23542d, 0d + 9298d, 18022d, 0d + 18595d, 18022d));
            path.addCommand(new LineToCommand(18595d, 16352d));
            path.addCommand(new CubicBezToCommand(18595d, 16352d, 19298d, 16252d, 20000d, 16252d));
            path.addCommand(new LineToCommand(20000d, 14467d));
            path.addCommand(new CubicBezToCommand(20000d, 14467d, 20800d, 14392d, 21600d, 14392d));
            path.addCommand(new LineToCommand(21600d, 0));
            path.addCommand(new LineToCommand(2972d, 0));
            path.addCommand(new LineToCommand(2972d, 1815d));
            path.addCommand(new LineToCommand(1532d, 1815d));
            path.addCommand(new LineToCommand(1532d, 3675d));
            path.addCommand(new LineToCommand(0d, 3675d));
            path.addCommand(new CloseCommand());
            paths.add(path);
        }

        return paths;
    }

    @Override
    public void update()
    {
        // Example: w=h=216 gives textTop=36.75, bottomY=207.82, bottomX=92.98, topX=122.86 and
        // textRight=185.95.
        textTop = h * 3675d / 21600d;
        bottomY = h * 20782d / 21600d;
        bottomX = w * 9298d / 21600d;
        topX = w * 12286d / 21600d;
        textRight = w * 18595d / 21600d;
    }
}
