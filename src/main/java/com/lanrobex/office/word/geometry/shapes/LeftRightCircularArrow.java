/*
 * Builds the outline of a ring-shaped arrow with a head at each end, sized to the width w and
 * height h and shaped by five adjust values. update() clamps the adjust values, computes every
 * point and angle, and caches them in fields. getPaths(), getAdjustHandles(), getConnectionSites()
 * and getTextRectangle() only read those fields, so update() must run after any change to the size
 * or adjust values and before any getter; otherwise the getters return zeros or stale points.
 * Angles are in 60000ths of a degree, so 21600000 is a full turn, and the lengths given by adj1
 * and adj5 are in 100000ths of min(w, h).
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
import com.lanrobex.office.word.geometry.PolarAdjustHandle;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LeftRightCircularArrow extends Geometry {

    /**
     * Keys looked up in the map given to the map constructor; a missing key keeps the matching
     * default below.
     */
    public static final String NAME_ADJ1 = "adj1";

    public static final String NAME_ADJ2 = "adj2";

    public static final String NAME_ADJ3 = "adj3";

    public static final String NAME_ADJ4 = "adj4";

    public static final String NAME_ADJ5 = "adj5";

    /**
     * Default adjust values: adj1 and adj5 are fractions of min(w, h) in 100000ths, and adj2 to
     * adj4 are angles in 60000ths of a degree, as update() converts them.
     */
    public static final double ADJ1 = 12500d;

    public static final double ADJ2 = 1142319d;

    public static final double ADJ3 = 20457681d;

    public static final double ADJ4 = 11942319d;

    public static final double ADJ5 = 12500d;

    /**
     * Caller-set adjust values, stored as given; update() clamps local copies only, so the handles
     * report these stored values even when the drawn shape uses clamped ones.
     */
    private double adj1 = ADJ1;

    private double adj2 = ADJ2;

    private double adj3 = ADJ3;

    private double adj4 = ADJ4;

    private double adj5 = ADJ5;

    /**
     * Derived geometry written by update() and read by the getters. maxAng bounds the adj2 handle,
     * lptAng and ptAng are the angles of the two tips, and each x/y pair is an outline point in
     * the same coordinates as w and h, with the centre at (w/2, h/2).
     */
    private double maxAng;

    private double lptAng;

    private double ptAng;

    private double angleA;

    private double xA;

    private double yA;

    private double angleB;

    private double xB;

    private double yB;

    private double angleJ;

    private double xJp;

    private double yJp;

    /**
     * maxAdj1 is twice the clamped adj5 and is the upper limit for adj1 and its handle; rw1/rh1
     * and rw2/rh2 are the outer and inner arc radii.
     */
    private double maxAdj1;

    private double rw1;

    private double rh1;

    private double rw2;

    private double rh2;

    /**
     * st2/swAng and istAng/iswAng are the start and sweep angles given to the outer and inner
     * ArcToCommand.
     */
    private double st2;

    private double swAng;

    private double istAng;

    private double iswAng;

    private double xBp;

    private double yBp;

    private double xC;

    private double yC;

    private double xGp;

    private double yGp;

    private double xKp;

    private double yKp;

    private double xE;

    private double yE;

    private double xL;

    private double yL;

    private double angleL;

    private double xF;

    private double yF;

    /**
     * Text box edges kept as doubles; getTextRectangle() truncates them to int.
     */
    private double textLeft;

    private double textRight;

    private double textTop;

    private double textBottom;

    public LeftRightCircularArrow() {
        super();
    }

    /**
     * An absent key or a null value leaves the default in place, and a null map throws
     * NullPointerException on the first get. Nothing is clamped here; update() does that.
     */
    public LeftRightCircularArrow(Map<String, Double> adj) {
        this();
        Double v;
        v = adj.get(NAME_ADJ1);
        if (v != null) {
            this.adj1 = v;
        }
        v = adj.get(NAME_ADJ2);
        if (v != null) {
            this.adj2 = v;
        }
        v = adj.get(NAME_ADJ3);
        if (v != null) {
            this.adj3 = v;
        }
        v = adj.get(NAME_ADJ4);
        if (v != null) {
            this.adj4 = v;
        }
        v = adj.get(NAME_ADJ5);
        if (v != null) {
            this.adj5 = v;
        }
    }

    /**
     * Stores all five values without range checks; update() clamps copies of them.
     */
    public LeftRightCircularArrow(double adj1, double adj2, double adj3, double adj4, double adj5) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
        this.adj3 = adj3;
        this.adj4 = adj4;
        this.adj5 = adj5;
    }

    /**
     * Returns four polar handles placed at points cached by update(). The right tip A drives adj2
     * within 0..maxAng, and the outer arc start E drives adj4. F on the outer arc drives adj1
     * radially (0..maxAdj1) and adj3 by angle, and the inner head corner B drives adj5 radially up
     * to 25000. A new list is built on each call.
     */
    @SuppressWarnings("boxing")
    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> adjustHandles = new ArrayList<AdjustHandle>();

        PolarAdjustHandle adjustHandle;
        adjustHandle = new PolarAdjustHandle(this.xA, this.yA);
        adjustHandle.setRefAngle(this.adj2);
        adjustHandle.setMinAngle(0d);
        adjustHandle.setMaxAngle(this.maxAng);
        adjustHandles.add(adjustHandle);

        adjustHandle = new PolarAdjustHandle(this.xE, this.yE);
        adjustHandle.setRefAngle(this.adj4);
        adjustHandle.setMinAngle(0d);
        adjustHandle.setMaxAngle(21599999d);
        adjustHandles.add(adjustHandle);

        adjustHandle = new PolarAdjustHandle(this.xF, this.yF);
        adjustHandle.setRefRadial(this.adj1);
        adjustHandle.setMinRadial(0d);
        adjustHandle.setMaxRadial(this.maxAdj1);
        adjustHandle.setRefAngle(this.adj3);
        adjustHandle.setMinAngle(0d);
        adjustHandle.setMaxAngle(21599999d);
        adjustHandles.add(adjustHandle);

        adjustHandle = new PolarAdjustHandle(this.xB, this.yB);
        adjustHandle.setRefRadial(this.adj5);
        adjustHandle.setMinRadial(0d);
        adjustHandle.setMaxRadial(25000d);
        adjustHandles.add(adjustHandle);

        return adjustHandles;
    }

    /**
     * Six sites at the points where the outline turns, each with the facing angle computed in
     * update(): left tip, tail-side outer point, head-side outer point, right tip, head-side inner
     * point, tail-side inner point.
     */
    @SuppressWarnings("boxing")
    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();

        connectionSites.add(new ConnectionSite(this.angleL, this.xL, this.yL));
        connectionSites.add(new ConnectionSite(this.lptAng, this.xKp, this.yKp));
        connectionSites.add(new ConnectionSite(this.ptAng, this.xGp, this.yGp));
        connectionSites.add(new ConnectionSite(this.angleA, this.xA, this.yA));
        connectionSites.add(new ConnectionSite(this.angleB, this.xBp, this.yBp));
        connectionSites.add(new ConnectionSite(this.angleJ, this.xJp, this.yJp));

        return connectionSites;
    }

    /**
     * The casts truncate toward zero, so with w = 200, h = 100 and the default adjusts, the left
     * edge 33.71 becomes 33 and the top edge 19.06 becomes 19.
     */
    @SuppressWarnings("boxing")
    @Override
    public Rectangle getTextRectangle() {

        return new Rectangle((int) this.textLeft, (int) this.textTop, (int) this.textRight, (int) this.textBottom);
    }

    /**
     * One closed outline runs from the left tip L along the outer side to E, round the outer arc
     * to the head side, and out to the right tip A. It then returns inward to C, runs round the
     * inner arc toward the tail, and goes back to L.
     */
    @SuppressWarnings("boxing")
    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> paths = new ArrayList<CommonPath>();

        CommonPath path = new CommonPath();

        path.addCommand(new MoveToCommand(this.xL, this.yL));
        path.addCommand(new LineToCommand(this.xKp, this.yKp));
        path.addCommand(new LineToCommand(this.xE, this.yE));
        // update() derives swAng so that st2 + swAng equals the angle of F modulo a full turn, so
        // this arc joins E to F.
        path.addCommand(new ArcToCommand(this.rw1, this.rh1, this.st2, this.swAng));
        path.addCommand(new LineToCommand(this.xGp, this.yGp));
        path.addCommand(new LineToCommand(this.xA, this.yA));
        path.addCommand(new LineToCommand(this.xBp, this.yBp));
        path.addCommand(new LineToCommand(this.xC, this.yC));
        // istAng is the angle of C, and iswAng runs backward from it to the angle used for point
        // J, so the inner arc is traced opposite to the outer one.
        path.addCommand(new ArcToCommand(this.rw2, this.rh2, this.istAng, this.iswAng));
        path.addCommand(new LineToCommand(this.xJp, this.yJp));

        // Closing adds the last edge from Jp back to the left tip L.
        path.addCommand(new CloseCommand());

        paths.add(path);
        return paths;
    }

    /**
     * Recomputes every cached field from w, h and clamped copies of the adjust values. Each step
     * uses results of earlier ones: radii come before points, and F and C come before headGap and
     * the arc angles, so the steps cannot be reordered freely.
     */
    @SuppressWarnings("boxing")
    @Override
    public void update() {
        // clamp the adjust values
        double adj5 = this.adj5;
        // Limits adj5 to 0..25000, so the head size is at most a quarter of min(w, h).
        if (adj5 < 0d) {
            adj5 = 0d;
        } else if (adj5 > 25000d) {
            adj5 = 25000d;
        }
        // Thickness may be at most twice the head size: adj5 = 12500 gives maxAdj1 = 25000, and
        // adj1 is clamped into 0..maxAdj1 below.
        this.maxAdj1 = adj5 * 2d / 1d;
        double adj1 = this.adj1;
        if (adj1 < 0d) {
            adj1 = 0d;
        } else if (adj1 > this.maxAdj1) {
            adj1 = this.maxAdj1;
        }
        double adj3 = this.adj3;
        // The start angle is kept in 1..21599999, just short of a full turn, while adj4 below may
        // be 0.
        if (adj3 < 1d) {
            adj3 = 1d;
        } else if (adj3 > 21599999d) {
            adj3 = 21599999d;
        }
        double adj4 = this.adj4;
        if (adj4 < 0d) {
            adj4 = 0d;
        } else if (adj4 > 21599999d) {
            adj4 = 21599999d;
        }

        // radii of the outer and inner arcs
        double thickness = Math.min(w, h) * adj1 / 100000d;
        double headSize = Math.min(w, h) * adj5 / 100000d;
        double halfThickness = thickness * 1d / 2d;
        // With w = 200, h = 100 and adj1 = adj5 = 12500: thickness = headSize = 12.5, rw1 = 100 +
        // 6.25 − 12.5 = 93.75, rh1 = 43.75, rw2 = 81.25, rh2 = 31.25, and the middle radii are
        // 87.5 and 37.5.
        this.rw1 = w / 2d + halfThickness - headSize;
        this.rh1 = h / 2d + halfThickness - headSize;
        this.rw2 = this.rw1 + 0d - thickness;
        this.rh2 = this.rh1 + 0d - thickness;
        double midRadiusX = this.rw2 + halfThickness - 0d;
        double midRadiusY = this.rh2 + halfThickness - 0d;

        // point on the middle arc at the start angle
        double headAngle = adj3 / 60000d;
        // atan2(rx·sin θ, ry·cos θ) turns the visual angle θ into the ellipse parameter t, so the
        // point (rx·cos t, ry·sin t) lies on the ray from the centre at angle θ; θ = 90° gives the
        // point (0, midRadiusY). The same pattern is used for every arc point below.
        double headSinX = midRadiusX * Math.sin(Math.toRadians(headAngle));
        double headCosY = Math.cos(Math.toRadians(headAngle)) * midRadiusY;
        double headDx = Math.cos(Math.atan2(headSinX, headCosY)) * midRadiusX;
        double headDy = Math.sin(Math.atan2(headSinX, headCosY)) * midRadiusY;
        double headX = w / 2d + headDx - 0d;
        double headY = h / 2d + headDy - 0d;

        // maximal sweep of the arrow head, where it touches the inner arc
        double innerRadius = Math.min(this.rw2, this.rh2);
        double dxSquared = headDx * headDx / 1d;
        double dySquared = headDy * headDy / 1d;
        double innerRadiusSquared = innerRadius * innerRadius / 1d;
        double dxDiff = dxSquared + 0d - innerRadiusSquared;
        double tangentAngle = Math.toDegrees(Math.atan2((Math.sqrt(1d - (dySquared + 0d - innerRadiusSquared) * dxDiff / dxSquared * 1d / dySquared) + 1d)
                / (dxDiff * 1d / headDx * 1d / headDy), 1d)) * 60000d;
        // A non-positive angle gets a full turn added, then the start angle is subtracted, and a
        // non-positive result is wrapped once more, so the sweep is counted forward from the start
        // angle.
        double tangentSweep = (!(tangentAngle > 0d) ? tangentAngle + 21600000d - 0d : tangentAngle) + 0d - adj3;
        double wrappedSweep = tangentSweep + 21600000d - 0d;
        if (!(tangentSweep > 0d)) {
            tangentSweep = wrappedSweep;
        }
        double sweep = tangentSweep + 0d;
        // A sweep over half a turn is folded to its distance from a full turn, so 15000000 becomes
        // |15000000 − 21600000| = 6600000; the result bounds adj2 and the A handle.
        this.maxAng = Math.abs(sweep - 10800000d > 0d ? sweep - 21600000d : tangentSweep);
        double adj2 = this.adj2;
        if (adj2 < 0d) {
            adj2 = 0d;
        } else if (adj2 > this.maxAng) {
            adj2 = this.maxAng;
        }

        // arrow tip
        this.ptAng = adj3 + adj2 - 0d;
        double pointSinX = Math.sin(Math.toRadians(this.ptAng / 60000d)) * midRadiusX;
        double pointCosY = Math.cos(Math.toRadians(this.ptAng / 60000d)) * midRadiusY;
        double pointDx = Math.cos(Math.atan2(pointSinX, pointCosY)) * midRadiusX;
        double pointDy = Math.sin(Math.atan2(pointSinX, pointCosY)) * midRadiusY;
        this.xA = w / 2d + pointDx - 0d;
        this.yA = h / 2d + pointDy - 0d;

        // arrow head base corners
        double outerOffsetX = Math.cos(Math.toRadians(this.ptAng / 60000d)) * headSize;
        double outerOffsetY = Math.sin(Math.toRadians(this.ptAng / 60000d)) * headSize;
        double outerHeadX = headX + outerOffsetX - 0d;
        double outerHeadY = headY + outerOffsetY - 0d;
        double innerOffsetX = Math.cos(Math.toRadians(this.ptAng / 60000d)) * headSize;
        double innerOffsetY = Math.sin(Math.toRadians(this.ptAng / 60000d)) * headSize;
        this.xB = headX + 0d - innerOffsetX;
        this.yB = headY + 0d - innerOffsetY;
        // Corner offsets from the centre, shared by both intersections below.
        double baseDx = this.xB + 0d - w / 2d;
        double baseDy = this.yB + 0d - h / 2d;
        double outerBaseDx = outerHeadX + 0d - w / 2d;
        double outerBaseDy = outerHeadY + 0d - h / 2d;

        // intersection of the head base with the outer arc
        double outerRadius = Math.min(this.rw1, this.rh1);
        // Scaling x by r/rw1 and y by r/rh1, with r = min(rw1, rh1), maps the outer ellipse onto a
        // circle so the line through the corners can be cut with the circle formula. With d = (dx,
        // dy) and D = x1·y2 − x2·y1, the hits are x = (D·dy ± sgn(dy)·dx·√disc)/|d|² and y =
        // (−D·dx ± |dy|·√disc)/|d|², and they are scaled back afterwards.
        double outerX1 = baseDx * outerRadius / this.rw1;
        double outerY1 = baseDy * outerRadius / this.rh1;
        double outerX2 = outerBaseDx * outerRadius / this.rw1;
        double outerY2 = outerBaseDy * outerRadius / this.rh1;
        double outerX2Shifted = outerX2 + 0d;
        double outerDx = outerX2Shifted - outerX1;
        double outerY2Shifted = outerY2 + 0d;
        double outerDy = outerY2Shifted - outerY1;
        double outerDist = Math.sqrt(outerDx * outerDx + outerDy * outerDy + 0d);
        double outerCross = outerX1 * outerY2 / 1d + 0d - outerX2 * outerY1 / 1d;
        double outerDistSq = outerDist * outerDist / 1d;
        // Clamping the discriminant at 0 keeps sqrt from returning NaN when the line misses the
        // circle; both roots then become the point on the line closest to the centre.
        double outerDisc = Math.sqrt(Math.max(outerRadius * outerRadius / 1d * outerDistSq / 1d + 0d - outerCross * outerCross / 1d, 0d));
        double sign;
        // Computes sgn(dy), with zero counted as +1 as the formula needs; the inner intersection
        // reuses it.
        if (outerDy * -1d / 1d > 0d) {
            sign = -1d;
        } else {
            sign = 1d;
        }
        double outerXTerm = sign * outerDx / 1d * outerDisc / 1d;
        double outerXBase = outerCross * outerDy / 1d;
        double outerX3 = (outerXBase + outerXTerm) / outerDistSq;
        double outerX4 = (outerXBase + 0d - outerXTerm) * 1d / outerDistSq;
        double outerYTerm = Math.abs(outerDy) * outerDisc / 1d;
        double outerYBase = outerCross * outerDx / -1d;
        double outerY3 = (outerYBase + outerYTerm) / outerDistSq;
        double outerY4 = (outerYBase + 0d - outerYTerm) * 1d / outerDistSq;
        double outerDx3 = outerX2Shifted - outerX3;
        double outerDx4 = outerX2Shifted - outerX4;
        double outerDy3 = outerY2Shifted - outerY3;
        double outerDy4 = outerY2Shifted - outerY4;
        double outerDist3 = Math.sqrt(outerDx3 * outerDx3 + outerDy3 * outerDy3 + 0d);
        double outerDistDiff = Math.sqrt(outerDx4 * outerDx4 + outerDy4 * outerDy4 + 0d) + 0d - outerDist3;
        // Keeps the hit nearer the outer corner (x2, y2); the second distance minus the first is
        // positive when hit 3 is the nearer one.
        double outerYSelected = !(outerDistDiff > 0d) ? outerY4 : outerY3;
        double fDx = (!(outerDistDiff > 0d) ? outerX4 : outerX3) * this.rw1 / outerRadius;
        double fDy = outerYSelected * this.rh1 / outerRadius;
        this.xF = w / 2d + fDx - 0d;
        this.yF = h / 2d + fDy - 0d;

        // intersection of the head base with the inner arc
        double innerX1 = baseDx * innerRadius / this.rw2;
        double innerY1 = baseDy * innerRadius / this.rh2;
        double innerX2 = outerBaseDx * innerRadius / this.rw2;
        double innerY2 = outerBaseDy * innerRadius / this.rh2;
        double innerDx = innerX2 + 0d - innerX1;
        double innerDy = innerY2 + 0d - innerY1;
        double innerDist = Math.sqrt(innerDx * innerDx + innerDy * innerDy + 0d);
        double innerCross = innerY2 * innerX1 / 1d + 0d - innerX2 * innerY1 / 1d;
        double innerDistSq = innerDist * innerDist / 1d;
        double innerDisc = Math.sqrt(Math.max(innerRadiusSquared * innerDistSq / 1d + 0d - innerCross * innerCross / 1d, 0d));
        double innerXTerm = sign * innerDx / 1d * innerDisc / 1d;
        double innerXBase = innerCross * innerDy / 1d;
        double innerX3 = (innerXBase + innerXTerm) / innerDistSq;
        double innerX4 = (innerXBase + 0d - innerXTerm) * 1d / innerDistSq;
        double innerYTerm = Math.abs(innerDy) * innerDisc / 1d;
        double innerYBase = innerCross * innerDx / -1d;
        double innerY3 = (innerYBase + innerYTerm) / innerDistSq;
        double innerY4 = (innerYBase + 0d - innerYTerm) * 1d / innerDistSq;
        double innerX1Shifted = innerX1 + 0d;
        double innerDx3 = innerX1Shifted - innerX3;
        double innerDx4 = innerX1Shifted - innerX4;
        double innerY1Shifted = innerY1 + 0d;
        double innerDy3 = innerY1Shifted - innerY3;
        double innerDy4 = innerY1Shifted - innerY4;
        double innerDist3 = Math.sqrt(innerDx3 * innerDx3 + innerDy3 * innerDy3 + 0d);
        double innerDistDiff = Math.sqrt(innerDx4 * innerDx4 + innerDy4 * innerDy4 + 0d) + 0d - innerDist3;
        double innerYSelected = !(innerDistDiff > 0d) ? innerY4 : innerY3;
        double cDx = (innerDistDiff > 0d ? innerX3 : innerX4) * this.rw2 / innerRadius;
        double cDy = innerYSelected * this.rh2 / innerRadius;
        this.xC = w / 2d + cDx - 0d;
        this.yC = h / 2d + cDy - 0d;

        // point on the middle arc at the end angle
        double tailAngle = adj4 / 60000d;
        double tailSinX = Math.sin(Math.toRadians(tailAngle)) * midRadiusX;
        double tailCosY = Math.cos(Math.toRadians(tailAngle)) * midRadiusY;
        double tailDx = Math.cos(Math.atan2(tailSinX, tailCosY)) * midRadiusX;
        double tailDy = Math.sin(Math.atan2(tailSinX, tailCosY)) * midRadiusY;
        double tailX = w / 2d + tailDx - 0d;
        double tailY = h / 2d + tailDy - 0d;

        // left arrow tip
        double endAngle = adj4 + 0d;
        // The left tip sits adj2 before the end angle, mirroring ptAng = adj3 + adj2.
        this.lptAng = endAngle - adj2;
        double leftSinX = Math.sin(Math.toRadians(this.lptAng / 60000d)) * midRadiusX;
        double leftCosY = Math.cos(Math.toRadians(this.lptAng / 60000d)) * midRadiusY;
        double leftDx = midRadiusX * Math.cos(Math.atan2(leftSinX, leftCosY));
        double leftDy = midRadiusY * Math.sin(Math.atan2(leftSinX, leftCosY));
        this.xL = w / 2d + leftDx - 0d;
        this.yL = h / 2d + leftDy - 0d;

        // left arrow head base corners
        double tailOffsetX = Math.cos(Math.toRadians(this.lptAng / 60000d)) * headSize;
        double tailOffsetY = Math.sin(Math.toRadians(this.lptAng / 60000d)) * headSize;
        double outerTailX = tailOffsetX + tailX - 0d;
        double innerTailOffsetX = Math.cos(Math.toRadians(this.lptAng / 60000d)) * headSize;
        double outerTailY = tailOffsetY + tailY - 0d;
        double innerTailOffsetY = Math.sin(Math.toRadians(this.lptAng / 60000d)) * headSize;
        double innerTailX = tailX + 0d - innerTailOffsetX;
        double innerTailY = tailY + 0d - innerTailOffsetY;

        // whether the head base reaches past the arcs
        double fcDx = this.xF + 0d - this.xC;
        double fcDy = this.yF + 0d - this.yC;
        // Half the F–C distance minus headSize. If F and C are 30 apart and headSize is 12.5, this
        // gives 15 − 12.5 = 2.5 > 0, so the outline uses F and C here and E and J at the tail; at
        // zero or below it uses the head and tail corners.
        double headGap = Math.sqrt(fcDx * fcDx + fcDy * fcDy + 0d) * 1d / 2d + 0d - headSize;
        this.xGp = headGap > 0d ? this.xF : outerHeadX;
        this.yGp = headGap > 0d ? this.yF : outerHeadY;
        this.xBp = headGap > 0d ? this.xC : this.xB;
        this.yBp = headGap > 0d ? this.yC : this.yB;

        // outer arc angles
        double fAngle = Math.toDegrees(Math.atan2(fDy, fDx)) * 60000d;
        double fAngleNorm = (!(fAngle > 0d) ? fAngle + 21600000d - 0d : fAngle) + 0d;
        double fSweep = fAngleNorm - adj3;
        // The outer arc starts fSweep before the end angle, mirroring F's offset past adj3 on the
        // tail side. st2 is wrapped into positive range, and swAng is the forward sweep from st2
        // to F's angle, with a full turn added when the difference is not positive.
        double arcStart = endAngle - (fSweep > 0d ? fSweep : fSweep + 21600000d - 0d);
        this.st2 = !(arcStart > 0d) ? arcStart + 21600000d - 0d : arcStart;
        double arcSweep = fAngleNorm - this.st2;
        this.swAng = !(arcSweep > 0d) ? arcSweep + 21600000d - 0d : arcSweep;

        // inner arc angles
        double cAngle = Math.toDegrees(Math.atan2(cDy, cDx)) * 60000d;
        // Mirrors the outer step for C about adj4. iswAng takes a full turn off a positive
        // difference, so the inner arc runs from C back toward the tail.
        this.istAng = !(cAngle > 0d) ? cAngle + 21600000d - 0d : cAngle;
        double cSweep = this.istAng + 0d - adj3;
        double innerEnd = endAngle - (cSweep > 0d ? cSweep + 0d - 21600000d : cSweep);
        double innerEndNorm = innerEnd + 0d - 21600000d;
        if (!(innerEndNorm > 0d)) {
            innerEndNorm = innerEnd;
        }
        double innerSweep = innerEndNorm + 0d - this.istAng;
        this.iswAng = !(innerSweep > 0d) ? innerSweep : innerSweep + 0d - 21600000d;

        // start point of the outer arc
        double eSinX = this.rw1 * Math.sin(Math.toRadians(this.st2 / 60000d));
        double eCosY = this.rh1 * Math.cos(Math.toRadians(this.st2 / 60000d));
        double eDx = this.rw1 * Math.cos(Math.atan2(eSinX, eCosY));
        double eDy = this.rh1 * Math.sin(Math.atan2(eSinX, eCosY));
        this.xE = w / 2d + eDx - 0d;
        this.yE = h / 2d + eDy - 0d;

        // end point of the inner arc
        double innerEndDegrees = innerEndNorm / 60000d;
        double jSinX = this.rw2 * Math.sin(Math.toRadians(innerEndDegrees));
        double jCosY = this.rh2 * Math.cos(Math.toRadians(innerEndDegrees));
        double jDx = this.rw2 * Math.cos(Math.atan2(jSinX, jCosY));
        double jDy = this.rh2 * Math.sin(Math.atan2(jSinX, jCosY));
        double jX = w / 2d + jDx - 0d;
        double jY = h / 2d + jDy - 0d;
        // The tail side uses the same headGap test as the head side, so both ends switch together.
        this.xKp = headGap > 0d ? this.xE : outerTailX;
        this.yKp = headGap > 0d ? this.yE : outerTailY;
        this.xJp = !(headGap > 0d) ? innerTailX : jX;
        this.yJp = !(headGap > 0d) ? innerTailY : jY;

        // connection site angles
        this.angleL = this.lptAng + 0d - 5400000d;
        this.angleA = 5400000d + this.ptAng - 0d;
        this.angleB = this.ptAng + 10800000d - 0d;
        this.angleJ = this.lptAng + 10800000d - 0d;

        // text rectangle
        double textDx = this.rw1 * Math.cos(Math.toRadians(45d));
        double textDy = this.rh1 * Math.sin(Math.toRadians(45d));
        this.textLeft = w / 2d + 0d - textDx;
        this.textRight = w / 2d + textDx - 0d;
        this.textTop = h / 2d + 0d - textDy;
        this.textBottom = h / 2d + textDy - 0d;
    }
}
