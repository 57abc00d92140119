/*
 * Draws a closed outline from two cubic Bézier curves that leave (w/2, h/4), swing out through
 * control points beyond the left and right edges and above the top, and meet at (w/2, h). It takes
 * no adjust values, so update() only scales fixed fractions of w and h. update() must run before
 * getPaths or getTextRectangle read the cached fields, which stay zero until then.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.CubicBezToCommand;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class Heart extends Geometry {

    private double x1;
    private double y1;
    private double x2;
    private double x3;
    private double x4;
    private double ir;
    private double il;
    private double ib;

    public List<AdjustHandle> getAdjustHandles() {
        return new ArrayList<AdjustHandle>();
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> retList = new ArrayList<ConnectionSite>();
        retList.add(new ConnectionSite(16200000, w / 2, h / 4));
        retList.add(new ConnectionSite(5400000, w / 2, h));
        return retList;
    }

    @Override
    public Rectangle getTextRectangle() {
        return new Rectangle((int) il, (int) (h / 4), (int) ir, (int) ib);
    }

    @Override
    public void update() {

        // Example with w 48: inDentX is 10 and outWardX is 49, giving x1 -25, x2 14, x3 34 and x4
        // 73, so the outer control points lie past both edges, while y1 at -h/3 lies above the
        // box.
        double inDentX = w * 10.0d / 48.0d;
        double outWardX = w * 49.0d / 48.0d;

        x1 = w / 2 + 0 - outWardX;
        x2 = w / 2 + 0 - inDentX;
        x3 = w / 2 + inDentX - 0;
        x4 = w / 2 + outWardX - 0;
        y1 = (0 - h / 3);
        il = (w * 1.0 / 6.0);
        ir = (w * 5.0 / 6.0);
        ib = (h * 2.0 / 3.0);
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> paths = new ArrayList<CommonPath>();

        CommonPath shape = new CommonPath();

        shape.addCommand(new MoveToCommand(w / 2, h / 4));
        shape.addCommand(new CubicBezToCommand(x3, y1, x4, h / 4, w / 2, h));
        shape.addCommand(new CubicBezToCommand(x1, h / 4, x2, y1, w / 2, h / 4));

        shape.addCommand(new CloseCommand());
        paths.add(shape);

        return paths;
    }

}
