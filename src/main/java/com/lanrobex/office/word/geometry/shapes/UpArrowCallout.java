/*
 * Describes an up-arrow callout: a box filling the lower part of the shape, with an arrow rising
 * from its top edge to the top centre. adj2 sets the head half-width, adj1 the shaft width, adj3
 * the head height and adj4 the box height, each scaled by min(w, h) or h. update() clamps these in
 * dependent order and computes the outline points. The other methods read those fields, so
 * update() must run first.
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

public class UpArrowCallout extends Geometry {

    public static final double ADJ1 = 25000;
    public static final String NAME_ADJ1 = "adj1";
    public static final double ADJ2 = 25000;
    public static final String NAME_ADJ2 = "adj2";
    public static final double ADJ3 = 25000;
    public static final String NAME_ADJ3 = "adj3";
    public static final double ADJ4 = 64977;
    public static final String NAME_ADJ4 = "adj4";
    private double adj1 = ADJ1;
    private double adj2 = ADJ2;
    private double adj3 = ADJ3;
    private double adj4 = ADJ4;

    public UpArrowCallout(double adj1, double adj2, double adj3, double adj4) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
        this.adj3 = adj3;
        this.adj4 = adj4;
    }

    public UpArrowCallout() {
    }

    public UpArrowCallout(Map<String, Double> avList) {
        this();
        Double val = avList.get(NAME_ADJ1);
        if (val != null) {
            adj1 = val.doubleValue();
        }
        val = avList.get(NAME_ADJ2);
        if (val != null) {
            adj2 = val.doubleValue();
        }
        val = avList.get(NAME_ADJ3);
        if (val != null) {
            adj3 = val.doubleValue();
        }
        val = avList.get(NAME_ADJ4);
        if (val != null) {
            adj4 = val.doubleValue();
        }
    }

    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> result = new ArrayList<AdjustHandle>();
        // Each handle's limit is a maxAdj field computed by update(), so the allowed ranges shift
        // with the box size and with the other adjustments.
        XYAdjustHandle h1 = new XYAdjustHandle(x2, x2);
        h1.setRefX(adj1);
        h1.setMinX(0);
        h1.setMaxX(maxAdj1);
        result.add(h1);
        XYAdjustHandle h2 = new XYAdjustHandle(x1, x1);
        h2.setRefX(adj2);
        h2.setMinX(0);
        h2.setMaxX(maxAdj2);
        result.add(h2);
        XYAdjustHandle h3 = new XYAdjustHandle(w, w);
        h3.setRefY(adj3);
        h3.setMinY(0);
        h3.setMaxY(maxAdj3);
        result.add(h3);
        XYAdjustHandle h4 = new XYAdjustHandle(0, 0);
        h4.setRefY(adj4);
        h4.setMinY(0);
        h4.setMaxY(maxAdj4);
        result.add(h4);
        return result;
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> result = new ArrayList<ConnectionSite>();
        result.add(new ConnectionSite(5400000 * 3, w / 2, 0));
        result.add(new ConnectionSite(5400000 * 2, 0, y2));
        result.add(new ConnectionSite(5400000, w / 2, h));
        result.add(new ConnectionSite(0, w, y2));
        return result;
    }

    @Override
    public Rectangle getTextRectangle() {
        Rectangle rect = new Rectangle(0, (int) y2, (int) w, (int) h);
        return rect;
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> pathList = new ArrayList<CommonPath>();
        CommonPath p1 = new CommonPath();
        // The outline starts at the box's top-left corner and runs in along the box top to the
        // shaft. It then goes up to the head base, out to the left wing, to the tip (w/2, 0), back
        // down the right side, and around the bottom of the box.
        p1.addCommand(new MoveToCommand(0, y2));
        p1.addCommand(new LineToCommand(x2, y2));
        p1.addCommand(new LineToCommand(x2, y1));
        p1.addCommand(new LineToCommand(x1, y1));
        p1.addCommand(new LineToCommand(w / 2, 0));
        p1.addCommand(new LineToCommand(x4, y1));
        p1.addCommand(new LineToCommand(x3, y1));
        p1.addCommand(new LineToCommand(x3, y2));
        p1.addCommand(new LineToCommand(w, y2));
        p1.addCommand(new LineToCommand(w, h));
        p1.addCommand(new LineToCommand(0, h));
        p1.addCommand(new CloseCommand());
        pathList.add(p1);
        return pathList;
    }

    @Override
    public void update() {
        // The clamp order matters. adj2 is clamped before maxAdj1 = 2 * adj21 is derived, which
        // keeps the shaft half-width dx1 no wider than the head half-width dx2. adj3 is clamped
        // before maxAdj4, which keeps the box top y2 at or below the head base y1.
        maxAdj2 = 50000 * w / Math.min(w, h);
        double adj21 = Math.min(maxAdj2, Math.max(adj2, 0));
        maxAdj1 = 2 * adj21 / 1;
        double adj11 = Math.min(maxAdj1, Math.max(adj1, 0));
        maxAdj3 = 100000 * h / Math.min(w, h);
        double adj31 = Math.min(maxAdj3, Math.max(adj3, 0));
        maxAdj4 = 100000 - Math.min(w, h) * adj31 / h;
        double adj41 = Math.min(maxAdj4, Math.max(adj4, 0));
        // For example, w = h = 1000 with the defaults gives dx2 = 250 and dx1 = 125, so x1 = 250,
        // x2 = 375, x3 = 625 and x4 = 750. It also gives y1 = 250, and adj4 = 64977 gives dy2 =
        // 649.77 and y2 = 350.23.
        double dx2 = Math.min(w, h) * adj21 / 100000;
        double dx1 = Math.min(w, h) * adj11 / 200000;
        x1 = w / 2 + 0 - dx2;
        x2 = w / 2 + 0 - dx1;
        x3 = w / 2 + dx1 - 0;
        x4 = w / 2 + dx2 - 0;
        y1 = Math.min(w, h) * adj31 / 100000;
        double dy2 = h * adj41 / 100000;
        // y2 is measured up from the bottom, so dy2 is the box height and the text rectangle runs
        // from y2 to h across the full width.
        y2 = h + 0 - dy2;
        dx1 = w;
        dx1 = h;
    }
    private double maxAdj2;
    private double maxAdj1;
    private double maxAdj3;
    private double maxAdj4;
    private double x2;
    private double x1;
    private double y1;
    private double y2;
    private double x3;
    private double x4;
}
