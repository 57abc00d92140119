/*
 * Describes a triangle with its base along the bottom edge and its apex on the top edge, at a
 * horizontal position set by the adjustment. update() clamps the adjustment to 0..100000 and
 * computes the apex and the side midpoints from the inherited width w. The path, handle,
 * connection sites and text box all read those fields, so update() must run before them.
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

public class Triangle extends Geometry {

    public static final double ADJ = 50000;
    public static final String NAME_ADJ = "adj";
    private double adj = ADJ;

    public Triangle(double adj) {
        this();
        this.adj = adj;
    }

    public Triangle() {
    }

    public Triangle(Map<String, Double> avList) {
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
        h1.setMaxX(100000);
        result.add(h1);
        return result;
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> result = new ArrayList<ConnectionSite>();
        result.add(new ConnectionSite(5400000 * 3, x2, 0));
        result.add(new ConnectionSite(5400000 * 2, x1, h / 2));
        result.add(new ConnectionSite(5400000, 0, h));
        result.add(new ConnectionSite(5400000, x2, h));
        result.add(new ConnectionSite(5400000, w, h));
        result.add(new ConnectionSite(0, x3, h / 2));
        return result;
    }

    @Override
    public Rectangle getTextRectangle() {
        // The text box spans from the left side midpoint to the right side midpoint over the lower
        // half of the shape, with coordinates truncated to int.
        Rectangle rect = new Rectangle((int) x1, (int) (h/2), (int) x3, (int) h);
        return rect;
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> pathList = new ArrayList<CommonPath>();
        CommonPath p1 = new CommonPath();
        p1.addCommand(new MoveToCommand(0, h));
        p1.addCommand(new LineToCommand(x2, 0));
        p1.addCommand(new LineToCommand(w, h));
        p1.addCommand(new CloseCommand());
        pathList.add(p1);
        return pathList;
    }

    @Override
    public void update() {
        double adj1 = Math.min(100000, Math.max(adj, 0));
        // x2 is the apex position as a fraction of w, and x1 and x3 are the midpoints of the left
        // and right sides at h/2. For example, w = 400 and adj 50000 give x1 = 100, x2 = 200 and
        // x3 = 300. An adj of 0 puts the apex directly above the bottom-left corner.
        x1 = w * adj1 / 200000;
        x2 = w * adj1 / 100000;
        x3 = x1 + w / 2 - 0;
    }
    private double x1;
    private double x2;
    private double x3;
}
