/*
 * Draws a jagged starburst as one closed 24-point polygon in a fixed 21600 by 21600 space, set as
 * the path's width and height. It has no adjust values. update() maps selected vertex coordinates
 * from that space to the inherited w and h. getConnectionSites and getTextRectangle read those
 * scaled fields, so update() must run before them.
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

public class IrregularSeal1 extends Geometry {


    /**
     * Each field is one vertex coordinate scaled to w or h by update().
     */
    private double x5;
    private double x21;
    private double x12;
    private double x24;
    private double y3;
    private double y9;
    private double y6;
    private double y18;

    /**
     * No handles: the outline is fixed and only stretches with the box.
     */
    public List<AdjustHandle> getAdjustHandles() {
        return new ArrayList<AdjustHandle>();
    }

    public List<ConnectionSite> getConnectionSites() {
        // Each site is a spike tip, scaled: the top vertex (14522, 0), the left (0, 8615), the
        // bottom (8485, 21600) and the right (21600, 13290).
        List<ConnectionSite> list = new ArrayList<ConnectionSite>();
        list.add(new ConnectionSite(270 * 60000, x24, 0));
        list.add(new ConnectionSite(180 * 60000, 0, y6));
        list.add(new ConnectionSite(90 * 60000, x12, h));
        list.add(new ConnectionSite(0, w, y18));
        return list;
    }

    @Override
    public Rectangle getTextRectangle() {
        // The text rectangle is bounded by the vertex coordinates x 4627 and 16702 and y 6320 and
        // 13937, scaled and truncated to int.
        return new Rectangle((int) x5, (int) y3, (int) x21, (int) y9);
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> list = new ArrayList<CommonPath>();

        CommonPath commonPath = new CommonPath();
        // Vertex coordinates below are in this 21600-unit space, not in w and h.
        commonPath.setWidth(21600);
        commonPath.setHeight(21600);
        commonPath.addCommand(new MoveToCommand(10800, 5800));
        commonPath.addCommand(new LineToCommand(14522, 0));
        commonPath.addCommand(new LineToCommand(14155, 5325));
        commonPath.addCommand(new LineToCommand(18380, 4457));
        commonPath.addCommand(new LineToCommand(16702, 7315));
        commonPath.addCommand(new LineToCommand(21097, 8137));
        commonPath.addCommand(new LineToCommand(17607, 10475));
        commonPath.addCommand(new LineToCommand(21600, 13290));
        commonPath.addCommand(new LineToCommand(16837,12942));
        commonPath.addCommand(new LineToCommand(18145,18095));
        commonPath.addCommand(new LineToCommand(14020,14457));
        commonPath.addCommand(new LineToCommand(13247,19737));
        commonPath.addCommand(new LineToCommand(10532,14935));
        commonPath.addCommand(new LineToCommand(8485,21600));
        commonPath.addCommand(new LineToCommand(7715,15627));
        commonPath.addCommand(new LineToCommand(4762,17617));
        commonPath.addCommand(new LineToCommand(5667,13937));
        commonPath.addCommand(new LineToCommand(135,14587));
        commonPath.addCommand(new LineToCommand(3722,11775));
        commonPath.addCommand(new LineToCommand(0,8615));
        commonPath.addCommand(new LineToCommand(4627,7617));
        commonPath.addCommand(new LineToCommand(370,2295));
        commonPath.addCommand(new LineToCommand(7312,6320));
        commonPath.addCommand(new LineToCommand(8352,2295));
        commonPath.addCommand(new CloseCommand());
        list.add(commonPath);
        return list;
    }

    @Override
    public void update() {
        // Each value multiplies before dividing by 21600; for example w = 43200 gives x5 = 43200 *
        // 4627 / 21600 = 9254, twice the path coordinate.
        x5 = 0 + w * 4627 / 21600;
        x12 = 0 + w * 8485 / 21600;
        x21 = 0 + w * 16702 / 21600;
        x24 = 0 + w * 14522 / 21600;
        y3 = 0 + h * 6320 / 21600;
        y6 = 0 + h * 8615 / 21600;
        y9 = 0 + h * 13937 / 21600;
        y18 = 0 + h * 13290 / 21600;
    }
}
