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

/**
 * Twelve-sided polygon with fixed proportions; it has no adjust values.
 */
public class Dodecagon extends Geometry {

    private double x1;

    private double x2;

    private double x3;

    private double x4;

    private double y1;

    private double y2;

    private double y3;

    private double y4;

    public Dodecagon() {
    }

    /**
     * Calculate adjust handles that can be positioned by drag or keyboard.
     * 
     * @return The list of adjust handles.
     * @see AdjustHandle
     */
    public List<AdjustHandle> getAdjustHandles() {
        ArrayList<AdjustHandle> result = new ArrayList<AdjustHandle>();
        // No adjust handles; the list is always empty.
        return result;
    }

    /**
     * Calculate the connection sites of connectors.
     * 
     * @return The list of the connection sites.
     */
    public List<ConnectionSite> getConnectionSites() {
        final List<ConnectionSite> result = new ArrayList<ConnectionSite>();
        // Sites sit on all twelve vertices, each pointing out through its nearest edge of the
        // bounding box.
        result.add(new ConnectionSite(0.0 * 60000.0, x4, y1));
        result.add(new ConnectionSite(0.0 * 60000.0, w, y2));
        result.add(new ConnectionSite(0.0 * 60000.0, w, y3));
        result.add(new ConnectionSite(0.0 * 60000.0, x4, y4));
        result.add(new ConnectionSite(90.0 * 60000.0, x3, h));
        result.add(new ConnectionSite(90.0 * 60000.0, x2, h));
        result.add(new ConnectionSite(180.0 * 60000.0, x1, y4));
        result.add(new ConnectionSite(180.0 * 60000.0, 0, y3));
        result.add(new ConnectionSite(180.0 * 60000.0, 0, y2));
        result.add(new ConnectionSite(180.0 * 60000.0, x1, y1));
        result.add(new ConnectionSite(270.0 * 60000.0, x2, 0));
        result.add(new ConnectionSite(270.0 * 60000.0, x3, 0));
        return result;
    }

    /**
     * Get the text display rectangle.
     * 
     * @return The text rectangle.
     */
    @Override
    public Rectangle getTextRectangle() {
        // Text box spans the inner vertices, so it stays inside the slanted edges.
        return new Rectangle((int) x1, (int) y1, (int) x4, (int) y4);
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
        // Vertices go clockwise starting from the upper point on the left edge.
        path.addCommand(new MoveToCommand(0, y2));
        path.addCommand(new LineToCommand(x1, y1));
        path.addCommand(new LineToCommand(x2, 0));
        path.addCommand(new LineToCommand(x3, 0));
        path.addCommand(new LineToCommand(x4, y1));
        path.addCommand(new LineToCommand(w, y2));
        path.addCommand(new LineToCommand(w, y3));
        path.addCommand(new LineToCommand(x4, y4));
        path.addCommand(new LineToCommand(x3, h));
        path.addCommand(new LineToCommand(x2, h));
        path.addCommand(new LineToCommand(x1, y4));
        path.addCommand(new LineToCommand(0, y3));
        path.addCommand(new CloseCommand());
        result.add(path);
        return result;
    }

    /**
     * Update the intermediate variables and figure out the critical points.
     */
    @Override
    public void update() {
        /* Guide: sx1 */
        double sx1 = w * 2894 / 21600;
        /* Guide: sx2 */
        double sx2 = w * 7906 / 21600;
        /* Guide: sx3 */
        double sx3 = w * 13694 / 21600;
        /* Guide: sx4 */
        double sx4 = w * 18706 / 21600;
        /* Guide: sy1 */
        double sy1 = h * 2894 / 21600;
        /* Guide: sy2 */
        double sy2 = h * 7906 / 21600;
        /* Guide: sy3 */
        double sy3 = h * 13694 / 21600;
        /* Guide: sy4 */
        double sy4 = h * 18706 / 21600;
        // Fractions of 21600 place vertices at about 13.4, 36.6, 63.4 and 86.6 percent of each
        // side, which gives equal sides in a square box.
        x1 = sx1;
        x2 = sx2;
        x3 = sx3;
        x4 = sx4;
        y1 = sy1;
        y2 = sy2;
        y3 = sy3;
        y4 = sy4;
    }

}
