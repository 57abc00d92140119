package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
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

/**
 * Diagonal band from the top edge to the left edge; adj sets how far in from the top left corner
 * the inner edge starts.
 */
public class DiagStripe extends Geometry {

    public static final double ADJ = 50000;

    public static final String NAME_ADJ = "adj";

    private double adj = ADJ;

    private double x2;

    private double x1;

    private double x3;

    private double y2;

    private double y1;

    private double y3;

    public DiagStripe(double adj) {
        this();
        this.adj = adj;
    }

    public DiagStripe() {
    }

    /**
     * Construct using custom adjust values.
     * 
     * @param avLst
     *            The adjust value list.
     */
    public DiagStripe(Map<String, Double> avLst) {
        this();
        Double adj = avLst.get(NAME_ADJ);
        if (adj != null)
            this.adj = adj;
    }

    /**
     * Calculate adjust handles that can be positioned by drag or keyboard.
     * 
     * @return The list of adjust handles.
     * @see AdjustHandle
     */
    public List<AdjustHandle> getAdjustHandles() {
        ArrayList<AdjustHandle> result = new ArrayList<AdjustHandle>();
        // Handle sits on the left edge at y2 and moves only vertically; its maximum is fixed at
        // 100000 no matter the current adj.
        AdjustHandle adj = new XYAdjustHandle(0, y2);
        ((XYAdjustHandle) adj).setRefY(this.adj);
        ((XYAdjustHandle) adj).setMinY(0);
        ((XYAdjustHandle) adj).setMaxY(DiagStripe.ADJ * 100000 / 50000);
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
        result.add(new ConnectionSite(0.0 * 60000.0, w / 2, h / 2));
        result.add(new ConnectionSite(180.0 * 60000.0, 0, y3));
        result.add(new ConnectionSite(180.0 * 60000.0, x1, y1));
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
        // Text fills the box from the origin to the midpoints of the band edges.
        return new Rectangle(0, 0, (int) x3, (int) y3);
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
        // The inner edge runs from (0, y2) to (x2, 0); the outer edge is the diagonal from (w, 0)
        // to (0, h).
        path.addCommand(new MoveToCommand(0, y2));
        path.addCommand(new LineToCommand(x2, 0));
        path.addCommand(new LineToCommand(w, 0));
        path.addCommand(new LineToCommand(0, h));
        path.addCommand(new CloseCommand());
        result.add(path);
        return result;
    }

    /**
     * Update the intermediate variables and figure out the critical points.
     */
    @Override
    public void update() {
        /* Guide: x2 */
        double bd6 = w;
        // Clamped to 0..100000, so at 50000 and w = 200, x2 = 100 and x3 = 150.
        double l = Math.max(0, Math.min(adj, 100000.0));
        double sxd6 = bd6 * l / 100000.0;
        x2 = sxd6;
        /* Guide: x1 */
        x1 = x2 * 1 / 2;
        /* Guide: x3 */
        x3 = (x2 + w) / 2;
        /* Guide: y2 */
        double bd6_ = h;
        // Same clamp applied on the vertical axis, so y2 scales with h as x2 does with w.
        double l_ = Math.max(0, Math.min(adj, 100000.0));
        double syd6 = bd6_ * l_ / 100000.0;
        y2 = syd6;
        /* Guide: y1 */
        y1 = y2 * 1 / 2;
        /* Guide: y3 */
        y3 = (y2 + h) / 2;
    }

}
