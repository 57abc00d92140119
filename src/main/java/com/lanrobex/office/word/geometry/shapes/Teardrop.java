/*
 * Builds a teardrop outline: an ellipse filling the w-by-h box whose top-right quarter is replaced
 * by two quadratic curves that meet at a tip point. update() turns the stored adjustment and the
 * inherited w and h into the tip (x1, y1), the control values x2 and y2, and an inset text box. It
 * has to run before getPaths(), getConnectionSites(), getTextRectangle() or getAdjustHandles(),
 * because those methods only read the fields it sets.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.QuadBezToCommand;
import com.lanrobex.office.word.geometry.Rectangle;
import com.lanrobex.office.word.geometry.XYAdjustHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Teardrop extends Geometry {

    public static final double ADJ = 100000;
    public static final String NAME_ADJ = "adj";
    /**
     * Raw adjustment value, stored as given; it is limited to 0..200000 only inside update().
     */
    private double adj = ADJ;

    public Teardrop(double adj) {
        this();
        this.adj = adj;
    }

    public Teardrop() {
    }

    /**
     * Keys missing from avList keep the default, and the map itself must not be null.
     */
    public Teardrop(Map<String, Double> avList) {
        this();
        Double val = avList.get(NAME_ADJ);
        if (val != null) {
            adj = val.doubleValue();
        }
    }

    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> result = new ArrayList<AdjustHandle>();
        XYAdjustHandle h1 = new XYAdjustHandle(x1, 0);
        h1.setRefX(adj);
        h1.setMinX(0);
        h1.setMaxX(200000);
        result.add(h1);
        return result;
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> result = new ArrayList<ConnectionSite>();
        result.add(new ConnectionSite(0, w, h / 2));
        result.add(new ConnectionSite(5400000, ir, ib));
        result.add(new ConnectionSite(5400000, w / 2, h));
        result.add(new ConnectionSite(5400000, il, ib));
        result.add(new ConnectionSite(5400000 * 2, 0, h / 2));
        result.add(new ConnectionSite(5400000 * 3, il, it));
        result.add(new ConnectionSite(5400000 * 3, w / 2, 0));
        result.add(new ConnectionSite(5400000 * 3, x1, y1));
        return result;
    }

    @Override
    public Rectangle getTextRectangle() {
        Rectangle rect = new Rectangle((int) il, (int) it, (int) ir, (int) ib);
        return rect;
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> pathList = new ArrayList<CommonPath>();
        CommonPath p2 = new CommonPath();
        p2.addCommand(new MoveToCommand(0, h / 2));
        // Angles are in 60000ths of a degree, so this sweeps 90 degrees from 180 and ends at the
        // top centre (w/2, 0).
        p2.addCommand(new ArcToCommand(w / 2, h / 2, 180 * 60000, 90 * 60000));
        // The control points sit halfway between the centre and the tip, so both curves bend
        // toward it.
        p2.addCommand(new QuadBezToCommand(x2, 0, x1, y1));
        p2.addCommand(new QuadBezToCommand(w, y2, w, h / 2));
        p2.addCommand(new ArcToCommand(w / 2, h / 2, 0 * 60000, 90 * 60000));
        p2.addCommand(new ArcToCommand(w / 2, h / 2, 90 * 60000, 90 * 60000));
        p2.addCommand(new CloseCommand());
        pathList.add(p2);
        return pathList;
    }

    @Override
    public void update() {
        double adj1 = Math.min(200000, Math.max(adj, 0));
        double a2 = 45;
        double dx1 = 0;
        double dy1 = 0;
        // Because sqrt(2) times cos 45 is 1, x3 reduces to (w/2)*adj1/100000. With adj1 = 100000
        // the tip lands on the corner (w, 0), with 200000 it reaches (1.5w, -h/2) outside the box,
        // and with 0 it collapses to the centre.
        double dx2 = Math.sqrt(2) * (w / 2) / 1;
        double dy2 = Math.sqrt(2) * (h / 2) / 1;
        double x3 = dx2 * adj1 / 100000 * Math.cos(Math.toRadians(a2));
        double y3 = dy2 * adj1 / 100000 * Math.sin(Math.toRadians(a2));
        x1 = w / 2 + x3 - dx1;
        y1 = h / 2 + dy1 - y3;
        x2 = (w / 2 + x1) / 2;
        y2 = (h / 2 + y1) / 2;
        // dx2 and dy2 are reused for the text box, which is the rectangle inscribed in the ellipse
        // at 45 degrees. For w = h = 1000, dx2 is about 353.6, giving il about 146.4 and ir about
        // 853.6.
        dx2 = (w / 2) * Math.cos(Math.toRadians(a2));
        dy2 = (h / 2) * Math.sin(Math.toRadians(a2));
        il = w / 2 + dx1 - dx2;
        ir = w / 2 + dx2 - dx1;
        it = h / 2 + dy1 - dy2;
        ib = h / 2 + dy2 - dy1;
    }
    private double x1;
    private double y1;
    private double y2;
    private double il;
    private double ir;
    private double it;
    private double x2;
    private double ib;
}
