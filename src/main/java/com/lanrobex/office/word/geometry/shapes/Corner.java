/*
 * Builds an L-shaped outline: a bar of width cornerX along the x = 0 edge and a bar of thickness h
 * - cornerY along the y = h edge, joined where they meet. Both thicknesses come from the
 * adjustments as thousandths of a percent of the shorter side, clamped by update() so neither bar
 * passes the shape's edge. update() stores every derived value in fields that the path, handle,
 * connection-site and text-box getters read, so it has to run before them.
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
import com.lanrobex.office.word.geometry.XYAdjustHandle;

import java.util.List;
import java.util.Map;

public class Corner extends Geometry {

    public static final double ADJ1 = 50000.0;

    public static final double ADJ2 = 50000.0;

    private double adj1 = ADJ1;

    private double adj2 = ADJ2;

    /**
     * Inner corner of the L: cornerX is the first bar's width and h - cornerY the second bar's
     * thickness.
     */
    private double cornerX;

    private double cornerY;

    /**
     * Midpoints of the two bars' free ends, used as connection sites.
     */
    private double connectCenterX;

    private double connectCenterY;

    /**
     * Text box right edge and top, chosen in update() by whether the shape is wider than tall.
     */
    private double textRight;

    private double textTop;

    /**
     * Handle limits of 100000 × h / min(w, h) and 100000 × w / min(w, h), which let a bar reach
     * the full height or width.
     */
    private double maxAdj1;

    private double maxAdj2;

    public static final String NAME_ADJ1 = "adj1";
    public static final String NAME_ADJ2 = "adj2";

    public Corner() {
    }

    public Corner(Map<String, Double> map) {
        this();
        Double temp = map.get(NAME_ADJ1);
        if (temp != null) {
            adj1 = temp;
        }
        temp = map.get(NAME_ADJ2);
        if (temp != null) {
            adj2 = temp;
        }
    }

    public Corner(double adj1, double adj2) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
    }

    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> result = new java.util.ArrayList<AdjustHandle>();

        // The adj1 handle moves in y at the inner corner's height; the adj2 handle moves in x at
        // the inner corner's width.
        AdjustHandle ahXY0 = new XYAdjustHandle(0, cornerY);
        ((XYAdjustHandle) ahXY0).setRefY(adj1);
        ((XYAdjustHandle) ahXY0).setMinY(0D);
        ((XYAdjustHandle) ahXY0).setMaxY(maxAdj1);
        result.add(ahXY0);

        AdjustHandle ahXY1 = new XYAdjustHandle(cornerX, 0);
        ((XYAdjustHandle) ahXY1).setRefX(adj2);
        ((XYAdjustHandle) ahXY1).setMinX(0D);
        ((XYAdjustHandle) ahXY1).setMaxX(maxAdj2);
        result.add(ahXY1);

        return result;
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> result = new java.util.ArrayList<ConnectionSite>();
        // The sites on x = w and y = 0 sit at the middle of each bar's free end; the other two sit
        // at the middle of the y = h and x = 0 edges.
        result.add(new ConnectionSite(0, w, connectCenterY));
        result.add(new ConnectionSite(5400000, w / 2, h));
        result.add(new ConnectionSite(10800000, 0, h / 2));
        result.add(new ConnectionSite(16200000, connectCenterX, 0));
        return result;
    }

    @Override
    public Rectangle getTextRectangle() {
        // The casts truncate toward zero; left is always 0 and bottom is h.
        return new Rectangle(0, (int) textTop, (int) textRight, (int) h);
    }

    @Override
    public List<CommonPath> getPaths() {
        // <a:pathLst>
        List<CommonPath> result = new java.util.ArrayList<CommonPath>();
        {
            CommonPath path = new CommonPath();
            result.add(path);
            // Traced from the origin along y = 0 to the first bar's width, in to the inner corner,
            // across to x = w, then around the outer edges.
            path.addCommand(new MoveToCommand(0, 0));
            path.addCommand(new LineToCommand(cornerX, 0));
            path.addCommand(new LineToCommand(cornerX, cornerY));
            path.addCommand(new LineToCommand(w, cornerY));
            path.addCommand(new LineToCommand(w, h));
            path.addCommand(new LineToCommand(0, h));
            path.addCommand(new CloseCommand());
        }
        return result;
    }

    @Override
    public void update() {

        double ah;
        double wd;
        double adj;
        double hd;

        {
            // Example w = 200, h = 100: the minimum is 100, so maxAdj1 = 100000 and maxAdj2 =
            // 200000; a larger adj1 would make the second bar thicker than h, so it is clamped.
            ah = (double) (100000);
            wd = Math.min(w, h);
            double temp = ah * h / wd;
            maxAdj1 = temp;
            ah = (double) (100000);
            wd = Math.min(w, h);
            temp = ah * w / wd;
            maxAdj2 = temp;
            // adj becomes adj1 clamped to [0, maxAdj1] and hd becomes adj2 clamped to [0,
            // maxAdj2]; hd feeds the x width and adj the y thickness.
            ah = adj1;
            if (ah < 0) {
                adj = 0;
            } else if (ah > maxAdj1) {
                adj = maxAdj1;
            } else {
                adj = ah;
            }
            ah = adj2;

            if (ah < 0) {
                hd = 0;
            } else if (ah > maxAdj2) {
                hd = maxAdj2;
            } else {
                hd = ah;
            }
        }
        double x1;
        {
            wd = Math.min(w, h);

            // With the defaults in the example, x1 = 50000 × 100 / 100000 = 50 and y2 = 50, so y1
            // = 50, x3 = 25 and y3 = 75.
            x1 = hd * wd / 100000;
        }
        double y2;
        {
            wd = Math.min(w, h);

            y2 = adj * wd / 100000;
        }
        double y1;
        {

            y1 = (h + 0 - y2);
        }
        double x3;
        {

            x3 = (x1 * 1 / 2);
        }
        double y3;
        {

            y3 = (y1 + h) / 2;
        }
        double d;
        {

            // When w > h (d = 100 in the example), the text box covers the second bar's full
            // width, with t1 = y1 = 50 and r1 = w = 200; otherwise, including a square, it covers
            // the first bar's full height, with t1 = 0 and r1 = x1.
            d = (w + 0 - h);
        }
        double t1;
        double r1;
        {
            if (d > 0) {
                t1 = y1;
            } else {
                t1 = 0;
            }

            if (d > 0) {
                r1 = w;
            } else {
                r1 = x1;
            }
        }

        this.cornerX = x1;
        this.connectCenterX = x3;
        this.cornerY = y1;
        this.connectCenterY = y3;
        this.textRight = r1;
        this.textTop = t1;

    }

}
