/*
 * Builds an equals sign as two equal horizontal bars in one path. adj1 sets each bar's thickness
 * and adj2 the gap between the bars, both in 100000ths of h. update clamps these values, computes
 * the bar edges and each bar's vertical centre yC1 and yC2, and stores the adj2 limit mAdj2 for
 * getAdjustHandles. The other getters only read these fields, so update must run after w, h or an
 * adjust value changes.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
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
 * 等号形状
 * adj1：减号调整值。范围：0～36745，默认值：23520
 * adj2：减号调整值。范围：0～adj2最大值，默认值：11760
 *
 */
public class MathEqual extends Geometry {

    public static final String NAME_ADJ1 = "adj1";
    public static final String NAME_ADJ2 = "adj2";

    public static final double ADJ1 = 23520;
    public static final double ADJ2 = 11760;

    /**
     * Raw constructor values, stored without range checks; update clamps copies of them.
     */
    private double adj1 = ADJ1;
    private double adj2 = ADJ2;

    /**
     * A missing key keeps its default, and a null map throws NullPointerException.
     */
    public MathEqual(Map<String, Double> values) {
        this();
        Double t = values.get(NAME_ADJ1);
        if (t != null) {
            adj1 = t.doubleValue();
        }
        t = values.get(NAME_ADJ2);
        if (t != null) {
            adj2 = t.doubleValue();
        }
    }

    public MathEqual(double adj1, double adj2) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
    }

    public MathEqual() {

    }

    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> list = new ArrayList<AdjustHandle>();
        XYAdjustHandle r1 = new XYAdjustHandle(0.0, 0.0);
        r1.setRefY(adj1);
        r1.setMinY(0.0);
        r1.setMaxY(36745.0);
        list.add(r1);

        XYAdjustHandle r2 = new XYAdjustHandle(w, w);
        r2.setRefY(adj2);
        r2.setMinY(0.0);
        // mAdj2 is whatever the last update computed, so it is 0.0 before the first call.
        r2.setMaxY(mAdj2);
        list.add(r2);
        return list;
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
        // Sites sit at both ends of each bar's centre line, at the lower bar's bottom edge y4 and
        // at the upper bar's top edge y1.
        sites.add(new ConnectionSite(0.0, x2, yC1));
        sites.add(new ConnectionSite(0.0, x2, yC2));
        sites.add(new ConnectionSite(5.4E06, w / 2.0, y4));
        sites.add(new ConnectionSite(1.08E07, x1, yC1));
        sites.add(new ConnectionSite(1.08E07, x1, yC2));
        sites.add(new ConnectionSite(1.62E07, w / 2.0, y1));
        return sites;
    }

    @Override
    public Rectangle getTextRectangle() {
        // One text box covers both bars and the gap between them, from y1 down to y4, with
        // coordinates truncated to int.
        return new Rectangle((int) x1, (int) y1, (int) x2, (int) y4);
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> list = new ArrayList<CommonPath>();

        CommonPath path1 = new CommonPath();
        // The upper bar and then the lower bar, each drawn as its own closed subpath.
        path1.addCommand(new MoveToCommand(x1, y1));
        path1.addCommand(new LineToCommand(x2, y1));
        path1.addCommand(new LineToCommand(x2, y2));
        path1.addCommand(new LineToCommand(x1, y2));
        path1.addCommand(new CloseCommand());

        path1.addCommand(new MoveToCommand(x1, y3));
        path1.addCommand(new LineToCommand(x2, y3));
        path1.addCommand(new LineToCommand(x2, y4));
        path1.addCommand(new LineToCommand(x1, y4));
        path1.addCommand(new CloseCommand());
        list.add(path1);

        return list;
    }

    private double y1, y2, y3, y4;
    private double x1, x2;
    private double yC1, yC2;

    private double mAdj2;

    @Override
    public void update() {
        double a1 = adj1;
        if (a1 < 0.0) {
            a1 = 0;
        } else if (a1 > 36745.0) {
            a1 = 36745.0;
        }

        // The limit 100000 - 2 * a1 keeps 2 * dy1 + 2 * dy2 within h, so y1 >= 0 and y4 <= h; at
        // the a1 limit of 36745 it allows 26510.
        mAdj2 = 100000.0 - a1 * 2.0;
        double a2 = adj2;
        if (a2 < 0.0) {
            a2 = 0;
        } else if (a2 > mAdj2) {
            a2 = mAdj2;
        }

        // dy1 is a full bar thickness (divided by 100000) while dy2 is half the gap (divided by
        // 200000); with h = 100000 and the defaults, dy1 = 23520 and dy2 = 5880.
        double dy1 = h * a1 / 100000.0;
        double dy2 = h * a2 / 200000.0;

        // The bars always span 73490 / 100000 of w, centred horizontally.
        double dx1 = w * 73490.0 / 200000.0;

        // Example with w = h = 100000: y2 = 44120, y3 = 55880, y1 = 20600, y4 = 79400, x1 = 13255,
        // x2 = 86745, yC1 = 32360, yC2 = 67640.
        y2 = h / 2.0 - dy2;
        y3 = h / 2.0 + dy2;
        y1 = y2 - dy1;
        y4 = y3 + dy1;
        x1 = w / 2.0 - dx1;
        x2 = w / 2.0 + dx1;
        yC1 = (y1 + y2) / 2.0;
        yC2 = (y3 + y4) / 2.0;
    }

}
