/*
 * Draws a second jagged starburst as one closed 28-point polygon in a fixed 21600 by 21600 space,
 * set as the path's width and height. It has no adjust values. update() scales chosen vertex
 * coordinates to the inherited w and h. getConnectionSites and getTextRectangle use only those
 * scaled fields, so update() has to run before either is called.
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

public class IrregularSeal2 extends Geometry {


    /**
     * Vertex coordinates scaled to w or h by update(), each copied from one polygon point.
     */
    private double x5;
    private double x2;
    private double x16;
    private double x19;
    private double y3;
    private double y8;
    private double y2;
    private double y16;
    private double y17;
    private double y24;

    /**
     * No handles: the outline only stretches with the box.
     */
    public List<AdjustHandle> getAdjustHandles() {
        return new ArrayList<AdjustHandle>();
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> list = new ArrayList<ConnectionSite>();
        // The sites are vertices, scaled: near the top at (9722, 1887) rather than the highest
        // point (14790, 0), left at (0, 12877), bottom at (11612, 18842) and right at (21600,
        // 6645).
        list.add(new ConnectionSite(270 * 60000, x2, y2));
        list.add(new ConnectionSite(180 * 60000, 0, y8));
        list.add(new ConnectionSite(90 * 60000, x16, y16));
        list.add(new ConnectionSite(0, w, y24));
        return list;
    }

    @Override
    public Rectangle getTextRectangle() {
        // The text rectangle is bounded by x 5372 and 14640 and y 6382 and 15935 of the path
        // space, truncated to int.
        return new Rectangle((int) x5, (int) y3, (int) x19, (int) y17);
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> list = new ArrayList<CommonPath>();

        CommonPath commonPath = new CommonPath();
        // Every point below is in this 21600-unit space, independent of w and h.
        commonPath.setWidth(21600);
        commonPath.setHeight(21600);
        commonPath.addCommand(new MoveToCommand(11462, 4342));
        commonPath.addCommand(new LineToCommand(14790, 0));
        commonPath.addCommand(new LineToCommand(14525, 5777));
        commonPath.addCommand(new LineToCommand(18007, 3172));
        commonPath.addCommand(new LineToCommand(16380, 6532));
        commonPath.addCommand(new LineToCommand(21600, 6645));
        commonPath.addCommand(new LineToCommand(16985, 9402));
        commonPath.addCommand(new LineToCommand(18270, 11290));
        commonPath.addCommand(new LineToCommand(16380, 12310));
        commonPath.addCommand(new LineToCommand(18877, 15632));
        commonPath.addCommand(new LineToCommand(14640, 14350));
        commonPath.addCommand(new LineToCommand(14942, 17370));
        commonPath.addCommand(new LineToCommand(12180, 15935));
        commonPath.addCommand(new LineToCommand(11612, 18842));
        commonPath.addCommand(new LineToCommand(9872, 17370));
        commonPath.addCommand(new LineToCommand(8700, 19712));
        commonPath.addCommand(new LineToCommand(7527, 18125));
        commonPath.addCommand(new LineToCommand(4917, 21600));
        commonPath.addCommand(new LineToCommand(4805, 18240));
        commonPath.addCommand(new LineToCommand(1285, 17825));
        commonPath.addCommand(new LineToCommand(3330, 15370));
        commonPath.addCommand(new LineToCommand(0, 12877));
        commonPath.addCommand(new LineToCommand(3935, 11592));
        commonPath.addCommand(new LineToCommand(1172, 8270));
        commonPath.addCommand(new LineToCommand(5372, 7817));
        commonPath.addCommand(new LineToCommand(4502, 3625));
        commonPath.addCommand(new LineToCommand(8550, 6382));
        commonPath.addCommand(new LineToCommand(9722, 1887));
        commonPath.addCommand(new CloseCommand());
        list.add(commonPath);
        return list;
    }

    @Override
    public void update() {
        // Multiplication comes before the division by 21600; for example h = 10800 gives y2 =
        // 10800 * 1887 / 21600 = 943.5, half the path value.
        x2 = 0 + w * 9722 / 21600;
        x5 =  0 + w * 5372 / 21600;
        x16 = 0 +  w * 11612 / 21600;
        x19 = 0 + w * 14640 / 21600;

        y2 = 0 + h * 1887 / 21600;
        y3 = 0 + h * 6382 / 21600;
        y8 = 0 + h * 12877 / 21600;
        y16 = 0 + h * 18842 / 21600;
        y17 = 0 + h * 15935 / 21600;
        y24 = 0 + h * 6645 / 21600;
    }
}
