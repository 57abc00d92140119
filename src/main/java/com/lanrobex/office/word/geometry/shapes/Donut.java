/*
 * Draws a ring as one path made of two closed elliptical subpaths: an outer ellipse that fills the
 * w-by-h box and an inner ellipse inset by a thickness derived from the adjust value. The adjust
 * value comes from a constructor, either the default 25000 or the "adj" map entry. update() clamps
 * it and derives the ring thickness, the inner radii and the inset box from the current w and h.
 * getPaths, getAdjustHandles, getConnectionSites and getTextRectangle only read those derived
 * fields, so update() has to run after any size change and before they are called.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.PolarAdjustHandle;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The Donut pre-set shape.
 * 
 */
public class Donut extends Geometry {

    /**
     * Key under which the Map constructor looks up a custom adjust value.
     */
    public static final String NAME_ADJ = "adj"; //$NON-NLS-1$

    /**
     * Default adjust value on a scale where 100000 is the full width, so 25000 gives a ring w/4
     * thick horizontally.
     */
    public static final double ADJ = 25000;

    /**
     * Stored as supplied. It is clamped only into a local inside update(), so an out-of-range
     * value stays here and the handle reports it unchanged.
     */
    private double adj; // adjust value

    /**
     * Corners of the text box and of the four diagonal connection sites. These are the outer
     * ellipse's 45-degree points, not points of the hole, so they do not depend on adj.
     */
    private double innerLeft;
    private double innerTop;
    private double innerRight;
    private double innerBottom;
    /**
     * Horizontal ring thickness, w*adj/100000. It is also the x of the inner subpath's start and
     * of the adjust handle.
     */
    private double deltaRadius;
    /**
     * Inner radii: the vertical thickness is h*adj/100000, so on a non-square box the ring's
     * horizontal and vertical thicknesses differ.
     */
    private double innerHalfWidth;
    private double innerHalfHeight;

    public Donut(double adj) {
        this();
        this.adj = adj;
    }

    public Donut() {
        adj = ADJ;
    }

    /**
     * A missing key keeps the default from this(); a null map throws NullPointerException at get.
     */
    public Donut(Map<String, Double> adjust) {
        this();
        // custom adjust value
        Double value = adjust.get(NAME_ADJ);
        if (value != null) {
            adj = value;
        }
    }

    public List<AdjustHandle> getAdjustHandles() {

        List<AdjustHandle> adjustHandles = new ArrayList<AdjustHandle>();

        // The handle sits at the hole's left edge on the horizontal centre line, and its radial
        // range of 0 to 50000 matches the clamp in update().
        PolarAdjustHandle ah1 = new PolarAdjustHandle(deltaRadius, (double) this.h / 2.0);
        ah1.setRefRadial(adj);
        ah1.setMinRadial(0);
        ah1.setMaxRadial(50000);
        adjustHandles.add(ah1);

        return adjustHandles;
    }

    public List<ConnectionSite> getConnectionSites() {

        List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();
        // Eight sites alternate between the outer ellipse's extreme points and its 45-degree
        // points, running counter-clockwise on screen from the top centre. The angles are degrees
        // scaled by 60000.
        connectionSites.add(new ConnectionSite(270 * 60000.0, (double) this.w / 2.0, (double) 0.0));
        connectionSites.add(new ConnectionSite(270 * 60000.0, innerLeft, innerTop));
        connectionSites.add(new ConnectionSite(180 * 60000.0, (double) 0.0, (double) this.h / 2.0));
        connectionSites.add(new ConnectionSite(90 * 60000.0, innerLeft, innerBottom));
        connectionSites.add(new ConnectionSite(90 * 60000.0, (double) this.w / 2.0, (double) this.h));
        connectionSites.add(new ConnectionSite(90 * 60000.0, innerRight, innerBottom));
        connectionSites.add(new ConnectionSite(0 * 60000.0, (double) this.w, (double) this.h / 2.0));
        connectionSites.add(new ConnectionSite(270 * 60000.0, innerRight, innerTop));

        return connectionSites;
    }

    @Override
    public Rectangle getTextRectangle() {
        // Casting truncates each coordinate toward zero, so 29.29 becomes 29.
        return new Rectangle((int) innerLeft, (int) innerTop, (int) innerRight, (int) innerBottom);
    }

