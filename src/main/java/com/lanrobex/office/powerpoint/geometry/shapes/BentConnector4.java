/*
 * Draws an unfilled four-segment connector: right along the top to x1, down to y2, right to the
 * right edge, then down to the bottom-right corner. adj1 scales w and adj2 scales h, both in
 * 100000ths and both unclamped, so segments can fall outside the box. update() derives the turn
 * points and the handle positions that getPaths and getAdjustHandles read, and it must run before
 * either of them.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.geometry.XYAdjustHandle;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BentConnector4 extends Geometry {

    private double x1;
    private double x2;
    private double y1;
    private double y2;

    public static final String NAME_ADJ1 = "adj1";
    public static final double ADJ1 = 50000;
    private double adj1 = ADJ1;

    public static final String NAME_ADJ2 = "adj2";
    public static final double ADJ2 = 50000;
    private double adj2 = ADJ2;

    public BentConnector4(double adj1, double adj2) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
    }

    public BentConnector4() {
    }

    public BentConnector4(Map<String, Double> gdMap) {
        this();
        Double value;
        value = gdMap.get(NAME_ADJ1);
        if (value != null)
            adj1 = value;
        value = gdMap.get(NAME_ADJ2);
        if (value != null)
            adj2 = value;
    }

    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> list = new ArrayList<AdjustHandle>();
        XYAdjustHandle adjustHandle;
        // The first handle sits halfway down the first vertical segment and moves it horizontally
        // through adj1.
        adjustHandle = new XYAdjustHandle(x1, y1);
        adjustHandle.setRefX(adj1);
        adjustHandle.setMinX(-0x7FFFFFFF);
        adjustHandle.setMaxX(0x7FFFFFFF);
        list.add(adjustHandle);
        // The second handle sits halfway along the middle horizontal segment and moves it
        // vertically through adj2.
        adjustHandle = new XYAdjustHandle(x2, y2);
        adjustHandle.setRefY(adj2);
        adjustHandle.setMinY(-0x7FFFFFFF);
        adjustHandle.setMaxY(0x7FFFFFFF);
        list.add(adjustHandle);
        return list;
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> list = new ArrayList<ConnectionSite>();
        return list;
    }

    @Override
    public Rectangle getTextRectangle() {
        return new Rectangle(0, 0, (int) w, (int) h);
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> list = new ArrayList<CommonPath>();
        CommonPath path;
        path = new CommonPath();
        path.setFill(CommonPath.Fill.None);
        path.addCommand(new MoveToCommand(0, 0));
        path.addCommand(new LineToCommand(x1, 0));
        path.addCommand(new LineToCommand(x1, y2));
        path.addCommand(new LineToCommand(w, y2));
        path.addCommand(new LineToCommand(w, h));
        list.add(path);
        return list;
    }

    @Override
    public void update() {
        x1 = w * adj1 / 100000;
        // The handle positions are midpoints: w 400, h 200 and the defaults give x1 200, x2 300,
        // y2 100 and y1 50.
        x2 = (x1 + w) / 2;
        y2 = h * adj2 / 100000;
        y1 = (0 + y2) / 2;
    }

}
