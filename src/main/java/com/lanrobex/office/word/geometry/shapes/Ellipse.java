/*
 * Draws an ellipse that fills the w-by-h box and takes no adjust values. update() computes the
 * points of the ellipse at 45 degrees, and getConnectionSites and getTextRectangle read them, so
 * it has to run after sizing and before those two. getPaths uses w and h directly.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;

/**
 * The Ellipse pre-set shape.
 * 
 */
public class Ellipse extends Geometry {

    /**
     * Corners of the rectangle inscribed at the ellipse's 45-degree points, used for the text box
     * and the diagonal sites.
     */
    private double innerLeft;
    private double innerTop;
    private double innerRight;
    private double innerBottom;

    public Ellipse() {
    }

    /**
     * The list is always empty because this shape has no adjust values.
     */
    public List<AdjustHandle> getAdjustHandles() {

        List<AdjustHandle> adjustHandles = new ArrayList<AdjustHandle>();

        return adjustHandles;
    }

    public List<ConnectionSite> getConnectionSites() {

        List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();
        // Eight sites alternate between the extreme points and the 45-degree points, running
        // counter-clockwise on screen from the top centre. The angles are degrees scaled by 60000.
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
            // Starts at the leftmost point and sweeps four positive 90-degree arcs with radii w/2
            // and h/2 back to it.
            path.addCommand(new MoveToCommand(0.0, (double) this.h / 2.0));
            path.addCommand(new ArcToCommand((double) this.w / 2.0, (double) this.h / 2.0, (double) 180 * 60000.0, (double) 90 * 60000.0));
            path.addCommand(new ArcToCommand((double) this.w / 2.0, (double) this.h / 2.0, (double) 270 * 60000.0, (double) 90 * 60000.0));
            path.addCommand(new ArcToCommand((double) this.w / 2.0, (double) this.h / 2.0, (double) 0 * 60000.0, (double) 90 * 60000.0));
            path.addCommand(new ArcToCommand((double) this.w / 2.0, (double) this.h / 2.0, (double) 90 * 60000.0, (double) 90 * 60000.0));
            path.addCommand(new CloseCommand());

            paths.add(path);
        }
        return paths;
    }

    @Override
    public void update() {
        // Point on the ellipse at 45 degrees
        double lang = 45;
        // Math.cos and Math.sin take radians, and at 45 degrees both are about 0.7071.
        double lRadians = Math.toRadians(lang);
        // right angle triangle 45
        double ltrX = ((double) this.w) / 2 * Math.cos(lRadians);
        double ltrY = ((double) this.h) / 2 * Math.sin(lRadians);

        // Inside four corners of the left, right and top and bottom coordinates
        innerLeft = ((double) this.w) / 2 + 0 - (double) ltrX;
        // Example: with w=200 and h=100, ltrX is about 70.71 and ltrY about 35.36, so the box
        // spans about 29.29 to 170.71 across and 14.64 to 85.36 down.
        innerRight = ((double) this.w) / 2 + (double) ltrX - 0;
        innerTop = ((double) this.h) / 2 + 0 - (double) ltrY;
        innerBottom = ((double) this.h) / 2 + (double) ltrY - 0;
    }
}
