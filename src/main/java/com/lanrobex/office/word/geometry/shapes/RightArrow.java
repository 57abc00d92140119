/*
 * Builds a right-pointing block arrow from the inherited w and h. A shaft between y1 and y2,
 * centred on h/2, joins a triangular head whose base is at x1 and whose tip is at the midpoint of
 * the right edge. update() clamps the adjust values, with adj2's upper bound depending on the
 * current w and h, and computes the fields that the other methods read, so it must run first.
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

public class RightArrow extends Geometry {

    /**
     * adj1 is the shaft height as a share of h, clamped to 0..100000; adj2 is the head length as a
     * share of min(w,h), clamped to 0..maxAdj2.
     */
    public static final String NAME_ADJ1 = "adj1";
    public static final double ADJ1 = 50000.0D;
    private double adj1 = ADJ1;
    public static final String NAME_ADJ2 = "adj2";
    public static final double ADJ2 = 50000.0D;
    private double adj2 = ADJ2;

    /**
     * It is recomputed in each update(), so that the head length ad can reach w but never exceed
     * it, which keeps x1 at or above 0.
     */
    private double maxAdj2;

    private double x1, y1, x2, y2;

    /**
     * Values are kept as given; only update() clamps them.
     */
    public RightArrow(double adj1, double adj2) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
    }

    public RightArrow() {
    }

    /**
     * A key missing from the map keeps its default of 50000.
     */
    public RightArrow(Map<String, Double> vals) {
        this();
        Double adj1 = vals.get(NAME_ADJ1);
        if (adj1 != null) {
            this.adj1 = adj1;
        }
        Double adj2 = vals.get(NAME_ADJ2);
        if (adj2 != null) {
            this.adj2 = adj2;
        }
    }

    /**
     * The second handle's upper bound is maxAdj2 from the last update(), so it is 0 before the
     * first call.
     */
    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> ad = new ArrayList<AdjustHandle>();

        XYAdjustHandle h1 = new XYAdjustHandle(0.0D, 0.0D);
        h1.setRefY(adj1);
        h1.setMinY(0.0D);
        h1.setMaxY(100000.0D);

        XYAdjustHandle h2 = new XYAdjustHandle(x1, x1);
        h2.setRefX(adj2);
        h2.setMinX(0.0D);
        h2.setMaxX(maxAdj2);

        ad.add(h1);
        ad.add(h2);
        return ad;
    }

    /**
     * Four sites: top and bottom of the head base at x1, the left edge centre, and the arrow tip.
     */
    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> lst = new ArrayList<ConnectionSite>();
        lst.add(new ConnectionSite(16200000.00D, x1, 0.00D));

        lst.add(new ConnectionSite(10800000.00D, 0.00D, h / 2));

        lst.add(new ConnectionSite(5400000.00D, x1, h - 0));

        lst.add(new ConnectionSite(0.00D, w - 0, h / 2));
        return lst;
    }

    @Override
    public Rectangle getTextRectangle() {
        return new Rectangle(
                0,
                (int) y1,
                (int) x2,
                (int) y2
        );
    }

    @Override
    public java.util.List<CommonPath> getPaths() {
        List<CommonPath> commonPathList = new ArrayList<CommonPath>();

        CommonPath path1 = new CommonPath();
        path1.addCommand(new MoveToCommand(0.00D, y1));
        path1.addCommand(new LineToCommand(x1, y1));
        path1.addCommand(new LineToCommand(x1, 0.00D));
        path1.addCommand(new LineToCommand(w, h / 2));
        path1.addCommand(new LineToCommand(x1, h));
        path1.addCommand(new LineToCommand(x1, y2));
        path1.addCommand(new LineToCommand(0.00D, y2));
        path1.addCommand(new CloseCommand());
        commonPathList.add(path1);

        return commonPathList;
    }

    /**
     * Worked example with w=400, h=200 and the defaults: maxAdj2=200000 and ad=100, so x1=300;
     * dy2=50, so y1=50 and y2=150; dx2=50*100/100=50, so x2=350.
     */
    @Override
    public void update() {
        maxAdj2 = (w * 100000.0D) / Math.min(w, h);
        // clamp the adjust values to their allowed ranges
        double adj1 = this.adj1;
        if (adj1 < 0.00D) {
            adj1 = 0.00D;
        } else if (adj1 > 100000.0D) {
            adj1 = 100000.0D;
        }
        double adj2 = this.adj2;
        if (adj2 < 0.00D) {
            adj2 = 0.00D;
        } else if (adj2 > maxAdj2) {
            adj2 = maxAdj2;
        }

        double ad = (Math.min(w, h) * adj2) / 100000;
        x1 = (w + 0) - ad;
        double dy2 = (h * adj1) / 200000.0D;
        y1 = ((h / 2) + 0) - dy2;
        y2 = ((h / 2) + dy2) - 0;
        // Along the head's upper edge, from (x1,0) to (w,h/2), x grows by ad over a height of h/2;
        // at height y1 that gives dx2.
        double dx2 = (y1 * ad) / (h / 2);
        x2 = (x1 + dx2) - 0;
    }

}
