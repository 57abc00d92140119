/*
 * Draws a band whose top and bottom edges are each two cubic Bézier S-curves. adj1 sets the wave
 * height as a fraction of h, and adj2 offsets the top and bottom waves horizontally in opposite
 * directions. update() clamps both values and fills the y and x fields, and getPaths,
 * getAdjustHandles, getConnectionSites and getTextRectangle only read those fields. update()
 * therefore has to run after sizing and before the other methods.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.CubicBezToCommand;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;
import com.lanrobex.office.word.geometry.XYAdjustHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The DoubleWave pre-set shape.
 * 
 */
public class DoubleWave extends Geometry {

    /**
     * Keys the Map constructor looks up for custom adjust values.
     */
    public static final String NAME_ADJ1 = "adj1"; //$NON-NLS-1$

    public static final String NAME_ADJ2 = "adj2"; //$NON-NLS-1$

    /**
     * Default wave height: y1 = h*6250/100000, which is 6.25% of h.
     */
    public static final double ADJ1 = 6250;

    /**
     * A default of zero leaves the two waves unshifted, both spanning 0 to w.
     */
    public static final double ADJ2 = 0;

    /**
     * Both raw values are kept unclamped; update() clamps only local copies.
     */
    private double adj1; // adjust value

    private double adj2; // adjust value

    private double innerLeft;
    private double innerTop;
    private double innerRight;
    private double innerBottom;
    /**
     * x of the second handle: w/2 plus w*adj2/100000.
     */
    private double xAdj;
    /**
     * y1 and y4 are the top and bottom centre lines, and y2/y3 and y5/y6 are control heights above
     * and below them. x2 to x8 lie on the top wave, x9 to x15 on the bottom wave, and x1 and x16
     * are the side sites.
     */
    private double y1, y2, y3, y4, y5, y6, x1, x2, x3, x4, x5, x6, x7, x8, x9, x10, x11, x12, x13,
            x14, x15, x16;

