/*
 * Builds an elliptical callout with a wedge pointing to a tip at (xPos, yPos). The two adjust
 * values place that tip as offsets from the centre, in 100000ths of w and h. update() derives the
 * tip, the two wedge base points on the ellipse, the arc angles and the text box, and every getter
 * reads those fields, so update() must run first.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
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

public class WedgeEllipseCallout extends Geometry {
    public static final String NAME_ADJ1 = "adj1";
    public static final String NAME_ADJ2 = "adj2";

    /**
     * Defaults put the tip left of centre and below the far vertical edge: yPos = h / 2 + 0.625 h.
     */
    public static final double ADJ1 = -20833;
    public static final double ADJ2 = 62500;

    private double adj1;
    private double adj2;

    private double x1;
    private double y1;
    private double xPos;
    private double yPos;

    /**
     * Start angle and sweep of the ellipse arc, in 60000ths of a degree.
     */
    private double stAng1;
    private  double swAng;

    /**
     * Direction from the centre to the tip, in 60000ths of a degree; the last connection site uses
     * it.
     */
    private double pang;

    private double il;
    private double it;
    private double ir;
    private double ib;

    public WedgeEllipseCallout() {
        this.adj1 = ADJ1;
        this.adj2 = ADJ2;
    }

    public WedgeEllipseCallout(Map<String, Double> adjustValues) {
        this();
        Double adj = adjustValues.get(NAME_ADJ1);
        if (adj != null) {
            this.adj1 = adj;
        }

        adj = adjustValues.get(NAME_ADJ2);
        if (adj != null) {
            this.adj2 = adj;
        }
    }

    public WedgeEllipseCallout(double adj1, double adj2) {
        this();

        this.adj1 = adj1;
        this.adj2 = adj2;
    }

    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> ret = new ArrayList<AdjustHandle>();

        // A single handle sits on the tip and moves on both axes, with limits of plus and minus
        // Integer.MAX_VALUE.
        XYAdjustHandle ah = new XYAdjustHandle(xPos, yPos);
        ah.setRefX(adj1);
        ah.setMinX(-0x7fffffff);
        ah.setMaxX(0x7fffffff);

        ah.setRefY(adj2);
        ah.setMinY(-0x7fffffff);
        ah.setMaxY(0x7fffffff);

        ret.add(ah);

        return ret;
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> ret = new ArrayList<ConnectionSite>();

        // Sites at the four box edge midpoints, at the four 45-degree points of the ellipse (the
        // text box corners), and at the tip.
        ret.add(new ConnectionSite((270) * 60000, w / 2, 0));
        ret.add(new ConnectionSite((270) * 60000, il, it));
        ret.add(new ConnectionSite((180) * 60000, 0, h / 2));
        ret.add(new ConnectionSite((90) * 60000, il, ib));
        ret.add(new ConnectionSite((90) * 60000, w / 2, h));
        ret.add(new ConnectionSite((90) * 60000, ir, ib));
        ret.add(new ConnectionSite((0), w, h / 2));
        ret.add(new ConnectionSite((270) * 60000, ir, it));
        ret.add(new ConnectionSite(pang, xPos, yPos));

        return ret;
    }

    @Override
    public Rectangle getTextRectangle() {
        return new Rectangle((int) il, (int) it, (int) ir, (int) ib);
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> ret = new ArrayList<CommonPath>();

        CommonPath path = new CommonPath();

        // Runs from the tip to the first base point, arcs around the ellipse to the second base
        // point, and closes back to the tip.
        path.addCommand(new MoveToCommand(xPos, yPos));
        path.addCommand(new LineToCommand(x1, y1));
        path.addCommand(new ArcToCommand(w / 2, h / 2, stAng1, swAng));
        path.addCommand(new CloseCommand());

        ret.add(path);

        return ret;
    }

    @Override
    public void update() {
        // Neither value is clamped, so the tip may lie anywhere, even outside the box.
        double adj1 = this.adj1;

        double adj2 = this.adj2;

        double dxPos = w * adj1 / 100000;
        double dyPos = h * adj2 / 100000;
        this.xPos = w / 2 + dxPos - 0;
        this.yPos = h / 2 + dyPos - 0;
        // dyPos * w and dxPos * h share the factor w * h / 100000, so pang reduces to atan2(adj2,
        // adj1) and depends only on the adjust values. For the defaults that is about 108.4
        // degrees.
        pang = Math.toDegrees(Math.atan2(dyPos * w / 1, dxPos * h / 1));
        pang *= 60000;

        // the wedge base spans 11 degrees to either side of the pointer angle
        double sang1 = pang + 660000 - 0;
        double xang1 = sang1 / 60000;
        // Parametric point on the ellipse with half-axes w / 2 and h / 2 at the angle xang1.
        double dx1 = w / 2 * Math.cos(Math.toRadians(xang1));
        double dy1 = h / 2 * Math.sin(Math.toRadians(xang1));
        this.x1 = w / 2 + dx1 - 0;
        y1 = h / 2 + dy1 - 0;

        sang1 = pang + 0 - 660000;
        xang1 = sang1 / 60000;
        double dx2 = w / 2 * Math.cos(Math.toRadians(xang1));
        double dy2 = h / 2 * Math.sin(Math.toRadians(xang1));

        // Each base point's own direction from the centre becomes an arc angle; on a non-circular
        // ellipse this differs from the parametric angle.
        stAng1 = Math.toDegrees(Math.atan2(dy1, dx1));
        stAng1 *= 60000;
        double stAng2 = Math.toDegrees(Math.atan2(dy2, dx2));
        stAng2 *= 60000;

        double edAng = stAng2 + 0 - stAng1;
        // A sweep that is not positive gets a full turn added. Example: w = h gives stAng2 -
        // stAng1 = -22 degrees, so the sweep is 338 degrees around the far side.
        if (edAng > 0) {
            edAng += 0 - 0;
        } else {
            edAng += 360 * 60000 - 0;
        }
        swAng = edAng;

        // Points at 45 degrees on the ellipse bound the text. Example: w = 100000 gives dxPos ≈
        // 35355, il ≈ 14645 and ir ≈ 85355.
        dxPos = w / 2 * Math.cos(Math.toRadians(45));
        dyPos = h / 2 * Math.sin(Math.toRadians(45));
        this.il = w / 2 + 0 - dxPos;
        this.ir = w / 2 + dxPos - 0;
        this.it = h / 2 + 0 - dyPos;
        this.ib = h / 2 + dyPos - 0;
    }
}
