/*
 * Describes a trapezoid whose wide base runs along the bottom edge and whose top edge is pulled in
 * equally from both sides by the adjustment. update() clamps the adjustment and computes the
 * insets and text box from the inherited w and h. The other methods only read those fields, so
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

public class Trapezoid extends Geometry {

    public static final double ADJ = 25000;
    public static final String NAME_ADJ = "adj";
    private double adj = ADJ;

    public Trapezoid(double adj) {
        this();
        this.adj = adj;
    }

    public Trapezoid() {
    }

    public Trapezoid(Map<String, Double> avList) {
        this();
        Double val = avList.get(NAME_ADJ);
        if (val != null) {
            adj = val.doubleValue();
        }
    }

    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> result = new ArrayList<AdjustHandle>();
        XYAdjustHandle h1 = new XYAdjustHandle(x2, x2);
        h1.setRefX(adj);
        h1.setMinX(0);
        h1.setMaxX(maxAdj);
        result.add(h1);
        return result;
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> result = new ArrayList<ConnectionSite>();
        result.add(new ConnectionSite(5400000 * 3, w / 2, 0));
        result.add(new ConnectionSite(5400000 * 2, x1, h / 2));
        result.add(new ConnectionSite(5400000, w / 2, h));
        result.add(new ConnectionSite(0, x4, h / 2));
        return result;
    }

    @Override
    public Rectangle getTextRectangle() {
        Rectangle rect = new Rectangle((int) (il), (int) it, (int) ir, (int) h);
        return rect;
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> pathList = new ArrayList<CommonPath>();
        CommonPath p1 = new CommonPath();
        p1.addCommand(new MoveToCommand(0, h));
        p1.addCommand(new LineToCommand(x2, 0));
        p1.addCommand(new LineToCommand(x3, 0));
        p1.addCommand(new LineToCommand(w, h));
        p1.addCommand(new CloseCommand());
        pathList.add(p1);
        return pathList;
    }

    @Override
    public void update() {
        // This caps the top inset x2 at exactly w/2, so the two top corners can meet but cannot
        // cross. For example, w = 200 and h = 100 give maxAdj = 100000, and adj 25000 then gives
        // x1 = 12.5, x2 = 25, x3 = 175 and x4 = 187.5.
        maxAdj = 50000 * w / Math.min(w, h);
        double adj1 = Math.min(maxAdj, Math.max(adj, 0));
        // x1 is half of x2, which is where each slanted side crosses h/2; the side connection
        // sites use it.
        x1 = Math.min(w, h) * adj1 / 200000;
        x2 = Math.min(w, h) * adj1 / 100000;
        x3 = w + 0 - x2;
        x4 = w + 0 - x1;
        // The text insets grow from 0 up to a third of w and h as adj1 approaches maxAdj. In the
        // example above, il is about 16.7 and it is about 8.3.
        il = w / 3 * adj1 / maxAdj;
        it = h / 3 * adj1 / maxAdj;
        ir = w + 0 - il;
    }
    private double maxAdj;
    private double x1;
    private double x2;
    private double x3;
    private double x4;
    private double il;
    private double it;
    private double ir;
}
