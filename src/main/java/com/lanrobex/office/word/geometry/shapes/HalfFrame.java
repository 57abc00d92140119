/*
 * Builds an outline that runs along the top edge and down the left edge of the w by h box, each
 * arm ending in a slanted cut, with both sizes given as adjust values on a 100000 scale of the
 * shorter side. update() must run after w and h are set, because it clamps the values and fills
 * the cached coordinates that getPaths, getAdjustHandles and getConnectionSites only read. Until
 * update() runs, those fields are all zero. adj2 is clamped first because the left arm's width x1
 * sets how much height, dy2, is left for the top arm, and that height bounds adj1.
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

public class HalfFrame extends Geometry {

    public static final String NAME_ADJ1 = "adj1";
    public static final String NAME_ADJ2 = "adj2";

    public static final double ADJ1 = 33333.;
    public static final double ADJ2 = 33333.;
    private double adj1 = ADJ1;
    private double adj2 = ADJ2;
    private double maxAdj1;
    private double maxAdj2;
    private double x1;
    private double x2;
    private double y1;
    private double y2;
    private double cx1;
    private double cx2;
    private double cy1;
    private double cy2;

    public HalfFrame() {
    }

    public HalfFrame(double adj1, double adj2) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
    }

    /**
     * Only keys present in the map override the defaults, so a missing "adj1" or "adj2" keeps
     * 33333.
     */
    public HalfFrame(Map<String, Double> avList) {
        this();
        Double adj1Open = avList.get(HalfFrame.NAME_ADJ1);
        if (adj1Open != null)
            adj1 = adj1Open;
        Double adj2Open = avList.get(HalfFrame.NAME_ADJ2);
        if (adj2Open != null)
            adj2 = adj2Open;
    }

    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> handles = new ArrayList<AdjustHandle>();

        // The first handle moves vertically at x 0 and drives adj1, the top arm's thickness y1;
        // the second moves along the top and drives adj2, the left arm's width x1; both ranges
        // come from the last update().
        XYAdjustHandle h1 = new XYAdjustHandle(0, y1);
        h1.setRefY(adj1);
        h1.setMinY(0);
        h1.setMaxY(maxAdj1);
        handles.add(h1);

        XYAdjustHandle h2 = new XYAdjustHandle(x1, 0);
        h2.setRefX(adj2);
        h2.setMinX(0);
        h2.setMaxX(maxAdj2);
        handles.add(h2);

        return handles;
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> retList = new ArrayList<ConnectionSite>();
        retList.add(new ConnectionSite(0, cx2, cy2));
        retList.add(new ConnectionSite(5400000, cx1, cy1));
        retList.add(new ConnectionSite(10800000, 0, h / 2));
        retList.add(new ConnectionSite(16200000, w / 2, 0));

        return retList;
    }

    @Override
    public Rectangle getTextRectangle() {
        return new Rectangle(0, 0, (int) w, (int) h);
    }

    @Override
    public void update() {
        // Example with w 200 and h 100: maxAdj2 is 200000, x1 is 33.333, dy2 is 16.667, maxAdj1 is
        // 83333, y1 is 33.333, dx2 is 66.667, x2 is 133.333 and y2 is 83.333.
        maxAdj2 = 100000 * w / Math.min(w, h);
        double adjY = adj2 < 0 ? 0 : adj2 > maxAdj2 ? maxAdj2 : adj2;
        x1 = Math.min(w, h) * adjY / 100000;
        // dy2 and dx2 follow the slope from (w, 0) to (0, h), so both slanted ends stay parallel
        // to that diagonal.
        double dy2 = h * x1 / w;

        maxAdj1 = 100000 * (h + 0 - dy2) / Math.min(w, h);
        double adjX = adj1 < 0 ? 0 : adj1 > maxAdj1 ? maxAdj1 : adj1;
        y1 = Math.min(w, h) * adjX / 100000;
        double dx2 = y1 * w / h;
        x2 = w + 0 - dx2;
        y2 = h + 0 - dy2;

        // cx1,cy1 is the midpoint of the left arm's slanted end and cx2,cy2 that of the top arm's,
        // and both are used as connection sites.
        cx1 = x1 * 1.0 / 2;
        cy1 = (y2 + h) / 2;

        cx2 = (x2 + w) / 2;
        cy2 = y1 * 1.0 / 2;
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> paths = new ArrayList<CommonPath>();

        CommonPath shape = new CommonPath();
        shape.addCommand(new MoveToCommand(0, 0));
        shape.addCommand(new LineToCommand(w + 0, 0));
        shape.addCommand(new LineToCommand(x2, y1));
        shape.addCommand(new LineToCommand(x1, y1));
        shape.addCommand(new LineToCommand(x1, y2));
        shape.addCommand(new LineToCommand(0, h));
        shape.addCommand(new CloseCommand());

        paths.add(shape);

        return paths;
    }

}
