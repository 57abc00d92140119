/*
 * Draws a straight segment from the top-left corner (0, 0) to (w, h), with one connection site at
 * each end and no adjust handles. Every value is read straight from w and h, so update has nothing
 * to compute and the results follow w and h without it.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class Line extends Geometry {

    public List<AdjustHandle> getAdjustHandles() {
        return new ArrayList<>();
    }

    public List<ConnectionSite> getConnectionSites() {

        List<ConnectionSite> list = new ArrayList<ConnectionSite>();
        list.add(new ConnectionSite(5400000, 0, 0));
        list.add(new ConnectionSite(16200000, w, h));

        return list;
    }

    @Override
    public Rectangle getTextRectangle() {
        // Returns null, so callers must expect no text rectangle for this shape.
        return null;
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> list = new ArrayList<>();
        CommonPath path = new CommonPath();
        path.addCommand(new MoveToCommand(0, 0));
        path.addCommand(new LineToCommand(w, h));

        list.add(path);

        return list;
    }

    @Override
    public void update() {

    }

}
