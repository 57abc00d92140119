/*
 * Draws a five-point outline: a rectangle on the left that ends in a point at (w, h/2). The depth
 * of that point comes from adj on a 100000 scale of the shorter side. update() clamps adj and
 * fills x1, x2, ir and maxAdj, which getPaths, getConnectionSites, getTextRectangle and
 * getAdjustHandles then read, so it must run after w and h are set.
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

public class HomePlate extends Geometry {

    public static final String NAME_ADJ = "adj";

    public static final double ADJ = 50000.;
    private double adj = ADJ;
    private double maxAdj;

    private double x2;
    private double x1;
    private double ir;

    public HomePlate() {

    }

    public HomePlate(double adj) {
        this();
        this.adj = adj;
    }

    /**
     * Only a present "adj" key overrides the default 50000.
     */
    public HomePlate(Map<String, Double> avList) {
        this();
        final Double e = avList.get(NAME_ADJ);
        if (e != null) {
            adj = e;
        }
    }

    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> handles = new ArrayList<AdjustHandle>();
        XYAdjustHandle h1 = new XYAdjustHandle(x1, x1);
        h1.setRefX(adj);
        h1.setMinX(0);
        h1.setMaxX(maxAdj);
        handles.add(h1);
        return handles;
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> retList = new ArrayList<ConnectionSite>();
        retList.add(new ConnectionSite(16200000, x2, 0));
        retList.add(new ConnectionSite(10800000, 0, h / 2));
        retList.add(new ConnectionSite(5400000, x2, h));
        retList.add(new ConnectionSite(0, w, h / 2));
        return retList;
    }

    @Override
    public Rectangle getTextRectangle() {
        return new Rectangle(0, 0, (int) ir, (int) h);

    }

    @Override
    public void update() {
        // maxAdj lets the point's depth reach the full width, so x1 stays between 0 and w; at
        // maxAdj, x1 is 0 and the outline becomes a triangle.
        maxAdj = 100000 * w / Math.min(w, h);
        double adjX = adj < 0 ? 0 : adj > maxAdj ? maxAdj : adj;
        // Example with w 200 and h 100: maxAdj is 200000, halfw is 50, x1 is 150, ir is 175 and x2
        // is 75.
        double halfw = Math.min(w, h) * adjX / 100000;

        x1 = w + 0 - halfw;

        // The text area reaches halfway into the point, and x2 centres the top and bottom
        // connection sites on the straight part.
        ir = (x1 + w) / 2;

        x2 = x1 * 1.0 / 2;
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> paths = new ArrayList<CommonPath>();
        CommonPath shape = new CommonPath();
        shape.addCommand(new MoveToCommand(0, 0));
        shape.addCommand(new LineToCommand(x1, 0));
        shape.addCommand(new LineToCommand(w, h / 2));
        shape.addCommand(new LineToCommand(x1, h));
        shape.addCommand(new LineToCommand(0, h));
        shape.addCommand(new CloseCommand());

        paths.add(shape);
        return paths;
    }

}
