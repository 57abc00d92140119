/*
 * Callout outline drawn in a 21600 by 21600 path space: an unfilled leader line plus a closed
 * rectangle covering the whole space. update() copies the four adjust values straight into the
 * line's end points, so it must run before getPaths; otherwise the line collapses to (0, 0). The
 * text box is the whole shape at its current size.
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

public class AccentBorderCallout90Compat extends GeometryCompat {

    /**
     * The defaults run the leader from (-1800, 24300) to (-1800, 4050), to the left of the box and
     * starting below it.
     */
    public static final double ADJ1 = -1800;
    public static final double ADJ2 = 24300;
    public static final double ADJ3 = -1800;
    public static final double ADJ4 = 4050;
    public static final String NAME_ADJ1 = "adj1";
    public static final String NAME_ADJ2 = "adj2";
    public static final String NAME_ADJ3 = "adj3";
    public static final String NAME_ADJ4 = "adj4";
    private double adj1 = ADJ1;
    private double adj2 = ADJ2;
    private double adj3 = ADJ3;
    private double adj4 = ADJ4;
    private double calloutStartX;
    private double calloutStartY;
    private double calloutEndX;
    private double calloutEndY;

    public AccentBorderCallout90Compat() {
        super();
    }

    public AccentBorderCallout90Compat(double adj1, double adj2, double adj3, double adj4) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
        this.adj3 = adj3;
        this.adj4 = adj4;
    }

    /**
     * Keys that are absent or mapped to null keep their defaults; a null map throws
     * NullPointerException.
     */
    public AccentBorderCallout90Compat(Map<String, Double> adjusts) {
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
        if ((p = adjusts.get(NAME_ADJ4)) != null) {
            this.adj4 = p;
        }
    }

    @Override
    protected void update() {
        calloutStartX = adj1;
        calloutStartY = adj2;
        calloutEndX = adj3;
        calloutEndY = adj4;
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> ret = new ArrayList<CommonPath>();
        CommonPath path;

        path = new CommonPath();
        path.setWidth(21600);
        path.setHeight(21600);
        path.addCommand(new MoveToCommand(calloutStartX, calloutStartY));
        path.addCommand(new LineToCommand(calloutEndX, calloutEndY));
        // The leader path is set to no fill, while the box path below sets neither fill nor
        // stroke.
        path.setFill(CommonPath.Fill.None);
        ret.add(path);

        path = new CommonPath();
        path.setWidth(21600);
        path.setHeight(21600);
        path.addCommand(new MoveToCommand(0, 0));
        path.addCommand(new LineToCommand(21600, 0));
        // Relative step (0, 21600) from (21600, 0), so this line ends at the bottom-right corner
        // (21600, 21600).
        path.addCommand(computeRLineTo2LineTo(21600, 0, 0, 21600));
        path.addCommand(new LineToCommand(0, 21600));
        path.addCommand(new CloseCommand());
        ret.add(path);
        return ret;
    }

    @Override
    public Rectangle getTextRectangle() {
        // Text may use the full shape; the int casts drop fractional sizes.
        return new Rectangle(0, 0, (int) w, (int) h);
    }
}
