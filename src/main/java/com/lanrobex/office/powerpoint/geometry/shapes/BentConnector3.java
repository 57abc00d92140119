/*
 * Draws an unfilled three-segment connector that runs right along the top, drops down at x1 and
 * runs right again along the bottom. adj1 places the vertical segment as a fraction of w in
 * 100000ths; the default 50000 centres it. update() must run before getPaths or getAdjustHandles,
 * since x1 stays 0 until then.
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

public class BentConnector3 extends Geometry {

    private double x1;
    public static final String NAME_ADJ1 = "adj1";

    public static final double ADJ1 = 50000;
    private double adj1 = ADJ1;

    public BentConnector3(double adj1) {
        this();
        this.adj1 = adj1;
    }

    public BentConnector3() {
    }

    public BentConnector3(Map<String, Double> gdMap) {
        this();
        Double value;
        value = gdMap.get(NAME_ADJ1);
        if (value != null)
            adj1 = value;
    }

    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> list = new ArrayList<AdjustHandle>();
        XYAdjustHandle adjustHandle;
        // The only handle moves the vertical segment horizontally; its range is the full int span
        // because update applies no clamp.
        adjustHandle = new XYAdjustHandle(x1, x1);
        adjustHandle.setRefX(adj1);
        adjustHandle.setMinX(-0x7FFFFFFF);
        adjustHandle.setMaxX(0x7FFFFFFF);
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
        path.addCommand(new LineToCommand(x1, h));
        path.addCommand(new LineToCommand(w, h));
        list.add(path);
        return list;
    }

    @Override
    public void update() {
        // No clamp is applied, so the segment can leave the box: w 400 with adj1 50000 gives x1
        // 200, and adj1 -25000 gives x1 -100.
        x1 = w * adj1 / 100000;
    }

}
