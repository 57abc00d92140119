/*
 * Draws a rectangle whose four corners are cut by inward quarter-circle arcs of radius x1. The
 * radius is set by one adjust value, adj, taken from a constructor, a map entry or the default.
 * update() clamps adj and stores x1 and the edge and text insets in fields. getPaths,
 * getAdjustHandles and getTextRectangle read those fields, so update() must run after the size or
 * adj changes.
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

public class Plaque extends Geometry {

    /**
     * The <i>adj</i> name
     */
    public static final String NAME_ADJ = "adj";

    /**
     * The <i>adj</i> default value
     */
    public static final double ADJ = 16667;

    public Plaque(double adj_) {
        this();
        adj = adj_;
    }

    public Plaque() {

    }

    public Plaque(Map<String, Double> gdMap) {
        this();
        Double adj_ = gdMap.get(NAME_ADJ);
        if (adj_ != null) {
            adj = adj_;
        }
    }

    private double adj = ADJ;

    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> res = new ArrayList<>();
        // The handle sits at (x1, x1) and moves adj along x within 0..50000, the same range as the
        // clamp in update().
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
        // The text box is inset by il on the left and top, and ir and ib mirror that inset on the
        // right and bottom.
        return new Rectangle((int) il, (int) il, (int) ir, (int) ib);
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> res = new ArrayList<>();
        CommonPath cp = new CommonPath();
        cp.addCommand(new MoveToCommand(0, x1));
        // Each arc has radius x1 and sweeps -90°, so it is centred on a box corner and bends
        // inward. This one goes from (0, x1) around the corner (0, 0) to (x1, 0).
        cp.addCommand(new ArcToCommand(x1, x1, 5400000, -5400000));
        cp.addCommand(new LineToCommand(x2, 0));
        cp.addCommand(new ArcToCommand(x1, x1, 10800000, -5400000));
        cp.addCommand(new LineToCommand(w, y2));
        cp.addCommand(new ArcToCommand(x1, x1, 16200000, -5400000));
        cp.addCommand(new LineToCommand(x1, h));
        cp.addCommand(new ArcToCommand(x1, x1, 0, -5400000));
        cp.addCommand(new CloseCommand());
        res.add(cp);
        return res;
    }

    private double x1;

    private double x2;

    private double y2;

    private double il;

    private double ir;

    private double ib;

    @Override
    public void update() {
        double sw = w, sh = h;
        double a = adj;
        if (a < 0) {
            a = 0;
        } else if (a > 50000) {
            a = 50000;
        }

        // The radius is a fraction of the shorter side, where 100000 would mean the whole side.
        // Clamping to 50000 caps it at half, so arcs on the same edge can at most meet. Example: w
        // = 300, h = 600 and the default adj give x1 ≈ 50, x2 ≈ 250 and y2 ≈ 550.
        x1 = Math.min(sw, sh) * a / 100000;
        x2 = (sw + 0 - x1);
        y2 = (sh + 0 - x1);

        // 70711 / 100000 is about cos 45°, so the text inset is the radius projected at 45°; x1 =
        // 50 gives il ≈ 35.4.
        il = x1 * 70711 / 100000;
        ir = (sw + 0 - il);
        ib = (sh + 0 - il);
    }

}
