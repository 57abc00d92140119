/*
 * Builds a six-point outline with left and right tips at mid-height and a flat top and bottom. The
 * corner inset x1 comes from adj on a 100000 scale of the shorter side, and the height comes from
 * vf. update() must run after w and h are set: it clamps adj and fills the vertex fields read by
 * getPaths and getConnectionSites, the maxAdj read by getAdjustHandles, and the text insets read
 * by getTextRectangle.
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

public class Hexagon extends Geometry {

    public static final String NAME_ADJ = "adj";
    public static final String NAME_VF = "vf";

    public static final double ADJ = 25000.;
    public static final double VF = 115470.;
    private double adj = ADJ;
    private double vf = VF;
    private double maxAdj;

    private double x1;
    private double x2;
    private double y1;
    private double y2;
    private double il;
    private double it;
    private double ir;
    private double ib;

    public Hexagon() {

    }

    public Hexagon(double adj, double vf) {
        this();
        this.adj = adj;
        this.vf = vf;
    }

    public Hexagon(Map<String, Double> avList) {
        this();
        final Double e = avList.get(Hexagon.NAME_ADJ);
        if (e != null) {
            adj = e;
        }

        Double f = avList.get(Hexagon.NAME_VF);
        if (f != null) {
            vf = f;
        }
    }

    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> handles = new ArrayList<AdjustHandle>();
        // The handle drives adj horizontally within 0 to maxAdj, and that bound exists only after
        // update() has run.
        XYAdjustHandle h1 = new XYAdjustHandle(x1, x1);
        h1.setRefX(adj);
        h1.setMinX(0);
        h1.setMaxX(maxAdj);
        handles.add(h1);
        return handles;
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> retList = new ArrayList<ConnectionSite>();
        retList.add(new ConnectionSite(0, w, h / 2));
        retList.add(new ConnectionSite(5400000, x2, y2));
        retList.add(new ConnectionSite(5400000, x1, y2));
        retList.add(new ConnectionSite(10800000, 0, h / 2));
        retList.add(new ConnectionSite(16200000, x1, y1));
        retList.add(new ConnectionSite(16200000, x2, y1));
        return retList;
    }

    @Override
    public Rectangle getTextRectangle() {
        return new Rectangle((int) il, (int) it, (int) ir, (int) ib);
    }

    @Override
    public void update() {
        // maxAdj keeps x1 at most w/2, so the top and bottom edges never get a negative length.
        maxAdj = 50000 * w / Math.min(w, h);
        double adjX = adj < 0 ? 0 : adj > maxAdj ? maxAdj : adj;
        double ss = h / 2;
        ss = ss * vf / 100000;

        x1 = Math.min(w, h) * adjX / 100000;
        x2 = w + 0 - x1;
        // With h 100 and the default vf, ss is 57.735 and dx1 is 50, so y1 is 0 and y2 is 100.
        double dx1 = ss * Math.sin(Math.toRadians(60));
        y1 = h / 2 + 0 - dx1;
        y2 = h / 2 + dx1 - 0;

        // text inset factor, interpolated on which half of the adjust range adjX lies
        double q1 = -1.0d * maxAdj / 2;
        double q2 = adjX + q1 - 0;

        // Above half of maxAdj, dx3 is 4 plus 3(adjX - maxAdj/2)/(maxAdj/2); otherwise it is 2
        // plus 2·adjX/(maxAdj/2). So dx3 climbs from 2 to 4 over the first half and from 4 to 7
        // over the second, and the two pieces meet at the midpoint.
        double adj1 = (adjX + (q2 > 0 ? q1 : 0)) / q1;

        adj1 = adj1 * (q2 > 0 ? 3 : 2) / -1.0d;

        // Example with w and h 100: maxAdj is 50000; adj 25000 gives q2 0, adj1 2 and dx3 4, so il
        // and it are 16.67, while adj 50000 gives dx3 7 and an inset of 29.17.
        double dx3 = (q2 > 0 ? 4 : 2) + adj1 - 0;
        il = w * dx3 / 24;
        it = h * dx3 / 24;
        ir = w + 0 - (w * dx3 / 24);
        ib = h + 0 - (h * dx3 / 24);

    }
    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> paths = new ArrayList<CommonPath>();

        CommonPath shape = new CommonPath();
        shape.addCommand(new MoveToCommand(0, (h) / 2));
        shape.addCommand(new LineToCommand(x1, y1));
        shape.addCommand(new LineToCommand(x2, y1));
        shape.addCommand(new LineToCommand(w, h / 2));
        shape.addCommand(new LineToCommand(x2, y2));
        shape.addCommand(new LineToCommand(x1, y2));
        shape.addCommand(new CloseCommand());

        paths.add(shape);

        return paths;
    }

}
