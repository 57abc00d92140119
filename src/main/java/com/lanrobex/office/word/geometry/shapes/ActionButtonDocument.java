/*
 * Builds a page-shaped icon with a diagonally cut top-right corner, centred in a w-by-h box.
 * update derives the icon coordinates from w and h into six fields. getPaths only reads those
 * fields, so update must run after each size change and before getPaths. Until then the fields are
 * 0.0 and the icon collapses onto the origin. Connection sites and the text box use w and h
 * directly.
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

public class ActionButtonDocument extends Geometry {
    /**
     * Icon bounds; innerRight and innerTop mark where the cut corner meets the top edge and the
     * right edge.
     */
    private double left;
    private double top;
    private double right;
    private double bottom;
    private double innerTop;
    private double innerRight;

    public List<AdjustHandle> getAdjustHandles() {
        // There are no adjust handles, so the shape depends on w and h alone.
        return new ArrayList<AdjustHandle>();
    }

    public List<ConnectionSite> getConnectionSites() {
        // One site at the midpoint of each side, in the order right, bottom, left, top.
        List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
        sites.add(new ConnectionSite(0, (double) w, (double) h / 2));
        sites.add(new ConnectionSite(5400000, (double) w / 2, (double) h));
        sites.add(new ConnectionSite(10800000, 0D, (double) h / 2));
        sites.add(new ConnectionSite(16200000, (double) w / 2, 0));
        return sites;
    }

    @Override
    public Rectangle getTextRectangle() {
        // Text may use the whole box; the int casts drop any fractional part.
        return new Rectangle(0, 0, (int) w, (int) h);
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> paths = new ArrayList<CommonPath>();

        {
            // Base fill without stroke: the outer box and the icon outline as two subpaths of one
            // path.
            CommonPath path = new CommonPath();
            path.setExtrusionOk(false);
            path.setStroke(false);

            path.addCommand(new MoveToCommand(0D, 0D));
            path.addCommand(new LineToCommand((double) w, 0D));
            path.addCommand(new LineToCommand((double) w, (double) h));
            path.addCommand(new LineToCommand(0D, (double) h));
            path.addCommand(new CloseCommand());

            path.addCommand(new MoveToCommand(left, top));
            path.addCommand(new LineToCommand(innerRight, top));
            path.addCommand(new LineToCommand(right, innerTop));
            path.addCommand(new LineToCommand(right, bottom));
            path.addCommand(new LineToCommand(left, bottom));
            path.addCommand(new CloseCommand());

            paths.add(path);
        }
        {
            // Icon body with DarkenLess fill; it follows the notch through (innerRight, innerTop)
            // rather than the diagonal, which leaves the corner triangle to the next path.
            CommonPath path = new CommonPath();
            path.setExtrusionOk(false);
            path.setFill(CommonPath.Fill.DarkenLess);
            path.setStroke(false);

            path.addCommand(new MoveToCommand(left, top));
            path.addCommand(new LineToCommand(innerRight, top));
            path.addCommand(new LineToCommand(innerRight, innerTop));
            path.addCommand(new LineToCommand(right, innerTop));
            path.addCommand(new LineToCommand(right, bottom));
            path.addCommand(new LineToCommand(left, bottom));
            path.addCommand(new CloseCommand());

            paths.add(path);
        }
        {
            // The corner triangle alone, filled with Darken.
            CommonPath path = new CommonPath();
            path.setExtrusionOk(false);
            path.setFill(CommonPath.Fill.Darken);
            path.setStroke(false);

            path.addCommand(new MoveToCommand(innerRight, top));
            path.addCommand(new LineToCommand(innerRight, innerTop));
            path.addCommand(new LineToCommand(right, innerTop));
            path.addCommand(new CloseCommand());

            paths.add(path);
        }
        {
            CommonPath path = new CommonPath();
            path.setExtrusionOk(false);
            path.setFill(CommonPath.Fill.None);

            path.addCommand(new MoveToCommand(left, top));
            path.addCommand(new LineToCommand(innerRight, top));
            path.addCommand(new LineToCommand(right, innerTop));
            path.addCommand(new LineToCommand(right, bottom));
            path.addCommand(new LineToCommand(left, bottom));
            path.addCommand(new CloseCommand());
            // Open subpath for the fold lines, from the lower end of the diagonal back up to the
            // top edge; it has no close.
            path.addCommand(new MoveToCommand(right, innerTop));
            path.addCommand(new LineToCommand(innerRight, innerTop));
            path.addCommand(new LineToCommand(innerRight, top));

            paths.add(path);
        }
        {
            CommonPath path = new CommonPath();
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
        // Example w = 200, h = 100: cd8 = 37.5 gives top = 12.5 and bottom = 87.5; center = 28.125
        // gives left = 71.875 and right = 128.125; l8 = 18.75 gives innerRight = 109.375 and
        // innerTop = 31.25. The icon is 3/4 of min(w, h) tall and 9/16 of it wide.
        double cd8 = Math.min(w, h) * 3d / 8d;
        top = h / 2. + 0 - cd8;
        bottom = h / 2. + cd8 - 0;
        double center = Math.min(w, h) * 9d / 32d;
        left = w / 2. + 0 - center;
        right = w / 2. + center - 0;
        double l8 = Math.min(w, h) * 3d / 16d;
        innerRight = right + 0 - l8;
        innerTop = top + l8 - 0;
    }
}
