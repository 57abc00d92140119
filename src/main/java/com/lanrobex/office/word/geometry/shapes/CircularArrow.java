/*
 * Builds a thick curved arrow whose shaft lies between two concentric ellipses, running from the
 * angle in adj4 to a head whose base sits at adj3 and whose tip sits at adj3 plus adj2. update()
 * clamps the five adjustment values, derives every radius, point and angle from the inherited w
 * and h, and stores them in fields. getPaths, getAdjustHandles, getConnectionSites and
 * getTextRectangle only read those fields, so update must run after any size or adjustment change,
 * or they see zeros or stale values. Angles are in 60000ths of a degree, so 21600000 is a full
 * turn, and widths are in 100000ths of the shorter side.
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

public class CircularArrow extends Geometry {
    /**
     * Raw adjustment values as given; update clamps local copies and never writes back, so these
     * fields may hold out-of-range values.
     */
    private double adj1;
    private double adj2;
    private double adj3;
    private double adj4;
    private double adj5;

    public static final String NAME_ADJ1 = "adj1";
    public static final String NAME_ADJ2 = "adj2";
    public static final String NAME_ADJ3 = "adj3";
    public static final String NAME_ADJ4 = "adj4";
    public static final String NAME_ADJ5 = "adj5";
    /**
     * Defaults: adj1 and adj5 are 12.5% of the shorter side, adj4 is 10800000 (180°), and adj2 and
     * adj3 are angles in 60000ths of a degree.
     */
    public static final double ADJ1 = 12500.;
    public static final double ADJ2 = 1142319.;
    public static final double ADJ3 = 20457681.;
    public static final double ADJ4 = 10800000.;
    public static final double ADJ5 = 12500.;

    /**
     * Outer arc start and sweep, tip angle, and inner arc start and sweep, all set by update in
     * 60000ths of a degree.
     */
    private double startAngle;
    private double swingAngle;
    private double ptAng;
    private double istAng;
    private double iswAng;

    /**
     * Points and connection angles set by update; xGp/yGp and xBp/yBp are the head corners
     * actually drawn.
     */
    private double aI;
    private double xI;
    private double yI;
    private double aA;
    private double xA;
    private double yA;
    private double aB;
    private double xB;
    private double yB;
    private double xC;
    private double yC;
    private double xBp;
    private double yBp;
    private double xE;
    private double yE;
    private double xF;
    private double yF;
    private double xGp;
    private double yGp;

    /**
     * Outer radii (rw1, rh1), inner radii (rw2, rh2), the clamp bounds for adj2 (maxAng) and adj1
     * (maxAdj1), and the text box edges.
     */
    private double rw1;
    private double rh1;
    private double rw2;
    private double rh2;
    private double maxAng;
    private double maxAdj1;
    private double il;
    private double it;
    private double ir;
    private double ib;

    /**
     * Values are stored unclamped; this() first applies the defaults, which are then all
     * overwritten.
     */
    public CircularArrow(double adj1, double adj2, double adj3, double adj4, double adj5) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
        this.adj3 = adj3;
        this.adj4 = adj4;
        this.adj5 = adj5;
    }

    public CircularArrow() {
        adj1 = ADJ1;
        adj2 = ADJ2;
        adj3 = ADJ3;
        adj4 = ADJ4;
        adj5 = ADJ5;
    }
    /**
     * Keys that are absent or mapped to null keep their defaults, and other keys are ignored; the
     * map itself must not be null.
     */
    public CircularArrow(Map<String, Double> adj) {
        this();
        //初始化调整值
        Double val1 = adj.get(NAME_ADJ1);
        if(val1 != null){
            this.adj1 = val1;
        }
        Double val2 = adj.get(NAME_ADJ2);
        if(val2 != null){
            this.adj2 = val2;
        }
        Double val3 = adj.get(NAME_ADJ3);
        if(val3 != null){
            this.adj3 = val3;
        }
        Double val4 = adj.get(NAME_ADJ4);
        if(val4 != null){
            this.adj4 = val4;
        }
        Double val5 = adj.get(NAME_ADJ5);
        if(val5 != null){
            this.adj5 = val5;
        }
    }

    /**
     * Handle positions and limits come from the last update, so before the first update all four
     * sit at (0, 0) and the angle limit of the first is 0.
     */
    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> adjs = new ArrayList<AdjustHandle>();

        {
            // The constructor arguments are xA and yA; each handle likewise passes its x and y values.
            PolarAdjustHandle adj = new PolarAdjustHandle(xA, yA);
            // The tip handle moves only in angle, capped at maxAng so the tip cannot swing past
            // the limit update derived.
            adj.setRefAngle(this.adj2);
            adj.setMinAngle(0);
            adj.setMaxAngle(maxAng);
            adjs.add(adj);
        }
        {
            PolarAdjustHandle adj = new PolarAdjustHandle(xE, yE);
            adj.setRefAngle(this.adj4);
            adj.setMinAngle(0);
            adj.setMaxAngle(21599999.);
            adjs.add(adj);
        }
        {
            // One handle drives both shaft thickness (radial, capped at maxAdj1, twice the clamped
            // head half-width) and the head angle.
            PolarAdjustHandle adj = new PolarAdjustHandle(xF, yF);
            adj.setRefRadial(this.adj1);
            adj.setMinRadial(0);
            adj.setMaxRadial(maxAdj1);
            adj.setRefAngle(this.adj3);
            adj.setMinAngle(0);
            adj.setMaxAngle(21599999.);
            adjs.add(adj);
        }
        {
            // Radial-only handle for the head half-width; its 25000 cap matches the clamp on adj5
            // in update.
            PolarAdjustHandle adj = new PolarAdjustHandle(xB, yB);
            adj.setRefRadial(this.adj5);
            adj.setMinRadial(0);
            adj.setMaxRadial(25000.);
            adjs.add(adj);
        }

        return adjs;
    }

    /**
     * Sites at the shaft middle at the start, the outer head corner, the tip and the inner head
     * corner, each with its outward angle from update.
     */
    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> cons = new ArrayList<ConnectionSite>();
        cons.add(new ConnectionSite(aI, xI, yI));
        cons.add(new ConnectionSite(ptAng, xGp, yGp));
        cons.add(new ConnectionSite(aA, xA, yA));
        cons.add(new ConnectionSite(aB, xBp, yBp));

        return cons;
    }

    @Override
    public Rectangle getTextRectangle() {
        // The int casts truncate toward zero, so fractional edges move by less than one unit.
        return new Rectangle((int)il, (int)it, (int)ir, (int)ib);
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> paths = new ArrayList<CommonPath>();

        {
            // Traces the outer arc from E forward to F's angle, crosses the head through the outer
            // corner, tip and inner corner, runs the inner arc back with a negative sweep to the
            // start angle, and closes across the square tail.
            CommonPath path = new CommonPath();
            path.addCommand(new MoveToCommand(xE, yE));
            path.addCommand(new ArcToCommand(rw1, rh1, startAngle, swingAngle));
            path.addCommand(new LineToCommand(xGp, yGp));
            path.addCommand(new LineToCommand(xA, yA));
            path.addCommand(new LineToCommand(xBp, yBp));
            path.addCommand(new LineToCommand(xC, yC));
            path.addCommand(new ArcToCommand(rw2, rh2, istAng, iswAng));
            path.addCommand(new CloseCommand());

            paths.add(path);
        }

        return paths;
    }

    @Override
    public void update() {
        // adj5 is clamped first because it bounds adj1 through maxAdj1.
        double a5 = adj5;
        if (a5 < 0.0) {
            a5 = 0.0;
        } else if (a5 > 25000.0) {
            a5 = 25000.0;
        }
        // Example: adj5 12500 gives maxAdj1 25000, so the shaft is at most twice the head
        // half-width.
        maxAdj1 = a5 * 2.0 / 1.0;
        double a1 = adj1;
        if (a1 < 0.0) {
            a1 = 0.0;
        } else if (a1 > maxAdj1) {
            a1 = maxAdj1;
        }
        double a3 = adj3;
        // adj3 has a floor of 1 rather than 0.
        if (a3 < 1.0) {
            a3 = 1.0;
        } else if (a3 > 21599999.) {
            a3 = 21599999.;
        }
        double a4 = adj4;
        if (a4 < 0.0) {
            a4 = 0.0;
        } else if (a4 > 21599999.) {
            a4 = 21599999.;
        }
        startAngle = a4;
        // Example with w = h = 1000 and defaults: thickness and headHalf are both 125, so rw1 =
        // 500 + 62.5 - 125 = 437.5, rw2 = 312.5 and the middle radius is 375.
        double thickness = Math.min(w, h) * a1 / 100000.0;
        double headHalf = Math.min(w, h) * a5 / 100000.0;
        double halfThickness = thickness * 1.0 / 2.0;
        // The middle radius plus headHalf comes to exactly w/2 (or h/2), so the head's outer
        // corner reaches the bounding box.
        rw1 = w / 2.0 + halfThickness - headHalf;
        rh1 = h / 2.0 + halfThickness - headHalf;
        rw2 = rw1 + 0.0 - thickness;
        rh2 = rh1 + 0.0 - thickness;
        double midRw = rw2 + halfThickness - 0.0;
        double midRh = rh2 + halfThickness - 0.0;

        // point of the arrow end on the middle ellipse
        double endDeg = a3 / 60000.0;
        // atan2 of (rw·sin, rh·cos) gives the ellipse parameter whose point lies in the direction
        // of the angle from the centre; the same pattern places the tip, E and I.
        double endSinW = midRw * Math.sin(Math.toRadians(endDeg));
        double endCosH = Math.cos(Math.toRadians(endDeg)) * midRh;
        double endDx = Math.cos(Math.atan2(endSinW, endCosH)) * midRw;
        double endDy = Math.sin(Math.atan2(endSinW, endCosH)) * midRh;
        double endX = w / 2.0 + endDx - 0.0;
        double endY = h / 2.0 + endDy - 0.0;
        double innerRadius = Math.min(rw2, rh2);
        double endDxSq = endDx * endDx / 1.0;
        double endDySq = endDy * endDy / 1.0;
        double innerRadiusSq = innerRadius * innerRadius / 1.0;
        double diffSq = endDxSq + 0.0 - innerRadiusSq;
        // Turns the end point and inner radius into an angle that limits the tip's swing;
        // atan2(..., 1.0) keeps it between -90° and 90°.
        double minAngle = Math.toDegrees(Math.atan2((Math.sqrt(1.0 - (endDySq + 0.0 - innerRadiusSq) * diffSq / endDxSq * 1.0 / endDySq) + 1.0)
                / (diffSq * 1.0 / endDx * 1.0 / endDy), 1.0)) * 60000.0;
        // A non-positive angle is moved up a full turn before a3 is subtracted, and a result still
        // at or below zero is wrapped again, so sweepToMin ends positive.
        double sweepToMin = (!(minAngle > 0.0) ? minAngle + 2.16E07 - 0.0 : minAngle) + 0.0 - a3;
        double sweepToMinWrapped = sweepToMin + 2.16E07 - 0.0;
        if (!(sweepToMin > 0.0)) {
            sweepToMin = sweepToMinWrapped;
        }
        double sweep = sweepToMin + 0.0;
        // Folds the sweep into half a turn: 15000000 becomes 15000000 - 21600000 = -6600000, and
        // its absolute value 6600000 is used.
        maxAng = Math.abs(sweep - 1.08E07 > 0.0 ? sweep - 2.16E07 : sweepToMin);

        double a2 = adj2;
        if (a2 < 0.0) {
            a2 = 0.0;
        } else if (a2 > maxAng) {
            a2 = maxAng;
        }
        // ptAng may exceed 21600000; the trigonometry below treats it modulo a full turn.
        ptAng = a3 + a2 - 0.0;

        // arrow tip
        double ptSinW = Math.sin(Math.toRadians(ptAng / 60000.0)) * midRw;
        double ptCosH = Math.cos(Math.toRadians(ptAng / 60000.0)) * midRh;
        double ptDx = Math.cos(Math.atan2(ptSinW, ptCosH)) * midRw;
        double ptDy = Math.sin(Math.atan2(ptSinW, ptCosH)) * midRh;
        xA = w / 2.0 + ptDx - 0.0;
        yA = h / 2.0 + ptDy - 0.0;

        // start of the outer arc
        double stSinW = rw1 * Math.sin(Math.toRadians(startAngle / 60000.0));
        double stCosH = rh1 * Math.cos(Math.toRadians(startAngle / 60000.0));
        double stDx = rw1 * Math.cos(Math.atan2(stSinW, stCosH));
        double stDy = rh1 * Math.sin(Math.atan2(stSinW, stCosH));
        xE = w / 2.0 + stDx - 0.0;
        yE = h / 2.0 + stDy - 0.0;

        // outer and inner corners of the arrow head
        double headDx = Math.cos(Math.toRadians(ptAng / 60000.0)) * headHalf;
        double headDy = Math.sin(Math.toRadians(ptAng / 60000.0)) * headHalf;
        double xG = endX + headDx - 0.0;
        double yG = endY + headDy - 0.0;
        double backDx = Math.cos(Math.toRadians(ptAng / 60000.0)) * headHalf;
        double backDy = Math.sin(Math.toRadians(ptAng / 60000.0)) * headHalf;
        xB = endX + 0.0 - backDx;
        yB = endY + 0.0 - backDy;
        double bx = xB + 0.0 - w / 2.0;
        double by = yB + 0.0 - h / 2.0;
        double gx = xG + 0.0 - w / 2.0;
        double gy = yG + 0.0 - h / 2.0;

        // intersection of the head base line with the outer ellipse
        double outerRadius = Math.min(rw1, rh1);
        double bxOuter = bx * outerRadius / rw1;
        double byOuter = by * outerRadius / rh1;
        double gxOuter = gx * outerRadius / rw1;
        double gyOuter = gy * outerRadius / rh1;
        double lineEndX = gxOuter + 0.0;
        double dxOuter = lineEndX - bxOuter;
        double lineEndY = gyOuter + 0.0;
        double dyOuter = lineEndY - byOuter;
        double distOuter = Math.sqrt(dxOuter * dxOuter + dyOuter * dyOuter + 0.0);
        double crossOuter = bxOuter * gyOuter / 1.0 + 0.0 - gxOuter * byOuter / 1.0;
        double distOuterSq = distOuter * distOuter / 1.0;
        // Math.max turns a negative discriminant into zero, so a line that misses the circle
        // yields its point nearest the centre instead of NaN.
        double discOuter = Math.sqrt(Math.max(outerRadius * outerRadius / 1.0 * distOuterSq / 1.0 + 0.0 - crossOuter * crossOuter / 1.0, 0.0));
        double sign;
        // sign is -1 when dyOuter is negative and 1 otherwise, including zero, as the intersection
        // formula needs.
        if (dyOuter * -1.0 / 1.0 > 0.0) {
            sign = -1.0;
        } else {
            sign = 1.0;
        }
        double termXOuter = sign * dxOuter / 1.0 * discOuter / 1.0;
        double baseXOuter = crossOuter * dyOuter / 1.0;
        double x1Outer = (baseXOuter + termXOuter) / distOuterSq;
        double x2Outer = (baseXOuter + 0.0 - termXOuter) * 1.0 / distOuterSq;
        double termYOuter = Math.abs(dyOuter) * discOuter / 1.0;
        double baseYOuter = crossOuter * dxOuter / -1.0;
        double y1Outer = (baseYOuter + termYOuter) / distOuterSq;
        double y2Outer = (baseYOuter + 0.0 - termYOuter) * 1.0 / distOuterSq;
        double dx1Outer = lineEndX - x1Outer;
        double dx2Outer = lineEndX - x2Outer;
        double dy1Outer = lineEndY - y1Outer;
        double dy2Outer = lineEndY - y2Outer;
        double dist1Outer = Math.sqrt(dx1Outer * dx1Outer + dy1Outer * dy1Outer + 0.0);
        double distDiffOuter = Math.sqrt(dx2Outer * dx2Outer + dy2Outer * dy2Outer + 0.0) + 0.0 - dist1Outer;
        // The root nearer G is kept; on a tie, the second root is kept.
        double yOuterHit = !(distDiffOuter > 0.0) ? y2Outer : y1Outer;
        double fDx = (distDiffOuter > 0.0 ? x1Outer : x2Outer) * rw1 / outerRadius;
        double fDy = yOuterHit * rh1 / outerRadius;
        xF = w / 2.0 + fDx - 0.0;
        yF = h / 2.0 + fDy - 0.0;

        // intersection of the head base line with the inner ellipse
        double bxInner = bx * innerRadius / rw2;
        double byInner = by * innerRadius / rh2;
        double gxInner = gx * innerRadius / rw2;
        double gyInner = gy * innerRadius / rh2;
        double dxInner = gxInner + 0.0 - bxInner;
        double dyInner = gyInner + 0.0 - byInner;
        double distInner = Math.sqrt(dxInner * dxInner + dyInner * dyInner + 0.0);
        double crossInner = gyInner * bxInner / 1.0 + 0.0 - gxInner * byInner / 1.0;
        double distInnerSq = distInner * distInner / 1.0;
        double discInner = Math.sqrt(Math.max(innerRadiusSq * distInnerSq / 1.0 + 0.0 - crossInner * crossInner / 1.0, 0.0));
        // sign from the outer solve is reused; dyInner is gy − by scaled by innerRadius/rh2, so it
        // keeps that sign when rh2 is positive.
        double termXInner = sign * dxInner / 1.0 * discInner / 1.0;
        double baseXInner = crossInner * dyInner / 1.0;
        double x1Inner = (baseXInner + termXInner) / distInnerSq;
        double x2Inner = (baseXInner + 0.0 - termXInner) * 1.0 / distInnerSq;
        double termYInner = Math.abs(dyInner) * discInner / 1.0;
        double baseYInner = crossInner * dxInner / -1.0;
        double y1Inner = (baseYInner + termYInner) / distInnerSq;
        double y2Inner = (baseYInner + 0.0 - termYInner) * 1.0 / distInnerSq;
        double lineStartX = bxInner + 0.0;
        double dx1Inner = lineStartX - x1Inner;
        double dx2Inner = lineStartX - x2Inner;
        double lineStartY = byInner + 0.0;
        double dy1Inner = lineStartY - y1Inner;
        double dy2Inner = lineStartY - y2Inner;
        double dist1Inner = Math.sqrt(dx1Inner * dx1Inner + dy1Inner * dy1Inner + 0.0);
        double distDiffInner = Math.sqrt(dx2Inner * dx2Inner + dy2Inner * dy2Inner + 0.0) + 0.0 - dist1Inner;
        // Here the root nearer B is kept, since C is the inner corner.
        double yInnerHit = !(distDiffInner > 0.0) ? y2Inner : y1Inner;
        double cDx = (distDiffInner > 0.0 ? x1Inner : x2Inner) * rw2 / innerRadius;
        double cDy = yInnerHit * rh2 / innerRadius;
        xC = w / 2.0 + cDx - 0.0;
        yC = h / 2.0 + cDy - 0.0;

        // C's angle from the centre, moved into the positive range so the inner arc starts there.
        double innerStart = Math.toDegrees(Math.atan2(cDy, cDx)) * 60000.0;
        istAng = !(innerStart > 0.0) ? innerStart + 2.16E07 - 0.0 : innerStart;
        double innerSweep = startAngle + 0.0 - istAng;
        // The inner sweep is kept non-positive so the arc runs back from C to the start angle:
        // istAng 19000000 with startAngle 10800000 gives -8200000, kept as is, while +3000000
        // would become -18600000.
        iswAng = innerSweep > 0.0 ? innerSweep + 0.0 - 2.16E07 : innerSweep;

        // when the head is narrower than the shaft, use the shaft intersections
        double fcDx = xF + 0.0 - xC;
        double fcDy = yF + 0.0 - yC;
        // Example: F and C 300 apart with headHalf 125 gives 150 - 125 = 25 > 0, so F and C become
        // the drawn corners.
        double headOverlap = Math.sqrt(fcDx * fcDx + fcDy * fcDy + 0.0) * 1.0 / 2.0 + 0.0 - headHalf;
        xGp = headOverlap > 0.0 ? xF : xG;
        yGp = headOverlap > 0.0 ? yF : yG;
        xBp = headOverlap > 0.0 ? xC : xB;
        yBp = headOverlap > 0.0 ? yC : yB;

        double outerEnd = Math.toDegrees(Math.atan2(fDy, fDx)) * 60000.0;
        // Sweep from startAngle to F's angle, wrapped to positive so the outer arc runs forward.
        double outerSweep = (!(outerEnd > 0.0) ? outerEnd + 2.16E07 - 0.0 : outerEnd) + 0.0 - startAngle;
        swingAngle = !(outerSweep > 0.0) ? outerSweep + 2.16E07 - 0.0 : outerSweep;

        double midSinW = Math.sin(Math.toRadians(startAngle / 60000.0)) * midRw;
        double midCosH = midRh * Math.cos(Math.toRadians(startAngle / 60000.0));
        double midDx = Math.cos(Math.atan2(midSinW, midCosH)) * midRw;
        double midDy = midRh * Math.sin(Math.atan2(midSinW, midCosH));
        xI = w / 2.0 + midDx - 0.0;
        yI = h / 2.0 + midDy - 0.0;
        // aI points 90° back from the start angle, aA 90° beyond the tip angle, and aB opposite
        // ptAng.
        aI = startAngle + 0.0 - 5.4E06;
        aA = 5.4E06 + ptAng - 0.0;
        aB = ptAng + 1.08E07 - 0.0;

        // Text box corners lie on the outer ellipse at 45°: with rw1 437.5, textDx ≈ 309.4, so il
        // ≈ 190.6 and ir ≈ 809.4 for w = 1000.
        double textDx = rw1 * Math.cos(Math.toRadians(45.0));
        double textDy = rh1 * Math.sin(Math.toRadians(45.0));
        il = w / 2.0 + 0.0 - textDx;
        ir = w / 2.0 + textDx - 0.0;
        it = h / 2.0 + 0.0 - textDy;
        ib = h / 2.0 + textDy - 0.0;
    }
}
