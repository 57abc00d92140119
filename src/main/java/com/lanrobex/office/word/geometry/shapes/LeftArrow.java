/*
 * Draws a left-pointing block arrow with two adjust values. adj1 sets the shaft thickness as a
 * share of h, and adj2 sets the head length as a share of min(w, h). update() clamps local copies
 * of both and derives the head base x2, the shaft edges y1 and y2, and the text start x1. The
 * path, connection sites, text rectangle and handles read those fields, so update() must run
 * first.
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
import com.lanrobex.office.word.geometry.XYAdjustHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LeftArrow extends Geometry {

    public static final String NAME_ADJ1 = "adj1";
    public static final String NAME_ADJ2 = "adj2";


    /**
     * Both defaults are 50000: a shaft half as thick as h and a head half as long as the shorter
     * side.
     */
    public static final double ADJ1 = 50000;
    public static final double ADJ2 = 50000;


    private double adj1 = ADJ1;
    private double adj2 = ADJ2;

    private double x2;
    /**
     * Upper bound for adj2, written by update(); before update() runs it is 0, and so is the
     * second handle's maximum.
     */
    private double maxAdj2;
    private double x1;
    private double y1;
    private double y2;


    /**
     * The values are kept unclamped; update() limits only local copies.
     */
    public LeftArrow(double adj1, double adj2) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;

    }

    public LeftArrow() {
    }

    /**
     * A missing key leaves that default in place.
     */
    public LeftArrow(Map<String, Double> guiderList) {
        this();
        Double a1 = guiderList.get(NAME_ADJ1);
        if (a1 != null)
            adj1 = a1;
        Double a2 = guiderList.get(NAME_ADJ2);
        if (a2 != null)
            adj2 = a2;
    }


    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> list = new ArrayList<AdjustHandle>();
        {
            // The first handle maps adj1 within 0..100000 through setRefY; the second maps adj2
            // through setRefX, up to maxAdj2.
            XYAdjustHandle xyAdjustHandle = new XYAdjustHandle(w, w);
            xyAdjustHandle.setRefY(adj1);
            xyAdjustHandle.setMinY(0);
            xyAdjustHandle.setMaxY(100000);
            list.add(xyAdjustHandle);
        }
        {
            XYAdjustHandle xyAdjustHandle = new XYAdjustHandle(x2, x2);
            xyAdjustHandle.setRefX(adj2);
            xyAdjustHandle.setMinX(0);
            xyAdjustHandle.setMaxX(maxAdj2);
            list.add(xyAdjustHandle);
        }
        return list;
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> list = new ArrayList<ConnectionSite>();
        // The top and bottom sites are the head's back corners at x2; the others are the tip and
        // the middle of the tail.
        list.add(new ConnectionSite(270 * 60000, x2, 0));
        list.add(new ConnectionSite(180 * 60000, 0, h / 2));
        list.add(new ConnectionSite(90 * 60000, x2, h));
        list.add(new ConnectionSite(0, w, h / 2));
        return list;
    }

    @Override
    public Rectangle getTextRectangle() {
        // Text starts at x1, where the shaft's top edge meets the slanted head side, so it stays
        // inside the outline; the int casts drop fractions.
        return new Rectangle((int) x1, (int) y1, (int) w, (int) y2);
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> list = new ArrayList<CommonPath>();
        CommonPath commonPath = new CommonPath();

        // Seven points: the tip, the top head corner, the shaft top out to the tail, back along
        // the shaft bottom, the bottom head corner, then close to the tip.
        commonPath.addCommand(new MoveToCommand(0, h / 2));
        commonPath.addCommand(new LineToCommand(x2, 0));
        commonPath.addCommand(new LineToCommand(x2, y1));
        commonPath.addCommand(new LineToCommand(w, y1));
        commonPath.addCommand(new LineToCommand(w, y2));
        commonPath.addCommand(new LineToCommand(x2, y2));
        commonPath.addCommand(new LineToCommand(x2, h));
        commonPath.addCommand(new CloseCommand());

        list.add(commonPath);
        return list;
    }

    @Override
    public void update() {
        // Keeps the head inside the box: once adj2 <= maxAdj2, dx1 = min(w, h) * adj2 / 100000
        // cannot exceed w. Assumes min(w, h) is non-zero. Example: w = 200, h = 100 gives 200000.
        maxAdj2 = 100000 * w / Math.min(w, h);


        double adj1 = this.adj1;

        if (adj1 < 0)
            adj1 = 0;
        else if (adj1 > 100000)
            adj1 = 100000;

        double adj2 = this.adj2;


        if (adj2 < 0)
            adj2 = 0;
        else if (adj2 > maxAdj2)
            adj2 = maxAdj2;

        double dx1 = Math.min(w, h) * adj2 / 100000;

        x2 = 0 + dx1 - 0;
        // dy1 is half the shaft thickness, so adj1 = 100000 makes the shaft the full height.
        double dy1 = h * adj1 / 200000;


        y1 = 0 + h / 2 - dy1;
        y2 = 0 + h / 2 + dy1 - 0;


        // Puts x1 on the line from the tip (0, h / 2) to (x2, 0) at height y1, i.e. x1 = x2 * dy1
        // / (h / 2). Example: w = 200, h = 100, both adj 50000 gives dx1 = 50, x2 = 50, dy1 = 25,
        // y1 = 25, y2 = 75, dx2 = 25 * 50 / 50 = 25, x1 = 25.
        double dx2 = y1 * dx1 / (h / 2);

        x1 = 0 + x2 - dx2;

    }


}
