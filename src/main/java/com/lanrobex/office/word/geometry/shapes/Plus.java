/*
 * Draws a plus-shaped cross that fills the box; adj sets its arm thickness and comes from a
 * constructor, a map entry or the default. update() clamps adj and stores the arm insets and a
 * text rectangle over the longer bar in fields. getPaths, getAdjustHandles and getTextRectangle
 * only read those fields, so update() must run after the size or adj changes.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Plus extends Geometry {

    /**
     * The <i>adj</i> name
     */
    public static final String NAME_ADJ = "adj";

    /**
     * The <i>adj</i> default value
     */
    public static final double ADJ = 25000;

    public Plus(double adj_) {
        this();
        adj = adj_;
    }

    public Plus() {

    }

    public Plus(Map<String, Double> gdMap) {
        this();
        Double adj_ = gdMap.get(NAME_ADJ);
        if (adj_ != null) {
            adj = adj_;
        }
    }

    private double adj = ADJ;

    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> res = new ArrayList<>();
        // The handle sits at (x1, x1), the inner corner of the top-left notch, and moves adj
        // within 0..50000, the same range update() clamps to.
        XYAdjustHandle p = new XYAdjustHandle(x1, x1);
        p.setRefX(adj);
        p.setMinX(0);
        p.setMaxX(50000);
        res.add(p);

        return res;
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> res = new ArrayList<>();
        res.add(new ConnectionSite(16200000 , w / 2, 0));
        res.add(new ConnectionSite(10800000 , 0, h / 2));
        res.add(new ConnectionSite(5400000 , w / 2, h));
        res.add(new ConnectionSite(0 , w, h / 2));
        return res;
    }

    @Override
    public Rectangle getTextRectangle() {
        return new Rectangle((int) il, (int) it, (int) ir, (int) ib);
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> res = new ArrayList<>();
        CommonPath cp = new CommonPath();
        // Twelve vertices, traced from the left end of the horizontal bar's top edge around the
        // outline; every notch corner is x1 in from the box sides.
        cp.addCommand(new MoveToCommand(0, x1));
        cp.addCommand(new LineToCommand(x1, x1));
        cp.addCommand(new LineToCommand(x1, 0));
        cp.addCommand(new LineToCommand(x2, 0));
        cp.addCommand(new LineToCommand(x2, x1));
        cp.addCommand(new LineToCommand(w, x1));
        cp.addCommand(new LineToCommand(w, y2));
        cp.addCommand(new LineToCommand(x2, y2));
        cp.addCommand(new LineToCommand(x2, h));
        cp.addCommand(new LineToCommand(x1, h));
        cp.addCommand(new LineToCommand(x1, y2));
        cp.addCommand(new LineToCommand(0, y2));
        cp.addCommand(new CloseCommand());
        res.add(cp);
        return res;
    }

    private double x1;

    private double y2;

    private double x2;

    private double il;

    private double ir;

    private double it;

    private double ib;

    @Override
    public void update() {
        double w = this.w, h = this.h;
        double a = adj;
        if (a < 0) {
            a = 0;
        } else if (a > 50000) {
            a = 50000;
        }

        // Both notch depths are the same fraction of the shorter side. The 50000 clamp keeps x1 at
        // or below half that side, so x2 >= x1 and y2 >= x1. Example: w = 400, h = 200 and adj
        // 25000 give x1 = 50, x2 = 350 and y2 = 150.
        x1 = Math.min(w, h) * a / 100000;
        x2 = (w + 0 - x1);
        y2 = (h + 0 - x1);

        double r = w + 0 - h;

        // Text goes in the longer bar. When the box is wider than tall (r > 0), it spans the full
        // width between y = x1 and y2, which is 0..400 by 50..150 in the example. Otherwise,
        // squares included, it spans the full height between x = x1 and x2.
        il = (r > 0 ? 0 : x1);
        ir = (r > 0 ? w : x2);

        it = (r > 0 ? x1 : 0);
        ib = (r > 0 ? y2 : h);
    }

}
