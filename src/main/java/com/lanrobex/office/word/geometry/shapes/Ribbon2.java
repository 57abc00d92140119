/*
 * Builds the vertically mirrored form of the banner outline from the inherited w and h. The centre
 * panel spans x2 to x9 and reaches the top edge, and two side tails run from y4 down to the bottom
 * edge, each with a V notch whose tip sits at w/8 or x10 at height y3. The constructors only store
 * the two adjust values. update() clamps them and derives the coordinate fields that
 * getAdjustHandles, getConnectionSites, getTextRectangle and getPaths read, so it must run first.
 * getPaths builds an unstroked fill of the outline, a darker fill of the fold pieces, and an
 * unfilled stroke of the outline with the fold lines.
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

public class Ribbon2 extends Geometry {

    /**
     * adj1 scales the band height, measured up from the bottom edge: update clamps it to 0..33333,
     * and h*adj1/100000 becomes the tail top y4 and the gap between y2 and h.
     */
    public static final String NAME_ADJ1 = "adj1";
    public static final double ADJ1 = 16667.0D;
    private double adj1 = ADJ1;
    /**
     * adj2 sets the centre panel width: it is clamped to 25000..75000, and the panel spans
     * w*adj2/100000.
     */
    public static final String NAME_ADJ2 = "adj2";
    public static final double ADJ2 = 50000.0D;
    private double adj2 = ADJ2;

    /**
     * Written only by update(). The x fields use the same formulas as in Ribbon, while the y
     * fields are measured from h: y1 and y2 lie below the panel, y4 is the tail top, and y6 and y7
     * are fold line ends.
     */
    private double x2, x3, x4, x5, x6, x7, x8, x9, x10;
    private double y1, y2,
            y3, y4,
                    y6, y7;
    /**
     * A quarter of h*adj1/100000; it is the vertical arc size and the offset of y6 and y7.
     */
    private double heightRadius;

    /**
     * Values are kept as given; only update() clamps them.
     */
    public Ribbon2(double adj1, double adj2) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
    }

    public Ribbon2() {
    }

    /**
     * A key missing from the map leaves the matching default in place; other keys are ignored.
     */
    public Ribbon2(Map<String, Double> vals) {
        this();
        Double adj1 = vals.get(NAME_ADJ1);
        if (adj1 != null) {
            this.adj1 = adj1;
        }
        Double adj2 = vals.get(NAME_ADJ2);
        if (adj2 != null) {
            this.adj2 = adj2;
        }
    }

    /**
     * The handles sit at the bottom centre of the panel and at its top-left corner, and carry the
     * raw adj values with the ranges update() clamps to.
     */
    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> ad = new ArrayList<AdjustHandle>();

        XYAdjustHandle h1 = new XYAdjustHandle(w / 2, y2);
        h1.setRefY(adj1);
        h1.setMinY(0.0D);
        h1.setMaxY(33333.0D);

        XYAdjustHandle h2 = new XYAdjustHandle(x2, 0);
        h2.setRefX(adj2);
        h2.setMinX(25000.0D);
        h2.setMaxX(75000.0D);

        ad.add(h1);
        ad.add(h2);
        return ad;
    }

    /**
     * Four sites: top centre, left notch tip, the panel's bottom centre at y2, and right notch
     * tip.
     */
    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> lst = new ArrayList<ConnectionSite>();
        lst.add(new ConnectionSite(16200000.00D, w / 2, 0));

        lst.add(new ConnectionSite(10800000.00D, w / 8, y3));

        lst.add(new ConnectionSite(5400000.00D, w / 2, y2));

        lst.add(new ConnectionSite(0.00D, x10, y3));

        return lst;
    }

    @Override
    public Rectangle getTextRectangle() {
        return new Rectangle(
                (int) x2,
                0,
                (int) x9,
                (int) y2
        );
    }

    @Override
    public java.util.List<CommonPath> getPaths() {
        List<CommonPath> commonPathList = new ArrayList<CommonPath>();

        // The outline starts at the bottom-left corner and runs across the bottom curls before
        // returning along the panel top.
        CommonPath path1 = new CommonPath();
        path1.setExtrusionOk(false);
        path1.setStroke(false);
        path1.addCommand(new MoveToCommand(0.00D, h));
        path1.addCommand(new LineToCommand(x4, h));
        path1.addCommand(new ArcToCommand(w / 32, heightRadius, 5400000D, -10800000D));
        path1.addCommand(new LineToCommand(x3, y1));
        path1.addCommand(new ArcToCommand(w / 32, heightRadius, 5400000D, 10800000D));
        path1.addCommand(new LineToCommand(x8, y2));
        path1.addCommand(new ArcToCommand(w / 32, heightRadius, 16200000D, 10800000D));
        path1.addCommand(new LineToCommand(x7, y1));
        path1.addCommand(new ArcToCommand(w / 32, heightRadius, 16200000D, -10800000D));
        path1.addCommand(new LineToCommand(w, h));
        path1.addCommand(new LineToCommand(x10, y3));
        path1.addCommand(new LineToCommand(w, y4));
        path1.addCommand(new LineToCommand(x9, y4));
        path1.addCommand(new LineToCommand(x9, heightRadius));
        path1.addCommand(new ArcToCommand(w / 32, heightRadius, 0.00D, -5400000D));
        path1.addCommand(new LineToCommand(x3, 0.00D));
        path1.addCommand(new ArcToCommand(w / 32, heightRadius, 16200000D, -5400000D));
        path1.addCommand(new LineToCommand(x2, y4));
        path1.addCommand(new LineToCommand(0.00D,y4 ));
        path1.addCommand(new LineToCommand(w / 8,y3 ));
        path1.addCommand(new CloseCommand());
        commonPathList.add(path1);

        CommonPath path2 = new CommonPath();
        path2.setExtrusionOk(false);
        path2.setFill(CommonPath.Fill.DarkenLess);
        path2.setStroke(false);
        // Each fold piece starts at y6, one heightRadius above the bottom edge, and closes back at
        // y2, the panel's bottom.
        path2.addCommand(new MoveToCommand(x5, y6));
        path2.addCommand(new ArcToCommand(w / 32, heightRadius, 0.00D, -5400000D));
        path2.addCommand(new LineToCommand(x3, y1));
        path2.addCommand(new ArcToCommand(w / 32, heightRadius, 5400000D, 10800000D));
        path2.addCommand(new LineToCommand(x5, y2));
        path2.addCommand(new CloseCommand());
        path2.addCommand(new MoveToCommand(x6, y6));
        path2.addCommand(new ArcToCommand(w / 32, heightRadius, 10800000D, 5400000D));
        path2.addCommand(new LineToCommand(x8, y1));
        path2.addCommand(new ArcToCommand(w / 32, heightRadius, 5400000D, -10800000D));
        path2.addCommand(new LineToCommand(x6, y2));
        path2.addCommand(new CloseCommand());
        commonPathList.add(path2);

        // Unlike path1, the stroke traces the outline in the opposite direction, from the left
        // tail round to the right tail and back along the bottom curls, so the two paths must be
        // edited separately.
        CommonPath path3 = new CommonPath();
        path3.setExtrusionOk(false);
        path3.setFill(CommonPath.Fill.None);
        path3.addCommand(new MoveToCommand(0.00D, h));
        path3.addCommand(new LineToCommand(w / 8,y3 ));
        path3.addCommand(new LineToCommand(0.00D,y4 ));
        path3.addCommand(new LineToCommand(x2, y4));
        path3.addCommand(new LineToCommand(x2, heightRadius));
        path3.addCommand(new ArcToCommand(w / 32, heightRadius, 10800000D, 5400000D));
        path3.addCommand(new LineToCommand(x8, 0.00D));
        path3.addCommand(new ArcToCommand(w / 32, heightRadius, 16200000D, 5400000D));
        path3.addCommand(new LineToCommand(x9, y4));
        path3.addCommand(new LineToCommand(x9, y4));
        path3.addCommand(new LineToCommand(w, y4));
        path3.addCommand(new LineToCommand(x10, y3));
        path3.addCommand(new LineToCommand(w, h));
        path3.addCommand(new LineToCommand(x7, h));
        path3.addCommand(new ArcToCommand(w / 32, heightRadius, 5400000D, 10800000D));
        path3.addCommand(new LineToCommand(x8, y1));
        path3.addCommand(new ArcToCommand(w / 32, heightRadius, 5400000D, -10800000D));
        path3.addCommand(new LineToCommand(x3, y2));
        path3.addCommand(new ArcToCommand(w / 32, heightRadius, 16200000D, -10800000D));
        path3.addCommand(new LineToCommand(x4, y1));
        path3.addCommand(new ArcToCommand(w / 32, heightRadius, 16200000D, 10800000D));
        path3.addCommand(new CloseCommand());
        // The fold lines: x5 and x6 between y2 and y6, and x2 and x9 between y7 and y4.
        path3.addCommand(new MoveToCommand(x5, y2));
        path3.addCommand(new LineToCommand(x5, y6));
        path3.addCommand(new MoveToCommand(x6, y6));
        path3.addCommand(new LineToCommand(x6, y2));
        path3.addCommand(new MoveToCommand(x2, y7));
        path3.addCommand(new LineToCommand(x2, y4));
        path3.addCommand(new MoveToCommand(x9, y4));
        path3.addCommand(new LineToCommand(x9, y7));
        commonPathList.add(path3);

        return commonPathList;
    }

    /**
     * Worked example with w=3200, h=2000 and the defaults: the x values match Ribbon (x2=800,
     * x9=2400, x10=2800), while y1≈1833.3, dy2≈333.3, y2≈1666.7, y4≈333.3, y3≈1166.7,
     * heightRadius≈83.3, y6≈1916.7 and y7≈1750.
     */
    @Override
    public void update() {
        // clamp the adjust values to their allowed ranges
        double adj1 = this.adj1;
        // Clamping writes to locals only, so the fields keep out-of-range values and the handles
        // still report them.
        if (adj1 < 0.00D) {
            adj1 = 0.00D;
        } else if (adj1 > 33333.0D) {
            adj1 = 33333.0D;
        }
        double adj2 = this.adj2;
        if (adj2 < 25000.0D) {
            adj2 = 25000.0D;
        } else if (adj2 > 75000.0D) {
            adj2 = 75000.0D;
        }

        // x2, x3, x4, x5, x6, x7, x8, x9, x10;
        x10 = w + 0 - (w / 8);
        double ad = ((w * adj2) / 200000.0D);
        x2 = ((w / 2) + 0) - ad;
        x9 = ((w / 2) + ad) - 0;
        x3 = (x2 + (w / 32)) - 0;
        x8 = (x9 + 0) - (w / 32);
        x5 = (x2 + (w / 8)) - 0;
        x6 = (x9 + 0) - (w / 8);
        x4 = (x5 + 0) - (w / 32);
        x7 = (x6 + (w / 32)) - 0;

        // y1, y2, y3, y4, y6, y7
        y1 = (h + 0) - ((h * adj1) / 200000.0D);
        // dy2 is the band height; it is measured up from h to give y2, and down from the top to
        // give y4.
        double dy2 = (h * adj1) / 100000.0D;
        y2 = (h + 0) - dy2;
        y4 = (dy2 + 0) - 0;
        // y3 lies midway between y4 and the bottom edge, giving the height of the notch tips.
        y3 = (y4 + h) / 2;
        heightRadius = (h * adj1) / 400000.0D;
        y6 = (h + 0) - heightRadius;
        y7 = (y1 + 0) - heightRadius;
    }

}
