/*
 * Builds a wave-shaped banner whose top and bottom edges are cubic Bezier curves. adj1 sets the
 * wave height as a fraction of h, and adj2 shifts the curves sideways as a fraction of w. update()
 * clamps both values and derives every coordinate, and the path, connection-site and
 * text-rectangle getters only read those fields, so update() must run first.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.CubicBezToCommand;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.geometry.XYAdjustHandle;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Wave extends Geometry {
    public static final String NAME_ADJ1 = "adj1";
    public static final String NAME_ADJ2 = "adj2";

    /**
     * Defaults: a wave height of 12500/100000 of h and no sideways shift.
     */
    public static final double ADJ1 = 12500;
    public static final double ADJ2 = 0;

    private double adj1;
    private double adj2;

    /**
     * Vertical stops: y1 and y4 are the top and bottom edge baselines, and y2, y3, y5 and y6 are
     * Bezier control heights above and below them.
     */
    private double y1;
    private double y2;
    private double y3;
    private double y4;
    private double y5;
    private double y6;

    private double x1;
    private double x2;
    private double x3;
    private double x4;
    private double x5;
    private double x6;
    private double x7;
    private double x8;
    private double x9;
    private double x10;

    /**
     * Horizontal centre shifted by +a2 and by -a2.
     */
    private double xAdj, xAdj2;

    /**
     * Text inset edges computed in update().
     */
    private double il;
    private double it;
    private double ir;
    private double ib;


    public Wave() {
        this.adj1 = ADJ1;
        this.adj2 = ADJ2;
    }

    public Wave(Map<String, Double> adjustValues) {
        this();
        Double adj = adjustValues.get(NAME_ADJ1);
        if (adj != null) {
            this.adj1 = adj;
        }

        adj = adjustValues.get(NAME_ADJ2);
        if (adj != null) {
            this.adj2 = adj;
        }
    }

    public Wave(double adj1, double adj2) {
        this();

        this.adj1 = adj1;
        this.adj2 = adj2;
    }

    /**
     * First handle: adj1 in 0..20000. Second handle: adj2 in -10000..10000. Both ranges match the
     * clamps in update().
     */
    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> ret = new ArrayList<AdjustHandle>();

        XYAdjustHandle ah = new XYAdjustHandle(0, 0);
        ah.setRefY(adj1);
        ah.setMinY(0);
        ah.setMaxY(20000);

        ret.add(ah);


        ah = new XYAdjustHandle(xAdj, xAdj);
        ah.setRefX(adj2);
        ah.setMinX(-10000);
        ah.setMaxX(10000);

        ret.add(ah);

        return ret;
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> ret = new ArrayList<ConnectionSite>();

        // Top and bottom sites sit at the shifted centres on the wave baselines y1 and y4; the
        // side sites use the symmetric inset x1 and x9.
        ret.add(new ConnectionSite((90) * 60000, xAdj2, y1));
        ret.add(new ConnectionSite((180) * 60000, x1, h / 2));
        ret.add(new ConnectionSite((270) * 60000, xAdj, y4));
        ret.add(new ConnectionSite((0), x9, h / 2));

        return ret;
    }

    @Override
    public Rectangle getTextRectangle() {
        return new Rectangle((int) il, (int) it, (int) ir, (int) ib);
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> ret = new ArrayList<CommonPath>();

        CommonPath path = new CommonPath();

        // Top edge curves from (x2, y1) to (x5, y1), the right side runs down to (x10, y4), and
        // the bottom edge curves back to (x6, y4) before closing.
        path.addCommand(new MoveToCommand(x2, y1));
        path.addCommand(new CubicBezToCommand(x3, y2, x4, y3, x5, y1));
        path.addCommand(new LineToCommand(x10, y4));
        path.addCommand(new CubicBezToCommand(x8, y6, x7, y5, x6, y4));
        path.addCommand(new CloseCommand());

        ret.add(path);

        return ret;
    }

    @Override
    public void update() {
        // now get the real adjust value
        double adj1 = this.adj1;
        if (adj1 < 0) {
            adj1 = 0;
        } else if (adj1 > 20000) {
            adj1 = 20000;
        }

        double adj2 = this.adj2;
        if (adj2 < -10000) {
            adj2 = -10000;
        } else if (adj2 > 10000) {
            adj2 = 10000;
        }

        this.y1 = h * adj1 / 100000;
        // Control points sit 10/3 of y1 above and below each baseline. Example: h = 100000, adj1 =
        // 12500 gives y1 = 12500, y2 ≈ -29167, y3 ≈ 54167 and y4 = 87500.
        this.y2 = y1 + 0 - 10.0 * y1 / 3;
        this.y3 = y1 + 10.0 * y1 / 3 - 0;
        this.y4 = h + 0 - y1;
        this.y5 = y4 + 0 - 10.0 * y1 / 3;
        this.y6 = y4 + 10.0 * y1 / 3 - 0;

        double a2 = w * adj2 / 100000;
        // dx1 is twice a2, and only one of its sign parts moves each end of the top and bottom
        // edges.
        double dx1 = w * adj2 / 50000;
        this.x1 = Math.abs(a2);
        // negative part of the wave offset
        double dx2;
        if (dx1 > 0) {
            dx2 = 0;
        } else {
            dx2 = dx1;
        }
        this.x2 = 0 - dx2;
        // positive part of the wave offset
        if (!(dx1 > 0)) {
            dx1 = 0;
        }
        // Example: w = 100000, adj2 = 5000 gives dx1 = 10000, dx2 = 0, x2 = 0, x5 = 90000, x6 =
        // 10000 and x10 = 100000. With adj2 = -5000 it gives x2 = 10000, x5 = 100000, x6 = 0 and
        // x10 = 90000.
        this.x5 = w + 0 - dx1;
        // A third of the edge span, so x3 lies one third along the top edge and x4 midway between
        // x3 and x5; x7 and x8 do the same for the bottom edge.
        double dx4 = (dx2 + x5) / 3;
        this.x3 = x2 + dx4 - 0;
        this.x4 = (x3 + x5) / 2;

        this.x6 = 0 + dx1 - 0;
        this.x10 = w + dx2 - 0;
        this.x7 = x6 + dx4 - 0;
        this.x8 = (x7 + x10) / 2;

        this.x9 = w + 0 - x1;

        xAdj = w / 2 + a2 - 0;
        xAdj2 = w / 2 + 0 - a2;

        // The text stays inside both wave ends; it and ib sit at twice the wave height, h * adj1 /
        // 50000 = 2 * y1.
        this.il = Math.max(x2, x6);
        this.ir = Math.min(x5, x10);

        it = h * adj1 / 50000;
        ib = h + 0 - it;
    }
}
