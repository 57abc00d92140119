/*
 * Builds a minus sign as a single centred horizontal bar. Its thickness comes from adj1 in
 * 100000ths of h, and its width is a fixed share of w. update clamps adj1 and writes the bar edges
 * x1, x2, y1 and y2, which the path, connection sites and text box then read, so it must run after
 * w, h or adj1 changes.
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
 * 减号形状
 * adj1：减号调整值。范围：0～100000，默认值：23520
 *
 */
public class MathMinus extends Geometry {
    public static final String NAME_ADJ1 = "adj1";

    public static final double ADJ1 = 23520;

    /**
     * Stored as given; only update's local copy is clamped, so the handle can report a value
     * outside the 0..100000 range.
     */
    private double adj1 = ADJ1;

    /**
     * A missing key keeps the default 23520, and a null map throws NullPointerException.
     */
    public MathMinus(Map<String, Double> values) {
        this();
        Double t = values.get(NAME_ADJ1);
        if (t != null) {
            adj1 = t.doubleValue();
        }
    }

    public MathMinus(double adj1) {
        this();
        this.adj1 = adj1;
    }

    public MathMinus() {

    }

    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> list = new ArrayList<AdjustHandle>();
        XYAdjustHandle r1 = new XYAdjustHandle(0.0, 0.0);
        r1.setRefY(adj1);
        r1.setMinY(0.0);
        r1.setMaxY(100000.0);
        list.add(r1);
        return list;
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
        // Sites sit at the middle of the bar's right and left ends and of its bottom and top
        // edges.
        sites.add(new ConnectionSite(0.0, x2, h / 2.0));
        sites.add(new ConnectionSite(5.4E06, w / 2.0, y2));
        sites.add(new ConnectionSite(1.08E07, x1, h / 2.0));
        sites.add(new ConnectionSite(1.62E07, w / 2.0, y1));
        return sites;
    }

    @Override
    public Rectangle getTextRectangle() {
        return new Rectangle((int) x1, (int) y1, (int) x2, (int) y2);
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> list = new ArrayList<CommonPath>();

        CommonPath path1 = new CommonPath();
        // A single closed rectangle, traced from its top-left corner along the top edge.
        path1.addCommand(new MoveToCommand(x1, y1));
        path1.addCommand(new LineToCommand(x2, y1));
        path1.addCommand(new LineToCommand(x2, y2));
        path1.addCommand(new LineToCommand(x1, y2));
        path1.addCommand(new CloseCommand());
        list.add(path1);
        return list;
    }

    private double y1, y2;
    private double x1, x2;

    @Override
    public void update() {
        // Clamped to 0..100000: at 0 the bar has no height, and at 100000 it runs from 0 down to
        // h.
        double a1 = adj1;
        if (a1 < 0.0) {
            a1 = 0;
        } else if (a1 > 100000.0) {
            a1 = 100000.0;
        }

        // This is half the thickness: with h = 100000 and the default, dy1 = 11760, which gives y1
        // = 38240 and y2 = 61760.
        double dy1 = h * a1 / 200000.0;

        // The bar always covers 73490 / 100000 of w; with w = 100000, x1 = 13255 and x2 = 86745.
        double dx1 = w * 73490.0 / 200000.0;

        y1 = h / 2.0 - dy1;
        y2 = h / 2.0 + dy1;
        x1 = w / 2.0 - dx1;
        x2 = w / 2.0 + dx1;
    }

}
