/*
 * Builds an elliptical arc shape inside the w by h box from two angle adjustments: adj1 is the
 * start angle and adj2 the end angle, both in 60000ths of a degree. update() turns them into the
 * arc's end points, a positive sweep, text bounds and connection angles, and stores all of these
 * in fields. getPaths, getAdjustHandles, getConnectionSites and getTextRectangle only read those
 * fields. update() must therefore run after the size or adjustments change and before any getter,
 * or the getters return stale or zero values.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.max;
import static java.lang.Math.min;
import static java.lang.Math.sin;
import static java.lang.Math.toRadians;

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

public class Arc extends Geometry {

    /**
     * stAng is the clamped start angle and swAng the sweep from it to the clamped end, always
     * greater than zero after update, in the same 60000ths of a degree.
     */
    private double stAng;
    private double swAng;
    private double cang1;
    private double cang2;
    private double cang3;
    /**
     * x1,y1 and x2,y2 are the arc's start and end points on the ellipse inscribed in the box; il,
     * ir, it and ib bound the arc for text.
     */
    private double x1;
    private double y1;
    private double x2;
    private double y2;
    private double il;
    private double ir;
    private double it;
    private double ib;

    public static final String NAME_ADJ1 = "adj1";
    /**
     * The default 16200000 is 270 degrees, the top of the ellipse; with ADJ2 at 0 (the right side)
     * the default arc turns a quarter clockwise on screen, from top to right.
     */
    public static final double ADJ1 = 16200000;
    private double adj1 = ADJ1;

    public static final String NAME_ADJ2 = "adj2";
    public static final double ADJ2 = 0;
    private double adj2 = ADJ2;

    public Arc(double adj1, double adj2) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
    }

    public Arc() {
    }

    /**
     * Keys missing from gdMap keep their defaults; a null map throws NullPointerException on the
     * first get.
     */
    public Arc(Map<String, Double> gdMap) {
        this();
        Double value;
        value = gdMap.get(NAME_ADJ1);
        if (value != null)
            adj1 = value;
        value = gdMap.get(NAME_ADJ2);
        if (value != null)
            adj2 = value;
    }

    /**
     * Both polar handles sit on the arc's end points and allow 0 to 21599999, the same range
     * update clamps to.
     */
    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> list = new ArrayList<AdjustHandle>();
        PolarAdjustHandle adjustHandle;
        adjustHandle = new PolarAdjustHandle(x1, y1);
        adjustHandle.setRefAngle(adj1);
        adjustHandle.setMinAngle(0);
        adjustHandle.setMaxAngle(21599999);
        list.add(adjustHandle);
        adjustHandle = new PolarAdjustHandle(x2, y2);
        adjustHandle.setRefAngle(adj2);
        adjustHandle.setMinAngle(0);
        adjustHandle.setMaxAngle(21599999);
        list.add(adjustHandle);
        return list;
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> list = new ArrayList<ConnectionSite>();
        list.add(new ConnectionSite(cang1, x1, y1));
        list.add(new ConnectionSite(cang3, w / 2, h / 2));
        list.add(new ConnectionSite(cang2, x2, y2));
        return list;
    }

    /**
     * The bounds are truncated toward zero by the int casts.
     */
    @Override
    public Rectangle getTextRectangle() {
        return new Rectangle((int) il, (int) it, (int) ir, (int) ib);
    }

    /**
     * The first path fills the pie wedge from the arc back to the centre but has no stroke; the
     * second strokes only the arc and has no fill, so the outline never shows the two radii.
     */
    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> list = new ArrayList<CommonPath>();
        CommonPath path;

        // path 1
        path = new CommonPath();
        path.setExtrusionOk(false);
        path.setStroke(false);
        path.addCommand(new MoveToCommand(x1, y1));
        path.addCommand(new ArcToCommand(w / 2, h / 2, stAng, swAng));
        path.addCommand(new LineToCommand(w / 2, h / 2));
        path.addCommand(new CloseCommand());
        list.add(path);

        // path 2
        path = new CommonPath();
        path.setFill(CommonPath.Fill.None);
        path.addCommand(new MoveToCommand(x1, y1));
        path.addCommand(new ArcToCommand(w / 2, h / 2, stAng, swAng));
        list.add(path);

        return list;
    }

    @Override
    public void update() {
        // both angles are clamped to [0, 21599999]
        stAng = adj1 < 0 ? 0 : adj1 > 21599999 ? 21599999 : adj1;
        double endAng = adj2 < 0 ? 0 : adj2 > 21599999 ? 21599999 : adj2;
        // If the end is at or before the start, the sweep wraps a full turn: adj1 16200000 and
        // adj2 0 give -16200000 + 21600000 = 5400000, a quarter turn, and equal angles give a full
        // 21600000 circle.
        swAng = endAng + 0 - stAng;
        if (swAng <= 0)
            swAng = swAng + 21600000 - 0;
        // atan2 turns the visual angle into the ellipse's parametric angle, so the point lies on
        // the ray at that angle: w 200, h 100, stAng 0 give atan2(0, 50) = 0, dx1 100, dy1 0, so
        // x1,y1 = 200,50.
        double wt1 = w / 2 * sin(toRadians(stAng / 60000));
        double ht1 = h / 2 * cos(toRadians(stAng / 60000));
        double dx1 = w / 2 * cos(atan2(wt1, ht1));
        double dy1 = h / 2 * sin(atan2(wt1, ht1));
        double wt2 = w / 2 * sin(toRadians(endAng / 60000));
        double ht2 = h / 2 * cos(toRadians(endAng / 60000));
        double dx2 = w / 2 * cos(atan2(wt2, ht2));
        double dy2 = h / 2 * sin(atan2(wt2, ht2));
        x1 = w / 2 + dx1 - 0;
        y1 = h / 2 + dy1 - 0;
        x2 = w / 2 + dx2 - 0;
        y2 = h / 2 + dy2 - 0;
        double a;
        // a is the distance from the start to 0 degrees; if the sweep passes it, the ellipse's
        // rightmost point is inside the arc and the right bound is w, otherwise the farther end
        // point.
        a = 21600000 - stAng;
        ir = (swAng + 0 - a > 0) ? w : max(x1, x2);
        // The distance to 90 degrees, the bottom; a start at or past 90 degrees measures to the
        // next 90 degrees, 450 degrees, which is 27000000.
        a = 5400000 - stAng;
        a = (a > 0) ? a : 27000000 - stAng;
        ib = (swAng + 0 - a > 0) ? h : max(y1, y2);
        a = 10800000 - stAng;
        a = (a > 0) ? a : 32400000 - stAng;
        il = (swAng + 0 - a > 0) ? 0 : min(x1, x2);
        a = 16200000 - stAng;
        a = (a > 0) ? a : 37800000 - stAng;
        it = (swAng + 0 - a > 0) ? 0 : min(y1, y2);
        // The start site's angle is the start angle minus 90 degrees and the end site's is the end
        // angle plus 90; the centre site takes their average. None of them is wrapped back into 0
        // to 360 degrees.
        cang1 = stAng + 0 - 5400000;
        cang2 = endAng + 5400000 - 0;
        cang3 = (cang1 + cang2) / 2;
    }
}
