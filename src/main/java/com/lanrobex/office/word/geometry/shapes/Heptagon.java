/*
 * Computes a seven-point polygon with one vertex at the top centre. Its horizontal and vertical
 * radii are w/2 and h/2, each scaled by the factor hf or vf on a 100000 scale. update() must run
 * after w and h are set, because it fills the six x and three y coordinates that getPaths,
 * getConnectionSites and getTextRectangle only read. The polygon is symmetric about w/2, with the
 * pairs x1/x6, x2/x5 and x3/x4 mirrored.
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
import java.util.Map;

public class Heptagon extends Geometry {

    public static final String NAME_HF = "hf";
    public static final String NAME_VF = "vf";

    public static final double HF = 102572.;
    public static final double VF = 105210.;
    private double hf = HF;
    private double vf = VF;

    private double x1;
    private double x2;
    private double x3;
    private double x4;
    private double x5;
    private double x6;
    private double y1;
    private double y2;
    private double y3;
    private double ib;

    public Heptagon() {

    }

    public Heptagon(double hf, double vf) {
        this();
        this.hf = hf;
        this.vf = vf;
    }

    /**
     * Each factor is replaced only when its key is in the map; missing keys keep the defaults.
     */
    public Heptagon(Map<String, Double> avList) {
        this();
        final Double h = avList.get(NAME_HF);
        if (h != null) {
            hf = h;
        }
        final Double v = avList.get(NAME_VF);
        if (v != null) {
            vf = v;
        }
    }

    public List<AdjustHandle> getAdjustHandles() {
        return new ArrayList<AdjustHandle>();
    }

    /**
     * One site per vertex, seven in all: angle 0 for the right-hand pair, 5400000 for the bottom
     * pair, 10800000 for the left-hand pair and 16200000 for the top vertex.
     */
    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> retList = new ArrayList<ConnectionSite>();
        retList.add(new ConnectionSite(0, x5, y1));
        retList.add(new ConnectionSite(0, x6, y2));
        retList.add(new ConnectionSite(5400000, x4, y3));
        retList.add(new ConnectionSite(5400000, x3, y3));
        retList.add(new ConnectionSite(10800000, x1, y2));
        retList.add(new ConnectionSite(10800000, x2, y1));
        retList.add(new ConnectionSite(16200000, w / 2, 0));
        return retList;
    }

    @Override
    public Rectangle getTextRectangle() {
        return new Rectangle((int) x2, (int) y1, (int) x5, (int) ib);
    }

    @Override
    public void update() {
        double meF1 = hf;
        double meF2 = vf;
        double ss = h / 2;
        double ss1 = w / 2;

        // a2 is the horizontal radius and a3 the vertical one, and each vertex offset below is one
        // of these times a fixed fraction.
        double a2 = ss1 * meF1 / 100000.0d;
        double a3 = ss * meF2 / 100000;
        // vertical centre, scaled by the vertical factor
        double svc = ss * meF2 / 100000;
        // Example with w 100 and the default hf: a2 is 51.286 and cosv is about 50, so x1 lands
        // near 0 and x6 near w.
        double cosv = a2 * 97493.0 / 100000;
        double dAB = a2 * 78183.0 / 100000;
        double hc = a2 * 43388.0 / 100000;

        // These locals shadow the fields of the same names, so the field writes below need this.
        double y1, y2, y3;
        y1 = a3 * 62349.0 / 100000;
        y2 = a3 * 22252.0 / 100000;
        // With h 100 and the default vf, a3 and svc are 52.605 and y3 is about 100, so the bottom
        // edge sits near h, while the top vertex sits svc above the centre, at y 0.
        y3 = a3 * 90097.0 / 100000;

        this.x1 = (w / 2) + 0 - cosv;
        this.x2 = (w / 2) + 0 - dAB;
        this.x3 = (w / 2) + 0 - hc;
        this.x4 = (w / 2) + hc - 0;
        this.x5 = (w / 2) + dAB - 0;
        this.x6 = (w / 2) + cosv - 0;
        this.y1 = svc + 0 - y1;
        this.y2 = svc + y2 - 0;
        this.y3 = svc + y3 - 0;
        // ib reflects the y1 row about the box's vertical middle to give the bottom of the text
        // area.
        this.ib = h + 0 - (this.y1);
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> paths = new ArrayList<CommonPath>();

        CommonPath shape = new CommonPath();

        shape.addCommand(new MoveToCommand(x1, y2));
        shape.addCommand(new LineToCommand(x2, y1));
        shape.addCommand(new LineToCommand(w / 2, 0));
        shape.addCommand(new LineToCommand(x5, y1));
        shape.addCommand(new LineToCommand(x6, y2));
        shape.addCommand(new LineToCommand(x4, y3));
        shape.addCommand(new LineToCommand(x3, y3));
        shape.addCommand(new CloseCommand());

        paths.add(shape);

        return paths;
    }

}
