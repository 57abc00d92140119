/*
 * Builds a division sign: update clamps the three adjust values and derives a centered horizontal
 * bar plus two arc subpaths above and below it, and getPaths, getConnectionSites, getTextRectangle
 * and getAdjustHandles all read those derived fields. Call update after setting w, h or the adjust
 * values and before the getters; until then every derived field is 0.0. Adjust values come from
 * the defaults, the three-argument constructor or a name-keyed map.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.ArcToCommand;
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

public class MathDivide extends Geometry {
    public static final double ADJ1 = 23520;

    public static final String NAME_ADJ1 = "adj1";

    public static final double ADJ2 = 5880;

    public static final String NAME_ADJ2 = "adj2";

    public static final double ADJ3 = 11760;

    public static final String NAME_ADJ3 = "adj3";

    private double adj1 = ADJ1;

    private double adj2 = ADJ2;

    private double adj3 = ADJ3;
    private double x1;
    private double x2;
    private double x3;
    private double y1;
    private double y2;
    private double y3;
    private double y4;
    private double y5;
    private double maxAdj2;
    private double maxAdj3;
    private double rad;

    /**
     * Values are stored as given; range checks happen only in update.
     */
    public MathDivide(double adj1, double adj2, double adj3) {
        this();

        this.adj1 = adj1;
        this.adj2 = adj2;
        this.adj3 = adj3;
    }

    public MathDivide() {
        // intentionally left blank
    }

    /**
     * Keys missing from the map, or mapped to null, keep the ADJ defaults; a null map throws
     * NullPointerException at the first get.
     */
    public MathDivide(Map<String, Double> adjMap) {
        this();
        Double val = adjMap.get(NAME_ADJ1);
        if (val != null) {
            this.adj1 = val;
        }
        val = adjMap.get(NAME_ADJ2);
        if (val != null) {
            this.adj2 = val;
        }
        val = adjMap.get(NAME_ADJ3);
        if (val != null) {
            this.adj3 = val;
        }
    }

    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> list = new ArrayList<>();
        // Handle positions and the limits maxAdj2 and maxAdj3 come from the last update, while the
        // refs are the stored, unclamped values.
        XYAdjustHandle handle = new XYAdjustHandle(0, y3);
        handle.setRefY(adj1);
        handle.setMinY(1000);
        handle.setMaxY(36745);
        list.add(handle);

        handle = new XYAdjustHandle(w, y2);
        handle.setRefY(adj2);
        handle.setMinY(0);
        handle.setMaxY(maxAdj2);
        list.add(handle);

        handle = new XYAdjustHandle(x2, 0);
        handle.setRefX(adj3);
        handle.setMinX(1000);
        handle.setMaxX(maxAdj3);
        list.add(handle);
        return list;
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> list = new ArrayList<ConnectionSite>();
        list.add(new ConnectionSite(0, x3, h / 2.0));
        list.add(new ConnectionSite(5400000, w / 2.0, y5));
        list.add(new ConnectionSite(10800000, x1, h / 2.0));
        list.add(new ConnectionSite(16200000, w / 2.0, y1));
        return list;
    }

    @Override
    public Rectangle getTextRectangle() {
        return new Rectangle((int) x1, (int) y3, (int) x3, (int) y4);
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> list = new ArrayList<>();
        CommonPath path = new CommonPath();

        // The two arc subpaths start on the vertical center line at y1 and y5, which mirror each
        // other about h/2; the last subpath is the bar.
        path.addCommand(new MoveToCommand(w / 2.0, y1));
        path.addCommand(new ArcToCommand(rad, rad, 16200000, 21600000));
        path.addCommand(new CloseCommand());
        path.addCommand(new MoveToCommand(w / 2.0, y5));
        path.addCommand(new ArcToCommand(rad, rad, 5400000, 21600000));
        path.addCommand(new CloseCommand());
        path.addCommand(new MoveToCommand(x1, y3));
        path.addCommand(new LineToCommand(x3, y3));
        path.addCommand(new LineToCommand(x3, y4));
        path.addCommand(new LineToCommand(x1, y4));
        path.addCommand(new CloseCommand());
        list.add(path);
        return list;
    }

    @Override
    public void update() {
        double adj1 = this.adj1;
        if (!(adj1 < 1000)) {
            adj1 = (adj1 > 36745) ? 36745.0 : adj1;
        } else {
            adj1 = 1000.0;
        }
        // maxAdj3 caps adj3: for the default adj1 23520 and w equal to h it is min(12492.5, 36745)
        // = 12492.5.
        maxAdj3 = Math.min((73490.0 - adj1) / 4.0, w * 36745.0 / h);
        double adj3 = this.adj3;
        // The lower bound is tested first, so an adj3 under 1000 becomes 1000 even when maxAdj3 is
        // smaller.
        if (adj3 < 1000.0) {
            adj3 = 1000.0;
        } else if (adj3 > maxAdj3) {
            adj3 = maxAdj3;
        }
        // maxAdj2 is what remains of 73490 after adj1 and four times adj3: with defaults, 73490 -
        // 23520 - 47040 = 2930, so the default adj2 of 5880 is clamped to 2930.
        maxAdj2 = -4.0 * adj3 / 1.0 + 73490.0 - adj1;
        double adj2 = this.adj2;
        if (adj2 < 0.0) {
            adj2 = 0.0;
        } else if (adj2 > maxAdj2) {
            adj2 = maxAdj2;
        }

        // rad is passed as both arc radii; with h 100 and defaults a1 = 11.76, a2 = 2.93 and rad =
        // 11.76, and dxa3 = 36.745 for w 100.
        double a1 = (h * adj1) / 200000.0;
        double a2 = (h * adj2) / 100000.0;
        rad = (h * adj3) / 100000.0;
        double dxa3 = (w * 73490.0) / 200000.0;

        // Traced with those numbers: y3 = 38.24, y4 = 61.76, y2 = 38.24 - 14.69 = 23.55, y1 =
        // 11.79, y5 = 88.21, x1 = 13.255, x3 = 86.745 and x2 = 38.24.
        y3 = (h / 2.0 + 0.0) - a1;
        y4 = (h / 2.0 + a1) - 0.0;
        y2 = (y3 + 0.0) - (a2 + rad - 0.0);
        y1 = (y2 + 0.0) - rad;
        y5 = (h + 0.0) - y1;
        x1 = (w / 2.0 + 0.0) - dxa3;
        x3 = (w / 2.0 + dxa3) - 0.0;
        x2 = (w / 2.0 + 0.0) - rad;

    }
}
