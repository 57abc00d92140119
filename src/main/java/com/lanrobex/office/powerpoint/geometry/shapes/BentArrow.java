/*
 * Draws a bent arrow: a shaft rising from the bottom-left corner turns right through a quarter arc
 * and ends in an arrowhead whose tip touches the right edge. Four adjustments scale min(w, h) in
 * 100000ths: adj1 sets the shaft thickness, adj2 half the arrowhead's height, adj3 its length and
 * adj4 the outer bend radius. update() clamps each one, with the limits for adj1 and adj4
 * depending on the others, and stores the derived lengths. getPaths and getAdjustHandles read
 * these lengths, so update() must run first.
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
import com.lanrobex.office.powerpoint.geometry.XYAdjustHandle;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BentArrow extends Geometry {

    private double th;
    private double aw2;
    private double dh2;
    private double th2;
    private double bd2;
    private double bd;
    private double x3;
    private double x4;
    private double y3;
    private double y4;
    private double y5;
    /**
     * Upper limits for adj1 and adj4 as computed by the last update; the handles reuse them.
     */
    private double maxAdj1;
    private double maxAdj4;

    public static final String NAME_ADJ1 = "adj1";
    public static final double ADJ1 = 25000;
    private double adj1 = ADJ1;

    public static final String NAME_ADJ2 = "adj2";
    public static final double ADJ2 = 25000;
    private double adj2 = ADJ2;

    public static final String NAME_ADJ3 = "adj3";
    public static final double ADJ3 = 25000;
    private double adj3 = ADJ3;

    public static final String NAME_ADJ4 = "adj4";
    public static final double ADJ4 = 43750;
    private double adj4 = ADJ4;

    public BentArrow(double adj1, double adj2, double adj3, double adj4) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
        this.adj3 = adj3;
        this.adj4 = adj4;
    }

    public BentArrow() {
    }

    public BentArrow(Map<String, Double> gdMap) {
        this();
        Double value;
        value = gdMap.get(NAME_ADJ1);
        if (value != null)
            adj1 = value;
        value = gdMap.get(NAME_ADJ2);
        if (value != null)
            adj2 = value;
        value = gdMap.get(NAME_ADJ3);
        if (value != null)
            adj3 = value;
        value = gdMap.get(NAME_ADJ4);
        if (value != null)
            adj4 = value;
    }

    /**
     * The ranges of adj2 and adj3 match the fixed 50000 clamps in update, and adj1 and adj4 use
     * the limits it derived.
     */
    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> list = new ArrayList<AdjustHandle>();
        XYAdjustHandle adjustHandle;
        adjustHandle = new XYAdjustHandle(th, th);
        adjustHandle.setRefX(adj1);
        adjustHandle.setMinX(0);
        adjustHandle.setMaxX(maxAdj1);
        list.add(adjustHandle);
        adjustHandle = new XYAdjustHandle(w, w);
        adjustHandle.setRefY(adj2);
        adjustHandle.setMinY(0);
        adjustHandle.setMaxY(50000);
        list.add(adjustHandle);
        adjustHandle = new XYAdjustHandle(x4, x4);
        adjustHandle.setRefX(adj3);
        adjustHandle.setMinX(0);
        adjustHandle.setMaxX(50000);
        list.add(adjustHandle);
        adjustHandle = new XYAdjustHandle(bd, bd);
        adjustHandle.setRefX(adj4);
        adjustHandle.setMinX(0);
        adjustHandle.setMaxX(maxAdj4);
        list.add(adjustHandle);
        return list;
    }

    /**
     * Sites at the top and bottom of the arrowhead's base, the middle of the shaft's bottom end
     * and the tip; angles are in 60000ths of a degree, 16200000 being up, 5400000 down and 0
     * right.
     */
    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> list = new ArrayList<ConnectionSite>();
        list.add(new ConnectionSite(16200000, x4, 0));
        list.add(new ConnectionSite(5400000, x4, y4));
        list.add(new ConnectionSite(5400000, th2, h));
        list.add(new ConnectionSite(0, w, aw2));
        return list;
    }

    @Override
    public Rectangle getTextRectangle() {
        return new Rectangle(0, 0, (int) w, (int) h);
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> list = new ArrayList<CommonPath>();
        CommonPath path;
        path = new CommonPath();
        path.addCommand(new MoveToCommand(0, h));
        path.addCommand(new LineToCommand(0, y5));
        // The outer bend runs from 180 degrees for a quarter turn and ends at (bd, dh2), the same
        // height as the following line to (x4, dh2).
        path.addCommand(new ArcToCommand(bd, bd, 10800000, 5400000));
        path.addCommand(new LineToCommand(x4, dh2));
        path.addCommand(new LineToCommand(x4, 0));
        path.addCommand(new LineToCommand(w, aw2));
        path.addCommand(new LineToCommand(x4, y4));
        path.addCommand(new LineToCommand(x4, y3));
        path.addCommand(new LineToCommand(x3, y3));
        // The inner bend sweeps back a quarter turn with radius bd2 and ends at (th, y5), directly
        // above the shaft's inner bottom corner.
        path.addCommand(new ArcToCommand(bd2, bd2, 16200000, -5400000));
        path.addCommand(new LineToCommand(th, h));
        path.addCommand(new CloseCommand());
        list.add(path);
        return list;
    }

    @Override
    public void update() {
        double a2 = adj2 < 0 ? 0 : adj2 > 50000 ? 50000 : adj2;
        // The shaft may be at most twice aw2, so it is never taller than the arrowhead.
        maxAdj1 = a2 * 2 / 1;
        double max = adj1 < 0 ? 0 : (adj1 > maxAdj1 ? maxAdj1 : adj1);
        double amin = Math.min(w, h);
        th = amin * max / 100000;
        aw2 = amin * a2 / 100000;
        th2 = th / 2;
        // dh2 is the gap between the arrowhead's top and the shaft's top edge; with w = h = 1000
        // and the defaults, th = 250, aw2 = 250, th2 = 125 and dh2 = 125.
        dh2 = aw2 - th2;

        double a3 = adj3 < 0 ? 0 : (adj3 > 50000 ? 50000 : adj3);
        double ah2 = amin * a3 / 100000;
        double x2R = w - ah2;
        double y2B = h - dh2;
        max = Math.min(x2R, y2B);
        // The bend radius may not exceed the space left of the arrowhead or below the shaft's top
        // edge; in the example x2R = 750 and y2B = 875, so maxAdj4 = 75000.
        maxAdj4 = 100000 * max / amin;
        max = adj4 < 0 ? 0 : (adj4 > maxAdj4 ? maxAdj4 : adj4);
        bd = Math.min(w, h) * max / 100000;
        // The inner radius is floored at zero when the shaft is thicker than the bend; in the
        // example bd = 437.5 gives bd2 = 187.5, x3 = 437.5, x4 = 750, y3 = 375, y4 = 500 and y5 =
        // 562.5.
        bd2 = Math.max(bd - th, 0);
        x3 = th + bd2;
        x4 = w - ah2;
        y3 = th + dh2;
        y4 = y3 + dh2;
        y5 = dh2 + bd;
    }
}
