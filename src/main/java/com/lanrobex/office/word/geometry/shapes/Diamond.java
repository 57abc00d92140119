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
 * Diamond with vertices at the edge midpoints; it has no adjust values.
 */
public class Diamond extends Geometry {

    private double ir;

    private double ib;

    public Diamond() {
        /* empty */
    }

    /**
     * Calculate adjust handles that can be positioned by drag or keyboard.
     * 
     * @return The list of adjust handles.
     * @see AdjustHandle
     */
    public List<AdjustHandle> getAdjustHandles() {
        // No adjust handles; the list is always empty.
        List<AdjustHandle> result = new ArrayList<AdjustHandle>();
        return result;
    }

    /**
     * Calculate the connection sites of connectors.
     * 
     * @return The list of the connection sites.
     */
    public List<ConnectionSite> getConnectionSites() {
        final List<ConnectionSite> result = new ArrayList<ConnectionSite>();
        // One site per vertex, pointing out from it: top, left, bottom, right.
        result.add(new ConnectionSite(270.0 * 60000.0, w / 2, 0));
        result.add(new ConnectionSite(180.0 * 60000.0, 0, h / 2));
        result.add(new ConnectionSite(90.0 * 60000.0, w / 2, h));
        result.add(new ConnectionSite(0.0 * 60000.0, w, h / 2));
        return result;
    }

    /**
     * Get the text display rectangle.
     * 
     * @return The text rectangle.
     */
    @Override
    public Rectangle getTextRectangle() {
        // Text box spans the middle half of the box, from a quarter to three quarters on each
        // axis, which lies wholly inside the diamond.
        return new Rectangle((int) (w / 4), (int) (h / 4), (int) ir,
                (int) ib);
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
        path.addCommand(new MoveToCommand(0, h / 2));
        path.addCommand(new LineToCommand(w / 2, 0));
        path.addCommand(new LineToCommand(w, h / 2));
        path.addCommand(new LineToCommand(w / 2, h));
        path.addCommand(new CloseCommand());
        result.add(path);
        return result;
    }

    /**
     * Update the intermediate variables and figure out the critical points.
     */
    @Override
    public void update() {
        /* Guide: ir */
        ir = 3 * w / 4;
        /* Guide: ib */
        ib = 3 * h / 4;
    }

}
