/*
 * Builds the outline of a double-headed arrow bent along an elliptical ring, from five adjust
 * values. update() clamps the adjust values, derives every point, radius and angle from them and
 * from w and h, and caches the results in fields. getPaths, getAdjustHandles, getConnectionSites
 * and getTextRectangle only read those cached fields, so update() must run before them and again
 * after any input changes. All angles are in 60000ths of a degree, so 21600000 is a full turn. The
 * single closed path runs from one head tip along the outer arc, around the other head, back along
 * the inner arc and closes.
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
import com.lanrobex.office.powerpoint.geometry.PolarAdjustHandle;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LeftRightCircularArrow extends Geometry {

    /**
     * Default adjust values and the map keys read by the map constructor. adj1 and adj5 are
     * thicknesses per 100000 of the smaller of w and h, and adj2 to adj4 are angles. With the
     * defaults, adj3 + adj2 = 21600000 (a full turn) and adj4 - adj2 = 10800000 (a half turn), so
     * the two tips sit opposite each other.
     */
    public static final String NAME_ADJ1 = "adj1";
    public static final double ADJ1 = 12500;
    public static final String NAME_ADJ2 = "adj2";
    public static final double ADJ2 = 1142319;
    public static final String NAME_ADJ3 = "adj3";
    public static final double ADJ3 = 20457681;
    public static final String NAME_ADJ4 = "adj4";
    public static final double ADJ4 = 11942319;
    public static final String NAME_ADJ5 = "adj5";
    public static final double ADJ5 = 12500;

    /**
     * Stores the values as given, with no range check; update() clamps them into locals each time
     * it runs.
     */
    public LeftRightCircularArrow(double adj1, double adj2, double adj3, double adj4, double adj5) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
        this.adj3 = adj3;
        this.adj4 = adj4;
        this.adj5 = adj5;
    }

    public LeftRightCircularArrow() {
        adj1 = ADJ1;
        adj2 = ADJ2;
        adj3 = ADJ3;
        adj4 = ADJ4;
        adj5 = ADJ5;
    }

    /**
     * Starts from the defaults and overrides only the keys that map to a non-null value; other
     * keys are ignored. A null map throws on the first get.
     */
    public LeftRightCircularArrow(Map<String, Double> av) {
        this();
        Double d = null;
        d = av.get(NAME_ADJ1);
        if (d != null) adj1 = d;
        d = av.get(NAME_ADJ2);
        if (d != null) adj2 = d;
        d = av.get(NAME_ADJ3);
        if (d != null) adj3 = d;
        d = av.get(NAME_ADJ4);
        if (d != null) adj4 = d;
        d = av.get(NAME_ADJ5);
        if (d != null) adj5 = d;
    }

    /**
     * Raw adjust values; update() never writes the clamped copies back, so these keep the caller's
     * values.
     */
    private double adj1;
    private double adj2;
    private double adj3;
    private double adj4;
    private double adj5;

    private double pointEX;
    private double pointEY;

    private double pointAX;
    private double pointAY;

    private double pointKpX;
    private double pointKpY;

    private double pointGpX;
    private double pointGpY;

    private double pointLX;
    private double pointLY;

    private double pointBX;
    private double pointBY;

    private double pointBpX;
    private double pointBpY;

    private double pointCX;
    private double pointCY;

    private double pointJpX;
    private double pointJpY;

    /**
     * Radii of the outer ellipse. The inner ellipse radii below are these minus the shaft
     * thickness ah1.
     */
    private double radiusWidth1;
    private double radiusHeight1;

    private double radiusWidth2;
    private double radiusHeight2;

    private double pointFX;
    private double pointFY;

    private double textLeft;
    private double textRight;
    private double textTop;
    private double textBottom;

    private double connectionAngleL;
    private double connectionAngleA;
    private double connectionAngleB;
    private double connectionAngleJ;

    /**
     * Upper bound for adj2 from update(). It never exceeds 10800000 and also caps the first
     * handle.
     */
    private double maxAng;

    /**
     * Twice the clamped adj5, so the shaft can be at most twice as thick as the head's ah2 extent.
     */
    private double maxAdj1;
    private double pointAngle;
    private double leftPointAngle;

    /**
     * Inner arc start and sweep (sweep is never positive), then outer arc start and swing (swing
     * is positive), used by the two ArcToCommands.
     */
    private double startAngle;
    private double sweepAngle;
    private double secondStartAngle;
    private double swingAngle;


    /**
     * Returns four handles: A for the head angle (adj2), E for adj4, F for both shaft thickness
     * (adj1) and adj3, and B for head size (adj5).
     */
    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> list = new ArrayList<AdjustHandle>();
        PolarAdjustHandle handle = null;

        // Handle positions use the X and Y coordinates of the points; they are only meaningful
        // after update() has run.
        handle = new PolarAdjustHandle(pointAX, pointAY);
        handle.setRefAngle(adj2);
        handle.setMinAngle(0);
        handle.setMaxAngle(maxAng);
        list.add(handle);

        handle = new PolarAdjustHandle(pointEX, pointEY);
        handle.setRefAngle(adj4);
        handle.setMinAngle(0);
        // 21599999 keeps the angle one unit short of a full turn, matching the clamp on adj3 and
        // adj4 in update().
        handle.setMaxAngle(21599999);
        list.add(handle);

        handle = new PolarAdjustHandle(pointFX, pointFY);
        handle.setRefRadial(adj1);
        handle.setMinRadial(0);
        handle.setMaxRadial(maxAdj1);
        handle.setRefAngle(adj3);
        handle.setMinAngle(0);
        handle.setMaxAngle(21599999);
        list.add(handle);

        handle = new PolarAdjustHandle(pointBX, pointBY);
        handle.setRefRadial(adj5);
        handle.setMinRadial(0);
        // Same limit of 25000 that update() uses to clamp adj5.
        handle.setMaxRadial(25000);
        list.add(handle);

        return list;
    }


    /**
     * Six sites, each pairing a connection angle with a point: the two head tips, their outer
     * corners, and their inner corners.
     */
    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> list = new ArrayList<ConnectionSite>();
        list.add(new ConnectionSite(connectionAngleL, pointLX, pointLY));
        list.add(new ConnectionSite(leftPointAngle, pointKpX, pointKpY));
        list.add(new ConnectionSite(pointAngle, pointGpX, pointGpY));
        list.add(new ConnectionSite(connectionAngleA, pointAX, pointAY));
        list.add(new ConnectionSite(connectionAngleB, pointBpX, pointBpY));
        list.add(new ConnectionSite(connectionAngleJ, pointJpX, pointJpY));
        return list;
    }

    @Override
    public Rectangle getTextRectangle() {
        // Passes left, top, right and bottom in that order, truncating each toward zero.
        return new Rectangle((int) (textLeft), (int) (textTop), (int) (textRight), (int) (textBottom));
    }

    @Override
    public List<CommonPath> getPaths() {
        // Vertex order: tip L, corner Kp, E, outer arc to F, corner Gp, tip A, corner Bp, C, inner
        // arc back toward J, corner Jp, then close. Each arc starts where the previous line ended,
        // so reordering the commands breaks the outline.
        List<CommonPath> list = new ArrayList<CommonPath>();
        CommonPath path = new CommonPath();
        MoveToCommand cmd1 = new MoveToCommand(pointLX, pointLY);
        path.addCommand(cmd1);
        LineToCommand cmd2 = new LineToCommand(pointKpX, pointKpY);
        path.addCommand(cmd2);
        LineToCommand cmd3 = new LineToCommand(pointEX, pointEY);
        path.addCommand(cmd3);
        ArcToCommand cmd4 = new ArcToCommand(radiusWidth1, radiusHeight1, secondStartAngle, swingAngle);
        path.addCommand(cmd4);
        LineToCommand cmd5 = new LineToCommand(pointGpX, pointGpY);
        path.addCommand(cmd5);
        LineToCommand cmd6 = new LineToCommand(pointAX, pointAY);
        path.addCommand(cmd6);
        LineToCommand cmd7 = new LineToCommand(pointBpX, pointBpY);
        path.addCommand(cmd7);
        LineToCommand cmd8 = new LineToCommand(pointCX, pointCY);
        path.addCommand(cmd8);
        // sweepAngle is zero or negative, so this arc runs opposite to the outer arc.
        ArcToCommand cmd9 = new ArcToCommand(radiusWidth2, radiusHeight2, startAngle, sweepAngle);
        path.addCommand(cmd9);
        LineToCommand cmd10 = new LineToCommand(pointJpX, pointJpY);
        path.addCommand(cmd10);
        CloseCommand closeCmd = new CloseCommand();
        path.addCommand(closeCmd);
        list.add(path);
        return list;
    }


    @Override
    public void update() {

        // adjust values are clamped into local copies; the fields keep the values as given
        double adj5 = this.adj5 < 0 ? 0 : (this.adj5 > 25000 ? 25000 : this.adj5);
        // Example: adj5 = 12500 gives maxAdj1 = 25000, so the default adj1 of 12500 passes
        // unchanged.
        maxAdj1 = (2.0 * adj5 / 1);
        double adj1 = this.adj1 < 0 ? 0 : (this.adj1 > maxAdj1 ? maxAdj1 : this.adj1);
        // The lower bound for adj3 is 1, not 0, unlike adj4.
        double adj3 = this.adj3 < 1 ? 1 : (this.adj3 > 21599999 ? 21599999 : this.adj3);
        double adj4 = this.adj4 < 0 ? 0 : (this.adj4 > 21599999 ? 21599999 : this.adj4);
        // Example with min(w, h) = 1000 and default values: ah1 = 125 (shaft), ah2 = 125 (head
        // extent), ah0 = 62.5.
        double ah1 = (Math.min(w, h) * adj1 / 100000);
        double ah2 = (Math.min(w, h) * adj5 / 100000);
        double ah0 = (1 * ah1 / 2);

        // The outer radius adds half the shaft and subtracts the head extent so the heads stay
        // within w and h. With w = h = 1000: 500 + 62.5 - 125 = 437.5, the inner radius is 312.5
        // and the middle radius x3 is 375.
        radiusWidth1 = (w / 2 + ah0 - ah2);
        radiusHeight1 = (h / 2 + ah0 - ah2);

        radiusWidth2 = (radiusWidth1 + 0 - ah1);
        radiusHeight2 = (radiusHeight1 + 0 - ah1);
        double x3 = (radiusWidth2 + ah0 - 0);
        double y4 = (radiusHeight2 + ah0 - 0);
        // Places a point at ray angle adj3 on the middle ellipse. The atan2 step turns the ray
        // angle into the ellipse's own angle; for a circle (x3 == y4) it returns the angle
        // unchanged. The same pattern repeats for A, E, L and J below.
        double pangle3 = (adj3 / 60000);
        double dx4 = (x3 * Math.sin(Math.toRadians(pangle3)));
        double dy4 = (y4 * Math.cos(Math.toRadians(pangle3)));
        double dx3 = (x3 * Math.cos(Math.atan2(dx4, dy4)));
        double dy3 = (y4 * Math.sin(Math.atan2(dx4, dy4)));
        double x2 = (w / 2 + dx3 - 0);
        double y2 = (h / 2 + dy3 - 0);
        // Derives the limit for adj2. An angle from the inner radius and the head base is
        // normalised into a full turn, then offset by adj3 and wrapped again. Anything above a
        // half turn is folded by subtracting a full turn and taking the absolute value, so maxAng
        // stays within 0..10800000.
        double ibo = (Math.min(radiusWidth2, radiusHeight2));
        double h2 = (1 * dx3 * dx3 / 1);
        double k12 = (1 * dy3 * dy3 / 1);
        double m0 = (1 * ibo * ibo / 1);
        double a = (h2 + 0 - m0);
        double b = (k12 + 0 - m0);
        double ln = (b * a / h2 * 1 / k12);
        double den = (1 - ln);
        double display = (Math.sqrt(den));
        double ang = (Math.atan2((display + 1) / (a * 1 / dx3 * 1 / dy3), 1));
        double ret = (Math.toDegrees(ang) * 60000);
        double max = (ret > 0 ? ret : ret + 21600000 - 0);
        max = (max + 0 - adj3);
        ret = (max + 21600000 - 0);
        max = (max > 0 ? max : ret);
        maxAng = (Math.abs(max + 0 - 10800000 > 0 ? max + 0 - 21600000 : max));
        double adj2 = this.adj2 < 0 ? 0 : (this.adj2 > maxAng ? maxAng : this.adj2);
        // Tip angle; it may exceed 21600000 (the defaults give exactly 21600000), which the
        // trigonometry treats as a wrap.
        pointAngle = (adj3 + adj2 - 0);
        double dx1 = (x3 * Math.sin(Math.toRadians(pointAngle / 60000)));
        double dy1 = (y4 * Math.cos(Math.toRadians(pointAngle / 60000)));
        double dxG = (x3 * Math.cos(Math.atan2(dx1, dy1)));
        double dyG = (y4 * Math.sin(Math.atan2(dx1, dy1)));
        pointAX = (w / 2 + dxG - 0);
        pointAY = (h / 2 + dyG - 0);
        // Head base corners sit ah2 on either side of the base point (x2, y2), along the direction
        // of pointAngle: (x11, y11) on one side, B on the other. x10 and y10 are recomputed with
        // identical values.
        double x10 = (Math.cos(Math.toRadians(pointAngle / 60000)) * ah2);
        double y10 = (Math.sin(Math.toRadians(pointAngle / 60000)) * ah2);
        double x11 = (x2 + x10 - 0);
        double y11 = (y2 + y10 - 0);
        x10 = (Math.cos(Math.toRadians(pointAngle / 60000)) * ah2);
        y10 = (Math.sin(Math.toRadians(pointAngle / 60000)) * ah2);
        pointBX = (x2 + 0 - x10);
        pointBY = (y2 + 0 - y10);
        // Intersects the line from B through (x11, y11) with the outer ellipse. Scaling by ib over
        // each radius turns the ellipse into a circle of radius ib, where the standard line–circle
        // formula applies: d is the cross product and disc is ib²·dr² − d².
        double xa = (pointBX + 0 - w / 2);
        double ya = (pointBY + 0 - h / 2);
        double xb1 = (x11 + 0 - w / 2);
        double yb1 = (y11 + 0 - h / 2);
        double ib = (Math.min(radiusWidth1, radiusHeight1));
        double dxb = (xa * ib / radiusWidth1);
        double dyb = (ya * ib / radiusHeight1);
        double dxb1 = (xb1 * ib / radiusWidth1);
        double dyb1 = (yb1 * ib / radiusHeight1);
        double x1 = (dxb1 + 0);
        x1 = (x1 - dxb);
        double y1 = (dyb1 + 0);
        y1 = (y1 - dyb);
        double dr = (Math.sqrt(y1 * y1 + x1 * x1 + 0));
        double d = (dxb * dyb1 / 1 + 0 - dxb1 * dyb / 1);
        double dr2 = (1 * dr * dr / 1);
        double disc = (ib * ib / 1 * dr2 / 1 + 0 - d * d / 1);
        // A negative discriminant (no crossing) is clamped to 0, which yields the tangent point
        // instead of NaN.
        disc = (Math.max(disc, 0));
        double brdmns = (y1 * (0 - 1) / 1);
        // Sign of y1, with zero treated as positive; it picks which root gets plus or minus in the
        // x term.
        brdmns = (brdmns > 0 ? -1 : 1);
        double sqrt1 = (Math.sqrt(disc));
        double xe = (brdmns * x1 / 1 * sqrt1 / 1);
        double xrA = (d * y1 / 1 + xe);
        xrA = (xrA / dr2);
        double xrB = (d * y1 / 1 + 0 - xe);
        xrB = (xrB * 1 / dr2);
        double yeA = (Math.abs(y1) * sqrt1 / 1);
        double yrA = (d * x1 / -1 + yeA);
        yrA = (yrA / dr2);
        double yrB = (d * x1 / -1 + 0 - yeA);
        yrB = (yrB * 1 / dr2);
        x1 = (dxb1 + 0 - xrA);
        double x2_ = (dxb1 + 0 - xrB);
        y1 = (dyb1 + 0 - yrA);
        double y2_ = (dyb1 + 0 - yrB);
        double sln1 = (Math.sqrt(x1 * x1 + y1 * y1 + 0));
        double sln2 = (Math.sqrt(x2_ * x2_ + y2_ * y2_ + 0));
        // Keeps whichever of the two roots lies nearer (x11, y11), then scales it back from the
        // circle to the ellipse to get F.
        double sln3 = (sln2 + 0 - sln1);
        double xpF = (xrA);
        double ypF = (yrA);
        if (!(sln3 > 0)) {
            xpF = (xrB);
            ypF = (yrB);
        }
        xpF = (xpF * radiusWidth1 / ib);
        ypF = (ypF * radiusHeight1 / ib);
        pointFX = (w / 2 + xpF - 0);
        pointFY = (h / 2 + ypF - 0);
        // Repeats the intersection on the inner ellipse (radius ibo), measuring distances from B,
        // so C is the root nearer B. brdmns from the first pass is reused; the line direction is
        // the same, only rescaled.
        dxb1 = (xa * ibo / radiusWidth2);
        dyb1 = (ya * ibo / radiusHeight2);
        dxb = (xb1 * ibo / radiusWidth2);
        dyb = (yb1 * ibo / radiusHeight2);
        x1 = (dxb + 0 - dxb1);
        y1 = (dyb + 0 - dyb1);
        dr = (Math.sqrt(y1 * y1 + x1 * x1 + 0));
        d = (dyb * dxb1 / 1 + 0 - dxb * dyb1 / 1);
        dr2 = (1 * dr * dr / 1);
        disc = (ibo * ibo / 1 * dr2 / 1 + 0 - d * d / 1);
        disc = (Math.max(disc, 0));
        sqrt1 = (Math.sqrt(disc));
        double xeC = (brdmns * x1 / 1 * sqrt1 / 1);
        xrA = (d * y1 / 1 + xeC);
        xrA = (xrA / dr2);
        xrB = (d * y1 / 1 + 0 - xeC);
        xrB = (xrB * 1 / dr2);
        double yeC = (Math.abs(y1) * sqrt1 / 1);
        yrA = (d * x1 / -1 + yeC);
        yrA = (yrA / dr2);
        yrB = (d * x1 / -1 + 0 - yeC);
        yrB = (yrB * 1 / dr2);
        x1 = (dxb1 + 0 - xrA);
        x2_ = (dxb1 + 0 - xrB);
        y1 = (dyb1 + 0 - yrA);
        y2_ = (dyb1 + 0 - yrB);
        sln1 = (Math.sqrt(x1 * x1 + y1 * y1 + 0));
        sln2 = (Math.sqrt(x2_ * x2_ + y2_ * y2_ + 0));
        sln3 = (sln2 + 0 - sln1);
        double xpC = (xrA);
        double ypC = (yrA);
        if (!(sln3 > 0)) {
            xpC = (xrB);
            ypC = (yrB);
        }
        xpC = (xpC * radiusWidth2 / ibo);
        ypC = (ypC * radiusHeight2 / ibo);
        pointCX = (w / 2 + xpC - 0);
        pointCY = (h / 2 + ypC - 0);
        // Base of the second head at adj4 on the middle ellipse. It mirrors the first head, with
        // its tip adj2 behind at leftPointAngle (default 10800000).
        double pangle4 = (adj4 / 60000);
        double dx5 = (x3 * Math.sin(Math.toRadians(pangle4)));
        double dy5 = (y4 * Math.cos(Math.toRadians(pangle4)));
        double dxE = (x3 * Math.cos(Math.atan2(dx5, dy5)));
        double dyE = (y4 * Math.sin(Math.atan2(dx5, dy5)));
        double x6 = (w / 2 + dxE - 0);
        double y6 = (h / 2 + dyE - 0);
        leftPointAngle = (adj4 + 0 - adj2);
        double dx6 = (x3 * Math.sin(Math.toRadians(leftPointAngle / 60000)));
        double dy6 = (y4 * Math.cos(Math.toRadians(leftPointAngle / 60000)));
        double dxL = (x3 * Math.cos(Math.atan2(dx6, dy6)));
        double dyL = (y4 * Math.sin(Math.atan2(dx6, dy6)));
        pointLX = (w / 2 + dxL - 0);
        pointLY = (h / 2 + dyL - 0);
        // K is the outer corner and (x12, y12) the inner corner of the second head, offset by ah2
        // as for the first head.
        x10 = (Math.cos(Math.toRadians(leftPointAngle / 60000)) * ah2);
        y10 = (Math.sin(Math.toRadians(leftPointAngle / 60000)) * ah2);
        double xK = (x6 + x10 - 0);
        double yK = (y6 + y10 - 0);
        x10 = (Math.cos(Math.toRadians(leftPointAngle / 60000)) * ah2);
        y10 = (Math.sin(Math.toRadians(leftPointAngle / 60000)) * ah2);
        double x12 = (x6 + 0 - x10);
        double y12 = (y6 + 0 - y10);
        x1 = (pointFX + 0 - pointCX);
        y1 = (pointFY + 0 - pointCY);
        dr = (Math.sqrt(y1 * y1 + x1 * x1 + 0));
        // d is positive when F and C are more than 2·ah2 apart. Then the head corners are replaced
        // by the ellipse crossings F and C; otherwise the raw corners are kept. Example: distance
        // 300, ah2 125 gives d = 25, so Gp = F. d is reused for Kp and Jp below.
        d = (1 * dr / 2 + 0 - ah2);
        pointGpX = (d > 0 ? pointFX : x11);
        pointGpY = (d > 0 ? pointFY : y11);
        pointBpX = (d > 0 ? pointCX : pointBX);
        pointBpY = (d > 0 ? pointCY : pointBY);
        // Angle of F, normalised into (0, 21600000]; an exact 0 becomes a full turn.
        double aob = (Math.toDegrees(Math.atan2(ypF, xpF)));
        aob = (aob * 60000);
        aob = (aob > 0 ? aob : aob + 21600000 - 0);
        aob = (aob + 0);
        // Mirrors F's angular offset past adj3 to the same offset before adj4, giving E's angle.
        // The outer arc then swings forward from E to F.
        double aoe = (aob - adj3);
        aoe = (aoe > 0 ? aoe : aoe + 21600000 - 0);
        aoe = (adj4 + 0 - aoe);
        secondStartAngle = (aoe > 0 ? aoe : aoe + 21600000 - 0);
        swingAngle = (aob - secondStartAngle);
        swingAngle = (swingAngle > 0 ? swingAngle : swingAngle + 21600000 - 0);
        // Angle of C, then its mirror about adj4 in aof. The inner arc runs backward from C to
        // aof, so a positive difference has a full turn removed.
        double aof = (Math.toDegrees(Math.atan2(ypC, xpC)));
        aof = (aof * 60000);
        startAngle = (aof > 0 ? aof : aof + 21600000 - 0);
        aoe = (startAngle + 0 - adj3);
        aoe = (aoe > 0 ? aoe + 0 - 21600000 : aoe);
        aoe = (adj4 + 0 - aoe);
        aof = (aoe + 0 - 21600000);
        aof = (aof > 0 ? aof : aoe);
        double sweep = (aof + 0 - startAngle);
        sweepAngle = (sweep > 0 ? sweep + 0 - 21600000 : sweep);
        double dxC = (radiusWidth1 * Math.sin(Math.toRadians(secondStartAngle / 60000)));
        double dyC = (radiusHeight1 * Math.cos(Math.toRadians(secondStartAngle / 60000)));
        double dxE1 = (radiusWidth1 * Math.cos(Math.atan2(dxC, dyC)));
        double dyE1 = (radiusHeight1 * Math.sin(Math.atan2(dxC, dyC)));
        pointEX = (w / 2 + dxE1 - 0);
        pointEY = (h / 2 + dyE1 - 0);
        // x6 and y6 are reused here for J on the inner ellipse at angle aof.
        dxC = (radiusWidth2 * Math.sin(Math.toRadians(aof / 60000)));
        dyC = (radiusHeight2 * Math.cos(Math.toRadians(aof / 60000)));
        double dxJ = (radiusWidth2 * Math.cos(Math.atan2(dxC, dyC)));
        double dyJ = (radiusHeight2 * Math.sin(Math.atan2(dxC, dyC)));
        x6 = (w / 2 + dxJ - 0);
        y6 = (h / 2 + dyJ - 0);

        pointKpX = (d > 0 ? pointEX : xK);
        pointKpY = (d > 0 ? pointEY : yK);
        pointJpX = (d > 0 ? x6 : x12);
        pointJpY = (d > 0 ? y6 : y12);

        // Site angles are each tip angle plus or minus a quarter turn (5400000) or plus a half
        // turn. They are not wrapped, so the default A angle is 27000000.
        connectionAngleL = (leftPointAngle + 0 - 5400000);

        connectionAngleA = (pointAngle + 5400000 - 0);
        connectionAngleB = (pointAngle + 10800000 - 0);
        connectionAngleJ = (leftPointAngle + 10800000 - 0);
        // Text box is the rectangle through the 45° points of the outer ellipse's radii. Example:
        // radius 437.5 gives about 309.4, so it spans roughly 190.6 to 809.4 when w = 1000.
        double dxL1 = (radiusWidth1 * Math.cos(Math.toRadians(45)));
        double dyL1 = (radiusHeight1 * Math.sin(Math.toRadians(45)));
        textLeft = (w / 2 + 0 - dxL1);
        textRight = (w / 2 + dxL1 - 0);
        textTop = (h / 2 + 0 - dyL1);
        textBottom = (h / 2 + dyL1 - 0);
    }


}
