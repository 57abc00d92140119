/*
 * Bent-up arrow drawn as one closed polygon in a 21600 by 21600 path space, with a point at the
 * top, a vertical stem below it and a horizontal leg along the bottom edge. update() derives the
 * corner coordinates from the three adjust values. It must run before getPaths or
 * getTextRectangle, which only read them. The text box starts at the top of the leg.
 */
package com.lanrobex.office.powerpoint.geometry.compat;

import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.GeometryCompat;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BentUpArrowCompat extends GeometryCompat {

    public static final double ADJ1 = 9257;
    public static final double ADJ2 = 18514;
    public static final double ADJ3 = 7200;
    public static final String NAME_ADJ1 = "adj1";
    public static final String NAME_ADJ2 = "adj2";
    public static final String NAME_ADJ3 = "adj3";
    private double adj1 = ADJ1;
    private double adj2 = ADJ2;
    private double adj3 = ADJ3;
    private double arrowLeftX;
    private double stemRightX;
    private double stemBaseY;
    private double arrowBaseY;
    private double arrowTipX;
    private double arrowRightX;

    public BentUpArrowCompat() {
        super();
    }

    public BentUpArrowCompat(double adj1, double adj2, double adj3) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
        this.adj3 = adj3;

    }

    public BentUpArrowCompat(Map<String, Double> adjusts) {
        this();
        Double p;
        if ((p = adjusts.get(NAME_ADJ1)) != null) {
            this.adj1 = p;
        }
        if ((p = adjusts.get(NAME_ADJ2)) != null) {
            this.adj2 = p;
        }
        if ((p = adjusts.get(NAME_ADJ3)) != null) {
            this.adj3 = p;
        }
    }

    @Override
    protected void update() {
        arrowLeftX = adj1;
        stemRightX = adj2;
        arrowBaseY = adj3;

        // The tip sits halfway between arrowLeftX and the right edge; the defaults give 9257 / 2 +
        // 10800 = 15428.5.
        arrowTipX = arrowLeftX / 2 + 10800;
        // The defaults give 9257 + 21600 - 18514 = 12343, the x where the stem's left edge runs
        // down from the arrow head.
        arrowRightX = arrowLeftX + 21600 - adj2;
        // The defaults give 12343 * 21600 / 18514 ≈ 14400.4. An adj2 of zero yields an infinite or
        // NaN coordinate, since double division does not throw.
        stemBaseY = (arrowLeftX + 21600 - adj2) * 21600 / adj2;
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> ret = new ArrayList<CommonPath>();
        CommonPath path;

        path = new CommonPath();
        path.setWidth(21600);
        path.setHeight(21600);
        path.addCommand(new MoveToCommand(arrowTipX, 0));
        path.addCommand(new LineToCommand(arrowLeftX, arrowBaseY));
        path.addCommand(new LineToCommand(arrowRightX, arrowBaseY));
        path.addCommand(new LineToCommand(arrowRightX, stemBaseY));
        path.addCommand(new LineToCommand(0, stemBaseY));
        path.addCommand(new LineToCommand(0, 21600));
        path.addCommand(new LineToCommand(stemRightX, 21600));
        path.addCommand(new LineToCommand(stemRightX, arrowBaseY));
        path.addCommand(new LineToCommand(21600, arrowBaseY));
        path.addCommand(new CloseCommand());
        ret.add(path);

        return ret;
    }

    @Override
    public Rectangle getTextRectangle() {
        // Path-space values are scaled by w or h over 21600 and truncated to int; h * 21600 /
        // 21600 gives the full height.
        return new Rectangle((int) (w * 0), (int) (stemBaseY / 21600 * h), (int) (stemRightX / 21600 * w),
                (int) (h * 21600 / 21600));
    }
}
