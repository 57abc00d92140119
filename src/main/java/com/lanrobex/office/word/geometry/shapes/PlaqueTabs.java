/*
 * Draws four separate quarter-circle tabs, one centred on each corner of the box, and has no
 * adjust values. The tab radius dx is one twentieth of the box diagonal. update() stores dx and
 * the far-edge offsets x1 and y1 in fields, which getPaths, getConnectionSites and
 * getTextRectangle read, so it must run before them.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class PlaqueTabs extends Geometry {

    public PlaqueTabs() {

    }

    public List<AdjustHandle> getAdjustHandles() {
        return new ArrayList<AdjustHandle>();
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> res = new ArrayList<>();
        // There are twelve sites: every corner plus each tab's end along the edges. Their angle
        // values are 10800000 on the left edge, 16200000 on the top, 5400000 on the bottom and 0
        // on the right.
        res.add(new ConnectionSite(10800000 , 0, 0));
        res.add(new ConnectionSite(10800000 , 0, dx));
        res.add(new ConnectionSite(10800000 , 0, y1));
        res.add(new ConnectionSite(10800000 , 0, h));
        res.add(new ConnectionSite(16200000 , dx, 0));
        res.add(new ConnectionSite(16200000 , x1, 0));
        res.add(new ConnectionSite(5400000 , dx, h));
        res.add(new ConnectionSite(5400000 , x1, h));
        res.add(new ConnectionSite(0 , w, 0));
        res.add(new ConnectionSite(0 , w, dx));
        res.add(new ConnectionSite(0 , w, y1));
        res.add(new ConnectionSite(0 , w, h));
        return res;
    }

    @Override
    public Rectangle getTextRectangle() {
        // The text box is inset on every side by dx, the tab radius.
        return new Rectangle((int) dx, (int) dx, (int) x1, (int) y1);
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> res = new ArrayList<>();
        CommonPath cp = new CommonPath();
        // Top-left tab: runs along the top to (dx, 0), then arcs from 0° through +90° around (0,
        // 0) down to (0, dx); the close returns to the corner.
        cp.addCommand(new MoveToCommand(0, 0));
        cp.addCommand(new LineToCommand(dx, 0));
        cp.addCommand(new ArcToCommand(dx, dx, 0, 5400000));
        cp.addCommand(new CloseCommand());
        res.add(cp);
        cp = new CommonPath();
        // The other tabs follow the same pattern: bottom-left around (0, h), top-right around (w,
        // 0) and bottom-right around (w, h). Each is its own closed path.
        cp.addCommand(new MoveToCommand(0, y1));
        cp.addCommand(new ArcToCommand(dx, dx, 16200000, 5400000));
        cp.addCommand(new LineToCommand(0, h));
        cp.addCommand(new CloseCommand());
        res.add(cp);
        cp = new CommonPath();
        cp.addCommand(new MoveToCommand(w, 0));
        cp.addCommand(new LineToCommand(w, dx));
        cp.addCommand(new ArcToCommand(dx, dx, 5400000, 5400000));
        cp.addCommand(new CloseCommand());
        res.add(cp);
        cp = new CommonPath();
        cp.addCommand(new MoveToCommand(x1, h));
        cp.addCommand(new ArcToCommand(dx, dx, 10800000, 5400000));
        cp.addCommand(new LineToCommand(w, h));
        cp.addCommand(new CloseCommand());
        res.add(cp);
        return res;
    }

    private double dx;

    private double x1;

    private double y1;

    @Override
    public void update() {
        // Local copies of the inherited size, used only within this method.
        double w = this.w, h = this.h;

        double sum = (w * w) + (h * h);
        double s =(Math.sqrt(sum) + 0);
        // Example: w = 300 and h = 400 give a diagonal of 500, so dx = 25, x1 = 275 and y1 = 375.
        dx = (s * 1 / 20);
        y1 = (h + 0 - dx);
        x1 = (w + 0 - dx);
    }

}