    @Override
    public List<CommonPath> getPaths() {

        List<CommonPath> paths = new ArrayList<CommonPath>();
        {
            CommonPath path = new CommonPath();
            // The outer subpath starts at the leftmost point and sweeps four positive 90-degree
            // arcs back to it.
            path.addCommand(new MoveToCommand((double) 0.0, (double) this.h / 2.0));
            path.addCommand(new ArcToCommand((double) this.w / 2.0, (double) this.h / 2.0, (double) 180 * 60000.0, (double) 90 * 60000.0));
            path.addCommand(new ArcToCommand((double) this.w / 2.0, (double) this.h / 2.0, (double) 270 * 60000.0, (double) 90 * 60000.0));
            path.addCommand(new ArcToCommand((double) this.w / 2.0, (double) this.h / 2.0, (double) 0 * 60000.0, (double) 90 * 60000.0));
            path.addCommand(new ArcToCommand((double) this.w / 2.0, (double) this.h / 2.0, (double) 90 * 60000.0, (double) 90 * 60000.0));
            path.addCommand(new CloseCommand());

            // (deltaRadius, h/2) is the hole's leftmost point because the inner centre is
            // deltaRadius + innerHalfWidth = w/2. The negative sweeps run this subpath opposite to
            // the outer one.
            path.addCommand(new MoveToCommand(this.deltaRadius, (double) this.h / 2.0));
            path.addCommand(new ArcToCommand(innerHalfWidth, innerHalfHeight, (double) 180 * 60000.0, (double) -90 * 60000.0));
            path.addCommand(new ArcToCommand(innerHalfWidth, innerHalfHeight, (double) 90 * 60000.0, (double) -90 * 60000.0));
            path.addCommand(new ArcToCommand(innerHalfWidth, innerHalfHeight, (double) 0 * 60000.0, (double) -90 * 60000.0));
            path.addCommand(new ArcToCommand(innerHalfWidth, innerHalfHeight, (double) 270 * 60000.0, (double) -90 * 60000.0));
            path.addCommand(new CloseCommand());

            paths.add(path);
        }
        return paths;
    }

    @Override
    public void update() {

        // Clamps the value into [0, 50000]. At 50000 both inner radii become zero, and at 0 the
        // ring has no thickness.
        double adjusted = adj;
        // If less than 0, the adjustment value is negative
        // then set it to 0
        if (adjusted < 0) {
            adjusted = 0;
        }
        // If greater than 50000, the adjustment value is too large
        // then set it to 50000
        else if (adjusted > 50000) {
            adjusted = 50000;
        }

        // Thickness of the ring
        deltaRadius = (double) ((double) (this.w) * (double) (adjusted)) / 100000;

        // Half width and half height of the inner ellipse
        innerHalfWidth = ((double) this.w) / 2 + 0 - ((double) (this.w) * (double) (adjusted)) / 100000;
        // Example: with w=200, h=100 and adj=25000, deltaRadius=50, innerHalfWidth=100-50=50 and
        // innerHalfHeight=50-25=25.
        innerHalfHeight = ((double) this.h) / 2 + 0 - ((double) (this.h) * (double) (adjusted)) / 100000;

        // Right-angle triangular coordinates with a degree
        // 45 degrees
        double xAngle = 45.0;
        // Math.cos and Math.sin take radians, and at 45 degrees both are about 0.7071.
        double xbRadians = Math.toRadians(xAngle);
        // right angle triangle
        double ltrX = ((double) this.w) / 2 * Math.cos(xbRadians);
        double ltrY = ((double) this.h) / 2 * Math.sin(xbRadians);

        // Inside four corners of the left, right and top and bottom coordinates
        innerLeft = ((double) this.w) / 2 + 0 - (double) ltrX;
        // Example: with w=200 and h=100, the box spans about 29.29 to 170.71 across and 14.64 to
        // 85.36 down, whatever adj is.
        innerRight = ((double) this.w) / 2 + (double) ltrX - 0;
        innerTop = ((double) this.h) / 2 + 0 - (double) ltrY;
        innerBottom = ((double) this.h) / 2 + (double) ltrY - 0;
    }

}
