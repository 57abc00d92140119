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
 * Legacy trapezoid in a 21600 path space: wide along the top, the bottom corners inset by adj.
 */
public class TrapezoidCompat extends GeometryCompat {
    public static final String NAME_ADJ = "adj";
    /**
     * 5400 is a quarter of 21600, so by default each bottom corner is inset by a quarter of the
     * width.
     */
    public static final double ADJ = 5400.0;
    private double adj = ADJ;

    public TrapezoidCompat() {
    }

    /**
     * A key absent from the map keeps its default; a null map throws.
     */
    public TrapezoidCompat(Map<String, Double> namedAdj) {
        Double a = namedAdj.get(NAME_ADJ);
        if (a != null) adj = a.doubleValue();
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> pathList = new ArrayList<CommonPath>();
        CommonPath path = new CommonPath();
        path.setWidth(21600);
        path.setHeight(21600);
        path.addCommand(new MoveToCommand(0, 0));
        // The drawing uses inset, which only update sets. Before the first update it is 0 and the
        // shape draws as a rectangle.
        path.addCommand(new LineToCommand(inset, 21600));
        path.addCommand(new LineToCommand(21600 - inset, 21600));
        path.addCommand(new LineToCommand(21600, 0));
        path.addCommand(new CloseCommand());
        pathList.add(path);
        return pathList;
    }

    /**
     * Text sits between the slanted sides at mid height.
     */
    @Override
    public Rectangle getTextRectangle() {
        // The sides are inset by half the corner inset. With the default and w = 216 the bounds
        // are 27 and 189.
        return new Rectangle((int) (inset / 2 / 21600.0 * w), 0, (int) ((21600 - inset / 2) / 21600.0 * w), (int) h);
    }

    @Override
    protected void update() {
        // Clamping to [0, 10800] keeps the bottom corners from crossing. At 10800 or more the
        // bottom edge shrinks to the centre point.
        inset = Math.max(0, Math.min(10800, adj));
    }

    private double inset;
}
