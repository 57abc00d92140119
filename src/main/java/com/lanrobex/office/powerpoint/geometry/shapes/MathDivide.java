/*
 * Builds a division sign: a horizontal bar with one round dot above it and one below. adj1 sets
 * the bar thickness, adj2 the dot-to-bar gap and adj3 the dot radius, each as a share of h in
 * 100000ths. update clamps these values, derives the bar edges and dot positions from w and h, and
 * keeps the limits maxAdj2 and maxAdj3 for getAdjustHandles. The other getters only read these
 * fields, so update must run after w, h or an adjust value changes.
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

/**
 * 除形状
 * adj1：减号调整值。范围：1000～36745，默认值：23520
 * adj2：减号调整值。范围：0～adj2最大值，默认值：5880
 * adj3：点的调整值。范围：1000～adj3最大值，默认值：11760
 *
 */
public class MathDivide extends Geometry {

    public static final String NAME_ADJ1 = "adj1";
    public static final String NAME_ADJ2 = "adj2";
    public static final String NAME_ADJ3 = "adj3";

    public static final double ADJ1 = 23520;
    public static final double ADJ2 = 5880;
    public static final double ADJ3 = 11760;

    /**
     * Raw values as passed to a constructor, stored without range checks; clamping happens only on
     * local copies inside update.
     */
    private double adj1 = ADJ1;
    private double adj2 = ADJ2;
    private double adj3 = ADJ3;

    /**
     * A key missing from the map keeps its default, and a null map throws NullPointerException at
     * the first get.
     */
    public MathDivide(Map<String, Double> values) {
        this();
        Double t = values.get(NAME_ADJ1);
        if (t != null) {
            adj1 = t.doubleValue();
        }
        t = values.get(NAME_ADJ2);
        if (t != null) {
            adj2 = t.doubleValue();
        }
        t = values.get(NAME_ADJ3);
        if (t != null) {
            adj3 = t.doubleValue();
        }
    }

    public MathDivide(double adj1, double adj2, double adj3) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
        this.adj3 = adj3;
    }

    public MathDivide() {

    }

    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> list = new ArrayList<AdjustHandle>();
        // The handles carry the raw adjust values; their upper limits maxAdj2 and maxAdj3 are
        // whatever the last update computed, 0.0 before any call.
        XYAdjustHandle r1 = new XYAdjustHandle(0.0, y3);
        r1.setRefY(adj1);
        r1.setMinY(1000.0);
        r1.setMaxY(36745.0);
        list.add(r1);

        XYAdjustHandle r2 = new XYAdjustHandle(w, y2);
        r2.setRefY(adj2);
        r2.setMinY(0.0);
        r2.setMaxY(maxAdj2);
        list.add(r2);

        XYAdjustHandle r3 = new XYAdjustHandle(x2, 0.0);
        r3.setRefX(adj3);
        r3.setMinX(1000.0);
        r3.setMaxX(maxAdj3);
        list.add(r3);

        return list;
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
        // Sites sit at the middle of the bar's right and left ends, at the bottom dot's lowest
        // point y5 and at the top dot's highest point y1.
        sites.add(new ConnectionSite(0.0, x3, h / 2.0));
        sites.add(new ConnectionSite(5.4E06, w / 2.0, y5));
        sites.add(new ConnectionSite(1.08E07, x1, h / 2.0));
        sites.add(new ConnectionSite(1.62E07, w / 2.0, y1));
        return sites;
    }

    @Override
    public Rectangle getTextRectangle() {
        return new Rectangle((int) x1, (int) y3, (int) x3, (int) y4);
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> list = new ArrayList<CommonPath>();

        CommonPath path1 = new CommonPath();
        path1.addCommand(new MoveToCommand(w / 2.0, y1));
        // The arc begins at the top dot's highest point y1; with radius rad its lowest point is y1
        // + 2 * rad = y3 - dy2, which leaves a gap of dy2 above the bar.
        path1.addCommand(new ArcToCommand(rad, rad, 1.62E07, 2.16E07));
        path1.addCommand(new CloseCommand());

        // The bottom dot starts at y5 = h - y1, mirroring the top dot about the middle of the box.
        path1.addCommand(new MoveToCommand(w / 2.0, y5));
        path1.addCommand(new ArcToCommand(rad, rad, 5.4E06, 2.16E07));
        path1.addCommand(new CloseCommand());

        // The bar spans x1..x3 across and y3..y4 down; both dots and the bar go into one path.
        path1.addCommand(new MoveToCommand(x1, y3));
        path1.addCommand(new LineToCommand(x3, y3));
        path1.addCommand(new LineToCommand(x3, y4));
        path1.addCommand(new LineToCommand(x1, y4));
        path1.addCommand(new CloseCommand());
        list.add(path1);
        return list;
    }

    private double rad;
    private double y1, y2, y3, y4, y5;
    private double x1, x2, x3;

    /**
     * Upper limits for adj2 and adj3, recomputed on each update because they depend on the clamped
     * values and on w and h.
     */
    private double maxAdj2;
    private double maxAdj3;

    @Override
    public void update() {
        // The order of clamping matters: the limit for a3 uses the clamped a1, and the limit for
        // a2 uses both a1 and a3.
        double a1 = adj1;
        if (a1 < 1000.0) {
            a1 = 1000.0;
        } else if (a1 > 36745.0) {
            a1 = 36745.0;
        }

        // Example with w = h = 100000 and the defaults: (73490 - 23520) / 4 = 12492.5 is below
        // 36745, so maxAdj3 = 12492.5 and a3 = 11760 is kept.
        maxAdj3 = Math.min((73490.0 - a1) / 4.0, w * 36745.0 / h);
        double a3 = adj3;
        if (a3 < 1000.0) {
            a3 = 1000.0;
        } else if (a3 > maxAdj3) {
            a3 = maxAdj3;
        }

        // Continuing the example, maxAdj2 = -47040 + 73490 - 23520 = 2930, so the default a2 of
        // 5880 is clamped down to 2930.
        maxAdj2 = -4.0 * a3 + 73490.0 - a1;
        double a2 = adj2;
        if (a2 < 0.0) {
            a2 = 0;
        } else if (a2 > maxAdj2) {
            a2 = maxAdj2;
        }

        // dy1 is half the bar thickness, dy2 the gap between a dot and the bar, and rad the dot
        // radius; in the example dy1 = 11760, dy2 = 2930 and rad = 11760.
        double dy1 = h * a1 / 200000.0;
        double dy2 = h * a2 / 100000.0;
        rad = h * a3 / 100000.0;

        // The bar width is fixed at 73490 / 100000 of w and does not depend on any adjust value.
        double dx1 = w * 73490.0 / 200000.0;

        // Example results: y3 = 38240, y4 = 61760, y2 = 23550 (the top dot's centre), y1 = 11790,
        // y5 = 88210, x1 = 13255, x3 = 86745, and x2 = 38240, the dots' left edge where the adj3
        // handle sits.
        y3 = h / 2.0 - dy1;
        y4 = h / 2.0 + dy1;
        y2 = y3 - (dy2 + rad);
        y1 = y2 - rad;
        y5 = h - y1;
        x1 = w / 2.0 - dx1;
        x3 = w / 2.0 + dx1;
        x2 = w / 2.0 - rad;
    }

}
