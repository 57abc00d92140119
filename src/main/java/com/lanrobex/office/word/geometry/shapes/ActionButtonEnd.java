/*
 * Builds a button whose icon is a right-pointing triangle followed by a vertical bar, inside a
 * square of side 3/4 of min(w, h) centred in the box. update stores the icon coordinates in six
 * fields that getPaths reads, so update must run after each size change and before getPaths. Until
 * then every icon point sits at the origin. getPaths returns four paths: a stroke-free base fill
 * of box and icon, a Darken fill of the icon, a stroked icon outline and a stroked box outline.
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

public class ActionButtonEnd extends Geometry {
    /**
     * Edges of the icon square, plus the x of the triangle tip and the x of the bar's left edge.
     */
    private double top;
    private double left;
    private double right;
    private double bottom;
    private double tipX;
    private double barX;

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
            // The base fill holds the box and both icon subpaths in one path.
            CommonPath path = new CommonPath();
            path.setExtrusionOk(false);
            path.setStroke(false);

            path.addCommand(new MoveToCommand(0D, 0D));
            path.addCommand(new LineToCommand((double) w, 0D));
            path.addCommand(new LineToCommand((double) w, (double) h));
            path.addCommand(new LineToCommand(0D, (double) h));
            path.addCommand(new CloseCommand());

            // Triangle with its tip at (tipX, h/2) and its base on the left edge from top to
            // bottom.
            path.addCommand(new MoveToCommand(tipX, (double) h / 2));
            path.addCommand(new LineToCommand(left, top));
            path.addCommand(new LineToCommand(left, bottom));
            path.addCommand(new CloseCommand());

            // The bar runs from barX to right and spans the full icon height.
            path.addCommand(new MoveToCommand(barX, top));
            path.addCommand(new LineToCommand(right, top));
            path.addCommand(new LineToCommand(right, bottom));
            path.addCommand(new LineToCommand(barX, bottom));
            path.addCommand(new CloseCommand());

            paths.add(path);
        }
        {
            // Darken fill of the icon only.
            CommonPath path = new CommonPath();
            path.setExtrusionOk(false);
            path.setFill(CommonPath.Fill.Darken);
            path.setStroke(false);

            path.addCommand(new MoveToCommand(tipX, (double) h / 2));
            path.addCommand(new LineToCommand(left, top));
            path.addCommand(new LineToCommand(left, bottom));
            path.addCommand(new CloseCommand());

            path.addCommand(new MoveToCommand(barX, top));
            path.addCommand(new LineToCommand(right, top));
            path.addCommand(new LineToCommand(right, bottom));
            path.addCommand(new LineToCommand(barX, bottom));
            path.addCommand(new CloseCommand());

            paths.add(path);
        }
        {
            CommonPath path = new CommonPath();
            path.setExtrusionOk(false);
            path.setFill(CommonPath.Fill.None);

            // The outline visits the triangle as tip, bottom, top, the reverse of the vertex order
            // in the fill paths.
            path.addCommand(new MoveToCommand(tipX, (double) h / 2));
            path.addCommand(new LineToCommand(left, bottom));
            path.addCommand(new LineToCommand(left, top));
            path.addCommand(new CloseCommand());

            path.addCommand(new MoveToCommand(barX, top));
            path.addCommand(new LineToCommand(right, top));
            path.addCommand(new LineToCommand(right, bottom));
            path.addCommand(new LineToCommand(barX, bottom));
            path.addCommand(new CloseCommand());

            paths.add(path);
        }
        {
            CommonPath path = new CommonPath();
            // Stroked outer box; only this path keeps the default extrusion setting.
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
        // Example w = h = 160: cd8 = 60 gives top = left = 20 and bottom = right = 140. l4 = 120
        // puts tipX at 110 and barX at 125. The gap between tip and bar and the bar width are then
        // each 15, an eighth of l4.
        double cd8 = Math.min(w, h) * 3d / 8d;
        top = h / 2. + 0 - cd8;
        bottom = h / 2. + cd8 - 0;
        left = w / 2. + 0 - cd8;
        right = w / 2. + cd8 - 0;
        double l4 = Math.min(w, h) * 3d / 4d;
        tipX = left + l4 * 3d / 4d - 0;
        barX = left + l4 * 7d / 8d - 0;
    }
}
