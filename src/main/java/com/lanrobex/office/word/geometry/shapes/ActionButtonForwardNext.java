/*
 * Builds a button whose icon is a single right-pointing triangle, as wide as it is tall, centred
 * in the w-by-h box. update writes the four fields that getPaths reads, so it must run after each
 * size change and before getPaths; before that all four fields are 0.0. getPaths rebuilds four
 * paths on each call: a stroke-free base fill of box plus triangle, a Darken fill of the triangle,
 * a stroked triangle outline and a stroked box outline.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonForwardNext extends Geometry {
    /**
     * Triangle bounds: the base lies at left between top and bottom, and the apex is at (tipX,
     * h/2).
     */
    private double top;
    private double left;
    private double bottom;
    private double tipX;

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

            // The triangle is a second subpath after the closed box, so the base fill covers both.
            path.addCommand(new MoveToCommand(tipX, (double) h / 2));
            path.addCommand(new LineToCommand(left, top));
            path.addCommand(new LineToCommand(left, bottom));
            path.addCommand(new CloseCommand());

            paths.add(path);
        }
        {
            CommonPath path = new CommonPath();
            path.setExtrusionOk(false);
            path.setFill(CommonPath.Fill.Darken);
            path.setStroke(false);

            path.addCommand(new MoveToCommand(tipX, (double) h / 2));
            path.addCommand(new LineToCommand(left, top));
            path.addCommand(new LineToCommand(left, bottom));
            path.addCommand(new CloseCommand());

            paths.add(path);
        }
        {
            CommonPath path = new CommonPath();
            path.setExtrusionOk(false);
            path.setFill(CommonPath.Fill.None);

            // The outline traces the vertices in the reverse order from the fill paths.
            path.addCommand(new MoveToCommand(tipX, (double) h / 2));
            path.addCommand(new LineToCommand(left, bottom));
            path.addCommand(new LineToCommand(left, top));
            path.addCommand(new CloseCommand());

            paths.add(path);
        }
        {
            CommonPath path = new CommonPath();
            // Stroked outer box; it keeps the default extrusion setting, unlike the paths before
            // it.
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
        // Example w = 200, h = 120: cd8 = 45 gives top = 15, bottom = 105, left = 55 and tipX =
        // 145, a 90-by-90 triangle. When min(w, h) is 0, all four values collapse onto the box
        // centre.
        double cd8 = Math.min(w, h) * 3d / 8d;
        top = h / 2. + 0 - cd8;
        bottom = h / 2. + cd8 - 0;
        left = w / 2. + 0 - cd8;
        tipX = w / 2. + cd8 - 0;
    }
}
