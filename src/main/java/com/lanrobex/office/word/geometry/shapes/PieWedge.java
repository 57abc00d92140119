/*
 * Draws a fixed quarter-ellipse wedge with radii w and h, centred on the bottom-right corner (w,
 * h), and has no adjust values. update() works out the text-box corner (x1, y1), which only
 * getTextRectangle reads, so it must run before that call. The path and connection sites use w and
 * h directly.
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

public class PieWedge extends Geometry {

    public PieWedge() {

    }

    public List<AdjustHandle> getAdjustHandles() {
        return new ArrayList<AdjustHandle>();
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> res = new ArrayList<>();
        res.add(new ConnectionSite(0 , w, h / 2));
        res.add(new ConnectionSite(5400000 , w / 2, h));
        return res;
    }

    @Override
    public Rectangle getTextRectangle() {
        return new Rectangle((int) x1, (int) y1, (int) w, (int) h);
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> res = new ArrayList<>();
        CommonPath cp = new CommonPath();
        cp.addCommand(new MoveToCommand(0 , h));
        // Starting at (0, h), an arc with radii w and h begins at 180° and sweeps 90° to (w, 0).
        // The line back to (w, h) and the close then make the wedge.
        cp.addCommand(new ArcToCommand(w, h, 10800000, 5400000));
        cp.addCommand(new LineToCommand(w, h));
        cp.addCommand(new CloseCommand());
        res.add(cp);
        return res;
    }

    private double x1;

    private double y1;

    @Override
    public void update() {
        double swR = w, shR = h;

        // This is the point at 225° on that ellipse; for example, w = h = 1000 gives x1 = y1 ≈
        // 292.9.
        double dx = swR * Math.cos(Math.toRadians(225));
        double dy = shR * Math.sin(Math.toRadians(225));
        x1 = (swR + dx - 0);
        y1 = (shR + dy - 0);
    }

}
