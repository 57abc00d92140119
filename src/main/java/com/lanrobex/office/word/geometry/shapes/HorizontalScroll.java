/*
 * Builds a horizontal scroll shape whose rolled ends are sized by one adjust value, adj. update()
 * clamps adj to 0..25000 and scales it by the shorter of the inherited w and h to get the curl
 * size ch. It then stores ch, its half and quarter, and the edge offsets derived from them in
 * fields. getPaths, getConnectionSites, getTextRectangle and getAdjustHandles only read those
 * fields. update() therefore has to run after w, h or adj change and before those methods are
 * called, or they see stale or zero values.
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
import com.lanrobex.office.word.geometry.XYAdjustHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HorizontalScroll extends Geometry {


    public static final String NAME_ADJ = "adj";

    /**
     * Default adj, in hundred-thousandths of min(w, h); 12500 / 100000 makes the curl size one
     * eighth of the shorter side.
     */
    public static final double ADJ = 12500;


    private double adj = ADJ;

    /**
     * Curl size and the coordinates derived from it, all written by update(); the half and quarter
     * of ch serve as arc radii in getPaths.
     */
    private double ch;
    private double ch2;
    private double ch4;
    private double y3;
    private double y4;
    private double y5;
    private double y6;
    private double y7;
    private double x3;
    private double x4;


    /**
     * Stores adj as given without clamping; update() limits only a local copy, so the field, and
     * the ref value the handle reports, can lie outside 0..25000.
     */
    public HorizontalScroll(double adj) {
        this();
        this.adj = adj;

    }

    public HorizontalScroll() {
    }

    /**
     * When the map has no "adj" key, the default 12500 stays.
     */
    public HorizontalScroll(Map<String, Double> guiderList) {
        this();
        Double adj = guiderList.get(NAME_ADJ);
        if (adj != null)
            this.adj = adj;
    }



    /**
     * The single handle reports adj through setRefX with limits 0..25000, the same bounds update()
     * clamps to; its position comes from ch as of the last update().
     */
    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> list = new ArrayList<AdjustHandle>();
        XYAdjustHandle xyAdjustHandle = new XYAdjustHandle(ch, ch);
        xyAdjustHandle.setRefX(adj);
        xyAdjustHandle.setMinX(0);
        xyAdjustHandle.setMaxX(25000);
        list.add(xyAdjustHandle);
        return list;
    }

    /**
     * Angles are degrees times 60000; the sites sit at (w / 2, ch), the middles of the left and
     * right sides, and (w / 2, y6).
     */
    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> list = new ArrayList<ConnectionSite>();
        list.add(new ConnectionSite(270 * 60000, w / 2, ch));
        list.add(new ConnectionSite(180 * 60000, 0, h / 2));
        list.add(new ConnectionSite(90 * 60000, w / 2, y6));
        list.add(new ConnectionSite(0, w, h / 2));
        return list;
    }

    @Override
    public Rectangle getTextRectangle() {
        // The text area lies inside the curls, from ch in at the top-left to x4 and y6; the int
        // casts drop any fraction.
        return new Rectangle((int) ch, (int) ch, (int) x4, (int) y6);
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> list = new ArrayList<CommonPath>();
        {
            CommonPath commonPath = new CommonPath();
            commonPath.setExtrusionOk(false);
            commonPath.setStroke(false);

            // Outer outline: from the right edge at ch2 a quarter arc to (x4, ch), up to (x4,
            // ch2), a half arc of radius ch4 to (x3, ch2), along the top band, down the left side,
            // round the bottom-left curl, along y6 and through a quarter arc that closes at (w,
            // y5).
            commonPath.addCommand(new MoveToCommand(w, ch2));
            commonPath.addCommand(new ArcToCommand(ch2, ch2, 0, 90 * 60000));
            commonPath.addCommand(new LineToCommand(x4, ch2));
            commonPath.addCommand(new ArcToCommand(ch4, ch4, 0, 180 * 60000));
            commonPath.addCommand(new LineToCommand(x3, ch));
            commonPath.addCommand(new LineToCommand(ch2, ch));
            commonPath.addCommand(new ArcToCommand(ch2, ch2, 270 * 60000, -90 * 60000));
            commonPath.addCommand(new LineToCommand(0, y7));
            commonPath.addCommand(new ArcToCommand(ch2, ch2, 180 * 60000, -180 * 60000));
            commonPath.addCommand(new LineToCommand(ch, y6));
            commonPath.addCommand(new LineToCommand(x4, y6));
            commonPath.addCommand(new ArcToCommand(ch2, ch2, 90 * 60000, -90 * 60000));
            commonPath.addCommand(new CloseCommand());

            // Second closed subpath is the small curl on the left under the top band: a quarter
            // arc from (ch2, y4) to (ch, y3), then a half arc of radius ch4 back to (ch2, y3).
            commonPath.addCommand(new MoveToCommand(ch2,y4));
            commonPath.addCommand(new ArcToCommand(ch2,ch2,90*60000,-90*60000));
            commonPath.addCommand(new ArcToCommand(ch4,ch4,0,-180*60000));
            commonPath.addCommand(new CloseCommand());


            list.add(commonPath);
        }

        {
            CommonPath commonPath = new CommonPath();
            commonPath.setExtrusionOk(false);
            // DarkenLess fills only the two curls. The left one is as in the first path. The
            // top-right one is a three-quarter arc round centre (x4, ch2) from (x4, ch) to (x3,
            // ch2), then a half arc of radius ch4 back to (x4, ch2).
            commonPath.setFill(CommonPath.Fill.DarkenLess);
            commonPath.setStroke(false);

            commonPath.addCommand(new MoveToCommand(ch2, y4));
            commonPath.addCommand(new ArcToCommand(ch2, ch2, 90 * 60000, -90 * 60000));
            commonPath.addCommand(new ArcToCommand(ch4, ch4, 0, -180 * 60000));
            commonPath.addCommand(new CloseCommand());
            commonPath.addCommand(new MoveToCommand(x4, ch));
            commonPath.addCommand(new ArcToCommand(ch2, ch2, 90 * 60000, -270 * 60000));
            commonPath.addCommand(new ArcToCommand(ch4, ch4, 180 * 60000, -180 * 60000));
            commonPath.addCommand(new CloseCommand());

            list.add(commonPath);

        }


        {
            CommonPath commonPath = new CommonPath();
            commonPath.setExtrusionOk(false);
            // Fill None, with stroke left at CommonPath's default, makes this the outline path;
            // the first two paths turn stroke off.
            commonPath.setFill(CommonPath.Fill.None);

            // This closed subpath retraces the outer edge, starting at (0, y3) and running along
            // the top first.
            commonPath.addCommand(new MoveToCommand(0, y3));
            commonPath.addCommand(new ArcToCommand(ch2, ch2, 180 * 60000, 90 * 60000));
            commonPath.addCommand(new LineToCommand(x3, ch));
            commonPath.addCommand(new LineToCommand(x3, ch2));

            commonPath.addCommand(new ArcToCommand(ch2, ch2, 180 * 60000, 180 * 60000));
            commonPath.addCommand(new LineToCommand(w, y5));

            commonPath.addCommand(new ArcToCommand(ch2, ch2, 0, 90 * 60000));
            commonPath.addCommand(new LineToCommand(ch, y6));
            commonPath.addCommand(new LineToCommand(ch, y7));
            commonPath.addCommand(new ArcToCommand(ch2, ch2, 0, 180 * 60000));
            commonPath.addCommand(new CloseCommand());

            // Each open subpath here starts with its own MoveToCommand and is never closed. With
            // no fill they show only as strokes: the inner curl edges and the line x = ch from y3
            // to y6.
            commonPath.addCommand(new MoveToCommand(x3, ch));
            commonPath.addCommand(new LineToCommand(x4, ch));
            commonPath.addCommand(new ArcToCommand(ch2, ch2, 90 * 60000, -90 * 60000));
            commonPath.addCommand(new MoveToCommand(x4, ch));
            commonPath.addCommand(new LineToCommand(x4, ch2));
            commonPath.addCommand(new ArcToCommand(ch4, ch4, 0, 180 * 60000));
            commonPath.addCommand(new MoveToCommand(ch2, y4));
            commonPath.addCommand(new LineToCommand(ch2, y3));
            commonPath.addCommand(new ArcToCommand(ch4, ch4, 180 * 60000, 180 * 60000));
            commonPath.addCommand(new ArcToCommand(ch2, ch2, 0, 180 * 60000));
            commonPath.addCommand(new MoveToCommand(ch, y3));
            commonPath.addCommand(new LineToCommand(ch, y6));

            list.add(commonPath);

        }

        return list;
    }

    @Override
    public void update() {
        // Clamps a local copy and leaves the stored adj as set. Example: w = 200000, h = 100000,
        // adj = 12500 gives ch = 12500, ch2 = 6250, ch4 = 3125, y3 = 18750, y4 = 25000, y6 =
        // 87500, y7 = 93750, y5 = 81250, x3 = 187500, x4 = 193750.
        double adj = this.adj;

        if (adj < 0)
            adj = 0;
        else if (adj > 25000)
            adj = 25000;


        // Basing ch on the shorter side keeps both curls the same size in wide and tall boxes; at
        // adj 25000, ch is a quarter of that side.
        ch = adj * Math.min(w, h) / 100000;
        ch2 = ch * 1 / 2;
        ch4 = ch * 1 / 4;
        y3 = 0 + ch + ch2;
        y4 = 0 + ch + ch;
        y6 = h + 0 - ch;
        y7 = h + 0 - ch2;
        // y5 is taken from y6, so it must be computed after y6.
        y5 = 0 + y6 - ch2;
        x3 = 0 + w - ch;
        x4 = 0 + w - ch2;
    }


}
