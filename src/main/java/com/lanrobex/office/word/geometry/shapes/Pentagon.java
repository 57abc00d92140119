/*
 * Builds a five-sided outline inside the inherited w-by-h box, stretched by two factors, hf and
 * vf, which come from constructor arguments, a map or the defaults. update() turns w, h, hf and vf
 * into vertex coordinates and a text inset, and stores them in fields. getPaths,
 * getConnectionSites and getTextRectangle only read those fields. So update() must run after the
 * size or a factor changes, or they return zeros or stale values.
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

public class Pentagon extends Geometry {

    /**
     * The <i>hf</i> name
     */
    public static final String NAME_HF = "hf";

    /**
     * The <i>hf</i> default value
     */
    public static final double HF = 105146.0;

    /**
     * The <i>vf</i> name
     */
    public static final String NAME_VF = "vf";

    /**
     * The <i>vf</i> default value
     */
    public static final double VF = 110557.0;

    public Pentagon(double hf, double vf) {
        this();
        this.hf = hf;
        this.vf = vf;
    }

    public Pentagon() {

    }

    /**
     * A key missing from the map, or mapped to null, keeps the default for that factor.
     */
    public Pentagon(Map<String, Double> gdMap) {
        this();
        Double hf_ = gdMap.get(NAME_HF);
        if (hf_ != null) {
            hf = hf_;
        }
        Double vf_ = gdMap.get(NAME_VF);
        if (vf_ != null) {
            vf = vf_;
        }
    }

    /**
     * Horizontal factor, where 100000 means 1.0; update() multiplies half the width by it.
     */
    private double hf = HF;

    /**
     * Vertical factor on the same 100000 scale, applied to half the height.
     */
    private double vf = VF;

    /**
     * Returns a new empty list on each call, so neither factor can be dragged.
     */
    public List<AdjustHandle> getAdjustHandles() {
        return new ArrayList<AdjustHandle>();
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> res = new ArrayList<>();
        // Sites are listed as apex, left vertex, lower-left, bottom middle, lower-right and right
        // vertex; the first argument is each site's angle.
        res.add(new ConnectionSite(16200000 , w / 2, 0));
        res.add(new ConnectionSite(10800000 , x1, y1));
        res.add(new ConnectionSite(5400000 , x2, y2));
        res.add(new ConnectionSite(5400000 , w / 2, h));
        res.add(new ConnectionSite(5400000 , x3, y2));
        res.add(new ConnectionSite(0 , x4, y1));
        return res;
    }

    @Override
    public Rectangle getTextRectangle() {
        // Spans x2 to x3 across and it to y2 down, the width between the two lower vertices.
        return new Rectangle((int) x2, (int) it, (int) x3, (int) y2);
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> res = new ArrayList<>();
        CommonPath cp = new CommonPath();
        // Runs from the left vertex up to the apex at top middle, then to the right vertex,
        // lower-right and lower-left, and closes back to the start.
        cp.addCommand(new MoveToCommand(x1 , y1));
        cp.addCommand(new LineToCommand(w / 2, 0));
        cp.addCommand(new LineToCommand(x4, y1));
        cp.addCommand(new LineToCommand(x3, y2));
        cp.addCommand(new LineToCommand(x2, y2));
        cp.addCommand(new CloseCommand());
        res.add(cp);
        return res;
    }

    private double x1;

    private double y1;

    private double x2;

    private double y2;

    private double x3;

    private double x4;

    private double it;

    @Override
    public void update() {
        // s is a zero origin offset, so it adds nothing to the coordinates below.
        double s =0, swR = w;
        // Example with w = h = 100000 and default hf: w1 = 50000 * 1.05146 = 52573, and r18 = cos
        // 18° * 52573 ≈ 50000, so x1 ≈ 0 and x4 ≈ 100000.
        double w1 = swR / 2 * hf / 100000;
        double r18 = Math.cos(Math.toRadians(18)) * w1;
        // cos 306° is positive (about 0.588), so r306 ≈ 30902 in the example, which gives x2 ≈
        // 19098 and x3 ≈ 80902.
        double r306 = w1 * Math.cos(Math.toRadians(306));
        double h54 = h / 2 * vf / 100000;

        double h18 = Math.sin(Math.toRadians(18)) * h54;
        // sin 306° is negative, so subtracting h306 pushes y2 below the centre. In the example h54
        // ≈ 55279, y1 ≈ 38196 and y2 ≈ 100000.
        double h306 = h54 * Math.sin(Math.toRadians(306));

        x1 = s + (w / 2) - r18;
        x2 = s + (w / 2) - r306;
        x3 = s + (w / 2) + r306 - s;
        x4 = s + (w / 2) + r18 - s;
        y1 = h54 + 0 - h18;
        y2 = h54 + 0 - h306;

        // Scales y1 by r306 / r18 (about 0.618), which gives it ≈ 23607 in the example.
        it = y1 * r306 / r18;
    }

}
