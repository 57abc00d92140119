/*
 * Describes an upward arrow: a triangular head spanning the full width, above a centred
 * rectangular shaft. adj1 sets the shaft width as a fraction of w, and adj2 sets the head height
 * as a fraction of min(w, h). update() clamps both and computes the points read by getPaths(), the
 * handles, the connection sites and the text box, so it must run before them.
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

public class UpArrow extends Geometry {

    public static final double ADJ1 = 50000;
    public static final String NAME_ADJ1 = "adj1";
    public static final double ADJ2 = 50000;
    public static final String NAME_ADJ2 = "adj2";
    private double adj1 = ADJ1;
    private double adj2 = ADJ2;

    public UpArrow(double adj1, double adj2) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
    }

    public UpArrow() {
    }

    /**
     * Each key is read independently, and a missing key keeps its default.
     */
    public UpArrow(Map<String, Double> avList) {
        this();
        Double val = avList.get(NAME_ADJ1);
        if (val != null) {
            adj1 = val.doubleValue();
        }
        val = avList.get(NAME_ADJ2);
        if (val != null) {
            adj2 = val.doubleValue();
        }
    }

    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> result = new ArrayList<AdjustHandle>();
        XYAdjustHandle h1 = new XYAdjustHandle(x1, x1);
        h1.setRefX(adj1);
        h1.setMinX(0);
        h1.setMaxX(100000);
        result.add(h1);
        XYAdjustHandle h2 = new XYAdjustHandle(0, 0);
        h2.setRefY(adj2);
        h2.setMinY(0);
        h2.setMaxY(maxAdj2);
        result.add(h2);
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
        Rectangle rect = new Rectangle((int) x1, (int) y1, (int) x2, (int) h);
        return rect;
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> pathList = new ArrayList<CommonPath>();
        CommonPath p1 = new CommonPath();
        p1.addCommand(new MoveToCommand(0, y2));
        p1.addCommand(new LineToCommand(x1, y2));
        p1.addCommand(new LineToCommand(x1, h));
        p1.addCommand(new LineToCommand(x2, h));
        p1.addCommand(new LineToCommand(x2, y2));
        p1.addCommand(new LineToCommand(w, y2));
        p1.addCommand(new LineToCommand(w / 2, 0));
        p1.addCommand(new CloseCommand());
        pathList.add(p1);
        return pathList;
    }

    @Override
    public void update() {
        // This caps the head height dx2 at exactly h, so the head never extends below the bottom
        // edge.
        maxAdj2 = 100000 * h / Math.min(w, h);
        double adj11 = Math.min(100000, Math.max(adj1, 0));
        double adj21 = Math.min(maxAdj2, Math.max(adj2, 0));
        double dx2 = Math.min(w, h) * adj21 / 100000;
        y2 = dx2 + 0 - 0;
        double dx1 = w * adj11 / 200000;
        x1 = w / 2 + 0 - dx1;
        x2 = w / 2 + dx1 - 0;
        // dy1 is how far the head's sloped edge rises over the horizontal distance x1 from the
        // left corner. So y1 is where that edge crosses the shaft side, and it becomes the top of
        // the text box. For example, w = 200, h = 400 and both adjustments at 50000 give y2 = 100,
        // x1 = 50, x2 = 150, dy1 = 50 and y1 = 50.
        double dy1 = x1 * dx2 / (w / 2);
        y1 = y2 - dy1 - 0;
    }
    private double maxAdj2;
    private double x1;
    private double y1;
    private double y2;
    private double x2;
}
