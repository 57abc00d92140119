/*
 * Describes a fixed lightning-bolt outline. getPaths emits an eleven-vertex closed polygon in a
 * 21600 by 21600 coordinate space that does not depend on w or h, while update scales chosen
 * coordinates of that space to the current w and h. The scaled fields feed the connection sites
 * and text rectangle, so update must run after w or h change and before those getters are read;
 * until the first update every field is 0.0. There are no adjust handles.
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

public class LightningBolt extends Geometry {

    /**
     * Each field is w or h times a fixed numerator over 21600; for example w of 10800 gives x1 =
     * 10800 * 5022 / 21600 = 2511.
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


    public List<AdjustHandle> getAdjustHandles() {
        return new ArrayList<>();
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> list = new ArrayList<>();
        // All seven sites sit on scaled vertices of the path: (x3, 0) is the start vertex (8472,
        // 0), (x1, y6) is (5022, 9705), and (w, h) is the corner vertex (21600, 21600).
        list.add(new ConnectionSite(16200000, x3, 0));
        list.add(new ConnectionSite(16200000, 0, y1));
        list.add(new ConnectionSite(10800000, x1, y6));
        list.add(new ConnectionSite(10800000, x5, y11));
        list.add(new ConnectionSite(5400000, w, h));
        list.add(new ConnectionSite(0, x11, y7));
        list.add(new ConnectionSite(0, x8, y2));
        return list;
    }

    @Override
    public Rectangle getTextRectangle() {
        // The int casts truncate the four values; the numerators 8757, 7437, 13917 and 14277 match
        // no path vertex.
        return new Rectangle((int) x4, (int) y4, (int) x9, (int) y10);
    }

    @Override
    public List<CommonPath> getPaths() {
        // Path coordinates are given in a fixed 21600 x 21600 space
        List<CommonPath> list = new ArrayList<>();
        CommonPath path = new CommonPath();
        path.setWidth(21600);
        path.setHeight(21600);

        path.addCommand(new MoveToCommand(8472, 0));
        path.addCommand(new LineToCommand(12860, 6080));
        path.addCommand(new LineToCommand(11050, 6797));
        path.addCommand(new LineToCommand(16577, 12007));
        path.addCommand(new LineToCommand(14767, 12877));
        path.addCommand(new LineToCommand(21600, 21600));
        path.addCommand(new LineToCommand(10012, 14915));
        path.addCommand(new LineToCommand(12222, 13987));
        path.addCommand(new LineToCommand(5022, 9705));
        path.addCommand(new LineToCommand(7602, 8382));
        path.addCommand(new LineToCommand(0, 3890));
        path.addCommand(new CloseCommand());

        list.add(path);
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
