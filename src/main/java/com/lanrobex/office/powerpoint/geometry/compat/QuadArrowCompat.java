/*
 * Draws a four-headed arrow as one closed polygon of 24 points in a 21600 by 21600 path space.
 * Adjust values start at the constants, and the named map can override any of them. The outline is
 * rebuilt on every getPaths call from the current adjust values.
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

/**
 * Legacy four-way arrow in a 21600 path space: adj1 is where each head's base starts, adj2 the
 * shaft edge and adj3 the head length; every arm is the same arm turned by 90 degrees.
 */
public class QuadArrowCompat extends GeometryCompat {
    public static final String NAME_ADJ1 = "adj1";
    public static final String NAME_ADJ2 = "adj2";
    public static final String NAME_ADJ3 = "adj3";
    public static final double ADJ1 = 6480.0;
    public static final double ADJ2 = 8640.0;
    public static final double ADJ3 = 4320.0;
    private double adj1 = ADJ1;
    private double adj2 = ADJ2;
    private double adj3 = ADJ3;

    public QuadArrowCompat() {
    }

    /**
     * Names missing from the map keep their defaults; a null map throws on the first lookup.
     */
    public QuadArrowCompat(Map<String, Double> namedAdj) {
        Double a1 = namedAdj.get(NAME_ADJ1);
        if (a1 != null) adj1 = a1.doubleValue();
        Double a2 = namedAdj.get(NAME_ADJ2);
        if (a2 != null) adj2 = a2.doubleValue();
        Double a3 = namedAdj.get(NAME_ADJ3);
        if (a3 != null) adj3 = a3.doubleValue();
    }

    @Override
    public List<CommonPath> getPaths() {
        // Each b value mirrors its adjust across the far edge; with the defaults b1 is 15120, b2
        // 12960 and b3 17280.
        double a1 = adj1, a2 = adj2, a3 = adj3, b1 = 21600 - a1, b2 = 21600 - a2, b3 = 21600 - a3;
        // Each row is one arm of six points starting at its tip, in order top (10800, 0), left,
        // bottom and right, each row being the previous arm turned a quarter turn.
        double[] points = {
                10800, 0, a1, a3, a2, a3, a2, a2, a3, a2, a3, a1,
                0, 10800, a3, b1, a3, b2, a2, b2, a2, b3, a1, b3,
                10800, 21600, b1, b3, b2, b3, b2, b2, b3, b2, b3, b1,
                21600, 10800, b3, a1, b3, a2, b2, a2, b2, a3, b1, a3 };
        List<CommonPath> pathList = new ArrayList<CommonPath>();
        CommonPath path = new CommonPath();
        path.setWidth(21600);
        path.setHeight(21600);
        path.addCommand(new MoveToCommand(points[0], points[1]));
        // The first pair opens the subpath and the other 23 are joined by lines; the close draws
        // the last edge back to the top tip.
        for (int i = 2; i < points.length; i += 2) {
            path.addCommand(new LineToCommand(points[i], points[i + 1]));
        }
        path.addCommand(new CloseCommand());
        pathList.add(path);
        return pathList;
    }

    /**
     * Text sits in the square where the shafts cross.
     */
    @Override
    public Rectangle getTextRectangle() {
        // With the defaults on a 216 by 108 shape, adj2/21600 is 0.4, giving 86, 43, 129 and 64
        // (the last truncated from 64.8).
        return new Rectangle((int) (adj2 / 21600.0 * w), (int) (adj2 / 21600.0 * h),
                (int) ((21600 - adj2) / 21600.0 * w), (int) ((21600 - adj2) / 21600.0 * h));
    }

    /**
     * Nothing is cached from the size: getPaths reads only the adjust values, and getTextRectangle
     * reads w and h when it is called.
     */
    @Override
    protected void update() {
    }
}