    public DoubleWave(double adj1, double adj2) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
    }

    public DoubleWave() {
        adj1 = ADJ1;
        adj2 = ADJ2;
    }

    /**
     * Each key is optional and a missing one keeps its default; a null map throws
     * NullPointerException at get.
     */
    public DoubleWave(Map<String, Double> adjust) {
        this();
        // custom adjust value
        Double value = adjust.get(NAME_ADJ1);
        if (value != null) {
            adj1 = value;
        }
        Double value1 = adjust.get(NAME_ADJ2);
        if (value1 != null) {
            adj2 = value1;
        }
    }

    public List<AdjustHandle> getAdjustHandles() {

        List<AdjustHandle> adjustHandles = new ArrayList<AdjustHandle>();

        // The first handle moves along the left edge over 0 to 12500, and the second along the
        // bottom edge over -10000 to 10000, matching the clamps in update().
        XYAdjustHandle ah1 = new XYAdjustHandle((double) 0, (double) y1);
        ah1.setRefY((double) adj1);
        ah1.setMinY((double) 0);
        ah1.setMaxY((double) 12500);

        adjustHandles.add(ah1);
        XYAdjustHandle ah2 = new XYAdjustHandle((double) xAdj, (double) this.h);
        ah2.setRefX((double) adj2);
        ah2.setMinX((double) -10000);
        ah2.setMaxX((double) 10000);

        adjustHandles.add(ah2);

        return adjustHandles;
    }

    public List<ConnectionSite> getConnectionSites() {

        List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();
        // The side sites are inset by |w*adj2/100000| from each edge. The top site uses the bottom
        // wave's middle x, x12, and the bottom site uses the top wave's middle x, x5.
        connectionSites.add(new ConnectionSite(90 * 60000.0, x12, (double) y1));
        connectionSites.add(new ConnectionSite(180 * 60000.0, x1, (double) this.h / 2.0));
        connectionSites.add(new ConnectionSite(270 * 60000.0, x5, (double) y4));
        connectionSites.add(new ConnectionSite(0 * 60000.0, x16, (double) this.h / 2.0));

        return connectionSites;
    }

    @Override
    public Rectangle getTextRectangle() {
        return new Rectangle((int) innerLeft, (int) innerTop, (int) innerRight, (int) innerBottom);
    }

    @Override
    public List<CommonPath> getPaths() {

        List<CommonPath> paths = new ArrayList<CommonPath>();
        {
            CommonPath path = new CommonPath();

            // The top edge runs left to right from x2 through x5 to x8, and each curve's control
            // points alternate above (y2) and below (y3) the line y1.
            path.addCommand(new MoveToCommand(x2, y1));
            path.addCommand(new CubicBezToCommand(x3, y2, x4, y3, x5, y1));
            path.addCommand(new CubicBezToCommand(x6, y2, x7, y3, x8, y1));

            // After the straight right side, the bottom edge runs right to left with control
            // heights reversed (y6 then y5). This traces an exact copy of the top wave moved down
            // by h-2*y1 and across by x9-x2.
            path.addCommand(new LineToCommand(x15, y4));

            path.addCommand(new CubicBezToCommand(x14, y6, x13, y5, x12, y4));
            path.addCommand(new CubicBezToCommand(x11, y6, x10, y5, x9, y4));
            path.addCommand(new CloseCommand());
            paths.add(path);
        }
        return paths;
    }

    @Override
    public void update() {
        // If adjusted value less than 0, then set it to 0
        double adjusted1 = adj1;
        // Clamps adj1 into [0, 12500].
        if (adjusted1 < 0) {
            adjusted1 = 0;
        }
        // If adjusted value greater than 12500, then set it to 12500
        else if (adjusted1 > 12500) {
            adjusted1 = 12500;
        }

        // If adjusted value less than -10000, then set it to -10000
        double adjusted2 = adj2;
        // Clamps adj2 into [-10000, 10000].
        if (adjusted2 < -10000) {
            adjusted2 = -10000;
        }
        // If adjusted value greater than 10000, then set it to 10000
        else if (adjusted2 > 10000) {
            adjusted2 = 10000;
        }

        y1 = (double) ((double) (this.h) * (double) (adjusted1)) / 100000;
        // The control offset is 10/3 of y1, and an S-curve with controls at ±d peaks about
        // 0.2887*d from its line, which is about 0.96*y1. Example: h=400 and adj1=6250 give y1=25
        // and y2=-58.33, yet the crest stays inside the box.
        double x = 10.0 * y1 / 3.0;

        y2 = y1 + 0 - (double) x;

        y3 = y1 + (double) x - 0;

        y4 = this.h + 0 - (double) y1;

        y5 = y4 + 0 - (double) x;
        y6 = y4 + (double) x - 0;

        // Wave and shift coordinates
        double adxAdj2 = (double) ((double) (this.w) * (double) (adjusted2)) / 100000;

        // a is twice adxAdj2, and its sign decides which ends are pulled in. For a>0 the top wave
        // spans [0, w-a] and the bottom wave [a, w]; otherwise they span [-a, w] and [0, w+a].
        // Both spans are w-|a| long.
        double a = (double) ((double) (this.w) * (double) (adjusted2)) / 50000;

        x1 = Math.abs(adxAdj2);

        x2 = 0 - (double) (a > 0 ? 0 : (a));
        x8 = this.w + 0 - (double) ((a > 0 ? (a) : 0));

        // Splits the top span into sixths: x3 at 1/6, x4 at 1/3, x5 at 1/2, x6 at 2/3 and x7 at
        // 5/6.
        x3 = x2 + (double) ((double) (x8 - (double) (x2)) / 6.0) - 0.0;
        x4 = x2 + (double) ((double) (x8 - (double) (x2)) / 3.0) - 0.0;
        x5 = (double) ((double) (x2 + (double) (x8)) / 2.0);
        x6 = x5 + (double) ((double) (x8 - (double) (x2)) / 6.0) - 0.0;
        x7 = (double) ((double) (x6 + (double) (x8)) / 2.0);

        x9 = 0 + (double) ((a > 0 ? (a) : 0)) - 0;
        x15 = this.w + (double) ((a > 0 ? 0 : (a))) - 0;

        // The bottom wave reuses the top span width x8-x2, which is valid because both spans have
        // equal length.
        x10 = x9 + (double) ((double) (x8 - (double) (x2)) / 6.0) - 0.0;
        x11 = x9 + (double) ((double) (x8 - (double) (x2)) / 3.0) - 0.0;
        x12 = (double) ((double) (x9 + (double) (x15)) / 2.0);
        x13 = x12 + (double) ((double) (x8 - (double) (x2)) / 6.0) - 0.0;
        x14 = (double) ((double) (x13 + (double) (x15)) / 2.0);

        // Example: with w=1000 and adj2=5000, adxAdj2=50 and a=100, so x1=50, x16=950 and
        // xAdj=550.
        x16 = this.w + 0 - (double) x1;

        xAdj = (double) ((double) (this.w) / 2.0) + (double) (adxAdj2) - 0;

        // Inner bounding box
        innerLeft = Math.max(x2, x9);
        // The text box covers only the x range both waves share; in the same example that is
        // max(0,100)=100 to min(900,1000)=900.
        innerRight = Math.min(x8, x15);
        double ltrY = adjusted1;
        // innerTop is h*adj1/50000, which is 2*y1: for h=400 and adj1=6250 it is 50, so
        // innerBottom is 350.
        innerTop = (double) ((double) (this.h) * (double) (ltrY)) / 50000;
        innerBottom = (double) this.h + 0 - (double) innerTop;
    }

}
