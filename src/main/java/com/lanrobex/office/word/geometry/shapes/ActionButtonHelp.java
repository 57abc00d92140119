/*
 * Builds a button whose icon is a curved glyph of arcs and straight steps plus a separate dot.
 * Both are scaled from l4, three quarters of min(w, h), and placed from the top-left corner of a
 * centred square. update derives twelve fields: radii, a start point, step coordinates and the dot
 * position. getPaths replays the same command sequence three times with different fill and stroke
 * settings, then adds a stroked box outline. It only reads the stored fields, so update must run
 * after each size change and before getPaths.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonHelp extends Geometry {
    /**
     * startX and startY are where the glyph outline begins; the step fields bound its straight
     * part; bottomY is where the dot starts. These are absolute coordinates, while the remaining
     * fields are radius lengths.
     */
    private double startX;
    private double startY;
    private double arcRadiusX;
    private double arcRadiusY;
    private double outerStepX;
    private double upperStepY;
    private double innerStepX;
    private double lowerStepY;
    private double bottomY;
    private double headRadius;
    private double innerArcRadiusX;
    private double innerArcRadiusY;

    public List<AdjustHandle> getAdjustHandles() {
        return new ArrayList<AdjustHandle>();
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
        // Side midpoints: right, bottom, left, top.
        sites.add(new ConnectionSite(0, (double) w, (double) h / 2));
        sites.add(new ConnectionSite(5400000, (double) w / 2, (double) h));
        sites.add(new ConnectionSite(10800000, 0D, (double) h / 2));
        sites.add(new ConnectionSite(16200000, (double) w / 2, 0));
        return sites;
    }

    @Override
    public Rectangle getTextRectangle() {
        // The whole box is the text area; the int casts drop fractions.
        return new Rectangle(0, 0, (int) w, (int) h);
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> paths = new ArrayList<CommonPath>();

        {
            CommonPath path = new CommonPath();
            path.setExtrusionOk(false);
            path.setStroke(false);

            path.addCommand(new MoveToCommand(0D, 0D));
            path.addCommand(new LineToCommand((double) w, 0D));
            path.addCommand(new LineToCommand((double) w, (double) h));
            path.addCommand(new LineToCommand(0D, (double) h));
            path.addCommand(new CloseCommand());

            // The arc commands carry no end point, so each continues from where the previous
            // command ended. Changing or reordering one command moves every point after it.
            path.addCommand(new MoveToCommand(startX, startY));
            path.addCommand(new ArcToCommand(headRadius, headRadius, 10800000, 10800000));
            path.addCommand(new ArcToCommand(arcRadiusX, arcRadiusY, 0, 5400000));
            path.addCommand(new ArcToCommand(innerArcRadiusX, innerArcRadiusY, 16200000, -5400000));
            // A horizontal run from outerStepX back to innerStepX at lowerStepY, then a vertical
            // run up to upperStepY. Each leg is l4/7 long.
            path.addCommand(new LineToCommand(outerStepX, lowerStepY));
            path.addCommand(new LineToCommand(innerStepX, lowerStepY));
            path.addCommand(new LineToCommand(innerStepX, upperStepY));
            path.addCommand(new ArcToCommand(arcRadiusX, arcRadiusY, 10800000, 5400000));
            path.addCommand(new ArcToCommand(innerArcRadiusX, innerArcRadiusY, 5400000, -5400000));
            path.addCommand(new ArcToCommand(arcRadiusX, arcRadiusX, 0, -10800000));
            path.addCommand(new CloseCommand());

            // The dot is its own subpath starting at (w/2, bottomY): one arc of radius
            // innerArcRadiusY and a close.
            path.addCommand(new MoveToCommand(w / 2, bottomY));
            path.addCommand(new ArcToCommand(innerArcRadiusY, innerArcRadiusY, 16200000, 21600000));
            path.addCommand(new CloseCommand());

            paths.add(path);
        }
        {
            CommonPath path = new CommonPath();
            path.setExtrusionOk(false);
            path.setFill(CommonPath.Fill.Darken);
            path.setStroke(false);

            // This repeats the base path's commands so the Darken fill covers glyph and dot. A
            // change to the glyph must be copied into all three sequences.
            path.addCommand(new MoveToCommand(startX, startY));
            path.addCommand(new ArcToCommand(headRadius, headRadius, 10800000, 10800000));
            path.addCommand(new ArcToCommand(arcRadiusX, arcRadiusY, 0, 5400000));
            path.addCommand(new ArcToCommand(innerArcRadiusX, innerArcRadiusY, 16200000, -5400000));
            path.addCommand(new LineToCommand(outerStepX, lowerStepY));
            path.addCommand(new LineToCommand(innerStepX, lowerStepY));
            path.addCommand(new LineToCommand(innerStepX, upperStepY));
            path.addCommand(new ArcToCommand(arcRadiusX, arcRadiusY, 10800000, 5400000));
            path.addCommand(new ArcToCommand(innerArcRadiusX, innerArcRadiusY, 5400000, -5400000));
            path.addCommand(new ArcToCommand(arcRadiusX, arcRadiusX, 0, -10800000));
            path.addCommand(new CloseCommand());

            path.addCommand(new MoveToCommand(w / 2, bottomY));
            path.addCommand(new ArcToCommand(innerArcRadiusY, innerArcRadiusY, 16200000, 21600000));
            path.addCommand(new CloseCommand());

            paths.add(path);
        }
        {
            CommonPath path = new CommonPath();
            path.setExtrusionOk(false);
            path.setFill(CommonPath.Fill.None);

            // Stroked copy of glyph and dot, with no fill.
            path.addCommand(new MoveToCommand(startX, startY));
            path.addCommand(new ArcToCommand(headRadius, headRadius, 10800000, 10800000));
            path.addCommand(new ArcToCommand(arcRadiusX, arcRadiusY, 0, 5400000));
            path.addCommand(new ArcToCommand(innerArcRadiusX, innerArcRadiusY, 16200000, -5400000));
            path.addCommand(new LineToCommand(outerStepX, lowerStepY));
            path.addCommand(new LineToCommand(innerStepX, lowerStepY));
            path.addCommand(new LineToCommand(innerStepX, upperStepY));
            path.addCommand(new ArcToCommand(arcRadiusX, arcRadiusY, 10800000, 5400000));
            path.addCommand(new ArcToCommand(innerArcRadiusX, innerArcRadiusY, 5400000, -5400000));
            path.addCommand(new ArcToCommand(arcRadiusX, arcRadiusX, 0, -10800000));
            path.addCommand(new CloseCommand());

            path.addCommand(new MoveToCommand(w / 2, bottomY));
            path.addCommand(new ArcToCommand(innerArcRadiusY, innerArcRadiusY, 16200000, 21600000));
            path.addCommand(new CloseCommand());

            paths.add(path);
        }
        {
            CommonPath path = new CommonPath();
            // Stroked outer box with the default extrusion setting.
            path.setFill(CommonPath.Fill.None);

            path.addCommand(new MoveToCommand(0D, 0D));
            path.addCommand(new LineToCommand((double) w, 0D));
            path.addCommand(new LineToCommand((double) w, (double) h));
            path.addCommand(new LineToCommand(0D, (double) h));
            path.addCommand(new CloseCommand());

            paths.add(path);
        }

        return paths;

    }

    @Override
    public void update() {
        // top and left are locals here; only the values derived from them are kept.
        double cd8 = Math.min(w, h) * 3d / 8d;
        double top = h / 2. + 0 - cd8;
        double left = w / 2. + 0 - cd8;
        // Example w = h = 112: l4 = 84, so arcRadiusX = 12, arcRadiusY = 18, headRadius = 24,
        // innerArcRadiusX = 6 and innerArcRadiusY = 9. With top = left = 14 this gives startY =
        // 38, upperStepY = 65, lowerStepY = 77, bottomY = 80, startX = 32, innerStepX = 50 and
        // outerStepX = 62.
        double l4 = Math.min(w, h) * 3d / 4d;
        arcRadiusX = l4 / 7d;
        arcRadiusY = l4 * 3d / 14d;
        headRadius = l4 * 2d / 7d;
        startY = top + headRadius - 0;
        // The y offsets are in 28ths of l4 (17, 21, and 22 for bottomY's 11/14), so bottomY lies
        // l4/28 below lowerStepY, 3 in the example.
        upperStepY = top + l4 * 17d / 28d - 0;
        lowerStepY = top + l4 * 21d / 28d - 0;
        bottomY = top + l4 * 11d / 14d - 0;
        // startX lies arcRadiusY right of left, and startY lies headRadius below top, so the
        // example outline begins at (32, 38).
        startX = left + arcRadiusY - 0;
        innerStepX = left + l4 * 3d / 7d - 0;
        outerStepX = left + l4 * 4d / 7d - 0;
        innerArcRadiusX = l4 / 14d;
        innerArcRadiusY = l4 * 3d / 28d;

    }
}
