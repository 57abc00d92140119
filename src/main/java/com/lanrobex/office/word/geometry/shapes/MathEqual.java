/*
 * Builds an equals sign as two equal horizontal bars stacked about h/2, drawn as two closed
 * rectangles in one path. update clamps adj1, which sets each bar's height, and adj2, which sets
 * the gap between them, then derives the coordinates that the path, text rectangle, connection
 * sites and handles read, so it must run before those getters. The text rectangle spans both bars,
 * from y1 to y4.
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

public class MathEqual extends Geometry {
    public static final double ADJ1 = 23520;

    public static final String NAME_ADJ1 = "adj1";

    public static final double ADJ2 = 11760;

    public static final String NAME_ADJ2 = "adj2";

    private double adj1 = ADJ1;

    private double adj2 = ADJ2;
    private double x1;
    private double x2;
    private double y1;
    private double y2;
    private double y3;
    private double y4;
    private double mAdj2;
    private double yC1;
    private double yC2;

    public MathEqual(double adj1, double adj2) {
        this();

        this.adj1 = adj1;
        this.adj2 = adj2;
    }

    public MathEqual() {
        // intentionally left blank
    }

    /**
     * Absent or null-valued keys keep the defaults; a null map throws NullPointerException.
     */
    public MathEqual(Map<String, Double> adjMap) {
        this();
        Double val = adjMap.get(NAME_ADJ1);
        if (val != null) {
            this.adj1 = val;
        }
        val = adjMap.get(NAME_ADJ2);
        if (val != null) {
            this.adj2 = val;
        }
    }

    /**
     * The handles carry the stored, unclamped values as refs; the second handle's limit mAdj2 is
     * the one from the last update.
     */
    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> list = new ArrayList<>();
        XYAdjustHandle handle = new XYAdjustHandle(0, 0);
        handle.setRefY(adj1);
        handle.setMinY(0);
        handle.setMaxY(36745);
        list.add(handle);

        handle = new XYAdjustHandle(w, w);
        handle.setRefY(adj2);
        handle.setMinY(0);
        handle.setMaxY(mAdj2);
        list.add(handle);

        return list;
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> list = new ArrayList<ConnectionSite>();
        // The side sites sit at yC1 and yC2, the vertical middles of the upper and lower bars.
        list.add(new ConnectionSite(0, x2, yC1));
        list.add(new ConnectionSite(0, x2, yC2));
        list.add(new ConnectionSite(5400000, w / 2.0, y4));
        list.add(new ConnectionSite(10800000, x1, yC1));
        list.add(new ConnectionSite(10800000, x1, yC2));
        list.add(new ConnectionSite(16200000, w / 2.0, y1));
        return list;
    }

    @Override
    public Rectangle getTextRectangle() {
        return new Rectangle((int) x1, (int) y1, (int) x2, (int) y4);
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
        path.addCommand(new MoveToCommand(x1, y3));
        path.addCommand(new LineToCommand(x2, y3));
        path.addCommand(new LineToCommand(x2, y4));
        path.addCommand(new LineToCommand(x1, y4));
        path.addCommand(new CloseCommand());
        list.add(path);
        return list;
    }

    @Override
    public void update() {
        double adj1 = this.adj1;
        // adj1 is held in [0, 36745], so mAdj2 = 100000 - 2 * adj1 stays at least 26510 and the
        // adj2 range is never empty; the defaults give mAdj2 = 52960.
        if (adj1 < 0.0) {
            adj1 = 0.0;
        } else if (adj1 > 36745) {
            adj1 = 36745.0;
        }
        mAdj2 = 100000.0 - 2.0 * adj1 / 1.0;
        double adj2 = this.adj2;
        if (adj2 < 0.0) {
            adj2 = 0.0;
        } else if (adj2 > mAdj2) {
            adj2 = mAdj2;
        }

        // a1 is a full bar height while a2 is half the gap, hence the different divisors; with h
        // 100 and defaults a1 = 23.52 and a2 = 5.88.
        double a1 = (h * adj1) / 100000.0;
        double a2 = (h * adj2) / 200000.0;
        double dxa3 = (w * 73490.0) / 200000.0;
        // Working outward from the center for h 100: y2 = 44.12 and y3 = 55.88 bound the gap, and
        // y1 = 20.6 and y4 = 79.4 are the outer edges; for w 100 the bars run from x1 = 13.255 to
        // x2 = 86.745, which is 73.49 percent of w.
        y2 = (h / 2.0 + 0.0) - a2;
        y3 = (h / 2.0 + a2) - 0.0;
        y1 = (y2 + 0.0) - a1;
        y4 = (y3 + a1) - 0.0;
        x1 = (w / 2.0 + 0.0) - dxa3;
        x2 = (w / 2.0 + dxa3) - 0.0;

        // With those numbers yC1 = 32.36 and yC2 = 67.64.
        yC1 = (y1 + y2) / 2.0;
        yC2 = (y3 + y4) / 2.0;
    }

}
