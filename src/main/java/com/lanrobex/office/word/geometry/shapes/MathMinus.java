/*
 * Builds a minus sign: a single horizontal bar centered in the box, 73.49 percent of w wide, whose
 * height is set by adj1. update clamps adj1 and derives the bar corners that the path, text
 * rectangle and connection sites read, so it must run after w, h or adj1 change and before those
 * getters.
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

public class MathMinus extends Geometry {
    public static final double ADJ1 = 23520;

    public static final String NAME_ADJ1 = "adj1";

    private double adj1 = ADJ1;
    private double x1;
    private double x2;
    private double y1;
    private double y2;

    public MathMinus(double adj1) {
        this();

        this.adj1 = adj1;
    }

    public MathMinus() {
        // intentionally left blank
    }

    /**
     * Without an adj1 key, or with a null value, the default 23520 stays.
     */
    public MathMinus(Map<String, Double> adjMap) {
        this();
        Double val = adjMap.get(NAME_ADJ1);
        if (val != null) {
            this.adj1 = val;
        }
    }

    /**
     * The handle ref is the stored value, which may lie outside the [0, 100000] limits it
     * declares; update clamps on its own.
     */
    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> list = new ArrayList<>();
        XYAdjustHandle handle = new XYAdjustHandle(0, 0);
        handle.setRefY(adj1);
        handle.setMinY(0);
        handle.setMaxY(100000);
        list.add(handle);


        return list;
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> list = new ArrayList<>();
        list.add(new ConnectionSite(0, x2, h / 2.0));
        list.add(new ConnectionSite(5400000, w / 2.0, y2));
        list.add(new ConnectionSite(10800000, x1, h / 2.0));
        list.add(new ConnectionSite(16200000, w / 2.0, y1));
        return list;
    }

    @Override
    public Rectangle getTextRectangle() {
        return new Rectangle((int) x1, (int) y1, (int) x2, (int) y2);
    }

    @Override
    public List<CommonPath> getPaths() {

        List<CommonPath> list = new ArrayList<>();
        CommonPath path = new CommonPath();
        path.addCommand(new MoveToCommand(x1, y1));
        path.addCommand(new LineToCommand(x2, y1));
        path.addCommand(new LineToCommand(x2, y2));
        path.addCommand(new LineToCommand(x1, y2));
        path.addCommand(new CloseCommand());
        list.add(path);
        return list;
    }

    @Override
    public void update() {
        double adj1 = this.adj1;
        // adj1 is a share of h in units of 100000: 100000 makes the bar as tall as h, and 0 makes
        // it flat.
        if (adj1 < 0.0) {
            adj1 = 0.0;
        } else if (adj1 > 100000) {
            adj1 = 100000.0;
        }
        // a1 is half the bar height; for h 100 and the default, a1 = 11.76, so y1 = 38.24 and y2 =
        // 61.76, and for w 100, x1 = 13.255 and x2 = 86.745.
        double a1 = (h * adj1) / 200000.0;
        double dxa3 = (w * 73490.0) / 200000.0;
        y1 = (h / 2.0 + 0.0) - a1;
        y2 = (h / 2.0 + a1) - 0.0;
        x1 = (w / 2.0 + 0.0) - dxa3;
        x2 = (w / 2.0 + dxa3) - 0.0;

    }

}
