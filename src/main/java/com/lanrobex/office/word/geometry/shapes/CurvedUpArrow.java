/*
 * Builds the paths, connection sites and adjust handles of a curved arrow whose head points up to
 * the top edge of a w by h box, from three adjust values. update() clamps the adjust values and
 * turns them into guide points and arc angles stored in fields. getPaths(), getConnectionSites()
 * and getAdjustHandles() only read those fields, so update() must run after w, h or an adjust
 * value changes and before they are called; otherwise they see stale values or Java's default
 * zeros. Angles are in 60000ths of a degree, so 5400000 is 90 degrees.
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

public class CurvedUpArrow extends Geometry {

    public static final double ADJ1 = 25000;

    public static final double ADJ2 = 50000;

    public static final double ADJ3 = 25000;

    public static final String NAME_ADJ1 = "adj1";

    public static final String NAME_ADJ2 = "adj2";

    public static final String NAME_ADJ3 = "adj3";

    /**
     * Raw adjust values as supplied; update() clamps copies of them into locals and never writes
     * them back.
     */
    private double adj1 = ADJ1;

    private double adj2 = ADJ2;

    private double adj3 = ADJ3;

    /**
     * x4 and x8 are the left and right corners of the arrow head's base, both at height y1.
     */
    private double x4;

    private double y1;

    private double x6;

    private double x7;

    private double a2;

    private double wR;

    private double x8;

    /**
     * Band thickness, taken from the clamped adj1 as a fraction of min(w, h).
     */
    private double th;

    private double swAng3;

    private double stAng3;

    private double swAng2;

    private double stAng2;

    private double swAng;

    /**
     * ix and iy mark where the stroked outline starts: midway across the band, between wR and wR +
     * th, at height idy.
     */
    private double ix;

    private double iy;

    private double q12;

    /**
     * Caps for adj3 and adj2 computed in update(); getAdjustHandles() reuses them as handle
     * limits.
     */
    private double maxAdj3;

    private double maxAdj2;

    /**
     * Values are stored as given; out-of-range values are clamped only in update().
     */
    public CurvedUpArrow(double adj1, double adj2, double adj3) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
        this.adj3 = adj3;
    }

    public CurvedUpArrow() {
        /* empty */
    }

    /**
     * Construct using custom adjust values.
     * 
     * @param avLst
     *            The adjust value list.
     */
    public CurvedUpArrow(Map<String, Double> avLst) {
        // Keys missing from the map keep the defaults ADJ1 to ADJ3; a null map throws
        // NullPointerException at the first get.
        this();
        Double adj1 = avLst.get(NAME_ADJ1);
        if (adj1 != null) {
            this.adj1 = adj1;
        }
        Double adj2 = avLst.get(NAME_ADJ2);
        if (adj2 != null) {
            this.adj2 = adj2;
        }
        Double adj3 = avLst.get(NAME_ADJ3);
        if (adj3 != null) {
            this.adj3 = adj3;
        }
    }

    /**
     * Calculate adjust handles that can be positioned by drag or keyboard.
     * 
     * @return The list of adjust handles.
     * @see AdjustHandle
     */
    public List<AdjustHandle> getAdjustHandles() {
        // All handle limits come from the last update(): a2 is the clamped adj2, and maxAdj2 and
        // maxAdj3 are the computed caps.
        List<AdjustHandle> result = new ArrayList<AdjustHandle>();
        AdjustHandle adj;
        adj = new XYAdjustHandle(x7, x7);
        ((XYAdjustHandle) adj).setRefX(adj1);
        ((XYAdjustHandle) adj).setMinX(0);
        ((XYAdjustHandle) adj).setMaxX(a2);
        result.add(adj);
        adj = new XYAdjustHandle(x4, x4);
        ((XYAdjustHandle) adj).setRefX(adj2);
        ((XYAdjustHandle) adj).setMinX(0);
        ((XYAdjustHandle) adj).setMaxX(maxAdj2);
        result.add(adj);
        adj = new XYAdjustHandle(w, w);
        ((XYAdjustHandle) adj).setRefY(adj3);
        ((XYAdjustHandle) adj).setMinY(0);
        ((XYAdjustHandle) adj).setMaxY(maxAdj3);
        result.add(adj);
        return result;
    }

    /**
     * Calculate the connection sites of connectors.
     * 
     * @return The list of the connection sites.
     */
    public List<ConnectionSite> getConnectionSites() {
        final List<ConnectionSite> result = new ArrayList<ConnectionSite>();
        // Three sites face up at 270 degrees: the tip (x6, 0), the head's left corner, and (q12,
        // 0), midway across the band of width th that starts at x = 0. One faces down at the
        // band's bottom, and one faces right at the head's right corner.
        result.add(new ConnectionSite(270.0 * 60000.0, x6, 0));
        result.add(new ConnectionSite(270.0 * 60000.0, x4, y1));
        result.add(new ConnectionSite(270.0 * 60000.0, q12, 0));
        result.add(new ConnectionSite(90.0 * 60000.0, ix, h));
        result.add(new ConnectionSite(0.0, x8, y1));
        return result;
    }

    /**
     * Get the text display rectangle, which covers the whole shape.
     * 
     * @return The text rectangle.
     */
    @Override
    public Rectangle getTextRectangle() {
        // The int casts truncate any fraction of w or h.
        return new Rectangle(0, 0, (int) w, (int) h);
    }

    /**
     * Get path list constructing the geometry.
     * 
     * @return The path list.
     */
    @Override
    public List<CommonPath> getPaths() {
        final List<CommonPath> result = new ArrayList<CommonPath>();
        CommonPath path;
        // Filled body with stroke off: it runs from the tip down the head's right side, then along
        // two arcs back to the head's left corner x4.
        path = new CommonPath();
        path.setExtrusionOk(false);
        path.setStroke(false);
        path.addCommand(new MoveToCommand(x6, 0));
        path.addCommand(new LineToCommand(x8, y1));
        path.addCommand(new LineToCommand(x7, y1));
        path.addCommand(new ArcToCommand(wR, h, stAng3, swAng3));
        path.addCommand(new ArcToCommand(wR, h, stAng2, swAng2));
        path.addCommand(new LineToCommand(x4, y1));
        path.addCommand(new CloseCommand());
        result.add(path);
        // Second filled area, using DarkenLess: a 90-degree arc from (wR, h), a line to (th, 0),
        // and a reverse 90-degree arc.
        path = new CommonPath();
        path.setExtrusionOk(false);
        path.setFill(CommonPath.Fill.DarkenLess);
        path.setStroke(false);
        path.addCommand(new MoveToCommand(wR, h));
        path.addCommand(new ArcToCommand(wR, h, 5400000, 5400000));
        path.addCommand(new LineToCommand(th, 0));
        path.addCommand(new ArcToCommand(wR, h, 10800000, -5400000));
        path.addCommand(new CloseCommand());
        result.add(path);
        // This is the only path that keeps stroke on and fill off; it traces the outline from (ix,
        // iy), reusing the arcs of the two filled paths.
        path = new CommonPath();
        path.setExtrusionOk(false);
        path.setFill(CommonPath.Fill.None);
        path.addCommand(new MoveToCommand(ix, iy));
        path.addCommand(new ArcToCommand(wR, h, stAng2, swAng2));
        path.addCommand(new LineToCommand(x4, y1));
        path.addCommand(new LineToCommand(x6, 0));
        path.addCommand(new LineToCommand(x8, y1));
        path.addCommand(new LineToCommand(x7, y1));
        path.addCommand(new ArcToCommand(wR, h, stAng3, swAng));
        path.addCommand(new LineToCommand(wR, h));
        path.addCommand(new ArcToCommand(wR, h, 5400000, 5400000));
        path.addCommand(new LineToCommand(th, 0));
        path.addCommand(new ArcToCommand(wR, h, 10800000, -5400000));
        result.add(path);
        return result;
    }

    /**
     * Update the intermediate variables and figure out the critical points.
     */
    @Override
    public void update() {
        // maxAdj2 grows with width: for w = 2h it is 100000, which lets the head width aw reach h.
        maxAdj2 = 50000.0 * w / Math.min(w, h);
        double l = Math.max(0, Math.min(adj2, maxAdj2));
        a2 = l;
        // Example with w = h = 1000 and default adjust values: th = 250, aw = 500, q1 = 187.5, wR
        // = 312.5.
        double r = Math.max(0, Math.min(adj1, 100000.0));
        th = Math.min(w, h) * r / 100000.0;
        /* Arrow head width */
        double aw = Math.min(w, h) * a2 / 100000.0;
        double q1 = (th + aw) / 4.0;
        /* Horizontal radius of the curved body */
        wR = w / 2.0 - q1;
        double q7 = wR * 2.0;
        /* Height of the inner arc where the shaft thickness is reached */
        double idy = Math.sqrt(q7 * q7 - th * th) * h / q7;
        // In the example q7 = 625 and idy ≈ 916.5, so maxAdj3 ≈ 91651 and adj3 = 25000 passes
        // unclamped.
        maxAdj3 = idy * 100000.0 / Math.min(w, h);
        double a3 = Math.max(0, Math.min(adj3, maxAdj3));
        // In the example dy = 250 becomes y1, the height of the head base; dx ≈ 302.6 gives x3 ≈
        // 615.1 and x7 ≈ 865.1.
        double dy = Math.min(w, h) * a3 / 100000.0;
        double x5 = wR + th;
        double dx = Math.sqrt(h * h - dy * dy) * wR / h;
        double x3 = wR + dx;
        x7 = x5 + dx;
        // dh is how far the head sticks out past the band on each side: 125 in the example, giving
        // x4 ≈ 490.1 and x8 ≈ 990.1 around the tip at x6 = 750.
        double dh = (aw - th) / 2.0;
        x4 = x3 - dh;
        x8 = x7 + dh;
        x6 = w - aw / 2.0;
        y1 = dy;
        // atan2 returns radians; converting to degrees and multiplying by 60000 gives the arc
        // units, here about 50.4 degrees.
        swAng = Math.toDegrees(Math.atan2(dx, dy)) * 60000.0;
        iy = idy;
        ix = (wR + x5) / 2.0;
        q12 = th / 2.0;
        // dang2 is atan2(th / 2, idy) in the same units; the arc angles below offset 5400000 (90
        // degrees) by swAng and dang2.
        double dang2 = Math.toDegrees(Math.atan2(q12, idy)) * 60000.0;
        swAng2 = dang2 - swAng;
        stAng3 = 5400000.0 - swAng;
        swAng3 = swAng + dang2;
        stAng2 = 5400000.0 - dang2;
    }

}
