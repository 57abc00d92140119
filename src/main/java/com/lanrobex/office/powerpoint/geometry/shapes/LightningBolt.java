/*
 * Describes a fixed lightning-bolt outline that has no adjust values. getPaths draws an
 * eleven-point closed polygon in a 21600 by 21600 reference box. update scales selected vertices
 * of that outline to the shape's w and h, so getConnectionSites and getTextRectangle can report
 * them in shape units. Those two getters only read fields that update writes, so update has to run
 * after w or h changes; before any call every field is 0.0.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;

/**
 * 闪电形状
 *
 */
public class LightningBolt extends Geometry {

    /**
     * Scaled copies of outline coordinates, each set in update as w or h times a fixed numerator
     * over 21600; for example with w = 10800, x1 = 10800 * 5022 / 21600 = 2511.
     */
    private double x1;
    private double x11;
    private double x3;
    private double x4;
    private double x5;
    private double x8;
    private double x9;
    private double y1;
    private double y10;
    private double y11;
    private double y2;
    private double y4;
    private double y6;
    private double y7;

    /**
     * Returns a new empty list on each call, because nothing about this outline can be adjusted.
     */
    public List<AdjustHandle> getAdjustHandles() {
        return new ArrayList<AdjustHandle>();
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
        // Each site sits on a vertex of the outline drawn in getPaths: x3 matches the start point
        // 3924 + 4548 = 8472, and (w, h) is the corner vertex (21600, 21600).
        sites.add(new ConnectionSite(1.62E07, x3, 0.0));
        sites.add(new ConnectionSite(1.62E07, 0.0, y1));
        sites.add(new ConnectionSite(1.08E07, x1, y6));
        sites.add(new ConnectionSite(1.08E07, x5, y11));
        sites.add(new ConnectionSite(5.4E06, w, h));
        sites.add(new ConnectionSite(0.0, x11, y7));
        sites.add(new ConnectionSite(0.0, x8, y2));
        return sites;
    }

    @Override
    public Rectangle getTextRectangle() {
        // The int casts truncate toward zero, so the scaled values lose any fraction.
        return new Rectangle((int) x4, (int) y4, (int) x9, (int) y10);
    }

    @Override
    public List<CommonPath> getPaths() {

        List<CommonPath> list = new ArrayList<CommonPath>();

        CommonPath path1 = new CommonPath();
        // The path is not scaled here, unlike the fields set in update; its coordinates stay in
        // the 21600 units given as the path's width and height.
        path1.setWidth(21600.0);
        path1.setHeight(21600.0);
        path1.addCommand(new MoveToCommand(3924.0 + 4548.0, 0.0));
        // The sums work out to the reference point (12860, 6080), the same numerators update uses
        // for x8 and y2.
        path1.addCommand(new LineToCommand(860 + 4000.0 + 8000.0, 210.0 + 1870.0 + 4000.0));
        path1.addCommand(new LineToCommand(10050.0 + 1000.0, 6797.0));
        path1.addCommand(new LineToCommand(5527 + 11050.0, 12007.0));
        path1.addCommand(new LineToCommand(3810.0 + 10957.0, 12877.0));
        path1.addCommand(new LineToCommand(21600, 21600));
        // Evaluates to (10012, 14915), the point that update scales into x5 and y11.
        path1.addCommand(new LineToCommand(-11588.0 + 21600.0, -6685.0 + 21600.0));
        path1.addCommand(new LineToCommand(12222.0, 13987.0));
        path1.addCommand(new LineToCommand(-7200.0 + 12222.0, 9705.0));
        path1.addCommand(new LineToCommand(7602.0, 8382.0));
        path1.addCommand(new LineToCommand(0, 3890.0));
        path1.addCommand(new CloseCommand());
        list.add(path1);

        return list;
    }

    @Override
    public void update() {
        x1 = w * 5022.0 / 21600.0;
        x3 = w * 8472.0 / 21600.0;
        x4 = w * 8757.0 / 21600.0;
        x5 = w * 10012.0 / 21600.0;
        x8 = w * 12860.0 / 21600.0;
        x9 = w * 13917.0 / 21600.0;
        x11 = w * 16577.0 / 21600.0;
        y1 = h * 3890.0 / 21600.0;
        y2 = h * 6080.0 / 21600.0;
        y4 = h * 7437.0 / 21600.0;
        y6 = h * 9705.0 / 21600.0;
        y7 = h * 12007.0 / 21600.0;
        y10 = h * 14277.0 / 21600.0;
        y11 = h * 14915.0 / 21600.0;

    }

}
