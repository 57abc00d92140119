/*
 * Computes a ten-sided polygon whose vertices lie every 36 degrees on an ellipse centred in the
 * box. The ellipse's horizontal radius is w/2 and its vertical radius is h/2 scaled by vf/100000.
 * update() fills the four x and four y guide fields. getPaths(), getConnectionSites() and
 * getTextRectangle() only read them, so update() must run after w, h or vf change and before those
 * calls. There are no adjust handles, so vf is set only through a constructor.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Decagon extends Geometry {

    public static final double VF = 105146.0;

    public static final String NAME_VF = "vf";

    /**
     * Never clamped; a value above 100000 stretches the vertical radius beyond h/2.
     */
    private double vf = VF;

    private double x1;

    private double x2;

    private double x3;

    private double x4;

    private double y1;

    private double y2;

    private double y3;

    private double y4;

    public Decagon(double vf) {
        this();
        this.vf = vf;
    }

    public Decagon() {
    }

    /**
     * Construct using custom adjust values.
     * 
     * @param avLst
     *            The adjust value list.
     */
    public Decagon(Map<String, Double> avLst) {
        // A missing key keeps the default VF; a null map throws NullPointerException.
        this();
        Double vf = avLst.get(NAME_VF);
        if (vf != null)
            this.vf = vf;
    }

    /**
     * Calculate adjust handles that can be positioned by drag or keyboard.
     * 
     * @return The list of adjust handles.
     * @see AdjustHandle
     */
    public List<AdjustHandle> getAdjustHandles() {
        // Returns a new empty list on each call, since this shape has no draggable handle.
        ArrayList<AdjustHandle> result = new ArrayList<AdjustHandle>();
        return result;
    }

    /**
     * Calculate the connection sites of connectors.
     * 
     * @return The list of the connection sites.
     */
    public List<ConnectionSite> getConnectionSites() {
        final List<ConnectionSite> result = new ArrayList<ConnectionSite>();
        // One site per vertex, in order around the shape; 0 faces right, 90 down, 180 left and 270
        // up, in 60000ths of a degree.
        result.add(new ConnectionSite(0.0 * 60000.0, x4, y2));
        result.add(new ConnectionSite(0.0 * 60000.0, w, h / 2));
        result.add(new ConnectionSite(0.0 * 60000.0, x4, y3));
        result.add(new ConnectionSite(90.0 * 60000.0, x3, y4));
        result.add(new ConnectionSite(90.0 * 60000.0, x2, y4));
        result.add(new ConnectionSite(180.0 * 60000.0, x1, y3));
        result.add(new ConnectionSite(180.0 * 60000.0, 0, h / 2));
        result.add(new ConnectionSite(180.0 * 60000.0, x1, y2));
        result.add(new ConnectionSite(270.0 * 60000.0, x2, y1));
        result.add(new ConnectionSite(270.0 * 60000.0, x3, y1));
        return result;
    }

    /**
     * Get the text display rectangle.
     * 
     * @return The text rectangle.
     */
    @Override
    public Rectangle getTextRectangle() {
        // Built from the inner corners (x1, y2) and (x4, y3); the int casts truncate.
        return new Rectangle((int) x1, (int) y2, (int) x4, (int) y3);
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
        path = new CommonPath();
        // Starts at the left vertex, runs over the top to the right vertex, then back along the
        // bottom before closing.
        path.addCommand(new MoveToCommand(0, h / 2));
        path.addCommand(new LineToCommand(x1, y2));
        path.addCommand(new LineToCommand(x2, y1));
        path.addCommand(new LineToCommand(x3, y1));
        path.addCommand(new LineToCommand(x4, y2));
        path.addCommand(new LineToCommand(w, h / 2));
        path.addCommand(new LineToCommand(x4, y3));
        path.addCommand(new LineToCommand(x3, y4));
        path.addCommand(new LineToCommand(x2, y4));
        path.addCommand(new LineToCommand(x1, y3));
        path.addCommand(new CloseCommand());
        result.add(path);
        return result;
    }

    /**
     * Update the intermediate variables and figure out the critical points.
     */
    @Override
    public void update() {
        // ss is h itself, not min(w, h), so the vertical radius depends on h alone.
        double ss = h;
        double ssd2 = ss / 2.0;
        /* Vertical radius scaled by the vf factor */
        double s3d2 = (ssd2 * vf / 100000.0);
        // cos 36 and cos 72 give the x offsets of the vertices at those angles: here dx1 ≈ 404.5
        // and dx2 ≈ 154.5, so x1 ≈ 95.5, x2 ≈ 345.5, x3 ≈ 654.5 and x4 ≈ 904.5.
        double dx1 = w / 2.0 * Math.cos(Math.toRadians(36.0));
        double dx2 = w / 2.0 * Math.cos(Math.toRadians(72.0));
        x1 = w / 2.0 - dx1;
        x2 = w / 2.0 - dx2;
        x3 = w / 2.0 + dx2;
        x4 = w / 2.0 + dx1;
        // In the example dy1 ≈ 500.0 and dy2 ≈ 309.0, so y1 ≈ 0, y2 ≈ 191, y3 ≈ 809 and y4 ≈ 1000.
        // With the default vf, vf/100000 times sin 72 is about 1, so the top and bottom edges
        // reach the box edges.
        double dy1 = Math.sin(Math.toRadians(72.0)) * s3d2;
        double dy2 = s3d2 * Math.sin(Math.toRadians(36.0));
        y1 = ss / 2.0 - dy1;
        y2 = ss / 2.0 - dy2;
        y3 = ss / 2.0 + dy2;
        y4 = ss / 2.0 + dy1;
    }

}
